/*
 * Gives every store item the same margin on all four sides, taken from list_item_margin.
 */
package com.milevex.cases.mvp.store

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View
import com.cds.dotacases.R

class StoreItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        view.context.resources.run {
            val space = getDimensionPixelSize(R.dimen.list_item_margin)

            // Neighbours each add their margin, so gaps between items are twice the margin.
            outRect.set(space, space, space, space)
        }
    }
}
