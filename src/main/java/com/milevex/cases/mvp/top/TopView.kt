/*
 * View contract for the leaderboard screen: render a Top and toggle loading.
 */
package com.milevex.cases.mvp.top

import com.milevex.cases.api.giveaway.Top
import com.milevex.cases.mvp.base.BaseView

interface TopView : BaseView {

    fun showItems(top: Top)

    fun showLoading()

    fun hideLoading()
}
