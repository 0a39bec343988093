/*
 * Streams discount status and lets callers refresh it; discountInfo() just returns observe().
 */
package com.milevex.cases.mvp.reps.store

import com.milevex.cases.api.discount.DiscountStatus
import io.reactivex.Observable

interface DiscountInfoRepo {
    fun observe(): Observable<DiscountStatus>
    fun refresh()

    fun discountInfo(): Observable<DiscountStatus> = observe()
}
