/*
 * Immutable value pairing an item's name and icon strings with a float price.
 */
package com.milevex.cases.api.giveaway

data class GiveawayItem (
    val name: String,
    val icon: String,
    val price: Float
)
