package com.dravalin.share.api.user2

import com.dravalin.share.api.user.User
import io.reactivex.Observable

interface UserProvider<TUser : User> {

    val user: TUser?

    fun setUser(user: TUser)

    fun replaceUser(user: TUser): TUser?

    fun isLoggedIn(): Boolean {
        return user != null
    }

    fun observeUser(): Observable<TUser>
}
