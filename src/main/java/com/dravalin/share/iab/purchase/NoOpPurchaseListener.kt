/*
 * A PurchaseListener whose onPurchased ignores the item, token and extra.
 */
package com.dravalin.share.iab.purchase

import com.dravalin.share.iab.store.StoreItem

class NoOpPurchaseListener : PurchaseListener {

    override fun onPurchased(item: StoreItem, purchaseToken: String, extra: String?) {}

}
