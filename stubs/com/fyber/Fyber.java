// Stand-in for the Fyber SDK 8.x (com.fyber, not served; no real ads): starting it keeps the app id and
// user id in memory; requesters then answer with an ad intent.
package com.fyber;

import android.app.Activity;

public class Fyber {
    /** The settings of the started SDK, or null before start(). */
    static Settings settings;

    private final String appId;
    private String userId;

    private Fyber(String appId) {
        this.appId = appId;
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber(appId);
    }

    public Fyber withSecurityToken(String securityToken) {
        // The security token is dropped here, unlike the SDK, which keeps it.
        return this;
    }

    public Fyber withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Settings start() {
        settings = new Settings(appId, userId);
        return settings;
    }

    /** Started only when start() has run. */
    public static Settings getSettings() {
        return settings;
    }

    public static class Settings {
        public final String appId;
        private String userId;

        Settings(String appId, String userId) {
            this.appId = appId;
            this.userId = userId;
        }

        /**
         * Both notify flags are ignored here; in the SDK they decide whether the user is shown a
         * notice.
         */
        public Settings notifyUserOnCompletion(boolean notify) {
            return this;
        }

        public Settings notifyUserOnReward(boolean notify) {
            return this;
        }

        public String getUserId() {
            return userId;
        }

        public Settings updateUserId(String userId) {
            this.userId = userId;
            return this;
        }
    }
}
