/*
 * Shows a leaderboard of TopUser rows in a RecyclerView, kept in a SortedList ordered by rankRow.
 * submitItems replaces the whole list, and the SortedList callback turns each insert, removal,
 * move or change into the matching adapter notification. Each row uses one of three layouts,
 * chosen by whether it is the current user and whether that user is in the top. The layout id
 * doubles as the view type, so onCreateViewHolder inflates the matching binding and
 * onBindViewHolder gives it the row. The companion holds static helpers that format name, position
 * and score text.
 */
package com.milevex.cases.mvp.top

import android.databinding.ViewDataBinding
import android.support.v7.util.SortedList
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.milevex.cases.api.giveaway.TopUser
import com.milevex.cases.databinding.TopItemBinding
import com.milevex.cases.databinding.FragmentTopItemCurrentUserBinding
import com.milevex.cases.databinding.FragmentTopItemCurrentUserLastBinding
import com.cds.dotacases.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

class TopAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the rows in sorted order and reports every structural change straight to the adapter
     * through the callback below.
     */
    private val users = SortedList<TopUser>(
            TopUser::class.java,
            object : SortedList.Callback<TopUser>() {

                // the current user outside of the top always goes last
                override fun compare(o1: TopUser, o2: TopUser): Int = when {
                    // A current user outside the top sorts after everyone. For example, rankRow 5
                    // against such a user with rankRow 2 still puts that user last.
                    o1.isCurrUser && !o1.isInTop -> 1
                    o2.isCurrUser && !o2.isInTop -> -1
                    else -> o1.rankRow.compareTo(o2.rankRow)
                }

                // A row counts as changed only when equals differs, and only then is onChanged
                // fired for it.
                override fun areContentsTheSame(oldItem: TopUser, newItem: TopUser): Boolean =
                        oldItem == newItem

                // Rows are matched by id, so the same id with new content becomes an update
                // instead of a removal plus an insert.
                override fun areItemsTheSame(item1: TopUser, item2: TopUser): Boolean =
                        item1.id == item2.id

                override fun onInserted(position: Int, count: Int) =
                        notifyItemRangeInserted(position, count)

                override fun onRemoved(position: Int, count: Int) =
                        notifyItemRangeRemoved(position, count)

                override fun onMoved(fromPosition: Int, toPosition: Int) =
                        notifyItemMoved(fromPosition, toPosition)

                override fun onChanged(position: Int, count: Int) =
                        notifyItemRangeChanged(position, count)
            }
    )

    fun submitItems(items: List<TopUser>) {
        // clear reports every old row as removed, then addAll inserts the new rows in sorted
        // order, so every row is rebound even if nothing changed.
        users.clear()
        users.addAll(items)
    }

    /**
     * The layout resource id is returned as the view type, and onCreateViewHolder switches on the
     * same ids.
     */
    override fun getItemViewType(position: Int): Int {
        val item = users[position]
        return when {
            item.isCurrUser && item.isInTop -> R.layout.fragment_top_item_current_user
            item.isCurrUser && !item.isInTop -> R.layout.fragment_top_item_current_user_last
            else -> R.layout.fragment_top_item
        }
    }

    override fun getItemCount(): Int = users.size()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val binding: ViewDataBinding = when (viewType) {
            R.layout.fragment_top_item -> TopItemBinding.inflate(inflater, parent, false)
            R.layout.fragment_top_item_current_user ->
                FragmentTopItemCurrentUserBinding.inflate(inflater, parent, false)
            // Only the last-row layout turns on useCompatPadding for its nested item root.
            R.layout.fragment_top_item_current_user_last ->
                FragmentTopItemCurrentUserLastBinding.inflate(inflater, parent, false)
                        .apply { topItem.itemRoot.useCompatPadding = true }
            else -> throw IllegalArgumentException("unknown layout id")
        }

        return TopViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = users[position]
        // Every holder comes from onCreateViewHolder, which only creates TopViewHolder, so this
        // cast matches.
        val binding = (holder as TopViewHolder).binding

        // The last-row binding names its variable user, while the other two name it item.
        when (binding) {
            is TopItemBinding -> binding.item = item
            is FragmentTopItemCurrentUserBinding -> binding.item = item
            is FragmentTopItemCurrentUserLastBinding -> binding.user = item
            else -> throw IllegalArgumentException("unknown binding")
        }
    }

    private class TopViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    companion object {

        /**
         * Groups digits in threes with a space and keeps up to two fraction digits. For example,
         * 1234567 becomes "1 234 567" and 2.5 stays "2.5".
         */
        private val numberFormat = DecimalFormat("#.##").apply {
            decimalFormatSymbols = DecimalFormatSymbols().apply { groupingSeparator = ' ' }
            isGroupingUsed = true
            groupingSize = 3
        }

        @JvmStatic
        fun bindName(text: TextView, user: TopUser) {
            // Null name parts become empty, and trim removes the leftover space. For example,
            // firstName "ann" with a null lastName gives "ann".
            val name = "${user.firstName ?: ""} ${user.lastName ?: ""}".trim()

            // Brings TopFragment's companion into scope so its capitalizeWords extension can be
            // used.
            var formattedName = with(TopFragment) { name.capitalizeWords() }
            // The current user's name is wrapped in the top_you_template string.
            if (user.isCurrUser) formattedName = text.context.getString(
                    R.string.top_you_template, formattedName
            )

            text.text = formattedName
        }

        @JvmStatic
        fun bindPosition(text: TextView, user: TopUser) {
            text.text = text.context.getString(
                    R.string.top_position_template, numberFormat.format(user.rankRow)
            )
        }

        @JvmStatic
        fun bindScores(text: TextView, user: TopUser) {
            // The score shown is casesCount, formatted with the same grouping as the position.
            text.text = text.context.getString(
                    R.string.top_scores_template, numberFormat.format(user.casesCount)
            )
        }
    }
}
