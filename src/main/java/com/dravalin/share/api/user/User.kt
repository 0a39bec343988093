/*
 * Read-only user profile fields. balance divides userBalanceCents by 100 as a Float, so 1234 cents
 * becomes about 12.34.
 */
package com.dravalin.share.api.user

interface User {

    val id: Int

    val login: String?

    val userBalanceCents: Long

    val firstName: String?

    val lastName: String?

    val image: String?

    val authToken: String?

    val referralCode: String?

    val adDisabled: Boolean

    val adDisabledMsg: String?

    val videoType: String?

    val balance: Float get() = (userBalanceCents / 100F)

}
