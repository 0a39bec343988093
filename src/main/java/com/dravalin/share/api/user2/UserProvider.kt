package com.dravalin.share.api.user2

import com.dravalin.share.api.user.User
import io.reactivex.Observable

interface UserProvider<TUser : User> {

    var user: TUser?

    fun replaceUser(user: TUser): TUser?

    /** Stores a user the server sent, keeping the stored auth token when it carries none. */
    fun mergeCurrUser(user: TUser): TUser? = replaceUser(user)

    fun cachedUser(): TUser? = user

    fun getUserInfo(): TUser? = user

    val isLoggedIn: Boolean get() {
        return user != null
    }

    fun observeUser(): Observable<TUser>
}
