/*
 * Commands every screen supports: showing an error and attaching ads to itself.
 */
package com.milevex.cases.mvp.base

import com.dravalin.share.api.ads.Ad

interface BaseView: com.arellomobile.mvp.MvpView {
    fun showError(ex: Throwable)
    fun attachAds(vararg ads: Ad)
}
