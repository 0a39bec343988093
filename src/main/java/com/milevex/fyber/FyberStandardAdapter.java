/*
 * Requests Fyber offer-wall content through OfferWallRequester. Loading, expiry, showing and
 * notification all come from FyberAdapterBase, and requests go out from the calling thread since
 * needsMainHandler keeps its false default.
 */
package com.milevex.fyber;

import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestCallback;
import com.fyber.requesters.Requester;

/**
 * Адаптер рекламы Fyber
 */
public class FyberStandardAdapter extends FyberAdapterBase {


    public FyberStandardAdapter(int requestCode, boolean mainThreadDelivery) {
        super(requestCode, mainThreadDelivery);
    }

    @Override
    protected Requester<? extends Requester> createRequest(RequestCallback callback) {
        return createStandardRequest(callback);
    }

    protected OfferWallRequester createStandardRequest(RequestCallback callback) {
        return OfferWallRequester.create(callback);
    }
}
