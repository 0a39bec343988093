/*
 * Fetches one page of items as a Single list, given an offset and a limit.
 */
package com.dravalin.share.api.paging

import io.reactivex.Single

interface PageFetcher<T> {

    fun fetchPage(offset: Int, limit: Int): Single<List<T>>

}
