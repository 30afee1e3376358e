package app.holiday;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holders of the native ad slots. The ad SDKs are not part of this build, so a slot shows its
 * layout's plain placeholder.
 */
public class NativeAdViewHolders {

    public static class SmallNativeAdViewHolder extends RecyclerView.ViewHolder {
        public SmallNativeAdViewHolder(View itemView, Context context) {
            super(itemView);
        }
    }

    public static class FacebookNativeAdViewHolder extends RecyclerView.ViewHolder {
        public FacebookNativeAdViewHolder(View itemView, Activity activity) {
            super(itemView);
        }
    }
}
