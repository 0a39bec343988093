// Stand-in for Firebase instance id 17.x (com.google.firebase.iid): the service told when the push token
// changes; a test calls onTokenRefresh on it.
package com.google.firebase.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseInstanceIdService extends Service {
    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
