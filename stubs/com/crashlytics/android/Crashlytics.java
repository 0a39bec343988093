// Stand-in for Crashlytics (com.crashlytics.android, not served; nothing is sent): the kit the app starts with
// Fabric, and logged exceptions, which go nowhere.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    /**
     * Drops the throwable; Crashlytics records it as a non-fatal report.
     */
    public static void logException(Throwable throwable) {
    }

    public static class Builder {
        public Builder core(CrashlyticsCore core) {
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics();
        }
    }
}
