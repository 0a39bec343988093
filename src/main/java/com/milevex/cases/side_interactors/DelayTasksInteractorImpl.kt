/*
 * Schedules a delayed "comeback" notification through ServiceScheduler, using the delay from
 * Delays.retentionPeriod, and saves its due time in private shared preferences so it can be
 * re-armed later. start() registers callbacks that count started activities. It also passes
 * ActivityLifecycleHelper.doOnActivityResumed a callback that clears any shown or pending
 * notification and schedules a new one. onAppStopped shows the notification at once when the
 * counter is zero or below, then reschedules. restoreScheduledTask re-arms from the saved time
 * only when the scheduler reports it is not available. start() has to run before onAppStopped, or
 * the counter stays at zero.
 */
package com.milevex.cases.side_interactors

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import com.dravalin.share.alarm.ServiceScheduler
import com.dravalin.share.api.rx.applySchedulers
import com.milevex.cases.utils.ActivityLifecycleHelper
import com.milevex.cases.config.Delays
import com.milevex.cases.helpers.notifications.NotificationHelper
import com.milevex.cases.services.NotificationPublisher
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject

class DelayTasksInteractorImpl @Inject constructor(
    private val app: Application,
    private val scheduler: ServiceScheduler,
    private val notificator: NotificationHelper,
    private val constants: Delays
) : DelayTasksInteractor {

    companion object {
        private const val NOTIF_ID = 22
    }

    private val prefs: SharedPreferences by lazy {
        app.getSharedPreferences("notif_prefs", Context.MODE_PRIVATE)
    }
    /**
     * Rises in onActivityStarted and falls in onActivityStopped, so zero or less means no activity
     * is started; atomic because callbacks and onAppStopped may read it from different threads.
     */
    private val startedActivityCount = AtomicInteger(0)

    override fun start() {
        app.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
                startedActivityCount.incrementAndGet()
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivityCount.decrementAndGet()
            }

            override fun onActivitySaveInstanceState(
                activity: Activity,
                outState: Bundle
            ) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })

        ActivityLifecycleHelper.doOnActivityResumed(app) {
            // Clears the shown notification, the pending schedule and the saved time before
            // scheduling afresh, so only one comeback is pending.
            notificator.cancelNotification(NOTIF_ID)
            scheduler.cancel(NotificationPublisher::class, NOTIF_ID, null)
            clearScheduledTime(NOTIF_ID)
            fetchAndScheduleComeback()
        }
    }

    override fun restoreScheduledTask() {
        if (!scheduler.isAvailable()) {
            // Reschedule the saved notification if its time hasn't passed yet
            getScheduledTime(NOTIF_ID)?.let {
                // Delay is the time left, e.g. a saved time one hour ahead gives 3_600_000 ms; it
                // can be slightly negative if the clock moved past the check.
                scheduleNotification(it - System.currentTimeMillis())
            }
        }
    }

    override fun onAppStopped() {
        // Shows the comeback notification immediately only when no activity is left started.
        if (startedActivityCount.get() <= 0) {
            notificator.showComeBackNotification()
        }
        fetchAndScheduleComeback()
    }

    private fun fetchAndScheduleComeback() {
        // The emitted value is treated as milliseconds; on error nothing is scheduled or saved, so
        // any earlier saved time remains.
        constants.retentionPeriod.applySchedulers()
            .subscribe({ time ->
                scheduleNotification(time)
                saveScheduledTime(NOTIF_ID, System.currentTimeMillis() + time)
            },
                {
                    // errors are ignored
                }
            )
    }

    private fun scheduleNotification(millis: Long) {
        val bundle = buildNotificationBundle()
        // Integer division drops the sub-second part, e.g. 90_500 ms becomes 90 seconds.
        scheduler.schedule(NotificationPublisher::class, NOTIF_ID, bundle, (millis / 1000).toInt(), false)
    }

    private fun buildNotificationBundle() = Bundle().apply {
        // Tags the bundle so NotificationPublisher receives the "comeback" id.
        putCharSequence("notification_id", "comeback")
    }

    private fun getScheduledTime(id: Int): Long? {
        // A missing key yields -1, which is below the current time, so both missing and past times
        // return null.
        val time = prefs.getLong("notif_$id", -1L)
        return if (time >= System.currentTimeMillis()) time else null
    }

    private fun saveScheduledTime(id: Int, time: Long) {
        // Stored under "notif_22" for this notification; apply() writes in the background.
        prefs.edit().putLong("notif_$id", time).apply()
    }

    private fun clearScheduledTime(id: Int) {
        prefs.edit().remove("notif_$id").apply()
    }
}
