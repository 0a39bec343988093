package com.milevex.cases.api.discount

data class DiscountStatus(
    val isAvailable: Boolean,
    val remainsMis: Long,
    val needShowInfo: Boolean
){
    /**
     * Same value as isAvailable; the two can never differ.
     */
    val isDiscountAvailable: Boolean
    get() = isAvailable

    /** The timer's state: the value passed as isAvailable. */
    val isActive: Boolean
    get() = isAvailable
}
