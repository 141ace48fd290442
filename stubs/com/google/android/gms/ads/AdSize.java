/* Stand-in for the AdMob SDK (stubs/): no ad can be filled here, so every load fails. */
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Carries no width or height here, unlike the SDK's full-width banner size.
     */
    public static final AdSize SMART_BANNER = new AdSize();
}
