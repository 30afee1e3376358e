/*
 * Robolectric tests of HomeActivity: the month grid, week strip, holiday and fasting tabs, day
 * detail, emoji picker, first-run tutorial and fragment cleanup. Helpers read the grid inside the
 * container and join each cell's day text into a comma list, where blank cells give empty text.
 * They also find a cell by its day number among the laid-out children. Months change through
 * AppTest.show or the grid's swipe callback, and the language changes by writing the language
 * preference and reloading the month.
 */
package com.bravalia.hindicalender;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.calendar.CalendarViewModel;
import com.bravalia.hindicalender.calendar.MonthViewFragment;
import com.bravalia.hindicalender.home.HomeActivity;
import com.shubh.telugucalender.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import details.HolidayDetailFragment;
import model.CalendarDay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends AppTest {

    private RecyclerView grid() {
        return list(R.id.container, R.id.calendar_grid);
    }

    /**
     * The grid's day numbers, "" for blanks.
     */
    private String days(RecyclerView grid) {
        StringBuilder days = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) days.append(text(grid.getChildAt(i), R.id.tv_day)).append(',');
        return days.toString();
    }

    private View cell(int day) {
        return cell(grid(), day);
    }

    /**
     * Only the children the RecyclerView has laid out are searched, and null comes back when no
     * cell shows that day. Taking the grid as an argument lets the week strip be searched too.
     */
    private View cell(RecyclerView grid, int day) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (text(grid.getChildAt(i), R.id.tv_day).equals(String.valueOf(day))) return grid.getChildAt(i);
        }
        return null;
    }

    @Test
    public void startShowsTheCurrentMonth() {
        Calendar today = Calendar.getInstance();
        assertTrue(activity.getTitle().toString().startsWith(Utils.getStringByCalendar(today, "MMMM yyyy")));
        int blanks = Utils.getFirstWeekDayOfMonth(today);
        // Blank cells come before day 1. The grid uses six weeks (42 cells) when blanks plus days
        // exceed 35, and five weeks otherwise. For March 2025 that is 6 blanks plus 31 days, 37,
        // so 42 cells.
        int cells = blanks + today.getActualMaximum(Calendar.DAY_OF_MONTH) > 35 ? 42 : 35;
        assertEquals(cells, grid().getChildCount());
        // The first blanks+2 characters must be one comma per blank, then 1 and its comma.
        assertEquals(",".repeat(blanks) + "1,", days(grid()).substring(0, blanks + 2));
    }

    @Test
    public void gridPlacesDaysCountsAndLunarNamesByLanguage() {
        show(2025, Calendar.MARCH);
        assertEquals(42, grid().getChildCount());
        assertTrue(days(grid()).startsWith(",,,,,,1,2,"));
        show(2025, Calendar.OCTOBER);
        // October 2025 has 3 blanks and 31 days, 34 cells in all, so five weeks. The 2nd shows two
        // holidays and one fasting day, and a day with none shows empty count text.
        assertEquals(35, grid().getChildCount());
        assertEquals("2", text(cell(2), R.id.tv_holiday_count));
        assertEquals("1", text(cell(2), R.id.tv_fasting_count));
        assertEquals("", text(cell(3), R.id.tv_holiday_count));

        show(2025, Calendar.FEBRUARY);
        // The title ends with the month's two lunar names joined by a hyphen. loadAllData rereads
        // the language preference, and te and ml each give a different pair for February 2025.
        assertTrue(activity.getTitle().toString().endsWith("Magha-Phalguna"));
        activity.getSharedPreferences(PreferenceUtills.PREFS, Context.MODE_PRIVATE).edit().putString("language", "te").commit();
        month().loadAllData();
        idle();
        assertTrue(activity.getTitle().toString().endsWith("Magha-Magha"));
        activity.getSharedPreferences(PreferenceUtills.PREFS, Context.MODE_PRIVATE).edit().putString("language", "ml").commit();
        month().loadAllData();
        idle();
        assertTrue(activity.getTitle().toString().endsWith("Makaram-Kumbham"));
    }

    @Test
    public void swipesMoveTheMonthAndReloadItsLists() throws Exception {
        show(2025, Calendar.OCTOBER);
        // The second item decoration is the ItemTouchHelper. Its private mCallback is read by
        // reflection so that swipes can be fired without touch input.
        ItemTouchHelper touchHelper = (ItemTouchHelper) grid().getItemDecorationAt(1);
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        ItemTouchHelper.Callback swipe = (ItemTouchHelper.Callback) field.get(touchHelper);
        // A right swipe moves back one month and reloads that month's cards. Two left swipes from
        // September reach November, whose 1st falls after 6 blanks.
        swipe.onSwiped(grid().getChildViewHolder(cell(10)), ItemTouchHelper.RIGHT);
        idle();
        assertTrue(activity.getTitle().toString(), activity.getTitle().toString().startsWith("September 2025"));
        assertEquals("Milad-un-Nabi", text(list(R.id.container, R.id.holiday_list).getChildAt(1), R.id.tv_name));
        swipe.onSwiped(grid().getChildViewHolder(cell(10)), ItemTouchHelper.LEFT);
        swipe.onSwiped(grid().getChildViewHolder(cell(10)), ItemTouchHelper.LEFT);
        idle();
        assertTrue(activity.getTitle().toString().startsWith("November 2025"));
        assertTrue(days(grid()).startsWith(",,,,,,1,"));
    }

    @Test
    public void tabsSwitchTheHolidayAndFastingLists() {
        View content = activity.findViewById(R.id.container);
        RecyclerView holidays = list(R.id.container, R.id.holiday_list);
        RecyclerView fasting = list(R.id.container, R.id.fasting_list);
        // The holiday list starts with its four cards. The tabs swap which list is visible and set
        // the other to GONE.
        assertEquals(4, holidays.getAdapter().getItemCount());
        content.findViewById(R.id.tv_fasting).performClick();
        assertEquals(View.GONE, holidays.getVisibility());
        assertEquals(View.VISIBLE, fasting.getVisibility());
        content.findViewById(R.id.tv_holiday).performClick();
        assertEquals(View.VISIBLE, holidays.getVisibility());
        assertEquals(View.GONE, fasting.getVisibility());
    }

    @Test
    public void itemClicksOpenTheDayOnlineAndToastOffline() {
        show(2025, Calendar.OCTOBER);
        RecyclerView fasting = list(R.id.container, R.id.fasting_list);
        activity.findViewById(R.id.container).findViewById(R.id.tv_fasting).performClick();
        idle();
        // Offline, a fasting row click only shows the no_net_des toast. Online it opens the detail
        // for 2 October 2025, whose text lists that day's holidays, its fasting day and the pair
        // of lunar month names.
        goOffline();
        fasting.getChildAt(0).performClick();
        assertEquals(activity.getString(R.string.no_net_des), ShadowToast.getTextOfLatestToast());
        goOnline();
        fasting.getChildAt(0).performClick();
        idle();
        HolidayDetailFragment detail = (HolidayDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        String shown = ((TextView) detail.requireView()).getText().toString();
        assertTrue(shown, shown.startsWith("02 October 2025 Thursday"));
        assertTrue(shown, shown.contains("Dussehra") && shown.contains("Gandhi Jayanti") && shown.contains("Ekadashi"));
        assertTrue(shown, shown.contains("Ashwin / Ashwin"));
        // Back pops the detail and shows the month screen's holiday list again.
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(View.VISIBLE, list(R.id.container, R.id.holiday_list).getVisibility());
    }

    @Test
    public void dayClickStoresThePickedEmojiAndTheGridShowsIt() {
        show(2025, Calendar.OCTOBER);
        // Picking emoji 3 on the 7th stores it for October 2025 and draws it only in that cell.
        pickEmoji(cell(7), 3);
        assertEquals(3, new CalendarViewModel(activity.getApplication()).loadEmojis(activity, Calendar.OCTOBER, 2025).get(0).emoji);
        assertNotNull(((ImageView) cell(7).findViewById(R.id.iv_day_emoji)).getDrawable());
        assertNull(((ImageView) cell(8).findViewById(R.id.iv_day_emoji)).getDrawable());
        Calendar today = Calendar.getInstance();
        show(today.get(Calendar.YEAR), today.get(Calendar.MONTH));
        RecyclerView week = list(R.id.week_container, R.id.calendar_grid);
        // For the current month, an emoji picked in the month grid also appears in today's cell of
        // the week strip.
        pickEmoji(cell(today.get(Calendar.DAY_OF_MONTH)), 1);
        assertNotNull(((ImageView) cell(week, today.get(Calendar.DAY_OF_MONTH)).findViewById(R.id.iv_day_emoji)).getDrawable());
    }

    /**
     * The popup's RecyclerView is measured and laid out by hand so that its item views exist
     * before one is clicked by position.
     */
    private void pickEmoji(View cell, int emoji) {
        cell.performClick();
        PopupWindow popup = shadowOf(activity.getApplication()).getLatestPopupWindow();
        RecyclerView emojis = (RecyclerView) popup.getContentView();
        emojis.measure(0, 0);
        emojis.layout(0, 0, 1000, 100);
        emojis.getChildAt(emoji).performClick();
        idle();
    }

    @Test
    public void monthWithoutDataShowsTheEmptyViewAndTellsTheUser() {
        // August 2026 has no panchang data, so the month screen shows empty_view and toasts
        // panchang_missing.
        show(2026, Calendar.AUGUST);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container).findViewById(R.id.empty_view).getVisibility());
        assertEquals(activity.getString(R.string.panchang_missing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstRunTutorialChainsToTheHomeButtonOnce() {
        // On first run the grid tutorial popup shows first. Dismissing it chains to the
        // home-button tutorial and records the tutorial date, so a second HomeActivity opens no
        // new popup.
        PopupWindow grid = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(((TextView) grid.getContentView()).getText().toString().startsWith(activity.getString(R.string.calender_grid)));
        grid.dismiss();
        idle();
        PopupWindow home = shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(((TextView) home.getContentView()).getText().toString().startsWith(activity.getString(R.string.home_tut)));
        assertTrue(PreferenceUtills.getInstance(activity).IsValidTutorialDate());
        home.dismiss();
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        assertEquals(home, shadowOf(activity.getApplication()).getLatestPopupWindow());
        assertTrue(again.getTitle().length() > 0);
    }

    @Test
    public void removedMonthAndWeekStopObservingTheirDays() throws Exception {
        Fragment week = activity.getSupportFragmentManager().findFragmentById(R.id.week_container);
        Fragment month = month();
        // commitNow removes both fragments synchronously, so their observers are gone before the
        // checks. daysLiveData is private and is read by reflection.
        activity.getSupportFragmentManager().beginTransaction().remove(week).remove(month).commitNow();
        for (Fragment f : new Fragment[]{week, month}) {
            Field days = f.getClass().getDeclaredField("daysLiveData");
            days.setAccessible(true);
            assertFalse(((LiveData<?>) days.get(f)).hasObservers());
        }
    }

    @Test
    public void weekStripShowsTodaysWeek() throws Exception {
        RecyclerView week = list(R.id.week_container, R.id.calendar_grid);
        Calendar day = Calendar.getInstance();
        int today = day.get(Calendar.DAY_OF_MONTH);
        // This steps back to the Sunday that starts the week. DAY_OF_WEEK is 1 on Sunday, so from
        // a Wednesday (4) it goes back 3 days.
        day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
        StringBuilder expected = new StringBuilder();
        for (int i = 0; i < 7; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
            if (day.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH)) expected.append(day.get(Calendar.DAY_OF_MONTH)).append(',');
        }
        assertTrue(today > 0);
        // The strip leaves out the days of the months before and after; only leading blanks pad it.
        assertEquals(expected.toString(), days(week).replaceAll("^,+", ""));
        // Each day is placed in its own weekday's column.
        Field cells = MonthViewFragment.class.getDeclaredField("dayCells");
        cells.setAccessible(true);
        // Each cell with a date must sit in column DAY_OF_WEEK minus 1, so Sunday is column 0 and
        // Saturday is column 6. Cells without DateInfo are blanks and are skipped.
        for (CalendarDay cell : (List<CalendarDay>) cells.get(activity.getSupportFragmentManager().findFragmentById(R.id.week_container))) {
            if (cell.getDateInfo() == null) continue;
            day.setTime(Utils.getDateByString(cell.getDateInfo().getDate(), "yyyy-MM-dd"));
            assertEquals(cell.getDateInfo().getDate(), day.get(Calendar.DAY_OF_WEEK) - 1, cell.getColumn());
        }
    }
}
