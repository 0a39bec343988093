/*
 * Backs the roulette RecyclerView with a SortedList of ItemInfo. Each row is inflated through data
 * binding with the layout id given at construction, then filled by the caller's bind lambda.
 * setItems pushes a new list in one batch, and the SortedList callback turns each insert, change,
 * removal or move into the matching RecyclerView notification. getItemCount and getItem are the
 * hooks a subclass can reshape, as LoopingRouletteAdapter does to wrap positions. bindItem reads
 * through getItem, so that remapping reaches binding.
 */
package com.milevex.cases.mvp.play.roulette

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.support.v7.util.SortedList
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.milevex.cases.mvp.ui.ViewBinder
import com.cds.dotacases.R

@Suppress("MemberVisibilityCanBePrivate")
internal open class RouletteAdapter<TBinding : ViewDataBinding>(private val layoutId: Int,
                                                  private val bind: (binding: TBinding, item: RouletteView.ItemInfo) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        @JvmStatic
        fun bindImage(img: ImageView, item: RouletteView.ItemInfo) {
            // Both branches set adjustViewBounds and scaleType because a recycled ImageView still
            // carries whatever the previous item set on it.
            img.run {
                val displayMetrics = context.resources.displayMetrics
                if (item.isCoins) {
                    adjustViewBounds = true
                    scaleType = ImageView.ScaleType.CENTER_INSIDE
                    // The cap is 80 dp converted to pixels, so at density 2.0 it is 160 px.
                    maxWidth = Math.round(80 * displayMetrics.density)
                    setImageResource(R.drawable.roulette_play_coins)
                } else {
                    adjustViewBounds = false
                    scaleType = ImageView.ScaleType.FIT_CENTER
                    ViewBinder.loadShapedImage(img, item.iconUrl, null, null, null)
                }
            }
        }
    }

    private val data = SortedList(RouletteView.ItemInfo::class.java, object : SortedList.Callback<RouletteView.ItemInfo>() {
        override fun areItemsTheSame(item1: RouletteView.ItemInfo, item2: RouletteView.ItemInfo): Boolean = item1.id == item2.id

        override fun areContentsTheSame(oldItem: RouletteView.ItemInfo, newItem: RouletteView.ItemInfo): Boolean = oldItem == newItem

        // Order follows hashCode, so positions track item hashes rather than any displayed field.
        override fun compare(o1: RouletteView.ItemInfo, o2: RouletteView.ItemInfo): Int = o1.hashCode().compareTo(o2.hashCode())


        override fun onInserted(position: Int, count: Int) {
            notifyItemRangeInserted(position, count)
        }

        override fun onChanged(position: Int, count: Int) {
            notifyItemRangeChanged(position, count)
        }

        override fun onRemoved(position: Int, count: Int) {
            notifyItemRangeRemoved(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            notifyItemMoved(fromPosition, toPosition)
        }
    })

    /**
     * The cast holds for every holder made by createHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindItem(holder as BindingViewHolder<out TBinding>, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createHolder(parent, viewType)


    fun setItems(items: List<RouletteView.ItemInfo>) {
        data.beginBatchedUpdates()
        // When the sizes match and every new id is already present, the current entries are kept
        // and addAll merges into them. Otherwise the list is emptied first, so ids missing from
        // the new list are removed. The batch makes SortedList hold its callbacks until
        // endBatchedUpdates.
        getItems().takeIf { it.size == items.size && items.all { item -> it.any { it.id == item.id } } } ?: data.clear()
        data.addAll(items)
        data.endBatchedUpdates()

    }

    open fun bindItem(holder: BindingViewHolder<out TBinding>, position: Int) {
        bind(holder.binding, getItem(position))
    }

    override fun getItemCount(): Int = data.size()

    protected fun getItems(): List<RouletteView.ItemInfo> = (0 until data.size()).map { data.get(it) }

    protected open fun getItem(pos: Int): RouletteView.ItemInfo = data[pos]

    /**
     * A linear scan that returns the first index whose id matches, or NO_POSITION when none does.
     */
    fun findPositionById(id: Int): Int = (0 until data.size())
            .map { i -> i to data.get(i) }
            .find { it.second.id == id }?.first ?: RecyclerView.NO_POSITION

    open fun createHolder(parent: ViewGroup, viewType: Int): BindingViewHolder<TBinding> =
            DataBindingUtil.inflate<TBinding>(LayoutInflater.from(parent.context), layoutId, parent, false)
                    .let { BindingViewHolder(it) }

    internal class BindingViewHolder<TBinding : ViewDataBinding>(val binding: TBinding) : RecyclerView.ViewHolder(binding.root)
}
