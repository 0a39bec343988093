// Stand-in for Crashlytics (com.crashlytics.android, not served; nothing is sent): exceptions logged while a
// started, enabled Crashlytics kit exists are kept in memory.
package com.crashlytics.android;

import com.crashlytics.android.core.CrashlyticsCore;

import java.util.ArrayList;
import java.util.List;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    public static final List<Throwable> loggedExceptions = new ArrayList<>();

    private final CrashlyticsCore core;

    Crashlytics(CrashlyticsCore core) {
        this.core = core;
    }

    public static void logException(Throwable throwable) {
        for (Kit kit : Fabric.kits) {
            if (kit instanceof Crashlytics && !((Crashlytics) kit).core.disabled) {
                loggedExceptions.add(throwable);
                return;
            }
        }
    }

    public static class Builder {
        private CrashlyticsCore core = new CrashlyticsCore.Builder().build();

        public Builder core(CrashlyticsCore core) {
            this.core = core;
            return this;
        }

        public Crashlytics build() {
            return new Crashlytics(core);
        }
    }
}
