// Stand-in for the Play billing client (com.dravalin.iab.factory): makes a billing helper for the app.
package com.dravalin.iab.factory;

import android.content.Context;

import com.dravalin.iab.billing.IabHelper;

public class IabHelperFactory {
    private final Context context;

    public IabHelperFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public IabHelper create() {
        return new IabHelper(context);
    }
}
