/*
 * Gson-mapped giveaway summary with nullable winner fields, participant count, period length,
 * status, end date and prize item details.
 */
package com.milevex.cases.api.nettop

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The count, period and price are primitives, so when Gson builds this class without a no-arg
 * constructor, a missing key leaves them at zero.
 */
data class NetTopGiveaway(
        @SerializedName("user_id")
        val winnerId: Int?,

        @SerializedName("user_name")
        val winnerName: String?,

        @SerializedName("avatar_url")
        val winnerAvatar: String?,

        @SerializedName("users_in_giveaway") // count
        val usersCount: Int,

        @SerializedName("period_hours")
        val periodHours: Int,

        @SerializedName("status")
        val status: GiveawayStatus?,

        @SerializedName("end_date")
        val ends: Date?,

        @SerializedName("item_name")
        val itemName: String?,

        @SerializedName("icon_url")
        val itemIcon: String?,

        @SerializedName("price")
        val itemPrice: Float
) {
    /**
     * Gson matches the "in_progress" and "finished" strings here; any other value leaves status
     * null.
     */
    enum class GiveawayStatus {
        @SerializedName("in_progress")
        IN_PROGRESS,

        @SerializedName("finished")
        FINISHED
    }
}
