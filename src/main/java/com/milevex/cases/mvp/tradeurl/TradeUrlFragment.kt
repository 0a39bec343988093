/*
 * Provides the screen where the user types, pastes or clears a trade URL and submits it. Each
 * action is forwarded to TradeUrlPresenter, and the screen renders whatever the presenter sends
 * back. The binding is created in onCreateView, handed this fragment through setFragment, and
 * dropped in onDestroyView, so nullable-safe view updates after that do nothing. On error the hint
 * block is hidden and the tutorial container is refilled with a layout chosen from the exception
 * type and server error code. With no error the hint returns and the container is emptied.
 */
package com.milevex.cases.mvp.tradeurl

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.dravalin.share.api.exceptions.server.ServerException
import com.milevex.cases.databinding.FragmentTradeUrlBinding
import com.milevex.cases.di.scopes.TradeUrlPresenterScope
import com.milevex.cases.exceptions.ErrorKeys
import com.milevex.cases.mvp.base.BaseFragment
import com.milevex.cases.mvp.tradeurl.TradeUrlView.TradeUrlData
import com.milevex.cases.mvp.ui.hideKeyboard
import com.cds.dotacases.R
import org.jetbrains.anko.toast
import javax.inject.Inject

class TradeUrlFragment : BaseFragment(), TradeUrlView {

    @Inject lateinit var presenter: TradeUrlPresenter

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentTradeUrlBinding? = null

    override val scope = TradeUrlPresenterScope::class.java

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<FragmentTradeUrlBinding>(
            inflater, R.layout.fragment_trade_url, container, false)
            .apply { binding = this }
            .apply { setFragment(this@TradeUrlFragment) }
            .apply { urlInput.setOnEditorActionListener { _, actionId, _ ->
                    val result = actionId == EditorInfo.IME_ACTION_DONE
                    // Only the Done action submits and returns true, which consumes it; other
                    // editor actions fall through to default handling.
                    if (result) {
                        submitTradeUrl()
                    }
                    result
                } }
            .root

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy, so later calls through binding? are skipped.
        binding = null
    }

    override fun showTradeUrl(tradeUrlData: TradeUrlData) {
        binding?.setViewModel(tradeUrlData)
    }

    override fun showErrorOrNormal(e: Throwable?) {
        binding?.run {

            if (e != null) {
                whereIsItBlock.visibility = View.GONE

                tutorialContainer.run {
                    visibility = View.VISIBLE
                    removeAllViews()
                    // Resets the scroll so the new error view is shown from its top.
                    scrollTo(0, 0)
                    addView(createErrorView(e))
                }
            } else {
                whereIsItBlock?.visibility = View.VISIBLE
                tutorialContainer?.visibility = View.GONE
                tutorialContainer?.removeAllViews()
            }
        }
    }

    override fun showLoading() {
        showProgressRes(R.string.trade_url_saving_process, false)
    }

    override fun hideLoading() {
        dismissProgress()
    }

    override fun showSetMessage() {
        activity.toast(R.string.trade_url_saved)
    }

    // events

    fun clearTradeUrl() = presenter.clearUrl()

    fun pasteFromClipboard() = presenter.pasteFromClipboard()

    fun submitTradeUrl() {
        // Needs a live view, because binding!! throws once onDestroyView has run.
        val url = binding!!.urlInput.text.toString()
        activity.hideKeyboard()
        presenter.submitTradeUrl(url)
    }

    fun showWhereIsIt() = presenter.showWhereIsIt()

    private fun createErrorView(e: Throwable): View {
        // WhereIsItException maps to the help layout, and known ServerException codes map to their
        // own layouts. Any other code or exception type gets the generic error layout.
        @LayoutRes val layoutId = when (e) {
            is WhereIsItException -> R.layout.fragment_trade_url_where_is_it
            is ServerException -> when (e.code) {
                ErrorKeys.getPrivateInventory() -> R.layout.fragment_trade_url_private_inventory
                ErrorKeys.getTradeUrlUsed() -> R.layout.fragment_trade_url_trade_url_already_used
                ErrorKeys.getNotAvailableToTrade() -> R.layout.fragment_trade_url_not_avalible_to_trade
                ErrorKeys.getSteamUnreachable() -> R.layout.fragment_trade_url_steam_unreachable
                else -> R.layout.fragment_trade_url_error
            }
            else -> R.layout.fragment_trade_url_error
        }

        // Inflates against the container for layout params without attaching, because the caller
        // adds the view itself.
        val contentView = activity.layoutInflater
                .inflate(layoutId, binding!!.tutorialContainer, false)

        // Only layouts that contain a trade_url_any_error TextView get the parsed error message;
        // the others are left as inflated.
        contentView.findViewById<View?>(R.id.trade_url_any_error)
                ?.let { it as? TextView }
                ?.text = errorParser.parseError(e)

        return contentView
    }
}
