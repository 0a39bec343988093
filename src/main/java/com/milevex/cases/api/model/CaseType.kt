/*
 * Gson-mapped case type whose open price arrives in integer cents and is exposed as a Float.
 */
package com.milevex.cases.api.model

import com.google.gson.annotations.SerializedName

data class CaseType(
    @SerializedName("case_type") val caseType: String,
    @SerializedName("open_price") val priceCents: Int,
    @SerializedName("icon_url") val iconUrl: String,
    @SerializedName("display_name") val name: String,
    @SerializedName("start_color") val startColor: String,
    @SerializedName("end_color") val endColor: String,
) {
    /**
     * Float division computed on each read, e.g. 250 cents gives 2.5.
     */
    val price: Float get() = priceCents / 100f
}
