// Stand-in for Google Sign-In (com.google.android.gms.auth.api.signin; no real sign-in, no Google account).
// getSignInIntent gives the intent the app starts for a result; whoever plays the sign-in screen (a test)
// answers it with RESULT_OK and accountResult(intent, id, email), or with RESULT_CANCELED. The account has
// that id; its id token is an unsigned JWT ("alg":"none") whose claims are the id (sub), the email and the
// web client id asked for (aud).
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.util.Base64;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleSignInApi {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_SERVER_CLIENT_ID = "server_client_id";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_ID_TOKEN = "id_token";

    public Intent getSignInIntent(GoogleApiClient client) {
        GoogleSignInOptions options = client.getOptions(Auth.GOOGLE_SIGN_IN_API);
        return new Intent(ACTION_SIGN_IN).putExtra(EXTRA_SERVER_CLIENT_ID, options.getServerClientId());
    }

    /** The result data of a sign-in to the account with this id and email, answering signInIntent. */
    public static Intent accountResult(Intent signInIntent, String id, String email) {
        Intent data = new Intent().putExtra(EXTRA_ID, id);
        String clientId = signInIntent.getStringExtra(EXTRA_SERVER_CLIENT_ID);
        if (clientId == null) return data;
        try {
            JSONObject claims = new JSONObject().put("iss", "accounts.google.com").put("aud", clientId)
                    .put("sub", id).put("email", email);
            return data.putExtra(EXTRA_ID_TOKEN, base64("{\"alg\":\"none\"}") + "." + base64(claims.toString()) + ".");
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String base64(String text) {
        return Base64.encodeToString(text.getBytes(java.nio.charset.StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }

    public GoogleSignInResult getSignInResultFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra(EXTRA_ID);
        if (id == null) return new GoogleSignInResult(null, Status.CANCELED);
        return new GoogleSignInResult(new GoogleSignInAccount(id, data.getStringExtra(EXTRA_ID_TOKEN)), Status.SUCCESS);
    }

    /**
     * In the library, sign-out goes through the connected client and its status arrives later;
     * here the client is ignored and the result is always a success.
     */
    public PendingResult<Status> signOut(GoogleApiClient client) {
        return new PendingResult<>(Status.SUCCESS);
    }
}
