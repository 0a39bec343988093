/*
 * Groups the current and previous giveaways, either of which may be null, with a list of users.
 */
package com.milevex.cases.api.giveaway

data class Top(
    val currGiveaway: Giveaway?,
    val prevGiveaway: Giveaway?,
    val users: List<TopUser>
)
