/*
 * Created by ApiClient for 401 responses with a parsable body, then published to
 * unauthorizedWatcher.
 */
package com.dravalin.share.api.exceptions.server

import com.dravalin.share.api.exceptions.AppException

class UnauthorizedException(message: String? = null, cause: Throwable? = null):
        AppException(message,cause)
