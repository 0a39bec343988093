/*
 * Checks that a purchase receipt the server refused stays pending across a reboot. The failed
 * validation leaves an alarm for ValidateService. After every alarm is cancelled, the boot
 * broadcast must schedule that validation again.
 */
package com.milevex.cases

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import com.dravalin.share.iab.purchase.PurchaseManager
import com.milevex.cases.di.scopes.RootScope
import com.milevex.cases.services.ValidateService
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.Toothpick

class StartTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun aReceiptWaitingForValidationIsScheduledAgainAfterAReboot() {
        val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Returns the first alarm whose pending intent targets ValidateService, or null.
        fun validation() = shadowOf(alarmManager).scheduledAlarms
            .firstOrNull { shadowOf(it.operation).savedIntent.component?.className == ValidateService::class.java.name }
        // No one is logged in, so the server refuses the validation: the receipt waits and its retry is scheduled.
        Toothpick.openScope(RootScope::class.java).getInstance(PurchaseManager::class.java)
            .validatePurchase("third_gocases_coins_pack", "boot-token").onErrorComplete().blockingAwait()
        // onErrorComplete turns the refusal into completion, so blockingAwait returns and the
        // scheduled retry can be checked here.
        assertNotNull(validation())

        // A reboot drops the alarms; the boot broadcast schedules the validation again.
        shadowOf(alarmManager).scheduledAlarms.toList().forEach { alarmManager.cancel(it.operation!!) }
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitUntil("the validation scheduled again") { validation() != null }
    }
}
