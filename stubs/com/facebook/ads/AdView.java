/* Stand-in for the Facebook Audience Network SDK (stubs/): no ad can be filled here. */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner that stays empty, and so takes no room: with no listener to tell, a load does nothing. */
public class AdView extends FrameLayout implements Ad {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /**
     * Does nothing here, while the SDK's loadAd requests a banner.
     */
    public void loadAd() {
    }
}
