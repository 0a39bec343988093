/*
 * Declares the backend's HTTP endpoints as a Retrofit interface, and each method returns an RxJava
 * Single that emits one parsed response or an error. Form-encoded POSTs send their arguments as
 * body fields, GET parameters go into the query string, and path parameters are put into the URL.
 * NetApiImpl builds this interface from its Retrofit instance and wraps every call.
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
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    @FormUrlEncoded
    @POST("cases/open")
    fun openCase(@Field("boosted") boosted: Boolean, @Field("case_type") type: String?): Single<CaseItem>

    /**
     * Retrofit sends each id of the list as its own field under the literal name "prize_ids[]", so
     * [3, 7] becomes prize_ids[]=3&prize_ids[]=7.
     */
    @FormUrlEncoded
    @POST("prizes/trade")
    fun tradePrizes(@Field("prize_ids[]") ids: List<Int>): Single<NetSendPrizeResult>

    /**
     * The id is placed into the path, so 42 gives prizes/42/retry, and no body is sent.
     */
    @POST("prizes/{prizeId}/retry")
    fun retryPrize(@Path("prizeId") prizeId: Int): Single<NetSendPrizeResult>

    @FormUrlEncoded
    @POST("users/set_trade_url")
    fun setTradeUrl(@Field("trade_url") tradeUrl: String): Single<UserInfo>

    @POST("puzzles/list")
    fun fetchPuzzles(): Single<List<Puzzle>>

    @GET("cases/list_types")
    fun fetchCaseTypes(): Single<List<CaseType>>

    /**
     * A null type leaves the case_type query parameter out.
     */
    @GET("cases/show")
    fun fetchCaseDetails(@Query("case_type") type: String?): Single<NetCaseContent>

    /**
     * limit and offset page through the results, and NetApiImpl always sends true for
     * show_expired.
     */
    @GET("prizes")
    fun fetchPrizesIncludingExpired(@Query("limit") limit: Int,
                                    @Query("offset") offset: Int,
                                    @Query("show_expired") showExpired: Boolean): Single<List<Prize>>

    @GET("prizes/show")
    fun fetchPrize(@Query("id") id: Int): Single<Prize>

    @GET("user_transactions")
    fun fetchTransactions(@Query("limit") limit: Int, @Query("offset") offset: Int): Single<List<Transaction>>

    @GET("blog_posts")
    fun fetchBlogPosts(@Query("limit") limit: Int, @Query("offset") offset: Int): Single<List<Feed>>

    @POST("blog_posts/{feedId}/like")
    fun likeBlogPost(@Path("feedId") feedId: Int): Single<Feed>

    @POST("blog_posts/{feedId}/dislike")
    fun dislikeBlogPost(@Path("feedId") feedId: Int): Single<Feed>

    /**
     * NetApiImpl calls this with limit Int.MAX_VALUE and offset 0.
     */
    @GET("cases_top")
    fun fetchTopCases(@Query("limit") limit: Int, @Query("offset") offset: Int): Single<NetTop>
}
