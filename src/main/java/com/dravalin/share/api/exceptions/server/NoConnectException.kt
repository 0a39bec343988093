/*
 * Raised by ApiClient on socket timeouts, and on unknown-host failures when no network is active.
 */
package com.dravalin.share.api.exceptions.server

import com.dravalin.share.api.exceptions.AppException

class NoConnectException(cause: Throwable? = null): AppException(cause = cause)
