/*
 * Checks the referral screen opened from the drawer: the stats the server holds, entering a code
 * through the enter-code dialog, and copying the player's own code. openReferral logs in, keeps
 * the newest user's server object in user, and lets a test change that object before the screen
 * loads. The screen and the later checks then read the same object, always under the server lock.
 */
package com.milevex.cases

import android.content.ClipboardManager
import android.content.Context
import android.databinding.DataBindingUtil
import android.support.design.widget.TextInputLayout
import android.view.View
import android.widget.EditText
import com.cds.dotacases.R
import com.google.gson.JsonObject
import com.milevex.cases.databinding.FragmentReferralBinding
import com.milevex.cases.mvp.referral.ReferralFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The referral screen, opened from the drawer against the backend stand-in. */
class ReferralTest : AppTest() {

    /**
     * Set by openReferral; it is the newest user's object in the server's state.
     */
    private lateinit var user: JsonObject

    /** Logs in as a new player, lets [seed] change them on the server, opens the referral screen once its stats show. */
    private fun openReferral(id: String, seed: JsonObject.() -> Unit = {}): FragmentReferralBinding {
        val main = loginWithGoogle(id)
        // The player who just logged in is taken to be the last user in the array. seed runs on
        // that object before the screen asks for its stats.
        user = synchronized(server) { server.state["users"].asJsonArray.last().asJsonObject.apply(seed) }
        val binding = DataBindingUtil.getBinding<FragmentReferralBinding>(open(main, R.id.nav_referral, ReferralFragment::class.java).view!!)!!
        // The invite button stays disabled until the stats arrive.
        waitUntil("the stats") { button(binding.root, R.string.referral_invite).isEnabled }
        return binding
    }

    private fun enterCodeButton(binding: FragmentReferralBinding) = button(binding.root, R.string.referral_enter_code)

    /** Types [code] into the enter-code dialog and applies it; returns the dialog's view. */
    private fun enterCode(binding: FragmentReferralBinding, code: String): View {
        enterCodeButton(binding).performClick()
        val dialog = dialogView()
        find(dialog, EditText::class.java)!!.setText(code)
        button(dialog, R.string.referral_apply).performClick()
        return dialog
    }

    /**
     * A flag that is missing counts as false.
     */
    private fun serverFlag(name: String) = synchronized(server) { user[name]?.asBoolean == true }

    @Test
    fun showsTheServersStats() {
        // Seven opened cases must show both as the plural text and as the progress bar's value.
        val binding = openReferral("g-ref-stats") { this["rank_data"].asJsonObject.addProperty("opened_cases", 7) }
        val opened = binding.root.resources.getQuantityString(R.plurals.cases_opened_template, 7, 7)
        // If the plural text is missing, the failure message lists every text on the screen.
        assertTrue(texts(binding.root).toString(), opened in texts(binding.root))
        assertEquals(7, binding.progressBar.progress)
    }

    @Test
    fun aValidCodeActivatesOnceAndTheButtonHides() {
        val binding = openReferral("g-ref-code")
        enterCode(binding, "FRIEND2")
        waitUntil("the button hidden") { enterCodeButton(binding).visibility == View.GONE }
        assertTrue(serverFlag("code_activated"))
        // This is the 10000 starting balance plus 1000 credited for the code.
        assertEquals(10000L + 1000L, synchronized(server) { user["user_balance"].asLong })
    }

    @Test
    fun aBlankCodeShowsTheEmptyValueErrorAndSendsNothing() {
        val binding = openReferral("g-ref-blank")
        // Three spaces count as a blank code.
        val layout = find(enterCode(binding, "   "), TextInputLayout::class.java)!!
        waitUntil("the error") { layout.error == binding.root.context.getString(R.string.error_value_is_empty) }
        // The code never reached the server, and the button stays visible for another try.
        assertFalse(serverFlag("code_activated"))
        assertEquals(View.VISIBLE, enterCodeButton(binding).visibility)
    }

    @Test
    fun copyPutsTheCodeOnTheClipboard() {
        val binding = openReferral("g-ref-copy")
        button(binding.root, R.string.referral_invite).performClick()
        button(dialogView(), R.string.referral_copy).performClick()
        val clipboard = binding.root.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard must hold this player's code exactly as the server stores it.
        waitUntil("the code copied") { clipboard.primaryClip?.getItemAt(0)?.text?.toString() == synchronized(server) { user["referral_code"].asString } }
    }
}
