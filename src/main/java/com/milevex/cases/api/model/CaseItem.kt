/*
 * Gson-mapped item of a case, read from snake_case JSON keys through @SerializedName; the expiry,
 * user and puzzle piece may be null.
 */
package com.milevex.cases.api.model

import com.milevex.cases.api.discount2.UserInfo
import com.milevex.cases.api.model.puzzles.PuzzlePiece
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The price is read directly as a Float, with no conversion from cents as in CaseType.
 */
data class CaseItem(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("color") val color: String,
    @SerializedName("price") val price: Float,
    @SerializedName("is_coins") val isCoins: Boolean,
    @SerializedName("expires_at") val expiresAt: Date?,
    @SerializedName("user") val user: UserInfo?,
    @SerializedName("puzzle_item_piece") val puzzlePiece: PuzzlePiece?,
)
