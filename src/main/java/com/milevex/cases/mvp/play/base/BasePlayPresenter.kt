/*
 * Shared presenter for play screens: it hands the ow and video ads to the view, keeps each ad's
 * status in the view state, and turns button presses into showing an ad or opening a screen.
 * attachView subscribes to both ads' event streams and detachView clears those subscriptions, so
 * every attach needs a matching detach. Results from screens the ads open reach them only when
 * passed to onActivityResult.
 */
package com.milevex.cases.mvp.play.base

import android.content.Intent
import com.dravalin.share.api.ads.Ad
import com.dravalin.share.api.ads.AdEvent
import com.dravalin.share.api.analytics.Tracker
import com.dravalin.share.api.rx.applySchedulers
import com.milevex.cases.status.AdStatus
import com.milevex.cases.mvp.base.BasePresenter
import com.milevex.cases.mvp.base.result.NavigationRouter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

abstract class BasePlayPresenter<TView: BasePlayView> (
    protected val router: NavigationRouter,
    private val ow: Ad,
    private val video: Ad,
    private val tracker: Tracker
): BasePresenter<TView>() {

    override fun attachView(view: TView) {
        super.attachView(view)

        view.attachAds(ow, video)

        // doOnSubscribe pushes the ad's current status at once, so the view is correct before any
        // event arrives.
        subscribeAdStatus(ow, viewState::setOwStatus)
        subscribeAdStatus(video, viewState::setVideoStatus)
    }

    override fun detachView(view: TView) {
        super.detachView(view)

        // clear() disposes the ad subscriptions but leaves the composite usable for the next
        // attachView.
        viewDisposables.clear()
    }

    fun showOwAd() {
        ow.show()
    }

    fun onSkipClicked() {
        video.show()
    }

    fun onClaimClicked() = showOwAd()

    fun onPrevClicked() = showOwAd()

    fun onWatchAdClick() {
        showOwAd()
    }

    fun openStore() {
        router.navigateTo(NavigationRouter.Screen.STORE)
    }

    fun openReferral() {
        router.navigateTo(NavigationRouter.Screen.REFERRAL)
    }

    // Returns true when the result belongs to one of the ads
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The first branch that matches wins, so if both ads had the same request code, only ow
        // would get the result.
        return when (true) {
            (ow.requestCode == requestCode) -> {
                ow.onActivityResult(requestCode, resultCode, data)
                true
            }
            (video.requestCode == requestCode) -> {
                video.onActivityResult(requestCode, resultCode, data)
                true
            }
            else -> false
        }
    }

    private fun subscribeAdStatus(ad: Ad, onStatus: (AdStatus) -> Unit) {
        ad.eventSource
            .applySchedulers()
            .doOnSubscribe { onStatus(AdStatus.from(ad)) }
            .subscribe({ event ->
                // Initialization errors are not shown to the user
                if (event.reason.isError
                    && event.reason != AdEvent.AdEventReason.INIT_ERROR) {
                    // This assumes that every error reason except INIT_ERROR comes with a non-null
                    // error.
                    viewState.showError(event.error!!)
                }
                onStatus(AdStatus.from(ad))
            }) { t ->
                viewState.showError(t)
                // After an error the stream ends, so this ad's status is not updated again until
                // the view is attached again.
                tracker.trackError(t)
            }.addTo(viewDisposables)
    }

    private val viewDisposables = CompositeDisposable()
}
