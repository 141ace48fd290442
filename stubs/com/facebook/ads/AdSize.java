/* Stand-in for the Facebook Audience Network SDK (stubs/): no ad can be filled here. */
package com.facebook.ads;

public class AdSize {
    /**
     * Carries no dimensions here, unlike the SDK's size with a height of 50.
     */
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
