/*
 * Feeds BalanceView the user's balance and the state of one injected ad, and forwards taps and
 * activity results to that ad. Subscriptions made in attachView go into viewDisposables and are
 * cleared in detachView. So each attach starts fresh streams, and nothing posts to viewState
 * between a detach and the next attach.
 */
package com.milevex.cases.mvp.balance

import android.content.Intent
import com.dravalin.share.api.ads.Ad
import com.dravalin.share.api.ads.AdEvent
import com.dravalin.share.api.analytics.Tracker
import com.dravalin.share.api.rx.applySchedulers
import com.milevex.cases.di.scopes.BalancePresenterScope
import com.milevex.cases.di.scopes.OwAd
import com.milevex.cases.mvp.base.BasePresenter
import com.milevex.cases.mvp.reps.user.UserRepository
import com.milevex.cases.mvp.reps.user.UserStorage
import com.milevex.cases.status.AdStatus
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@BalancePresenterScope
class BalancePresenter @Inject constructor(
        private val userRepo: UserRepository,
        private val userStorage: UserStorage,
        @OwAd private val ow: Ad,
        private val tracker: Tracker)
    : BasePresenter<BalanceView>() {

    // Subscriptions that live while a view is attached
    private val viewDisposables = CompositeDisposable()

    override fun attachView(view: BalanceView) {
        super.attachView(view)
        userRepo.observeUser()
                .applySchedulers()
                .subscribe({
                    viewState.showBalance(it.balance)
                }, {})
                .addTo(viewDisposables)

        view.attachAds(ow)
        ow.eventSource
                .applySchedulers()
                .subscribe(
                        {
                            // Error events other than INIT_ERROR show their error; every event,
                            // error or not, then refreshes the ad status.
                            if (it.reason.isError && it.reason != AdEvent.AdEventReason.INIT_ERROR) {
                                viewState.showError(it.error!!)
                            }
                            viewState.showStatus(AdStatus.from(ow))
                        },
                        {
                            viewState.showError(it)
                            tracker.trackError(it)
                        })
                .addTo(viewDisposables)
    }

    override fun detachView(view: BalanceView) {
        super.detachView(view)
        viewDisposables.clear()
    }

    /**
     * Shows the stored balance at once, before observeUser emits. With no stored user it does
     * nothing.
     */
    fun loadCachedBalance() {
        userStorage.user?.let {
            viewState.showBalance(it.balance)
        }
    }

    fun showAd() {
        if (ow.isReady()) ow.show()
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // Any request code other than the ad's returns false, and the caller falls back to default
        // handling. A matching result is passed to the ad and reported as handled.
        if (ow.requestCode != requestCode) return false
        ow.onActivityResult(requestCode, resultCode, data)
        return true
    }
}
