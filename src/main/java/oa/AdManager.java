package oa;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bravalia.hindicalender.Utilis.LogUtil;
import com.google.android.gms.ads.AdView;

/**
 * Banner and interstitial ads. The ad SDK is not part of this build, so no ad is ever shown: the
 * banner slot shows the AdView placeholder and an interstitial request ends at once.
 */
public class AdManager {
    public interface AdListener {
        void dismiss();
    }

    public AdManager(Context context) {
    }

    public void loadBanner(Activity activity, AdView adView, String adId, FrameLayout container) {
        adView.setVisibility(View.VISIBLE);
    }

    public void preloadInterstitial(Context context) {
    }

    /**
     * With no ad to show, the listener is told at once that the interstitial is over.
     */
    public void showInterstitial(Activity activity, AdListener listener) {
        LogUtil.debug("AdManager", "interstitial requested");
        listener.dismiss();
    }

    /**
     * No loaded ad to resume.
     */
    public void resumeAds(AdView adView, View placeholder, View section) {
    }

    public void destroy() {
    }
}
