/*
 * The base class for the app's Robolectric tests. Every activity a test starts goes through
 * start(), which records its ActivityController. follow, background, foreground and finishTo find
 * that controller by activity identity and drive its lifecycle by hand, and closeApp tears all of
 * them down afterwards. waitUntil is how tests let asynchronous work finish: it runs the main
 * looper and polls a condition. The login helpers chain start, signIn and enterMain, beginning
 * from a fresh MainActivity.
 */
package com.milevex.cases

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.databinding.DataBindingUtil
import android.support.design.widget.NavigationView
import android.support.v4.app.Fragment
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.cds.dotacases.R
import backend.BackendServer
import com.google.android.gms.auth.api.signin.GoogleSignInApi
import com.milevex.cases.databinding.LoginActivityBinding
import com.milevex.cases.di.app.AuthModule
import com.milevex.cases.mvp.login.LoginActivity
import com.milevex.cases.mvp.main.MainActivity
import com.squareup.picasso.Picasso
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import toothpick.Toothpick

/**
 * Runs the real app under Robolectric against the backend stand-in: the server starts before the app
 * (whose configuration reads `cases.baseUrl`), and the process-wide Toothpick scopes and Picasso
 * singleton are dropped after each test, as a new process would have them.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    companion object {
        /**
         * Set by startServer before any test in the class runs, and shared by all of them. A test
         * that changes the server's state therefore affects later tests in the same class.
         */
        lateinit var server: BackendServer

        @JvmStatic
        @BeforeClass
        fun startServer() {
            server = BackendServer().start()
            System.setProperty("cases.baseUrl", server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() = server.stop()
    }

    /**
     * Holds controllers in start order. Lookups compare get() with ===, and first() throws
     * NoSuchElementException for an activity that was not started through start().
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @After
    fun closeApp() {
        // Activities close newest first. Each step is wrapped in runCatching because follow,
        // finishTo and background may already have stopped or destroyed a controller, and one
        // failure must not skip the rest or the resets below.
        controllers.reversed().forEach { runCatching { it.pause() }; runCatching { it.stop() }; runCatching { it.destroy() } }
        Toothpick.reset()
        // Clears Picasso's private static field named singleton by reflection, so the next test's
        // app builds its own instance.
        Picasso::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    /** Runs the main thread's tasks until [done] holds (network calls run on other threads). */
    fun waitUntil(what: String, done: () -> Boolean) {
        // Ten-second budget. The deadline is checked only after the condition, so a condition that
        // already holds returns without any sleep.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // Runs every task queued on the main looper, including callbacks that network threads
            // posted since the last pass.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /**
     * The controller is recorded before setup(), so closeApp reaches it even if setup throws.
     * setup() takes the activity through create, start, resume and visible.
     */
    fun <T : Activity> start(cls: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(cls, intent).also { controllers += it }.setup().get()

    /** The activity that [from] started next, started in turn while [from] goes to the background. */
    fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        // nextStartedActivity removes the intent from the shadow's queue, so each launch can be
        // followed only once.
        val next = shadowOf(from).nextStartedActivity
        // Also fails, showing the intent, when nothing was started (next is null).
        if (next?.component?.className != cls.name) fail("expected ${cls.simpleName}, got $next")
        // from is paused and stopped but not destroyed, as it would be under the new activity.
        controllers.first { it.get() === from }.pause().stop()
        return start(cls, next)
    }


    /** As [follow], for an intent that clears the task (login and log out): [from] finishes and is destroyed. */
    fun <T : Activity> followClearingTask(from: Activity, cls: Class<T>): T =
        follow(from, cls).also { from.finish(); controllers.first { c -> c.get() === from }.destroy() }

    /** From the app's start, taps the login button [button]; the sign-in screen it starts answers [resultCode], [data]. */
    fun signIn(button: (LoginActivityBinding) -> View, resultCode: Int, data: (Intent) -> Intent?): LoginActivity {
        // Expects a fresh MainActivity to start LoginActivity at once; otherwise the follow fails.
        val login = followClearingTask(start(MainActivity::class.java), LoginActivity::class.java)
        // The login binding is found from the first child of android.R.id.content, which is the
        // root inflated into the activity's content.
        button(DataBindingUtil.findBinding(login.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))!!).performClick()
        val signIn = shadowOf(login).nextStartedActivityForResult
        // The launch for result was also recorded as a plain started activity. Popping it here
        // means enterMain's peek waits for what the login result starts, not for the sign-in
        // screen.
        shadowOf(login).nextStartedActivity
        shadowOf(login).receiveResult(signIn.intent, resultCode, data(signIn.intent))
        return login
    }

    /** The main screen that [login], once logged in, goes on to. */
    fun enterMain(login: LoginActivity): MainActivity {
        // Peeks without popping, because followClearingTask pops the intent itself.
        waitUntil("the main screen") { shadowOf(login).peekNextStartedActivity() != null }
        return followClearingTask(login, MainActivity::class.java)
    }

    /** From the app's start, logs in with the Google sign-in stand-in as [id]; returns the main screen. */
    fun loginWithGoogle(id: String = "g-100", email: String = "player@example.com"): MainActivity =
        enterMain(signIn({ it.googleLoginButton }, Activity.RESULT_OK) { GoogleSignInApi.accountResult(it, id, email) })

    /**
     * The email is derived from the account name, so each test's account differs on the server.
     */
    fun enterWithGoogle(account: String): MainActivity = loginWithGoogle(account, "$account@example.com")

    /** Picks the drawer item [navId] on the main screen, as the user does; returns the screen it shows. */
    fun <T : Fragment> open(main: MainActivity, navId: Int, cls: Class<T>): T {
        // performIdentifierAction runs the item as a tap would, through the NavigationView's
        // selection listener.
        main.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(navId, 0)
        val shown = { main.supportFragmentManager.findFragmentById(R.id.fragment_container) }
        waitUntil(cls.simpleName) { cls.isInstance(shown()) }
        // The fragment is read again rather than reused, since the lambda's first read may have
        // come before the transaction.
        return cls.cast(shown())!!
    }

    /** Every text shown in [view] and the views inside it. */
    fun texts(view: View): List<String> = (view as? TextView)?.let { listOf(it.text.toString()) }
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()


    /** Sends [activity] to the background (pause, stop), as the Home button does. */
    fun background(activity: Activity) { controllers.first { it.get() === activity }.pause().stop() }

    /** Brings [activity], sent to the background, to the front again. */
    fun foreground(activity: Activity) { controllers.first { it.get() === activity }.restart().resume() }

    /** The first view in [root] (itself included) of type [cls] for which [where] holds. */
    fun <T : View> find(root: View, cls: Class<T>, where: (T) -> Boolean = { true }): T? =
        if (cls.isInstance(root) && where(cls.cast(root)!!)) cls.cast(root)
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), cls, where) } }

    /** The button in [root] that reads the string [text]. */
    fun button(root: View, text: Int): Button = find(root, Button::class.java) { it.text == it.context.getString(text) }!!

    /** The view of the dialog shown last, once the main thread has run its bindings. */
    fun dialogView(): View = shadowOf(Looper.getMainLooper()).idle().let { ShadowDialog.getLatestDialog().window!!.decorView }

    /** The id token the Google sign-in stand-in gives for this account, which the server keeps as a user's google_id. */
    fun googleIdToken(id: String, email: String = "player@example.com"): String = GoogleSignInApi.accountResult(
        Intent().putExtra(GoogleSignInApi.EXTRA_SERVER_CLIENT_ID, AuthModule.GOOGLE_WEB_CLIENT_ID), id, email
    ).getStringExtra(GoogleSignInApi.EXTRA_ID_TOKEN)!!

    /** Goes back from [from], which the app has finished, to [to], which started it with [request] and gets its result. */
    fun finishTo(from: Activity, to: Activity, request: Intent) {
        // Fails unless the app called finish() on from.
        if (!from.isFinishing) fail("${from.javaClass.simpleName} did not finish")
        controllers.first { it.get() === from }.pause().stop().destroy()
        // restart() brings to back through onRestart and onStart. The result is delivered before
        // resume(), just as Android calls onActivityResult before onResume.
        val back = controllers.first { it.get() === to }.restart()
        shadowOf(to).receiveResult(request, shadowOf(from).resultCode, shadowOf(from).resultIntent)
        back.resume()
    }
}
