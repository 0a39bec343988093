/*
 * Provider of the rewarded-video Ad. An AppodealRewardedAdapter is wrapped with its request code
 * and placed as RxAd.VIDEO in an RxAd, and that RxAd is wrapped again in a VideoLimitAdapter that
 * shares the user storage. Every get() call builds the whole chain anew.
 */
package com.milevex.cases.di.app.ad.providers

import com.dravalin.share.api.ads.Ad
import com.dravalin.share.api.analytics.Tracker
import com.milevex.ad_share.AdPlacement
import com.milevex.ad_share.adapter.ActivityAdAdapter
import com.milevex.ad_share.adapter.AdAdapterWrapper
import com.milevex.appodeal.AppodealInitiator
import com.milevex.appodeal.AppodealRewardedAdapter
import com.milevex.cases.api.net.NetApi
import com.milevex.cases.mvp.reps.user.UserStorage
import com.milevex.cases.status.RxAd
import com.milevex.cases.status.VideoLimitAdapter
import javax.inject.Inject
import javax.inject.Provider

/**
 * The rewarded video: Appodeal's, behind the daily limit prompt.
 */
class VideoRxProvider @Inject constructor(
    private val initiator: AppodealInitiator,
    private val userStorage: UserStorage,
    private val netApi: NetApi,
    private val tracker: Tracker
) : Provider<Ad> {

    /**
     * The limit wrapper is outermost, so any call through the returned Ad reaches
     * VideoLimitAdapter before the RxAd inside it.
     */
    override fun get(): Ad = VideoLimitAdapter(
        RxAd(AdPlacement<ActivityAdAdapter>(AdAdapterWrapper(AppodealRewardedAdapter(), VIDEO_REQUEST_CODE), RxAd.VIDEO, 0),
            initiator, userStorage, netApi, tracker),
        userStorage, true)

    companion object {
        // Appodeal shows its video itself; the code only keeps it apart from the offer wall's
        const val VIDEO_REQUEST_CODE = 7302
    }
}
