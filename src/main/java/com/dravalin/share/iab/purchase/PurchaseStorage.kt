/*
 * Stores purchases keyed by id and token, each marked pending or validated. It lists stored items
 * as id-token pairs, reports whether it is empty, and keeps a log whose writes may throw
 * IOException.
 */
package com.dravalin.share.iab.purchase

import io.reactivex.Single
import java.io.IOException

interface PurchaseStorage {

    fun markPending(id: String, purchaseToken: String)

    fun markValidated(id: String, purchaseToken: String)

    fun isValidated(id: String, purchaseToken: String): Boolean

    fun isEmpty(): Boolean

    fun getItems(): List<Pair<String, String>>

    fun observeTokens(): Single<String>

    @Throws(IOException::class)
    fun log(id: String, purchaseToken: String, message: Any?, error: Throwable? = null)
}
