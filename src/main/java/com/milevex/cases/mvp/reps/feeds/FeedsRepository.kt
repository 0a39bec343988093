/*
 * Contract for paging through feed posts and liking or disliking one post by id.
 */
package com.milevex.cases.mvp.reps.feeds

import com.dravalin.share.api.paging.PageFetcher
import com.milevex.cases.api.feed.Feed
import io.reactivex.Single

interface FeedsRepository : PageFetcher<Feed> {

    fun likeFeed(id: Int): Single<Feed>

    fun dislikeFeed(id: Int): Single<Feed>

}
