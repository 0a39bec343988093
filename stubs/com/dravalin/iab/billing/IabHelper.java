// Stand-in for the Play billing client (com.dravalin.iab.billing, TrivialDrive-style helper; no Play store, no
// payment). Setup succeeds; a query lists the asked products found in the stand-in store catalog
// (play-catalog.json) and the products owned; a purchase flow ends unpaid, as if the user cancelled (-1005),
// unless a test called payNextPurchase first, in which case the product is bought with that token and owned
// until consumed. Owned products are kept in memory for the process, as Play keeps them for the account, and so
// are the paid purchases (PaidPurchases), which the game's server stand-in checks as the real server checks with Play.
package com.dravalin.iab.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class IabHelper {
    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
    public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
    public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
    public static final int IABHELPER_USER_CANCELLED = -1005;

    private static final Map<String, Purchase> owned = new LinkedHashMap<>();
    private static String nextPurchaseToken;

    private final Context context;
    private boolean disposed;

    public IabHelper(Context context) {
        this.context = context;
    }

    /** Test hook: the next purchase flow is paid and gives a purchase with this token. */
    public static synchronized void payNextPurchase(String purchaseToken) {
        nextPurchaseToken = purchaseToken;
    }

    public void startSetup(OnSetupFinishedListener listener) {
        // Reports success at once on the calling thread; a TrivialDrive-style helper first binds
        // to Play's billing service and calls back once connected.
        listener.onSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
    }

    public boolean isDisposed() {
        return disposed;
    }

    public void dispose() {
        // Only sets the flag; a TrivialDrive-style helper also unbinds from the billing service
        // here.
        disposed = true;
    }

    /** No flow here goes through an activity, so no result is this helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public Inventory queryInventory(boolean querySkuDetails, List<String> moreItemSkus, List<String> moreSubsSkus)
            throws IabException {
        Inventory inventory = new Inventory();
        synchronized (IabHelper.class) {
            // Owned purchases come from memory here, and prices come from the bundled catalog
            // below, where a TrivialDrive-style helper asks Play for both; moreSubsSkus is never
            // read.
            inventory.purchases.putAll(owned);
        }
        if (querySkuDetails && moreItemSkus != null) {
            JSONObject catalog = catalog();
            for (String sku : moreItemSkus) {
                JSONObject item = catalog.optJSONObject(sku);
                if (item != null) inventory.details.put(sku, details(sku, item));
            }
        }
        return inventory;
    }

    public void launchPurchaseFlow(Fragment fragment, String sku, int requestCode,
                                   OnPurchaseFinishedListener listener, String extraData) throws IabException {
        launchPurchaseFlow(fragment.getActivity(), sku, requestCode, listener, extraData);
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnPurchaseFinishedListener listener, String extraData) throws IabException {
        String token;
        synchronized (IabHelper.class) {
            token = nextPurchaseToken;
            nextPurchaseToken = null;
        }
        // The listener is called before this method returns and requestCode is unused; a
        // TrivialDrive-style helper opens Play's purchase screen and reports later through
        // handleActivityResult.
        if (!catalog().has(sku)) {
            listener.onPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE, "Item unavailable"), null);
        } else if (owned.containsKey(sku)) {
            listener.onPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED, "Item already owned"), null);
        } else if (token == null) {
            listener.onPurchaseFinished(new IabResult(IABHELPER_USER_CANCELLED, "User canceled."), null);
        } else {
            try {
                Purchase purchase = new Purchase(new JSONObject()
                        .put("orderId", "GPA.stand-in." + token)
                        .put("packageName", context.getPackageName())
                        .put("productId", sku)
                        .put("purchaseTime", System.currentTimeMillis())
                        .put("purchaseState", 0)
                        .put("developerPayload", extraData)
                        .put("purchaseToken", token)
                        .toString());
                synchronized (IabHelper.class) {
                    owned.put(sku, purchase);
                    PaidPurchases.add(sku, token);
                }
                listener.onPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
            } catch (JSONException e) {
                throw new IabException(-1002, e.getMessage());
            }
        }
    }

    public void consume(Purchase purchase) throws IabException {
        synchronized (IabHelper.class) {
            Purchase ownedPurchase = owned.get(purchase.getSku());
            if (ownedPurchase == null || !ownedPurchase.getToken().equals(purchase.getToken())) {
                throw new IabException(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned");
            }
            // Only removes the purchase from memory here; a TrivialDrive-style helper asks Play to
            // consume it.
            owned.remove(purchase.getSku());
        }
    }

    private static SkuDetails details(String sku, JSONObject item) throws IabException {
        try {
            long micros = item.getLong("price_amount_micros");
            String currency = item.getString("price_currency_code");
            NumberFormat format = NumberFormat.getCurrencyInstance();
            format.setCurrency(Currency.getInstance(currency));
            return new SkuDetails(new JSONObject(item.toString())
                    .put("productId", sku)
                    .put("type", "inapp")
                    .put("price", format.format(micros / 1_000_000.0))
                    .toString());
        } catch (JSONException e) {
            throw new IabException(-1002, "Bad catalog entry " + sku + ": " + e.getMessage());
        }
    }

    private static JSONObject catalog() throws IabException {
        try (InputStream in = IabHelper.class.getResourceAsStream("play-catalog.json")) {
            if (in == null) throw new IabException(-1001, "No store catalog");
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            throw new IabException(-1001, "Unreadable store catalog: " + e.getMessage());
        }
    }

    public interface OnSetupFinishedListener {
        void onSetupFinished(IabResult result);
    }

    public interface OnPurchaseFinishedListener {
        void onPurchaseFinished(IabResult result, Purchase info);
    }

    /** The purchase flows here that were paid, by product and token. No Android class in it: the server stand-in run alone asks it too. */
    public static final class PaidPurchases {
        private static final Set<String> paid = new HashSet<>();

        static synchronized void add(String sku, String purchaseToken) {
            paid.add(sku + " " + purchaseToken);
        }

        public static synchronized boolean isPaid(String sku, String purchaseToken) {
            return paid.contains(sku + " " + purchaseToken);
        }
    }

    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }
}
