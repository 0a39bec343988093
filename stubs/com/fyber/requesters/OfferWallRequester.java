// Stand-in for the Fyber SDK 8.x (com.fyber.requesters): asks for the offer wall.
package com.fyber.requesters;

import com.fyber.ads.AdFormat;

public class OfferWallRequester extends Requester<OfferWallRequester> {
    private OfferWallRequester(RequestCallback callback) {
        super(callback);
    }

    public static OfferWallRequester create(RequestCallback callback) {
        return new OfferWallRequester(callback);
    }

    @Override
    public AdFormat getAdFormat() {
        return AdFormat.OFFER_WALL;
    }
}
