/* Stand-in for the AdMob SDK (stubs/): no ad can be filled here, so every load fails. */
package com.google.android.gms.ads;

/**
 * Lacks SDK callbacks such as onAdOpened.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
