// Stand-in for the Appodeal SDK 2.x (com.appodeal.ads): the user data sent along with ad requests.
package com.appodeal.ads;

public class UserSettings {
    /**
     * Drops the id, which Appodeal's SDK keeps for ad requests.
     */
    public UserSettings setUserId(String userId) {
        return this;
    }
}
