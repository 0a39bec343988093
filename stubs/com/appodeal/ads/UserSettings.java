// Stand-in for the Appodeal SDK 2.x (com.appodeal.ads): the user data sent along with ad requests.
package com.appodeal.ads;

public class UserSettings {
    private String userId;

    public UserSettings setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUserId() {
        return userId;
    }
}
