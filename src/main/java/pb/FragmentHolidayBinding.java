/*
 * Looks up the holiday screen's views once from the root view and exposes them as final fields.
 * Three nested holders each search the same root for their own group of views. setClickHandler is
 * a separate step after construction; it sends the prev, next, close and share clicks to one
 * ViewClickListener, so that handler must tell them apart by view id.
 */
package pb;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shubh.telugucalender.R;

import core.ViewClickListener;
import databinding.BaseBinding;

/**
 * Binding of fragment_holiday; the nested groups are the month header, the fasting list's frame
 * and the ad section.
 */
public class FragmentHolidayBinding extends BaseBinding {
    public final HolidayLayout holidayLayout;
    public final MonthHeader monthHeader;
    public final AdLayout adLayout;
    public final RecyclerView festivalList;
    /**
     * These are found by id like the rest. findViewById gives null for an id missing from the
     * inflated layout, and the field then stays null for the binding's lifetime.
     */
    public final View noDataView, contentLayout, noInternetView, listHeader;

    public FragmentHolidayBinding(View root) {
        super(root);
        holidayLayout = new HolidayLayout(root);
        monthHeader = new MonthHeader(root);
        adLayout = new AdLayout(root);
        festivalList = root.findViewById(R.id.festival_list);
        noDataView = root.findViewById(R.id.no_data_view);
        contentLayout = root.findViewById(R.id.content_layout);
        noInternetView = root.findViewById(R.id.no_internet_view);
        listHeader = root.findViewById(R.id.list_header);
    }

    public void setClickHandler(ViewClickListener handler) {
        // One method-reference listener is shared by all four buttons, so the handler has to
        // switch on the clicked view's id. The loop below throws NullPointerException if any of
        // these ids is absent from the root.
        View.OnClickListener listener = handler::onClick;
        for (int id : new int[]{R.id.iv_prev, R.id.iv_next, R.id.iv_close, R.id.iv_share}) {
            getRoot().findViewById(id).setOnClickListener(listener);
        }
    }

    public static class HolidayLayout {
        public final RecyclerView holidayList;

        HolidayLayout(View root) {
            holidayList = root.findViewById(R.id.holiday_list);
        }
    }

    public static class MonthHeader {
        public final TextView monthText, yearText;
        public final View previousButton, nextButton;

        MonthHeader(View root) {
            monthText = root.findViewById(R.id.month_text);
            yearText = root.findViewById(R.id.year_text);
            // These are the same iv_prev and iv_next views that setClickHandler wires, exposed
            // here so callers can change their state directly.
            previousButton = root.findViewById(R.id.iv_prev);
            nextButton = root.findViewById(R.id.iv_next);
        }
    }

    public static class AdLayout {
        public final FrameLayout adContainer;
        public final View adSection, adPlaceholder;

        AdLayout(View root) {
            adContainer = root.findViewById(R.id.ad_container);
            adSection = root.findViewById(R.id.ad_section);
            adPlaceholder = root.findViewById(R.id.ad_placeholder);
        }
    }
}
