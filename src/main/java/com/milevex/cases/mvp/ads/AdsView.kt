/*
 * View contract for the ad list, reusing the paged-list view with AdItem rows. AdItem is a
 * data-binding observable, so assigning a new status notifies the row bound to it.
 */
package com.milevex.cases.mvp.ads

import android.databinding.BaseObservable
import com.milevex.cases.mvp.base.paginate.PaginateView
import com.milevex.cases.status.AdStatus
import com.milevex.cases.status.RxAdUnit

/**
 * The earning screen: one row per ad unit.
 */
interface AdsView : PaginateView<AdsView.AdItem> {

    /**
     * A unit and its ad's status; the row's binding watches the status.
     */
    class AdItem(val unit: RxAdUnit, status: AdStatus) : BaseObservable() {
        /**
         * Every assignment notifies the binding, even when the new value equals the old one.
         */
        var status: AdStatus = status
            set(value) {
                field = value
                // 31 is the id FragmentAdsItemBinding observes the status under
                notifyPropertyChanged(31)
            }
    }
}
