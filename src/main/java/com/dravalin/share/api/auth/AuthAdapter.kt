package com.dravalin.share.api.auth

import android.app.Activity
import android.content.Intent
import io.reactivex.Completable
import io.reactivex.Observable

interface AuthAdapter {

    val isLoggedIn: Boolean

    fun login(activity: Activity)

    fun logout(activity: Activity): Completable

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * Emits one result for each completed or failed login attempt on this adapter.
     */
    fun loginFlow(): Observable<AdapterResult>

    /**
     * auth - data of auth if success, null otherwise
     * error - null if auth success, error otherwise
     */
    data class AdapterResult(
            val auth: AuthInfo? = null,
            val error: Throwable? = null
    ) {

        // Both conditions must hold, so a result with null info and null error is not a success.
        fun isSuccess(): Boolean =
                error == null && auth != null

    }

}
