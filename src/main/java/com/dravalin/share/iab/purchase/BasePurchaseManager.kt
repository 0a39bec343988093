/*
 * Validates store purchases with the server, picking the Google or Amazon call from the
 * purchaseType given at construction. It records each purchase's state and log lines in
 * PurchaseStorage. validatePurchase handles one purchase: it marks it pending on subscribe and
 * validated on completion. validateAll retries every stored item. After an error in single
 * validation, after a batch finishes, or on release or clearing, the subclass's onStop runs if
 * storage reports no items.
 */
package com.dravalin.share.iab.purchase

import com.dravalin.share.api.analytics.Tracker
import com.dravalin.share.api.client.ApiContract
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.rxkotlin.toObservable

abstract class BasePurchaseManager(
        private val network: ApiContract<*>,
        private val storage: PurchaseStorage,
        private val tracker: Tracker,
        private val purchaseType: PurchaseType
) : PurchaseManager {

    override fun releaseIfUnused() {
        stopIfEmpty()
    }

    override fun onCleared() {
        stopIfEmpty()
    }

    /**
     * Nothing runs until the result is subscribed. An error is tracked and then passed on to the
     * subscriber, unlike in validateAll.
     */
    override fun validatePurchase(id: String, purchaseToken: String): Completable {
        return validateByPurchaseType(id, purchaseToken, delayed = false)
                .doOnSubscribe {
                    // The purchase is marked pending on subscribe, before the network call starts.
                    storage.markPending(id, purchaseToken)
                }
                .doOnComplete {
                    storage.markValidated(id, purchaseToken)
                }
                .doOnError {
                    stopIfEmpty()
                    tracker.trackError(it)
                }
    }

    /**
     * flatMap runs the items' validations concurrently. Each error is tracked and swallowed, so
     * the result always completes normally. An empty list completes at once and still runs
     * stopIfEmpty.
     */
    override fun validateAll(): Completable {
        return storage.getItems().toObservable().flatMap {
            val (id, token) = it
            // A failed item is tracked and skipped so the remaining items still get validated
            validateByPurchaseType(id, token, delayed = true)
                    .doOnComplete { storage.markValidated(id, token) }
                    .doOnError { tracker.trackError(it) }
                    .onErrorComplete()
                    .toObservable<Any>()
        }.filter { true }.doOnTerminate { stopIfEmpty() }.ignoreElements()
    }

    override fun isValidated(id: String, purchaseToken: String): Single<Boolean> {
        // The storage read is put off until subscription.
        return Single.fromCallable { storage.isValidated(id, purchaseToken) }
    }

    override fun observeTokens(): Single<String> {
        return storage.observeTokens()
    }

    protected abstract fun onStop()

    /**
     * Wraps the call with START, SUCCESS, ERROR and DISPOSED log entries. Each entry carries the
     * delayed flag: false for a single validation and true for a batch.
     */
    private fun validateByPurchaseType(id: String, purchaseToken: String, delayed: Boolean): Completable {
        return dispatchValidation(purchaseType, id, purchaseToken)
                .doOnSubscribe { storage.log(id, purchaseToken, "delayed: $delayed, START") }
                .doOnComplete { storage.log(id, purchaseToken, "delayed: $delayed, SUCCESS") }
                .doOnError { storage.log(id, purchaseToken, "delayed: $delayed, ERROR", it) }
                .doOnDispose { storage.log(id, purchaseToken, "delayed: $delayed, DISPOSED (UNKNOWN RESULT)") }
    }

    /**
     * The when is exhaustive over PurchaseType, so a new enum value needs a branch here to
     * compile.
     */
    private fun dispatchValidation(type: PurchaseType, id: String, purchaseToken: String): Completable {
        return when (type) {
            PurchaseType.GOOGLE -> network.validateGooglePurchase(id, purchaseToken)
            PurchaseType.AMAZON -> network.validateAmazonPurchase(id, purchaseToken)
        }
    }

    /**
     * onStop is called only when storage holds no items.
     */
    private fun stopIfEmpty() {
        if (storage.isEmpty()) {
            onStop()
        }
    }
}
