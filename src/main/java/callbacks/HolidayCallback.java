/*
 * Result channel for a holiday load: the grouped holiday lists on success, the cause on failure.
 */
package callbacks;

import com.bravalia.hindicalender.calendar.HolidaysDaysBean;

import java.util.List;

public interface HolidayCallback {
    void onSuccess(List<List<HolidaysDaysBean>> holidays);

    void onFail(Throwable error);
}
