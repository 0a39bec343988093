/*
 * Toothpick module that binds a ready-made FyberInitiator and AppodealInitiator, both created
 * together with the module from the constants in its companion object.
 */
package com.milevex.cases.di.app.ad

import com.milevex.appodeal.AppodealInitiator
import com.milevex.cases.status.RxAd
import com.milevex.fyber.FyberInitiator
import toothpick.config.Module

/**
 * The ad SDKs: Fyber serves the offer wall, Appodeal the rewarded video.
 */
class AdProviderModule : Module() {
    init {
        bind(FyberInitiator::class.java).toInstance(FyberInitiator(FYBER_APP_ID, FYBER_SECURITY_TOKEN))
        // The Appodeal initiator gets RxAd.VIDEO, the same placement kind VideoRxProvider uses for
        // its ad.
        bind(AppodealInitiator::class.java).toInstance(AppodealInitiator(APPODEAL_APP_KEY, RxAd.VIDEO))
    }

    companion object {
        const val FYBER_APP_ID = "fyber-app-id"
        const val FYBER_SECURITY_TOKEN = "fyber-security-token"
        const val APPODEAL_APP_KEY = "appodeal-app-key"
    }
}
