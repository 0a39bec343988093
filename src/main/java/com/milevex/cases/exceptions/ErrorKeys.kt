/*
 * Groups string error keys as constants in a companion object. Five of them can be read from
 * outside through getter functions, while the fields themselves stay private.
 */
package com.milevex.cases.exceptions

class ErrorKeys {

    companion object {
        private const val identifierHasUser = "identifier_has_user"

        private const val invalidTradeUrlFormat = "invalid_trade_url_format"
        private var tradeUrlUsed = "trade_url_used"
        private var privateInventory = "private_inventory"
        private var notAvailableToTrade = "not_available_to_trade"
        private var steamUnreachable = "steam_unreachable"
        private var noTradeUrl = "no_trade_url"

        /**
         * Each getter returns its private var as it stands. Nothing in this class reassigns those
         * vars, so callers always get the initial key string.
         */
        fun getTradeUrlUsed() : String = tradeUrlUsed
        fun getPrivateInventory() : String = privateInventory
        fun getNotAvailableToTrade() : String = notAvailableToTrade
        fun getSteamUnreachable() : String = steamUnreachable
        fun getNoTradeUrl() : String = noTradeUrl
    }

}
