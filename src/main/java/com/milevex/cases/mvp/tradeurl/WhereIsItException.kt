/*
 * Marker exception that makes the trade URL screen show its where-is-it help.
 */
package com.milevex.cases.mvp.tradeurl

import com.dravalin.share.api.exceptions.AppException

class WhereIsItException : AppException()
