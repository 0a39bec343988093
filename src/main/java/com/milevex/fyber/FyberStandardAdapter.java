package com.milevex.fyber;

import com.fyber.g.d;
import com.fyber.g.e;
import com.fyber.g.g;

/**
 * Адаптер рекламы Fyber
 */
public class FyberStandardAdapter extends FyberAdapterBase {


    public FyberStandardAdapter(int requestCode, boolean mainThreadDelivery) {
        super(requestCode, mainThreadDelivery);
    }

    @Override
    protected g<? extends g> createRequest(e callback) {
        return createStandardRequest(callback);
    }

    /**
     * Overridable factory for the request. createRequest always delegates here.
     */
    protected d createStandardRequest(e callback) {
        return d.a(callback);
    }
}
