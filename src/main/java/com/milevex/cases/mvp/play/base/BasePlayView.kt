/*
 * View contract for play screens: the funds dialog, plus a status setter for each ad.
 */
package com.milevex.cases.mvp.play.base

import com.milevex.cases.status.AdStatus
import com.milevex.cases.mvp.base.BaseView

interface BasePlayView : BaseView {

    fun showInsufficientFundsDialog()

    fun setOwStatus(status: AdStatus)

    fun setVideoStatus(status: AdStatus)
}
