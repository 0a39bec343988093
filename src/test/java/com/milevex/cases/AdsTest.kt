/*
 * Drives the ad flows through the real app. Each test logs in with its own Google account through
 * AppTest, so the server creates a separate user, then reaches the earning screen or a case
 * roulette and triggers the offer wall or a rewarded video. Progress is read from Appodeal.shown
 * and Requester.sent, which grow as ads are shown and requests are sent, and from the server's
 * JSON state. That state is read under synchronized(server) because the server changes it on its
 * own threads. Some tests edit server.state["new_user"] before logging in, which shapes the user
 * the server then creates.
 */
package com.milevex.cases

import android.app.Activity
import android.content.DialogInterface
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.design.widget.NavigationView
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.appodeal.ads.Appodeal
import com.cds.dotacases.R
import com.fyber.requesters.Requester
import com.milevex.cases.databinding.FragmentAdsItemBinding
import com.milevex.cases.databinding.RoulettePlayBinding
import com.milevex.cases.mvp.ads.AdsFragment
import com.milevex.cases.mvp.base.result.NavigationRouter.Screen
import com.milevex.cases.mvp.main.MainActivity
import com.milevex.cases.mvp.play.roulette.RoulettePlayFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import ru.terrakok.cicerone.commands.Forward

/** Ads through the Fyber and Appodeal adapters and their stand-ins. */
class AdsTest : AppTest() {

    /**
     * Callers query this again each time because navigation replaces the fragment in the
     * container.
     */
    private fun current(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.fragment_container)

    /** Logs in as [account] and opens the roulette of the first case type, once its video has loaded. */
    private fun openRoulette(account: String): Pair<MainActivity, RoulettePlayBinding> {
        val main = enterWithGoogle(account)
        main.onNavigationItemSelected(main.findViewById<NavigationView>(R.id.nav_view)!!.menu.findItem(R.id.nav_play))
        // The first row fills in only after the case types arrive from the server, so clicking
        // earlier would find no child to click.
        waitUntil("the case types") { current(main)?.view?.findViewById<RecyclerView>(R.id.list_view)?.getChildAt(0)?.let { "Classic case" in texts(it) } == true }
        current(main)!!.view!!.findViewById<RecyclerView>(R.id.list_view)!!.getChildAt(0).performClick()
        waitUntil("the roulette") { current(main) is RoulettePlayFragment }
        val roulette = DataBindingUtil.getBinding<RoulettePlayBinding>(current(main)!!.view!!)!!
        // An enabled skip button is the test's sign that the rewarded video has loaded, so callers
        // always start from a ready ad.
        waitUntil("the video loaded") { roulette.skipButton.isEnabled }
        return main to roulette
    }

    /**
     * Returns null while the toolbar has no balance view yet, so waits compare it with == instead
     * of failing.
     */
    private fun balance(main: MainActivity) = main.findViewById<TextView>(R.id.balance_text)?.text?.toString()

    /** New users start under the daily video limit (another test raises it). */
    private fun underTheVideoLimit() = server.state["new_user"].asJsonObject.addProperty("videos_watched", 0)

    @Test
    fun earningScreenListsTheUnitsAndShowsTheTappedOne() {
        val main = enterWithGoogle("ads-user")
        // Applies a Forward command straight to the navigator, which reaches the earning screen
        // without going through a drawer item.
        main.navigator.applyCommand(Forward(Screen.EARNING.name, null))
        waitUntil("the earning screen") { current(main) is AdsFragment }
        val list = current(main)!!.view!!.findViewById<RecyclerView>(R.id.list_view)!!
        // Rebuilds the list on every call because rows are recycled and rebound. Children whose
        // binding is not a FragmentAdsItemBinding are dropped.
        fun units() = (0 until list.childCount).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(list.getChildAt(it)) as? FragmentAdsItemBinding }
        // A unit's title turns enabled once its ad is ready, so both units must be ready before
        // one is tapped.
        waitUntil("both units available") { units().size == 2 && units().all { it.title.isEnabled } }
        assertEquals(listOf("Offer wall", "Watch a video"), units().map { it.title.text.toString() })

        units()[0].root.performClick()
        // The offer wall opens as an activity for result. Popping it here also lets the test
        // answer it below.
        val offerWall = shadowOf(main).nextStartedActivityForResult
        assertEquals(Requester.ACTION_SHOW_AD, offerWall.intent.action)
        assertEquals("OFFER_WALL", offerWall.intent.getStringExtra("ad_format"))
        // After RESULT_OK, the first unit is disabled until a new offer wall loads. Waiting for it
        // to be enabled again shows the screen asked for another one.
        shadowOf(main).receiveResult(offerWall.intent, Activity.RESULT_OK, null)
        waitUntil("the offer wall loaded again") { units()[0].title.isEnabled }
    }

    @Test
    fun rewardedVideoPastTheDailyLimitAsksFirstThenPlays() {
        // With 3 watched out of a limit of 3, the new user is already at the limit, so the next
        // video goes past it.
        server.state["new_user"].asJsonObject.apply { addProperty("videos_limit", 3); addProperty("videos_watched", 3) }
        val (_, roulette) = openRoulette("video-watcher")

        // The count is taken before the click, so the equality after the click shows the prompt
        // appears before anything plays.
        val shown = Appodeal.shown.size
        roulette.skipButton.performClick()
        val prompt = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(prompt.isShowing)
        assertEquals(shown, Appodeal.shown.size)
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Accepting the prompt plays exactly one video, one more than the count before. The button
        // is enabled again only once the next video has loaded.
        waitUntil("the video played and the next one loaded") { Appodeal.shown.size == shown + 1 && roulette.skipButton.isEnabled }
    }

    @Test
    fun rewardedVideoWatchedToTheEndReloadsTheBalance() {
        underTheVideoLimit()
        val (main, roulette) = openRoulette("video-earner")
        // A new Google user starts with 100 coins, as LoginTest also expects.
        waitUntil("the balance") { balance(main) == "100" }
        val shown = Appodeal.shown.size
        roulette.skipButton.performClick()
        // The video plays in the SDK's own screen, over the app; the ad network's reward reaches the server.
        val user = server.state["users"].asJsonArray.last().asJsonObject
        // Backgrounding the activity mirrors the SDK's screen covering the app while the video
        // plays.
        background(main)
        waitUntil("the video played to its end and counted") {
            Appodeal.shown.size == shown + 1 && roulette.skipButton.isEnabled && synchronized(server) { user["videos_watched"].asInt } == 1
        }
        foreground(main)
        // The balance is only checked after returning to the foreground. It should go from 100 to
        // 125, so the reward is 25 coins.
        waitUntil("the new balance") { balance(main) == "125" }
    }

    @Test
    fun offerWallClaimedAfterTheBackgroundGetsItsResult() {
        val (main, roulette) = openRoulette("wall-claimer")
        // Going to the background and back first means the claim is made from a resumed activity.
        // The result must still be handled.
        background(main)
        foreground(main)
        waitUntil("the offer wall loaded") { roulette.claimButton.isEnabled }
        // A higher count after the claim shows that a new offer-wall request went out.
        val requests = Requester.sent.size
        roulette.claimButton.performClick()
        val offerWall = shadowOf(main).nextStartedActivityForResult
        shadowOf(main).receiveResult(offerWall.intent, Activity.RESULT_OK, null)
        waitUntil("the offer wall loaded again") { Requester.sent.size > requests && roulette.freePlayState!!.isAvailable }
    }
}
