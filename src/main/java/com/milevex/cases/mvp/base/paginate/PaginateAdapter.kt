/*
 * Shows a sorted, paged list of items in a RecyclerView, with one extra footer row for loading and
 * error states. Items live in a SortedList ordered by the given ItemComparator, and its callbacks
 * forward each insert, removal and change as notify calls. The footer is a null entry that sorts
 * after all items. A single footer holder is built when the adapter is attached and dropped when
 * it is detached, so showLoading, showError, resetFooter and any footer bind must run while
 * attached. Once added, the null row stays in the list; hiding it only sets its view to GONE.
 */
package com.milevex.cases.mvp.base.paginate

import android.support.v7.util.SortedList
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.StaggeredGridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.milevex.cases.databinding.PaginateLoadingItemBinding

/**
 * clazz is handed to SortedList to build its backing array, and retryClickListener goes to the
 * footer's retry button.
 */
abstract class PaginateAdapter<T>(clazz: Class<T>,
                                  private val comparator: ItemComparator<in T>,
                                  private val retryClickListener: () -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Created in onAttachedToRecyclerView and set to null in onDetachedFromRecyclerView. Every
     * footer method dereferences it with !!, so those methods throw before attach.
     */
    private var footerViewHolder: FooterViewHolder? = null

    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view)
    abstract class ItemViewHolder<T>(view: View) : BaseViewHolder(view) {
        abstract fun bindItem(item: T)
    }

    companion object {
        private const val TYPE_ITEM = 0
        /**
         * getItemViewType returns only these two values, so createItemViewHolder always receives
         * TYPE_ITEM.
         */
        private const val TYPE_FOOTER = -2
    }

    private val sortedList = SortedList(clazz, object : SortedList.Callback<T>() {
        // Null stands for the footer. Two footers match, a footer never matches an item, and only
        // pairs of real items reach the comparator.
        override fun areItemsTheSame(item1: T?, item2: T?): Boolean {
            return if (item1 == null && item2 == null) true
            else if (item1 != null && item2 != null) comparator.areItemsTheSame(item1, item2)
            else false
        }

        // Uses the same null rule, so two footers count as unchanged and SortedList sends no
        // change event for the footer row.
        override fun areContentsTheSame(item1: T?, item2: T?): Boolean {
            return if (item1 == null && item2 == null) true
            else if (item1 != null && item2 != null) comparator.areContentsTheSame(item1, item2)
            else false
        }

        // A null item (the footer) always sorts last
        override fun compare(item1: T?, item2: T?): Int {
            return when {
                // Two footers are one, so replaceItems keeps the footer row in place.
                item1 == null && item2 == null -> 0
                item1 == null -> 1
                item2 == null -> -1
                else -> comparator.compareItems(item1, item2)
            }
        }

        override fun onRemoved(position: Int, count: Int) =
            this@PaginateAdapter.notifyItemRangeRemoved(position, count)

        override fun onInserted(position: Int, count: Int) =
            this@PaginateAdapter.notifyItemRangeInserted(position, count)

        override fun onChanged(position: Int, count: Int) =
            this@PaginateAdapter.notifyItemRangeChanged(position, count)

        override fun onMoved(fromPosition: Int, toPosition: Int) {
        }
    })

    /**
     * Stretches the footer across all columns of a staggered grid, then binds data rows. The
     * footer fails the ItemViewHolder cast, so it gets no item. A subclass that overrides this
     * must call super to keep both steps.
     */
    open fun bindViewHolder(holder: BaseViewHolder, position: Int) {

        if (holder is FooterViewHolder) {
            val layoutParams = holder.itemView.layoutParams
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }

        (holder as? ItemViewHolder<T>)?.bindItem(sortedList[position])
    }

    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        bindViewHolder(holder as BaseViewHolder, position)

    /**
     * Every footer position gets the same single holder instance, and the !! throws if the adapter
     * is not attached.
     */
    fun createHolder(parent: ViewGroup, viewType: Int): BaseViewHolder = when (viewType) {
        TYPE_FOOTER -> footerViewHolder!!
        else -> createItemViewHolder(parent, viewType)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        createHolder(parent, viewType)

    protected abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<T>

    override fun getItemViewType(position: Int): Int {
        return when {
            // The footer type needs a null entry in the last slot. For example, with 3 items plus
            // the footer, position 3 is TYPE_FOOTER and positions 0 to 2 are TYPE_ITEM.
            sortedList[position] == null && position == sortedList.size() - 1 -> TYPE_FOOTER
            else -> TYPE_ITEM
        }
    }

    /**
     * Shows exactly items, in the comparator's order; a footer row already there stays last.
     */
    fun replaceItems(items: List<T>) {
        // replaceAll would drop a null entry missing from the new list, so null is appended again
        // and the compare rule puts it last.
        sortedList.replaceAll(if (hasFooter()) items + null else items)
    }

    /**
     * Adds a next page; an item that compares equal to a row shown with the same identity replaces
     * that row, one whose place in the order changed would show twice. The footer stays last.
     */
    fun addItems(items: List<T>) {
        sortedList.addAll(items)
    }

    fun showLoading() {
        showFooter()
        footerViewHolder!!.showLoadingState()
    }

    fun hideLoading() {
        // The null row stays in the list, so getItemCount still counts it; only its view turns
        // GONE.
        hideFooter()
    }

    fun showError(msg: String) {
        showFooter()
        footerViewHolder!!.showError(msg)
    }

    fun resetFooter() {
        // Puts the spinner back in place of any error text before hiding, so the next showFooter
        // shows loading rather than an old error.
        footerViewHolder!!.resetToLoading()
        hideFooter()
    }

    private fun hasFooter(): Boolean {
        // True only when the last entry is null, the single place the compare rule lets a footer
        // sit.
        return sortedList.size() != 0 && sortedList[sortedList.size() - 1] == null
    }

    private fun showFooter() {
        if(!hasFooter()) {
            // Null is added only when absent, so there is at most one footer row. SortedList
            // inserts it at the end and notifies the insertion.
            sortedList.add(null)
        }

        footerViewHolder!!.showFooter()
    }

    private fun hideFooter() {
        footerViewHolder!!.hideFooterView()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The one footer holder is inflated with this RecyclerView's context but not attached to
        // it; createHolder hands it out for the footer type.
        footerViewHolder = FooterViewHolder(PaginateLoadingItemBinding.inflate(LayoutInflater.from(recyclerView.context),
                recyclerView, false), retryClickListener)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        // Runs when the RecyclerView's adapter is replaced, for example when
        // PaginateFragment.onDestroyView sets it to null.
        footerViewHolder = null
    }

    override fun getItemCount(): Int = sortedList.size()

    /**
     * Counts rows minus the footer. For example, 20 items plus the footer give size 21 and
     * dataCount 20, and an empty list gives 0.
     */
    val dataCount: Int
        get() = if (hasFooter()) sortedList.size() - 1 else sortedList.size()

    private class FooterViewHolder(private val binding: PaginateLoadingItemBinding,
                                   private val retryClickListener: () -> Unit) : BaseViewHolder(binding.root) {

        // Starts in the loading state: spinner shown, error block hidden and empty, retry wired to
        // the adapter's listener.
        init {
            binding.errorBlock.visibility = View.GONE
            binding.error.text = ""
            binding.retryButton.setOnClickListener {
                retryClickListener()
            }
            binding.progressBar.visibility = View.VISIBLE
        }

        fun showFooter() {
            binding.root.visibility = View.VISIBLE
        }

        fun hideFooterView() {
            binding.root.visibility = View.GONE
        }

        fun resetToLoading() {
            binding.errorBlock.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            binding.error.text = ""
        }

        fun showLoadingState() {
            binding.errorBlock.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            binding.error.text = ""
        }

        fun showError(
            msg: String
        ) {
            // Swaps the spinner for the error block and its retry button; showLoadingState or
            // resetToLoading swap them back.
            binding.error.text = msg
            binding.progressBar.visibility = View.GONE
            binding.errorBlock.visibility = View.VISIBLE
        }
    }

}
