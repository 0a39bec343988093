/*
 * Turns any Throwable into a message for the user. It unwraps composite errors and logs the
 * result, then matches the exception type against a fixed list. Where the exception carries its
 * own message it is preferred; otherwise a localized string resource is used. A HandledException
 * is parsed again through its cause. Only types that match no branch are sent to the tracker
 * before the generic unknown-error text is returned.
 */
package com.milevex.cases.helpers

import android.content.Context
import android.support.annotation.StringRes
import com.dravalin.share.api.LoggerFactory
import com.dravalin.share.api.analytics.Tracker
import com.dravalin.share.api.exceptions.HandledException
import com.dravalin.share.api.exceptions.MessageException
import com.dravalin.share.api.exceptions.ValueIsEmptyException
import com.dravalin.share.api.exceptions.server.MaintenanceException
import com.dravalin.share.api.exceptions.server.NoConnectException
import com.dravalin.share.api.exceptions.server.ServerException
import com.dravalin.share.api.exceptions.server.UnauthorizedException
import com.dravalin.share.api.rx.unwrapComposite
import com.dravalin.share.iab.exceptions.IabException
import com.dravalin.share.iab.exceptions.NeedLoginIabException
import com.dravalin.share.iab.exceptions.NoMarketAppException
import com.dravalin.share.iab.exceptions.TryLaterException
import com.milevex.ad_share.ex.AdException
import com.milevex.ad_share.ex.ContentUnavailableAdException
import com.milevex.cases.di.scopes.ForApp
import com.milevex.cases.exceptions.CantCopyToClipBoard
import com.milevex.cases.exceptions.TradeUrlInvalidFormatException
import com.cds.dotacases.R
import javax.inject.Inject

/**
 * Парсер ошибок
 */
class ErrorParserImpl @Inject constructor(@ForApp
                                          private val context: Context,
                                          private val tracker: Tracker,
                                          loggerFactory: LoggerFactory) : ErrorParser {
    /**
     * Built lazily, so the logger is created on the first parse rather than at injection.
     */
    private val logger by lazy { loggerFactory.createLogger("e_parser") }

    override fun parseError(e: Throwable): String {
        val error = e.unwrapComposite()
        logger.log(error)

        // The when checks its branches from top to bottom, and an error that matches several types
        // takes the first one. Keep more specific types above broader ones.
        return when (error) {
            is NoConnectException -> getString(R.string.error_no_connection)

            is MaintenanceException -> getString(R.string.error_maintenance)

            is UnauthorizedException -> error.message ?: getString(R.string.error_unauthorized_access)

            is MessageException -> error.message

            is ServerException -> {
                // Example: a ServerException with a null message and code 503 yields
                // error_server_error_with_code formatted with 503.
                error.message ?: getString(R.string.error_server_error_with_code, error.code)
            }
            is HandledException -> {
                // A null cause throws NullPointerException here. Otherwise parsing restarts on the
                // cause, which is unwrapped and logged again and may itself reach the tracker.
                val cause = error.cause!!
                return parseError(cause)
            }
            is ContentUnavailableAdException -> getString(R.string.error_ad_content_unavailable)
            is AdException -> error.message ?: getString(R.string.error_ad_unknown)
            is ValueIsEmptyException -> getString(R.string.error_value_is_empty)
            is CantCopyToClipBoard -> getString(R.string.error_cant_copy_do_manually)
            is NoMarketAppException -> getString(R.string.error_no_market)
            is NeedLoginIabException -> getString(R.string.error_need_login_iab)
            is IabException -> getString(R.string.error_iab, error.message ?: "", error.code)
            is TryLaterException -> getString(R.string.error_try_later)
            is TradeUrlInvalidFormatException -> getString(R.string.error_invalid_trade_url_format)

            else -> {
                // Reached only by types that none of the branches above match, so the listed
                // errors are never sent to the tracker.
                tracker.trackError(error)
                return getString(R.string.error_unknown)
            }
        }
    }

    private fun getString(@StringRes id: Int, vararg args: Any): String {
        // Formats only when arguments are given. A resource containing literal percent signs is
        // therefore returned raw when called with no arguments.
        return if (args.isEmpty()) context.getString(id) else context.getString(id, *args)
    }
}
