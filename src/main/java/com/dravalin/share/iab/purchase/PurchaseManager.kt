/*
 * Defines the contract for validating one purchase or all stored ones, querying validation state,
 * observing tokens and releasing when nothing remains.
 */
package com.dravalin.share.iab.purchase

import io.reactivex.Completable
import io.reactivex.Single

interface PurchaseManager {

    fun validatePurchase(id: String, purchaseToken: String): Completable

    fun validateAll(): Completable

    fun releaseIfUnused()

    fun isValidated(id: String, purchaseToken: String): Single<Boolean>

    fun observeTokens(): Single<String>

    fun onCleared()
}
