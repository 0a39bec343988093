/*
 * Defines the contract for starting a Service later and cancelling it, keyed by service class and
 * integer id, with optional extras.
 */
package com.dravalin.share.alarm

import android.app.Service
import android.os.Bundle
import kotlin.reflect.KClass

interface ServiceScheduler {

    fun isAvailable(): Boolean

    fun <T : Service> schedule(clazz: KClass<T>, id: Int, extras: Bundle?, delaySecs: Int, @Suppress("UNUSED_PARAMETER") exact: Boolean)

    fun <T : Service> cancel(clazz: KClass<T>, id: Int, extras: Bundle?)
}
