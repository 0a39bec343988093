/*
 * Shows the user's coin balance as an action view in the options menu and turns taps on it into ad
 * requests through BalancePresenter. The fragment builds no layout of its own. Once the options
 * menu is created, it finds the balance text, wires the click to showAd and asks for the cached
 * balance. Activity results go to the presenter first, so it can claim the ones that belong to its
 * ad.
 */
package com.milevex.cases.mvp.balance

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.milevex.cases.di.scopes.BalancePresenterScope
import com.milevex.cases.mvp.base.BaseFragment
import com.milevex.cases.mvp.ui.ViewBinder
import com.milevex.cases.status.AdStatus
import com.cds.dotacases.R
import javax.inject.Inject

class BalanceFragment : BaseFragment(), BalanceView {
    @Inject lateinit var presenter: BalancePresenter
    private var balanceText: TextView? = null

    override val scope: Any
        get() = BalancePresenterScope::class.java

    fun providePresenter(): BalancePresenter = presenter

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returning null means there is no content view, and enabling the options menu is what
        // makes the balance item appear.
        setHasOptionsMenu(true)
        return null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.balance, menu)
        super.onCreateOptionsMenu(menu, inflater)
        val balanceMenu = menu.findItem(R.id.action_balance)
        balanceMenu.setActionView(R.layout.menu_balance_view)
        balanceText = balanceMenu.actionView!!.findViewById(R.id.balance_text) as TextView
        balanceMenu.actionView!!.setOnClickListener {
            presenter.showAd()
        }
        // Until this point balanceText was null, so any balance sent to showBalance earlier was
        // dropped; the stored balance fills the text now.
        presenter.loadCachedBalance()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_balance -> {
                presenter.showAd()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results the presenter claims for its ad end here, and all others get the default
        // handling.
        if (!presenter.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showBalance(balance: Float) {
        balanceText?.text = ViewBinder.formatCoins(balance)
    }

    override fun showStatus(status: AdStatus) {
    }
}
