package com.cylanix.b2c.android.listeners;

/**
 * A token refresh that did not give a new access token. BaseViewModel retries on it and reports
 * it to the listeners as error "102".
 */
public final class TokenRefreshException extends Exception {

    public TokenRefreshException(String message) {
        super(message);
    }
}
