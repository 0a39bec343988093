/*
 * Presents every ad unit as one page of rows whose status follows that unit's ad events. On attach
 * it hands the ad adapters to the view and subscribes to each adapter's event stream, re-reading
 * the status on every event and reporting errors. The subscriptions are cleared on detach. Paging
 * returns all items for the first request and nothing later. A tap shows the ad, and activity
 * results are routed to the adapter whose request code matches.
 */
package com.milevex.cases.mvp.ads

import android.content.Intent
import com.dravalin.share.api.ads.AdEvent
import com.dravalin.share.api.rx.applySchedulers
import com.milevex.cases.di.scopes.AdsPresenterScope
import com.milevex.cases.di.scopes.OwAd
import com.milevex.cases.mvp.base.paginate.ItemComparator
import com.milevex.cases.mvp.base.paginate.PaginatePresenter
import com.milevex.cases.status.AdStatus
import com.milevex.cases.status.RxAdUnit
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

/**
 * Lists the ad units, all on one page, keeps each row's status current and shows the tapped one.
 */
@AdsPresenterScope
class AdsPresenter @Inject constructor(@OwAd private val ads: List<RxAdUnit>)
    : PaginatePresenter<AdsView, AdsView.AdItem>() {

    /**
     * Rows are built once per presenter and reused across attaches. Their order follows ads, and
     * compareItems relies on that order.
     */
    private val items = ads.map { AdsView.AdItem(it, AdStatus.from(it.adapter)) }

    // Subscriptions that live while a view is attached
    private val viewDisposables = CompositeDisposable()

    override fun attachView(view: AdsView) {
        // This is called on the raw view, not viewState, so it is not recorded for replay and
        // instead runs again on every attach.
        view.attachAds(*ads.map { it.adapter }.toTypedArray())
        super.attachView(view)
        items.forEach { item ->
            item.status = AdStatus.from(item.unit.adapter)
            item.unit.adapter.eventSource
                    .applySchedulers()
                    .subscribe({
                        // Error events other than INIT_ERROR are shown, while an init failure only
                        // changes the status. The !! throws NullPointerException if an error event
                        // carries no throwable.
                        if (it.reason.isError && it.reason != AdEvent.AdEventReason.INIT_ERROR) {
                            viewState.showError(it.error!!)
                        }
                        // Assigning status goes through AdItem's setter, which notifies the row's
                        // binding.
                        item.status = AdStatus.from(item.unit.adapter)
                    }, { viewState.showError(it) })
                    .addTo(viewDisposables)
        }
    }

    override fun detachView(view: AdsView) {
        super.detachView(view)
        // clear rather than dispose, so the same composite accepts new subscriptions on the next
        // attach.
        viewDisposables.clear()
    }

    /**
     * Since the page size equals items.size, offset 0 returns every row and any later offset, for
     * example 3 with three units, returns an empty list.
     */
    override fun fetchPage(offset: Int, pageSize: Int): Single<List<AdsView.AdItem>> =
            Single.just(if (offset == 0) items else emptyList())

    /**
     * One page holds every unit, so three units give a page size of 3.
     */
    override fun getPageSize(): Int = items.size

    /**
     * Nothing lies beyond the single page, so no prefetch distance is needed.
     */
    override fun getPrefetchDistance(): Int = 0

    fun onAdClicked(item: AdsView.AdItem) {
        item.unit.adapter.show()
    }

    /**
     * Returns true when the result belongs to one of the ads.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean =
            ads.firstOrNull { it.adapter.requestCode == requestCode }
                    ?.adapter?.onActivityResult(requestCode, resultCode, data) != null

    /**
     * Rows are the same when they wrap the same unit, and their contents match when the statuses
     * are equal, so a status change redraws the row. compareItems orders rows by their index in
     * items: the first and third rows give 0 - 2 = -2.
     */
    fun getItemComparator(): ItemComparator<AdsView.AdItem> = object : ItemComparator<AdsView.AdItem> {
        override fun areItemsTheSame(item1: AdsView.AdItem, item2: AdsView.AdItem) = item1.unit == item2.unit
        override fun areContentsTheSame(item1: AdsView.AdItem, item2: AdsView.AdItem) = item1.status == item2.status
        override fun compareItems(item1: AdsView.AdItem, item2: AdsView.AdItem) = items.indexOf(item1) - items.indexOf(item2)
    }
}
