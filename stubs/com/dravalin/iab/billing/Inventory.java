// Stand-in for the Play billing client (com.dravalin.iab.billing): the listings and owned products a query
// found.
package com.dravalin.iab.billing;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    final Map<String, SkuDetails> details = new HashMap<>();
    final Map<String, Purchase> purchases = new HashMap<>();

    public boolean hasDetails(String sku) {
        return details.containsKey(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return details.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
