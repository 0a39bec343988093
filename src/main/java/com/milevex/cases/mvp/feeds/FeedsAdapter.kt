/*
 * Shows Feed items in the paginated list. Each row's binding gets both the item and the shared
 * presenter, and the presenter also supplies the comparator that orders and diffs the rows.
 */
package com.milevex.cases.mvp.feeds

import android.view.LayoutInflater
import android.view.ViewGroup
import com.milevex.cases.databinding.FeedsItemBinding
import com.milevex.cases.mvp.base.paginate.PaginateAdapter

class FeedsAdapter(private val presenter: FeedsPresenter, retryClickListener: () -> Unit)
  : PaginateAdapter<Feed>(Feed::class.java, presenter.getItemComparator(), retryClickListener) {

  override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<Feed> =
      ViewHolder(FeedsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), presenter)

  private class ViewHolder(private val binding: FeedsItemBinding, private val presenter: FeedsPresenter)
    : PaginateAdapter.ItemViewHolder<Feed>(binding.root) {

    // Sets both binding variables on every bind, because rows are reused for different items.
    override fun bindItem(item: Feed) {
      binding.item = item
      binding.presenter = presenter
    }
  }
}
