package com.milevex.cases

import android.app.Activity
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.support.design.widget.NavigationView
import android.widget.TextView
import com.cds.dotacases.R
import com.facebook.login.LoginManager
import com.milevex.cases.databinding.NavHeaderMainBinding
import com.milevex.cases.mvp.login.LoginActivity
import com.milevex.cases.mvp.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

class LoginTest : AppTest() {

    private fun header(main: MainActivity) =
        DataBindingUtil.getBinding<NavHeaderMainBinding>(main.findViewById<NavigationView>(R.id.nav_view)!!.getHeaderView(0))!!

    /** Waits for the drawer header (rank, opened cases) and the action bar balance the server's user fills in. */
    private fun assertMainShows(main: MainActivity, rank: Int, opened: Int, coins: String) {
        val header = header(main)
        waitUntil("the header and balance") { header.user != null && main.findViewById<TextView>(R.id.balance_text)?.text?.isNotEmpty() == true }
        assertEquals(main.getString(rank), header.nameText.text.toString())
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
        val login = signIn({ it.steamLoginButton }, Activity.RESULT_OK) { LoginManager.loginResult("fb-1", "fb-token") }
        assertMainShows(enterMain(login), R.string.user_rank_bronze, 3, "1000")
    }

    @Test
    fun logOutAsksThenReturnsToLogin() {
        val main = enterWithGoogle("g-logout")
        waitUntil("the user") { header(main).user != null }
        main.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_logout, 0)
        val confirm = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(main.getString(R.string.logout_confirmation, "New", "Player"), shadowOf(confirm).message.toString())
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the login screen") { shadowOf(main).peekNextStartedActivity() != null }
        val login = followClearingTask(main, LoginActivity::class.java)
        assertFalse(login.isFinishing)
    }

    @Test
    fun cancelledSignInStaysOnLoginWithoutError() {
        val login = signIn({ it.emailLoginButton }, Activity.RESULT_CANCELED) { null }
        waitUntil("the progress to go") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing != true }
        assertNull(shadowOf(login).peekNextStartedActivity())
        assertFalse(login.isFinishing)
    }
}
