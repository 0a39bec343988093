/*
 * Shows store items in a three-column staggered grid and forwards purchases, activity results and
 * reports to an injected StorePresenter. The presenter pushes state back through the StoreView
 * methods: item lists, single item updates, progress dialogs, ad status and a discount status
 * whose remaining time counts down each second. The countdown lives in one CompositeDisposable. It
 * is cleared when a new discount status arrives or the view is destroyed.
 */
package com.milevex.cases.mvp.store

import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravalin.share.api.rx.observeOnMainThread
import com.dravalin.share.api.rx.subscribeOnIo
import com.milevex.cases.api.discount.DiscountStatus
import com.milevex.cases.databinding.FragmentStoreBinding
import com.milevex.cases.databinding.ReportDialogBinding
import com.milevex.cases.di.scopes.StorePresenterScope
import com.milevex.cases.mvp.base.BaseFragment
import com.milevex.cases.mvp.ui.showKeyboard
import com.milevex.cases.status.AdStatus
import com.cds.dotacases.R
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.jetbrains.anko.AlertDialogBuilder
import org.jetbrains.anko.toast

class StoreFragment : BaseFragment(), StoreView {

    override val scope: Any = StorePresenterScope::class.java

    @Inject lateinit var presenter: StorePresenter

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Null until onCreateView runs; list updates and status changes are dropped while it is null.
     */
    private var binding: FragmentStoreBinding? = null

    fun providePresenter(): StorePresenter = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View = DataBindingUtil.inflate<FragmentStoreBinding>(inflater, R.layout.fragment_store,
                container, false).apply {
        binding = this
        itemsList.isNestedScrollingEnabled = false
        setupRecyclerView(this)

        // Sets the layout's presenter variable, which the adapter's click handler reads at click
        // time. It only has to be set before the first click.
        setPresenter(this@StoreFragment.presenter)
    }.root

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * Assumes the adapter set in setupRecyclerView; any other adapter throws ClassCastException.
     */
    private fun getStoreAdapter(view: RecyclerView): StoreAdapter = view.adapter as StoreAdapter

    private fun setupRecyclerView(binding: FragmentStoreBinding) {
        binding.run {
            itemsList.layoutManager = StaggeredGridLayoutManager(SPAN_COUNT, StaggeredGridLayoutManager.VERTICAL)
            itemsList.addItemDecoration(StoreItemDecoration())
            // Uses the presenter bound to the layout
            itemsList.adapter = StoreAdapter {
                presenter!!.purchase(it)
            }
        }
    }

    /**
     * Results the presenter doesn't handle fall through to the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!presenter.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun setItems(items: List<StoreView.StoreItem>) {
        binding?.itemsList?.let {
            getStoreAdapter(it).submitList(items)
        }
    }

    override fun updateItem(item: StoreView.StoreItem) {
        binding?.itemsList?.let {
            getStoreAdapter(it).submitItems(item)
        }
    }

    override fun showLoadingProgress() {
        showProgressRes(R.string.loading, true)
    }

    override fun hideLoadingProgress() {
        dismissProgress()
    }

    override fun setDiscountStatus(status: DiscountStatus) {
        // Clearing first drops any running countdown, so at most one timer runs.
        disposables.clear()
        binding?.state = status

        if (status.isAvailable) {
            if (status.remainsMis > 0) {
                // Integer division drops the remainder. Example: 90500 ms gives 90, and the range
                // emits 0 to 89, mapped to 90 down to 1 and shown as "01:30" to "00:01". On
                // completion the status is re-sent with 0 remaining, which sets the state without
                // a timer. Under 1000 ms gives 0 and no timer.
                val seconds = status.remainsMis / 1000

                Observable.intervalRange(0, seconds, 0, 1, TimeUnit.SECONDS)
                        .subscribeOnIo()
                        .observeOnMainThread()
                        .map { seconds - it }
                        .doOnComplete { setDiscountStatus(status.copy(remainsMis = 0)) }
                        .subscribe {
                            binding?.timerText?.text = DateUtils.formatElapsedTime(it)
                        }
                        .addTo(disposables)
            }
        }
    }

    override fun showReportDialog(text: String?, error: Throwable?) {
        ReportDialogBinding.inflate(LayoutInflater.from(activity)).apply {
            details = error?.let { errorParser.parseError(it) }
            // The message that failed to send is offered again
            this.message = text

            val builder = AlertDialogBuilder(activity)
            builder.customView(root)
            builder.positiveButton(R.string.store_report_send_btn) {
                // Reads the binding's message when the button is pressed, sending an empty string
                // if it is null.
                presenter.sendReport(message ?: "")
            }
            builder.neutralButton(R.string.cancel)
            builder.show()

            // Opens the keyboard on the message field once the dialog is shown.
            messageText.showKeyboard()

            builder.dialog
        }
    }

    override fun setAdStatus(status: AdStatus) {
        binding?.adStatus = status
    }

    override fun showSendingProgress() {
        showProgressRes(R.string.sending, true)
    }

    override fun hideSendingProgress() {
        dismissProgress()
    }

    override fun showReportSentMessage() {
        activity.toast(R.string.store_report_sent)
    }
}

/**
 * Column count of the store grid.
 */
private const val SPAN_COUNT = 3
