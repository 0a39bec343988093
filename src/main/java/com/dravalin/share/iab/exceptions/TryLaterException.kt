/*
 * Plain AppException subtype with no message, code or service data of its own.
 */
package com.dravalin.share.iab.exceptions

import com.dravalin.share.api.exceptions.AppException

class TryLaterException : AppException()
