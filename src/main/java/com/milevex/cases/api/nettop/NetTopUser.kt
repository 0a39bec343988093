/*
 * Gson-mapped leaderboard entry holding app and user ids, optional avatar and names, and rank and
 * case counters.
 */
package com.milevex.cases.api.nettop

import com.google.gson.annotations.SerializedName

/**
 * Used for both the top list and the current user in NetTop; primitive Int fields read as zero
 * when absent.
 */
data class NetTopUser(
        @SerializedName("application_id")
        val appId: Int,

        @SerializedName("user_id")
        val id: Int,

        @SerializedName("avatar_url")
        val avatar: String?,

        @SerializedName("first_name")
        val firstName: String?,

        @SerializedName("last_name")
        val lastName: String?,

        @SerializedName("rank_count")
        val rankCount: Int,

        @SerializedName("rank_row_number")
        val rankRow: Int,

        @SerializedName("cases_count")
        val casesCount: Int
)
