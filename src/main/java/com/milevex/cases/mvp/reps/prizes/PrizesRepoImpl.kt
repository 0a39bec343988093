/*
 * Wraps the network API for prizes: paging, loading one prize, sending a prize for trade and
 * polling one prize. Sending checks the stored user's trade URL, picks a trade or retry request
 * from the prize's order status, and maps the reply to a copy of the prize marked PROCESSING.
 * Polling reloads the prize on a timer built from the configured interval and stops once an ended
 * status arrives.
 */
package com.milevex.cases.mvp.reps.prizes

import com.dravalin.share.api.exceptions.server.ServerException
import com.milevex.cases.api.model.prizes.OrderStatus
import com.milevex.cases.api.model.prizes.Prize
import com.milevex.cases.api.model.prizes.SendPrizeResult
import com.milevex.cases.api.prize.NetSendPrizeResult
import com.milevex.cases.api.net.NetApi
import com.milevex.cases.config.Delays
import com.milevex.cases.exceptions.ErrorCodes
import com.milevex.cases.mvp.reps.user.UserStorage
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PrizesRepoImpl @Inject constructor(
        private val api: NetApi,
        private val userStorage: UserStorage,
        private val constants: Delays
) : PrizesRepository {

    override fun fetchPage(offset: Int, limit: Int): Single<List<Prize>> {
        return api.getPrizes(limit, offset)
    }

    override fun sendPrize(prize: Prize): Single<SendPrizeResult> {
        // A null stored user makes the !! throw NullPointerException at call time, outside the
        // returned Single; a null or blank trade URL gives an error Single without any request.
        return if (userStorage.user!!.tradeUrl.isNullOrBlank()) {
            Single.error(ServerException(ErrorCodes.ERR_NO_TRADE_URL))
        } else {
            sendPrizeItem(prize)
        }
    }

    private fun sendPrizeItem(prize: Prize): Single<SendPrizeResult> {
        // RESERVED sends a one-element trade list, statuses matched by isFailed are retried, and
        // any other status fails with IllegalArgumentException and sends no request.
        val requestResult = if (prize.isReserved()) {
            api.tradePrizes(listOf(prize.id))

        } else if (prize.isFailed()) {
            api.retryPrize(prize.id)

        } else {
            Single.error<NetSendPrizeResult>(IllegalArgumentException("Can't send item with status ${prize.orderStatus}"))

        }
        // Errors from either request or from the status check skip the mapper and reach the
        // subscriber unchanged.
        return requestResult.map(PrizeProcessingMapper(prize))
    }

    override fun loadPrize(id: Int): Single<Prize> {
        return api.getPrize(id)
    }

    /**
     * A failed load becomes an empty stream, so that tick is skipped and polling continues;
     * flatMap lets loads overlap, so they may finish out of order. takeUntil emits the first ended
     * prize, then completes.
     */
    override fun observePrizeUpdates(prize: Prize): Observable<Prize> {
        // Reloads the prize on every tick of the configured update interval
        return constants
                .prizeUpdateInterval
                .toObservable()
                .flatMap(TimerMapper)
                .flatMap({ _ ->
                    loadPrize(prize.id).toObservable().onErrorResumeNext(Observable.empty())
                })
                .takeUntil(IsEndedPredicate)
    }

    private object TimerMapper : Function<Int, Observable<Long>> {
        override fun apply(t: Int): Observable<Long> {
            // The first tick comes at once, then one every t ms: for t = 5000, ticks arrive at 0,
            // 5000 and 10000 ms.
            return Observable.interval(0L, t.toLong(), TimeUnit.MILLISECONDS)
        }
    }

    private object IsEndedPredicate : Predicate<Prize> {
        override fun test(prize: Prize): Boolean {
            return prize.orderStatus.isEnd
        }
    }

    private fun Prize.isReserved(): Boolean {
        return orderStatus == OrderStatus.RESERVED
    }

    // Statuses from which sending the prize is retried
    private fun Prize.isFailed(): Boolean {
        // Eleven statuses match; any other, including RESERVED and PROCESSING, returns false.
        return when (orderStatus) {
            OrderStatus.INVALID_ITEMS,
            OrderStatus.INVALID,
            OrderStatus.USER_DECLINED,
            OrderStatus.CANCELLED_BY_SECOND_FACTOR,
            OrderStatus.COUNTERED,
            OrderStatus.INVALID_TRADE_URL,
            OrderStatus.UNKNOWN_ERROR,
            OrderStatus.PRIVATE_INVENTORY,
            OrderStatus.NOT_AVAILABLE_TO_TRADE,
            OrderStatus.STEAM_UNREACHABLE,
            OrderStatus.BOT_CANCELLED -> true
            else -> false

        }
    }

    private class PrizeProcessingMapper(
            private val prize: Prize
    ) : Function<NetSendPrizeResult, SendPrizeResult> {
        override fun apply(t: NetSendPrizeResult): SendPrizeResult {
            return toProcessingUpdate(t)
        }

        /**
         * Only timeToAcceptTradeSec comes from the reply; the prize is the one that was sent,
         * copied with PROCESSING status.
         */
        private fun toProcessingUpdate(result: NetSendPrizeResult): SendPrizeResult {
            return SendPrizeResult(
                    result.timeToAcceptTradeSec,
                    prize.copy(
                            orderStatus = OrderStatus.PROCESSING
                    )
            )
        }
    }
}
