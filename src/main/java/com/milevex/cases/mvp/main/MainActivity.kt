/*
 * Runs the main screen: a toolbar, a navigation drawer and a fragment container, acting as the
 * MainView that the injected MainPresenter drives. Drawer taps, the avatar click, back presses and
 * activity results go to the presenter, which handles navigation; the presenter reports back
 * through the show methods, which update the drawer header, menu items, balance area and dialogs.
 * A back-stack listener maps whatever fragment sits in fragment_container to a toolbar title and a
 * checked drawer item. onCreate reads config and presenter right after super.onCreate, so both
 * must be injected by then.
 */
package com.milevex.cases.mvp.main

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.NavigationView
import android.support.v4.view.GravityCompat
import android.support.v4.widget.DrawerLayout
import android.support.v7.app.ActionBarDrawerToggle
import android.support.v7.widget.Toolbar
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import ru.terrakok.cicerone.Navigator
import com.dravalin.share.api.version.VersionRepository
import com.milevex.cases.api.discount.DiscountStatus
import com.milevex.cases.api.discount2.UserInfo
import com.milevex.cases.config.AppConfiguration
import com.milevex.cases.databinding.NavHeaderMainBinding
import com.milevex.cases.di.scopes.MainPresenterScope
import com.milevex.cases.mvp.ads.AdsFragment
import com.milevex.cases.mvp.balance.BalanceFragment
import com.milevex.cases.mvp.base.BaseActivity
import com.milevex.cases.mvp.base.BaseFragment
import com.milevex.cases.mvp.base.result.NavigationRouter
import com.milevex.cases.mvp.casetypes.CaseTypesFragment
import com.milevex.cases.mvp.feeds.FeedsFragment
import com.milevex.cases.mvp.play.base.BasePlayFragment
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
import com.milevex.cases.mvp.ui.resolveColor
import com.milevex.cases.mvp.ui.showForceUpdate
import com.milevex.cases.mvp.ui.showOkDialog
import com.milevex.cases.status.AdStatus
import com.cds.dotacases.R
import javax.inject.Inject

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener, MainView {

    /**
     * Injected implementation of the navigator member that BaseActivity declares.
     */
    @Inject
    override lateinit var navigator: Navigator
    @Inject
    lateinit var config: AppConfiguration
    @Inject
    lateinit var presenter: MainPresenter


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)

        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        // The toggle ties the toolbar's drawer icon to the drawer; syncState sets the icon to
        // match the drawer's current open or closed state.
        val toggle = ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        drawer.addDrawerListener(toggle)
        toggle.syncState()

        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        // The menu resource depends on the store flag. Both resources must contain nav_feeds,
        // nav_puzzles, nav_top and nav_earning, because the findItem results here and in the show
        // methods are used without a null check.
        navigationView.inflateMenu(if (config.isStoreEnabled()) R.menu.activity_main_drawer_store_enabled else R.menu.activity_main_drawer_store_disabled)
        navigationView.menu.findItem(R.id.nav_feeds).isVisible = config.isFeedsEnabled
        navigationView.menu.findItem(R.id.nav_puzzles).isVisible = config.isPuzzlesEnabled
        navigationView.menu.findItem(R.id.nav_top).isVisible = config.isTopEnabled
        navigationView.setNavigationItemSelectedListener(this)

        // bind creates the binding for header view 0. showUserInfo later fetches it with
        // getBinding, which finds only an existing binding, so this line must run before any
        // showUserInfo call.
        val headerBinding: NavHeaderMainBinding = DataBindingUtil.bind(navigationView.getHeaderView(0))
        headerBinding.avatarFrame.setOnClickListener {
            presenter.openReferral()

            // The close is posted rather than run at once; see closeDrawerDelayed.
            closeDrawerDelayed()
        }

        val fm = supportFragmentManager
        // Every back-stack change re-derives the title and the checked drawer item from the
        // fragment now shown, so drawer taps and back presses stay in sync.
        fm.addOnBackStackChangedListener {
            val fragment = fm.findFragmentById(R.id.fragment_container)
            applyFragmentState(fragment)
        }
        // Covers the first draw. After a restore this is the restored fragment; on a fresh start
        // it is null, which gives an empty title and no checked item.
        val f = fm.findFragmentById(R.id.fragment_container)
        applyFragmentState(f)

    }

    /**
     * Supplies the Class object of MainPresenterScope as this activity's scope key.
     */
    override val scope: Any
        get() = MainPresenterScope::class.java

    fun providePresenter(): MainPresenter = presenter

    override fun showBalance() {
        // replace swaps in a fresh BalanceFragment on each call instead of stacking one. No
        // back-stack entry is added, so the back-stack listener does not fire.
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.balance_container, BalanceFragment())
                .commit()
    }

    override fun showLogoutProgress() {
        showProgressRes(R.string.logout_progress)
    }

    override fun hideLogoutProgress() {
        dismissProgress()
    }

    override fun showAdStatus(status: AdStatus) {
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        val item = navigationView.menu.findItem(R.id.nav_earning)
        // Enabled only when the ad is available and not loading. For example, isAvailable=true
        // with isLoading=true leaves the item disabled.
        item.isEnabled = status.isAvailable && !status.isLoading
    }

    override fun showUserInfo(user: UserInfo) {
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        val headerBinding: NavHeaderMainBinding = DataBindingUtil.getBinding(navigationView.getHeaderView(0))
        headerBinding.user = user
    }

    override fun showDiscountStatus(status: DiscountStatus) {
        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        val item = navigationView.menu.findItem(R.id.nav_earning)

        // When a discount is available, the whole current title is tinted. Otherwise the title is
        // rebuilt through toString(), which drops any earlier span, so a previously tinted title
        // goes back to plain text.
        val menuItemTitle = if (status.isAvailable) {
            val spannable = SpannableString(item.title.toString())
            val color = resolveColor(this@MainActivity, R.color.store_discount_menu_text)
            // The span covers index 0 up to the title length, so every character takes the
            // discount color.
            spannable.setSpan(ForegroundColorSpan(color), 0, item.title.length, 0)
            spannable
        } else {
            item.title.toString()
        }

        item.title = menuItemTitle
    }


    override fun showAppUpdate(version: VersionRepository.AppVersion) {
        // The dialog's action calls back into the presenter, which opens the market.
        showForceUpdate(this, version) {
            presenter.openMarket()
        }
    }

    override fun showLogoutConfirmation(user: UserInfo) {
        // The message is formatted with the user's first and last name; confirming calls
        // presenter.logout with this activity.
        showOkDialog(this, getString(R.string.logout_confirmation, user.firstName, user.lastName)) {
            presenter.logout(this)
        }
    }


    /**
     * The presenter handles back, and super.onBackPressed is never called. A BaseFragment with
     * handlesBackPress set to true swallows the press entirely. A null or non-BaseFragment fragment
     * still goes to goBack.
     */
    override fun onBackPressed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        // While the drawer is open, back only closes it and never reaches the presenter or the
        // fragment.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)

        } else {
            val fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)
            if ((fragment as? BaseFragment)?.handlesBackPress != true) {
                presenter.goBack()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Only drawer ids that are screens map to a NavigationRouter.Screen; logout and feedback
        // are actions handled in the branches below.
        val navigation = when (id) {
            R.id.nav_feeds -> NavigationRouter.Screen.FEEDS
            R.id.nav_earning -> NavigationRouter.Screen.EARNING
            R.id.nav_play -> NavigationRouter.Screen.PLAY
            R.id.nav_transactions -> NavigationRouter.Screen.TRANSACTIONS
            R.id.nav_puzzles -> NavigationRouter.Screen.PUZZLES
            R.id.nav_top -> NavigationRouter.Screen.TOP
            R.id.nav_prizes -> NavigationRouter.Screen.PRIZES
            R.id.nav_referral -> NavigationRouter.Screen.REFERRAL
            R.id.nav_trade_url -> NavigationRouter.Screen.TRADE_URL
            else -> null
        }

        if (navigation != null) {
            presenter.navigateTo(navigation)
        } else if (id == R.id.nav_logout) {
            presenter.confirmLogout()
        } else if (id == R.id.nav_feedback) {
            presenter.openFeedback()
        } else {
            // Any other id throws, so each new drawer item must also be handled here.
            throw IllegalArgumentException("Unknown nav id")
        }

        // The drawer closes after every handled selection; returning true lets NavigationView show
        // the item as selected.
        closeDrawerDelayed()
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The presenter sees the result first; super gets it only when the presenter reports it
        // unhandled.
        val handled = presenter.handleActivityResult(requestCode, resultCode, data)

        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun applyFragmentState(fragment: android.support.v4.app.Fragment?) {
        setTitle(getString(getTitleResForFragment(fragment)))

        val navigationView = findViewById<NavigationView>(R.id.nav_view)
        val menu = navigationView.menu

        val navigationId = getNavigationIdForFragment(fragment)
        // A null id occurs only when the container is empty, because getNavigationIdForFragment
        // throws for unknown fragments. In that case every item is unchecked.
        if (navigationId != null) {
            val item = menu.findItem(navigationId)
            item.isChecked = true
        } else {
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                item.isChecked = false
            }
        }
        
        val abl = findViewById<AppBarLayout>(R.id.app_bar)
        // Re-expands the app bar with animation on each fragment change, so a collapsed bar from
        // the previous screen does not carry over.
        abl.setExpanded(true, true)
    }

    /**
     * Several fragments share one drawer item: AdsFragment, StoreFragment and
     * StoreDiscountDialogFragment all check nav_earning, and BasePlayFragment and
     * CaseTypesFragment check nav_play. Unknown fragments throw, so every fragment placed in
     * fragment_container must appear here and in getTitleResForFragment.
     */
    private fun getNavigationIdForFragment(fragment: android.support.v4.app.Fragment?): Int? {
        return when (fragment) {
            null -> null
            is FeedsFragment -> R.id.nav_feeds
            is BasePlayFragment -> R.id.nav_play
            is CaseTypesFragment -> R.id.nav_play
            is TransactionsFragment -> R.id.nav_transactions
            is PuzzlesFragment -> R.id.nav_puzzles
            is PrizesFragment -> R.id.nav_prizes
            is ReferralFragment -> R.id.nav_referral
            is TradeUrlFragment -> R.id.nav_trade_url
            is AdsFragment -> R.id.nav_earning
            is StoreFragment -> R.id.nav_earning
            is StoreDiscountDialogFragment -> R.id.nav_earning
            is TopFragment -> R.id.nav_top
            else -> throw IllegalArgumentException("Unknown fragment")
        }
    }

    private fun closeDrawerDelayed() {
        val drawer = findViewById<DrawerLayout>(R.id.drawer_layout)
        // A 0 ms postDelayed defers the close to a later message on the main thread, after the
        // click handling that started navigation has returned.
        drawer.postDelayed({ drawer.closeDrawer(GravityCompat.START) }, 0)
    }

    companion object {

        /**
         * Lives in the companion, so it can be called without an activity instance. Unlike
         * getNavigationIdForFragment, this mapping lists RoulettePlayFragment, ThimblePlayFragment
         * and PotPlayFragment one by one rather than BasePlayFragment. A null fragment gives
         * R.string.empty, and any unlisted fragment throws.
         */
        fun getTitleResForFragment(fragment: android.support.v4.app.Fragment?): Int {
            return when (fragment) {
                null -> R.string.empty
                is FeedsFragment -> R.string.feeds_title
                is RoulettePlayFragment -> R.string.roulette_play_title
                is ThimblePlayFragment -> R.string.thimble_play_title
                is PotPlayFragment -> R.string.pot_play_title
                is TransactionsFragment -> R.string.transactions_title
                is PuzzlesFragment -> R.string.puzzles_title
                is PrizesFragment -> R.string.prizes_title
                is ReferralFragment -> R.string.referral_title
                is TradeUrlFragment -> R.string.trade_url_title
                is CaseTypesFragment -> R.string.case_types_title
                is AdsFragment -> R.string.earning_title
                is StoreFragment -> R.string.store_title
                is TopFragment -> R.string.top_title
                is StoreDiscountDialogFragment -> R.string.store_title
                else -> throw IllegalArgumentException("Unknown fragment")
            }
        }
    }
}
