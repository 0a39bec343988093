/*
 * Fans each tracking call out to every tracker it was given, so callers can hold just one Tracker.
 */
package com.dravalin.share.api.analytics

import android.app.Activity

open class CompositeTracker(trackers: Set<Tracker>) : Tracker {
    /**
     * Copied once at construction; calls go in the set's iteration order, and a tracker that
     * throws stops the rest.
     */
    private val trackers = trackers.toList()

    override fun trackEvent(event: BaseEvent) {
        trackers.forEach { tracker -> tracker.trackEvent(event) }
    }

    override fun trackScreen(activity: Activity, screenName: String, screenClass: String?) {
        trackers.forEach { tracker -> tracker.trackScreen(activity, screenName, screenClass) }
    }

    override fun trackError(ex: Throwable) {
        trackers.forEach { tracker -> tracker.trackError(ex) }
    }
}
