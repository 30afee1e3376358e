package com.bravalia.hindicalender.Utilis;

import android.widget.TextView;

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
}
