/*
 * Background intent worker that acts on a notification id extra. The comeback id calls
 * DelayTasksInteractor.onAppStopped, and any other value throws. The dependencies are injected
 * from the root scope in onCreate, before any intent is handled.
 */
package com.milevex.cases.services

import android.app.IntentService
import android.content.Intent
import com.dravalin.share.di.ToothpickInjector
import com.milevex.cases.di.scopes.RootScope
import com.milevex.cases.helpers.notifications.NotificationHelper
import com.milevex.cases.side_interactors.DelayTasksInteractor
import javax.inject.Inject
import toothpick.Toothpick

class NotificationPublisher : IntentService("NotificationPublisher") {

    @Inject
    lateinit var delayInteractor: DelayTasksInteractor

    @Inject
    lateinit var notificator: NotificationHelper

    override fun onCreate() {
        ToothpickInjector.inject(Toothpick.openScope(RootScope::class.java), this)
        super.onCreate()
    }

    override fun onHandleIntent(intent: Intent?) {
        val id = intent?.getCharSequenceExtra(ID)
        // A missing extra gives null, and toString() turns it into "null", which reaches the throw
        // branch.
        when (id.toString()) {
            COMEBACK -> delayInteractor.onAppStopped()
            else -> throw IllegalArgumentException("Unknown notification id: $id")
        }
    }

    companion object {
        private const val ID = "notification_id"
        private const val COMEBACK = "comeback"
    }
}
