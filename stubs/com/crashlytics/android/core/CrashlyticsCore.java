// Stand-in for Crashlytics (com.crashlytics.android.core, not served): the crash-reporting core, which may
// be built disabled.
package com.crashlytics.android.core;

public class CrashlyticsCore {
    public static class Builder {
        /**
         * Ignores the flag; Crashlytics would stop reporting.
         */
        public Builder disabled(boolean disabled) {
            return this;
        }

        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
