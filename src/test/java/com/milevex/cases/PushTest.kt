/*
 * Covers the app's push and notification services under Robolectric. A refreshed token is sent to
 * the server and its next send is scheduled. A push message posts a notification that opens
 * MainActivity. Leaving the app schedules a comeback notification, whose alarm the boot broadcast
 * sets again. Robolectric starts no services by itself, so each service is built by hand and fed
 * the intent the app saved as a started service or in an alarm.
 */
package com.milevex.cases

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import com.milevex.cases.mvp.main.MainActivity
import com.milevex.cases.services.NotificationPublisher
import com.milevex.cases.services.push.InstanceId
import com.milevex.cases.services.push.MessageService
import com.milevex.cases.services.push.TokenSender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Push token and messages through the Firebase stand-ins; the comeback notification, its alarm and the boot. */
class PushTest : AppTest() {

    /**
     * These are getters, so each access reads the current application and its shadowed managers.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val alarmManager get() = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * Returns the first scheduled alarm whose pending intent targets the given service class, or
     * null.
     */
    private fun alarm(service: Class<*>) = shadowOf(alarmManager).scheduledAlarms
        .firstOrNull { shadowOf(it.operation).savedIntent.component?.className == service.name }

    /**
     * Returns the component of the last intent saved in the notification's content intent.
     */
    private fun opens(notification: Notification) = shadowOf(notification.contentIntent).savedIntents.last().component?.className

    @Test
    fun newPushTokenReachesTheServer() {
        enterWithGoogle("push-user")
        val users = server.state["users"].asJsonArray.map { it.asJsonObject }
        // The list holds the server's own objects, so clearing the tokens here and the wait below
        // both see the server's later writes.
        users.forEach { it.remove("push_token") }
        // Cleared so that nextStartedService is the service started by onTokenRefresh.
        shadowOf(app).clearStartedServices()

        Robolectric.buildService(InstanceId::class.java).create().get().onTokenRefresh()
        val sender = shadowOf(app).nextStartedService
        assertEquals(TokenSender::class.java.name, sender.component?.className)
        // Runs the sender with the exact intent it was started with.
        Robolectric.buildService(TokenSender::class.java, sender).create().startCommand(0, 1)

        val token = FirebaseInstanceId.getInstance().token
        waitUntil("the token on the server") { users.any { it["push_token"]?.asString == token } }
        waitUntil("the next send scheduled") { alarm(TokenSender::class.java) != null }
    }

    @Test
    fun pushMessageShowsANotificationThatOpensTheApp() {
        val service = Robolectric.buildService(MessageService::class.java).create().get()
        service.onMessageReceived(RemoteMessage(emptyMap(), RemoteMessage.Notification("Gold case", "is back")))

        val shown = notifications.getNotification(9463)
        assertEquals("Gold case", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(MainActivity::class.java.name, opens(shown))
    }

    @Test
    fun backgroundSchedulesTheComebackWhichPostsItsNotificationAndABootRestores() {
        background(start(MainActivity::class.java))
        val comeback = alarm(NotificationPublisher::class.java)!!
        // The publisher runs with the intent saved in the alarm's pending intent, the same intent
        // the alarm would deliver when it fires.
        Robolectric.buildService(NotificationPublisher::class.java, shadowOf(comeback.operation).savedIntent).create().startCommand(0, 1)
        waitUntil("the comeback notification") { notifications.getNotification(22) != null }
        assertEquals(MainActivity::class.java.name, opens(notifications.getNotification(22)))

        // A reboot drops the alarms; the boot broadcast sets the comeback again for the same time.
        val due = alarm(NotificationPublisher::class.java)!!.triggerAtTime
        // The list is copied with toList because cancel removes entries from the scheduled list.
        shadowOf(alarmManager).scheduledAlarms.toList().forEach { alarmManager.cancel(it.operation!!) }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitUntil("the comeback restored") { alarm(NotificationPublisher::class.java) != null }
        // The restored trigger time may differ from the old one by up to 2000 ms.
        assertEquals(due.toDouble(), alarm(NotificationPublisher::class.java)!!.triggerAtTime.toDouble(), 2000.0)
    }
}
