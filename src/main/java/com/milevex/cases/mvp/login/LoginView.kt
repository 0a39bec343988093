/*
 * Commands the login presenter sends to its screen: show or hide progress, and show the update
 * prompt.
 */
package com.milevex.cases.mvp.login

import com.dravalin.share.api.version.VersionRepository
import com.milevex.cases.mvp.base.BaseView

interface LoginView : BaseView {
    fun showProgress()

    fun hideProgress()

    fun showAppUpdate(version: VersionRepository.AppVersion)
}
