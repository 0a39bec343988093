/*
 * Shows a Top result as a pull-to-refresh list and offers static TextView helpers that format a
 * giveaway's period, winner and remaining time. A refresh gesture asks TopPresenter to reload, and
 * the presenter answers through the TopView calls showLoading, showItems and hideLoading. The
 * binding is held only between onCreateView and onDestroyView, so every view callback reaches it
 * through a null-safe access. bindTitle and bindDescription share toPeriodUnit and periodCount to
 * turn a period in seconds into a plural phrase.
 */
package com.milevex.cases.mvp.top

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.milevex.cases.api.giveaway.Giveaway
import com.milevex.cases.api.giveaway.Top
import com.milevex.cases.databinding.TopFragmentBinding
import com.milevex.cases.di.scopes.TopPresenterScope
import com.milevex.cases.mvp.base.BaseFragment
import com.cds.dotacases.R
import java.util.Date
import javax.inject.Inject

class TopFragment : BaseFragment(), TopView {

    companion object {
        /**
         * Unit used to word a period; each value maps to its own plurals resource in bindTitle and
         * bindDescription.
         */
        private enum class PeriodUnit {
            HOUR,
            DAY,
            WEEK,
            MONTH
        }

        // period is given in seconds
        private fun toPeriodUnit(period: Int): PeriodUnit {
            // Periods under one hour throw, and the caller does not catch this. Otherwise the
            // largest unit that divides the whole hours evenly wins, testing month before week
            // before day: 168 hours gives WEEK, 48 gives DAY, and 5040 hours, divisible by both
            // 720 and 168, gives MONTH.
            if (period < 3600) throw IllegalArgumentException("Period less than hour")
            // Integer division drops leftover seconds, so 5400 seconds counts as 1 hour.
            val hours = period / 3600
            return when {
                hours == 0 -> PeriodUnit.HOUR
                // A month may be 30 or 31 days, so multiples of either 720 or 744 hours mean
                // MONTH.
                hours % (30 * 24) == 0 || hours % (31 * 24) == 0 -> PeriodUnit.MONTH
                hours % (7 * 24) == 0 -> PeriodUnit.WEEK
                hours % 24 == 0 -> PeriodUnit.DAY
                else -> PeriodUnit.HOUR
            }
        }

        /**
         * Must receive the unit toPeriodUnit chose for the same period. For MONTH, a count of 1440
         * hours gives 2 through the 30-day branch, 1488 hours gives 2 through the 31-day branch,
         * and anything else throws.
         */
        private fun periodCount(period: Int, unit: PeriodUnit): Int {
            if (period < 3600) throw IllegalArgumentException("Period less than hour")
            val hours = period / 3600
            return when (unit) {
                PeriodUnit.HOUR -> hours
                PeriodUnit.DAY -> hours / 24
                PeriodUnit.WEEK -> hours / 24 / 7
                PeriodUnit.MONTH -> when {
                    // 30 days
                    hours % (30 * 24) == 0 -> hours / 24 / 30
                    // 31 days
                    hours % (31 * 24) == 0 -> hours / 24 / 31
                    else -> throw IllegalArgumentException("Unknown TimeUnit")
                }
            }
        }

        @JvmStatic
        fun TextView.bindTitle(giveaway: Giveaway?) {
            // Without a giveaway the generic title is shown.
            if (giveaway == null) {
                setText(R.string.top_users_list_title)
                return
            }
            // Example: periodSec 172800 is 48 hours, so DAY with count 2; count serves both as the
            // plural selector and as the format argument.
            val unit = toPeriodUnit(giveaway.periodSec)
            val count = periodCount(giveaway.periodSec, unit)
            val resources = context.resources
            val text = when (unit) {
                PeriodUnit.HOUR -> resources.getQuantityString(R.plurals.top_hours, count, count)
                PeriodUnit.DAY -> resources.getQuantityString(R.plurals.top_days, count, count)
                PeriodUnit.WEEK -> resources.getQuantityString(R.plurals.top_weeks, count, count)
                PeriodUnit.MONTH -> resources.getQuantityString(R.plurals.top_months, count, count)
            }
            // normalizeSpaces runs on the fully formatted title, after the plural phrase is
            // inserted.
            setText(
                resources.getString(R.string.top_users_list_title_template, text).normalizeSpaces()
            )
        }

        @JvmStatic
        fun TextView.bindDescription(giveaway: Giveaway?) {
            if (giveaway == null) {
                text = null
                return
            }
            val unit = toPeriodUnit(giveaway.periodSec)
            val count = periodCount(giveaway.periodSec, unit)
            val resources = context.resources
            val text = when (unit) {
                PeriodUnit.HOUR -> resources.getQuantityString(R.plurals.top_every_n_hours, count, count)
                PeriodUnit.DAY -> resources.getQuantityString(R.plurals.top_every_n_days, count, count)
                PeriodUnit.WEEK -> resources.getQuantityString(R.plurals.top_every_n_weeks, count, count)
                PeriodUnit.MONTH -> resources.getQuantityString(R.plurals.top_every_n_months, count, count)
            }
            // The template receives the normalized period phrase and giveaway.usersCount.
            val periodDesc = resources.getString(R.string.top_giveaway_desc_template, text.normalizeSpaces(), giveaway.usersCount)
            setText(periodDesc)
        }

        @JvmStatic
        fun TextView.bindUserTag(giveaway: Giveaway?) {
            // A missing giveaway or a missing winner both clear the text.
            val winner = giveaway?.winner
            if (winner == null) {
                text = null
            } else {
                val name = winner.name.capitalizeWords()
                // The current user's name is wrapped in the "you" template; other names are shown
                // bare.
                text = if (winner.isCurrentUser) {
                    context.getString(R.string.top_you_template, name)
                } else {
                    name
                }
            }
        }

        @JvmStatic
        fun TextView.bindTimeLeft(giveaway: Giveaway?) {
            when {
                giveaway == null -> text = null
                // Once the end time has passed, a processing message replaces the countdown;
                // otherwise DateUtils gives a span relative to now.
                Date().after(giveaway.ends) -> setText(R.string.top_giveaway_left_processing)
                else -> DateUtils.getRelativeTimeSpanString(context, giveaway.ends.time).run { text = context.getString(R.string.top_giveaway_left_template, this) }
            }
        }

        /**
         * Returns "" for null or blank input; otherwise uppercases the first character and every
         * character that directly follows a space, leaving the rest as is, so "dark knight"
         * becomes "Dark Knight".
         */
        fun String?.capitalizeWords(): String {
            if (this.isNullOrBlank()) return ""
            var ret = this ?: return ""
            for (i in 0 until this.length) {
                ret = if (i == 0) {
                    ret.substring(0, 1).toUpperCase() + ret.substring(1)
                } else {
                    // Only a plain space counts as a word break; tabs and other whitespace do not.
                    if (ret[i - 1] == ' ') {
                        var capitalized = ret.substring(0, i) + ret.substring(i, i + 1).toUpperCase()
                        if (i < this.length) {
                            capitalized += ret.substring(i + 1)
                        }
                        capitalized
                    } else {
                        ret
                    }
                }
            }
            return ret
        }

        private fun String.normalizeSpaces(): String {
            // Replaces a standalone 1 with surrounding whitespace by a single space, so "x 1 y"
            // becomes "x y" and a count of one drops out of the phrase.
            val re = Regex("\\s+1\\s+")
            return this.replace(re, " ")
        }
    }

    /**
     * Null while no view exists; onDestroyView clears it so the fragment does not hold the
     * destroyed view tree.
     */
    private var binding: TopFragmentBinding? = null

    @Inject
    lateinit var presenter: TopPresenter

    override val scope: Any get() {
        return TopPresenterScope::class.java
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<TopFragmentBinding>(inflater, R.layout.fragment_top, container, false)
        this.binding = binding
        binding.usersList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter = TopAdapter()
            // The list leaves scrolling to its enclosing scroll container.
            isNestedScrollingEnabled = false
        }
        binding.refreshLayout.apply {
            setColorSchemeResources(R.color.colorPrimary)
            // A pull gesture triggers a full reload through the presenter.
            setOnRefreshListener { presenter.loadTop() }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun showItems(top: Top) {
        // Binds the Top data immediately, then hands the users to the adapter after a delay of 500
        // ms when the presenter reports a restore state, else 300 ms.
        binding?.apply {
            setData(top)
            executePendingBindings()
            scroll.postDelayed({
                // the view may have been destroyed in the meantime
                if (this@TopFragment.binding != null) {
                    (usersList.adapter as TopAdapter).submitItems(top.users)
                }
            }, if (presenter.isInRestoreState(this@TopFragment)) 500L else 300L)
        }
    }

    override fun showLoading() {
        // Null-safe, so a call arriving after onDestroyView does nothing.
        binding?.refreshLayout?.isRefreshing = true
    }

    override fun hideLoading() {
        binding?.refreshLayout?.isRefreshing = false
    }

}
