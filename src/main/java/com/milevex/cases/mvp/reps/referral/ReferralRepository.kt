/*
 * Contract for reading the referral once, observing it over time, and applying a referral code.
 */
package com.milevex.cases.mvp.reps.referral

import com.dravalin.share.api.referral.model.Referral
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface ReferralRepository {

    fun getReferral(): Single<Referral>

    fun observeReferral(): Observable<Referral>

    fun applyReferralCode(code: String): Completable

}
