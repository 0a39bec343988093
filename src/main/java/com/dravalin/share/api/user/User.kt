package com.dravalin.share.api.user

interface User {

    val email: String

    val name: String

    val balanceCents: Long

    val level: Int

    val isVerified: Boolean

    /**
     * Float division, so 1250 cents gives 12.5 rather than 12.
     */
    val balance: Float get() = (balanceCents / 100F)

}
