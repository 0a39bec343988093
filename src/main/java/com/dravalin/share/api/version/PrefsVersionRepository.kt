/*
 * Works out whether the app must be updated when version() is subscribed to, reading the package
 * manager and the local preferences. Failures are sent to the tracker and still passed on to the
 * subscriber.
 */
package com.dravalin.share.api.version

import android.content.Context
import android.os.Build
import com.dravalin.share.api.analytics.Tracker
import io.reactivex.Single

/**
 * Compares the installed version code with the minimum one kept in the app's "APP_VERSION"
 * preferences. With no minimum kept, no update is required. No server is asked.
 */
class PrefsVersionRepository(private val ctx: Context, private val tracker: Tracker) : VersionRepository {

    private val prefs by lazy { ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE) }

    override fun version(): Single<VersionRepository.AppVersion> = Single.fromCallable {
        @Suppress("DEPRECATION")
        val info = ctx.packageManager.getPackageInfo(ctx.packageName, 0)
        @Suppress("DEPRECATION")
        val installed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
        // Example: installed 40 with a stored minimum of 42 requires an update, while an installed
        // 42 or higher does not.
        val minimum = prefs.getLong(KEY_MIN_VERSION, 0L)
        // A null version name or a null message becomes an empty string.
        VersionRepository.AppVersion(info.versionName ?: "", prefs.getString(KEY_MESSAGE, null) ?: "", installed < minimum)
    }.doOnError { tracker.trackError(it) }

    companion object {
        const val PREFS = "APP_VERSION"
        const val KEY_MIN_VERSION = "min_version_code"
        const val KEY_MESSAGE = "update_message"
    }
}
