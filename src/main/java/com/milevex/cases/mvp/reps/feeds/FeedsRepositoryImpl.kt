package com.milevex.cases.mvp.reps.feeds

import com.milevex.cases.api.feed.Feed
import com.milevex.cases.api.net.NetApi
import io.reactivex.Single
import javax.inject.Inject

class FeedsRepositoryImpl @Inject constructor(
        private val api: NetApi
)  : FeedsRepository {

    /**
     * Page and pageSize go to the API unchanged; they are not validated here.
     */
    override fun fetchPage(page: Int, pageSize: Int): Single<List<Feed>> {
        return api.getBlogPosts(page, pageSize)
    }

    override fun loadFeed(id: Int): Single<Feed> {
        return api.likeBlogPost(id)
    }

    override fun loadFeedDetails(id: Int): Single<Feed> {
        return api.dislikeBlogPost(id)
    }

}
