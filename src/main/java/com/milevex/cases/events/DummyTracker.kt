/*
 * Implements Tracker with empty methods, so events, screens and errors given to it are dropped.
 */
package com.milevex.cases.events

import android.app.Activity

import com.dravalin.share.api.analytics.BaseEvent
import com.dravalin.share.api.analytics.Tracker

import javax.inject.Inject

class DummyTracker @Inject constructor(): Tracker {
    override fun trackEvent(event: BaseEvent) {
    }

    override fun trackScreen(activity: Activity, screenName: String, extra: String?) {

    }

    override fun trackError(ex: Throwable) {
    }
}
