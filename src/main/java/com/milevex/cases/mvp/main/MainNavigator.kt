/*
 * Turns navigation commands into fragment transactions inside one activity container, and rewrites
 * forward commands before they run. A Forward is dropped if it targets the screen already shown,
 * or DEFAULT_OPTIONAL while a fragment is present. A Forward to a default or play key is remapped
 * by the configuration flags and sent through again. The store-discount screen opens as a tracked
 * dialog, and every other command goes to the base navigator. Each fragment stores its screen key
 * and navigation data in its arguments bundle, which is what the duplicate check later reads.
 */
package com.milevex.cases.mvp.main

import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import com.dravalin.share.api.analytics.Tracker
import com.milevex.cases.config.AppConfiguration
import com.milevex.cases.mvp.ads.AdsFragment
import com.milevex.cases.mvp.base.NavigationData
import com.milevex.cases.mvp.base.result.ActivityNavigator
import com.milevex.cases.mvp.base.result.NavigationRouter.Screen
import com.milevex.cases.mvp.base.result.commands.HelperActivityCommand
import com.milevex.cases.mvp.casetypes.CaseTypesFragment
import com.milevex.cases.mvp.feeds.FeedsFragment
import com.milevex.cases.mvp.helper.HelperActivity
import com.milevex.cases.mvp.play.pot.PotPlayFragment
import com.milevex.cases.mvp.play.roulette.RoulettePlayFragment
import com.milevex.cases.mvp.play.thimble.ThimblePlayFragment
import com.milevex.cases.mvp.prizes.PrizesFragment
import com.milevex.cases.mvp.puzzles.PuzzlesFragment
import com.milevex.cases.mvp.referral.ReferralFragment
import com.milevex.cases.mvp.store.StoreFragment
import com.milevex.cases.mvp.store_discount.StoreDiscountDialogFragment
import com.milevex.cases.mvp.top.TopFragment
import com.milevex.cases.mvp.tradeurl.TradeUrlFragment
import com.milevex.cases.mvp.transactions.TransactionsFragment
import ru.terrakok.cicerone.commands.Back
import ru.terrakok.cicerone.commands.Command
import ru.terrakok.cicerone.commands.Forward

class MainNavigator(
        private val activity: AppCompatActivity,
        private val containerId: Int,
        private val config: AppConfiguration,
        private val tracker: Tracker
) : ActivityNavigator(activity, containerId, tracker) {

    companion object

    private fun currentFragment(): Fragment? = activity.supportFragmentManager.findFragmentById(containerId)

    override fun applyCommand(command: Command) {
        // Compares with the key that setScreenKey wrote into the shown fragment's arguments, so
        // asking for the screen already on display does nothing.
        if (command is Forward && currentFragment()?.getScreenKey() == command.screenKey) return
        // DEFAULT_OPTIONAL only takes effect when the container is still empty, so it never
        // replaces a screen the user is on.
        if (command is Forward && isScreen(command.screenKey, Screen.DEFAULT_OPTIONAL) && currentFragment() != null) return

        if (command is Forward) {
            // Example: DEFAULT with feeds off and case types on resolves to CASE_TYPES, and
            // Forward("CASE_TYPES") is applied instead. The recursion ends because a resolved key
            // never changes again, and the recursive call re-runs the duplicate checks on the new
            // key.
            val destinationKey = resolveScreenKey(command.screenKey)
            if (destinationKey != command.screenKey) {
                val destination = Forward(destinationKey, command.transitionData)
                applyCommand(destination)
                return
            }
        }

        // Dialog screens skip the base navigator, so the screen is tracked here directly.
        if (command is Forward && isDialogScreen(command)) {
            showDialog(createFragment(command.screenKey, command.transitionData) as DialogFragment)
            tracker.trackScreen(activity, command.screenKey)
        } else {
            super.applyCommand(command)
            // When a Back leaves the back stack empty, exit also runs.
            if (command is Back
                    && activity.supportFragmentManager.backStackEntryCount == 0) exit()
        }
    }

    override fun handleHelperCommand(command: HelperActivityCommand) {
        val intent = Intent(activity, HelperActivity::class.java)
        intent.putExtra("INPUT_NAV_DATA", command.navData)
        // With no fragment in the container, no activity is started. Starting from the fragment
        // sends the result back to that fragment rather than to the activity.
        currentFragment()?.startActivityForResult(intent, command.requestCode)
    }

    /**
     * Keys that are not Screen names make valueOf throw, and they count as non-dialog.
     */
    private fun isDialogScreen(command: Forward): Boolean {
        return try {
            when (Screen.valueOf(command.screenKey)) {
                Screen.STORE_DISCOUNT -> true
                else -> false
            }
        } catch (ex: IllegalArgumentException) {
            false
        }
    }

    private fun showDialog(dialog: DialogFragment) {
        // A dialog already shown under the "dialog" tag is popped first, so at most one is open.
        // Adding to the back stack lets Back dismiss it, and executing pending transactions makes
        // the tag visible to the next call at once.
        if (activity.supportFragmentManager.findFragmentByTag("dialog") != null) activity.supportFragmentManager.popBackStackImmediate()
        val ft = activity.supportFragmentManager.beginTransaction()
        ft.addToBackStack(null)
        dialog.show(ft, "dialog")
        activity.supportFragmentManager.executePendingTransactions()
    }

    /**
     * Only resolved screens are handled; DEFAULT, PLAY and unknown keys throw.
     */
    private fun createFragmentForKey(screenKey: String): Fragment {
        val destination = Screen.valueOf(screenKey)
        val fragment = when (destination) {
            Screen.FEEDS -> FeedsFragment()
            Screen.DIRECT_PLAY -> createPlayFragment()
            Screen.TRANSACTIONS -> TransactionsFragment()
            Screen.PUZZLES -> PuzzlesFragment()
            Screen.PRIZES -> PrizesFragment()
            Screen.REFERRAL -> ReferralFragment()
            Screen.TRADE_URL -> TradeUrlFragment()
            Screen.CASE_TYPES -> CaseTypesFragment()
            Screen.EARNING -> AdsFragment()
            Screen.STORE -> StoreFragment()
            Screen.STORE_DISCOUNT -> StoreDiscountDialogFragment()
            Screen.TOP -> TopFragment()
            else -> throw IllegalArgumentException("No screen for key $screenKey")
        }
        fragment.setScreenKey(screenKey)
        return fragment
    }

    /**
     * Data must be null or NavigationData. setScreenKey has created the arguments bundle before
     * the data is put, so the bundle is not null there.
     */
    override fun createFragment(screenKey: String, data: Any?): Fragment {
        if (data != null && data !is NavigationData) throw IllegalArgumentException("Only NavigationData object is acceptable")

        val fragment = createFragmentForKey(screenKey)
        fragment.arguments.putParcelable("INPUT_NAV_DATA", data as NavigationData?)
        return fragment
    }

    private fun Screen.isDefault(): Boolean = this == Screen.DEFAULT || this == Screen.DEFAULT_OPTIONAL

    /**
     * Strings that are not Screen names pass through unchanged, so the base navigator still
     * receives them.
     */
    private fun resolveScreenKey(screenKey: String): String {
        return try {
            val destination = resolveDestination(Screen.valueOf(screenKey))
            destination.toString()
        } catch (ex: IllegalArgumentException) {
            screenKey
        }
    }

    /**
     * Default keys become FEEDS or PLAY, and PLAY then becomes CASE_TYPES or DIRECT_PLAY. For
     * example, DEFAULT with feeds on yields FEEDS, and PLAY with case types off yields
     * DIRECT_PLAY.
     */
    private fun resolveDestination(screen: Screen): Screen {
        var s = screen
        if (s.isDefault()) s = if (config.isFeedsEnabled) Screen.FEEDS else Screen.PLAY
        if (s == Screen.PLAY) s = if (config.isCaseTypesEnabled) Screen.CASE_TYPES else Screen.DIRECT_PLAY
        return s
    }

    private fun createPlayFragment(): Fragment {
        // The when has no else branch, so each PlayType value needs its own branch here.
        return when (config.playType) {
            AppConfiguration.PlayType.ROULETTE -> RoulettePlayFragment()
            AppConfiguration.PlayType.THIMBLE -> ThimblePlayFragment()
            AppConfiguration.PlayType.POT -> PotPlayFragment()
        }
    }

    private fun Fragment.setScreenKey(screenKey: String) {
        // Reuses an existing bundle, so arguments set earlier are kept.
        val bundle = this.arguments ?: Bundle()
        bundle.putCharSequence("SCREEN_KEY", screenKey)
        this.arguments = bundle
    }

    private fun Fragment.getScreenKey(): String = this.arguments.getCharSequence("SCREEN_KEY").toString()

    /**
     * Any failure while parsing the key counts as no match.
     */
    private fun isScreen(screenKey: String, screen: Screen): Boolean {
        return try {
            Screen.valueOf(screenKey) == screen
        } catch (ex: Throwable) {
            false
        }
    }

}
