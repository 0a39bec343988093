/*
 * Referral info from the server, with defaults for absent fields, plus the largest and smallest
 * per-user income scaled down by 100.
 */
package com.dravalin.share.api.referral.model

import com.google.gson.annotations.SerializedName

data class Referral(
    @SerializedName("referral_code") val code: String = "",
    @SerializedName("referrals_text") val message: String = "",
    @SerializedName("share_text") val shareMessage: String = "",

    @SerializedName("code_activated") val codeActivated: Boolean = true,
    @SerializedName("rank_data") val rankInfo: RankInfo? = null,

    @SerializedName("referrals_count") val invitesCount: Int = 0,
    @SerializedName("income_by_users") var incomeByUser: List<ReferralIncomeByUser> = emptyList()
) {

    val maxIncomeRatio: Float
        get() = (incomeByUser.maxByOrNull { it.amount }?.amount ?: 0) / 100f

    val minIncomeRatio: Float
        get() = (incomeByUser.minByOrNull { it.amount }?.amount ?: 0) / 100f
}
