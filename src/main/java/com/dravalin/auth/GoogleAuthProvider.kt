/*
 * Implements AuthAdapter on Google Sign-In through one shared GoogleApiClient and emits sign-in
 * outcomes on loginSubject. login and logout both go through ensureConnected, which either uses
 * the already connected client or connects it and runs the next step from a callback. Sign-in
 * launches Google's sign-in activity with RC_SIGN_IN, so the host must forward onActivityResult
 * here. That method turns the returned intent into an AuthInfo or an error, then disconnects.
 * Connection failures may start a resolution or an error dialog, whose result returns under
 * REQUEST_RESOLVE_ERROR and triggers a reconnect.
 */
package com.dravalin.auth

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AppCompatActivity
import com.dravalin.share.api.auth.AuthAdapter
import com.dravalin.share.api.auth.AuthInfo
import com.dravalin.share.api.auth.AuthType
import com.dravalin.share.api.exceptions.CancelledException
import com.dravalin.share.api.exceptions.MessageException
import com.dravalin.share.api.rx.completeIfActive
import com.dravalin.share.api.rx.completeWithErrorIfActive
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResolvingResultCallbacks
import com.google.android.gms.common.api.Status
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class GoogleAuthProvider(private val ctx: Context, private val webClientId: String) : AuthAdapter {
    override val isLoggedIn: Boolean = true

    /**
     * Asks for the email and an ID token for webClientId. onActivityResult later puts that ID
     * token into AuthInfo.
     */
    private val gso by lazy {
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestIdToken(webClientId).build()
    }

    /**
     * Built once and reused. Because each sign-in ends with disconnect, later calls go back
     * through connectClient.
     */
    private val client by lazy {
        GoogleApiClient.Builder(ctx)
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .build()
    }

    /**
     * A PublishSubject delivers only to subscribers present when a result is emitted, so earlier
     * results are not replayed.
     */
    private val loginSubject = PublishSubject.create<AuthAdapter.AdapterResult>()

    override fun loginFlow(): Observable<AuthAdapter.AdapterResult> = loginSubject

    override fun login(act: Activity) {
        // Once a connected client is available, this starts the sign-in activity.
        ensureConnected(act, { discardError(it) }) { launchSignInIntent(act, it) }
    }

    /**
     * Completable.create is lazy, so nothing connects or signs out until the result is subscribed,
     * and each subscription does this again.
     */
    override fun logout(act: Activity) = Completable.create { emitter ->
        ensureConnected(act,
                onError = { emitter.completeWithErrorIfActive(it) },
                onClient = { client ->
                    if (client.isConnected) {
                        // ResolvingResultCallbacks starts a resolution itself for resolvable
                        // failures, using RC_SIGN_OUT. Only unresolvable failures reach
                        // onUnresolvableFailure.
                        Auth.GoogleSignInApi.signOut(client).setResultCallback(object : ResolvingResultCallbacks<Status>(act, RC_SIGN_OUT) {
                            override fun onSuccess(status: Status) = emitter.completeIfActive()

                            override fun onUnresolvableFailure(status: Status) {
                                // With no message, the code is used instead. For example,
                                // statusCode 8 gives "Google status code: 8".
                                val errorMessage = status.statusMessage ?: "Google status code: ${status.statusCode}"
                                emitter.completeWithErrorIfActive(MessageException(errorMessage))
                            }
                        })
                    }
                })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // After a successful resolution, this reconnects unless a connect is already running or
        // done. The connection callbacks from connectClient are still registered, because a
        // failure removes only the failed listener, so the pending onClient step still runs.
        if (requestCode == REQUEST_RESOLVE_ERROR && resultCode == Activity.RESULT_OK && !client.isConnecting && !client.isConnected) {
            client.connect()
        }

        // Only RESULT_OK and RESULT_CANCELED emit anything. Any other result code emits nothing,
        // but the client is still disconnected.
        if (requestCode == RC_SIGN_IN) {
            if (resultCode == Activity.RESULT_OK) {
                val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                if (result.isSuccess) {
                    // A successful result is expected to carry an account, an id and an ID token.
                    // Each !! throws NullPointerException if one is null.
                    val acct = result.signInAccount!!
                    val userId = acct.id!!
                    val idToken = acct.idToken!!
                    val auth = AuthInfo(userId, idToken, AuthType.GOOGLE)
                    loginSubject.onNext(AuthAdapter.AdapterResult(auth = auth))
                } else {
                    val status = result.status
                    val errorMessage = status.statusMessage ?: "Google error code: ${status.statusCode}"
                    loginSubject.onNext(AuthAdapter.AdapterResult(error = MessageException(errorMessage)))
                }
            } else {
                if (resultCode == Activity.RESULT_CANCELED) {
                    loginSubject.onNext(AuthAdapter.AdapterResult(error = CancelledException()))
                }
            }

            // Disconnecting after every sign-in means the next login or logout reconnects through
            // connectClient.
            client.disconnect()
        }
    }

    private fun discardError(err: Throwable) = AuthAdapter.AdapterResult(error = err)

    private fun launchSignInIntent(activity: Activity, client: GoogleApiClient) {
        val signInIntent = Auth.GoogleSignInApi.getSignInIntent(client)
        activity.startActivityForResult(signInIntent, RC_SIGN_IN)
    }

    /**
     * Runs onClient at once if connected. Otherwise onClient or onError runs later from a client
     * callback.
     */
    private fun ensureConnected(activity: Activity,
                                onError: (Throwable) -> Unit,
                                onClient: (GoogleApiClient) -> Unit) {
        if (client.isConnected) {
            onClient(client)
        } else {
            connectClient(client, activity, onError, onClient)
        }
    }

    private fun connectClient(client: GoogleApiClient,
                              activity: Activity,
                              onError: (Throwable) -> Unit,
                              onClient: (GoogleApiClient) -> Unit) {
        // The listener removes itself on connect or suspend, so the continuation runs at most
        // once. After a connection failure it stays registered, which lets the reconnect in
        // onActivityResult still reach onClient.
        client.registerConnectionCallbacks(object : GoogleApiClient.ConnectionCallbacks {
            override fun onConnected(connectionHint: Bundle?) {
                client.unregisterConnectionCallbacks(this)
                onClient(client)
            }

            override fun onConnectionSuspended(cause: Int) {
                client.unregisterConnectionCallbacks(this)
                onError(MessageException("Can't connect to google API"))
            }
        })

        client.registerConnectionFailedListener(object : GoogleApiClient.OnConnectionFailedListener {
            override fun onConnectionFailed(connectionResult: ConnectionResult) {
                val errorMessage = connectionResult.errorMessage ?: "Google error code: ${connectionResult.errorCode}"
                val ex = MessageException(errorMessage)

                // ex.handled becomes true only when a resolution activity or an error dialog was
                // actually started for a live activity.
                if (!activity.isFinishing) {
                    if (connectionResult.hasResolution()) {
                        try {
                            // The resolution's result comes back to onActivityResult under
                            // REQUEST_RESOLVE_ERROR, which then reconnects.
                            connectionResult.startResolutionForResult(activity, REQUEST_RESOLVE_ERROR); ex.handled = true
                        } catch (ignored: IntentSender.SendIntentException) {
                            // The intent was canceled before it was sent.
                        }

                    } else {
                        // The dialog needs a support FragmentManager, so for a plain Activity no
                        // dialog is shown and ex stays unhandled.
                        if (activity is AppCompatActivity) try {
                            showErrorDialog(activity, connectionResult.errorCode); ex.handled = true
                        } catch (ignored: IllegalStateException) {
                            // The activity isn't even visible.
                        }

                    }
                }

                // onError runs in every case, whether handled or not, and then the failed listener
                // removes itself.
                onError(ex)
                client.unregisterConnectionFailedListener(this)
            }
        })
        // connect is asynchronous, so the outcome arrives through the listeners registered above.
        client.connect()
    }

    /**
     * The error code travels in the fragment arguments, which Android restores if the fragment is
     * recreated.
     */
    private fun showErrorDialog(activity: AppCompatActivity, errorCode: Int) {
        val dialogFragment = GoogleErrorDialogFragment()
        val args = Bundle()
        args.putInt("dialog_error", errorCode)
        dialogFragment.arguments = args
        if (!activity.isFinishing) {
            dialogFragment.show(activity.supportFragmentManager, "errordialog")
        }
    }

    class GoogleErrorDialogFragment : DialogFragment() {
        override fun onCreateDialog(bundle: Bundle?): Dialog {
            // Google's own error dialog for the code uses REQUEST_RESOLVE_ERROR, the same code
            // onActivityResult checks before reconnecting.
            val errorCode = arguments!!.getInt("dialog_error")
            return GoogleApiAvailability.getInstance().getErrorDialog(activity as Activity, errorCode, REQUEST_RESOLVE_ERROR)
        }

        override fun onDismiss(dialog: DialogInterface) {
        }
    }

    /**
     * Request codes for this class's activity results. RC_SIGN_OUT is handed only to
     * ResolvingResultCallbacks and is not checked in onActivityResult.
     */
    companion object {
        private const val RC_SIGN_IN = 3256
        private const val REQUEST_RESOLVE_ERROR = 1001
        private const val RC_SIGN_OUT = 3257
    }
}
