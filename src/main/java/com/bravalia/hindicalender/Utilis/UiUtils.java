package com.bravalia.hindicalender.Utilis;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class UiUtils {
    /**
     * Marks the selected tab and clears the mark from the other one.
     */
    public static void highlateDrawble(TextView selected, TextView other) {
        selected.setBackgroundColor(0xFFB71C1C);
        selected.setTextColor(0xFFFFFFFF);
        other.setBackgroundColor(0x00000000);
        other.setTextColor(0xFF212121);
    }

    /**
     * Draws the activity's window into a PNG in the cache dir and shares it.
     */
    public static void takeScreenShotDisplayAndShare(Activity activity) {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File(activity.getCacheDir(), "screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            LogUtil.error("UiUtils", e.toString());
            return;
        }
        Utils.shareOnWhatsapp(activity, "", "", Uri.fromFile(file), 1);
    }
}
