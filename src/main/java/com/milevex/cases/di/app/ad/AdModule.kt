/*
 * Toothpick module that binds two Ad objects told apart only by the OwAd and VideoAd qualifiers,
 * and a raw List named OwAd, each kept once per scope.
 */
package com.milevex.cases.di.app.ad

import com.dravalin.share.api.ads.Ad
import com.milevex.cases.di.app.ad.providers.OwRxProvider
import com.milevex.cases.di.app.ad.providers.OwRxUnitsProvider
import com.milevex.cases.di.app.ad.providers.VideoRxProvider
import com.milevex.cases.di.scopes.OwAd
import com.milevex.cases.di.scopes.VideoAd
import toothpick.config.Module

/**
 * One offer wall and one rewarded video for the whole app, and the units the earning screen lists.
 */
class AdModule : Module() {
    init {
        bind(Ad::class.java).withName(OwAd::class.java).toProvider(OwRxProvider::class.java).providesSingletonInScope()
        bind(Ad::class.java).withName(VideoAd::class.java).toProvider(VideoRxProvider::class.java).providesSingletonInScope()
        // Because the List is raw, a lookup must ask for List named OwAd to reach these units.
        bind(List::class.java).withName(OwAd::class.java).toProvider(OwRxUnitsProvider::class.java).providesSingletonInScope()
    }
}
