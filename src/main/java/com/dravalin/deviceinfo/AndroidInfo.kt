package com.dravalin.deviceinfo

import android.os.Build
import android.provider.Settings
import java.util.Locale
import java.util.TimeZone

/**
 * Describes the device: build, system version, screen, locale and the Android id.
 */
object AndroidInfo {
    @JvmStatic
    fun getInfo(): Any {
        val ctx = ContextHolder.context
        val metrics = ctx?.resources?.displayMetrics
        return linkedMapOf(
            "manufacturer" to Build.MANUFACTURER,
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "device" to Build.DEVICE,
            "fingerprint" to Build.FINGERPRINT,
            "sdk_int" to Build.VERSION.SDK_INT,
            "release" to Build.VERSION.RELEASE,
            "screen" to metrics?.let { "${it.widthPixels}x${it.heightPixels}@${it.densityDpi}" },
            "locale" to Locale.getDefault().toString(),
            "timezone" to TimeZone.getDefault().id,
            "package" to ctx?.packageName,
            "android_id" to ctx?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }
        )
    }
}
