package com.milevex.cases.mvp.reps.feeds

import com.milevex.cases.api.feed.Feed
import com.milevex.cases.api.net.NetApi
import io.reactivex.Single
import javax.inject.Inject

class FeedsRepositoryImpl @Inject constructor(
        private val api: NetApi
)  : FeedsRepository {

    /**
     * Limit and offset go to the API unchanged; they are not validated here.
     */
    override fun fetchPage(limit: Int, offset: Int): Single<List<Feed>> {
        return api.getBlogPosts(limit, offset)
    }

    override fun likeFeed(id: Int): Single<Feed> {
        return api.likeBlogPost(id)
    }

    override fun dislikeFeed(id: Int): Single<Feed> {
        return api.dislikeBlogPost(id)
    }

}
