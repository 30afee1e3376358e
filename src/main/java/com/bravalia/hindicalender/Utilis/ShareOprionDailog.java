package com.bravalia.hindicalender.Utilis;

import android.app.Activity;
import android.app.AlertDialog;

import com.shubh.telugucalender.R;

/**
 * Asks whether to share as an image or as text, and tells the listener.
 */
public class ShareOprionDailog {
    public interface IShareOprionDailog {
        void onShareImageClick();

        void onShareTextclick();
    }

    public ShareOprionDailog(Activity activity, IShareOprionDailog listener) {
        new AlertDialog.Builder(activity).setItems(R.array.share_options, (dialog, which) -> {
            if (which == 0) listener.onShareImageClick();
            else listener.onShareTextclick();
        }).show();
    }
}
