/*
 * Drives the store screen. On first attach it prepares the repository if needed and loads items.
 * It then follows discount info, refreshing and reloading items when availability changes, and
 * mirrors the ad's state into the view. Purchases, reports and activity results arrive through
 * public methods. Every subscription goes into disposables, and onDestroy releases the interactor
 * after the base cleanup.
 */
package com.milevex.cases.mvp.store

import android.content.Intent
import com.dravalin.share.api.ads.Ad
import com.dravalin.share.api.ads.AdEvent
import com.dravalin.share.api.rx.applySchedulers as confSchedulers
import com.dravalin.share.api.rx.isCancellation
import com.dravalin.share.api.rx.isReportable
import com.milevex.cases.di.scopes.OwAd
import com.milevex.cases.di.scopes.StorePresenterScope
import com.milevex.cases.mvp.base.BasePresenter
import com.milevex.cases.status.AdStatus
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.Callable
import javax.inject.Inject

@StorePresenterScope
class StorePresenter @Inject constructor(private val interactor: StoreInteractor,
                                         @OwAd private val ow: Ad) : BasePresenter<StoreView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Skips initRepo when the interactor already reports it is available, so getItems runs
        // straight away.
        val repoInit = if (interactor.isAvailable()) {
            Completable.complete()
        } else {
            interactor.initRepo()
        }

        repoInit
            .confSchedulers()
            .andThen(interactor.getItems().confSchedulers())
            .doOnSubscribe { viewState.showLoadingProgress() }
            .doFinally {
                viewState.hideLoadingProgress()
            }
            .subscribe({
                viewState.setItems(it)
            }, {
                viewState.showError(it)

            }).addTo(disposables)

        // Shared by the three subscriptions below; connects once all of them are subscribed
        interactor.observe()
            .confSchedulers()
            .replay()
            .autoConnect(3).run {
                // Only the first value is used, to refresh once if discounts are already available
                // when the screen opens.
                this.take(1)
                    .subscribe({
                        if(it.isAvailable) {
                            interactor.refresh()
                        }
                    }, {}).addTo(disposables)

                this.subscribe({
                    viewState.setDiscountStatus(it)
                }, {}).addTo(disposables)

                // Pairs each availability value with the previous one to react on changes only
                this.map { it.isAvailable }
                    .scanWith(Callable<Pair<Boolean?, Boolean?>> { Pair<Boolean?, Boolean?>(null, null) },
                        BiFunction<Pair<Boolean?, Boolean?>, Boolean, Pair<Boolean?, Boolean?>> { prevPair, curr ->
                            prevPair.second to curr
                        })
                    .filter { it.first != null && it.second != null }
                    .filter { it.first!! != it.second!! }
                    .doOnNext {
                        // Example: availability true, true, false, true gives the pairs
                        // (null,true), (true,true), (true,false), (false,true). Only the last two
                        // pass, and only the switch to true triggers a refresh.
                        if(it.second!!) {
                            interactor.refresh()
                        }
                    }
                    .filter { interactor.isAvailable() }
                    .flatMap { interactor.getItems().toObservable() }.subscribe({
                        viewState.setItems(it)
                    }, {
                        viewState.showError(it)
                    }).addTo(disposables)
            }

        // The view gets the ad status when this subscribes and again after every event, and error
        // events other than INIT_ERROR are also shown.
        ow.eventSource
            .confSchedulers()
            .doOnSubscribe { viewState.setAdStatus(AdStatus.from(ow)) }
            .subscribe {
                if (it.reason.isError && it.reason != AdEvent.AdEventReason.INIT_ERROR) viewState.showError(it.error!!)
                viewState.setAdStatus(AdStatus.from(ow))
            }.addTo(disposables)
    }

    override fun attachView(view: StoreView) {
        view.attachAds(ow)
        super.attachView(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        interactor.release()
    }

    /**
     * A request matching the ad's code goes to the ad and counts as handled; any other request
     * goes to the interactor, whose answer is returned.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
        if (ow.requestCode == requestCode) {
            ow.onActivityResult(requestCode, resultCode, data)
            true
        } else {
            interactor.handleActivityResult(requestCode, resultCode, data)
        }

    fun showOwAd() {
        ow.show()
    }

    fun purchase(item: StoreView.StoreItem) {
        interactor.buy(item)
            .confSchedulers()
            .doOnSubscribe {
                // Shows the item and its discount as unavailable while the purchase runs, and
                // every outcome below writes an item back.
                viewState.updateItem(item.copy(item = item.item.copy(isAvailable = false),
                    discount = item.discount?.copy(isAvailable = false))
                )
            }
            .doOnError {
                // Runs before the fallback below, so a reportable error is shown even when the
                // purchase is then recovered.
                if (it.isReportable) {
                    viewState.showError(it)
                }
            }
            .onErrorResumeNext {
                // A cancellation restores the original item. Any other error tries consumePurchase
                // and shows its result, and if that also fails the original item is restored.
                if(it.isCancellation) Single.just(item)
                else interactor.consumePurchase(item).confSchedulers()
            }.subscribe({
                viewState.updateItem(it)
            }, {
                viewState.updateItem(item)
            }).addTo(disposables)
    }

    fun showReportDialog() {
        viewState.showReportDialog()
    }

    fun sendReport(message: String) {
        interactor.sendReport(message)
            .confSchedulers()
            .doOnSubscribe { viewState.showSendingProgress() }
            .doFinally { viewState.hideSendingProgress() }
            .subscribe({
                viewState.showReportSentMessage()
            }, {
                // On failure the dialog reopens with the typed message and the error, so the text
                // is not lost.
                viewState.showReportDialog(message, it)
            }).addTo(disposables)
    }
}
