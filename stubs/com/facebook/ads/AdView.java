/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), an ad service that is not reached
 * from here. It logs what it does under the tag "FacebookAds".
 */
package com.facebook.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/** A banner: a view of its own, loaded for its placement. */
public class AdView extends View implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        // a plain banner strip, 50dp high
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(50 * context.getResources().getDisplayMetrics().density)));
        setBackgroundColor(0xFF3A3A3A);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public void loadAd() {
        Log.d("FacebookAds", "banner loaded " + placementId + " (" + adSize + ")");
    }
}
