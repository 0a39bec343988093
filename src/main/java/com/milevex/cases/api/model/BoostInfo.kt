/*
 * Plain holder of a case's boost flags, price and active/inactive messages.
 */
package com.milevex.cases.api.model

data class BoostInfo(
    val isBoosted: Boolean,
    val enabled: Boolean,
    val price: Float,
    val activeMessage: String,
    val inactiveMessage: String
)
