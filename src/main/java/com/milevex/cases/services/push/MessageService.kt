/*
 * Handles incoming Firebase messages. A non-empty data payload goes to RemoteMessagesInteractor,
 * and a notification payload is shown as a high-priority system notification that opens
 * MainActivity. The interactor is injected from the root scope before super.onCreate. Every
 * notification is posted with the same fixed id, so a new one replaces the one before it.
 */
package com.milevex.cases.services.push

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.support.v4.app.NotificationCompat
import com.dravalin.share.di.ToothpickInjector
import com.milevex.cases.di.scopes.RootScope
import com.milevex.cases.mvp.main.MainActivity
import com.milevex.cases.side_interactors.RemoteMessagesInteractor
import com.cds.dotacases.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import toothpick.Toothpick

class MessageService : FirebaseMessagingService() {

    @Inject
    lateinit var interactor: RemoteMessagesInteractor

    override fun onCreate() {
        ToothpickInjector.inject(Toothpick.openScope(RootScope::class.java), this)
        super.onCreate()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        val data = remoteMessage.data
        // The safe call and the == true check skip a null map, and the isNotEmpty check skips an
        // empty one. A message can carry both data and a notification, and in that case both
        // branches run.
        if (data?.isNotEmpty() == true) {
            this.interactor.onMessageReceived(data)
        }

        remoteMessage.notification?.let {
            showNotification(it)
        }
    }

    override fun onDeletedMessages() {
    }

    private fun showNotification(notification: RemoteMessage.Notification) {
        val notificationBuilder = NotificationCompat.Builder(applicationContext)
                        .setSmallIcon(R.drawable.ic_notification_small)
                        .setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources,
                                R.drawable.ic_notification_large))
                        .setContentTitle(if (notification.title != null) notification.title else applicationContext.getString(R.string.app_name))
                        .setContentText(notification.body)
                        .setCategory("recommendation")
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setAutoCancel(true)
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        val intent = Intent(applicationContext, MainActivity::class.java)
        // SINGLE_TOP reuses MainActivity when it is already on top instead of stacking a new copy.
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its extras
        // each time. FLAG_IMMUTABLE stops the receiver from filling in or altering the intent.
        notificationBuilder.setContentIntent(PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))

        notificationManager.notify(9463, notificationBuilder.build())
    }

    /**
     * The manager is fetched from the context on each access rather than cached.
     */
    private val notificationManager: NotificationManager
        get() {
            return applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
}
