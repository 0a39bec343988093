/*
 * The enabled flag is fixed at construction and copied into every logger. Messages go to Log.d and
 * throwables to Log.w, both under the logger's tag.
 */
package com.dravalin.share.api

import android.util.Log

/**
 * Makes tagged loggers; a disabled factory's loggers drop everything.
 */
open class LoggerFactory(private val enabled: Boolean) {

    open fun createLogger(tag: String): Logger = Logger(tag, enabled)

    open class Logger(private val tag: String, private val enabled: Boolean) {
        open fun log(message: String) {
            if (enabled) Log.d(tag, message)
        }

        open fun log(error: Throwable) {
            if (enabled) Log.w(tag, error)
        }
    }
}
