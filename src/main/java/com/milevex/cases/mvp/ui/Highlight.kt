package com.milevex.cases.mvp.ui

import android.content.Context
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat

/**
 * Colours every occurrence of each word with the colour resource (ViewBinder.applyColorSpans).
 */
fun Context.highlightWords(text: String, @ColorRes color: Int, vararg words: String): CharSequence =
        ViewBinder.applyColorSpans(text, words.associate { it to ContextCompat.getColor(this, color) })
