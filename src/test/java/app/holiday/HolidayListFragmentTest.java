/*
 * Robolectric tests of HolidayListFragment hosted in HomeActivity. They cover month navigation
 * limits, the Pro gate on 2026, offline states, sharing, item clicks and ad pacing. Helpers open
 * the fragment with a month in its arguments, click or tap views of whatever fragment is currently
 * in the container, and read back its title and texts. Pro is granted by writing the in_app_pro
 * flag into calendar_prefs, so each test calls setPro before the step that must see it.
 */
package app.holiday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.AppTest;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.calendar.FastingDaysBean;
import com.bravalia.hindicalender.home.HomeActivity;
import com.bravalia.hindicalender.subsription.SubsriptionActivity;
import com.shubh.telugucalender.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;

import details.HolidayDetailFragment;

public class HolidayListFragmentTest extends AppTest {
    /** Opens the screen through HomeActivity on the given month (as SubsriptionActivity's extras would). */
    void open(int type, int year, int month) {
        HolidayListFragment f = new HolidayListFragment(type);
        Bundle args = new Bundle();
        Calendar cal = Calendar.getInstance();
        // The calendar is set to day 1 of the month; the time of day and the other fields keep
        // their current values.
        cal.set(year, month, 1);
        // Type 1 stores the month under HolidayFragment and any other type stores it under
        // FestivalFragment. These are the same keys the subscription intent is checked for.
        args.putSerializable(type == 1 ? "HolidayFragment" : "FestivalFragment", cal);
        f.setArguments(args);
        // This replaces whatever is in the container, then idles so that loading and binding
        // finish before any assertion runs.
        activity.loadFragment(f, "REPLACE_MODE");
        idle();
    }

    /**
     * Home's holidays and fasting buttons are looked up in the activity, and every other id in the
     * current fragment. performClick fires even on a view that has been made unclickable, which is
     * why the tap helper exists.
     */
    void click(int id) {
        (id == R.id.holidays_button || id == R.id.fasting_button ? activity.findViewById(id) : view(id)).performClick();
        idle();
    }

    View view(int id) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(id);
    }

    String title() {
        return ((TextView) view(R.id.month_text)).getText() + " " + ((TextView) view(R.id.year_text)).getText();
    }

    /**
     * Walks the tree depth-first and joins every TextView's text, each followed by a bar.
     * Assertions can then match neighbouring texts in order, such as Islamic Festivals|No Holiday.
     */
    static String texts(View v) {
        if (v instanceof TextView) return ((TextView) v).getText() + "|";
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    void setPro() {
        // commit, unlike apply, writes before it returns, so the very next step already reads the
        // flag as set.
        RuntimeEnvironment.getApplication().getSharedPreferences("calendar_prefs", Context.MODE_PRIVATE)
                .edit().putBoolean("in_app_pro", true).commit();
    }

    Intent shared() {
        // A share goes out wrapped in a chooser intent. This helper returns the inner intent and
        // fails the test if the next started activity is not a chooser.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void wayInFromHomeOpensThisMonth() {
        // Without Pro, the first visit starts SubsriptionActivity carrying this month instead of
        // opening the list, and no dialog is left showing.
        click(R.id.holidays_button);
        Intent pro = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubsriptionActivity.class.getName(), pro.getComponent().getClassName());
        Calendar today = Calendar.getInstance();
        assertEquals(today.get(Calendar.YEAR), ((Calendar) pro.getSerializableExtra("HolidayFragment")).get(Calendar.YEAR));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        setPro();
        click(R.id.fasting_button);
        assertEquals(Utils.getStringByCalendar(today, "MMMM yyyy"), title());
        assertTrue(texts(view(R.id.holiday_list)).contains("Purnima Vrat"));
        // Offline, the list opens to the no-internet view, and again no dialog is left showing.
        goOffline();
        click(R.id.holidays_button);
        assertEquals(View.VISIBLE, view(R.id.no_internet_view).getVisibility());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void screenBuiltAgainKeepsItsList() {
        setPro();
        // A separate HomeActivity is built here so that recreate() can rebuild it through its
        // controller. Any HolidayListFragment in the rebuilt activity must still show
        // festival_list.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        home.get().findViewById(R.id.holidays_button).performClick();
        idle();
        home.recreate();
        idle();
        for (Fragment f : home.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof HolidayListFragment) assertEquals(View.VISIBLE, f.requireView().findViewById(R.id.festival_list).getVisibility());
        }
    }

    @Test
    public void holidaysShowFourCardsAndFastingShowsDays() {
        // April 2025 holidays give four category cards, and the Islamic card falls back to No
        // Holiday.
        open(1, 2025, Calendar.APRIL);
        assertEquals(4, ((RecyclerView) view(R.id.festival_list)).getAdapter().getItemCount());
        String shown = texts(view(R.id.festival_list));
        for (String s : new String[]{"Hindu Festivals", "Ram Navami", "Islamic Festivals|No Holiday", "Good Friday", "Easter", "Ambedkar Jayanti"}) {
            assertTrue(shown, shown.contains(s));
        }
        open(0, 2025, Calendar.JANUARY);
        assertEquals(View.VISIBLE, view(R.id.list_header).getVisibility());
        shown = texts(view(R.id.holiday_list));
        // Fasting rows show day number and weekday, then the name, in date order.
        assertTrue(shown, shown.contains("11 Saturday|Ekadashi|13 Monday|Purnima Vrat|24 Friday|Ekadashi"));
        // A month with one fasting day shows just that day.
        FastingDaysBean one = new FastingDaysBean();
        one.setDate("12 February 2025 Wednesday");
        // Setting the activity-scoped view model's LiveData directly re-renders the list without
        // any load.
        new ViewModelProvider(activity).get(HolidayViewModel.class).fastingDaysData.setValue(Collections.singletonList(one));
        assertEquals(1, ((RecyclerView) view(R.id.holiday_list)).getAdapter().getItemCount());
    }

    @Test
    public void movesOutsideTheYearsRollBack() {
        // Prev from January 2025 reaches December 2024. January 2024 is the earliest month, so a
        // prev there leaves the title unchanged. With Pro, December 2026 is the last month, and
        // next there does nothing.
        open(1, 2025, Calendar.JANUARY);
        click(R.id.iv_prev);
        assertEquals("December 2024", title());
        assertEquals(View.VISIBLE, view(R.id.content_layout).getVisibility());
        open(1, 2024, Calendar.JANUARY);
        click(R.id.iv_prev);
        assertEquals("January 2024", title());
        setPro();
        open(1, 2026, Calendar.DECEMBER);
        click(R.id.iv_next);
        assertEquals("December 2026", title());
        click(R.id.iv_prev);
        assertEquals("November 2026", title());
    }

    @Test
    public void year2026NeedsConnectionAndPro() {
        // Without Pro, next from December 2025 starts SubsriptionActivity carrying December, and
        // the screen stays on December 2025.
        open(0, 2025, Calendar.DECEMBER);
        click(R.id.iv_next);
        Intent pro = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubsriptionActivity.class.getName(), pro.getComponent().getClassName());
        assertEquals(Calendar.DECEMBER, ((Calendar) pro.getSerializableExtra("FestivalFragment")).get(Calendar.MONTH));
        assertEquals("December 2025", title());
        setPro();
        click(R.id.iv_next);
        assertEquals("January 2026", title());
        assertTrue(texts(view(R.id.holiday_list)).contains("Ekadashi"));
        goOffline();
        // Offline, next still moves the title to February 2026, but it shows the no-internet view
        // and hides the content. tap is used because a disabled button must ignore it.
        tap(R.id.iv_next);
        assertEquals(View.VISIBLE, view(R.id.no_internet_view).getVisibility());
        assertEquals(View.GONE, view(R.id.content_layout).getVisibility());
        // The offline next disabled prev; a next that loads enables it again.
        tap(R.id.iv_prev);
        assertEquals("February 2026", title());
        goOnline();
        // Online, next loads March 2026 and enables prev again, so the prev tap returns to
        // February.
        tap(R.id.iv_next);
        tap(R.id.iv_prev);
        assertEquals("February 2026", title());
        // Likewise an offline prev disables next until a prev that loads.
        goOffline();
        // Offline, prev moves from February to January and disables next. Online, prev then loads
        // December 2025, and next returns to January.
        tap(R.id.iv_prev);
        tap(R.id.iv_next);
        assertEquals("January 2026", title());
        goOnline();
        tap(R.id.iv_prev);
        tap(R.id.iv_next);
        assertEquals("January 2026", title());
    }

    /** A real touch, which, unlike performClick, honours setClickable(false). */
    void tap(int id) {
        View v = view(id);
        // A down and an up at the same point inside the view make a click only when the view is
        // clickable.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    @Test
    public void shareTextImageAndClose() {
        open(1, 2025, Calendar.APRIL);
        click(R.id.iv_share);
        // In the share dialog, item 1 shares text and item 0 shares an image file.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        String text = shared().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.startsWith("Holiday\nRam Navami\n") && text.contains("Easter"));
        click(R.id.iv_share);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Uri image = shared().getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is only checked for being a non-empty file at the stream Uri's path.
        assertTrue(new File(image.getPath()).length() > 0);
        open(0, 2024, Calendar.MAY);
        click(R.id.iv_share);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        text = shared().getStringExtra(Intent.EXTRA_TEXT);
        // Fasting text starts with a Fasting Day header, then gives each day's name and full date
        // followed by a blank line.
        assertTrue(text, text.startsWith("Fasting Day\nEkadashi\n04 May 2024 Saturday\n\nEkadashi\n19 May 2024 Sunday\n\n"));
        click(R.id.iv_close);
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void itemClickOpensDetailOnlyOnline() {
        open(0, 2025, Calendar.JANUARY);
        ((RecyclerView) view(R.id.holiday_list)).getChildAt(0).performClick();
        idle();
        // The first row of January 2025 is the 11th, and the detail screen receives its full date
        // string under dataKey. Offline, the same click only shows the no_net_des toast.
        Fragment detail = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("11 January 2025 Saturday", ((HolidayDetailFragment) detail).getArguments().getString("dataKey"));
        activity.getSupportFragmentManager().popBackStack();
        idle();
        goOffline();
        ((RecyclerView) view(R.id.holiday_list)).getChildAt(0).performClick();
        idle();
        assertEquals(activity.getString(R.string.no_net_des), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adsForNonPremiumEveryThirdMove() {
        open(1, 2025, Calendar.MAY);
        // A non-premium screen shows the AdView placeholder in ad_container. Interstitial requests
        // are counted through the AdManager log tag.
        assertEquals(View.VISIBLE, ((ViewGroup) view(R.id.ad_container)).getChildAt(0).getVisibility());
        click(R.id.iv_next);
        click(R.id.iv_next);
        // Two moves log nothing, and the third move requests one interstitial. With Pro, the whole
        // ad section is GONE.
        assertTrue(ShadowLog.getLogsForTag("AdManager").isEmpty());
        click(R.id.iv_prev);
        assertEquals(1, ShadowLog.getLogsForTag("AdManager").size());
        setPro();
        open(1, 2025, Calendar.MAY);
        assertEquals(View.GONE, view(R.id.ad_section).getVisibility());
    }
}
