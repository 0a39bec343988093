/*
 * Declares the display contract for the roulette play screen, extending BasePlayView with calls
 * for loading, spinning, the result, items and errors that can be refreshed. The nested data
 * classes carry what those calls display: the play with its price and item list, the optional
 * boost state, each item, and an item's optional puzzle piece.
 */
package com.milevex.cases.mvp.play.roulette

import com.milevex.cases.mvp.play.base.BasePlayView
import java.util.Date

interface RouletteView: BasePlayView {
    fun showPlayInfo(info: PlayInfo)

    fun showItem(item: ItemInfo)
    fun showRefreshableError(error: Throwable)

    fun showLoading()
    fun hideLoading()
    fun showSpinning()
    fun stopSpinning()
    fun showResult()

    data class PlayInfo(
            val id: Int,
            val price: Float,
            val items: List<ItemInfo>,
            val boost: BoostInfo?
    ) {
        // Float to Int conversion truncates toward zero, so a price of 99.9f gives 99; amount
        // returns that same truncated value.
        val intPrice get() = price.toInt()
        val amount get() = intPrice
    }

    data class BoostInfo(
            val isBoosted: Boolean,
            val isBoostEnabled: Boolean,
            val enabledMessage: String,
            val disabledMessage: String
    ) {
        /**
         * Visibility follows isBoostEnabled, while isEnabled below follows isBoosted, so the two
         * states come from different flags.
         */
        val isVisible get() = isBoostEnabled
        val isEnabled get() = isBoosted
    }

    data class ItemInfo(
            val id: Int,
            val name: String,
            val iconUrl: String,
            val price: Float,
            val isCoins: Boolean,
            val expiresAt: Date?,
            val puzzlePieceInfo: PuzzlePieceInfo?
    ) {
        fun getItemId() = id
    }

    data class PuzzlePieceInfo(
            val name: String,
            val iconUrl: String,
            private val piece: String?
    ) {
        /**
         * The literal is on the left, so a null piece makes all four checks false, as does any
         * string other than these four.
         */
        val isTop: Boolean get() = "top" == piece
        val isLeft: Boolean get() = "left" == piece
        val isRight: Boolean get() = "right" == piece
        val isBottom: Boolean get() = "bottom" == piece
    }
    
}
