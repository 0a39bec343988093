/*
 * Holds the error code string and message from a parsed server error body. Equality and hashCode
 * use only the code, so two instances with the same code and different messages are equal.
 * toString gives "code : message".
 */
package com.dravalin.share.api.exceptions.server

import com.dravalin.share.api.exceptions.AppException

class ServerException(val code: String, message: String? = null): AppException(message = message) {

    companion object {}

    override fun toString(): String {
        return "$code : $message"
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ServerException

        if (code != other.code) return false

        return true
    }
}
