// Stand-in for the Play billing client (com.dravalin.iab.billing): receives Play's "purchases updated"
// broadcast; the stand-in never sends one.
package com.dravalin.iab.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PurchaseReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
