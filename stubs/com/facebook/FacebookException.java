// Stand-in for the Facebook Android SDK's exception (its package does not resolve here).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
