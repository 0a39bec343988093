/*
 * Paged list adapter for the ad units. Each row is a data-bound card that gets its item and its
 * adapter position, and a tap on it goes to AdsPresenter.onAdClicked. The presenter also supplies
 * the comparator that PaginateAdapter uses to tell rows apart. The companion's static helpers set
 * a row's name text and icon from resource ids.
 */
package com.milevex.cases.mvp.ads

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.milevex.cases.databinding.FragmentAdsItemBinding
import com.milevex.cases.mvp.base.paginate.PaginateAdapter

class AdsAdapter(private val presenter: AdsPresenter, retryClickListener: () -> Unit)
    : PaginateAdapter<AdsView.AdItem>(AdsView.AdItem::class.java, presenter.getItemComparator(), retryClickListener) {

    companion object {
        /**
         * The unit's name with its place in the list, counted from 1.
         */
        @JvmStatic
        fun setItemName(view: TextView, nameRes: Int, position: Int) {
            // nameRes must be a format string taking one argument, since the position is shifted
            // before formatting: position 0 shows as 1 and position 4 shows as 5.
            view.text = view.context.getString(nameRes, position + 1)
        }

        @JvmStatic
        fun loadIcon(view: ImageView, iconRes: Int) {
            view.setImageResource(iconRes)
        }
    }

    /**
     * The row is inflated without attaching it to the parent, because the RecyclerView attaches it
     * itself.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<AdsView.AdItem> =
            ViewHolder(FragmentAdsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), presenter)

    private class ViewHolder(
            private val binding: FragmentAdsItemBinding,
            private val presenter: AdsPresenter
    ) : PaginateAdapter.ItemViewHolder<AdsView.AdItem>(binding.root) {

        // A new click listener replaces the old one on each bind, so a recycled holder always acts
        // on the item it now shows.
        override fun bindItem(item: AdsView.AdItem) {
            binding.setItem(item)
            // adapterPosition is read at bind time, so the number in the name matches the row's
            // place when it was bound.
            binding.setPosition(adapterPosition)
            // The card is clickable only while the ad can be shown
            binding.root.setOnClickListener { presenter.onAdClicked(item) }
        }
    }
}
