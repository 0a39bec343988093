/*
 * Base app exception. handled is a mutable flag that starts false.
 */
package com.dravalin.share.api.exceptions

open class AppException(message: String? = null, cause: Throwable? = null):
        RuntimeException(message,cause) {

        var handled = false

}
