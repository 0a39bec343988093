/*
 * A callback told of a completed purchase, with the store item, its token and an optional extra
 * string.
 */
package com.dravalin.share.iab.purchase

import com.dravalin.share.iab.store.StoreItem

interface PurchaseListener {
    fun onPurchased(item: StoreItem, purchaseToken: String, extra: String?)
}
