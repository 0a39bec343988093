/*
 * Lists the three providers an auth adapter can be registered under.
 */
package com.dravalin.share.api.auth

enum class AuthType {
    GOOGLE, FB, ANON
}
