/*
 * Shows a paged list of prizes, binding each row through data binding and running a
 * once-per-second countdown to the prize's expiry. Attaching to a RecyclerView creates one shared
 * one-second timer. Detaching drops that timer and every row subscription. Each row bind
 * subscribes the row to the shared timer and replaces any subscription the row held before. Static
 * binding adapters in the companion turn a prize's order status into label text and an icon, and
 * format its price in US dollars.
 */
package com.milevex.cases.mvp.prizes

import android.databinding.BindingAdapter
import android.support.v7.widget.RecyclerView
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.cds.dotacases.R

import com.milevex.cases.api.model.prizes.OrderStatus
import com.milevex.cases.api.model.prizes.Prize
import com.milevex.cases.databinding.PrizesItemBinding
import com.milevex.cases.mvp.base.paginate.PaginateAdapter

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo

import java.text.NumberFormat
import java.util.Currency
import java.util.Date
import java.util.concurrent.TimeUnit

class PrizesAdapter(private val presenter: PrizesPresenter,
                    retryClickListener: () -> Unit)
  : PaginateAdapter<Prize>(Prize::class.java, presenter.itemComparator(), retryClickListener) {

  /**
   * Null while detached. bindViewHolder unwraps it with !!, so rows must only be bound after
   * attachment.
   */
  private var timerObservable: Observable<Long>? = null

  /**
   * Holds every row's timer subscription so that detaching can stop them all at once.
   */
  private val disposables = CompositeDisposable()

  override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    super.onAttachedToRecyclerView(recyclerView)
    // share() lets all subscribed rows run off one upstream interval. Ticks arrive on the main
    // thread, so rows can write to their views directly.
    timerObservable = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).share()
  }

  override fun onDetachedFromRecyclerView(view: RecyclerView) {
    super.onDetachedFromRecyclerView(view)
    // clear(), unlike dispose(), leaves the composite usable, so a later reattach can add
    // subscriptions again.
    disposables.clear()
    timerObservable = null
  }

  override fun createItemViewHolder(parent: ViewGroup,
                                    viewType: Int): PaginateAdapter.ItemViewHolder<Prize> {
    return PrizeViewHolder(
            PrizesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    presenter)
  }

  override fun bindViewHolder(holder: PaginateAdapter.BaseViewHolder, position: Int) {
    // The safe cast gives timers only to prize rows and skips any other holder type.
    super.bindViewHolder(holder, position)
    (holder as? PrizeViewHolder)?.let { it.startTimer(timerObservable!!, disposables) }
  }

  private class PrizeViewHolder(private val binding: PrizesItemBinding,
                                private val presenter: PrizesPresenter)
    : PaginateAdapter.ItemViewHolder<Prize>(binding.root) {

    /**
     * Remembered so that a rebind of a recycled row can drop its old ticker instead of stacking a
     * second one.
     */
    private var timerDisposable: Disposable? = null

    override fun bindItem(item: Prize) {
      bind(item)
    }

    fun bind(item: Prize) {
      binding.root.setOnClickListener { presenter.onPrizeClicked(item) }
      binding.item = item
    }

    fun startTimer(timerObs: Observable<Long>, subs: CompositeDisposable) {
      // Fills in the text now, because the first timer tick only comes one second later.
      updateExpiresAt(binding.item!!, binding.expiresAtText)

      val disposable = timerObs.subscribe {
        updateExpiresAt(binding.item!!, binding.expiresAtText)
      }.addTo(subs)
      // The old subscription is disposed explicitly, because delete() only removes it from the
      // composite without disposing it.
      timerDisposable?.dispose()
      timerDisposable?.let { subs.delete(it) }
      timerDisposable = disposable
    }

    private fun updateExpiresAt(prize: Prize, view: TextView) {
      // Example: 90 500 ms left gives 90 s through integer division, which formatElapsedTime shows
      // as "01:30". Negative time clamps to 0, and the view is then hidden.
      val remainingMillis = prize.expiresAt.time - System.currentTimeMillis()
      val remainingSec: Long = remainingMillis / 1000
      val remaining = if (remainingSec > 0L) remainingSec else 0L

      // The countdown shows only while time remains and the status is one listed in isSendable.
      if (remaining > 0L && isSendable(prize.orderStatus)) {
        view.visibility = View.VISIBLE
        view.text = view.context.getString(R.string.prizes_expires_template,
                DateUtils.formatElapsedTime(remaining))
      } else {
        // INVISIBLE keeps the row's layout space, so rows don't change height when the countdown
        // ends.
        view.visibility = View.INVISIBLE
        view.text = null
      }
    }
  }

  companion object {

    /**
     * The currency is fixed to USD, while symbol placement and separators still follow the
     * device's default locale.
     */
    private val currencyFormat: NumberFormat = NumberFormat.getCurrencyInstance().apply {
      currency = Currency.getInstance("USD")
    }

    /**
     * Exactly the eleven statuses that get the invalid icon in getStatusIcon, plus RESERVED.
     */
    private fun isSendable(status: OrderStatus) = status == OrderStatus.USER_DECLINED ||
            status == OrderStatus.BOT_CANCELLED ||
            status == OrderStatus.INVALID ||
            status == OrderStatus.COUNTERED ||
            status == OrderStatus.INVALID_ITEMS ||
            status == OrderStatus.CANCELLED_BY_SECOND_FACTOR ||
            status == OrderStatus.INVALID_TRADE_URL ||
            status == OrderStatus.UNKNOWN_ERROR ||
            status == OrderStatus.PRIVATE_INVENTORY ||
            status == OrderStatus.NOT_AVAILABLE_TO_TRADE ||
            status == OrderStatus.STEAM_UNREACHABLE ||
            status == OrderStatus.RESERVED

    @JvmStatic
    @BindingAdapter("statusText")
    fun setStatusText(text: TextView, prize: Prize) {
      val context = text.context
      // An expired prize opened before its expiry shows how long it lasted. Example: opened
      // 10:00:00 and expired 11:30:00 gives 5400 s, shown as "1:30:00". An expired prize with no
      // positive span gets the plain expired string.
      text.text = if (prize.orderStatus == OrderStatus.EXPIRED && prize.openedAt < prize.expiresAt) {
        context.getString(R.string.prizes_expired_template,
                formatPeriod(prize.openedAt, prize.expiresAt))
      } else {
        context.getString(
                when (prize.orderStatus) {
                  OrderStatus.RESERVED -> R.string.steam_item_reserved
                  OrderStatus.WAITING_PROCESSING,
                  OrderStatus.IN_ESCROW,
                  OrderStatus.NEEDS_CONFIRMATION -> R.string.steam_item_sending
                  OrderStatus.SENT -> R.string.steam_item_sended
                  OrderStatus.ACCEPTED -> R.string.steam_item_accepted
                  OrderStatus.EXPIRED -> R.string.steam_item_expired
                  OrderStatus.COUNTERED -> R.string.steam_item_countered
                  OrderStatus.USER_DECLINED -> R.string.steam_item_user_declined
                  OrderStatus.CANCELLED_BY_SECOND_FACTOR -> R.string.steam_item_canceled_by_second_factor
                  OrderStatus.BOT_CANCELLED -> R.string.steam_item_bot_canceled
                  OrderStatus.INVALID_TRADE_URL -> R.string.steam_item_invalid_trade_url
                  OrderStatus.INVALID_ITEMS -> R.string.steam_item_transfer_error
                  OrderStatus.INVALID -> R.string.steam_item_transfer_error
                  OrderStatus.UNKNOWN -> R.string.steam_item_unknown
                  OrderStatus.PRIVATE_INVENTORY -> R.string.steam_item_private_inventory
                  OrderStatus.NOT_AVAILABLE_TO_TRADE -> R.string.steam_item_not_available_to_trade
                  OrderStatus.STEAM_UNREACHABLE -> R.string.steam_item_steam_unreachable
                  OrderStatus.UNKNOWN_ERROR -> R.string.steam_item_unknown_error
                  else -> R.string.steam_item_waiting_processing
                })
      }
    }

    @JvmStatic
    @BindingAdapter("statusIcon")
    fun setStatusIcon(img: ImageView, prize: Prize) {
      val iconId = getStatusIcon(prize.orderStatus)
      if (iconId != null) {
        img.setImageResource(iconId)
      }
      // When the icon is null the old image is left in place but hidden, so a recycled row never
      // shows a stale icon.
      img.visibility = if (iconId == null) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Returns null for statuses with no icon, such as RESERVED or WAITING_PROCESSING.
     */
    private fun getStatusIcon(status: OrderStatus) = when (status) {
      OrderStatus.SENT -> R.drawable.sent_bold
      OrderStatus.ACCEPTED -> R.drawable.received_bold
      OrderStatus.CANCELLED_BY_SECOND_FACTOR,
      OrderStatus.USER_DECLINED,
      OrderStatus.BOT_CANCELLED,
      OrderStatus.STEAM_UNREACHABLE,
      OrderStatus.COUNTERED,
      OrderStatus.INVALID_ITEMS,
      OrderStatus.INVALID_TRADE_URL,
      OrderStatus.PRIVATE_INVENTORY,
      OrderStatus.NOT_AVAILABLE_TO_TRADE,
      OrderStatus.UNKNOWN_ERROR,
      OrderStatus.INVALID -> R.drawable.invalid_bold
      OrderStatus.EXPIRED -> R.drawable.wasted
      else -> null
    }

    @JvmStatic
    @BindingAdapter("bindPrice")
    fun setPrice(text: TextView, prize: Prize) {
      // Example: a price of 2.5 becomes "$2.50" in a US English locale.
      text.text = currencyFormat.format(prize.price)
    }

    private fun formatPeriod(from: Date, to: Date): CharSequence {
      // Converts milliseconds to whole seconds and drops any remainder.
      val period = (to.time - from.time) / 1000
      return DateUtils.formatElapsedTime(period)
    }

  }

}
