/*
 * Drives the main screen. Logged-out users are sent to login when the presenter is built. For a
 * logged-in user, the first attach starts the session-long subscriptions in `disposables`: the
 * unauthorized watcher, `ow` ad status, the version check and user info. Each attach hands `ow` to
 * the view and opens the default screen. When the store is enabled, each attach also subscribes to
 * discount info in `viewDisposables`, which is cleared on detach. Logout and an unauthorized event
 * both end on the login screen.
 */
package com.milevex.cases.mvp.main

import android.app.Activity
import android.content.Intent
import com.dravalin.share.api.ads.Ad
import com.dravalin.share.api.analytics.Tracker
import com.dravalin.share.api.auth.LoginApi
import com.dravalin.share.api.version.VersionRepository
import com.dravalin.share.api.rx.applySchedulers
import com.milevex.cases.api.discount2.UserInfo
import com.milevex.cases.api.net.NetApi
import com.milevex.cases.config.AppConfiguration
import com.milevex.cases.di.scopes.MainPresenterScope
import com.milevex.cases.di.scopes.OwAd
import com.milevex.cases.helpers.ErrorParser
import com.milevex.cases.mvp.base.BasePresenter
import com.milevex.cases.mvp.base.result.NavigationRouter
import com.milevex.cases.mvp.base.result.NavigationRouter.Screen
import com.milevex.cases.mvp.reps.store.DiscountInfoRepo
import com.milevex.cases.mvp.reps.user.UserRepository
import com.milevex.cases.mvp.reps.user.UserStorage
import com.milevex.cases.status.AdStatus
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import java.util.concurrent.TimeUnit

@MainPresenterScope
class MainPresenter @Inject constructor(
    private val router: NavigationRouter,
    private val navigatorHolder: ru.terrakok.cicerone.NavigatorHolder,
    private val net: NetApi,
    private val errorParser: ErrorParser,
    private val userStorage: UserStorage,
    private val auth: LoginApi<UserInfo>,
    private val userRepo: UserRepository,
    private val config: AppConfiguration,
    private val appVerRepo: VersionRepository,
    @OwAd private val ow: Ad,
    private val discountInfoRepo: DiscountInfoRepo,
    private val tracker: Tracker
) : BasePresenter<MainView>() {

    /**
     * Kept in a field so the watcher's own callback can dispose it after the first event, which
     * makes the login redirect happen once.
     */
    private var unauthorizedDisposable: Disposable? = null
    /**
     * Holds only subscriptions made per attach; the session-long ones go to `disposables` from the
     * base class.
     */
    private val viewDisposables = CompositeDisposable()

    init {
        // Redirects to login at once. onFirstViewAttach then starts nothing while the user is
        // logged out.
        if (!userStorage.isLoggedIn) {
            router.navigateToLogin()
        }
    }

    override fun onFirstViewAttach() {
        if (userStorage.isLoggedIn) {
            watchUnauthorized()
            viewState.showBalance()

            // Ad events are only watched when the store is disabled, matching navigateTo and
            // the drawer menu.
            if (!config.isStoreEnabled()) {
                ow.eventSource
                    .applySchedulers()
                    .doOnSubscribe { viewState.showAdStatus(AdStatus.from(ow)) }
                    .subscribe({ viewState.showAdStatus(AdStatus.from(ow)) }, tracker::trackError)
                    .addTo(disposables)
            }

            // Retries with a delay growing by one second per attempt
            appVerRepo.version()
                .applySchedulers()
                .retryWhen {
                    // Pairs each error with the next attempt number and keeps only the number. For
                    // example, the third failure yields 3. The range up to Int.MAX_VALUE sets no
                    // practical limit on retries.
                    it.zipWith(Flowable.range(1, Int.MAX_VALUE), BiFunction<Throwable, Int, Int> { _, i -> i })
                        .flatMap {
                            // When the timer emits, retryWhen resubscribes to version(); a failed
                            // attempt never reaches the error callback.
                            Flowable.timer(it.toLong(), TimeUnit.SECONDS)
                        }
                }
                .subscribe({
                    // Versions that don't require an update are ignored.
                    if (it.isUpdateRequired) {
                        viewState.showAppUpdate(it)
                    }
                }, tracker::trackError)
                .addTo(disposables)

            userRepo.observeUser()
                .applySchedulers()
                .subscribe { viewState.showUserInfo(it) }
                .addTo(disposables)
        }
    }

    override fun attachView(view: MainView) {
        // Runs on every attach, including reattaches, so the view gets `ow` and the router goes
        // back to DEFAULT_OPTIONAL each time.
        view.attachAds(ow)
        super.attachView(view)
        router.navigateTo(Screen.DEFAULT_OPTIONAL)

        if (config.isStoreEnabled()) {
            // The status is shown first; the discount screen opens only when needShowInfo is set.
            discountInfoRepo.discountInfo()
                .applySchedulers()
                .subscribe ({
                    viewState.showDiscountStatus(it)
                    if (it.needShowInfo) {
                        router.navigateTo(Screen.STORE_DISCOUNT)
                    }
                }, tracker::trackError)
                .addTo(viewDisposables)
        }
    }

    override fun detachView(view: MainView) {
        super.detachView(view)
        // clear rather than dispose, so the composite can take new subscriptions on the next
        // attach.
        viewDisposables.clear()
    }

    fun navigateTo(screen: Screen) {
        // EARNING never reaches the router as-is: it becomes the store screen when the store is
        // enabled, or else calls ow.show().
        if (screen == Screen.EARNING) {
            if (config.isStoreEnabled()) {
                router.navigateTo(Screen.STORE)
            } else {
                ow.show()
            }
        } else {
            router.navigateTo(screen)
        }
    }

    fun openReferral() {
        router.navigateTo(Screen.REFERRAL)
    }

    fun goBack() {
        router.navigateBack()
    }

    fun openMarket() {
        router.navigateToMarket()
    }

    fun openFeedback() {
        router.navigateToFeedback()
    }

    fun confirmLogout() {
        // Does nothing when no user is stored.
        userStorage.user
            ?.let { viewState.showLogoutConfirmation(it) }
    }

    /**
     * Progress is hidden on success or error alike; success goes to login, and any failure is
     * passed to the view.
     */
    fun logout(act: Activity) {
        auth.logout(act)
            .applySchedulers()
            .doOnSubscribe { viewState.showLogoutProgress() }
            .doOnTerminate { viewState.hideLogoutProgress() }
            .subscribe({ router.navigateToLogin() }, { viewState.showError(it) })
            .addTo(disposables)
    }

    /**
     * Returns true only when the code matches `ow` and the result was forwarded; false leaves the
     * result to the caller.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) =
        if (ow.requestCode == requestCode) {
            ow.onActivityResult(requestCode, resultCode, intent)
            true
        } else {
            false
        }

    private fun watchUnauthorized() {
        unauthorizedDisposable = net.unauthorizedWatcher
            .applySchedulers()
            .subscribe({
                // Disposing here stops later unauthorized events from repeating the redirect and
                // message.
                unauthorizedDisposable?.dispose()
                unauthorizedDisposable = null
                router.navigateToLogin()
                navigatorHolder.removeNavigator()
                // Errors from the watcher itself are dropped by the empty handler below.
                router.showSystemMessage(errorParser.parseError(it))
            }, {
                // intentionally empty lambda
            })
            .addTo(disposables)
    }
}
