/*
 * Builds a plain text page for one day. It parses the date argument, loads that whole month
 * through CalendarRepository and picks out the day's entry. The "dataKey" argument is required.
 * The month load runs on the main thread inside onCreateView and, as loadDays does, also updates
 * the missing-data preference.
 */
package details;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.calendar.FastingDaysBean;
import com.bravalia.hindicalender.calendar.HolidaysDaysBean;
import com.shubh.telugucalender.R;

import java.util.Calendar;
import java.util.List;

import core.CalendarRepository;
import model.CalendarDay;

/**
 * One day in detail: the date given under "dataKey" ("dd MMMM yyyy EEEE"), that day's holidays,
 * fasting days and lunar month names.
 */
public class HolidayDetailFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String date = requireArguments().getString("dataKey");
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(Utils.getDateByString(date, "dd MMMM yyyy EEEE"));
        StringBuilder text = new StringBuilder(date);
        List<CalendarDay> days = CalendarRepository.getInstance().loadDays(calendar);
        // An empty list means the month is not in the data, so only a notice follows the date.
        if (days.isEmpty()) {
            text.append("\n\n").append(getString(R.string.no_month_data));
        } else {
            // Days are listed starting from the 1st, so the 15th is at index 14.
            CalendarDay day = days.get(calendar.get(Calendar.DAY_OF_MONTH) - 1);
            // The two lunar names come from the last lunar row that starts on or before this date.
            text.append("\n\n").append(getString(R.string.lunar_month)).append(": ")
                    .append(day.getDateInfo().getChandramasa().get(0)).append(" / ")
                    .append(day.getDateInfo().getChandramasa().get(1));
            for (HolidaysDaysBean holiday : day.getHolidays()) text.append("\n").append(holiday.getName());
            for (FastingDaysBean fasting : day.getFastings()) text.append("\n").append(fasting.getName());
        }
        TextView view = new TextView(requireContext());
        view.setPadding(48, 48, 48, 48);
        view.setText(text);
        return view;
    }
}
