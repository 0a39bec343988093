/*
 * Immutable value for one store item, holding its price as a display string and as a BigDecimal
 * with currency, plus the source JSON.
 */
package com.dravalin.share.iab.store

import java.math.BigDecimal

data class StoreItem(
    val id: String,
    val name: String,
    val description: String,
    val isAvailable: Boolean,
    val isWaitingValidation: Boolean,
    val priceStr: String,
    val price: BigDecimal,
    val currency: String,
    val originalJson: String
)
