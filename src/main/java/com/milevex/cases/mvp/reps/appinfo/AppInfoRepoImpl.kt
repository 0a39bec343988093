/*
 * Records when the app starts and when its first activity appears, keeping both times in private
 * shared preferences. Version queries are forwarded to the injected VersionRepository.
 */
package com.milevex.cases.mvp.reps.appinfo

import android.app.Application
import android.content.Context
import com.dravalin.share.api.version.VersionRepository
import com.milevex.cases.utils.ActivityLifecycleHelper
import javax.inject.Inject

class AppInfoRepoImpl @Inject constructor(
        private val app: Application,
        private val versionRepo: VersionRepository
) : VersionRepository by versionRepo, AppInfoRepo {

    private val prefs by lazy { app.getSharedPreferences("APP_INFO", Context.MODE_PRIVATE) }

    /**
     * Removing the old UI time makes getUiStartTime return 0 until the first activity of this
     * start has been reported.
     */
    override fun recordAppStart() {
        prefs.edit()
                .putLong("app_start_time", System.currentTimeMillis())
                .remove("app_ui_start_time")
                .apply()

        ActivityLifecycleHelper.onFirstActivity(app) {
            prefs.edit()
                    .putLong("app_ui_start_time", System.currentTimeMillis())
                    .apply()
        }
    }

    /**
     * 0 means no UI start has been recorded since the last recordAppStart.
     */
    override fun getUiStartTime(): Long = prefs.getLong("app_ui_start_time", 0)
}
