/*
 * Shows store items in a RecyclerView and keeps them in price order with a SortedList. The
 * SortedList callback turns each insert, removal, change and move into the matching adapter
 * notification. Callers feed items through submitItems or submitList, which only add to the list.
 * onBindViewHolder hands each row's item to its data binding and sends clicks to the constructor
 * callback. bindPrice is a static binding helper that puts spaces around the currency symbol in a
 * price string.
 */
package com.milevex.cases.mvp.store

import android.graphics.Paint
import android.support.v7.util.SortedList
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.dravalin.share.iab.store.StoreItem
import com.milevex.cases.databinding.FragmentStoreItemBinding
import java.util.regex.Pattern

class StoreAdapter(private val onItemClick: (StoreView.StoreItem) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val differ = SortedList<StoreView.StoreItem>(StoreView.StoreItem::class.java, object : SortedList.Callback<StoreView.StoreItem>() {

        // Entries are matched by id, and whole-item equality then decides whether a matched row
        // needs a change notification.
        override fun areItemsTheSame(item1: StoreView.StoreItem, item2: StoreView.StoreItem): Boolean =
            item1.item.id == item2.item.id

        override fun areContentsTheSame(oldItem: StoreView.StoreItem, newItem: StoreView.StoreItem): Boolean =
            oldItem == newItem

        // Orders items by the number formed from the digits of their price string
        override fun compare(o1: StoreView.StoreItem, o2: StoreView.StoreItem): Int {
            // Strips every run of non-digits, so a price such as "1,99 $" becomes "199" and
            // compares as 199.
            val nonDigits = Pattern.compile("\\D+").toRegex()
            return nonDigits.replace(o1.item.priceStr, "").toInt()
                .compareTo(nonDigits.replace(o2.item.priceStr, "").toInt())
        }

        override fun onRemoved(position: Int, count: Int) {
            notifyItemRangeRemoved(position, count)
        }

        override fun onInserted(position: Int, count: Int) {
            notifyItemRangeInserted(position, count)
        }

        override fun onChanged(position: Int, count: Int) {
            notifyItemRangeChanged(position, count)
        }

        override fun onMoved(fromPosition: Int, toPosition: Int) {
            notifyItemMoved(fromPosition, toPosition)
        }
    })

    override fun getItemCount(): Int = differ.size()

    private class ItemViewHolder(val binding: FragmentStoreItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = FragmentStoreItemBinding.inflate(inflater, parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemToBind = differ[position]
        val binding = (holder as ItemViewHolder).binding
        binding.root.setOnClickListener {
            onItemClick(itemToBind)
        }

        binding.badge.apply {
            // Or-ing the flag means rebinding a recycled row leaves it unchanged, and the badge is
            // always struck through.
            paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        binding.item = itemToBind
    }

    fun submitItems(vararg items: StoreView.StoreItem) {
        submitList(items.toList())
    }

    fun submitList(items: List<StoreView.StoreItem>) {
        // An empty list is ignored and nothing is ever removed, so items added earlier stay in
        // place.
        if (items.isNotEmpty()) {
            if (items.size == 1) differ.add(items.first())
            else differ.addAll(items)
        }

    }

    companion object {

        @JvmStatic
        fun bindPrice(text: TextView, item: StoreItem) {
            // With currency "$", a price "1.99$" is shown as "1.99 $ ".
            text.text = item.priceStr.replace(item.currency,
                " ${item.currency} ")
        }
    }
}
