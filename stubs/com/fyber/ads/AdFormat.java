// Stand-in for the Fyber SDK 8.x (com.fyber.ads): the kinds of ad a requester asks for.
package com.fyber.ads;

public enum AdFormat {
    OFFER_WALL,
    REWARDED_VIDEO
}
