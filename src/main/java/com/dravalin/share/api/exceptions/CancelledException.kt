/*
 * AppException subtype with an optional message and cause, and nothing added.
 */
package com.dravalin.share.api.exceptions

class CancelledException(message: String? = null, cause: Throwable? = null): AppException(message,cause)
