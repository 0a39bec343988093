/*
 * Reacts only to boot completion. It injects itself from the root scope, asks the purchase manager
 * to release if unused, then restores scheduled delayed tasks.
 */
package com.milevex.cases

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dravalin.share.di.inject
import com.dravalin.share.iab.purchase.PurchaseManager
import com.milevex.cases.di.scopes.RootScope
import com.milevex.cases.side_interactors.DelayTasksInteractor
import javax.inject.Inject
import toothpick.Toothpick

class BootReceiver : BroadcastReceiver() {

    @Inject
    internal lateinit var delayTasksInteractor: DelayTasksInteractor

    @Inject
    internal lateinit var validator: PurchaseManager

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != Intent.ACTION_BOOT_COMPLETED) return

        // Injection sets both lateinit fields, and using them before this would throw.
        Toothpick.openScope(RootScope::class.java)
            .inject(this)

        validator.releaseIfUnused()
        delayTasksInteractor.restoreScheduledTask()
    }
}
