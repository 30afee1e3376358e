/*
 * Shows a tutorial text popup below an anchor view and, when the popup closes, tells a weakly held
 * consumer which tutorial page it was. The WeakReference keeps the popup from holding the consumer
 * alive; if the consumer has been collected, the dismissal goes unreported.
 */
package core;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import listeners.DateClickConsumer;

/**
 * Shows a tutorial popup over its anchor; closing it tells the consumer the tutorial's tag.
 */
public class PopupHelper {
    private final WeakReference<DateClickConsumer> consumer;

    /**
     * The activity argument is not stored; each show call receives its own.
     */
    public PopupHelper(Activity activity, WeakReference<DateClickConsumer> consumer) {
        this.consumer = consumer;
    }

    /**
     * Shows nothing without an anchor.
     */
    public void show(Activity activity, View anchor, int descRes, int infoRes, String page, int circleRadius) {
        if (anchor == null) return;
        TextView text = new TextView(activity);
        text.setText(activity.getString(infoRes) + "\n" + activity.getString(descRes));
        text.setBackgroundColor(0xEE263238);
        text.setTextColor(0xFFFFFFFF);
        text.setPadding(32, 32, 32, 32);
        // -2 is WRAP_CONTENT for both sizes. Passing true makes the popup focusable, so it takes
        // key input such as back.
        PopupWindow popup = new PopupWindow(text, -2, -2, true);
        text.setOnClickListener(v -> popup.dismiss());
        // Every way of closing reaches this listener, the tap on the text included, so the page
        // tag is reported once per popup.
        popup.setOnDismissListener(() -> {
            DateClickConsumer listener = consumer.get();
            if (listener != null) listener.accept(page);
        });
        popup.showAsDropDown(anchor, 0, 0, Gravity.CENTER);
    }
}
