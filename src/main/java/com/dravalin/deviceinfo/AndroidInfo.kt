/*
 * Builds a fresh snapshot of build, device, locale, time zone and screen data on every getInfo
 * call; nothing is cached between calls. ContextHolder.setContext must have run first, because
 * otherwise getContext throws IllegalStateException.
 */
package com.dravalin.deviceinfo

import android.os.Build
import android.provider.Settings
import java.util.Locale
import java.util.TimeZone

/**
 * Describes the device the app runs on, from android.os.Build and the context set on ContextHolder.
 */
object AndroidInfo {

    fun getInfo(): Info {
        val ctx = ContextHolder.getContext()
        // Screen width, height and density come from the held context's resources, in pixels and
        // dots per inch.
        val metrics = ctx.resources.displayMetrics
        return Info(
            Build.MANUFACTURER, Build.BRAND, Build.MODEL, Build.DEVICE, Build.PRODUCT, Build.HARDWARE,
            Build.FINGERPRINT, Build.VERSION.SDK_INT, Build.VERSION.RELEASE,
            Settings.Secure.getString(ctx.contentResolver, Settings.Secure.ANDROID_ID),
            ctx.packageName, Locale.getDefault().toString(), TimeZone.getDefault().id,
            metrics.widthPixels, metrics.heightPixels, metrics.densityDpi
        )
    }

    data class Info(
        val manufacturer: String?,
        val brand: String?,
        val model: String?,
        val device: String?,
        val product: String?,
        val hardware: String?,
        val fingerprint: String?,
        val sdkInt: Int,
        val release: String?,
        val androidId: String?,
        val packageName: String,
        val locale: String,
        val timeZone: String,
        val screenWidth: Int,
        val screenHeight: Int,
        val densityDpi: Int
    )
}
