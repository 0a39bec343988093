// Stand-in for the Facebook SDK 4.x (com.facebook, no real login): the token of the logged-in user, kept in
// memory.
package com.facebook;

public class AccessToken {
    private static AccessToken current;

    private final String token;
    private final String userId;

    /**
     * Unlike the SDK's constructor, this one keeps no application id, permissions or expiry dates.
     */
    public AccessToken(String token, String userId) {
        this.token = token;
        this.userId = userId;
    }

    public static AccessToken getCurrentAccessToken() {
        return current;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        current = token;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
