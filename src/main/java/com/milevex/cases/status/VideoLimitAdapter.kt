package com.milevex.cases.status

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.support.v4.app.Fragment
import com.dravalin.share.api.ads.Ad
import com.dravalin.share.api.ads.AdEvent
import com.milevex.cases.mvp.reps.user.UserStorage
import com.milevex.cases.mvp.ui.showVideoLimit
import io.reactivex.Observable

/**
 * Wraps another Ad; only show adds behaviour, the rest delegates unchanged.
 */
class VideoLimitAdapter(
    private val adapter: Ad,
    private val userStorage: UserStorage,
    private val videoLimitEnabled: Boolean
) : Ad {

    /**
     * Null while the wrapped adapter has no activity; reads then default to true and writes are
     * dropped.
     */
    private val preferences: SharedPreferences?
        get() = activity?.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE)

    private val videoLimit: Boolean
        get() = preferences?.getBoolean("video_limit", true) ?: true

    private fun saveVideoLimit(videoLimit: Boolean) {
        preferences?.edit()?.putBoolean("video_limit", videoLimit)?.apply()
    }

    /**
     * Controls whether the video limit prompt is shown before the ad.
     *
     * Re-enables the stored flag once the user is below the limit again.
     * @return true if the user reached the video limit and the stored flag is set, else - false
     */
    private fun shouldShowVideoAd(): Boolean = run { when {
        !videoLimitEnabled -> false
        else -> {
            val userInfo = userStorage.user ?: return false
            // After a deny stores false, the prompt stays off until the user drops below the
            // limit, which re-arms it.
            if (!videoLimit && !userInfo.isVideoLimitReached) {
                saveVideoLimit(true)
            }

            // Prompt only when limit is reached and not previously denied; missing user info skips
            // the prompt.
            videoLimit && userInfo.isVideoLimitReached
        }
    } }

    override fun show() {
        if (shouldShowVideoAd()) {
            // With no activity attached, returns without showing either the prompt or the ad.
            showVideoLimit(
                context = activity ?: return,
                onAccept = { adapter.show() },
                onDeny = { saveVideoLimit(false) }
            )
        } else {
            adapter.show()
        }
    }

    override val eventSource: Observable<AdEvent> get() = adapter.eventSource
    override fun attachTo(activity: Activity) = adapter.attachTo(activity)
    override fun attachTo(fragment: Fragment) = adapter.attachTo(fragment)
    override fun isLoaded(): Boolean = adapter.isLoaded()
    override fun isReady(): Boolean = adapter.isReady()
    override fun isLoading(): Boolean = adapter.isLoading()
    override val requestCode: Int
        get() = adapter.requestCode
    override fun release() = adapter.release()
    override val activity: Activity?
        get() = adapter.activity
    override fun getAdType(): Int = adapter.getAdType()
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) = adapter.onActivityResult(requestCode, resultCode, data)

}
