/*
 * Holds the current user, lets it be replaced and exposes an Observable of users. isLoggedIn is
 * true whenever a user is set.
 */
package com.dravalin.share.api.user2

import com.dravalin.share.api.user.User
import io.reactivex.Observable

interface UserProvider<TUser : User> {

    var user: TUser?

    fun replaceUser(user: TUser): TUser?

    val isLoggedIn: Boolean get() {
        return user != null
    }

    fun observeUser(): Observable<TUser>
}
