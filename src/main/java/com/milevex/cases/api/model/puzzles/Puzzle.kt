/*
 * Gson fills the private skin and pieces fields from JSON, and every public getter reads them
 * through !!, so a response missing either key throws a NullPointerException on first access
 * rather than at parse time.
 */
package com.milevex.cases.api.model.puzzles

import com.google.gson.annotations.SerializedName

data class Puzzle(
    @SerializedName("skin")
    private val skin: PuzzleSkin?,
    @SerializedName("pieces")
    private val pieces: List<String>?
) {
    val skinName: String
    get() = skin!!.name

    val skinIconUrl: String
        get() = skin!!.iconUrl

    /**
     * Each side check is an exact, case-sensitive match of one literal name in the pieces list.
     */
    fun hasTop(): Boolean = hasPiece("top")

    fun hasLeft(): Boolean = hasPiece( "left")

    fun hasRight(): Boolean = hasPiece( "right")

    fun hasBottom(): Boolean = hasPiece("bottom")

    val piecesCount: Int
    get() = pieces!!.size

    private fun hasPiece(type: String) = pieces!!.contains(type)
}
