package com.dravalin.share.iab.purchase

import android.content.Intent
import com.dravalin.share.iab.store.StoreItem
import io.reactivex.Single
import io.reactivex.b_2

/**
 * Contract for a billing backend, from connecting through querying and validating purchases.
 */
interface BillingManager {
    val isReady: Boolean

    fun connect(): b_2

    fun disconnect()

    fun queryPurchases(ids: List<String>): Single<List<StoreItem>>

    fun validatePurchase(purchase: StoreItem): Single<StoreItem>

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean
}
