/*
 * Turns the Application's activity lifecycle callbacks into single-event hooks. Each helper
 * registers an anonymous subclass of the no-op Callbacks base that overrides only the event it
 * needs. onFirstActivity removes its listener before running the block, so the block runs at most
 * once. doOnActivityResumed stays registered, so its block runs on every resume of any activity
 * for as long as the app lives.
 */
package com.milevex.cases.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle

object ActivityLifecycleHelper {
    /**
     * Runs the block once, when the first activity is created, then stops listening.
     */
    fun onFirstActivity(app: Application, block: () -> Unit) {
        app.registerActivityLifecycleCallbacks(object : Callbacks() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // Unregistering comes before block(), so an activity created while the block runs,
                // or a block that throws, never leads to a second run.
                app.unregisterActivityLifecycleCallbacks(this)
                block()
            }
        })
    }

    /**
     * Runs the block on every activity resume.
     */
    fun doOnActivityResumed(app: Application, block: () -> Unit) {
        app.registerActivityLifecycleCallbacks(object : Callbacks() {
            override fun onActivityResumed(activity: Activity) = block()
        })
    }

    /**
     * Gives every callback an empty body so each helper overrides just one. It is open so the
     * helpers can extend it.
     */
    private open class Callbacks : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
