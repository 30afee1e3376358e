/*
 * Row binding for one holiday; its two text views are found once from an inflated root.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import com.bravalia.hindicalender.calendar.HolidaysDaysBean;
import com.shubh.telugucalender.R;

/**
 * Binding of calendar_tab_holidays_layout.
 */
public class ItemHolidayBinding extends BaseBinding {
    private final TextView dateText;
    private final TextView nameText;

    public ItemHolidayBinding(View root) {
        super(root);
        dateText = root.findViewById(R.id.tv_date);
        nameText = root.findViewById(R.id.tv_name);
    }

    /**
     * Sets both texts right away from the bean's display date and name, so rebinding a recycled
     * row replaces the old values.
     */
    public void setHoliday(HolidaysDaysBean day) {
        dateText.setText(day.getDisplayDate());
        nameText.setText(day.getName());
    }
}
