/*
 * Toothpick module that binds Tracker to MainTracker, one per scope. MainTracker hands its three
 * trackers to CompositeTracker in a set, which keeps their order and drops a tracker passed twice.
 */
package com.milevex.cases.di.root

import com.dravalin.share.api.analytics.CompositeTracker
import com.dravalin.share.api.analytics.Tracker
import com.milevex.cases.events.CrashlyticsTracker
import com.milevex.cases.events.GoogleAnalyticsTracker
import toothpick.config.Module

class EventModule : Module() {
    init {
        bind(Tracker::class.java).to(MainTracker::class.java).singletonInScope()
    }

    /**
     * The app's tracker: every event goes to Crashlytics, Google Analytics and the variant's own.
     */
    class MainTracker(
            crashlytics: CrashlyticsTracker,
            analytics: GoogleAnalyticsTracker,
            variant: Tracker
    ) : CompositeTracker(setOf(crashlytics, analytics, variant))
}
