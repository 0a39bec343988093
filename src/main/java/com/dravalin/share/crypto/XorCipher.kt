/*
 * XORs the UTF-8 bytes of the text with the key bytes, cycling through the key, and wraps the
 * result in URL-safe Base64 with no line breaks. Decryption reverses this by decoding the Base64
 * and applying the same XOR.
 */
package com.dravalin.share.crypto

import android.util.Base64

class XorCipher : StringCipher {

    override fun encrypt(str: String, key: String): String {
        return xorEncode(str, key)
    }

    override fun decrypt(str: String, key: String): String {
        return xorDecode(str, key)
    }

    private fun xorEncode(str: String, key: String): String {
        val strArray = str.toByteArray()
        val keyArray = key.toByteArray()

        val len1 = strArray.size
        // Only the first size minus one key bytes are used. For example, with key "abcd" (4 bytes)
        // byte i is XORed with key[i % 3], cycling through indices 0, 1 and 2.
        val len2 = keyArray.size - 1
        val output = ByteArray(len1)

        for (i in 0 until len1) {
            output[i] = (strArray[i].toInt() xor keyArray[i % len2].toInt()).toByte()
        }

        return String(Base64.encode(output, Base64.URL_SAFE or Base64.NO_WRAP))
    }

    private fun xorDecode(str: String, key: String): String {
        val strArray = Base64.decode(str, Base64.URL_SAFE or Base64.NO_WRAP)
        val len1 = strArray.size
        val keyArray = key.toByteArray()

        val len2 = keyArray.size - 1
        val output = ByteArray(len1)

        for (i in 0 until len1) {
            // This is the same XOR as in encoding, so using the same key restores the original
            // bytes.
            output[i] = (strArray[i].toInt() xor keyArray[i % len2].toInt()).toByte()
        }

        return String(output)
    }

}
