/*
 * Builds a fresh instance on every getInstance call, backed by PreferenceUtills. The user counts
 * as premium when either stored Pro flag is true.
 */
package yb;

import android.content.Context;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;

/**
 * Whether the user has bought Pro, from either purchase flag.
 */
public class PremiumManager {
    private final PreferenceUtills prefs;

    private PremiumManager(Context context) {
        prefs = PreferenceUtills.getInstance(context);
    }

    public static PremiumManager getInstance(Context context) {
        return new PremiumManager(context);
    }

    public boolean isPremium() {
        return prefs.isInAppPro() || prefs.IsProAccount();
    }
}
