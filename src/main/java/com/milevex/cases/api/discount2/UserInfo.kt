/*
 * Gson-mapped user profile that implements the shared User interface and gives every property a
 * default value. Beyond the User fields, it carries a video quota, trade and contact details, the
 * enabled offerwall types, nested discount timing and rank data, and a derived flag for whether
 * the quota is used up.
 */
package com.milevex.cases.api.discount2

import com.dravalin.share.api.referral.model.RankInfo
import com.dravalin.share.api.user.User
import com.google.gson.annotations.SerializedName

data class UserInfo(
        @SerializedName("id") override val id: Int = 0,
        @SerializedName("login") override val login: String? = null,
        @SerializedName("first_name") override val firstName: String? = null,
        @SerializedName("last_name") override val lastName: String? = null,
        @SerializedName("user_balance") override val userBalanceCents: Long = 0L, //in cents
        @SerializedName("image") override val image: String? = null,
        @SerializedName("auth_token") override val authToken: String? = null,
        @SerializedName("referral_code") override val referralCode: String? = null,
        @SerializedName("offerwall_disabled") override val adDisabled: Boolean = false,
        @SerializedName("offerwall_disabled_message") override val adDisabledMsg: String? = null,
        @SerializedName("video_type") override val videoType: String? = null,
        @SerializedName("videos_limit") val videoLimit: Int = -1, // -1 => unlimited
        @SerializedName("videos_watched") val videoWatched: Int = 0,
        @SerializedName("trade_url") val tradeUrl: String? = null,
        @SerializedName("email") val email: String? = null,
        @SerializedName("offerwalls") val owTypes: Set<String> = emptySet(),
        @SerializedName("discount_info") val discountInfo: DiscountInfo? = null,
        @SerializedName("rank_data") val rankInfo: RankInfo? = null
) : User {

    /**
     * Any limit below 1, including the default -1 and 0, never counts as reached; with limit 5,
     * watching 5 returns true and watching 4 returns false.
     */
    val isVideoLimitReached get() = videoLimit >= 1 && videoWatched >= videoLimit
}
