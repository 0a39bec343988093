/*
 * Presenter for the pot play screen, with one instance for each PotPlayPresenterScope. It gets the
 * ow and video ads by their qualifiers and passes them on to the base with the router and tracker,
 * adding no behavior of its own.
 */
package com.milevex.cases.mvp.play.pot

import com.dravalin.share.api.ads.Ad
import com.dravalin.share.api.analytics.Tracker
import com.milevex.cases.di.scopes.OwAd
import com.milevex.cases.di.scopes.PotPlayPresenterScope
import com.milevex.cases.di.scopes.VideoAd
import com.milevex.cases.mvp.base.result.NavigationRouter
import com.milevex.cases.mvp.play.base.BasePlayPresenter
import javax.inject.Inject

@PotPlayPresenterScope
class PotPlayPresenter @Inject constructor(
    router: NavigationRouter,
    @OwAd private val  ow: Ad,
    @VideoAd private val  video: Ad,
    tracker: Tracker
) : BasePlayPresenter<PotPlayView>(router, ow, video, tracker) {


}
