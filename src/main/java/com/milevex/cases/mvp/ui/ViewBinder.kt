/*
 * Static helpers, most of them @JvmStatic so Java can call them on ViewBinder, that put text,
 * images and backgrounds on views. Image loading builds a Picasso request, adds the optional
 * placeholder, error drawable and a circle or rounded-corner transform, then loads into the
 * ImageView. Text helpers format coins, relative times, rank labels and cleaned names, and colour
 * substrings through applyColorSpans. repeatSetText and repeatOnView post a RepeatingRunnable that
 * reruns its block every delay while the view stays attached.
 */
package com.milevex.cases.mvp.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v4.view.ViewCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.format.DateUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dravalin.share.api.referral.model.RankInfo
import com.milevex.cases.config.AppConfiguration
import com.milevex.cases.di.scopes.AppUIScope
import com.milevex.cases.mvp.anchor.CircleCropTransformation
import com.milevex.cases.mvp.ui.transform.RoundedCornersTransformation
import com.cds.dotacases.R
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import toothpick.Toothpick
import java.text.DecimalFormat
import java.util.Date

class ViewBinder {
    companion object {
        /**
         * Coins format pattern
         */
        private val coinsFormat = DecimalFormat("#.##")

        @JvmStatic
        fun setRelativeTime(text: TextView, date: Date?) {
            // Null clears the text. Otherwise the time is shown relative to now, abbreviated, with
            // minutes as the smallest unit.
            text.text = if (date == null) null else DateUtils.getRelativeTimeSpanString(
                    date.time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_RELATIVE
            )
        }

        @JvmStatic
        fun loadShapedImage(
                view: ImageView, image: String?,
                placeholder: Drawable?, error: Drawable?,
                shape: String?
        ) {
            // A null or blank URL skips Picasso and leaves the view empty, so the placeholder is
            // not shown either.
            if (image.isNullOrBlank()) {
                view.setImageDrawable(null)
                return
            }

            val creator = Picasso.with(view.context)
                    .load(image)
            placeholder?.let { creator.placeholder(it) }
            error?.let { creator.error(it) }
            getShapeTransform(shape)?.let { creator.transform(it) }
            creator.into(view)
        }

        /**
         * Only the exact string "circle" gives a transform. Any other value, null included, loads
         * the image unshaped.
         */
        private fun getShapeTransform(shape: String?): Transformation? = when (shape) {
            "circle" -> CircleCropTransformation()
            else -> null
        }

        @JvmStatic
        fun loadImage(
                view: ImageView, image: String?,
                placeholder: Drawable?, error: Drawable?,
                radius: Float?, margin: Float?,
                corners: String?
        ) {
            // Unlike loadShapedImage, a blank image loads as null (the placeholder), and a rounding
            // transform is always applied.
            val creator = Picasso.with(view.context)
                    .load(image?.takeIf { it.isNotBlank() })
            placeholder?.let { creator.placeholder(it) }
            error?.let { creator.error(it) }
            creator.transform(buildRoundedCornersTransform(radius, margin, corners))
            creator.into(view)
        }

        private fun buildRoundedCornersTransform(
                radius: Float?,
                margin: Float?,
                cornersName: String?
        ): Transformation {
            // toInt truncates, so a radius of 4.7 becomes 4 px.
            val radiusPx = radius?.toInt() ?: 0
            val marginPx = margin?.toInt() ?: 0
            // The name is matched after upper-casing, and null means ALL. A name with no matching
            // CornerMode makes valueOf throw IllegalArgumentException.
            val corners = cornersName?.let { RoundedCornersTransformation.CornerMode.valueOf(it.toUpperCase()) }
                    ?: RoundedCornersTransformation.CornerMode.ALL
            return RoundedCornersTransformation(radiusPx, marginPx, corners)
        }

        @JvmStatic
        fun setCoins(view: TextView, coins: Float) {
            view.text = formatCoins(coins)
        }

        fun formatCoins(coins: Float): CharSequence = coinsFormat.format(coins)

        @JvmStatic
        fun setImageResource(imageView: ImageView, imageResId: Int) =
                imageView.setImageResource(imageResId)

        @JvmStatic
        fun setCleanedText(text: TextView, str: String?) {
            text.text = str?.let { cleanName(str) }
        }

        @JvmStatic
        fun cleanName(name: String): String = if (Toothpick.openScope(AppUIScope::class.java)
                        .getInstance(AppConfiguration::class.java).contentType == AppConfiguration.ContentType.CS) {
            // drops a trailing parenthesized part
            name.trim { it <= ' ' }
                    .replace('|', '\n')
                    .replace(Regex("\\s+\n\\s+"), "\n")
                    .let { if (it.indexOf("(") != -1 && it.endsWith(")")) it.substring(0, it.indexOf("(")) else it }
        } else name

        @JvmStatic
        fun setFormattedText(view: TextView, base: String, sub: String, targetColor: Int) {
            // Every occurrence of sub in the formatted result is coloured, including copies that
            // base already held. Example: base "Win %s coins" with sub "5" gives "Win 5 coins",
            // with characters 4 to 5 coloured.
            val str = String.format(base, sub)
            view.text = highlightText(str, targetColor, sub)
        }

        @JvmStatic
        fun setFormattedTextPair(
                view: TextView, base: String,
                sub1: String, targetColor1: Int,
                sub2: String, targetColor2: Int
        ) {
            val str = String.format(base, sub1, sub2)
            // The map is keyed by substring, so when sub1 equals sub2 it keeps one entry, with
            // targetColor2.
            val tags = mapOf(
                    sub1 to targetColor1,
                    sub2 to targetColor2
            )
            view.text = applyColorSpans(str, tags)
        }

        /**
         * A null rank maps to the default drawable.
         */
        private fun RankInfo.CasesStatsItem?.toBackgroundResource() = when (this) {
            RankInfo.CasesStatsItem.BRONZE -> R.drawable.user_rank_bronze
            RankInfo.CasesStatsItem.SILVER -> R.drawable.user_rank_silver
            RankInfo.CasesStatsItem.GOLD -> R.drawable.user_rank_gold
            null -> R.drawable.user_rank_def
        }

        @JvmStatic
        fun setRankBackground(view: View, rankInfo: RankInfo.CasesStatsItem?) {
            view.setBackgroundResource(rankInfo.toBackgroundResource())
        }

        @JvmStatic
        fun setRankText(view: TextView, rankInfo: RankInfo.CasesStatsItem?) {
            view.text = rankInfo?.let { getRankLabel(it, view.context) }
        }

        fun getRankLabel(
                rank: RankInfo.CasesStatsItem,
                ctx: Context
        ): CharSequence = when (rank) {
            RankInfo.CasesStatsItem.BRONZE -> R.string.user_rank_bronze
            RankInfo.CasesStatsItem.SILVER -> R.string.user_rank_silver
            RankInfo.CasesStatsItem.GOLD -> R.string.user_rank_gold
        }.let { ctx.getString(it) }

        /**
         * Returns the posted Runnable; passing it to removeCallbacks on the same view cancels the
         * pending run.
         */
        fun setTimedText(text: TextView, delayMillis: Long, setter: (TextView) -> CharSequence?) = text.repeatSetText(delayMillis, setter)

        fun highlightText(str: String, color: Int, sub: String): CharSequence = applyColorSpans(str, mapOf(sub to color))

        /**
         * Colours every occurrence of each key with its colour.
         */
        fun applyColorSpans(str: String, tags: Map<String, Int>): CharSequence = SpannableString(str).apply {
            for ((sub, color) in tags) {
                // An empty key is skipped, since indexOf would match it at every index. The search
                // resumes after each match, so matches never overlap: "aa" in "aaa" colours only 0
                // to 2.
                var i = if (sub.isEmpty()) -1 else str.indexOf(sub)
                while (i >= 0) {
                    setSpan(ForegroundColorSpan(color), i, i + sub.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    i = str.indexOf(sub, i + sub.length)
                }
            }
        }

        /**
         * The setter runs on the first posted run and then every delayMillis. Its result replaces
         * the text, and null clears it.
         */
        fun TextView.repeatSetText(delayMillis: Long, setter: (TextView) -> CharSequence?): Runnable =
                repeatOnView(delayMillis) {
                    this@repeatSetText.text = setter(this@repeatSetText)
                }

        /**
         * Posts the runnable right away rather than after a delay, and returns it.
         */
        fun View.repeatOnView(delayMillis: Long, block: (View) -> Unit): Runnable =
                RepeatingRunnable(this, block, delayMillis).also { post(it) }

        private class RepeatingRunnable(
                private val view: View,
                private val block: (View) -> Unit,
                private val delay: Long
        ) : Runnable {
            /**
             * Lets the first run go through even before the view is attached.
             */
            private var started = false

            override fun run() {
                // The first run always executes. Later runs go ahead only while ViewCompat.isAttachedToWindow(view)
                // holds, and nothing is reposted once it fails.
                if (ViewCompat.isAttachedToWindow(view) || !started) {
                    started = true
                    // Reposting in finally keeps the cycle going even when block throws; the
                    // exception still propagates.
                    try {
                        block(view)
                    } finally {
                        view.postDelayed(this, delay)
                    }
                }
            }
        }
    }
}
