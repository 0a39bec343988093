/*
 * Implements NetApi by calling the Retrofit-generated ApiService and chaining handleError onto
 * each Single it returns. Every ApiContract member not overridden here is delegated to the
 * injected base client. unauthorizedWatcher is the one contract member it overrides: it taps the
 * base stream so that an unauthorized error also clears the user in UserStorage.
 */
package com.milevex.cases.api.net

import com.dravalin.share.api.client.ApiContract
import com.dravalin.share.api.exceptions.server.UnauthorizedException
import com.milevex.cases.api.feed.Feed
import com.milevex.cases.api.model.puzzles.Puzzle
import com.milevex.cases.api.discount2.UserInfo
import com.milevex.cases.mvp.reps.user.UserStorage
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Retrofit
import javax.inject.Inject

class NetApiImpl @Inject constructor(retrofit: Retrofit,
                                     private val base: ApiContract<UserInfo>,
                                     private val userStorage: UserStorage
): ApiContract<UserInfo> by base, NetApi {

    /**
     * Built once per instance at construction, and Retrofit creates the implementation from the
     * annotations on ApiService.
     */
    private val service = retrofit.create(ApiService::class.java)

    // Clears the stored user whenever the server reports an unauthorized request
    override val unauthorizedWatcher: Observable<UnauthorizedException>
        get() = base.unauthorizedWatcher
            .doOnNext {
                // The getter returns a new chained Observable on each read, so this runs only
                // while something subscribes, and once per subscriber for each error emitted.
                userStorage.user = null
            }

    /**
     * Every call is passed through handleError, so all endpoints share the same error treatment.
     */
    override fun getBlogPosts(limit: Int, offset: Int): Single<List<Feed>> =
        service.fetchBlogPosts(limit, offset)
            .handleError()

    override fun likeBlogPost(feedId: Int): Single<Feed> =
        service.likeBlogPost(feedId)
            .handleError()

    override fun dislikeBlogPost(feedId: Int): Single<Feed> =
        service.dislikeBlogPost(feedId)
            .handleError()

    /**
     * The return type is inferred from the ApiService call.
     */
    override fun getTransactions(limit: Int, offset: Int) =
        service.fetchTransactions(limit, offset)
            .handleError()

    override fun getPuzzles(): Single<List<Puzzle>> =
        service.fetchPuzzles()
            .handleError()

    /**
     * Always passes true for show_expired, so expired prizes come back along with current ones.
     */
    override fun getPrizes(limit: Int, offset: Int) =
        service.fetchPrizesIncludingExpired(limit, offset, true)
            .handleError()

    override fun getPrize(id: Int) =
        service.fetchPrize(id)
            .handleError()

    override fun tradePrizes(ids: List<Int>) =
        service.tradePrizes(ids)
            .handleError()

    override fun retryPrize(prizeId: Int) =
        service.retryPrize(prizeId)
            .handleError()

    override fun setTradeUrl(tradeUrl: String) =
        service.setTradeUrl(tradeUrl)
            .handleError()

    override fun getCaseTypes() =
        service.fetchCaseTypes()
            .handleError()

    override fun openCase(boosted: Boolean, caseType: String?) =
        service.openCase(boosted, caseType)
            .handleError()

    override fun getCaseDetails(caseType: String?) =
        service.fetchCaseDetails(caseType)
            .handleError()

    /**
     * Int.MAX_VALUE as the limit with offset 0 asks the server for the whole ranking in a single
     * page.
     */
    override fun getTopCases() =
        service.fetchTopCases(Int.MAX_VALUE, 0)
            .handleError()

}
