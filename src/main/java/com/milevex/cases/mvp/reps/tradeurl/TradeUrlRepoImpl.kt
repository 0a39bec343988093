/*
 * Reads the trade URL from the locally stored user and saves new ones after local validation.
 * Saving checks that the URL is not blank, matches the expected format and carries a valid partner
 * id. Only then does it subscribe to the API call, store the returned user and emit that user's
 * trade URL. A validation error ends the Single before the request.
 */
package com.milevex.cases.mvp.reps.tradeurl

import com.dravalin.share.api.exceptions.ValueIsEmptyException
import com.milevex.cases.api.net.NetApi
import com.milevex.cases.exceptions.TradeUrlInvalidFormatException
import com.milevex.cases.mvp.reps.user.UserStorage
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.rxkotlin.toMaybe
import java.util.regex.Pattern
import javax.inject.Inject

class TradeUrlRepoImpl @Inject constructor(
    private val storage: UserStorage,
    private val net: NetApi
): TradeUrlRepo {

    companion object {

        /**
         * The whole string must be a steamcommunity tradeoffer URL with a numeric partner and then
         * a token, e.g. ...?partner=123&token=ab-C_9, and nothing after it.
         */
        private val tradeUrlPattern: Pattern = Pattern.compile("^http[s]*:\\/\\/steamcommunity\\.com\\/tradeoffer\\/new\\/\\?partner=([0-9]+)&token=([a-zA-Z0-9-_]+)$")
    }

    override fun getTradeUrl(): Maybe<String> {
        // Emits nothing when there is no stored user or it has no trade URL.
        return storage.user?.tradeUrl.toMaybe()
    }

    override fun saveTradeUrl(tradeUrl: String): Single<String> {
        return validate(tradeUrl)
            .andThen(
                net.setTradeUrl(tradeUrl)
            )
            .doOnSuccess {
                // Storing the server's user makes later getTradeUrl calls return the saved value.
                storage.replaceUser(
                    it
                )
            }
            .map { it.tradeUrl!! }
    }

    /**
     * fromAction runs the checks on subscription and turns any throw into an error signal.
     */
    private fun validate(tradeUrl: String) = Completable.fromAction {

        when {

            tradeUrl.isBlank() -> throw ValueIsEmptyException()
            !tradeUrlPattern.matcher(tradeUrl).matches() ->
                throw TradeUrlInvalidFormatException()

            else -> { checkPartnerId(tradeUrl) }
        }
    }

    private fun checkPartnerId(s: String) {

        try {

            // Takes the query after '?', splits it into key/value pairs and parses the partner
            // value, e.g. partner=123 gives 123L.
            s.substring(s.indexOf('?') + 1)
                .split('&')
                .map { val i = it.split('='); i.first() to i.last() }
                .single { it.first == "partner" }
                .second
                .toLong()
                .let {

                    // the partner id must fit into an unsigned 32-bit value
                    if (it !in 1L..4294967295L) {
                        throw TradeUrlInvalidFormatException()
                    }
                }

        } catch (e: Throwable) {

            // Any failure, such as too many digits for a Long or the range check above, is
            // rethrown as a format error that keeps the cause.
            throw TradeUrlInvalidFormatException(e)
        }
    }
}
