// Stand-in for the Play billing client (com.dravalin.iab.billing): a product's store listing, read from its
// JSON as Play gives it.
package com.dravalin.iab.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final String json;
    private final JSONObject o;

    public SkuDetails(String json) throws JSONException {
        this.json = json;
        this.o = new JSONObject(json);
    }

    public String getSku() {
        return o.optString("productId");
    }

    public String getTitle() {
        return o.optString("title");
    }

    public String getDescription() {
        return o.optString("description");
    }

    public String getPrice() {
        return o.optString("price");
    }

    public long getPriceMicros() {
        return o.optLong("price_amount_micros");
    }

    public String getPriceCurrencyCode() {
        return o.optString("price_currency_code");
    }

    public String getOriginalJson() {
        return json;
    }
}
