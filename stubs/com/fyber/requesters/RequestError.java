// Stand-in for the Fyber SDK 8.x (com.fyber.requesters): why a request failed.
package com.fyber.requesters;

public enum RequestError {
    SDK_NOT_STARTED("The SDK was not started"),
    NULL_CONTEXT_REFERENCE("The context is null");

    private final String description;

    RequestError(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
