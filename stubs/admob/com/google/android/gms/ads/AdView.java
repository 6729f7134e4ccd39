/*
 * Stand-in for the AdMob banner view (ad service, not rebuilt here): a plain view that layouts can
 * inflate and that takes ad requests. It shows no ads and reaches no ad server.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
