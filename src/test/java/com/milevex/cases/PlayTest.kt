package com.milevex.cases

import android.app.AlertDialog
import android.databinding.DataBindingUtil
import android.os.Looper
import android.support.design.widget.NavigationView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.cds.dotacases.R
import com.milevex.cases.databinding.FragmentBasePlayInsufficientFundsDialogBinding
import com.milevex.cases.databinding.RoulettePlayBinding
import com.milevex.cases.databinding.RoulettePlayPrizeDialogBinding
import com.milevex.cases.mvp.casetypes.CaseTypesFragment
import com.milevex.cases.mvp.main.MainActivity
import com.milevex.cases.mvp.play.roulette.RoulettePlayFragment
import com.milevex.cases.mvp.store.StoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

class PlayTest : AppTest() {

    private fun current(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /** Logs in as a new user (or stays in [main]), picks PLAY in the drawer, then the case type card named [name]; returns the loaded roulette screen. */
    private fun openCaseType(account: String, name: String, main: MainActivity = enterWithGoogle(account)): Pair<MainActivity, RoulettePlayBinding> {
        main.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_play, 0)
        var card: View? = null
        waitUntil("the case types") {
            val list = (current(main) as? CaseTypesFragment)?.view?.findViewById<RecyclerView>(R.id.list_view)
            card = (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }
                .firstOrNull { c -> ArrayList<View>().also { c.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
            card != null
        }
        card!!.performClick()
        waitUntil("the roulette screen") { (current(main) as? RoulettePlayFragment)?.view != null }
        val play = DataBindingUtil.getBinding<RoulettePlayBinding>(current(main)!!.view!!)!!
        waitUntil("the case content") { play.status?.id != -1 }
        return main to play
    }

    /** Taps play and runs the main looper, clock moving (the wheel spins), until a new dialog shows. */
    private fun play(play: RoulettePlayBinding): AlertDialog {
        val before = ShadowAlertDialog.getLatestAlertDialog()
        play.playButton.performClick()
        val end = System.currentTimeMillis() + 10_000
        while (ShadowAlertDialog.getLatestAlertDialog() === before && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return ShadowAlertDialog.getLatestAlertDialog().takeIf { it !== before && it.isShowing } ?: error("no dialog after play")
    }

    private fun newestUser() = server.state["users"].asJsonArray.last().asJsonObject

    @Test
    fun openingACaseChargesItsPriceAndShowsThePrizeTheServerChose() {
        val (main, roulette) = openCaseType("g-open", "Gold case")
        val dialog = play(roulette)
        // The gold case costs 5000 cents of the new user's 10000 and holds one item, which the server records as the prize.
        assertEquals(5000, newestUser()["user_balance"].asInt)
        val prize = server.state["prizes"].asJsonArray.last().asJsonObject
        assertEquals(newestUser()["id"], prize["user_id"])
        assertEquals(prize["name"].asString, DataBindingUtil.findBinding<RoulettePlayPrizeDialogBinding>(shadowOf(dialog).view)!!.subtitleLabel.text.toString())
        waitUntil("the new balance") { main.findViewById<TextView>(R.id.balance_text)!!.text.toString() == "50" }
    }

    @Test
    fun tooFewCoinsShowsTheInsufficientFundsDialog() {
        val (main, roulette) = openCaseType("g-poor", "Gold case")
        newestUser().addProperty("user_balance", 1000)
        val dialog = play(roulette)
        assertEquals(1000, newestUser()["user_balance"].asInt)
        // Buy, one of the dialog's ways to coins, closes it and opens the store.
        DataBindingUtil.findBinding<FragmentBasePlayInsufficientFundsDialogBinding>(shadowOf(dialog).view)!!.buyButton.performClick()
        waitUntil("the store") { current(main) is StoreFragment }
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aCaseTypePickedWhileAnotherIsOnTheBackStackOpensAtItsOwnPrice() {
        val (main, _) = openCaseType("g-two", "Classic case")
        val (_, gold) = openCaseType("g-two", "Gold case", main)
        play(gold)
        assertEquals(5000, newestUser()["user_balance"].asInt)
    }
}
