/*
 * Immutable per-user row with flags, nullable avatar and name strings, and integer rank and case
 * counters.
 */
package com.milevex.cases.api.giveaway

data class TopUser(
    val id: Int,
    val isCurrUser: Boolean,
    val isInTop: Boolean,
    val avatar: String?,
    val firstName: String?,
    val lastName: String?,
    val rankCount: Int,
    val rankRow: Int,
    val casesCount: Int
)
