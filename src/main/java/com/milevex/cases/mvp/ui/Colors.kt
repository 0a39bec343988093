/*
 * Turns a colour resource id into its colour value for the given context, through ContextCompat.
 */
package com.milevex.cases.mvp.ui

import android.content.Context
import android.support.annotation.ColorRes
import android.support.v4.content.ContextCompat

fun resolveColor(ctx: Context, @ColorRes color: Int): Int = ContextCompat.getColor(ctx, color)
