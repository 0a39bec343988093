/*
 * Carries the user id, token and provider type of one login.
 */
package com.dravalin.share.api.auth

data class AuthInfo(
        val userId: String,
        val authToken: String,
        val authType: AuthType)
