/*
 * Provider of the offer-wall Ad. It wraps a FyberStandardAdapter in an AdPlacement of kind
 * RxAd.OFFERWALL, then hands that placement, together with the Fyber initiator, user storage,
 * network API and tracker, to a new RxAd on each get() call.
 */
package com.milevex.cases.di.app.ad.providers

import com.dravalin.share.api.ads.Ad
import com.dravalin.share.api.analytics.Tracker
import com.milevex.ad_share.AdPlacement
import com.milevex.ad_share.adapter.ActivityAdAdapter
import com.milevex.cases.api.net.NetApi
import com.milevex.cases.mvp.reps.user.UserStorage
import com.milevex.cases.status.RxAd
import com.milevex.fyber.FyberInitiator
import com.milevex.fyber.FyberStandardAdapter
import javax.inject.Inject
import javax.inject.Provider

/**
 * The offer wall: Fyber's, started for a result with OW_REQUEST_CODE.
 */
class OwRxProvider @Inject constructor(
    private val initiator: FyberInitiator,
    private val userStorage: UserStorage,
    private val netApi: NetApi,
    private val tracker: Tracker
) : Provider<Ad> {

    override fun get(): Ad = RxAd(AdPlacement<ActivityAdAdapter>(FyberStandardAdapter(OW_REQUEST_CODE, true), RxAd.OFFERWALL, 0),
        initiator, userStorage, netApi, tracker)

    companion object {
        // This must stay different from VideoRxProvider's 7302 so that a returning result can be
        // matched to the offer wall.
        const val OW_REQUEST_CODE = 7301
    }
}
