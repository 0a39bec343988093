package com.milevex.cases

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import com.dravalin.share.iab.purchase.BillingManager
import com.milevex.cases.di.initAppScope
import com.milevex.cases.di.scopes.AppUIScope
import com.milevex.cases.di.scopes.RootScope
import com.milevex.cases.mvp.reps.user.UserStorage
import com.milevex.cases.services.ValidateService
import com.milevex.cases.side_interactors.applifecycle.AppLifeCycleInteractor
import com.milevex.cases.side_interactors.DelayTasksInteractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import toothpick.Scope
import toothpick.ScopeImpl
import toothpick.Toothpick

class StartTest : AppTest() {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun appStartsAndBootReceiverGetsTheRootScopesTypes() {
        val alarmManager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarms = shadowOf(alarmManager)
        alarms.scheduledAlarms.toList().forEach { alarmManager.cancel(it.operation!!) }
        val boot = Intent(Intent.ACTION_BOOT_COMPLETED)
        val receiver = shadowOf(app).getReceiversForIntent(boot).filterIsInstance<BootReceiver>().single()

        app.sendBroadcast(boot)
        waitUntil("the boot broadcast") { runCatching { receiver.delayTasksInteractor }.isSuccess }

        val root = Toothpick.openScope(RootScope::class.java)
        assertSame(root.getInstance(DelayTasksInteractor::class.java), receiver.delayTasksInteractor)
        // No receipt waits, so no validation retry is scheduled.
        assertEquals(emptyList<String>(), alarms.scheduledAlarms.map { shadowOf(it.operation!!).savedIntent.component?.className })
    }

    @Test
    fun everyRootAndAppBindingResolvesAndSharedOnesAreOneInstance() {
        val appScope = Toothpick.openScopes(RootScope::class.java, AppUIScope::class.java).initAppScope(app)
        val root = Toothpick.openScope(RootScope::class.java)
        // BillingManager is asked for only from the store scopes, which bind the Fragment it needs.
        val unresolved = listOf(root, appScope).flatMap { scope -> bindings(scope).filter { it.first != BillingManager::class.java }
            .mapNotNull { (cls, name) -> runCatching { scope.getInstance(cls, name) }.exceptionOrNull()?.let { "$cls $name: $it" } } }
        assertEquals(emptyList<String>(), unresolved)

        listOf(DelayTasksInteractor::class.java, UserStorage::class.java).forEach {
            assertSame(root.getInstance(it), root.getInstance(it))
            assertSame(root.getInstance(it), appScope.getInstance(it))
        }
        assertSame(root.getInstance(AppLifeCycleInteractor::class.java), app.lifecycleInteractor)
    }

    /** The keys bound in [scope] itself (class and name), read from Toothpick's binding tables. */
    private fun bindings(scope: Scope): List<Pair<Class<*>, String?>> {
        fun field(name: String) = ScopeImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.get(scope) as Map<*, *>
        return field("mapClassesToUnNamedBoundProviders").keys.map { it as Class<*> to null } +
            field("mapClassesToNamedBoundProviders").flatMap { (cls, names) -> (names as Map<*, *>).keys.map { cls as Class<*> to it as String } }
    }
}
