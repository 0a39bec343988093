// Stand-in for the Play billing client (com.dravalin.iab.billing): receives Play's "purchases updated"
// broadcast; the stand-in never sends one.
package com.dravalin.iab.billing;

import android.content.BroadcastReceiver;

public abstract class PurchaseReceiver extends BroadcastReceiver {
}
