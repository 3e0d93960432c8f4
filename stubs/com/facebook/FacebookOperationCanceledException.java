// Stand-in for the Facebook Android SDK's cancellation (its package does not resolve here).
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
    public FacebookOperationCanceledException(String message) {
        super(message);
    }
}
