/*
 * Binding for the month screen: the calendar grid, the progress, empty and content states, two
 * tabs, and the holiday and fasting lists. Views are found once at construction, and each included
 * list is wrapped so it exposes its RecyclerView. Tab clicks are wired only through
 * setClickListener.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.calendar.MonthViewFragment2;
import com.shubh.telugucalender.R;

import core.ViewClickListener;

/**
 * Binding of fragment_month_view and its included tabs and lists.
 */
public class FragmentMonthViewBinding extends BaseBinding {
    public final RecyclerView calendarGrid;
    public final View progressView;
    public final View emptyView;
    public final View contentView;
    public final Tabs tabs;
    public final ListBinding holidayList;
    public final ListBinding fastingList;
    private MonthViewFragment2 viewModel;

    private FragmentMonthViewBinding(View root) {
        super(root);
        calendarGrid = root.findViewById(R.id.calendar_grid);
        progressView = root.findViewById(R.id.progress_view);
        emptyView = root.findViewById(R.id.empty_view);
        contentView = root.findViewById(R.id.content_view);
        // Tabs searches inside the included tabs container, so tv_holiday and tv_fasting are
        // resolved only there.
        tabs = new Tabs(root.findViewById(R.id.tabs));
        // Each list include's root must itself be a RecyclerView, since the found view is passed
        // straight to ListBinding; any other root type throws ClassCastException here.
        holidayList = new ListBinding(root.findViewById(R.id.holiday_list));
        fastingList = new ListBinding(root.findViewById(R.id.fasting_list));
    }

    /**
     * With attachToParent true, LayoutInflater.inflate returns the parent instead of the new
     * layout, so the constructor then searches from the parent.
     */
    public static FragmentMonthViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentMonthViewBinding(inflater.inflate(R.layout.fragment_month_view, parent, attachToParent));
    }

    public void setViewModel(MonthViewFragment2 viewModel) {
        this.viewModel = viewModel;
    }

    public void setClickListener(ViewClickListener listener) {
        // Both tabs share one listener, which tells them apart by the clicked View; calling this
        // again replaces the earlier listener.
        tabs.holidayTab.setOnClickListener(listener::onClick);
        tabs.fastingTab.setOnClickListener(listener::onClick);
    }

    public static class Tabs {
        public final TextView holidayTab;
        public final TextView fastingTab;

        Tabs(View root) {
            holidayTab = root.findViewById(R.id.tv_holiday);
            fastingTab = root.findViewById(R.id.tv_fasting);
        }
    }

    public static class ListBinding {
        public final RecyclerView recyclerView;

        ListBinding(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }
    }
}
