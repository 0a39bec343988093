package com.milevex.cases.mvp.main

import com.dravalin.share.api.version.VersionRepository
import com.milevex.cases.api.discount.DiscountStatus
import com.milevex.cases.api.discount2.UserInfo
import com.milevex.cases.mvp.base.BaseView
import com.milevex.cases.status.AdStatus

/**
 * The main screen's view; each show method gets the data it renders, while the balance and logout
 * progress take none.
 */
interface MainView : BaseView {

    fun showAppUpdate(version: VersionRepository.AppVersion)

    fun showAdStatus(status: AdStatus)

    fun showDiscountStatus(status: DiscountStatus)

    fun showUserInfo(user: UserInfo)

     fun showLogoutConfirmation(user: UserInfo)

    fun showBalance()

    fun showLogoutProgress()

    fun hideLogoutProgress()

}
