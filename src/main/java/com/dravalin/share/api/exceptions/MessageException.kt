/*
 * AppException whose message is required and non-null, overriding the nullable inherited one.
 */
package com.dravalin.share.api.exceptions

class MessageException(override val message: String, cause: Throwable? = null): AppException(message, cause)
