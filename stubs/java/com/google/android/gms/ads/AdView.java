package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.shubh.telugucalender.R;

/**
 * Stands in for the Google Mobile Ads SDK's AdView (not part of this build): a plain view showing
 * an "Ad" placeholder, hidden until AdManager.loadBanner shows it.
 */
public class AdView extends TextView {
    public AdView(Context context) {
        super(context);
        setText(R.string.ad_placeholder);
        setGravity(Gravity.CENTER);
        setVisibility(View.GONE);
    }
}
