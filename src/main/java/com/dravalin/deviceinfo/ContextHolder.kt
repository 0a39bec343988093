/*
 * Holds one process-wide context. Each setContext call replaces the previous one, and getContext
 * throws until the first call.
 */
package com.dravalin.deviceinfo

import android.annotation.SuppressLint
import android.content.Context

/**
 * Keeps the application context that AndroidInfo reads the device from.
 */
@SuppressLint("StaticFieldLeak")
object ContextHolder {
    private var appContext: Context? = null

    fun setContext(context: Context) {
        // Falls back to the given context only when it has no application context.
        appContext = context.applicationContext ?: context
    }

    fun getContext(): Context = appContext ?: throw IllegalStateException("ContextHolder.setContext was not called")
}
