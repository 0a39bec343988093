/*
 * A RecyclerView that ignores touch gestures until scrollAllowed is set, so the roulette moves
 * only under code control.
 */
package com.milevex.cases.mvp.play.roulette

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.MotionEvent

class RouletteRecyclerView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?=null, defStyleAttr: Int=0)
    : RecyclerView(context, attributeSet, defStyleAttr){

    var scrollAllowed = false

    /**
     * Returning false from both touch methods means gestures are neither consumed nor intercepted.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean =
            if (!scrollAllowed) false
            else super.onTouchEvent(e)


    override fun onInterceptTouchEvent(e: MotionEvent): Boolean =
            if (!scrollAllowed) false
            else super.onInterceptTouchEvent(e)

}
