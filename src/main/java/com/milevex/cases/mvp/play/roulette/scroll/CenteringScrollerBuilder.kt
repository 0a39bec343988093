/*
 * Speeds are set through chained setters. build then returns a LinearSmoothScroller that stops
 * with the target's midpoint on the list's midpoint, and whose time per pixel eases linearly from
 * the start speed to the end speed.
 */
package com.milevex.cases.mvp.play.roulette.scroll

import android.content.Context
import android.support.v7.widget.LinearSmoothScroller
import android.support.v7.widget.RecyclerView

/**
 * Builds a smooth scroller that stops with the target item in the middle of the list. Speeds are
 * in milliseconds per inch (LinearSmoothScroller's default is 25); the caller sets targetPosition.
 */
class CenteringScrollerBuilder(private val ctx: Context) {
    private var startSpeed = 25f
    private var endSpeed = 25f

    fun setStartSpeed(msPerInch: Float) = apply { startSpeed = msPerInch }

    fun setEndSpeed(msPerInch: Float) = apply { endSpeed = msPerInch }

    /**
     * The speed goes from start to end over the first `steps` scroll updates, then stays at end.
     */
    fun build(steps: Int): RecyclerView.SmoothScroller = object : LinearSmoothScroller(ctx) {
        // Each built scroller has its own counter, so two scrollers from one builder ease
        // independently.
        private var updates = 0

        // Ignores the snap preference and returns the shift that puts the view's midpoint on the
        // box's midpoint. For example, a box of 0..1000 and a view of 100..300 give 500 - 200 =
        // 300.
        override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2

        override fun calculateTimeForScrolling(dx: Int): Int {
            // The counter rises on every call, so with steps 4 the progress runs 0, 0.25, 0.5,
            // 0.75 and then stays at 1. With steps 0 or less the end speed applies at once.
            val progress = if (steps > 0) Math.min(1f, updates++.toFloat() / steps) else 1f
            val msPerInch = startSpeed + (endSpeed - startSpeed) * progress
            // Pixels divided by dpi give inches. For example, dx -480 at 480 dpi is one inch, so
            // the step takes msPerInch milliseconds, rounded up.
            return Math.ceil((Math.abs(dx) * msPerInch / ctx.resources.displayMetrics.densityDpi).toDouble()).toInt()
        }
    }
}
