/*
 * Immutable winner record with an Int id, nullable name and avatar, and a current-user flag.
 */
package com.milevex.cases.api.giveaway

data class GiveawayWinner(
    val id: Int,
    val name: String?,
    val avatar: String?,
    val isCurrentUser: Boolean
)
