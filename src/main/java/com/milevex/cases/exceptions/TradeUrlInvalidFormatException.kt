/*
 * Signals a malformed trade URL, and carries the optional underlying cause as an AppException.
 */
package com.milevex.cases.exceptions

import com.dravalin.share.api.exceptions.AppException

class TradeUrlInvalidFormatException(e: Throwable? = null) : AppException(cause = e)
