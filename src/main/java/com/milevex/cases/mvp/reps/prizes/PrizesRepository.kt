/*
 * Contract for prizes: paging, loading one by id, sending one for trade, and a stream of updates
 * to a single prize.
 */
package com.milevex.cases.mvp.reps.prizes

import com.dravalin.share.api.paging.PageFetcher
import com.milevex.cases.api.model.prizes.Prize
import com.milevex.cases.api.model.prizes.SendPrizeResult
import io.reactivex.Observable
import io.reactivex.Single

interface PrizesRepository : PageFetcher<Prize> {

    fun loadPrize(id: Int): Single<Prize>

    fun sendPrize(prize: Prize): Single<SendPrizeResult>

    fun observePrizeUpdates(prize: Prize): Observable<Prize>

}
