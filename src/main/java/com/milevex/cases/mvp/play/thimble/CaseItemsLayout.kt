/*
 * Builds a three-column grid of slots, all inflated from one layout. It binds an item picture and
 * a label into each slot and reports slot taps to a single listener along with the slot's index.
 * setData creates or reuses the slots and binds every one of them. placePrize and clearItems only
 * touch slots that already exist, so they do nothing until setData has made some.
 */
package com.milevex.cases.mvp.play.thimble

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import com.cds.dotacases.R
import com.milevex.cases.mvp.ui.ViewBinder
import com.squareup.picasso.Picasso

/**
 * Thimble's grid of case items, three to a row. Each slot shows the item on the first face of its
 * FlipImageView (the second face is the closed case) and a label below.
 */
class CaseItemsLayout(context: Context, attrs: AttributeSet) : GridLayout(context, attrs) {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * One listener at a most; each slot's click handler reads this field at tap time, so replacing
     * or clearing it takes effect for existing slots too.
     */
    private var listener: OnItemClickListener? = null

    /**
     * The slot views in grid order.
     */
    val views: List<View>
        get() = (0 until childCount).map { getChildAt(it) }

    init {
        columnCount = 3
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    /**
     * Slots are kept when the count is unchanged, so their positions on screen stay put.
     */
    fun setData(items: List<PlayView.ItemInfo>) {
        // Any change in count drops every slot and inflates a whole new set. For example, going
        // from 6 items to 9 rebuilds all nine, and an empty list leaves the grid empty.
        if (childCount != items.size) {
            removeAllViews()
            repeat(items.size) { addView(createSlot()) }
        }
        // Binding runs on every call, so reused slots show the new items in list order.
        items.forEachIndexed { i, item -> bindSlot(getChildAt(i), item) }
    }

    /**
     * Shows the won item in the slot at position; slots that are not there are ignored.
     */
    fun placePrize(prize: PlayView.ItemInfo, position: Int) {
        // getChildAt returns null for an index outside the children, which is why nothing happens
        // for such a position.
        getChildAt(position)?.let { bindSlot(it, prize) }
    }

    /**
     * Empties every slot but keeps the slots themselves.
     */
    fun clearItems() {
        views.forEach {
            // Only the first face and the label are emptied; the closed-case picture given to the
            // second face at creation stays.
            it.findViewById<FlipImageView>(R.id.case_item_image).getFirstImg().setImageDrawable(null)
            it.findViewById<TextView>(R.id.case_item_text).text = null
        }
    }

    private fun createSlot(): View =
            LayoutInflater.from(context).inflate(R.layout.fragment_thimble_play_case_item, this, false).apply {
                // A width of 0 with a column weight of 1 makes each of the three columns take an
                // equal share of the row.
                layoutParams = LayoutParams(GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f)).also { it.width = 0 }
                findViewById<FlipImageView>(R.id.case_item_image).setSecondImgRes(R.drawable.prize_closed_case)
                // The index is looked up when the tap happens, so it always matches the slot's
                // current place in the grid.
                setOnClickListener { listener?.onItemClick(it, indexOfChild(it)) }
            }

    private fun bindSlot(slot: View, item: PlayView.ItemInfo) {
        val image = slot.findViewById<FlipImageView>(R.id.case_item_image).getFirstImg()
        // The coins flag wins over the URL. Coins show a fixed picture, and their label is the
        // formatted price instead of the name. A blank URL clears the picture instead of starting
        // a Picasso load.
        if (item.isCoins) image.setImageResource(R.drawable.roulette_play_coins)
        else if (item.iconUrl.isBlank()) image.setImageDrawable(null)
        else Picasso.with(context).load(item.iconUrl).into(image)
        slot.findViewById<TextView>(R.id.case_item_text).text = if (item.isCoins) ViewBinder.formatCoins(item.price) else item.name
    }
}
