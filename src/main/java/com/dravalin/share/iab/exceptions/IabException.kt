/*
 * Base app exception carrying an integer code, default -1, and optional service data, all three
 * printed by toString.
 */
package com.dravalin.share.iab.exceptions

import com.dravalin.share.api.exceptions.AppException

open class IabException(
    message: String?,
    val code: Int = -1,
    val serviceData: String? = null
) : AppException(message) {
    override fun toString() = "IabException:\n message: $message\n code: $code\n serviceData: $serviceData"
}
