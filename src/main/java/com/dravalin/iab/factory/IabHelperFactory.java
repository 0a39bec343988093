/*
 * Builds billing helpers on the application context, so no activity passed to the constructor is
 * kept alive by the helpers it makes.
 */
package com.dravalin.iab.factory;

import android.content.Context;

import com.dravalin.iab.billing.IabHelper;

/**
 * Makes the billing helper on the application context; each create() makes a new one.
 */
public class IabHelperFactory {
    private final Context context;

    public IabHelperFactory(Context context) {
        this.context = context.getApplicationContext();
    }

    public IabHelper create() {
        return new IabHelper(context);
    }
}
