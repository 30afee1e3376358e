/*
 * Tests of the calendar data layer and of the home month screen's lists. They cover emoji storage
 * and holiday loading in the view model, the holiday cards and fasting list with their ad rows,
 * and the repository's handling of months without panchang data. The tests run on the HomeActivity
 * built by AppTest, with Rx work run in place, so results are present right after each call.
 */
package com.bravalia.hindicalender;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.calendar.CalendarViewModel;
import com.bravalia.hindicalender.calendar.FastingDaysAdapter;
import com.bravalia.hindicalender.calendar.FastingDaysBean;
import com.bravalia.hindicalender.calendar.HolidaysDaysBean;
import com.bravalia.hindicalender.emoji.EmojiBean;
import com.shubh.telugucalender.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import callbacks.HolidayCallback;
import core.CalendarRepository;
import details.HolidayDetailFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class CalendarDataTest extends AppTest {
    /**
     * The Robolectric application serves as the Context for the view model and the preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void emojisComeBackForTheirMonthAndYearOnly() {
        CalendarViewModel viewModel = new CalendarViewModel(app);
        EmojiBean bean = new EmojiBean();
        bean.day = 3;
        bean.year = 2025;
        bean.emoji = 2;
        viewModel.storeEmoji(app, bean);
        viewModel.saveEmojiEntry(app, 9, 0, 1, 2025);
        viewModel.saveEmojiEntry(app, 9, 0, 4, 2025);
        viewModel.saveEmojiEntry(app, 9, 1, 3, 2025);
        viewModel.saveEmojiEntry(app, 9, 0, 3, 2026);
        List<EmojiBean> january = viewModel.loadEmojis(app, 0, 2025);
        // Only the entries for month 0 of 2025 come back. Each is checked to carry emoji 2 on day
        // 3 and emoji 4 otherwise.
        assertEquals(2, january.size());
        for (EmojiBean emoji : january) assertEquals(emoji.day == 3 ? 2 : 4, emoji.emoji);
    }

    @Test
    public void holidaysReachLiveDataInCardOrderAndFailuresReachTheCaller() {
        CalendarViewModel viewModel = new CalendarViewModel(app);
        HolidayCallback failOnly = new HolidayCallback() {
            public void onSuccess(List<List<HolidaysDaysBean>> holidays) {
                fail();
            }

            public void onFail(Throwable error) {
                fail();
            }
        };
        // This callback fails the test on either call, so for a valid month the result must reach
        // holidaysLiveData without touching the callback.
        viewModel.loadHolidays(new GregorianCalendar(2025, Calendar.OCTOBER, 1), failOnly);
        idle();
        List<List<HolidaysDaysBean>> lists = viewModel.holidaysLiveData.getValue();
        // October 2025 gives four lists in card order. The first holds Dussehra then Diwali, the
        // middle two are empty and the last starts with Gandhi Jayanti.
        assertEquals(4, lists.size());
        assertEquals("Dussehra", lists.get(0).get(0).getName());
        assertEquals("Diwali", lists.get(0).get(1).getName());
        assertTrue(lists.get(1).isEmpty() && lists.get(2).isEmpty());
        assertEquals("Gandhi Jayanti", lists.get(3).get(0).getName());

        Throwable[] failure = {null};
        // A null month must reach onFail synchronously, since no idle() runs before the check.
        viewModel.loadHolidays(null, new HolidayCallback() {
            public void onSuccess(List<List<HolidaysDaysBean>> holidays) {
                fail();
            }

            public void onFail(Throwable error) {
                failure[0] = error;
            }
        });
        assertNotNull(failure[0]);
    }

    @Test
    public void holidayCardsBindEntriesAdsAndEmptyCategories() {
        show(2025, Calendar.OCTOBER);
        // October 2025 on the month grid has four category cards, each with its own nested list.
        RecyclerView cards = list(R.id.container, R.id.holiday_list);
        assertEquals(4, cards.getChildCount());
        RecyclerView hindu = cards.getChildAt(0).findViewById(R.id.holiday_recycler);
        assertEquals("Hindu Festivals", text(cards.getChildAt(0), R.id.title_text));
        assertEquals(3, hindu.getChildCount());
        assertEquals("02 Thursday", text(hindu.getChildAt(0), R.id.tv_date));
        assertEquals("Diwali", text(hindu.getChildAt(1), R.id.tv_name));
        // With two entries in the Hindu card, the third row is an ad row: a plain TextView reading
        // Ad.
        assertEquals("Ad", ((TextView) hindu.getChildAt(2)).getText().toString());
        assertEquals(View.VISIBLE, cards.getChildAt(1).findViewById(R.id.no_holiday_text).getVisibility());
        assertEquals("No Holiday", text(cards.getChildAt(1), R.id.no_holiday_text));

        // A rebind keeps the dates the first bind wrote.
        hindu.getAdapter().notifyDataSetChanged();
        idle();
        assertEquals("02 Thursday", text(hindu.getChildAt(0), R.id.tv_date));

        // Clicking Diwali opens the detail screen with that entry's full date string as dataKey.
        hindu.getChildAt(1).performClick();
        idle();
        HolidayDetailFragment detail = (HolidayDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals("20 October 2025 Monday", detail.requireArguments().getString("dataKey"));
    }

    @Test
    public void fastingListGivesAdSlotsTheirOwnPlace() {
        RecyclerView fasting = list(R.id.container, R.id.fasting_list);
        // The fasting tab is selected first, and its adapter is then filled directly, bypassing
        // loaded data.
        activity.findViewById(R.id.container).findViewById(R.id.tv_fasting).performClick();
        List<FastingDaysBean> days = new ArrayList<>();
        for (int day = 1; day <= 6; day++) {
            FastingDaysBean bean = new FastingDaysBean();
            // Dates use the same form as other fasting dates in these tests, for example 05 March
            // 2025 Wednesday.
            bean.date = String.format("%02d March 2025 %s", day, new GregorianCalendar(2025, Calendar.MARCH, day)
                    .getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, java.util.Locale.ENGLISH));
            bean.name = "Vrat " + day;
            days.add(bean);
        }
        ((FastingDaysAdapter) fasting.getAdapter()).setFastingDays(days);
        idle();
        // Six days plus one ad row make seven rows. The ad sits after the fourth day, which shifts
        // days 5 and 6 to positions 5 and 6.
        assertEquals(7, fasting.getChildCount());
        assertEquals("Vrat 4", text(fasting.getChildAt(3), R.id.tv_name));
        assertEquals("Ad", ((TextView) fasting.getChildAt(4)).getText().toString());
        assertEquals("05 Wednesday", text(fasting.getChildAt(5), R.id.tv_date));
        assertEquals("Vrat 6", text(fasting.getChildAt(6), R.id.tv_name));
    }

    @Test
    public void monthsWithoutDataGiveNoDaysAndSetTheFlag() {
        // August 2026 has no data, so loadDays returns an empty list and sets the missing-data
        // flag. A month with data, February 2025 with 28 days, clears the flag again.
        assertTrue(CalendarRepository.getInstance().loadDays(new GregorianCalendar(2026, Calendar.AUGUST, 1)).isEmpty());
        assertTrue(com.bravalia.hindicalender.Utilis.PreferenceUtills.getInstance(app).getPanchangDataNull());
        assertEquals(28, CalendarRepository.getInstance().loadDays(new GregorianCalendar(2025, Calendar.FEBRUARY, 1)).size());
        assertTrue(!com.bravalia.hindicalender.Utilis.PreferenceUtills.getInstance(app).getPanchangDataNull());
    }
}
