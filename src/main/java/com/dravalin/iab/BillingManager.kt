/*
 * Wraps a callback-based IabHelper in RxJava Completable and Single calls for connecting, querying
 * inventory, buying, validating and consuming store items. connect has to run first: it creates
 * the helper, starts its setup and registers a PurchaseReceiver, and every later call reads that
 * shared helper, so calls made before connect or after disconnect fail. A purchase is launched by
 * makePurchase, and its result comes back through onActivityResult, the helper's listener and
 * emitResult. It is then tracked, validated and consumed. A query goes through the same
 * validate-then-consume steps for each SKU before mapping it to a StoreItem.
 */
package com.dravalin.iab

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.support.v4.app.Fragment
import com.dravalin.iab.billing.IabHelper
import com.dravalin.iab.billing.IabResult
import com.dravalin.iab.billing.Purchase
import com.dravalin.iab.billing.PurchaseReceiver
import com.dravalin.iab.billing.SkuDetails
import com.dravalin.iab.factory.IabHelperFactory
import com.dravalin.share.api.analytics.Tracker
import com.dravalin.share.api.exceptions.CancelledException
import com.dravalin.share.api.user.User
import com.dravalin.share.api.rx.emitErrorIfActive
import com.dravalin.share.api.rx.emitIfActive
import com.dravalin.share.api.rx.observeOnIo
import com.dravalin.share.api.user2.UserProvider
import com.dravalin.share.iab.exceptions.IabException
import com.dravalin.share.iab.exceptions.TryLaterException
import com.dravalin.share.iab.purchase.BillingManager as BillingService
import com.dravalin.share.iab.purchase.PurchaseListener
import com.dravalin.share.iab.purchase.PurchaseManager
import com.dravalin.share.iab.store.StoreItem
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.math.RoundingMode

class BillingManager private constructor(
    private val iabHelperFactory: IabHelperFactory,
    private val purchaseTracker: PurchaseListener,
    private val userStorage: UserProvider<out User>,
    private val validator: PurchaseManager,
    private val eventTracker: Tracker,
    private val useAltNames: Boolean
) : BillingService {

    /**
     * This is the only constructor shown that sets fragment, so purchase flows launch from that
     * fragment.
     */
    constructor(
        frag: Fragment,
        iabHelperFactory: IabHelperFactory,
        purchaseTracker: PurchaseListener,
        userStorage: UserProvider<out User>,
        validator: PurchaseManager,
        eventTracker: Tracker,
        useAltNames: Boolean
    ) : this(iabHelperFactory, purchaseTracker, userStorage, validator, eventTracker, useAltNames) {
        this.fragment = frag
    }

    private var fragment: Fragment? = null
    private var activity: Activity? = null
    private var iabHelper: IabHelper? = null
    private var helperReady = false
    private var disposed = false
    private var purchaseReceiver: PurchaseReceiver? = null

    /**
     * Prefers the fragment's current activity and falls back to activity; if both are null the !!
     * throws a NullPointerException.
     */
    private fun resolveActivity(): Activity = fragment?.activity ?: activity!!

    /**
     * This is false before setup succeeds and after disconnect, because a null helper makes the
     * comparison null == false, which is false.
     */
    override val isReady: Boolean
        get() = helperReady && iabHelper?.isDisposed == false

    override fun connect(): Completable {
        // Each connect replaces any existing helper with a new one and runs setup again.
        iabHelper = iabHelperFactory.create()

        return helperCallAsync<Any> { iabHelper, emitter ->

            iabHelper.startSetup(object : IabHelper.OnSetupFinishedListener {
                override fun onSetupFinished(result: IabResult) {
                    // The ready flag is stored before the result is emitted, so subscribers see
                    // the updated isReady when they are notified.
                    helperReady = result.isSuccess && !iabHelper.isDisposed


                    // The receiver is registered only when setup succeeded and the helper was not
                    // disposed in the meantime; an existing receiver is reused rather than
                    // recreated.
                    if (emitResult(emitter, result, result) && !iabHelper.isDisposed) {
                        (purchaseReceiver ?: PurchaseReceiver()).also { purchaseReceiver = it }.let { receiver ->
                            resolveActivity().applicationContext.registerReceiver(
                                receiver,
                                IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                            )
                        }
                    }
                }
            })
        }.toCompletable()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        // The request code is checked first, so other requests never reach the helper; with no
        // helper the result is false.
        return requestCode == 9442 && iabHelper?.handleActivityResult(requestCode, resultCode, data) == true


    }

    override fun queryPurchases(ids: List<String>): Single<List<StoreItem>> = queryInventory(ids)

    /**
     * A purchase that fails validation comes back unavailable and waiting for validation. A
     * validated purchase is consumed, and isAvailable then equals the consume outcome: a
     * successful consume gives isAvailable=true and isWaitingValidation=false.
     */
    override fun validatePurchase(item: StoreItem): Single<StoreItem> {
        return makePurchase(item)
            .observeOnIo()
            .doOnSuccess { purchase ->
                purchaseTracker.onPurchased(item, purchase.signature, purchase.originalJson)
            }
            .flatMap { purchase -> validatePurchase(purchase).map { purchase to it } }
            .map { (purchase, isValid) -> purchase to item.copy(isAvailable = false, isWaitingValidation = !isValid) }
            .flatMap { (purchase, item) ->
                if (item.isWaitingValidation) {
                    Single.just(item)
                } else {
                    consume2(purchase).map { item.copy(isAvailable = it) }
                }
            }
    }

    override fun disconnect() {

        // The finally block resets all state even if dispose or unregistering throws, so isReady
        // turns false either way.
        try {
            iabHelper?.dispose()
            purchaseReceiver?.let { receiver ->
                resolveActivity().applicationContext?.unregisterReceiver(receiver)
            }

        } finally {
            iabHelper = null
            purchaseReceiver = null
            disposed = true
            helperReady = false
        }


    }

    private fun queryInventory(skuIds: List<String>): Single<List<StoreItem>> {
        // Only SKUs for which the inventory has details are kept. flatMap merges the per-item
        // streams, so the final list follows completion order, which can differ from the order of
        // skuIds.
        return helperCall { iabHelper ->
            iabHelper.queryInventory(true, skuIds, null)
        }
            .map { inventory ->
                skuIds.filter { inventory.hasDetails(it) }
                    .map { ExtDetails(inventory.getSkuDetails(it), inventory.getPurchase(it)) }
            }
            .toObservable()
            .flatMapIterable { it }
            .flatMap { ext ->
                ext.purchase?.let { purchase ->
                    validator.isValidated(purchase.sku, purchase.token)
                        .map { ext.copy(validated = it) }
                        .toObservable()
                } ?: Observable.just(ext)
            }
            .flatMap { ext ->
                val purchase = ext.purchase?.takeUnless { ext.validated }
                // Only purchases not already marked as validated are sent for validation; a failed
                // validation leaves validated false.
                val awaitingValidation = purchase != null
                if (awaitingValidation) {
                    validatePurchase(purchase!!).map { ext.copy(validated = it) }.toObservable()
                } else {
                    Observable.just(ext)
                }
            }
            .flatMap { ext ->
                val purchase = ext.purchase?.takeIf { ext.validated }
                val readyForConsumption = purchase != null
                if (readyForConsumption) {
                    // A successful consume clears the purchase so the item becomes available
                    // again; a failed consume keeps the purchase attached.
                    consume2(purchase!!).map { ext.copy(purchase = if (it) null else ext.purchase) }.toObservable()
                } else {
                    Observable.just(ext)
                }
            }
            .map { it.toSkuDetails() }
            .reduceWith(
                { mutableListOf<StoreItem>() },
                { list: MutableList<StoreItem>, item: StoreItem -> list.add(item); list }
            )
            .map { it.toList() }
    }

    private fun ExtDetails.toSkuDetails(): StoreItem {
        val title = if (useAltNames) details.description else details.title
        val description = if (useAltNames) details.title else details.description
        // For example, validated with no purchase gives available; validated with a purchase still
        // attached (its consume failed) gives neither available nor waiting; unvalidated gives
        // waiting.
        val isAvailable = validated && purchase == null
        val isWaitingValidation = !validated
        return StoreItem(
            id = details.sku, name = title, description = description, isAvailable = isAvailable,
            isWaitingValidation = isWaitingValidation, priceStr = details.price,
            price = details.priceMicros.toBigDecimal().setScale(6, RoundingMode.UNNECESSARY).divide(1000_000.toBigDecimal()),
            currency = details.priceCurrencyCode, originalJson = details.originalJson
        )
    }

    /**
     * Consume errors are reported to eventTracker and then turned into false, so callers never see
     * an error from this step.
     */
    private fun consume2(purchase: Purchase): Single<Boolean> {
        return consume(purchase)
            .doOnError { eventTracker.trackError(it) }
            .map { true }
            .onErrorReturnItem(false)
    }

    /**
     * A completed validation maps to true and any error maps to false.
     */
    private fun validatePurchase(purchase: Purchase): Single<Boolean> {
        return validator.validatePurchase(purchase.sku, purchase.token)
            .toSingleDefault(true)
            .onErrorReturnItem(false)

    }

    private fun makePurchase(item: StoreItem): Single<Purchase> {
        // A missing user throws here, at call time, before any Single exists, rather than as an
        // emitted error.
        val userId = userStorage.user!!.id.toString()

        return helperCallAsync { iabHelper: IabHelper, emitter: SingleEmitter<Purchase> ->
            val listener = IabHelper.OnPurchaseFinishedListener { result, info ->
                emitResult(emitter, result, info)
            }
            // 9442 is the request code checked again in onActivityResult
            when {
                // A fragment that is no longer attached cancels the purchase. The exception is
                // caught by helperCallAsync and emitted as an error.
                fragment?.activity == null && fragment != null -> throw CancelledException()
                fragment != null -> iabHelper.launchPurchaseFlow(fragment!!, item.id, 9442, listener, userId)
                else -> iabHelper.launchPurchaseFlow(activity, item.id, 9442, listener, userId)
            }
        }
    }

    private fun consume(purchase: Purchase): Single<Purchase> = helperCall { iabHelper ->
        iabHelper.consume(purchase)
        // The helper's consume runs synchronously, so the same purchase is returned only after it
        // succeeds.
        purchase
    }

    /**
     * The block runs synchronously on subscription. A null helper or a null result throws the
     * share IabException, and that exception is emitted by the generic Throwable branch.
     */
    private fun <T : Any> helperCall(block: (IabHelper) -> T?): Single<T> {

        return Single.create<T> { emitter ->
            try {
                val invoked = iabHelper?.let { block(it) }
                invoked?.also {
                    emitter.emitIfActive(it)
                } ?: throw IabException(null, -2)
            } catch (ex: com.dravalin.iab.billing.IabException) {
                // response -1005 is reported as a cancellation
                if (ex.result.response == -1005) {
                    emitter.emitErrorIfActive(CancelledException())
                }
                emitter.emitErrorIfActive(IabException(ex.result.message))
            } catch (e: Throwable) {
                emitter.emitErrorIfActive(e)
            }
        }
    }

    /**
     * The block must emit through the emitter itself, usually from a helper listener. Only
     * exceptions thrown synchronously while starting the operation are turned into errors here,
     * with an operation already in progress reported as TryLaterException.
     */
    private fun <T> helperCallAsync(block: (helper: IabHelper, emitter: SingleEmitter<T>) -> Unit): Single<T> {
        return Single.create<T> { emitter ->

            val invoked = iabHelper?.also {
                try {
                    block(it, emitter)
                } catch (e: IabHelper.IabAsyncInProgressException) {
                    emitter.emitErrorIfActive(TryLaterException())
                } catch (e: Throwable) {
                    emitter.emitErrorIfActive(e)
                }
            }

            if (invoked == null) {
                emitter.emitErrorIfActive(IabException(null, -2))
            }
        }

    }

    /**
     * validated defaults to true, so SKUs without a purchase count as validated and end up
     * available.
     */
    private data class ExtDetails(val details: SkuDetails, val purchase: Purchase?, val validated: Boolean = true)

    /**
     * Returns whether the result succeeded, which connect uses to decide on registering the
     * receiver. On success info must be non-null, or the !! throws.
     */
    private fun <T : Any> emitResult(emitter: SingleEmitter<T>, result: IabResult, info: T?): Boolean {
        return if (result.isSuccess) {
            emitter.emitIfActive(info!!)
            true
        } else {

            if (result.isFailure && result.response == -1005) {
                emitter.emitErrorIfActive(CancelledException())
            } else if (result.isFailure) {
                emitter.emitErrorIfActive(IabException(result.message, result.response))
            }
            false

        }
    }

    companion object
}
