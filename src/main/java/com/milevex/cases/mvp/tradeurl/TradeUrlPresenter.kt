/*
 * Loads, edits and saves the user's trade URL for TradeUrlView. On attach it loads the stored URL
 * and shows it, and clear and paste only push new view data. Submitting saves through the repo
 * with a loading indicator and success or error analytics events. On success it either finishes
 * the helper flow with the caller's return data or resets the screen, and errors go to
 * showErrorOrNormal.
 */
package com.milevex.cases.mvp.tradeurl

import com.dravalin.share.api.analytics.Tracker
import com.dravalin.share.api.rx.applySchedulers
import com.milevex.cases.di.scopes.TradeUrlPresenterScope
import com.milevex.cases.events.AnalyticsEvent
import com.milevex.cases.helpers.ClipboardHelper
import com.milevex.cases.mvp.base.BasePresenter
import com.milevex.cases.mvp.base.PresenterContextInfo
import com.milevex.cases.mvp.base.result.NavigationRouter
import com.milevex.cases.mvp.reps.tradeurl.TradeUrlRepo
import com.milevex.cases.mvp.tradeurl.TradeUrlView.TradeUrlData
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@TradeUrlPresenterScope
class TradeUrlPresenter @Inject constructor(
        private val clipboard: ClipboardHelper,
        private val repo: TradeUrlRepo,
        private val router: NavigationRouter,
        private val contextInfo: PresenterContextInfo,
        private val tracker: Tracker
) : BasePresenter<TradeUrlView>() {

    override fun attachView(view: TradeUrlView) {
        super.attachView(view)
        // toSingle("") turns an empty result into an empty string, so the view always receives
        // data unless loading fails.
        repo.getTradeUrl()
                .toSingle("")
                .applySchedulers()
                .subscribe(
                        { viewState.showTradeUrl(TradeUrlData(it)) },
                        { viewState.showError(it) }
                ).addTo(disposables)
    }

    fun clearUrl() = viewState.showTradeUrl(TradeUrlData(null))

    fun pasteFromClipboard() = viewState.showTradeUrl(TradeUrlData(clipboard.getText()))

    fun submitTradeUrl(tradeUrl: String?) {
        // A null URL is saved as an empty string.
        repo
            .saveTradeUrl(tradeUrl ?: "")
            .applySchedulers()
            .doOnSubscribe { viewState.showLoading() }
            .doOnError { tracker.trackEvent(AnalyticsEvent.tradeUrlError) }
            .doOnSuccess { tracker.trackEvent(AnalyticsEvent.tradeUrlSuccess) }
            .subscribe(
					{
						// Loading is hidden in both the success and error branches, matching the
						// showLoading call made on subscribe.
						viewState.hideLoading()
						viewState.showSetMessage()

						// When opened as a helper, the screen closes and hands back the returnData
						// it was launched with, which may be null. Otherwise it stays open and
						// clears any error view.
						if (contextInfo.isHelperContext) {
							router.finishWithResult(contextInfo.getData<TradeUrlNavData>()?.returnData)
						} else {
							viewState.showErrorOrNormal(null)
						}
					},
					{
						viewState.hideLoading()
						viewState.showErrorOrNormal(it)
					}
			).addTo(disposables)
    }

    /**
     * Reuses the error path to show the help layout, which the fragment picks for
     * WhereIsItException.
     */
    fun showWhereIsIt() {
        viewState.showErrorOrNormal(WhereIsItException())
    }
}
