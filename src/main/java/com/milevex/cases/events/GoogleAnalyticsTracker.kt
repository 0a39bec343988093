/*
 * Reports events and screen views to Google Analytics through one lazily built tracker, checking
 * the configuration on every call so nothing is sent while tracking is disabled.
 */
package com.milevex.cases.events

import android.app.Activity
import android.content.Context

import com.dravalin.share.api.analytics.BaseEvent
import com.dravalin.share.api.analytics.Tracker
import com.milevex.cases.config.AppConfiguration
import com.milevex.cases.di.scopes.ForApp
import com.cds.dotacases.R
import com.google.android.gms.analytics.GoogleAnalytics

import javax.inject.Inject

class GoogleAnalyticsTracker @Inject constructor(@ForApp private val ctx: Context, private val config: AppConfiguration) : Tracker {

    // Created on first use from the global tracker configuration
    private val tracker: com.google.android.gms.analytics.Tracker by lazy {

        val instance = GoogleAnalytics.getInstance(ctx)

        // Tracker settings are read from the global_tracker XML resource.
        instance.newTracker(R.xml.global_tracker)
                .also {
                    // Turns on Analytics reporting of uncaught exceptions, which takes effect only
                    // after the tracker has been created.
                    it.enableExceptionReporting(true)
                }
    }

    override fun trackEvent(event: BaseEvent) {

        // Because the check happens before touching tracker, the lazy tracker is never created
        // while tracking stays disabled.
        if (config.isTrackingEnabled()) {

            // The event's category becomes the hit category and its event name the action; params
            // are not sent.
            tracker.send(com.google.android.gms.analytics.HitBuilders.EventBuilder()
                            .setCategory(event.category)
                            .setAction(event.event)
                            .build())
        }
    }


    override fun trackScreen(activity: Activity, screenName: String, extra: String?) {

        if (config.isTrackingEnabled()) {

            // The screen name stays set on the shared tracker, so the following screen-view hit is
            // tagged with it; activity and extra are unused.
            tracker.setScreenName(screenName)
            tracker.send(com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build())
        }
    }

    /**
     * Errors are not sent from here; only exception reporting on the tracker covers them.
     */
    override fun trackError(ex: Throwable) {

    }
}
