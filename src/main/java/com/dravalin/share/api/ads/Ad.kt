/*
 * Contract for an ad that lives between attach and release. Attaching to an activity or a fragment
 * sets its host, state changes arrive as AdEvent values on eventSource, and the host forwards its
 * activity results so the ad can match them against requestCode.
 */
package com.dravalin.share.api.ads

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import io.reactivex.Observable

/**
 * One ad placement as the screens see it: attached to a host, it loads, reports its state through
 * eventSource and shows on demand.
 */
interface Ad {

    val eventSource: Observable<AdEvent>

    /**
     * The host activity, directly attached or the attached fragment's; null while detached.
     */
    val activity: Activity?

    /**
     * Request code the ad screen is started with; its result is handed to onActivityResult.
     */
    val requestCode: Int

    fun getAdType(): Int

    /**
     * isLoaded, isLoading and isReady each answer for the moment of the call; eventSource reports
     * when that answer changes.
     */
    fun isLoaded(): Boolean

    /**
     * True when show() can show the ad now: loaded and attached to a host.
     */
    fun isReady(): Boolean

    fun isLoading(): Boolean

    fun show()

    fun attachTo(activity: Activity)

    fun attachTo(fragment: Fragment)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * Detaches the host; a later attachTo loads again.
     */
    fun release()
}
