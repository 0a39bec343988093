/*
 * Declares the screen callbacks for loading, showing a trade URL, a set message, and error or
 * normal state.
 */
package com.milevex.cases.mvp.tradeurl

import com.milevex.cases.mvp.base.BaseView

interface TradeUrlView : BaseView {

    fun showLoading()
    fun hideLoading()
    fun showTradeUrl(data: TradeUrlData)
    fun showSetMessage()
    fun showErrorOrNormal(error: Throwable?)

    data class TradeUrlData(
        val tradeUrl: String?
    )
}
