/*
 * Polls the API for the user at a fixed period and saves each result to storage. The stream also
 * emits whatever the storage publishes.
 */
package com.milevex.cases.mvp.reps.user

import com.milevex.cases.api.discount2.UserInfo
import com.milevex.cases.api.net.NetApi
import com.milevex.cases.config.Delays
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class UserRepoImpl @Inject constructor(
    private val api: NetApi,
    private val storage: UserStorage,
    private val constants: Delays
) : UserRepository {

    /**
     * The interval starts at 0, so the first fetch runs at once. Failed fetches become empty, so
     * one error doesn't end the polling.
     */
    override fun observeUser(): Observable<UserInfo> = constants.requestTimeout
        .flatMapObservable { Observable.interval(0L, it.toLong(), TimeUnit.MILLISECONDS) }
        .flatMap { api.getUser().toObservable().onErrorResumeNext(Observable.empty<UserInfo>()) }
        .doOnNext { storage.replaceUser(it) }
        .mergeWith(storage.observeUser())
}
