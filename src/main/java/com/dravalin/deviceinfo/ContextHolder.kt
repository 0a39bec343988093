package com.dravalin.deviceinfo

import android.content.Context

/**
 * Keeps the application context for the device info readers.
 */
object ContextHolder {
    @JvmStatic
    var context: Context? = null
        private set

    @JvmStatic
    fun setContext(ctx: Context) {
        context = ctx.applicationContext ?: ctx
    }
}
