package com.dravalin.share.api.auth

import android.app.Activity
import android.content.Intent
import com.dravalin.share.api.user.User
import io.reactivex.Completable
import io.reactivex.Observable

interface LoginApi<TUser : User> {

    fun loginFlow(): Observable<LoginResult<TUser>>

    fun login(via: AuthType, activity: Activity)

    fun logout(activity: Activity): Completable

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * user - user object if auth success, null otherwise
     * error - null if auth success, error otherwise
     */
    data class LoginResult<TUser>(
            val user: TUser?,
            val error: Throwable?
    ) {

        // Succeeds only with a user and no error, so a result holding neither counts as a failure.
        fun isSuccess(): Boolean =
                user != null && error == null

    }

}
