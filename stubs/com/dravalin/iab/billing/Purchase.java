// Stand-in for the Play billing client (com.dravalin.iab.billing): an owned product, with Play's purchase JSON.
// The stand-in has no signing key, so the signature is empty.
package com.dravalin.iab.billing;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String json;
    private final JSONObject o;

    public Purchase(String json) throws JSONException {
        this.json = json;
        this.o = new JSONObject(json);
    }

    public String getSku() {
        return o.optString("productId");
    }

    public String getToken() {
        return o.optString("purchaseToken");
    }

    public String getSignature() {
        return "";
    }

    public String getOriginalJson() {
        return json;
    }
}
