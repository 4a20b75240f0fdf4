/*
 * Stand-in for AdinCube (com.adincube.sdk), an ad service that is not reached from here. It logs
 * what it does under the tag "AdinCube".
 */
package com.adincube.sdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** A banner: a view of its own, loaded through AdinCube.Banner. */
public class BannerView extends View {
    final AdinCube.Banner.Size size;

    BannerView(Context context, AdinCube.Banner.Size size) {
        super(context);
        // a plain banner strip, 50dp high
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                Math.round(50 * context.getResources().getDisplayMetrics().density)));
        setBackgroundColor(0xFF3A3A3A);
        this.size = size;
    }
}
