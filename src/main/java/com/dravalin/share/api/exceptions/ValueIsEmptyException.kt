/*
 * AppException subtype created with no message and no cause.
 */
package com.dravalin.share.api.exceptions

class ValueIsEmptyException: AppException()
