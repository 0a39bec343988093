/*
 * Turns paged Puzzle items into grid cells. Each cell is inflated from its item layout and bound
 * to its puzzle. A tap on a cell goes to the presenter, which asks the view to open the puzzle
 * dialog. The presenter also supplies the diff callback, and the retry listener passes straight to
 * the base adapter. Images in the layouts load through the imageUrl binding adapter.
 */
package com.milevex.cases.mvp.puzzles

import android.databinding.BindingAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import com.milevex.cases.api.model.puzzles.Puzzle
import com.milevex.cases.databinding.FragmentPuzzlesItemBinding
import com.milevex.cases.mvp.base.paginate.PaginateAdapter
import com.squareup.picasso.Picasso

class PuzzlesAdapter(
        private val presenter: PuzzlesPresenter,
        retryClickListener: () -> Unit
) : PaginateAdapter<Puzzle>(
        Puzzle::class.java,
        presenter.diffCallback,
        retryClickListener
) {
    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<Puzzle> {
        val binding = FragmentPuzzlesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(presenter, binding)
    }

    private class ViewHolder(
            private val presenter: PuzzlesPresenter,
            private val binding: FragmentPuzzlesItemBinding) : PaginateAdapter.ItemViewHolder<Puzzle>(binding.root) {
        override fun bindItem(item: Puzzle) {
            binding.item = item
            // The listener is set on every bind, so a recycled cell reports the puzzle it now
            // shows.
            binding.root.setOnClickListener { presenter.onPuzzleSelected(item) }
        }
    }

    companion object ImageLoader {
        @JvmStatic
        @BindingAdapter(value = ["imageUrl"])
        fun loadImage(image: ImageView, url: String?) {
            Picasso.with(image.context).load(url).into(image)
        }
    }
}
