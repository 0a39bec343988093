/*
 * Defines the contract for turning a string into another string and back with a string key.
 */
package com.dravalin.share.crypto

interface StringCipher {
    fun encrypt(str: String, key: String): String
    fun decrypt(str: String, key: String): String
}
