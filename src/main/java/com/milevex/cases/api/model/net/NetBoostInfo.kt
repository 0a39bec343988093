/*
 * Network form of boost settings, with the price in integer cents and messages that may be null.
 */
package com.milevex.cases.api.model.net

import com.google.gson.annotations.SerializedName

data class NetBoostInfo(
    @SerializedName("enabled") var enabled: Boolean,
    @SerializedName("price") var priceCents: Int,
    @SerializedName("active_message") var activeMessage: String?,
    @SerializedName("inactive_message") var inactiveMessage: String?
) {
    /**
     * Float division keeps the fraction, so 199 cents gives 1.99 rather than 1.
     */
    val price: Float get() = priceCents / 100f
}
