/*
 * Signals that copying to the clipboard failed, and carries the optional underlying cause as an
 * AppException.
 */
package com.milevex.cases.exceptions

import com.dravalin.share.api.exceptions.AppException

class CantCopyToClipBoard(e: Throwable? = null) : AppException(cause = e)
