/*
 * Stand-in for AdMob (com.google.android.gms.ads), an ad service that is not reached from here.
 * It logs what it does under the tag "AdMob".
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/** A banner: a view of its own, loaded for its unit. */
public class AdView extends View {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
        // a plain banner strip, 50dp high
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(50 * context.getResources().getDisplayMetrics().density)));
        setBackgroundColor(0xFF3A3A3A);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Succeeds at once, even with no size or unit id set; AdMob throws in that case and otherwise
     * loads asynchronously.
     */
    public void loadAd(AdRequest request) {
        Log.d("AdMob", "banner loaded " + adUnitId + " (" + adSize + ")");
        adListener.onAdLoaded();
    }
}
