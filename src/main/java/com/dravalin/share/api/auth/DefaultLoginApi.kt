/*
 * Combines several provider adapters behind one login and logout API. login() starts the chosen
 * adapter's sign-in and begins cached fetches of the device print and token. Results from every
 * adapter's loginFlow are merged. Successful ones are exchanged with the network API for a user,
 * which is stored and tracked. Every outcome is emitted as a LoginResult on one shared subject,
 * after which the cached print and token are dropped. logout() waits for each logged-in adapter
 * and the network logout together.
 */
package com.dravalin.share.api.auth

import android.app.Activity
import android.content.Intent
import com.dravalin.share.api.analytics.AnalyticsEvent
import com.dravalin.share.api.analytics.Tracker
import com.dravalin.share.api.auth.LoginApi.LoginResult
import com.dravalin.share.api.client.ApiContract
import com.dravalin.share.api.device.DeviceInfoProvider
import com.dravalin.share.api.user.User
import com.dravalin.share.api.rx.applySchedulers
import com.dravalin.share.api.rx.isReportable
import com.dravalin.share.api.rx.observeOnIo
import com.dravalin.share.api.user2.UserProvider
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject

class DefaultLoginApi<TUser : User>(
        adapters: Map<AuthType, Lazy<AuthAdapter>>,
        private val baseNetApi: ApiContract<TUser>,
        private val userStorage: UserProvider<TUser>,
        private val deviceInfoProvider: DeviceInfoProvider,
        private val tracker: Tracker
) : LoginApi<TUser> {

    /**
     * toMap makes a copy, so later changes to the caller's map are not seen here.
     */
    private val adapters = adapters.toMap()
    /**
     * The merged flow is built and subscribed on the first loginFlow() call. Being a
     * PublishSubject, it drops results emitted while nobody is subscribed.
     */
    private val loginSubj by lazy { buildLoginFlow() }
    /**
     * Cached print fetch. Null means not started yet, and it is reset after each login result.
     */
    private var printSubject: Single<String>? = null
    private var tokenSubject: Maybe<String>? = null
    /**
     * Guards creation of both cached fetches.
     */
    private val lock = Any()

    override fun loginFlow(): Observable<LoginResult<TUser>> {
        return loginSubj
    }

    override fun login(via: AuthType, act: Activity) {
        // Only a missing adapter throws. Reading value creates the lazy adapter on first use.
        adapters[via]?.value?.login(act)
                ?: throw IllegalArgumentException("No such auth adapter $via")

        /**
         * Submit calculation of print and cache token
         * Token will be used when network api is called during processing this auth result
         */
        getPrintSubject().applySchedulers()
                .subscribe({ }, { })

        // Empty handlers just start the cached fetches and ignore their errors. cache() later
        // replays the outcome to the zip in buildLoginFlow.
        getTokenSubject().applySchedulers()
                .subscribe({ }, { })
    }

    override fun logout(act: Activity): Completable {
        // One Single is built per logged-in adapter, plus the network logout, which clears the
        // stored user. Single.zip completes only when all succeed and fails on the first error.
        // For example, two logged-in adapters give three zipped Singles.
        return adapters.values
                .asSequence()
                .map { it.value }
                .filter { it.isLoggedIn }
                .map { it.logout(act) }
                .plus(baseNetApi.logout().doOnComplete { userStorage.user = null })
                .map { it.toSingleDefault("") }
                .toList()
                .let { Single.zip(it) { "done" } }
                .toCompletable()
                .doOnSubscribe { tracker.trackEvent(AnalyticsEvent.FACTORY.logoutClick) }
                .doOnError { tracker.trackEvent(AnalyticsEvent.FACTORY.logoutError) }
                .doOnComplete { tracker.trackEvent(AnalyticsEvent.FACTORY.logoutFinish) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        adapters.entries.forEach {
            // Every adapter receives the result, which creates any lazy adapter not yet used.
            it.value.value.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Maps subscription, success and error to click, finish and either error or cancel events,
     * depending on whether the error is reportable.
     */
    private fun trackLogin(single: Single<TUser>, authType: AuthType): Single<TUser> {
        val eventParams = mapOf("method" to toAuthName(authType))

        return single
                .doOnSubscribe {
                    tracker.trackEvent(AnalyticsEvent.FACTORY.loginClick.withParams(eventParams))
                }
                .doOnSuccess {
                    tracker.trackEvent(AnalyticsEvent.FACTORY.loginFinish.withParams(eventParams))
                }
                .doOnError {
                    tracker.trackEvent(if (it.isReportable) {
                        AnalyticsEvent.FACTORY.loginError.withParams(eventParams)
                    } else {
                        AnalyticsEvent.FACTORY.loginCancel.withParams(eventParams)
                    })
                }
    }

    /**
     * Double-checked creation: the lock is taken only while the field is null, and cache() runs
     * the fetch at most once for all subscribers.
     */
    private fun getPrintSubject(): Single<String> {
        if (printSubject == null) {
            synchronized(lock) {
                if (printSubject == null) {
                    printSubject = deviceInfoProvider.fetchDeviceInfo().cache()
                }
            }
        }

        return printSubject!!
    }

    /**
     * The Maybe may complete empty. buildLoginFlow turns that into an empty string.
     */
    private fun getTokenSubject(): Maybe<String> {
        if (tokenSubject == null) {
            synchronized(lock) {
                if (tokenSubject == null) {
                    tokenSubject = deviceInfoProvider.fetchCachedDeviceInfo().cache()
                }
            }
        }

        return tokenSubject!!
    }

    private fun buildLoginFlow(): PublishSubject<LoginResult<TUser>> {
        val subject = PublishSubject.create<LoginResult<TUser>>()

        val mergedFlows = adapters.entries.asSequence()
                .map { it.value.value.loginFlow() }
                .toList()
                .let { Observable.merge(it) }

        // Successful adapter results wait for both cached values, then call the network login.
        // Errors there become error results, so the merged stream keeps running.
        val resultFlow = mergedFlows
                .observeOnIo()
                .flatMap { adapterRes ->
                    if (adapterRes.isSuccess()) {
                        /**
                         * Print and token were already requested in login()
                         */
                        Single.zip(getPrintSubject(), getTokenSubject().toSingle(""), BiFunction { print: String, token: String ->
                            val info = adapterRes.auth!!

                            baseNetApi
                                    .login(info, print, if (token.isNotEmpty()) token else null)
                                    .doOnSuccess { userStorage.replaceUser(it) }
                                    .let { trackLogin(it, info.authType) }
                        })
                                .flatMap { it }
                                .map { toResult(it, null) }
                                .onErrorReturn { toResult(null, it) }
                                .toObservable()
                    } else {
                        // Adapter failures skip the network entirely.
                        Observable.just(toResult(null, adapterRes.error!!))
                    }
                }
                .doOnNext {
                    // Cleared after each result, failures included, so the next login() fetches
                    // fresh values.
                    printSubject = null
                    tokenSubject = null
                }

        // An error from any merged adapter flow terminates the shared subject for good.
        resultFlow.subscribe(ConsumerAdapter(subject::onNext), ConsumerAdapter(subject::onError))

        return subject
    }

    private fun toResult(user: TUser?, error: Throwable?): LoginResult<TUser> {
        return LoginResult(user, error)
    }

    companion object {

        /**
         * The name is sent as the "method" analytics parameter.
         */
        private fun toAuthName(type: AuthType) = when (type) {
            AuthType.GOOGLE -> "google"
            AuthType.FB -> "facebook"
            AuthType.ANON -> "anon"
        }

    }

}
