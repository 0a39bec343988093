// Stand-in for the Facebook SDK 4.x (com.facebook.login; no real login, no Facebook account). A login starts
// an intent for a result (request code REQUEST_CODE); whoever plays the login screen (a test) answers it with
// RESULT_OK and loginResult(userId, token), or with RESULT_CANCELED. The app forwards the result to its
// CallbackManager, and the registered callback gets a token made from that user id and token, or a cancel.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final String EXTRA_USER_ID = "user_id";
    public static final String EXTRA_TOKEN = "token";

    private static final LoginManager instance = new LoginManager();

    public static LoginManager getInstance() {
        return instance;
    }

    /** The result data of a login as the user with this id, given this access token. */
    public static Intent loginResult(String userId, String token) {
        return new Intent().putExtra(EXTRA_USER_ID, userId).putExtra(EXTRA_TOKEN, token);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK) {
                callback.onCancel();
            } else if (data == null || data.getStringExtra(EXTRA_USER_ID) == null || data.getStringExtra(EXTRA_TOKEN) == null) {
                callback.onError(new FacebookException("The login result carries no user id or token"));
            } else {
                AccessToken token = new AccessToken(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_USER_ID));
                AccessToken.setCurrentAccessToken(token);
                callback.onSuccess(new LoginResult(token));
            }
            return true;
        });
    }

    /**
     * The permissions are ignored here, unlike the SDK, which asks the user for them and reports
     * the granted and declined ones.
     */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(new Intent(ACTION_LOGIN), REQUEST_CODE);
    }

    /**
     * Only the token is cleared here; the SDK also clears the current Profile.
     */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
