/*
 * Gson result carrying a single Int read from the JSON key time_to_accept_trade.
 */
package com.milevex.cases.api.prize

import com.google.gson.annotations.SerializedName

data class NetSendPrizeResult(
    @SerializedName("time_to_accept_trade")
    val timeToAcceptTradeSec: Int,
)
