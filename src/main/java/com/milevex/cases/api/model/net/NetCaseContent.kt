/*
 * Network form of a case's contents, with prices in cents and nullable items and boost;
 * getPriceWithBoost reduces them to one Float price.
 */
package com.milevex.cases.api.model.net

import com.milevex.cases.api.model.CaseItem
import com.milevex.cases.api.model.puzzles.PuzzlePiece
import com.google.gson.annotations.SerializedName

data class NetCaseContent(
    @SerializedName("id") var id: Int,
    @SerializedName("items") var items: List<CaseItem>?,
    @SerializedName("open_case") var openPriceCents: Int,
    @SerializedName("boost_info") var netBoostInfo: NetBoostInfo?,
    @SerializedName("puzzle_item_piece") var puzzlePiece: PuzzlePiece?,
) {
    /** Open price, plus the boost price when boosting is requested and enabled. */
    fun getPriceWithBoost(withBoost: Boolean): Float {
        // A null netBoostInfo also adds 0f; e.g. 500 open cents with an enabled 150-cent boost
        // gives 6.5, or 5.0 when withBoost is false.
        return openPriceCents / 100f +
                (netBoostInfo?.takeIf { it.enabled && withBoost }?.price ?: 0f)
    }
}
