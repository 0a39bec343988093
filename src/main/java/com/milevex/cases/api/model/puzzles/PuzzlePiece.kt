/*
 * Gson-mapped piece that returns its nullable piece string as is, while the skin name and icon URL
 * getters throw if skin was absent.
 */
package com.milevex.cases.api.model.puzzles

import com.google.gson.annotations.SerializedName

data class PuzzlePiece(
    @SerializedName("piece")
    private val piece: String?,
    @SerializedName("skin")
    private val skin: PuzzleSkin?
){
    fun getPiece() = piece

    val skinName: String
    get() = skin!!.name

    val skinIconUrl: String
        get() = skin!!.iconUrl
}
