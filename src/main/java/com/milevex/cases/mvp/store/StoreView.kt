package com.milevex.cases.mvp.store

import com.milevex.cases.api.discount.DiscountStatus
import com.milevex.cases.mvp.base.BaseView
import com.milevex.cases.status.AdStatus

interface StoreView : BaseView {

    /**
     * discount is the optional discounted counterpart of item; during a purchase the discount
     * popup marks both unavailable.
     */
    data class Item(val item: com.dravalin.share.iab.store.StoreItem, val discount: com.dravalin.share.iab.store.StoreItem?, val icon: Int)

    fun setAdStatus(status: AdStatus)

    fun setDiscountStatus(status: DiscountStatus)

    fun updateItem(item: Item)

    fun setItems(items: List<Item>)

    fun showReportDialog(message: String? = null, throwable: Throwable? = null)

    fun showLoadingProgress()

    fun hideLoadingProgress()

    fun showSendingProgress()

    fun hideSendingProgress()

    fun showReportSentMessage()

}
