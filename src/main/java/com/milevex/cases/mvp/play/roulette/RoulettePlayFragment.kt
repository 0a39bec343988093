/*
 * Runs the roulette screen. A horizontal looping strip and a three-column grid show the same
 * items, both bound through data binding to an injected presenter. The presenter drives the screen
 * through the view methods. showLoading hides prize changes and starts a long spin, and
 * hideLoading lets the spin coast on. showItem lands the strip on the won item several loops
 * ahead, opens a prize dialog once the strip is idle, then asks the presenter to retry. Each view
 * method goes through the nullable binding, so a call made before onCreateView does nothing.
 */
package com.milevex.cases.mvp.play.roulette

import android.content.Intent
import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.cds.dotacases.R
import com.milevex.cases.databinding.RouletteCaseItemBinding
import com.milevex.cases.databinding.RoulettePlayBinding
import com.milevex.cases.databinding.RoulettePlayPrizeDialogBinding
import com.milevex.cases.databinding.FragmentRouletteRouletteItemBinding
import com.milevex.cases.di.scopes.RoulettePlayPresenterScope
import com.milevex.cases.mvp.play.base.BasePlayFragment
import com.milevex.cases.mvp.play.base.BasePlayPresenter
import com.milevex.cases.mvp.play.roulette.scroll.CenteringScrollerBuilder
import com.milevex.cases.mvp.ui.ViewBinder
import com.milevex.cases.status.AdStatus
import org.jetbrains.anko.alert
import java.util.Date
import javax.inject.Inject

class RoulettePlayFragment : BasePlayFragment(), RouletteView {

    /**
     * Stays null until onCreateView assigns it, and every view method skips its work while it is
     * null.
     */
    private var binding: RoulettePlayBinding? = null

    @Suppress("MemberVisibilityCanBePrivate")
    @Inject
    override lateinit var presenter: RoulettePlayPresenter

    override val scope: Any = RoulettePlayPresenterScope::class.java

    fun providePresenter(): RoulettePlayPresenter = presenter

    /**
     * Order matters here. The binding is stored before initDefaults, because the defaults are
     * written through binding and would be dropped while it is null. Nested scrolling is turned
     * off on both lists so that they do not take scroll gestures from an outer scrolling parent.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = DataBindingUtil.inflate<RoulettePlayBinding>(
        inflater,
        R.layout.fragment_roulette_play,
        container,
        false
    )
        .run { setupViews(this) }
        .also { binding = it }
        .also { it.caseGridView.isNestedScrollingEnabled = false }
        .also { it.rouletteView.isNestedScrollingEnabled = false }
        .also { initDefaults() }
        .run { root }

    private fun setupViews(rootBinding: RoulettePlayBinding) =
        rootBinding.apply {

            with(rouletteView) {
                layoutManager = createRouletteLayoutManager()

                // The strip uses the looping adapter, which scrollToItem relies on for
                // findPositionById and realItemCount.
                adapter = LoopingRouletteAdapter<FragmentRouletteRouletteItemBinding>(R.layout.fragment_roulette_roulette_item) { binding, item ->
                    bindRouletteItem(binding, item)
                }
            }

            caseGridView.apply {
                layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
                adapter = RouletteAdapter<RouletteCaseItemBinding>(R.layout.fragment_roulette_case_item) { binding, item ->
                    bindCaseItem(binding, item)
                }
            }
            // Hands the presenter to the layout so that its binding expressions can call it.
            setPresenter(this@RoulettePlayFragment.presenter)
        }

    /**
     * Seeds a neutral state. Both ad statuses are off, and the play info has id -1, price 0, no
     * items and no boost. The timer text and the loading flag are cleared, and prizeHidden is set
     * to false.
     */
    private fun initDefaults() =
        run {
            setVideoStatus(AdStatus(false, false))
            setOwStatus(AdStatus(false, false))
            showPlayInfo(
                RouletteView.PlayInfo(-1, 0.0f, listOf(),
                RouletteView.BoostInfo(false, false, "", ""))
            )
            showSpinning()
            showResult()
            hideLoading()
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        with(presenter) {
            // The presenter gets the result first, and the base class sees it only when the
            // presenter returns false.
            if (!onActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    override fun setOwStatus(status: AdStatus) {
        binding?.freePlayState = status
    }

    override fun setVideoStatus(status: AdStatus) {
        binding?.boostState = status
    }

    override fun showPlayInfo(info: RouletteView.PlayInfo) {
        // Updates are skipped while prizeHidden is true, from showLoading until hideLoading, so
        // the items are not swapped during a spin. Both lists get the same ascending-by-price
        // order.
        binding
            ?.takeIf { binding?.prizeHidden != true }
            ?.let {
                it.status = info

                with(it.rouletteView.getItemsAdapter<ViewDataBinding>()) {
                    setItems(info.items.sortedBy { it.price })
                }

                with(it.caseGridView.getItemsAdapter<ViewDataBinding>()) {
                    setItems(info.items.sortedBy { it.price })
                }
            }
    }

    override fun showItem(item: RouletteView.ItemInfo) {
        // The prize dialog opens only after the strip has stopped on the item, or at once if the
        // item is not in the strip.
        binding?.rouletteView?.run {
            scrollToItem(this, item) {
                showPrizeDialog(it) {
                    presenter.retry()
                }
            }
        }
    }

    override fun showLoading() {
        binding
            ?.also { it.prizeHidden = true }
            ?.run {
                // Targets the last adapter position to keep the strip spinning until a result
                // arrives.
                rouletteView.smoothScrollToPosition(rouletteView.adapter.itemCount - 1)
            }
    }

    override fun hideLoading() {
        binding?.run {
            // If the strip is moving, it coasts 15 positions on rather than halting. An idle strip
            // is left as it is.
            stopOrSmoothScroll(rouletteView, true)
            prizeHidden = false
        }
    }

    override fun showRefreshableError(ex: Throwable) {
        // The timer text holds the parsed error message, and showSpinning clears it back to null.
        binding?.timerText = errorParser.parseError(ex)
    }

    override fun showSpinning() {
        binding?.timerText = null
    }

    override fun stopSpinning() {
        binding?.showLoading = true
    }

    override fun showResult() {
        binding?.showLoading = false
    }

    /**
     * OK is always shown. The prizes button appears only for non-coin items, and the puzzles
     * button only when puzzlePieceInfo is set. onRetry runs right after show() returns, not when
     * the dialog is closed.
     */
    private fun showPrizeDialog(item: RouletteView.ItemInfo, onRetry: (RouletteView.ItemInfo) -> Unit) =
        activity.alert {

            val prizeDialogBinding =
                RoulettePlayPrizeDialogBinding.inflate(
                    activity.layoutInflater,
                    null,
                    false
                )

            prizeDialogBinding.rouletteItem = item
            customView = prizeDialogBinding.root

            positiveButton(R.string.roulette_play_prize_dialog_ok) {}

            if (!item.isCoins) {
                negativeButton(R.string.roulette_play_prize_dialog_to_prizes) {
                    presenter.openPrizes()
                }
            }

            if (item.puzzlePieceInfo != null) {
                neutralPressed(R.string.roulette_play_prize_dialog_to_puzzles) {
                    presenter.openPuzzles()
                }
            }

        }
            .also { it.show() }
            .run { onRetry(item) }


    companion object {
        /**
         * Shows the time left until date, refreshed every second, and clears the text when date is
         * null. For example, an expiry 90 seconds ahead gives 90, formatted as "01:30" into the
         * expiry string. A past expiry is taken as 0, which gives "00:00".
         */
        @JvmStatic
        fun setExpiryText(
            text: TextView,
            date: Date?
        ) {
            date
                ?.run {
                    ViewBinder.setTimedText(text, DateUtils.SECOND_IN_MILLIS) {
                        (time - System.currentTimeMillis())
                            .div(DateUtils.SECOND_IN_MILLIS)
                            .takeIf { it > 0L }
                            .run { DateUtils.formatElapsedTime(this ?: 0L) }
                            .run { it.context.getString(R.string.roulette_play_prize_dialog_expires_at, this) }

                    }
                }
                ?: text.setText("")
        }


    }

    private fun bindRouletteItem(binding: FragmentRouletteRouletteItemBinding, item: RouletteView.ItemInfo) =
        binding.run { binding.item = item }

    private fun bindCaseItem(binding: RouletteCaseItemBinding, item: RouletteView.ItemInfo) =
        binding.run { rouletteItem = item }

    /**
     * Every smooth scroll on the strip goes through this override. That includes the ones from
     * showLoading, hideLoading and scrollToItem, which all use the builder's scroller with fixed
     * start and end speeds.
     */
    private fun createRouletteLayoutManager() =
        object : LinearLayoutManager(
            context,
            LinearLayoutManager.HORIZONTAL,
            false
        ) {
            override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
                startSmoothScroll(CenteringScrollerBuilder(recyclerView.context)
                        .setStartSpeed(200f)
                        .setEndSpeed(200f)
                        .build(2)
                        .apply { targetPosition = position })
            }
        }

    private fun stopOrSmoothScroll(view: RecyclerView, smooth: Boolean) {
        if (view.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            if (smooth) {
                val layoutManager = view.layoutManager as LinearLayoutManager
                view.smoothScrollToPosition(layoutManager.findLastCompletelyVisibleItemPosition() + 15)
            } else {
                view.stopScroll()
            }
        }
    }

    private fun scrollToItem(view: RecyclerView, item: RouletteView.ItemInfo, onDone: (RouletteView.ItemInfo) -> Unit) {

        // Looks up the item by id in the adapter's real item list.
        val loopingAdapter = view.getLoopingAdapter<ViewDataBinding>()
        val itemIndex = loopingAdapter.findPositionById(item.id)
        // If the item is not found, it is reported with the current play info and the strip is
        // stopped. onDone still runs, so the prize dialog is shown anyway.
        if (itemIndex == RecyclerView.NO_POSITION) {
            presenter.reportMissingPrize(item, binding?.status)
            view.stopScroll()
            onDone(item)
        } else {
            val layoutManager = binding?.rouletteView?.layoutManager as LinearLayoutManager
            val visibleIndex = layoutManager.findFirstVisibleItemPosition()
            // land on the item five full loops past the currently visible one
            val visiblePeriod = visibleIndex.div(loopingAdapter.realItemCount) + 5
            // The listener is added before the scroll starts so that it catches the idle state at
            // the end.
            view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        // The listener removes itself on the first idle state. Without this, later
                        // spins would open the dialog again.
                        recyclerView.removeOnScrollListener(this)
                        onDone(item)
                    }
                }
            })
            view.smoothScrollToPosition(visiblePeriod * loopingAdapter.realItemCount + itemIndex)
        }
    }

    /**
     * These are unchecked casts, and they throw ClassCastException if the RecyclerView holds a
     * different adapter type.
     */
    private fun <T : ViewDataBinding> RecyclerView.getItemsAdapter() =
        adapter as RouletteAdapter<T>

    private fun <T : ViewDataBinding> RecyclerView.getLoopingAdapter() =
        adapter as LoopingRouletteAdapter<T>

}
