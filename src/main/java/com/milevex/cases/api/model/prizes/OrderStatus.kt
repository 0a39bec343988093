package com.milevex.cases.api.model.prizes

import com.google.gson.annotations.SerializedName

/**
 * That is enum of server's order status
 */
enum class OrderStatus(val isEnd: Boolean) {

    /**
     * Order just formed as item and isn't in acceptable state for bot
     */
    @SerializedName("waiting_processing")
    WAITING_PROCESSING(false),

    /**
     * Order was send to bot. Wait offer invite from steam bot
     */
    @SerializedName("sended")
    SENT(false),

    /**
     * Item send to user successfully
     */
    @SerializedName("accepted")
    ACCEPTED(true),

    /**
     * User declined offer
     */
    @SerializedName("user_declined")
    USER_DECLINED(true),

    /**
     * Bot was canceled offer
     */
    @SerializedName("bot_cancelled")
    BOT_CANCELLED(true),

    /**
     * Invalid item state. Probably item was busy or inventory is private
     */
    @SerializedName("invalid")
    INVALID(true),

    /**
     * Offer was countered by user
     */
    @SerializedName("countered")
    COUNTERED(true),

    /**
     * Offer was expired by timeout
     */
    @SerializedName("expired")
    EXPIRED(true),

    /**
     * This is an end state: isEnd is true, like the other failure statuses.
     */
    @SerializedName("invalid_items")
    INVALID_ITEMS(true),

    /**
     * isEnd is false here. The only non-end statuses are WAITING_PROCESSING, SENT,
     * NEEDS_CONFIRMATION, IN_ESCROW and PROCESSING.
     */
    @SerializedName("needs_confirmation")
    NEEDS_CONFIRMATION(false),

    /**
     * This is an end state (isEnd true).
     */
    @SerializedName("cancelled_by_second_factor")
    CANCELLED_BY_SECOND_FACTOR(true),

    /**
     * isEnd is false, so code checking isEnd treats this order as still open.
     */
    @SerializedName("in_escrow")
    IN_ESCROW(false),

    /**
     * Unknown status
     */
    @SerializedName("unknown")
    UNKNOWN(true),

    /**
     * Counted as an end state with isEnd true, the same as UNKNOWN.
     */
    @SerializedName("reserved")
    RESERVED(true),

    /**
     * Item send to user in process
     */
    @SerializedName("processing")
    PROCESSING(false),

    /**
     * Trade link is invalid
     */
    @SerializedName("invalid_trade_url")
    INVALID_TRADE_URL(true),

    /**
     * Unknown error
     */
    @SerializedName("unknown_error")
    UNKNOWN_ERROR(true),

    /**
     * Inventory is private
     */
    @SerializedName("private_inventory")
    PRIVATE_INVENTORY(true),

    /**
     * Item is not available to trade
     */
    @SerializedName("not_available_to_trade")
    NOT_AVAILABLE_TO_TRADE(true),

    /**
     * Steam servers unreachable
     */
    @SerializedName("steam_unreachable")
    STEAM_UNREACHABLE(true)
}
