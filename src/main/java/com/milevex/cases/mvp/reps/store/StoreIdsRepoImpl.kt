/*
 * Serves fixed store pack ids and their sale variants as Rx values, pairing each regular id with
 * the sale id at the same index.
 */
package com.milevex.cases.mvp.reps.store

import com.cds.dotacases.R
import io.reactivex.Single
import io.reactivex.rxkotlin.toMaybe
import io.reactivex.rxkotlin.toSingle
import javax.inject.Inject

class StoreIdsRepoImpl @Inject constructor() : StoreIdsRepo {

    companion object {
        private val packIds = listOf(
            "first_gocases_coins_pack",
            "second_gocases_coins_pack",
            "third_gocases_coins_pack",
            "fourth_gocases_coins_pack",
            "fifth_gocases_coins_pack",
            "sixth_gocases_coins_pack"
        )
        /**
         * Subset returned by listSalePackIds.
         */
        private val featuredPackIds = listOf(
            "first_gocases_coins_pack",
            "second_gocases_coins_pack",
            "fifth_gocases_coins_pack"
        )
        private val saleIds = listOf(
            "first_gocases_coins_pack_sale",
            "second_gocases_coins_pack_sale",
            "third_gocases_coins_pack_sale",
            "fourth_gocases_coins_pack_sale",
            "fifth_gocases_coins_pack_sale",
            "sixth_gocases_coins_pack_sale"
        )
        /**
         * Maps each regular id to its sale id by list position; sale ids themselves are not keys.
         */
        private val saleIdMap = mapOf(
            packIds[0] to saleIds[0],
            packIds[1] to saleIds[1],
            packIds[2] to saleIds[2],
            packIds[3] to saleIds[3],
            packIds[4] to saleIds[4],
            packIds[5] to saleIds[5]
        )
    }

    /**
     * With sale, the six regular ids come first, then the six sale ids, twelve in all.
     */
    override fun listPackIds(withSale: Boolean) =
        (if (withSale) (packIds + saleIds) else packIds)
            .toSingle()

    /**
     * The three featured ids, followed by their sale counterparts when withSale is set.
     */
    override fun listSalePackIds(withSale: Boolean) =
        (if (withSale) featuredPackIds + featuredPackIds.mapNotNull { saleIdMap[it] }
        else featuredPackIds)
            .toSingle()

    /**
     * Gives an empty Maybe when the id has no sale counterpart, including when a sale id is
     * passed.
     */
    override fun findDefaultId(defaultId: String) = saleIdMap[defaultId].toMaybe()

    /**
     * True only for ids in the sale list; a regular id gives false.
     */
    override fun isPackId(id: String) = (id in saleIds).toSingle()

    /**
     * A regular id and its sale id share one drawable; any other id falls back to store_coins_6.
     */
    override fun getPackIcon(id: String): Single<Int> =
        when (id) {
            "first_gocases_coins_pack", "first_gocases_coins_pack_sale" -> R.drawable.store_coins_1
            "second_gocases_coins_pack", "second_gocases_coins_pack_sale" -> R.drawable.store_coins_2
            "third_gocases_coins_pack", "third_gocases_coins_pack_sale" -> R.drawable.store_coins_3
            "fourth_gocases_coins_pack", "fourth_gocases_coins_pack_sale" -> R.drawable.store_coins_4
            "fifth_gocases_coins_pack", "fifth_gocases_coins_pack_sale" -> R.drawable.store_coins_5
            "sixth_gocases_coins_pack", "sixth_gocases_coins_pack_sale" -> R.drawable.store_coins_6
            else -> R.drawable.store_coins_6
        }.let { Single.just(it) }
}
