/*
 * Toothpick module that binds the Tracker named variant to DummyTracker, one per scope; lookups
 * must use that exact string name.
 */
package com.milevex.cases.di.root

import com.dravalin.share.api.analytics.Tracker
import com.milevex.cases.events.DummyTracker
import toothpick.config.Module

/**
 * This variant of the app adds no tracker of its own.
 */
class RootTrackingModule : Module() {
    init {
        bind(Tracker::class.java).withName("variant").to(DummyTracker::class.java).singletonInScope()
    }
}
