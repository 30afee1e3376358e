/*
 * Serves month data for the calendar screens from one JSON object, parsed on first use and kept
 * for the life of the process, plus per-month emojis read through a Room DAO. Holidays and fasting
 * days are picked for a month by matching each row's date against a "yyyy-MM" prefix. loadDays
 * then spreads them, with lunar names and emojis, over one CalendarDay for each day of the month.
 * The callback loaders run synchronously on the calling thread and pass only RuntimeExceptions to
 * onFail.
 */
package core;

import android.content.Context;

import com.CalendarApplication;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.calendar.FastingDaysBean;
import com.bravalia.hindicalender.calendar.HolidaysDaysBean;
import com.bravalia.hindicalender.emoji.EmojiBean;
import com.bravalia.hindicalender.emoji.EmojiDatabase;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.shubh.telugucalender.R;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import callbacks.FastingCallback;
import callbacks.HolidayCallback;
import model.CalendarDay;
import model.DateInfo;

/**
 * Calendar data from res/raw/calendar_data.json: the months whose days are held, the lunar month
 * names from each date on which they change, holidays by category (0 Hindu, 1 Islamic,
 * 2 Christian, 3 Government) and fasting days. Emojis are kept in Room.
 */
public class CalendarRepository {
    /**
     * Created on first request; getInstance is synchronized so that concurrent first calls still
     * create a single instance.
     */
    private static CalendarRepository instance;
    /**
     * Null until data() first runs, then reused and never reloaded.
     */
    private JsonObject data;

    public static synchronized CalendarRepository getInstance() {
        if (instance == null) instance = new CalendarRepository();
        return instance;
    }

    /**
     * Parses the raw resource on the first call and returns the cached object after that. It is
     * synchronized so two threads cannot both parse it. A malformed file throws a runtime
     * exception here, which loadHolidays and loadFastingDays turn into onFail.
     */
    private synchronized JsonObject data() {
        if (data == null) {
            data = JsonParser.parseReader(new InputStreamReader(CalendarApplication.getAppContext().getResources()
                    .openRawResource(R.raw.calendar_data), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        return data;
    }

    /**
     * Locale.US keeps digits ASCII, so a month key has the form "yyyy-MM" and matches the leading
     * part of every "yyyy-MM-dd" date in the file, which is what the startsWith filters rely on.
     */
    private static String key(Calendar calendar, String format) {
        return new SimpleDateFormat(format, Locale.US).format(calendar.getTime());
    }

    /**
     * Only a RuntimeException raised while building the lists goes to onFail. onSuccess is called
     * outside the try, so an exception thrown by the callback itself is not reported as a failure.
     */
    public void loadHolidays(Calendar calendar, HolidayCallback callback) {
        List<List<HolidaysDaysBean>> holidays;
        try {
            holidays = monthHolidays(key(calendar, "yyyy-MM"));
        } catch (RuntimeException e) {
            callback.onFail(e);
            return;
        }
        callback.onSuccess(holidays);
    }

    /**
     * Delegates straight to loadHolidays, so both return the same four category lists.
     */
    public void loadMonthHolidays(Calendar calendar, HolidayCallback callback) {
        loadHolidays(calendar, callback);
    }

    /**
     * Works like loadHolidays. Row errors go to onFail, and onSuccess receives the month's fasting
     * days with dates already rewritten as "dd MMMM yyyy EEEE".
     */
    public void loadFastingDays(Calendar calendar, FastingCallback callback) {
        List<FastingDaysBean> fasting;
        try {
            fasting = monthFasting(key(calendar, "yyyy-MM"));
        } catch (RuntimeException e) {
            callback.onFail(e);
            return;
        }
        callback.onSuccess(fasting);
    }

    /**
     * The month's days with their holidays, fasting days, emojis and lunar month names. A month
     * the file does not hold gives no days and sets the missing-data flag.
     */
    public List<CalendarDay> loadDays(Calendar calendar) {
        Context context = CalendarApplication.getAppContext();
        String month = key(calendar, "yyyy-MM");
        List<CalendarDay> days = new ArrayList<>();
        // A month counts as held only if its key is in the "months" array; having holiday or
        // fasting rows for it is not enough.
        boolean held = data().getAsJsonArray("months").contains(new JsonPrimitive(month));
        // Written on every call, so the flag describes the most recently loaded month and is
        // cleared again once a held month loads.
        PreferenceUtills.getInstance(context).setPanchangDataNull(!held);
        if (!held) return days;
        List<List<HolidaysDaysBean>> holidays = monthHolidays(month);
        List<FastingDaysBean> fasting = monthFasting(month);
        List<EmojiBean> emojis = getEmojis(context, calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR));
        // A clone is stepped through the days so the caller's calendar is not moved; only the day
        // field changes, and the time of day and zone are kept.
        Calendar day = (Calendar) calendar.clone();
        // getActualMaximum gives 28 to 31 for this month, so a 30-day month yields exactly 30
        // entries, with day d at index d-1.
        for (int d = 1; d <= calendar.getActualMaximum(Calendar.DAY_OF_MONTH); d++) {
            day.set(Calendar.DAY_OF_MONTH, d);
            String date = key(day, "yyyy-MM-dd");
            CalendarDay calendarDay = new CalendarDay(new DateInfo(date, lunarNames(date)));
            for (List<HolidaysDaysBean> list : holidays) {
                // Holiday dates are compared in "yyyy-MM-dd" form, and matches are added in
                // category order 0 to 3.
                for (HolidaysDaysBean h : list) if (h.date.equals(date)) calendarDay.getHolidays().add(h);
            }
            for (FastingDaysBean f : fasting) {
                // monthFasting stored its dates as "dd MMMM yyyy EEEE", so the day is formatted
                // with the same pattern through the same Utils call before comparing.
                if (f.date.equals(Utils.getStringByCalendar(day, "dd MMMM yyyy EEEE"))) calendarDay.getFastings().add(f);
            }
            // getEmojis was given the zero-based Calendar.MONTH and the year, so only the day
            // number is matched here.
            for (EmojiBean e : emojis) if (e.day == d) calendarDay.getEmojis().add(e);
            days.add(calendarDay);
        }
        return days;
    }

    /**
     * Scans rows in file order and keeps the last row whose start date is on or before the given
     * date, so rows must be sorted by date. For example, with rows starting "-01-10" and "-02-08"
     * of one year, a date "-01-20" takes the first row's names and the loop stops at the second. A
     * date before the first row gives null.
     */
    private List<String> lunarNames(String date) {
        List<String> names = null;
        for (JsonElement e : data().getAsJsonArray("lunar")) {
            JsonArray row = e.getAsJsonArray();
            // String order equals date order here because both sides are zero-padded "yyyy-MM-dd".
            if (row.get(0).getAsString().compareTo(date) > 0) break;
            names = Arrays.asList(row.get(1).getAsString(), row.get(2).getAsString());
        }
        return names;
    }

    private List<List<HolidaysDaysBean>> monthHolidays(String month) {
        List<List<HolidaysDaysBean>> lists = new ArrayList<>();
        // All four lists exist up front, so every category index is present even when it has no
        // rows this month.
        for (int i = 0; i < 4; i++) lists.add(new ArrayList<>());
        for (JsonElement e : data().getAsJsonArray("holidays")) {
            JsonArray row = e.getAsJsonArray();
            if (row.get(0).getAsString().startsWith(month)) {
                HolidaysDaysBean bean = new HolidaysDaysBean();
                bean.date = row.get(0).getAsString();
                bean.name = row.get(2).getAsString();
                // Column 1 is the category and selects the list. A value outside 0 to 3 throws
                // IndexOutOfBoundsException, which loadHolidays passes to onFail.
                lists.get(row.get(1).getAsInt()).add(bean);
            }
        }
        return lists;
    }

    private List<FastingDaysBean> monthFasting(String month) {
        List<FastingDaysBean> days = new ArrayList<>();
        for (JsonElement e : data().getAsJsonArray("fasting")) {
            JsonArray row = e.getAsJsonArray();
            if (row.get(0).getAsString().startsWith(month)) {
                // Each row gets a fresh Calendar, and its "yyyy-MM-dd" date is rewritten into the
                // "dd MMMM yyyy EEEE" form, weekday included, that fasting beans carry.
                Calendar day = Calendar.getInstance();
                day.setTime(Utils.getDateByString(row.get(0).getAsString(), "yyyy-MM-dd"));
                FastingDaysBean bean = new FastingDaysBean();
                bean.date = Utils.getStringByCalendar(day, "dd MMMM yyyy EEEE");
                bean.name = row.get(1).getAsString();
                days.add(bean);
            }
        }
        return days;
    }

    /**
     * Goes straight to the DAO with nothing cached here, so the next loadDays call for that month
     * reads the new emoji.
     */
    public void saveEmoji(Context context, EmojiBean emojiBean) {
        EmojiDatabase.getInstance(context).emojiDao().insert(emojiBean);
    }

    /**
     * month is passed unchanged; loadDays supplies the zero-based Calendar.MONTH.
     */
    public List<EmojiBean> getEmojis(Context context, int month, int year) {
        return EmojiDatabase.getInstance(context).emojiDao().getEmojis(month, year);
    }
}
