/*
 * Defines the network contract the app uses, adding its own endpoints to the shared ApiContract
 * typed with UserInfo. Each method matches one ApiService call but hides some transport choices.
 * For example, getPrizes has no expired flag and getTopCases takes no paging, because NetApiImpl
 * fixes those values.
 */
package com.milevex.cases.api.net

import com.milevex.cases.api.discount2.UserInfo
import com.milevex.cases.api.feed.Feed
import com.milevex.cases.api.model.CaseItem
import com.milevex.cases.api.model.CaseType
import com.milevex.cases.api.model.net.NetCaseContent
import com.milevex.cases.api.model.prizes.Prize
import com.milevex.cases.api.model.puzzles.Puzzle
import com.milevex.cases.api.nettop.NetTop
import com.milevex.cases.api.prize.NetSendPrizeResult
import com.milevex.cases.api.transaction.Transaction
import com.dravalin.share.api.client.ApiContract
import io.reactivex.Single

interface NetApi : ApiContract<UserInfo> {
    fun getBlogPosts(limit: Int, offset: Int): Single<List<Feed>>
    fun likeBlogPost(feedId: Int): Single<Feed>
    fun dislikeBlogPost(feedId: Int): Single<Feed>

    fun getTransactions(limit: Int, offset: Int): Single<List<Transaction>>

    fun getPuzzles(): Single<List<Puzzle>>
    fun getPrizes(limit: Int, offset: Int): Single<List<Prize>>
    fun getPrize(id: Int): Single<Prize>
    fun tradePrizes(ids: List<Int>): Single<NetSendPrizeResult>
    fun retryPrize(prizeId: Int): Single<NetSendPrizeResult>

    fun setTradeUrl(tradeUrl: String): Single<UserInfo>

    fun getCaseTypes(): Single<List<CaseType>>
    fun openCase(boosted: Boolean, caseType: String?): Single<CaseItem>
    fun getCaseDetails(caseType: String?): Single<NetCaseContent>

    /**
     * Takes no paging arguments, and the implementation asks for every entry starting from offset
     * 0.
     */
    fun getTopCases(): Single<NetTop>
}
