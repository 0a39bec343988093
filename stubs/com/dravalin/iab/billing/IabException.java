// Stand-in for the Play billing client (com.dravalin.iab.billing): a billing call that failed, with its result.
package com.dravalin.iab.billing;

public class IabException extends Exception {
    private final IabResult result;

    public IabException(int response, String message) {
        super(message);
        this.result = new IabResult(response, message);
    }

    public IabResult getResult() {
        return result;
    }
}
