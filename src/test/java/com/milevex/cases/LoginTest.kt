/*
 * Tests login, logout and the login screen's other paths against the backend server. Each test
 * starts from a fresh MainActivity and follows the activities it starts by hand through AppTest. A
 * successful login is checked through the drawer header and the toolbar balance, which the
 * server's user data fills in. Some tests also call the server directly over HTTP as a second
 * client of the same account, or write shared preferences before the app starts.
 */
package com.milevex.cases

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.databinding.DataBindingUtil
import android.support.design.widget.NavigationView
import android.widget.TextView
import com.cds.dotacases.R
import com.dravalin.share.api.version.PrefsVersionRepository
import com.facebook.login.LoginManager
import com.google.gson.JsonParser
import com.milevex.cases.databinding.NavHeaderMainBinding
import com.milevex.cases.mvp.login.LoginActivity
import com.milevex.cases.mvp.main.MainActivity
import com.milevex.cases.mvp.transactions.TransactionsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import java.net.HttpURLConnection
import java.net.URL

class LoginTest : AppTest() {

    private fun header(main: MainActivity) =
        DataBindingUtil.getBinding<NavHeaderMainBinding>(main.findViewById<NavigationView>(R.id.nav_view)!!.getHeaderView(0))!!

    /** Waits for the drawer header (rank, opened cases) and the action bar balance the server's user fills in. */
    private fun assertMainShows(main: MainActivity, rank: Int, opened: Int, coins: String) {
        val header = header(main)
        // Waits for both, because the header's user and the balance text may fill in at different
        // times.
        waitUntil("the header and balance") { header.user != null && main.findViewById<TextView>(R.id.balance_text)?.text?.isNotEmpty() == true }
        assertEquals(main.getString(rank), header.nameText.text.toString())
        // The plural is chosen by the opened count and also formatted with it.
        assertEquals(main.resources.getQuantityString(R.plurals.cases_opened_template, opened, opened), header.openedCountText.text.toString())
        assertEquals(coins, main.findViewById<TextView>(R.id.balance_text)!!.text.toString())
    }

    @Test
    fun startSendsToLoginAndGoogleLoginReachesMain() {
        // The Google account is new to the server, which creates the user from its template.
        assertMainShows(enterWithGoogle("g-login"), R.string.user_rank_bronze, 0, "100")
    }

    @Test
    fun facebookLoginReachesMainAsTheKnownUser() {
        val login = signIn({ it.facebookLoginButton }, Activity.RESULT_OK) { LoginManager.loginResult("fb-1", "fb-token") }
        // The Facebook account fb-1 is expected to be a user the server already has, with 3 opened
        // cases and 1000 coins.
        assertMainShows(enterMain(login), R.string.user_rank_bronze, 3, "1000")
    }

    @Test
    fun logOutAsksThenReturnsToLogin() {
        val main = enterWithGoogle("g-logout")
        waitUntil("the user") { header(main).user != null }
        main.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_logout, 0)
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        // The message is formatted with the user's two name parts, "New" and "Player".
        assertEquals(main.getString(R.string.logout_confirmation, "New", "Player"), shadowOf(confirm).message.toString())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the login screen") { shadowOf(main).peekNextStartedActivity() != null }
        val login = followClearingTask(main, LoginActivity::class.java)
        assertFalse(login.isFinishing)
    }

    @Test
    fun cancelledSignInStaysOnLoginWithoutError() {
        val login = signIn({ it.googleLoginButton }, Activity.RESULT_CANCELED) { null }
        // After the cancel, no alert dialog may stay showing; then no activity may have started
        // and login must not be finishing.
        waitUntil("the progress to go") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing != true }
        assertNull(shadowOf(login).peekNextStartedActivity())
        assertFalse(login.isFinishing)
    }

    /** Posts [form] to the stand-in server's [path] as a client holding [token] would; returns the JSON answer. */
    private fun post(path: String, form: String, token: String? = null) =
        (URL(server.baseUrl + path).openConnection() as HttpURLConnection).run {
            // doOutput makes the connection send the form as the request body.
            requestMethod = "POST"; doOutput = true
            token?.let { setRequestProperty("Authorization", "Bearer $it") }
            outputStream.use { it.write(form.toByteArray()) }
            // Reading inputStream sends the request and throws an IOException when the server
            // answers with an error status.
            JsonParser().parse(inputStream.reader().readText()).asJsonObject
        }

    @Test
    fun unauthorizedCallSendsBackToLogin() {
        val main = enterWithGoogle("g-401")
        waitUntil("the user") { header(main).user != null }
        // Another client of the same account logs out, which ends every token the server gave that user.
        val token = post("users/google_login", "id_token=${googleIdToken("g-401", "g-401@example.com")}&device_fingerprint=t")["auth_token"].asString
        post("users/logout", "", token)
        // The transactions screen makes an authenticated call with the first token, which the
        // logout has ended, and the app must answer it by going to the login screen.
        open(main, R.id.nav_transactions, TransactionsFragment::class.java)
        waitUntil("the login screen") { shadowOf(main).peekNextStartedActivity() != null }
        assertFalse(followClearingTask(main, LoginActivity::class.java).isFinishing)
    }

    @Test
    fun requiredUpdateShowsDialogWhoseButtonOpensTheMarket() {
        // Long.MAX_VALUE puts every app version below the stored minimum. commit() writes
        // synchronously, so the values are saved before MainActivity starts.
        RuntimeEnvironment.getApplication().getSharedPreferences(PrefsVersionRepository.PREFS, Context.MODE_PRIVATE).edit()
            .putLong(PrefsVersionRepository.KEY_MIN_VERSION, Long.MAX_VALUE).putString(PrefsVersionRepository.KEY_MESSAGE, "Please update").commit()
        val login = followClearingTask(start(MainActivity::class.java), LoginActivity::class.java)
        waitUntil("the update dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(dialogView()).contains("Please update"))
        button(dialogView(), R.string.force_update_update).performClick()
        val market = shadowOf(login).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, market.action)
        // Either the app-store link or the web link is accepted, each formatted with the package
        // name.
        val links = listOf(R.string.market_app_link_template, R.string.market_web_link_template).map { login.getString(it, login.packageName) }
        assertTrue("${market.data}", market.data.toString() in links)
    }

    @Test
    fun helpOpensTheFeedbackLink() {
        val login = followClearingTask(start(MainActivity::class.java), LoginActivity::class.java)
        button(login.window.decorView, R.string.login_help).performClick()
        val help = shadowOf(login).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, help.action)
        // The help button must open exactly the feedback link string with ACTION_VIEW.
        assertEquals(login.getString(R.string.feedback_link), help.data.toString())
    }
}
