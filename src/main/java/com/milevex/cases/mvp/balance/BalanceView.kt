/*
 * Commands the balance presenter sends to its screen: the balance in coins and the current ad
 * status.
 */
package com.milevex.cases.mvp.balance

import com.milevex.cases.mvp.base.BaseView
import com.milevex.cases.status.AdStatus

interface BalanceView : BaseView {
    fun showBalance(balance: Float)
    fun showStatus(status: AdStatus)
}
