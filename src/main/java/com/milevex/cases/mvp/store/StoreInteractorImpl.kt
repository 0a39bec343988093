/*
 * Wraps a billing manager, an id repository and a discount repository into store operations that
 * return Rx types. The item queries take the first value from observe() and use its availability
 * flag to choose which ids to request. They query purchases for those ids and turn the results
 * into view items, each paired with a discount and an icon. Purchases are validated with analytics
 * tracking, and billing reports send the message together with timestamped purchase tokens.
 * initRepo connects the billing manager and release disconnects it.
 */
package com.milevex.cases.mvp.store

import android.content.Intent
import com.dravalin.share.api.analytics.Tracker
import com.dravalin.share.api.exceptions.ValueIsEmptyException
import com.dravalin.share.api.rx.isCancellation
import com.dravalin.share.iab.exceptions.TryLaterException
import com.dravalin.share.iab.purchase.BillingManager
import com.dravalin.share.iab.purchase.PurchaseManager
import com.dravalin.share.iab.store.StoreItem
import com.milevex.cases.api.net.NetApi
import com.milevex.cases.events.AnalyticsEvent.CaseEvents
import com.milevex.cases.mvp.reps.store.DiscountInfoRepo
import com.milevex.cases.mvp.reps.store.StoreIdsRepo
import com.milevex.cases.mvp.reps.user.UserStorage
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.toObservable
import io.reactivex.rxkotlin.toSingle
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject

/**
 * Calls to DiscountInfoRepo members that this class does not override are forwarded to
 * discountRepo.
 */
class StoreInteractorImpl @Inject constructor(private val billingManager: BillingManager,
                                              private val idsRepo: StoreIdsRepo,
                                              private val discountRepo: DiscountInfoRepo,
                                              private val tracker: Tracker,
                                              private val netApi: NetApi,
                                              private val purchaseValidator: PurchaseManager,
                                              private val userStorage: UserStorage
) : DiscountInfoRepo by discountRepo, StoreInteractor {

    override fun isAvailable(): Boolean = billingManager.isReady

    override fun initRepo(): Completable = billingManager.connect()

    /**
     * The flag from the first observed value decides which pack ids idsRepo returns. Those ids are
     * queried from billing and then converted into view items.
     */
    override fun getItems(): Single<List<StoreView.StoreItem>> = observe()
            .firstOrError()
            .flatMap { idsRepo.listPackIds(it.isAvailable) }
            .flatMap(billingManager::queryPurchases)
            .flatMap { convert(it) }


    /**
     * Same chain as getItems, but it asks idsRepo for sale pack ids instead.
     */
    override fun getInventory(): Single<List<StoreView.StoreItem>> = observe()
            .firstOrError()
            .flatMap { idsRepo.listSalePackIds(it.isAvailable) }
            .flatMap(billingManager::queryPurchases)
            .flatMap { convert(it) }

    /**
     * Destructuring takes only the first component of the observed value, the discount flag. The
     * final single() fails unless convert yields exactly one view item.
     */
    override fun consumePurchase(item: StoreView.StoreItem): Single<StoreView.StoreItem> = observe()
            .firstOrError()
            .flatMap { (discountAvailable) ->
                if (discountAvailable) {
                    // A missing default id becomes "" and is dropped by the blank filter. The
                    // query list is therefore [defaultId, itemId] when a default exists, otherwise
                    // just [itemId].
                    idsRepo.findDefaultId(item.item.id)
                            .toSingle("")
                            .map { listOf(it, item.item.id).filter { it.isNotBlank() } }
                } else {
                    Single.just(listOf(item.item.id))
                }
            }
            .flatMap(billingManager::queryPurchases)
            .flatMap { convert(it) }
            .map { it.single() }

    /**
     * The purchase is attempted on the discount when it is available, otherwise on the base item.
     * If neither is available, the call fails with TryLaterException and billing is never
     * contacted.
     */
    override fun buy(item: StoreView.StoreItem): Single<StoreView.StoreItem> = item.findPurchase()
            ?.let {
                it.toSingle()
                        .flatMap {
                            billingManager.validatePurchase(it)
                                    .doOnSubscribe { tracker.trackEvent(CaseEvents.inappStart) }
                                    .doOnError {
                                        // A cancelled flow is tracked separately from other
                                        // failures, so analytics can tell user aborts from real
                                        // errors.
                                        tracker.trackEvent(when {
                                            it.isCancellation -> CaseEvents.inappCancel
                                            else -> CaseEvents.inappError
                                        })
                                    }
                                    .doOnSuccess { tracker.trackEvent(CaseEvents.inappDone) }
                        }
                        .map { itemResult -> item.mergePurchase(itemResult) }
            }
            ?: Single.error<StoreView.StoreItem>(TryLaterException())

    /**
     * Forwards the activity result to the billing manager unchanged.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) =
            billingManager.onActivityResult(requestCode, resultCode, data)

    /**
     * A blank message fails here before any tokens are read. Otherwise the token text gets a
     * local-time header, and the feedback is sent with the user's email, which is null when no
     * user is stored.
     */
    override fun sendReport(message: String): Completable = validateReportMessage(message)
            .andThen(purchaseValidator.observeTokens())
            .map { "LOCAL TIME: ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS z").format(Date())}\n=========\n$it" }
            .flatMap { netApi.sendFeedback("Billing trouble", message, userStorage.user?.email, it).toSingleDefault("") }
            .toCompletable()

    /**
     * Counterpart of initRepo, which connects the billing manager.
     */
    override fun release() {
        billingManager.disconnect()
    }

    /**
     * A null discount counts as unavailable, so the method falls back to the base item and returns
     * null only if that is unavailable too.
     */
    private fun StoreView.StoreItem.findPurchase(): StoreItem?
            = discount.takeIf { it?.isAvailable ?: false } ?: item.takeIf { it.isAvailable }

    /**
     * Routes the validated result into whichever slot has the same id, checking the discount
     * first. A result matching neither id throws.
     */
    private fun StoreView.StoreItem.mergePurchase(items: StoreItem): StoreView.StoreItem = when (items.id) {
        discount?.id -> copy(discount = items)
        item.id -> copy(item = items)
        else -> throw IllegalArgumentException("Attempt to update ${item.id} (${discount?.id}) with ${items.id}")
    }

    // Skips pack ids and pairs every remaining item with its unique discount item and icon
    private fun convert(items: List<StoreItem>): Single<List<StoreView.StoreItem>> = items.toObservable()
            .flatMap { item -> idsRepo.isPackId(item.id).map { item to it }.toObservable() }
            .filter { !it.second }
            .map { it.first }
            .flatMap { item ->
                Singles.zip(idsRepo.findDefaultId(item.id).toSingle(""), idsRepo.getPackIcon(item.id)) { discountId, iconId ->
                    StoreView.StoreItem(item, items.singleOrNull { it.id == discountId }, iconId)
                }.toObservable()
            }
            .reduceWith({ mutableListOf<StoreView.StoreItem>() }) { list, item -> list.add(item); list }
            .map { it.toList() }

    /**
     * Runs lazily, so the blank check happens at subscription rather than when sendReport is
     * called.
     */
    private fun validateReportMessage(message: String) = Completable.fromCallable {
        if (message.isBlank()) throw ValueIsEmptyException()
    }


}
