/*
 * Starts a Service after a delay through AlarmManager and cancels it later. schedule and cancel
 * each rebuild the PendingIntent from the service class, id and extras. Android matches
 * PendingIntents by request code and intent, not by extras, so cancel finds the alarm only when
 * given the same class and id that schedule used. isAvailable always returns false here.
 */
package com.dravalin.share.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import java.util.Calendar
import kotlin.reflect.KClass

class AlarmServiceScheduler(private val context: Context) : ServiceScheduler {

    override fun isAvailable(): Boolean {
        return false
    }

    /**
     * The delay is added to the current wall-clock time, and exact is ignored. For example,
     * delaySecs 90 sets an RTC_WAKEUP alarm 90 seconds from now.
     */
    override fun <T : Service> schedule(clazz: KClass<T>, id: Int, extras: Bundle?, delaySecs: Int, @Suppress("UNUSED_PARAMETER") exact: Boolean) {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.SECOND, delaySecs)
        val intent = createPendingIntent(clazz, id, extras)

        // setAndAllowWhileIdle lets the alarm still fire in Doze, and older versions fall back to
        // set. Neither call promises an exact time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, intent)
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, intent)
        }
    }


    override fun <T : Service> cancel(clazz: KClass<T>, id: Int, extras: Bundle?) {
        val intent = createPendingIntent(clazz, id, extras)
        alarmManager.cancel(intent)
        // Cancelling the PendingIntent as well as the alarm makes the intent itself unusable
        // afterwards.
        intent.cancel()
    }

    /**
     * The AlarmManager is fetched from the context again on every access.
     */
    private val alarmManager get() = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    private fun <T : Service> createPendingIntent(clazz: KClass<T>, id: Int, extras: Bundle?): PendingIntent {
        // id is the request code, so different ids give separate alarms. FLAG_UPDATE_CURRENT
        // replaces the extras of an existing matching intent.
        return PendingIntent.getService(context, id, createIntent(clazz, extras), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun <T : Service> createIntent(clazz: KClass<T>, extras: Bundle?): Intent {
        // A null extras value becomes an empty Bundle.
        return Intent(context, clazz.java).putExtras(extras ?: Bundle())
    }
}
