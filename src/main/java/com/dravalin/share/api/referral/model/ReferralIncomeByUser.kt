/*
 * One user's login and amount within a referral's income list.
 */
package com.dravalin.share.api.referral.model

import com.google.gson.annotations.SerializedName

data class ReferralIncomeByUser(
    @SerializedName("login") val login: String = "",
    @SerializedName("amount") val amount: Int = 0
)
