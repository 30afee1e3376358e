/*
 * Base class for the Robolectric tests. Before each test it makes the RxJava 2 io and main-thread
 * schedulers, and the RxJava 3 io scheduler, run work on the calling thread. It then builds and
 * sets up HomeActivity and drains the main looper; after each test it resets those scheduler
 * hooks. Subclasses drive the app through helpers that move the month grid, read text from views
 * and switch the shadow network between offline and online.
 */
package com.bravalia.hindicalender;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.calendar.MonthViewFragment2;
import com.bravalia.hindicalender.home.HomeActivity;
import com.shubh.telugucalender.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.Calendar;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does, with the Rx schedulers run in place.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected HomeActivity activity;
    /**
     * This tracks the month the grid shows, starting at now. Only show() moves it, so it matches
     * the grid only while months change through show().
     */
    private final Calendar shown = Calendar.getInstance();

    @Before
    public void startApp() {
        // Trampoline runs each task in place, so loads finish inside the call that triggered them
        // instead of on background threads.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(s -> Schedulers.trampoline());
        io.reactivex.rxjava3.plugins.RxJavaPlugins.setIoSchedulerHandler(s -> io.reactivex.rxjava3.schedulers.Schedulers.trampoline());
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        io.reactivex.rxjava3.plugins.RxJavaPlugins.reset();
    }

    protected void idle() {
        // Runs the main-looper tasks due within the next 500 ms of fake time, which lets posted
        // and delayed UI work finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    protected MonthViewFragment2 month() {
        return (MonthViewFragment2) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Moves the month grid to the given month the way swipes do.
     */
    protected void show(int year, int month) {
        // This is the signed month difference. From March 2025 (month 2) to October 2025 (month 9)
        // it is 2025*12+9 minus 2025*12+2, which gives 7.
        int moves = year * 12 + month - shown.get(Calendar.YEAR) * 12 - shown.get(Calendar.MONTH);
        shown.add(Calendar.MONTH, moves);
        // A positive count moves forward with left swipes and a negative count moves back with
        // right swipes, one action per month.
        for (int i = 0; i < Math.abs(moves); i++) activity.onCalendarAction(moves > 0 ? "left" : "right");
        idle();
    }

    protected RecyclerView list(int container, int id) {
        return activity.findViewById(container).findViewById(id);
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected void goOffline() {
        // Clearing the active network makes connectivity checks report no connection; goOnline
        // puts a connected Wi-Fi network back.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    protected void goOnline() {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }
}
