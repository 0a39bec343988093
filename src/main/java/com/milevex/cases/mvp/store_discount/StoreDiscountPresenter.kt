/*
 * Drives the discount dialog. On first attach it loads the inventory, calling initRepo only when
 * the interactor is not yet available. It also follows the discount status and navigates back once
 * the discount is no longer available. While a purchase runs, the item is shown as unavailable,
 * and afterwards it is replaced or restored. Subscriptions are added to the base disposables, and
 * the interactor is released on destroy.
 */
package com.milevex.cases.mvp.store_discount

import android.content.Intent

import com.dravalin.share.api.analytics.Tracker
import com.dravalin.share.api.rx.applySchedulers as confSchedulers
import com.dravalin.share.api.rx.isReportable
import com.dravalin.share.iab.exceptions.IabException
import com.milevex.cases.di.scopes.StoreDiscountPresenterScope
import com.milevex.cases.events.AnalyticsEvent
import com.milevex.cases.mvp.base.BasePresenter
import com.milevex.cases.mvp.base.result.NavigationRouter
import com.milevex.cases.mvp.store.StoreInteractor
import com.milevex.cases.mvp.store.StoreView

import io.reactivex.Completable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.toSingle

import javax.inject.Inject

@StoreDiscountPresenterScope
class StoreDiscountPresenter
@Inject constructor(private val interactor: StoreInteractor,
                    private val router: NavigationRouter,
                    private val tracker: Tracker) : BasePresenter<StoreDiscountView>() {

    // Progress is shown on subscribe and hidden in doFinally, so it is hidden after both success
    // and error.
    override fun onFirstViewAttach() {
        (if (interactor.isAvailable()) Completable.complete() else interactor.initRepo())
                .confSchedulers()
                .doOnSubscribe { viewState.showProgress() }
                .andThen(interactor.getInventory())
                .doFinally { viewState.hideProgress() }
                .subscribe(viewState::setItems, viewState::showError).addTo(disposables)

        interactor.observe()
                .confSchedulers()
                .subscribe({ status ->
                    viewState.showDiscountStatus(status)
                    if (!status.isAvailable)
                        router.navigateBack()
                }, viewState::showError).addTo(disposables)

        interactor.refresh()

        tracker.trackEvent(AnalyticsEvent.CaseEvents.showDiscountPopup)

    }

    fun buyItem(item: StoreView.StoreItem) {
        interactor.buy(item)
                .confSchedulers()
                .doOnSubscribe { viewState.updateItem(item.copy(item = item.item.copy(isAvailable = false), discount = item.discount?.copy(isAvailable = false))) }
                .doOnError { if (it.isReportable) viewState.showError(it) }
                .onErrorResumeNext {
                    if (it is IabException) interactor.consumePurchase(item) else item.toSingle()
                }
                .subscribe({ viewState.updateItem(it) }, { viewState.updateItem(item) })
                .addTo(disposables)
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.release()
    }

    fun openStore() {
        router.replace(NavigationRouter.Screen.STORE)
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
            interactor.handleActivityResult(requestCode, resultCode, data)

}
