/*
 * Wraps the Facebook SDK login behind AuthAdapter and reports each outcome as an AdapterResult on
 * a stream. login starts the SDK flow. The host activity must forward its onActivityResult here so
 * the CallbackManager can hand the result to the registered callback, which pushes a success or an
 * error into loginSubject. Login state is read from the SDK's current access token, not kept in
 * this class.
 */
package com.dravalin.auth

import android.app.Activity
import android.content.Intent
import com.dravalin.share.api.auth.AuthAdapter
import com.dravalin.share.api.auth.AuthInfo
import com.dravalin.share.api.auth.AuthType
import com.dravalin.share.api.exceptions.AppException
import com.dravalin.share.api.exceptions.CancelledException
import com.dravalin.share.api.exceptions.MessageException
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class FacebookAuthProvider : AuthAdapter {
    override val isLoggedIn: Boolean
        get() = AccessToken.getCurrentAccessToken() != null

    /**
     * Reading loginManager first forces its lazy init, which registers the SDK callback, so the
     * callback exists by the time anyone gets the subject from loginFlow.
     */
    private val loginSubject by lazy {
        loginManager
        PublishSubject.create<AuthAdapter.AdapterResult>()
    }

    private val callbackManager by lazy { CallbackManager.Factory.create() }

    /**
     * The callback is registered once, on first use. It reads loginSubject only when it fires, so
     * the two lazy values do not recurse during init.
     */
    private val loginManager by lazy {
        LoginManager.getInstance().apply {
            registerCallback(callbackManager, createCallback())
        }
    }

    override fun loginFlow(): Observable<AuthAdapter.AdapterResult> = loginSubject

    override fun login(act: Activity) {
        // Clears any current token before requesting read permissions, so each call starts a fresh
        // login.
        loginManager.logOut()
        loginManager.logInWithReadPermissions(act,
                listOf("public_profile", "email")
        )
    }

    override fun logout(act: Activity): Completable {
        if (isLoggedIn) loginManager.logOut()

        return Completable.complete()
    }

    /**
     * The host must call this from its own onActivityResult, or the callback never fires and
     * loginFlow emits nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    private fun createCallback(): FacebookCallback<LoginResult> {
        return object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                val token = result.accessToken
                val userId = token.userId
                val accessToken = token.token
                val authInfo = AuthInfo(userId, accessToken, AuthType.FB)
                loginSubject.onNext(AuthAdapter.AdapterResult(auth = authInfo))
            }

            override fun onError(e: FacebookException?) {
                // A null exception or a null message yields AppException, otherwise
                // MessageException carries the text. For example, the message "timeout" gives
                // MessageException("timeout", e).
                val error = e?.message?.let { MessageException(it, e) } ?: AppException(e?.message, e)
                loginSubject.onNext(AuthAdapter.AdapterResult(error = error))
            }

            override fun onCancel() {
                loginSubject.onNext(AuthAdapter.AdapterResult(error = CancelledException()))
            }
        }
    }
}
