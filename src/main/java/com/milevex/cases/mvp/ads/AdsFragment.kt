/*
 * Fragment for the ad-unit list, built on the paged-list base. It takes an AdsPresenter injected
 * for the AdsPresenterScope, wraps it in an AdsAdapter and offers activity results to the
 * presenter before its own handling.
 */
package com.milevex.cases.mvp.ads

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import com.milevex.cases.di.scopes.AdsPresenterScope
import com.milevex.cases.mvp.base.paginate.PaginateAdapter
import com.milevex.cases.mvp.base.paginate.PaginateFragment
import javax.inject.Inject

/**
 * The earning screen (Screen.EARNING): the ad units with their status; a tap shows one.
 */
class AdsFragment : PaginateFragment<AdsView.AdItem>(), AdsView {

    /**
     * Names the scope by the AdsPresenterScope annotation class, the same annotation AdsPresenter
     * carries.
     */
    override val scope: Any = AdsPresenterScope::class.java

    @Inject
    override lateinit var presenter: AdsPresenter

    /**
     * AdsFragmentPresenterBinder calls this to hand the injected presenter to the MVP framework,
     * so injection must happen first.
     */
    fun providePresenter(): AdsPresenter = presenter

    // The list always holds the units, so there is no empty message
    override fun bindEmptyView(inflater: LayoutInflater, container: ViewGroup) {}

    override fun createAdapter(retryClickListener: () -> Unit): PaginateAdapter<AdsView.AdItem> =
            AdsAdapter(presenter, retryClickListener)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The presenter returns true when an ad's request code matched, and the default handling
        // runs only when none did.
        if (!presenter.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
