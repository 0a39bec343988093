/*
 * Supplies PurchaseStorage as a PendingReceiptStore built from the context, tracker and cipher
 * held since construction.
 */
package com.milevex.cases.di.root

import android.content.Context
import com.dravalin.share.api.analytics.Tracker
import com.dravalin.share.crypto.StringCipher
import com.dravalin.share.iab.purchase.PendingReceiptStore
import com.dravalin.share.iab.purchase.PurchaseStorage
import javax.inject.Provider

class ValidatorStorageProvider(
        private val context: Context,
        private val tracker: Tracker,
        private val logEncryptor: StringCipher
) : Provider<PurchaseStorage> {
    /**
     * Builds a new store on every call, because this provider keeps no instance between calls.
     */
    override fun get(): PurchaseStorage = PendingReceiptStore(context, tracker, logEncryptor)
}
