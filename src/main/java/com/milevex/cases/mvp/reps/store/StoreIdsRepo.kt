/*
 * Declares store pack-id lookups as Rx sources: id lists, sale counterparts, sale-id membership
 * and pack icons.
 */
package com.milevex.cases.mvp.reps.store

import io.reactivex.Maybe
import io.reactivex.Single

interface StoreIdsRepo {
    fun listPackIds(withSale: Boolean): Single<List<String>>
    fun listSalePackIds(withSale: Boolean): Single<List<String>>
    fun findDefaultId(defaultId: String): Maybe<String>
    fun isPackId(id: String): Single<Boolean>
    fun getPackIcon(id: String): Single<Int>
}
