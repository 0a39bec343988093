package com.milevex.cases.mvp.main

import com.dravalin.share.api.version.VersionRepository
import com.milevex.cases.api.discount.DiscountStatus
import com.milevex.cases.api.discount2.UserInfo
import com.milevex.cases.mvp.base.BaseView
import com.milevex.cases.status.AdStatus

/**
 * The main screen's view; each show method gets the data it renders, while loading and error take
 * none.
 */
interface MainView : BaseView {

    fun showShare(version: VersionRepository.AppVersion)

    fun showCase(status: AdStatus)

    fun showDiscountStatus(status: DiscountStatus)

    fun showTradeOffer(user: UserInfo)

     fun showTradeError(user: UserInfo)

    fun showLoading()

    fun hideLoading()

    fun showError()

}
