// Stand-in for Google Play services' pending result (not served here): the result is delivered
// later on the main looper, unless the request is cancelled first.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class PendingResult<R> {
    private final R result;
    private boolean cancelled = false;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(final ResultCallback<R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (!cancelled) {
                    callback.onResult(result);
                }
            }
        });
    }

    public void cancel() {
        cancelled = true;
    }
}
