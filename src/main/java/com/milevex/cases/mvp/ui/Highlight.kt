package com.milevex.cases.mvp.ui

import android.content.Context
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan

/**
 * Colours every occurrence of each key in text with its colour value (not a resource id).
 */
fun applyColorSpans(text: String, tags: Map<String, Int>): CharSequence {
    val spannable = SpannableString(text)
    for ((word, color) in tags) {
        if (word.isEmpty()) continue
        var start = text.indexOf(word)
        while (start >= 0) {
            spannable.setSpan(ForegroundColorSpan(color), start, start + word.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            start = text.indexOf(word, start + word.length)
        }
    }
    return spannable
}

fun highlightText(text: String, color: Int, vararg words: String): CharSequence =
        applyColorSpans(text, words.associate { it to color })

fun Context.highlightWords(text: String, @ColorRes color: Int, vararg words: String): CharSequence =
        highlightText(text, ContextCompat.getColor(this, color), *words)
