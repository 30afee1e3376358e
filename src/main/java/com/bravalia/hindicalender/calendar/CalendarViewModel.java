/*
 * Holds state for the calendar screen and passes calls through to CalendarRepository or the emoji
 * database. Emoji saves and loads and day loading run synchronously on the caller's thread, while
 * loadHolidays posts its result into holidaysLiveData from an io thread. The subscription behind
 * that post is kept in one field and disposed when the ViewModel is cleared.
 */
package com.bravalia.hindicalender.calendar;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import callbacks.HolidayCallback;

import com.bravalia.hindicalender.Utilis.LogUtil;
import com.bravalia.hindicalender.emoji.EmojiBean;
import com.bravalia.hindicalender.emoji.EmojiDatabase;

import core.CalendarRepository;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;

import model.CalendarDay;

public class CalendarViewModel extends AndroidViewModel {

    /**
     * Filled by loadHolidays through postValue, so observers receive it on the main thread.
     */
    public MutableLiveData<List<List<HolidaysDaysBean>>> holidaysLiveData;
    /**
     * Only the most recent holiday subscription is kept for onCleared to dispose.
     */
    private Disposable disposable;
    private final String logTag = "dayzoom_view_model";
    private Calendar selectedDate;

    public CalendarViewModel(Application app) {
        super(app);
        holidaysLiveData = new MutableLiveData<>();
    }

    /**
     * Writes straight through the DAO, unlike storeEmoji, which goes through CalendarRepository.
     */
    public void saveEmojiEntry(Context context, int day, int month, int emoji, int year) {
        EmojiDatabase.getInstance(context).emojiDao().saveEntry(day, month, emoji, year);
    }

    public void storeEmoji(Context context, EmojiBean emojiBean) {
        CalendarRepository.getInstance().saveEmoji(context, emojiBean);
    }

    public List<EmojiBean> loadEmojis(Context context, int month, int year) {
        return CalendarRepository.getInstance().getEmojis(context, month, year);

    }

    public void setSelectedDate(Calendar calendar) {
        selectedDate = calendar;
    }

    /**
     * The month's days, as CalendarRepository gives them.
     */
    public LiveData<List<CalendarDay>> loadDays(Calendar calendar) {
        // Wraps the repository's list in LiveData that already holds it, so an observer gets it at
        // once; the repository call itself runs on the calling thread.
        return new MutableLiveData<>(CalendarRepository.getInstance().loadDays(calendar));
    }

    public void loadHolidays(Calendar calendar, HolidayCallback callback) {
        LogUtil.error(logTag, "req fetching holiday data...");
        CalendarRepository.getInstance().loadHolidays(calendar, new HolidayCallback() {
            @Override
            public void onSuccess(List<List<HolidaysDaysBean>> holidays) {
                // A null list is dropped without calling either callback.
                if (holidays != null) {
                    // postValue is needed because the value is set from an io thread;
                    // holidaysLiveData is the only place success shows up, and the caller's
                    // callback is not told.
                    disposable = Observable.just(holidays)
                            .subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(this::postHolidays);
                }
            }

            private void postHolidays(List<List<HolidaysDaysBean>> days) throws Throwable {
                LogUtil.error(logTag, "fetched holiday data...");
                holidaysLiveData.postValue(days);
            }

            @Override
            public void onFail(Throwable error) {
                // Only non-null errors reach the caller's callback.
                if (error != null)
                    callback.onFail(error);
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Disposing stops a post that is still pending when the ViewModel is cleared.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


}
