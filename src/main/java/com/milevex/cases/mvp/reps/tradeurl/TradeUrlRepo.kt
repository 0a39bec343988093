/*
 * Contract for reading the stored trade URL and saving a new one.
 */
package com.milevex.cases.mvp.reps.tradeurl

import io.reactivex.Maybe
import io.reactivex.Single

interface TradeUrlRepo {

    fun getTradeUrl(): Maybe<String>
    fun saveTradeUrl(tradeUrl: String): Single<String>
}
