/*
 * Holds client-side error code strings, each read once from ErrorKeys.
 */
package com.milevex.cases.exceptions

/**
 * Server error codes raised on the client side; each equals the key ErrorKeys gives for it.
 */
object ErrorCodes {
    val ERR_NO_TRADE_URL: String = ErrorKeys.getNoTradeUrl()
}
