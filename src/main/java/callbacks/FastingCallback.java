/*
 * Result channel for a fasting-days load: the list on success, the cause on failure.
 */
package callbacks;

import com.bravalia.hindicalender.calendar.FastingDaysBean;

import java.util.List;

public interface FastingCallback {
    void onSuccess(List<FastingDaysBean> fastingDays);

    void onFail(Throwable error);
}
