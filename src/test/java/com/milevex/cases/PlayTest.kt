/*
 * Plays cases end to end through the main screen. It picks a case type in the drawer's play
 * section, presses play, and checks both what the server recorded (balance, prize, transactions)
 * and what the app shows. play() drives Robolectric's main looper with a moving clock while real
 * time passes, so the animations finish and network replies land; it returns the next alert
 * dialog. The thimble tests bind an AppConfiguration with the THIMBLE play type in the root scope
 * before logging in, so the case type opens on the thimble screen instead of the roulette one.
 */
package com.milevex.cases

import android.app.AlertDialog
import android.databinding.DataBindingUtil
import android.os.Looper
import android.support.design.widget.NavigationView
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.cds.dotacases.R
import com.milevex.cases.config.AppConfiguration
import com.milevex.cases.config.AppConfigurationImpl
import com.milevex.cases.databinding.FragmentBasePlayInsufficientFundsDialogBinding
import com.milevex.cases.databinding.RoulettePlayBinding
import com.milevex.cases.databinding.RoulettePlayPrizeDialogBinding
import com.milevex.cases.databinding.ThimblePlayBinding
import com.milevex.cases.di.scopes.RootScope
import com.milevex.cases.mvp.casetypes.CaseTypesFragment
import com.milevex.cases.mvp.main.MainActivity
import com.milevex.cases.mvp.play.roulette.RoulettePlayFragment
import com.milevex.cases.mvp.play.thimble.ThimblePlayFragment
import com.milevex.cases.mvp.store.StoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import toothpick.Toothpick
import toothpick.config.Module
import java.time.Duration

class PlayTest : AppTest() {

    private fun current(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /** Picks PLAY in [main]'s drawer, then the case type card named [name]. */
    private fun pickCaseType(main: MainActivity, name: String) {
        main.findViewById<NavigationView>(R.id.nav_view)!!.menu.performIdentifierAction(R.id.nav_play, 0)
        var card: View? = null
        waitUntil("the case types") {
            val list = (current(main) as? CaseTypesFragment)?.view?.findViewById<RecyclerView>(R.id.list_view)
            // Only the laid-out children are scanned, for a card holding a view with the name's
            // text. The card is kept outside the lambda because the predicate itself must return a
            // Boolean.
            card = (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }
                .firstOrNull { c -> ArrayList<View>().also { c.findViewsWithText(it, name, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty() }
            card != null
        }
        card!!.performClick()
    }

    /** Logs in as a new user (or stays in [main]), picks the case type named [name]; returns the loaded roulette screen. */
    private fun openCaseType(account: String, name: String, main: MainActivity = enterWithGoogle(account)): Pair<MainActivity, RoulettePlayBinding> {
        // When main is left out, the default logs a new user in. Passing an existing main keeps
        // that user and stacks the new screen over the previous one.
        pickCaseType(main, name)
        waitUntil("the roulette screen") { (current(main) as? RoulettePlayFragment)?.view != null }
        val play = DataBindingUtil.getBinding<RoulettePlayBinding>(current(main)!!.view!!)!!
        // A null status also ends the wait; it holds only while the bound status has id -1.
        waitUntil("the case content") { play.status?.id != -1 }
        return main to play
    }

    /** Taps [button] and runs the main looper, clock moving (the wheel spins, the cups shuffle), doing [step] each time, until a new dialog shows. */
    private fun play(button: View, step: () -> Unit = {}): AlertDialog {
        // The dialogs are compared by identity, so only a dialog created after the click ends the
        // loop.
        val before = ShadowAlertDialog.getLatestAlertDialog()
        button.performClick()
        // Ten seconds of wall time bound the loop; if no dialog appears by then, the last line
        // fails with an error.
        val end = System.currentTimeMillis() + 10_000
        while (ShadowAlertDialog.getLatestAlertDialog() === before && System.currentTimeMillis() < end) {
            step()
            // Each pass moves the shadowed main looper's clock on by 100 ms. The short real sleep
            // gives other threads time to deliver replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // A dialog that appeared but is no longer showing counts as no dialog.
        return ShadowAlertDialog.getLatestAlertDialog().takeIf { it !== before && it.isShowing } ?: error("no dialog after play")
    }

    private fun newestUser() = server.state["users"].asJsonArray.last().asJsonObject

    @Test
    fun openingACaseChargesItsPriceAndShowsThePrizeTheServerChose() {
        val (main, roulette) = openCaseType("g-open", "Gold case")
        val dialog = play(roulette.playButton)
        // The gold case costs 5000 cents of the new user's 10000 and holds one item, which the server records as the prize.
        assertEquals(5000, newestUser()["user_balance"].asInt)
        val prize = server.state["prizes"].asJsonArray.last().asJsonObject
        assertEquals(newestUser()["id"], prize["user_id"])
        assertEquals(prize["name"].asString, DataBindingUtil.findBinding<RoulettePlayPrizeDialogBinding>(shadowOf(dialog).view)!!.subtitleLabel.text.toString())
        // A server balance of 5000 shows as 50 on the label, one hundredth of the stored value.
        waitUntil("the new balance") { main.findViewById<TextView>(R.id.balance_text)!!.text.toString() == "50" }
    }

    @Test
    fun tooFewCoinsShowsTheInsufficientFundsDialog() {
        val (main, roulette) = openCaseType("g-poor", "Gold case")
        // The balance is set on the server after login, below the gold case's price of 5000, so
        // the play must be refused.
        newestUser().addProperty("user_balance", 1000)
        val dialog = play(roulette.playButton)
        // The refused play charges nothing.
        assertEquals(1000, newestUser()["user_balance"].asInt)
        // Buy, one of the dialog's ways to coins, closes it and opens the store.
        DataBindingUtil.findBinding<FragmentBasePlayInsufficientFundsDialogBinding>(shadowOf(dialog).view)!!.buyButton.performClick()
        waitUntil("the store") { current(main) is StoreFragment }
        assertFalse(dialog.isShowing)
    }

    @Test
    fun aCaseTypePickedWhileAnotherIsOnTheBackStackOpensAtItsOwnPrice() {
        val (main, _) = openCaseType("g-two", "Classic case")
        // Gold case opens over Classic case in the same activity. The play must charge Gold's
        // 5000, leaving 5000. Charging Classic's 500 would leave 9500.
        val (_, gold) = openCaseType("g-two", "Gold case", main)
        play(gold.playButton)
        assertEquals(5000, newestUser()["user_balance"].asInt)
    }

    /** Logs in as [account] with the app's own configuration, but for thimble play (AppTest resets the scopes), and picks [name]. */
    private fun openThimble(account: String, name: String): ThimblePlayBinding {
        // This is installed before enterWithGoogle, so the app built afterwards reads the THIMBLE
        // play type. Every other member delegates to the app's own configuration.
        Toothpick.openScope(RootScope::class.java).installTestModules(object : Module() { init {
            bind(AppConfiguration::class.java).toInstance(object : AppConfiguration by AppConfigurationImpl() {
                override val playType = AppConfiguration.PlayType.THIMBLE
            })
        } })
        val main = enterWithGoogle(account)
        pickCaseType(main, name)
        waitUntil("the thimble screen") { (current(main) as? ThimblePlayFragment)?.view != null }
        // The binding type is inferred from the function's return type.
        return DataBindingUtil.getBinding(current(main)!!.view!!)!!
    }

    @Test
    fun withThimblePlayACaseOpensOnTheThimbleScreen() {
        val thimble = openThimble("g-thimble", "Classic case")
        waitUntil("the case's items") { texts(thimble.caseGridView).containsAll(listOf("Iron Blade", "Arcana Mantle")) }
        // The won item is shown through Picasso, which refuses the seed's blank icon paths.
        server.state["cases"].asJsonObject["classic"].asJsonObject["items"].asJsonArray.forEach { it.asJsonObject.addProperty("icon_url", server.baseUrl + "item.png") }
        // Once the cups are shuffled and spread, a tap on one opens the case.
        play(thimble.playButton) { thimble.caseGridView.getChildAt(0).performClick() }
        // Only the new user's transactions count; entries that belong to other users in the seeded
        // state are skipped.
        val charged = server.state["transactions"].asJsonArray.map { it.asJsonObject }.filter { it["user_id"] == newestUser()["id"] }
        // Amounts of zero or more are dropped, so exactly one debit of 500 shows the tap opened
        // the case once.
        assertEquals(listOf(-500L), charged.map { it["amount"].asLong }.filter { it < 0 })
    }

    @Test
    fun withThimblePlayACaseOfOneItemWithoutAnIconOpensToo() {
        val thimble = openThimble("g-thimble-one", "Gold case")
        // The gold case holds a single item, and unlike the classic case above it is given no icon
        // URL.
        waitUntil("the case's item") { "Golden Courier" in texts(thimble.caseGridView) }
        play(thimble.playButton) { thimble.caseGridView.getChildAt(0).performClick() }
        // This is the 10000 starting balance less the gold case's 5000.
        assertEquals(5000, newestUser()["user_balance"].asInt)
    }
}
