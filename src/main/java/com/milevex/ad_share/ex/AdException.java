package com.milevex.ad_share.ex;

/**
 * Обслуживающее исключение рекламного sdk - нечто более информативное чем TRUE с FALSE
 */
public class AdException extends Exception {

    /**
     * Never assigned after construction, so toString always prints -1 as the code.
     */
    private int errorCode = -1;

    public AdException() {
    }

    public AdException(String message) {
        super(message);
    }

    @Override
    public String toString() {
        // Example: new AdException("x") prints {-1:\nx}. With no message, the second line reads
        // null.
        return "{" + this.errorCode + ":\n" + this.getMessage() + "}";
    }
}
