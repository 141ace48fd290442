/* Stand-in for the AdMob SDK (stubs/): no ad can be filled here, so every load fails. */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
    /** The only answer a load gets here: nothing to show. */
    private static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        /**
         * Here the Builder has none of the SDK's targeting or extras setters.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Tells the listener, on the main thread as the SDK does, that the request was not filled. */
    static void fail(final AdListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }
}
