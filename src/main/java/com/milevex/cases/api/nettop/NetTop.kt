/*
 * Gson-mapped leaderboard response holding the current and previous giveaways, the top users and
 * the current user's entry, all nullable.
 */
package com.milevex.cases.api.nettop

import com.google.gson.annotations.SerializedName

data class NetTop(
        @SerializedName("current_giveaway")
        val currGiveaway: NetTopGiveaway?,

        @SerializedName("previous_giveaway")
        val prevGiveaway: NetTopGiveaway?,

        @SerializedName("top")
        val users: List<NetTopUser>?,

        @SerializedName("current_user")
        val currUser: NetTopUser?
)
