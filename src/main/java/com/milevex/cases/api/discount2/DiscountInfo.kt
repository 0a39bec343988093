/*
 * Gson-mapped discount timing settings whose getters convert fractional minutes, hours and seconds
 * into whole milliseconds.
 */
package com.milevex.cases.api.discount2

import com.google.gson.annotations.SerializedName

data class DiscountInfo(
        @SerializedName("minutes_available") val timerDurationMin: Float,
        @SerializedName("reshow_again_hours") val timerIntervalHours: Float,
        @SerializedName("show_after_start_sec") val showAfterStartSec: Float
) {
    /**
     * The conversion truncates toward zero, so 1.5 minutes gives 90000 ms.
     */
    val timerDurationMillis: Long
        get() = (timerDurationMin * 60 * 1_000).toLong()

    /**
     * For example, 0.5 hours gives 1800000 ms.
     */
    val timerIntervalMillis: Long
        get() = (timerIntervalHours * 60 * 60 * 1_000).toLong()

    val showAfterStartMillis: Long
        get() = (showAfterStartSec * 1_000).toLong()
}
