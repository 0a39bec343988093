/*
 * Raised by ApiClient for unknown-host failures while a network is active, and for 501–599
 * responses without a parsable body.
 */
package com.dravalin.share.api.exceptions.server

import com.dravalin.share.api.exceptions.AppException

class MaintenanceException(cause: Throwable? = null): AppException(cause = cause)
