package com.milevex.cases.mvp.store_discount

import com.milevex.cases.api.discount.DiscountStatus
import com.milevex.cases.mvp.base.BaseView
import com.milevex.cases.mvp.store.StoreView

/**
 * Reuses StoreView.StoreItem so StoreAdapter from the store package can render these items.
 */
interface StoreDiscountView : BaseView {

    fun setItems(items: List<StoreView.StoreItem>)

    fun showDiscountStatus(status: DiscountStatus)

    fun updateItem(item: StoreView.StoreItem)
    fun showProgress()
    fun hideProgress()
}
