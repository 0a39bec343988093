/*
 * Shows a paged list of prizes together with the dialogs that the presenter asks for. These are
 * the send-action chooser, a prompt to set a trade URL, a progress indicator while sending, and an
 * alert that counts down the time left to accept the trade. The presenter is injected within
 * PrizesPresenterScope and is also handed to the adapter. Activity results go to the presenter
 * first, and reach the base class only when the presenter does not consume them.
 */
package com.milevex.cases.mvp.prizes

import android.content.Intent
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.milevex.cases.api.model.prizes.Prize
import com.milevex.cases.api.model.prizes.SendPrizeResult
import com.milevex.cases.di.scopes.PrizesPresenterScope
import com.milevex.cases.mvp.base.NavigationData
import com.milevex.cases.mvp.base.paginate.PaginateAdapter
import com.milevex.cases.mvp.base.paginate.PaginateFragment
import com.milevex.cases.mvp.ui.ViewBinder.Companion.repeatOnView
import com.milevex.cases.mvp.ui.showAlert
import com.cds.dotacases.R
import org.jetbrains.anko.AlertDialogBuilder
import javax.inject.Inject

class PrizesFragment : PaginateFragment<Prize>(), PrizesView {

    @Inject
    override lateinit var presenter: PrizesPresenter

    override val scope: Any = PrizesPresenterScope::class.java

    fun providePresenter(): PrizesPresenter = presenter

    override fun createAdapter(retryClickListener: () -> Unit): PaginateAdapter<Prize> =
        PrizesAdapter(presenter, retryClickListener)

    override fun bindEmptyView(inflater: LayoutInflater, parent: ViewGroup) {
        inflater.inflate(R.layout.fragment_prizes_empty_message, parent, true)
    }

    /**
     * Builds the chooser from the prizes_send_dialog_actions string array, and picking the item at
     * position 0 asks the presenter to send the prize.
     */
    override fun showSendDialog(prize: Prize) {
        AlertDialogBuilder(activity).apply {
            title(R.string.prizes_send_dialog_title)
            items(R.array.prizes_send_dialog_actions) { which ->
                when (which) {
                    0 -> presenter.sendPrize(prize) // Send
                    else -> TODO()
                }
            }
        }.show()
    }

    override fun showSendingProgress() {
        showProgressRes(R.string.prizes_sending_progress, cancelable = true)
    }

    override fun hideSendingProgress() {
        dismissProgress()
    }

    /**
     * Yes opens the trade URL screen through the presenter, while No calls skipPrize. The dismiss
     * listener is set on the dialog after it is shown, so closing it also calls skipPrize.
     */
    override fun showSetTradeUrlDialog(prize: Prize) {
        AlertDialogBuilder(activity).apply {
            message(R.string.prizes_no_trade_url)
            positiveButton(R.string.yes) {
                presenter.openTradeUrl(prize)
            }
            negativeButton(R.string.no) {
                presenter.skipPrize(prize)
            }
        }.show()
            .dialog!!
            .apply {
                setOnDismissListener {
                    presenter.skipPrize(prize)
                }
            }
    }

    override fun showSendResult(result: SendPrizeResult) {
        // The start time is taken when the result arrives, so the countdown measures elapsed time
        // from that moment rather than from when the request was sent.
        val start = System.currentTimeMillis()
        context.showAlert("") { dialog ->
            this@PrizesFragment.view?.let { view ->
                // Recomputes the time left to accept the trade and refreshes the message
                val repeater = view.repeatOnView(1000L) {
                    // Integer division rounds the elapsed time down to whole seconds, and the
                    // result is clamped at zero. For example, with 120 s to accept and 45.5 s
                    // gone, 120 - 45 = 75, which formatElapsedTime shows as 01:15.
                    val time = Math.max(result.timeToAcceptTradeSec - (System.currentTimeMillis() - start) / 1000, 0L)
                    dialog.setMessage(
                        getString(
                            R.string.prizes_post_send_message_template,
                            DateUtils.formatElapsedTime(time),
                            result.item.name
                        )
                    )
                }
                // Removing the repeater from the view stops the per-second refresh once the alert
                // closes.
                dialog.setOnDismissListener { view.removeCallbacks(repeater) }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // The extra is null when the intent is null or carries no OUTPUT_NAV_DATA.
        val navData = intent?.getParcelableExtra<NavigationData>("OUTPUT_NAV_DATA")
        val consumed = presenter.handleActivityResult(requestCode, resultCode, navData)
        if (!consumed) {
            super.onActivityResult(requestCode, resultCode, intent)
        }
    }
}
