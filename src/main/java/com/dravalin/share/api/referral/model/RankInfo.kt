/*
 * Holds referral rank data from the server and derives three values from opened cases: the current
 * tier, the case count it is measured against and the next tier's percent.
 */
package com.dravalin.share.api.referral.model

import com.google.gson.annotations.SerializedName

data class RankInfo(
    @SerializedName("opened_cases") var openedCases: Int,
    @SerializedName("bonus_to_referral") var bonusCoins: Float,
    @SerializedName("count_gold") var countGold: Int,
    @SerializedName("count_silver") var countSilver: Int,

    @SerializedName("bronze_referral_percentage") var bronzePercent: Int,
    @SerializedName("silver_referral_percentage") var silverPercent: Int,
    @SerializedName("gold_referral_percentage") var goldPercent: Int,

    @SerializedName("current_percentage") var incomePercent: Int
) {

    /**
     * Each tier points to the tier above; GOLD has none, so nextPercent is null for it.
     */
    enum class CasesStatsItem(val next: CasesStatsItem?) {
        GOLD(null),
        SILVER(GOLD),
        BRONZE(SILVER);

        val isTopTier: Boolean get() = (next == null)
    }

    /**
     * Gold is checked first; with countSilver 10, countGold 30 and 15 opened cases, the tier is
     * SILVER.
     */
    val tier: CasesStatsItem
        get() = when {
            openedCases >= countGold -> CasesStatsItem.GOLD
            openedCases >= countSilver -> CasesStatsItem.SILVER
            else -> CasesStatsItem.BRONZE
        }

    private fun getThresholdFor(tier: CasesStatsItem): Int = when (tier) {
        CasesStatsItem.GOLD -> countGold
        // In that example currentThreshold is countGold, 30; a gold rank also gets countGold.
        CasesStatsItem.SILVER -> countGold
        CasesStatsItem.BRONZE -> countSilver
    }

    val currentThreshold: Int
        get() = getThresholdFor(tier)

    private fun getPercentFor(tier: CasesStatsItem) = when (tier) {
        CasesStatsItem.GOLD -> goldPercent
        CasesStatsItem.SILVER -> silverPercent
        CasesStatsItem.BRONZE -> bronzePercent
    }

    val nextPercent: Int?
        get() = tier.next?.let(::getPercentFor)

}
