// Stand-in for Firebase instance id 17.x (com.google.firebase.iid, not served; no Firebase): the install's
// push token is made once, at random, and kept in memory.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static final FirebaseInstanceId instance = new FirebaseInstanceId();

    /**
     * A random UUID that is never null; Firebase returns null until a token has been generated.
     */
    private final String token = UUID.randomUUID().toString();

    public static FirebaseInstanceId getInstance() {
        return instance;
    }

    public String getToken() {
        return token;
    }
}
