/*
 * Provider of the earning screen's list: the offer wall and then the rewarded video, each paired
 * with its title string and icon.
 */
package com.milevex.cases.di.app.ad.providers

import com.dravalin.share.api.ads.Ad
import com.milevex.cases.di.scopes.OwAd
import com.milevex.cases.di.scopes.VideoAd
import com.milevex.cases.status.RxAdUnit
import com.cds.dotacases.R
import javax.inject.Inject
import javax.inject.Provider

/**
 * The units the earning screen lists.
 */
class OwRxUnitsProvider @Inject constructor(
    @OwAd private val ow: Ad,
    @VideoAd private val video: Ad
) : Provider<List<RxAdUnit>> {

    /**
     * A new list is built on each call, with the offer wall first.
     */
    override fun get(): List<RxAdUnit> = listOf(
        RxAdUnit(ow, R.string.ads_offerwall, R.drawable.ic_ads_offerwall),
        RxAdUnit(video, R.string.ads_video, R.drawable.ic_ads_video)
    )
}
