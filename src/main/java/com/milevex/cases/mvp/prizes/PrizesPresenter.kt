/*
 * Pages prizes from the repository in pages of 25, newest opened first, and runs the flow for
 * sending a prize. A click on a sendable prize asks the view for the send dialog, and sendPrize
 * then calls the repository. On success the row is replaced and later updates are observed. A
 * server error for a missing trade URL leads through the router to the trade URL screen with
 * request code 142. When that screen returns RESULT_OK, the prize is reloaded by id and sent
 * again. Every subscription is added to disposables.
 */
package com.milevex.cases.mvp.prizes

import android.app.Activity
import com.dravalin.share.api.exceptions.server.ServerException
import com.dravalin.share.api.rx.applySchedulers
import com.milevex.cases.api.model.prizes.OrderStatus
import com.milevex.cases.api.model.prizes.Prize
import com.milevex.cases.di.scopes.PrizesPresenterScope
import com.milevex.cases.exceptions.ErrorKeys
import com.milevex.cases.mvp.base.NavigationData
import com.milevex.cases.mvp.base.paginate.ItemComparator
import com.milevex.cases.mvp.base.paginate.PaginatePresenter
import com.milevex.cases.mvp.base.result.NavigationRouter
import com.milevex.cases.mvp.reps.prizes.PrizesRepository
import com.milevex.cases.mvp.tradeurl.TradeUrlNavData
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject

@PrizesPresenterScope
class PrizesPresenter @Inject constructor(
    private val repo: PrizesRepository,
    private val router: NavigationRouter
) : PaginatePresenter<PrizesView, Prize>() {

    companion object {
        private const val TRADE_URL_REQUEST_CODE = 142
    }

    override fun getPageSize() = 25
    override fun getPrefetchDistance() = 5

    override fun fetchPage(offset: Int, limit: Int) = repo.fetchPage(limit = limit, offset = offset)

    fun itemComparator(): ItemComparator<Prize> = PrizeComparator

    /**
     * Negating compareTo sorts by openedAt in descending order: if openedAt is 200 for o1 and 100
     * for o2, compareTo gives 1 and the result is -1, so o1 comes first. Row identity uses id, and
     * content uses equality.
     */
    private object PrizeComparator : ItemComparator<Prize> {
        override fun compareItems(o1: Prize, o2: Prize): Int {
            return -o1.openedAt.compareTo(o2.openedAt)
        }

        override fun areContentsTheSame(oldItem: Prize, newItem: Prize): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(item1: Prize, item2: Prize): Boolean {
            return item1.id == item2.id
        }
    }

    /**
     * Clicks on prizes whose status is not sendable are ignored.
     */
    fun onPrizeClicked(prize: Prize) {
        if (prize.isSendable()) {
            viewState.showSendDialog(prize)
        }
    }

    fun sendPrize(prize: Prize) {
        repo.sendPrize(prize)
            .applySchedulers()
            .doOnSubscribe {
                // The list shows PROCESSING as soon as the request starts; on failure the row gets
                // its earlier status back.
                appendData(prize.copy(orderStatus = OrderStatus.PROCESSING))
                viewState.showSendingProgress()
            }
            .subscribe({ result ->
                appendData(result.item)
                // The row first takes the returned item, and then updateItem keeps it current from
                // the repository.
                updateItem(result.item)
                viewState.hideSendingProgress()
                viewState.showSendResult(result)
            }, { t ->
                appendData(prize)
                viewState.hideSendingProgress()
                // Only a ServerException with the no-trade-url key asks the user to set a trade
                // URL, and every other failure goes to showError.
                if (t is ServerException && t.code == ErrorKeys.getNoTradeUrl()) {
                    viewState.showSetTradeUrlDialog(prize)
                } else {
                    viewState.showError(t)
                }
            }).addTo(disposables)
    }

    fun openTradeUrl(prize: Prize) {
        // The prize id travels with the screen so that handleActivityResult can reload and resend
        // the same prize.
        router.toHelpActivity(
            NavigationRouter.Screen.TRADE_URL,
            TRADE_URL_REQUEST_CODE,
            data = TradeUrlNavData(ToTradeUrlNavData(sendPrizeId = prize.id))
        )
    }

    fun skipPrize(prize: Prize) {
    }

    /**
     * Any result for request code 142 counts as consumed, whatever its result code, so the
     * fragment skips its base handling. Only RESULT_OK triggers a resend.
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: NavigationData?): Boolean {
        when (requestCode) {
            TRADE_URL_REQUEST_CODE -> {
                when (resultCode) {
                    Activity.RESULT_OK -> repo
                        .loadPrize((data as ToTradeUrlNavData).sendPrizeId)
                        .applySchedulers()
                        .subscribe({ sendPrize(it) }, { viewState.showError(it) })
                        .addTo(disposables)
                }
                return true
            }
        }
        return false
    }

    /**
     * PROCESSING is not in this list, so a row shown as processing during a send cannot start a
     * second send by click.
     */
    private fun Prize.isSendable(): Boolean =
        orderStatus == OrderStatus.RESERVED
                || orderStatus == OrderStatus.INVALID_ITEMS
                || orderStatus == OrderStatus.INVALID
                || orderStatus == OrderStatus.USER_DECLINED
                || orderStatus == OrderStatus.CANCELLED_BY_SECOND_FACTOR
                || orderStatus == OrderStatus.COUNTERED
                || orderStatus == OrderStatus.INVALID_TRADE_URL
                || orderStatus == OrderStatus.UNKNOWN_ERROR
                || orderStatus == OrderStatus.PRIVATE_INVENTORY
                || orderStatus == OrderStatus.NOT_AVAILABLE_TO_TRADE
                || orderStatus == OrderStatus.STEAM_UNREACHABLE
                || orderStatus == OrderStatus.BOT_CANCELLED

    private fun updateItem(prize: Prize) {
        // Each emitted prize replaces its row through appendData.
        repo.observePrizeUpdates(prize)
            .applySchedulers()
            .subscribe({ appendData(it) }, {})
            .addTo(disposables)
    }
}
