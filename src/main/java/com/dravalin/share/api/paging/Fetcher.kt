/*
 * A single asynchronous fetch of a T, delivered as a Single.
 */
package com.dravalin.share.api.paging

import io.reactivex.Single

interface Fetcher<T> {

    fun fetch(): Single<T>

}
