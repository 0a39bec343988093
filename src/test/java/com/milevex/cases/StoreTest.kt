/*
 * Drives the store screen through MainActivity and checks what reaches the shared server state.
 * Each test enters through enterWithGoogle under its own name, and most then open the store and
 * wait for its six pack cards. The helpers read results back: pack finds a card by the sku in its
 * binding, balance parses the shown balance, purchases counts purchase transactions for a sku, and
 * events lists analytics event actions. A click is paid only if IabHelper.payNextPurchase ran
 * first. Tests that edit the seeded server JSON put it back so later sign-ins see the usual data.
 */
package com.milevex.cases

import android.app.AlarmManager
import android.content.Context
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.support.design.widget.NavigationView
import android.view.View
import android.widget.TextView
import com.cds.dotacases.R
import com.dravalin.iab.billing.IabHelper
import com.dravalin.share.api.exceptions.server.ServerException
import com.dravalin.share.iab.purchase.PurchaseManager
import com.fyber.requesters.Requester
import com.google.android.gms.analytics.GoogleAnalytics
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.milevex.cases.databinding.FragmentStoreBinding
import com.milevex.cases.databinding.FragmentStoreItemBinding
import com.milevex.cases.databinding.ReportDialogBinding
import com.milevex.cases.di.scopes.RootScope
import com.milevex.cases.mvp.main.MainActivity
import com.milevex.cases.mvp.store.StoreFragment
import com.milevex.cases.mvp.store_discount.StoreDiscountDialogFragment
import com.milevex.cases.services.ValidateService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import toothpick.Toothpick

/** The store, from the drawer's earning item, against the billing stand-in and the server stand-in. */
class StoreTest : AppTest() {

    private lateinit var main: MainActivity
    private lateinit var store: FragmentStoreBinding

    private fun openStore() {
        main = enterWithGoogle("store-buyer")
        // Calls the activity's drawer handler with the earning menu item instead of tapping the
        // drawer, and that brings up StoreFragment.
        main.onNavigationItemSelected(main.findViewById<NavigationView>(R.id.nav_view)!!.menu.findItem(R.id.nav_earning))
        waitUntil("the store") { main.supportFragmentManager.findFragmentById(R.id.fragment_container) is StoreFragment }
        // Takes the binding from the fragment's root view, so it is the one StoreFragment
        // inflated; each !! fails the test if the fragment or its view is missing.
        store = DataBindingUtil.getBinding(main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.view!!)!!
        // Both counts are needed: the adapter can hold six items before the list has laid out six
        // child views, and pack searches only laid-out children.
        waitUntil("the packs") { store.itemsList.adapter!!.itemCount == 6 && store.itemsList.childCount == 6 }
    }

    /** The store card of the pack [sku]. */
    private fun pack(sku: String): View = (0 until store.itemsList.childCount).map { store.itemsList.getChildAt(it) }
        .first { DataBindingUtil.getBinding<FragmentStoreItemBinding>(it)!!.item!!.item.id == sku }

    /**
     * Null until the view exists and its text parses as a number, which is why tests wait for a
     * non-null value; text 12.5 gives 12.5f.
     */
    private fun balance() = main.findViewById<TextView>(R.id.balance_text)?.text?.toString()?.toFloatOrNull()

    /**
     * Counts transactions whose localized_comment is Purchase, a space and the sku, as in Purchase
     * second_gocases_coins_pack.
     */
    private fun purchases(sku: String) = server.state["transactions"].asJsonArray.count { it.asJsonObject["localized_comment"].asString == "Purchase $sku" }

    /**
     * Collects the &ea (event action) value of every hit every tracker has sent, so it grows
     * across the test and callers compare only what follows a saved size.
     */
    private fun events() = GoogleAnalytics.getInstance(main).trackers.flatMap { it.sentHits }.mapNotNull { it["&ea"] }

    @Test
    fun unpaidPurchaseLeavesThePackOffered() {
        openStore()
        // Events sent while entering and opening the store are skipped later by dropping this
        // many.
        val tracked = events().size
        assertTrue(pack("first_gocases_coins_pack").isClickable)
        // No token was set with payNextPurchase, so the billing flow ends as cancelled.
        pack("first_gocases_coins_pack").performClick()
        waitUntil("the purchase to end") { events().drop(tracked).contains("inapp_cancel") }
        waitUntil("the pack offered again") { pack("first_gocases_coins_pack").isClickable }
        // Exactly these two actions in this order, so any extra event after the click fails the
        // test.
        assertEquals(listOf("inapp_start", "inapp_cancel"), events().drop(tracked))
        assertEquals(0, purchases("first_gocases_coins_pack"))
    }

    @Test
    fun aPackNoLongerOfferedStaysClickableWhileItsSaleIsOffered() {
        openStore()
        val card = DataBindingUtil.getBinding<FragmentStoreItemBinding>(pack("first_gocases_coins_pack"))!!
        val base = card.item!!.item
        card.item = card.item!!.copy(item = base.copy(isAvailable = false), discount = base.copy(id = "first_gocases_coins_pack_sale"))
        // Without this the new item would only be bound on a later frame, and isClickable would
        // still reflect the old item.
        card.executePendingBindings()
        assertTrue(card.root.isClickable)
    }

    @Test
    fun watchAdButtonShowsTheOfferWall() {
        openStore()
        // Waits for the button to be enabled as the sign that the offer wall is ready.
        waitUntil("the offer wall loaded") { store.watchAdButton.isEnabled }
        store.watchAdButton.performClick()
        // Robolectric records the activity started for a result, and its action shows that Fyber's
        // show-ad request was launched.
        assertEquals(Requester.ACTION_SHOW_AD, shadowOf(main).nextStartedActivityForResult.intent.action)
    }

    @Test
    fun paidPurchaseIsValidatedAndTheBalanceRises() {
        openStore()
        waitUntil("the balance") { balance() != null }
        val before = balance()!!
        // Only the next purchase flow is paid, because starting a flow clears the token.
        IabHelper.payNextPurchase("paid-token")
        pack("second_gocases_coins_pack").performClick()
        // A purchase that is charged but never credited by the server makes this wait fail.
        waitUntil("the server to credit the purchase") { purchases("second_gocases_coins_pack") == 1 }
        // Consumed, the pack is offered again; the balance reloads when the player comes back to the app.
        waitUntil("the pack offered again") { pack("second_gocases_coins_pack").isClickable }
        background(main)
        foreground(main)
        // The test expects this pack to add exactly 250 to the shown balance, so a balance of 100
        // must become 350.
        waitUntil("the balance to rise") { balance() == before + 250 }
    }

    @Test
    fun madeUpPurchaseTokenIsRefused() {
        // The store is not opened, because validation is called directly on the PurchaseManager
        // from the root Toothpick scope.
        main = enterWithGoogle("token-maker")
        val validator = Toothpick.openScopes(RootScope::class.java).getInstance(PurchaseManager::class.java)
        val refused = validator.validatePurchase("first_gocases_coins_pack", "made-up-token").blockingGet()
        // The value that blockingGet returns is cast, so the refusal is expected as the returned
        // value and carries the server's invalid_purchase code.
        assertEquals("invalid_purchase", (refused as ServerException).code)
        assertEquals(0, purchases("first_gocases_coins_pack"))
    }

    @Test
    fun purchaseWhoseValidationFailedIsValidatedByValidateServiceOnItsNextRun() {
        openStore()
        val prices = server.state["store"].asJsonObject
        // Taking the sku out of the store prices makes the server refuse its validation while the
        // billing side still pays the purchase.
        val price = prices.remove("third_gocases_coins_pack")
        val alarms = shadowOf(main.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // Gives the ValidateService intent saved in any alarm scheduled on the shadow
        // AlarmManager, or null when there is none.
        fun validation() = alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent }
            .firstOrNull { it.component!!.className == ValidateService::class.java.name }
        assertNull("nothing waits for validation", validation())
        IabHelper.payNextPurchase("retry-token")
        pack("third_gocases_coins_pack").performClick()
        waitUntil("the validation service scheduled") { validation() != null }
        // While the purchase is unvalidated, its card is not offered for sale.
        assertFalse(pack("third_gocases_coins_pack").isClickable)
        assertEquals(0, purchases("third_gocases_coins_pack"))

        // The price goes back before the service runs, so this second validation succeeds.
        prices.add("third_gocases_coins_pack", price)
        // Builds the service with the intent saved in the alarm, creates it, and runs
        // onStartCommand with start id 1.
        Robolectric.buildService(ValidateService::class.java, validation()).create().startCommand(0, 1)
        waitUntil("the server to credit the purchase") { purchases("third_gocases_coins_pack") == 1 }
    }

    @Test
    fun reportReachesTheServer() {
        openStore()
        store.reportButton.performClick()
        waitUntil("the report dialog") { ShadowAlertDialog.getLatestAlertDialog() != null }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Only the message is typed; the test expects the title Billing trouble to come from the
        // store screen.
        DataBindingUtil.getBinding<ReportDialogBinding>(shadowOf(dialog).view)!!.messageText.setText("My coins did not come")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the report") { server.feedback.isNotEmpty() }
        val report = server.feedback.single()
        assertEquals(listOf("Billing trouble", "My coins did not come"), listOf(report["title"], report["body"]))
        // Only the LOCAL TIME prefix of the data field is checked, since the rest depends on the
        // moment.
        assertTrue(report["data"]!!.startsWith("LOCAL TIME: "))
    }

    @Test
    fun discountPopupOpensOverTheMainScreenAndItsButtonOpensTheStoreWithTheSalePacks() {
        val template = server.state["new_user"].asJsonObject
        // Adds discount_info to the new_user template, so the account made at this sign-in gets a
        // discount.
        template.add("discount_info", JsonParser().parse("""{"minutes_available": 30, "reshow_again_hours": 1, "show_after_start_sec": 1}"""))
        // The finally block removes the block whether sign-in succeeds or throws, so later
        // accounts get no discount.
        main = try { enterWithGoogle("discount-buyer") } finally { template.remove("discount_info") }
        // The safe cast gives null until a StoreDiscountDialogFragment is added under the tag
        // dialog.
        fun popup() = main.supportFragmentManager.findFragmentByTag("dialog") as? StoreDiscountDialogFragment
        waitUntil("the popup") { popup()?.dialog?.isShowing == true }
        // Finds the button by its label text among the dialog window's views.
        button(popup()!!.dialog!!.window!!.decorView, R.string.store_discount_open_store).performClick()
        waitUntil("the store") { main.supportFragmentManager.findFragmentById(R.id.fragment_container) is StoreFragment }
        store = DataBindingUtil.getBinding(main.supportFragmentManager.findFragmentById(R.id.fragment_container)!!.view!!)!!
        // Unlike openStore, this waits only for six child views.
        waitUntil("the packs") { store.itemsList.childCount == 6 }
        // The first pack's card is expected to carry the sale item as its discount.
        assertEquals("first_gocases_coins_pack_sale", DataBindingUtil.getBinding<FragmentStoreItemBinding>(pack("first_gocases_coins_pack"))!!.item!!.discount?.id)
    }
}
