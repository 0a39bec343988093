/*
 * Exercises the prizes list and the trade URL screen against the server's JSON state. It seeds
 * players with prizes, sends or retries those prizes from the list, sets a missing trade URL
 * through the helper activity, and checks the URL validation and the paste and clear buttons.
 * Every read and write of the server's state here is synchronized on the server object.
 */
package com.milevex.cases

import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.cds.dotacases.R
import com.google.gson.JsonObject
import com.milevex.cases.databinding.FragmentTradeUrlBinding
import com.milevex.cases.mvp.helper.HelperActivity
import com.milevex.cases.mvp.main.MainActivity
import com.milevex.cases.mvp.prizes.PrizesFragment
import com.milevex.cases.mvp.tradeurl.TradeUrlFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Prizes and the trade URL, from the drawer (and the helper window) against the backend stand-in. */
class PrizesTest : AppTest() {

    /** A valid trade URL of its own for each player (the server refuses one another player uses). */
    private fun validUrl(token: String) = "https://steamcommunity.com/tradeoffer/new/?partner=4294967295&token=$token"

    /** A player on the server, logged in with the Google account [id], with [prizes] (id to order status), newest first. */
    private fun player(id: String, tradeUrl: String?, vararg prizes: Pair<Int, String>): JsonObject = synchronized(server) {
        val users = server.state["users"].asJsonArray
        // The new-user template is deep-copied, so each player gets its own fields and the
        // template itself stays unchanged.
        server.state["new_user"].asJsonObject.deepCopy().apply {
            // Ids continue from the largest one present: with users 1 and 2, the new player gets
            // 3.
            val userId = users.maxOf { it.asJsonObject["id"].asInt } + 1
            addProperty("id", userId)
            // Gson stores a null tradeUrl as JSON null, which the validation test checks at its
            // end.
            addProperty("google_id", googleIdToken(id)); addProperty("trade_url", tradeUrl); addProperty("referral_code", id)
            users.add(this)
            prizes.forEachIndexed { i, (prize, status) ->
                server.state["prizes"].asJsonArray.add(JsonObject().apply {
                    // i / 28 steps back a month and i % 28 steps back a day, so each prize is one
                    // day older than the one before. For example, i = 0 gives month 12 day 28, i =
                    // 27 gives day 1, and i = 28 gives month 11 day 28. Index 0 is therefore the
                    // newest.
                    val opened = "2024-%02d-%02dT10:00:00Z".format(12 - i / 28, 28 - i % 28)
                    addProperty("id", prize); addProperty("user_id", userId); addProperty("price", 2.5); addProperty("name", "Item $prize")
                    addProperty("icon_url", ""); addProperty("created_at", opened); addProperty("opened_at", opened)
                    addProperty("order_status", status); addProperty("status", "opened"); addProperty("expires_at", "2030-01-01T00:00:00Z")
                })
            }
        }
    }

    private fun status(prize: Int) = synchronized(server) {
        // first throws if no prize has this id.
        server.state["prizes"].asJsonArray.map { it.asJsonObject }.first { it["id"].asInt == prize }["order_status"].asString
    }

    private fun setStatus(prize: Int, status: String) = synchronized(server) {
        server.state["prizes"].asJsonArray.map { it.asJsonObject }.first { it["id"].asInt == prize }.addProperty("order_status", status)
    }

    private fun prizesList(main: MainActivity) =
        open(main, R.id.nav_prizes, PrizesFragment::class.java).view!!.findViewById<RecyclerView>(R.id.list_view)!!

    /** Taps the first row and picks Send in the dialog that opens. */
    private fun sendFirst(list: RecyclerView) {
        // Position 0 must be laid out and of view type 0, the type the paging test below counts as
        // prize rows.
        waitUntil("the prize") { list.findViewHolderForAdapterPosition(0) != null && list.adapter!!.getItemViewType(0) == 0 }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Its view is not used here; only the dialog's presence matters before its first item is
        // picked.
        dialogView()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
    }

    /** The trade URL screen's view once it shows the stored URL (which would overwrite anything typed before). */
    private fun tradeUrlView(screen: TradeUrlFragment): View = screen.view!!.also { view ->
        val binding = DataBindingUtil.getBinding<FragmentTradeUrlBinding>(view)!!
        // The wait needs both a view model and no pending bindings. A model that is bound but
        // still has queued values would later write over the field.
        waitUntil("the stored trade URL") { binding.viewModel != null && !binding.hasPendingBindings() }
    }

    /**
     * A row that is not yet laid out yields null, which compares unequal to true.
     */
    private fun firstRowShows(list: RecyclerView, text: Int) =
        list.findViewHolderForAdapterPosition(0)?.itemView?.let { list.context.getString(text) in texts(it) } == true

    @Test
    fun prizesPageNewestFirst() {
        // Thirty accepted prizes, ids 1001 to 1030, with 1001 the newest.
        player("g-prizes", null, *(1001..1030).map { it to "accepted" }.toTypedArray())
        val list = prizesList(loginWithGoogle("g-prizes"))
        // The count must reach at least 25, the first page, possibly plus its footer row.
        waitUntil("the first page") { list.adapter!!.itemCount >= 25 }
        assertEquals("Item 1001", texts(list.findViewHolderForAdapterPosition(0)!!.itemView).first { it.startsWith("Item") })
        assertTrue(firstRowShows(list, R.string.steam_item_accepted))
        waitUntil("the second page") {
            // Scrolling inside the wait keeps asking for pages until all 30 prize rows are
            // present, with the footer left out of the count.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            (0 until list.adapter!!.itemCount).count { list.adapter!!.getItemViewType(it) == 0 } == 30
        }
    }

    @Test
    fun aReservedPrizeIsSentAndItsStatusMoves() {
        player("g-send", validUrl("send"), 2001 to "reserved")
        val list = prizesList(loginWithGoogle("g-send"))
        sendFirst(list)
        // The result dialog must name the sent item.
        waitUntil("the result with the time left to accept") { "Item 2001" in texts(dialogView()).joinToString() }
        waitUntil("the trade accepted") { firstRowShows(list, R.string.steam_item_accepted) }
        // The server's own record must have moved to accepted, not just the row.
        assertEquals("accepted", status(2001))
    }

    @Test
    fun aFailedPrizeIsRetriedThroughTheRetryEndpointAlsoAfterAnError() {
        player("g-retry", validUrl("retry"), 3001 to "user_declined")
        val list = prizesList(loginWithGoogle("g-retry"))
        waitUntil("the declined prize") { firstRowShows(list, R.string.steam_item_user_declined) }
        setStatus(3001, "processing") // the server refuses the first retry
        sendFirst(list)
        // The refused retry must leave the row showing declined while its error dialog is up.
        waitUntil("the error, the row as it was") {
            ShadowAlertDialog.getLatestAlertDialog().isShowing && firstRowShows(list, R.string.steam_item_user_declined)
        }
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        // The status is restored so that the second retry is accepted.
        setStatus(3001, "user_declined")
        sendFirst(list)
        waitUntil("the trade accepted") { firstRowShows(list, R.string.steam_item_accepted) }
    }

    @Test
    fun withNoTradeUrlTheHelperWindowSetsItAndThePrizeIsSent() {
        player("g-helper", null, 4001 to "reserved")
        val main = loginWithGoogle("g-helper")
        sendFirst(prizesList(main))
        waitUntil("the no-trade-URL question") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The positive answer leads on to the helper activity.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitUntil("the helper window") { shadowOf(main).peekNextStartedActivity() != null }
        val helper = follow(main, HelperActivity::class.java)
        waitUntil("the trade URL screen") { helper.supportFragmentManager.findFragmentById(R.id.fragment_container) is TradeUrlFragment }
        val tradeUrl = tradeUrlView(helper.supportFragmentManager.findFragmentById(R.id.fragment_container) as TradeUrlFragment)
        // This token mixes upper and lower case, a digit, a dash and an underscore, and must still
        // pass the check.
        find(tradeUrl, EditText::class.java)!!.setText(validUrl("Zx-9_a"))
        button(tradeUrl, R.string.trade_url_save).performClick()
        waitUntil("the helper window closed") { helper.isFinishing }
        // Once the helper closes, control returns to main with the helper's intent, and the prize
        // that waited for a trade URL must go out.
        finishTo(helper, main, helper.intent)
        waitUntil("the prize sent") { status(4001) == "accepted" }
    }

    @Test
    fun tradeUrlIsCheckedBeforeItIsSent() {
        val user = player("g-checks", null)
        val screen = tradeUrlView(open(loginWithGoogle("g-checks"), R.id.nav_trade_url, TradeUrlFragment::class.java))
        val input = find(screen, EditText::class.java)!!
        val shown = screen.findViewById<ViewGroup>(R.id.tutorial_container)!!
        // Each URL must be refused on the device: a blank one, an empty token, plain http on
        // another host, partner 0, and partner 4294967296, one above the partner the valid URLs
        // use.
        listOf(
            "   " to R.string.error_value_is_empty,
            "https://steamcommunity.com/tradeoffer/new/?partner=12&token=" to R.string.error_invalid_trade_url_format,
            "http://example.com/tradeoffer/new/?partner=12&token=abc" to R.string.error_invalid_trade_url_format,
            "https://steamcommunity.com/tradeoffer/new/?partner=0&token=abc" to R.string.error_invalid_trade_url_format,
            "https://steamcommunity.com/tradeoffer/new/?partner=4294967296&token=abc" to R.string.error_invalid_trade_url_format
        ).forEach { (url, error) ->
            val before = shown.getChildAt(0)
            input.setText(url)
            button(screen, R.string.trade_url_save).performClick()
            // A new first child is required, so even the same error shown twice in a row needs a
            // fresh view for each URL.
            waitUntil("the error for $url") { shown.getChildAt(0) !== before && screen.context.getString(error) in texts(shown) }
        }
        // No save reached the server, so the trade URL is still the JSON null that player()
        // stored.
        assertNull(synchronized(server) { user["trade_url"].takeUnless { it.isJsonNull } })
    }

    @Test
    fun pasteFillsInTheCopiedTradeUrlAndClearEmptiesIt() {
        player("g-paste", null)
        val screen = tradeUrlView(open(loginWithGoogle("g-paste"), R.id.nav_trade_url, TradeUrlFragment::class.java))
        val binding = DataBindingUtil.getBinding<FragmentTradeUrlBinding>(screen)!!
        val clipboard = screen.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText("url", validUrl("copied")))
        binding.pasteButton.performClick()
        waitUntil("the pasted URL") { binding.urlInput.text.toString() == validUrl("copied") }
        // The cancel button is the clear action that empties the field.
        binding.cancelButton.performClick()
        waitUntil("the emptied input") { binding.urlInput.text.isEmpty() }
    }
}
