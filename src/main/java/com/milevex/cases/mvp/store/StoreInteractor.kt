/*
 * Declares the store operations the presenter drives: setting up the repository, loading items and
 * inventory, buying and consuming purchases, sending reports, routing activity results and
 * releasing resources, on top of what DiscountInfoRepo provides.
 */
package com.milevex.cases.mvp.store

import android.content.Intent
import com.milevex.cases.mvp.reps.store.DiscountInfoRepo
import io.reactivex.Completable
import io.reactivex.Single

interface StoreInteractor: DiscountInfoRepo {

    fun initRepo(): Completable

    fun isAvailable(): Boolean

    fun getInventory(): Single<List<StoreView.StoreItem>>

    fun getItems(): Single<List<StoreView.StoreItem>>

    fun sendReport(message: String): Completable

    fun consumePurchase(it: StoreView.StoreItem): Single<StoreView.StoreItem>

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    fun buy(item: StoreView.StoreItem): Single<StoreView.StoreItem>

    fun release(): Unit
}
