/*
 * Reads the referral from the network API, polls it on the configured interval, and submits a
 * referral code after checking that it is not blank.
 */
package com.milevex.cases.mvp.reps.referral

import com.dravalin.share.api.exceptions.ValueIsEmptyException
import com.dravalin.share.api.referral.model.Referral
import com.milevex.cases.api.net.NetApi
import com.milevex.cases.config.Delays
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ReferralRepoImpl @Inject constructor(
            private val netApi: NetApi,
            private val constants: Delays
) : ReferralRepository {

    override fun getReferral(): Single<Referral> {
        return netApi.getReferrals()
    }

    /**
     * Unlike prize polling, nothing ends this stream, so it ticks until disposed; a failed load is
     * swallowed and that tick emits nothing.
     */
    override fun observeReferral(): Observable<Referral> {
        // Reloads the referral on every tick of the configured update interval
        return constants
                .referralUpdateInterval
                .toObservable()
                .flatMap(ReferralTimerMapper)
                .flatMap({ _ ->
                    getReferral()
                            .toObservable()
                            .onErrorResumeNext(Observable.empty<Referral>())
                })
    }

    /**
     * setReferralCode is called while the chain is built, but its Completable is subscribed only
     * after validation passes; a blank code ends with ValueIsEmptyException.
     */
    override fun applyReferralCode(code: String): Completable {
        return code
                .validateReferral()
                .andThen(netApi.setReferralCode(code))
    }

    private object ReferralTimerMapper : Function<Int, Observable<Long>> {
        override fun apply(t: Int): Observable<Long> {
            return Observable.interval(0L, t.toLong(), TimeUnit.MILLISECONDS)
        }
    }

    private fun String.validateReferral(): Completable {
        // fromAction defers the check until subscription.
        return Completable.fromAction(ValidateReferralAction(this))
    }

    private class ValidateReferralAction(
            private val code: String
    ) : Action {
        override fun run() {
            // isBlank rejects empty codes and whitespace-only codes such as "  ".
            if (code.isBlank()) {
                throw ValueIsEmptyException()
            }
        }
    }
}
