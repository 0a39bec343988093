/*
 * Declares what a store presenter can drive on its screen. It can push ad and discount status,
 * item lists and single-item updates, show a report dialog, and show or hide loading and sending
 * progress.
 */
package com.milevex.cases.mvp.store

import com.milevex.cases.api.discount.DiscountStatus
import com.milevex.cases.mvp.base.BaseView
import com.milevex.cases.status.AdStatus

interface StoreView : BaseView {

    /**
     * Pairs a store entry with an optional discounted counterpart and an icon value.
     */
    data class StoreItem(val item: com.dravalin.share.iab.store.StoreItem, val discount: com.dravalin.share.iab.store.StoreItem?, val icon: Int)

    fun setAdStatus(status: AdStatus)

    fun setDiscountStatus(status: DiscountStatus)

    fun updateItem(item: StoreItem)

    fun setItems(items: List<StoreItem>)

    fun showReportDialog(message: String? = null, throwable: Throwable? = null)

    fun showLoadingProgress()

    fun hideLoadingProgress()

    fun showSendingProgress()

    fun hideSendingProgress()

    fun showReportSentMessage()

}
