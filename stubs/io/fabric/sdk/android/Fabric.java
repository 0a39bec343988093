// Stand-in for Fabric (io.fabric.sdk.android, not served; nothing is sent): starts the given kits, which do nothing.
package io.fabric.sdk.android;

import android.content.Context;

public class Fabric {
    /**
     * Ignores the context and the kits; Fabric initializes each kit.
     */
    public static Fabric with(Context context, Kit... started) {
        return new Fabric();
    }
}
