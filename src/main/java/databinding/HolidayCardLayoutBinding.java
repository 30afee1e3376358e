/*
 * Holds the holiday card's title, holiday list and empty-state text, found once from an already
 * inflated root. The caller decides whether the list or the empty text shows.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shubh.telugucalender.R;

/**
 * Binding of holiday_card_layout.
 */
public class HolidayCardLayoutBinding extends BaseBinding {
    public final TextView titleText;
    public final RecyclerView holidayRecycler;
    public final TextView noHolidayText;

    public HolidayCardLayoutBinding(View root) {
        super(root);
        titleText = root.findViewById(R.id.title_text);
        holidayRecycler = root.findViewById(R.id.holiday_recycler);
        noHolidayText = root.findViewById(R.id.no_holiday_text);
    }
}
