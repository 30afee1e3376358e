package com.bravalia.hindicalender.Utilis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.CalendarApplication;
import com.bravalia.hindicalender.account.rest.user.UserBeeen;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class Utils {
    /**
     * The Malayalam month running on the 1st of each Gregorian month, January first; each starts
     * mid-month, so a month's end name is the next one in this cycle.
     */
    private static final List<String> MALAYALAM_MONTHS = Arrays.asList("Dhanu", "Makaram", "Kumbham",
            "Meenam", "Medam", "Edavam", "Mithunam", "Karkidakam", "Chingam", "Kanni", "Thulam", "Vrischikam");

    private static Locale locale() {
        return new Locale(LocaleHelper.getPersistedData(CalendarApplication.getAppContext()));
    }

    /**
     * Parses text written by getStringByCalendar in the user's language; null when it doesn't fit.
     */
    public static Date getDateByString(String date, String format) {
        try {
            return new SimpleDateFormat(format, locale()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String getStringByCalendar(Calendar calendar, String format) {
        return new SimpleDateFormat(format, locale()).format(calendar.getTime());
    }

    public static String getStringByCalendar(Calendar calendar, String format, String language) {
        return new SimpleDateFormat(format, new Locale(language)).format(calendar.getTime());
    }

    /**
     * A holiday's "yyyy-MM-dd" date as midnight UTC.
     */
    public static Date getDateByCalendarForHOlidays(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Weekday of the month's 1st, 0 for Sunday to 6 for Saturday.
     */
    public static int getFirstWeekDayOfMonth(Calendar calendar) {
        Calendar first = (Calendar) calendar.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        return first.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static String getLanguageForServer(int type) {
        return LocaleHelper.getPersistedData(CalendarApplication.getAppContext());
    }

    /**
     * Takes a "yyyy-MM-dd" date.
     */
    public static String getMonthStartMalayalam(String date) {
        return MALAYALAM_MONTHS.get(Integer.parseInt(date.substring(5, 7)) - 1);
    }

    public static String getMonthEndMalayalam(String startMonth) {
        return MALAYALAM_MONTHS.get((MALAYALAM_MONTHS.indexOf(startMonth) + 1) % 12);
    }

    public static int getCurrentYear(Calendar calendar) {
        return calendar.get(Calendar.YEAR);
    }

    /**
     * The signed-in user stored in preferences; sign-in itself is not part of this build, so
     * without a stored user the bean's userId is null.
     */
    public static UserBeeen getUserBeen() {
        String json = PreferenceUtills.getInstance(CalendarApplication.getAppContext()).getUserBeen();
        return json == null ? new UserBeeen() : new Gson().fromJson(json, UserBeeen.class);
    }

    /**
     * Sends the text, and the image when one is given, through the share chooser; every type goes
     * the same way.
     */
    public static void shareOnWhatsapp(Activity activity, String title, String text, Uri image, int type) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType(image == null ? "text/plain" : "image/png");
        if (image != null) intent.putExtra(Intent.EXTRA_STREAM, image);
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
