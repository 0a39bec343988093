/*
 * Holds two int tables, indexed by OrderStatus.ordinal(), that turn a status into a small number.
 * The first table lists nineteen statuses and the second a subset of thirteen, each numbered in
 * its own order, so one status can get different numbers, e.g. SENT is 5 in the first and 1 in the
 * second. Both tables are filled in the static block when the class is initialized, before any
 * outside code can read them. Reading either table means indexing it with a status's ordinal and
 * comparing the resulting int.
 */
package com.milevex.cases.mvp.prizes;

import com.milevex.cases.api.model.prizes.OrderStatus;

/**
 * Two lookup tables from an OrderStatus ordinal to a small int, filled once when the class is first
 * loaded.
 */
public final class TradeStatusMapping {
    /**
     * Sized to the number of OrderStatus constants. Each listed status gets a distinct value from
     * 1 to 19 in the order of the lines below, e.g. SENT is 5 and STEAM_UNREACHABLE is 19.
     */
    public static final int[] $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus = new int[OrderStatus.values().length];
    /**
     * Blank final: the static block assigns it exactly once, so it is already non-null when
     * outside code first reads the class.
     */
    public static final int[] $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus$;

    static {
        // Entries are keyed by ordinal() at load time, so reordering OrderStatus keeps them
        // correct. A newly added constant reads 0 in both tables until a line is added here.
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus[OrderStatus.RESERVED.ordinal()] = 1;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus[OrderStatus.WAITING_PROCESSING.ordinal()] = 2;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus[OrderStatus.IN_ESCROW.ordinal()] = 3;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus[OrderStatus.NEEDS_CONFIRMATION.ordinal()] = 4;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus[OrderStatus.SENT.ordinal()] = 5;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus[OrderStatus.ACCEPTED.ordinal()] = 6;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus[OrderStatus.USER_DECLINED.ordinal()] = 7;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus[OrderStatus.BOT_CANCELLED.ordinal()] = 8;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus[OrderStatus.INVALID.ordinal()] = 9;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus[OrderStatus.INVALID_ITEMS.ordinal()] = 10;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus[OrderStatus.COUNTERED.ordinal()] = 11;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus[OrderStatus.EXPIRED.ordinal()] = 12;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus[OrderStatus.CANCELLED_BY_SECOND_FACTOR.ordinal()] = 13;
        // UNKNOWN (14) and UNKNOWN_ERROR (16) are separate constants with separate numbers; only
        // UNKNOWN_ERROR also appears in the second table, as 6.
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus[OrderStatus.UNKNOWN.ordinal()] = 14;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus[OrderStatus.INVALID_TRADE_URL.ordinal()] = 15;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus[OrderStatus.UNKNOWN_ERROR.ordinal()] = 16;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus[OrderStatus.PRIVATE_INVENTORY.ordinal()] = 17;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus[OrderStatus.NOT_AVAILABLE_TO_TRADE.ordinal()] = 18;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus[OrderStatus.STEAM_UNREACHABLE.ordinal()] = 19;
        // Allocated with the same length as the first table, so any ordinal valid in one is valid
        // in the other.
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus$ = new int[OrderStatus.values().length];
        // Numbering restarts at 1 and follows a different order, e.g. EXPIRED is 12 in the first
        // table but 13 here, and USER_DECLINED moves from 7 to 9.
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus$[OrderStatus.SENT.ordinal()] = 1;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus$[OrderStatus.ACCEPTED.ordinal()] = 2;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus$[OrderStatus.INVALID.ordinal()] = 3;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus$[OrderStatus.INVALID_ITEMS.ordinal()] = 4;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus$[OrderStatus.INVALID_TRADE_URL.ordinal()] = 5;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus$[OrderStatus.UNKNOWN_ERROR.ordinal()] = 6;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus$[OrderStatus.PRIVATE_INVENTORY.ordinal()] = 7;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus$[OrderStatus.NOT_AVAILABLE_TO_TRADE.ordinal()] = 8;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus$[OrderStatus.USER_DECLINED.ordinal()] = 9;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus$[OrderStatus.CANCELLED_BY_SECOND_FACTOR.ordinal()] = 10;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus$[OrderStatus.COUNTERED.ordinal()] = 11;
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus$[OrderStatus.STEAM_UNREACHABLE.ordinal()] = 12;
        // RESERVED, WAITING_PROCESSING, IN_ESCROW, NEEDS_CONFIRMATION, BOT_CANCELLED and UNKNOWN
        // have no line in this table, so they read 0 here while holding 1, 2, 3, 4, 8 and 14 in
        // the first.
        $SwitchMap$com$milevex$cases$api$model$prizes$OrderStatus$[OrderStatus.EXPIRED.ordinal()] = 13;
    }
}
