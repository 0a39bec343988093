/*
 * Defines what the thimble play screen must show: the case price and items, the boost switch,
 * loading and refreshable-error states, and the prize won at a chosen position. The presenter maps
 * loaded case content into PlayInfo, ItemInfo, BoostInfo and PuzzlePieceInfo and pushes it with
 * setPlayInfo; after a shaking item is tapped it calls prepareViewForResult, then showPrize with
 * the same position.
 */
package com.milevex.cases.mvp.play.thimble

import com.milevex.cases.mvp.play.base.BasePlayView

import java.util.Date

interface PlayView : BasePlayView {

    fun showPrize(item: PlayView.ItemInfo, position: Int)

    fun setPlayInfo(info: PlayView.PlayInfo)

    fun showRefreshableError(error: Throwable)

    fun toPlayState()

    fun revertScreenState()

    fun hideRefreshableError()

    fun showLoadingProgress()

    fun hideLoadingProgress()

    fun prepareViewForResult(position: Int)

    data class PlayInfo(val price: Float,
                        val items: List<ItemInfo>,
                        val boost: BoostInfo?) {
        // Truncates toward zero, so a price of 12.9 gives 12; count returns the same value.
        fun intPrice() = price.toInt()
        val count get() = intPrice()
    }

    /**
     * puzzlePieceInfo is null when the item has no piece, and onCaseOpened also drops pieces while
     * puzzles are disabled.
     */
    data class ItemInfo(val id: Int,
                        val name: String,
                        val iconUrl: String,
                        val price: Float,
                        val isCoins: Boolean,
                        val expiresAt: Date?,
                        val puzzlePieceInfo: PuzzlePieceInfo?)

    data class BoostInfo(val isBoosted: Boolean,
                         val isBoostEnabled: Boolean,
                         val enabledMessage: String,
                         val disabledMessage: String) {
        /**
         * These four getters return the constructor fields unchanged.
         */
        val isAvailable get() = isBoostEnabled
        val isActive get() = isBoosted
        val activeText get() = enabledMessage
        val inactiveText get() = disabledMessage
    }

    data class PuzzlePieceInfo(val name: String, val iconUrl: String, val piece: String?)

}
