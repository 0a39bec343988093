/*
 * Contract for recording screen views, BaseEvent analytics events and thrown errors.
 */
package com.dravalin.share.api.analytics

import android.app.Activity

interface Tracker {
    fun trackScreen(activity: Activity, screenName: String, screenClass: String? = null)
    fun trackEvent(event: BaseEvent)
    fun trackError(ex: Throwable)
}
