/*
 * Immutable value bundling one giveaway's item, optional winner, user count, period, status and
 * end date.
 */
package com.milevex.cases.api.giveaway

import com.milevex.cases.api.nettop.NetTopGiveaway
import java.util.Date

data class Giveaway(
    val winner: GiveawayWinner?,
    val item: GiveawayItem,
    val usersCount: Int,
    val periodSec: Int,
    val status: NetTopGiveaway.GiveawayStatus,
    val ends: Date
)
