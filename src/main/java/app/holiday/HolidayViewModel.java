/*
 * Loads a month's fasting days and holidays through the CalendarRepository singleton and publishes
 * each result on a public LiveData field for observers. Fasting results also reach the caller's
 * own FastingCallback, while holiday results reach observers only. Both paths use postValue, so
 * the repository may answer on any thread.
 */
package app.holiday;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.bravalia.hindicalender.calendar.FastingDaysBean;
import com.bravalia.hindicalender.calendar.HolidaysDaysBean;

import java.util.Calendar;
import java.util.List;

import callbacks.FastingCallback;
import callbacks.HolidayCallback;
import core.CalendarRepository;

/**
 * The month's fasting days and holidays from CalendarRepository.
 */
public class HolidayViewModel extends AndroidViewModel {
    public final MutableLiveData<List<FastingDaysBean>> fastingDaysData = new MutableLiveData<>();
    /**
     * Holidays arrive already grouped as a list of lists, and the grouping is passed on unchanged.
     */
    public final MutableLiveData<List<List<HolidaysDaysBean>>> holidayDaysData = new MutableLiveData<>();

    public HolidayViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadMonthFastingDays(Calendar calendar, FastingCallback callback) {
        CalendarRepository.getInstance().loadFastingDays(calendar, new FastingCallback() {
            @Override
            public void onSuccess(List<FastingDaysBean> fastingDays) {
                // postValue hands the list to the main thread later, so the caller's callback on
                // the next line runs before observers see it.
                fastingDaysData.postValue(fastingDays);
                callback.onSuccess(fastingDays);
            }

            @Override
            public void onFail(Throwable error) {
                // A failed fasting load leaves fastingDaysData at its last value, and only the
                // caller hears of the error.
                callback.onFail(error);
            }
        });
    }

    /**
     * A failure posts null, which the screen shows as no data.
     */
    public void loadMonthHolidays(Calendar calendar) {
        CalendarRepository.getInstance().loadMonthHolidays(calendar, new HolidayCallback() {
            @Override
            public void onSuccess(List<List<HolidaysDaysBean>> holidays) {
                holidayDaysData.postValue(holidays);
            }

            @Override
            public void onFail(Throwable error) {
                holidayDaysData.postValue(null);
            }
        });
    }
}
