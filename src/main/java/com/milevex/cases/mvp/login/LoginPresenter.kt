/*
 * Drives the login screen: on first attach it checks the app version and subscribes to the login
 * result stream, and it starts Facebook or Google login on request. The version check retries with
 * growing delays and asks the view for an update prompt only when an update is required. Each
 * login result hides progress; success navigates to TO_MAIN, and an unsuccessful result is shown
 * only when its error is reportable.
 */
package com.milevex.cases.mvp.login

import android.app.Activity
import android.content.Intent
import com.dravalin.share.api.auth.AuthType
import com.dravalin.share.api.auth.LoginApi
import com.dravalin.share.api.rx.applySchedulers
import com.dravalin.share.api.rx.isReportable
import com.dravalin.share.api.version.VersionRepository
import com.milevex.cases.api.discount2.UserInfo
import com.milevex.cases.di.scopes.LoginPresenterScope
import com.milevex.cases.mvp.base.BasePresenter
import com.milevex.cases.mvp.base.result.NavigationRouter
import io.reactivex.Flowable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.rxkotlin.addTo
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit
import javax.inject.Inject

@LoginPresenterScope
class LoginPresenter @Inject constructor(
    private val auth: LoginApi<UserInfo>,
    private val router: NavigationRouter,
    private val appVerRepo: VersionRepository
) : BasePresenter<LoginView>() {
    /**
     * Ignores errors from the version check, so a failed check shows nothing to the user.
     */
    private object NoOpErrorHandler: Consumer<Throwable> {
        override fun accept(t: Throwable) = Unit
    }

    // Retries without end, waiting one second longer after each failure
    private object RetryDelayFunction : Function<Flowable<Throwable>, Publisher<*>> {
        /**
         * Each error is paired with the next count from 1, and that count becomes the wait in
         * seconds before resubscribing: the first failure waits 1 s, the second 2 s and the third
         * 3 s.
         */
        override fun apply(errors: Flowable<Throwable>): Flowable<Long> =
            errors.zipWith(
                Flowable.range(1, Integer.MAX_VALUE),
                RetryZipper()
            )
                .flatMap(RetryDelayMapper)

        private class RetryZipper : BiFunction<Throwable, Int, Int> {
            // Discards the error and keeps only the attempt number.
            override fun apply(t1: Throwable, t2: Int): Int =
                t2
        }

        private object RetryDelayMapper : Function<Int, Flowable<Long>> {
            override fun apply(t1: Int): Flowable<Long> =
                Flowable.timer(t1.toLong(), TimeUnit.SECONDS)
        }
    }

    override fun onFirstViewAttach() {
        val appUpdate = appVerRepo.version()
            .applySchedulers()
            .retryWhen(RetryDelayFunction)
            .subscribe({
                if (it.isUpdateRequired)
                    viewState.showAppUpdate(it)
            }, NoOpErrorHandler)
        appUpdate.addTo(disposables)

        val login = auth.loginFlow()
            .applySchedulers()
            .doOnNext { viewState.hideProgress() }
            .doOnError { viewState.hideProgress() }
            .subscribe(
                {
                    if (it.isSuccess())
                        router.navigateTo("TO_MAIN")
                    else if (it.error!!.isReportable)
                        viewState.showError(it.error!!)
                },
                viewState::showError
            )
        login.addTo(disposables)
    }

    fun loginWithFacebook(act: Activity) = loginWith(AuthType.FB, act)

    fun loginWithGoogle(act: Activity) = loginWith(AuthType.GOOGLE, act)

    fun openMarket() {
        router.navigateToMarket()
    }

    fun openHelp() {
        router.navigateToFeedback()
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        auth.onActivityResult(requestCode, resultCode, data)
    }

    private fun loginWith(authType: AuthType, activity: Activity) {
        // Progress is shown before login starts; the login subscription in onFirstViewAttach hides it again.
        viewState.showProgress()
        auth.login(authType, activity)
    }
}
