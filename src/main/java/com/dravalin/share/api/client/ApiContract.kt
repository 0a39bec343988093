/*
 * Declares the backend operations a client offers, each returned as a Single or Completable,
 * together with error mapping. The default handleError forwards to mapErrors, so an implementation
 * only provides mapErrors and writes x.handleError() on each call chain. unauthorizedWatcher
 * streams the unauthorized errors found during that mapping.
 */
package com.dravalin.share.api.client

import com.dravalin.share.api.auth.AuthInfo
import com.dravalin.share.api.referral.model.Referral
import com.dravalin.share.api.exceptions.server.UnauthorizedException
import com.dravalin.share.api.user.User
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.Observable

interface ApiContract<TUser: User> {

    fun logout(): Completable
    fun setPushToken(pushToken: String): Completable
    fun getUser(): Single<TUser>
    fun getReferrals(): Single<Referral>
    fun setReferralCode(code: String): Completable
    fun validateGooglePurchase(sku: String, token: String): Completable
    fun validateAmazonPurchase(sku: String, token: String): Completable
    fun login(authInfo: AuthInfo, fingerprint: String, pushToken: String?): Single<TUser>
    fun sendAdImpression(isVideo: Boolean): Completable
    fun sendFeedback(title: String, body: String, email: String?, data: String?): Completable
    /**
     * A member extension, so it can only be called inside an implementation or with the contract
     * in scope.
     */
    fun <T> Single<T>.handleError(): Single<T> = mapErrors(this)
    fun <T> mapErrors(obs: Single<T>): Single<T>
    val unauthorizedWatcher: Observable<UnauthorizedException>

}
