package com.milevex.cases.mvp.play.roulette

import android.databinding.ViewDataBinding

internal class LoopingRouletteAdapter<TBinding:ViewDataBinding>(layoutId: Int,
                                                  bind: (binding: TBinding, item: RouletteView.ItemInfo) -> Unit)
    : RouletteAdapter<TBinding>(layoutId, bind) {

    // A non-empty list reports a practically endless count so the roulette can scroll around in a loop
    override fun getItemCount(): Int = super.getItemCount().takeIf { it==0 } ?: Int.MAX_VALUE

    /**
     * Wraps the position onto the real list. With 3 items, position 7 maps to item 1. It is never
     * called while the list is empty, because the count is then 0.
     */
    override fun getItem(position: Int): RouletteView.ItemInfo = super.getItem(position % super.getItemCount())

    /**
     * The number of distinct items, for position math that the looping count would break.
     */
    val realItemCount: Int get() = super.getItemCount()
}
