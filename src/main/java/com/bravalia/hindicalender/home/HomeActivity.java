/*
 * Hosts a week strip fragment in week_container and a month grid fragment in container, and serves
 * as callback for both. The calendar field holds the month on show; month actions, the home button
 * and emoji picks change or reuse it, and pass only clones to the grid fragment, so the fragment
 * cannot shift it. Holiday, fasting and event screens replace the grid in container and go on the
 * back stack. Tapping a day opens an emoji popup whose pick is saved through CalendarViewModel and
 * then redrawn in both fragments.
 */
package com.bravalia.hindicalender.home;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.calendar.CalendarViewModel;
import com.bravalia.hindicalender.calendar.EmojiAdapter;
import com.bravalia.hindicalender.calendar.MonthTitleListener;
import com.bravalia.hindicalender.calendar.MonthViewCallback;
import com.bravalia.hindicalender.calendar.MonthViewFragment;
import com.bravalia.hindicalender.calendar.MonthViewFragment2;
import com.bravalia.hindicalender.calendar.PanchangListener;
import com.shubh.telugucalender.R;

import java.util.Calendar;

import app.holiday.HolidayListFragment;
import explore.events.ExploreSocialEventsFragment;

import model.CalendarDay;

/**
 * The launcher: the week strip above the month grid, which starts at the current month.
 */
public class HomeActivity extends AppCompatActivity implements MonthViewCallback, MonthTitleListener, PanchangListener {
    private final LandingConfig landingConfig = new LandingConfig();
    private Calendar calendar = Calendar.getInstance();
    private MonthViewFragment2 monthFragment;
    private CalendarViewModel viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        viewModel = new ViewModelProvider(this).get(CalendarViewModel.class);
        // This activity fills all three callback slots, and the fragment is kept so that later
        // month changes go straight to it.
        monthFragment = MonthViewFragment2.newInstance((Calendar) calendar.clone(), this, this, this);
        // The week strip gets its own fresh Calendar, not a clone of calendar, and both fragments
        // are added in one commit.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.week_container, MonthViewFragment.newInstance(Calendar.getInstance(), this, null, this))
                .add(R.id.container, monthFragment).commit();
        findViewById(R.id.holidays_button).setOnClickListener(v -> loadFragment(new HolidayListFragment(1), "REPLACE_MODE"));
        findViewById(R.id.fasting_button).setOnClickListener(v -> loadFragment(new HolidayListFragment(0), "REPLACE_MODE"));
        findViewById(R.id.fab).setOnClickListener(v -> {
            // Home: back from any opened screen to today's month.
            getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            // Stores true for the from-main-to-calendar flag; nothing in this class sets it back.
            PreferenceUtills.getInstance(this).setFromMainToCalendar(true);
            // The field is replaced, so later month actions count from today's month.
            calendar = Calendar.getInstance();
            monthFragment.changeDate((Calendar) calendar.clone());
        });
    }

    public LandingConfig getLandingConfig() {
        return landingConfig;
    }

    /**
     * Replaces the screen in the main container, keeping the one before on the back stack.
     */
    public void loadFragment(Fragment fragment, String mode) {
        // Back pops one screen; the home button's pop, with a null name and
        // POP_BACK_STACK_INCLUSIVE, clears every entry added here. The mode string only names the
        // entry.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).addToBackStack(mode).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(R.string.explore_events).setOnMenuItemClickListener(item -> {
            openEvents();
            return true;
        });
        return true;
    }

    public void openEvents() {
        loadFragment(new ExploreSocialEventsFragment(), "REPLACE_MODE");
    }

    @Override
    public void onCalendarAction(String action) {
        // The action "left" moves forward one month and any other string moves back one; add rolls
        // the year, so December plus one gives January of the next year.
        calendar.add(Calendar.MONTH, "left".equals(action) ? 1 : -1);
        monthFragment.changeDate((Calendar) calendar.clone());
    }

    /**
     * Opens the emoji choice beside the cell; the picked one is stored for that day and shown.
     */
    @Override
    public void onDayClick(View view, CalendarDay clickedDate, int column, int row, int monthOffset) {
        // The grid adapter attaches clicks only to cells with date info, so getDateInfo is set
        // when a click arrives from it.
        String date = clickedDate.getDateInfo().getDate();
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setBackgroundColor(0xFFFFFFFF);
        PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        list.setAdapter(new EmojiAdapter(emoji -> {
            // The yyyy-MM-dd date is sliced into day, 0-based month and year, so "-03-" becomes 2,
            // and these are passed with the picked emoji index as day, month, emoji, year.
            viewModel.saveEmojiEntry(this, Integer.parseInt(date.substring(8)), Integer.parseInt(date.substring(5, 7)) - 1,
                    emoji, Integer.parseInt(date.substring(0, 4)));
            popup.dismiss();
            // Both fragments redraw: the grid by re-setting the same month, and the week strip
            // through refreshGrid after it is found by container id and cast to MonthViewFragment.
            monthFragment.changeDate((Calendar) calendar.clone());
            ((MonthViewFragment) getSupportFragmentManager().findFragmentById(R.id.week_container)).refreshGrid();
        }));
        popup.showAsDropDown(view);
    }

    @Override
    public void onMonthTitleChanged(Calendar calendar, String title) {
        // The title is the month and year in the user's language, then two spaces, then the lunar
        // month names.
        setTitle(Utils.getStringByCalendar(calendar, "MMMM yyyy") + "  " + title);
    }

    @Override
    public void onPanchangDataMissing() {
        Toast.makeText(this, R.string.panchang_missing, Toast.LENGTH_LONG).show();
    }

    /**
     * How the app lands: on the calendar grid.
     */
    public static class LandingConfig {
        public boolean getLandingCalendarGrid() {
            return true;
        }
    }
}
