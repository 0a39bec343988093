/*
 * Sends only errors to Crashlytics; event and screen tracking are empty, and crash reporting is
 * switched off when the configuration disables tracking.
 */
package com.milevex.cases.events

import android.app.Activity
import android.content.Context

import com.dravalin.share.api.analytics.BaseEvent
import com.dravalin.share.api.analytics.Tracker
import com.milevex.cases.config.AppConfiguration
import com.milevex.cases.di.scopes.ForApp
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore

import io.fabric.sdk.android.Fabric

import javax.inject.Inject

class CrashlyticsTracker @Inject constructor(@ForApp ctx: Context, conf: AppConfiguration) : Tracker {

    init {

        // Fabric is set up once per construction, and the Crashlytics core is built disabled
        // whenever isTrackingEnabled returns false.
        Fabric.with(ctx, Crashlytics.Builder().core(
                CrashlyticsCore.Builder().disabled(!conf.isTrackingEnabled()).build()).build()
        )
    }

    /**
     * Events are not forwarded to Crashlytics.
     */
    override fun trackEvent(event: BaseEvent) {

    }

    /**
     * Screen views are ignored by this tracker.
     */
    override fun trackScreen(activity: Activity, screenName: String, extra: String?) {

    }

    override fun trackError(ex: Throwable) {
        // Records a non-fatal exception through the Crashlytics instance registered in init.
        Crashlytics.logException(ex)
    }
}
