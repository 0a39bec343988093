// Stand-in for the Fyber SDK 8.x (com.fyber, not served; no real ads): starting it keeps the app id,
// security token and user id in memory; requesters then answer with an ad intent.
package com.fyber;

import android.app.Activity;

public class Fyber {
    /** The settings of the started SDK, or null before start(). */
    static Settings settings;

    private final String appId;
    private String securityToken;
    private String userId;

    private Fyber(String appId) {
        this.appId = appId;
    }

    public static Fyber with(String appId, Activity activity) {
        return new Fyber(appId);
    }

    public Fyber withSecurityToken(String securityToken) {
        this.securityToken = securityToken;
        return this;
    }

    public Fyber withUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public Settings start() {
        settings = new Settings(appId, securityToken, userId);
        return settings;
    }

    /** Started only when start() has run. */
    public static Settings getSettings() {
        return settings;
    }

    public static class Settings {
        public final String appId;
        public final String securityToken;
        private String userId;
        public boolean notifyUserOnCompletion = true;
        public boolean notifyUserOnReward = true;

        Settings(String appId, String securityToken, String userId) {
            this.appId = appId;
            this.securityToken = securityToken;
            this.userId = userId;
        }

        public Settings notifyUserOnCompletion(boolean notify) {
            notifyUserOnCompletion = notify;
            return this;
        }

        public Settings notifyUserOnReward(boolean notify) {
            notifyUserOnReward = notify;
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
