/*
 * Shows one week of a month as a seven-column grid and runs a two-step tutorial over it.
 * newInstance stores the callbacks and context in static fields and the month in the arguments.
 * onViewCreated sets up the grid, then loadDays asks CalendarViewModel for the month's days
 * through LiveData. onDaysLoaded cuts those days to the Sunday-to-Saturday week containing today,
 * and bindGridAdapter lays them out on an io thread before attaching or updating
 * CalendarGridAdapter on the main thread. Tutorial popups go through tutorialHandler, which exists
 * only when the landing config and IsFirst allow it, and is torn down in onDestroy.
 */
package com.bravalia.hindicalender.calendar;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bravalia.hindicalender.Utilis.Analytics;
import com.bravalia.hindicalender.Utilis.LogUtil;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.emoji.EmojiBean;
import com.bravalia.hindicalender.home.HomeActivity;
import com.shubh.telugucalender.R;

import core.PopupHelper;
import core.ViewClickListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import listeners.DateClickConsumer;

import model.CalendarDay;

import databinding.FragmentMonthViewBinding;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;

import io.reactivex.disposables.Disposable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import details.HolidayDetailFragment;

public class MonthViewFragment extends Fragment implements ViewClickListener,
    FastingDaysAdapter.OnFastingClickListener, HolidayAdapter.OnHolidayClickListener {
  /**
   * Static, so every instance shares the value passed to the latest newInstance call; loadDays
   * uses it to load emojis.
   */
  private static Context appContext;
  /**
   * Shared by all instances like appContext; handed to a newly created grid adapter as its click
   * callback.
   */
  private static MonthViewCallback dayClickCallback;
  private static CalendarCallback monthCallback;
  private final String activityTag = "calendarActivity";
  /**
   * Backing list for CalendarGridAdapter: prepareCalendarGrid clears and refills it off the main
   * thread, and the adapter receives it on the main thread.
   */
  private final ArrayList<CalendarDay> dayCells = new ArrayList<>();
  private GridLayoutManager gridLayoutManager;
  private CalendarGridAdapter gridAdapter;
  private boolean leadingBlanksAdded;
  PopupHelper popupHelper;
  Calendar calendar;
  LiveData<List<CalendarDay>> daysLiveData;
  DateClickConsumer dateClickListener;
  CalendarViewModel viewModel;
  List<CalendarDay> days;
  /**
   * firstIndex and lastIndex form a half-open range [firstIndex, lastIndex) of indices into the
   * loaded days.
   */
  int firstIndex = 0;
  int lastIndex = 0;
  /**
   * True when today's week starts before the 1st, so prepareCalendarGrid pads the row with blank
   * cells.
   */
  boolean hasLeadingBlanks;
  public String titleText = "";
  public String subtitleText = "";
  FragmentMonthViewBinding binding;
  /**
   * Posts tutorial popups on the main looper; releaseHandlers nulls it in onDestroy.
   */
  Handler tutorialHandler;
  int firstDayOfWeekValue = 7;
  int lastDayOfWeekValue = 7;
  /**
   * This is the same list object handed to CalendarGridAdapter, so it is cleared and refilled
   * rather than replaced.
   */
  private List<EmojiBean> emojis = new ArrayList<>();
  /**
   * Reused for every load; after onDaysLoaded, days refers to this list.
   */
  List<CalendarDay> visibleDays = new ArrayList<>();
  Runnable showTutorialRunnable = this::showGridTutorial;
  Runnable popupRunnable;

  private void showGridTutorial() {
    PreferenceUtills preferenceUtills = PreferenceUtills.getInstance(requireActivity());
    if (!preferenceUtills.IsValidTutorialDate()) {
      // Skipped when IsValidTutorialDate holds; otherwise the grid popup is queued on the grid's
      // thirteenth child with radius 50, no delay and the calendargrid tag.
      showTutorial(binding.calendarGrid.getChildAt(12), R.string.calender_grid_desc,
          R.string.calender_grid, "calendargrid", 50, 0);
    }
  }

  // Returns true when today lies in the month's first, partial week
  private boolean selectWeekRange(int weekdayOffset, int dayOfMonth) {
    // For offsets 1 to 6 the result is true exactly when dayOfMonth is at most weekdayOffset, and
    // lastIndex becomes 6 - weekdayOffset + dayOfMonth, an exclusive end at Saturday. Example:
    // offset 3 (Wednesday) on the 1st gives lastIndex 4, so indices 0 to 3 hold days 1 to 4. When
    // the result is false, firstIndex and lastIndex are left untouched.
    switch(weekdayOffset) {
      case 1:
        if (dayOfMonth == 1) {
          firstIndex = 0;
          lastIndex = firstIndex + 6;
          return true;
        }
        break;
      case 2:
        if (dayOfMonth == 1) {
          firstIndex = 0;
          lastIndex = firstIndex + 5;
          return true;
        }

        if (dayOfMonth == 2) {
          firstIndex = 0;
          lastIndex = firstIndex + 6;
          return true;
        }
        break;
      case 3:
        if (dayOfMonth == 1) {
          firstIndex = 0;
          lastIndex = firstIndex + 4;
          return true;
        }

        if (dayOfMonth == 2) {
          firstIndex = 0;
          lastIndex = firstIndex + 5;
          return true;
        }

        if (dayOfMonth == 3) {
          firstIndex = 0;
          lastIndex = firstIndex + 6;
          return true;
        }
        break;
      case 4:
        if (dayOfMonth == 1) {
          firstIndex = 0;
          lastIndex = firstIndex + 3;
          return true;
        }

        if (dayOfMonth == 2) {
          firstIndex = 0;
          lastIndex = firstIndex + 4;
          return true;
        }

        if (dayOfMonth == 3) {
          firstIndex = 0;
          lastIndex = firstIndex + 5;
          return true;
        }

        if (dayOfMonth == 4) {
          firstIndex = 0;
          lastIndex = firstIndex + 6;
          return true;
        }
        break;
      case 5:
        if (dayOfMonth == 1) {
          firstIndex = 0;
          lastIndex = firstIndex + 2;
          return true;
        }

        if (dayOfMonth == 2) {
          firstIndex = 0;
          lastIndex = firstIndex + 3;
          return true;
        }

        if (dayOfMonth == 3) {
          firstIndex = 0;
          lastIndex = firstIndex + 4;
          return true;
        }

        if (dayOfMonth == 4) {
          firstIndex = 0;
          lastIndex = firstIndex + 5;
          return true;
        }

        if (dayOfMonth == 5) {
          firstIndex = 0;
          lastIndex = firstIndex + 6;
          return true;
        }
        break;
      case 6:
        if (dayOfMonth == 1) {
          firstIndex = 0;
          lastIndex = firstIndex + 1;
          return true;
        }

        if (dayOfMonth == 2) {
          firstIndex = 0;
          lastIndex = firstIndex + 2;
          return true;
        }

        if (dayOfMonth == 3) {
          firstIndex = 0;
          lastIndex = firstIndex + 3;
          return true;
        }

        if (dayOfMonth == 4) {
          firstIndex = 0;
          lastIndex = firstIndex + 4;
          return true;
        }

        if (dayOfMonth == 5) {
          firstIndex = 0;
          lastIndex = firstIndex + 5;
          return true;
        }

        if (dayOfMonth == 6) {
          firstIndex = 0;
          lastIndex = firstIndex + 6;
          return true;
        }
      // Case 6 falls through here with no break, which returns false just as the break in the
      // other cases does.
      default:
        return false;
    }

    return false;
  }

  private void releaseHandlers() {
    // Runs from onDestroy. Pending tutorial posts are cancelled before their runnables are
    // dropped, and nulling tutorialHandler stops bindGridAdapter and showTutorial from posting
    // again.
    if (tutorialHandler != null) {
      tutorialHandler.removeCallbacks(showTutorialRunnable);
      showTutorialRunnable = null;
      tutorialHandler.removeCallbacks(popupRunnable);
      popupRunnable = null;
      tutorialHandler = null;
    }

    // Clears the fragment's own reference; PopupHelper only received this listener through a
    // WeakReference.
    dateClickListener = null;
  }

  private int getWeekdayIndex(int dayIndex) {
    // Gives column 0 to 6 for a day number as (first + 7 + day - 1) % 7. Example: a first weekday
    // of 3 puts day 1 in column 3 and day 5 in column 0.
    return (Utils.getFirstWeekDayOfMonth(calendar) + 7 + dayIndex - 1) % 7;
  }

  private int getTodayWeekday() {
    // Sunday is 1 and Saturday 7, so callers subtract 1 to get a 0-based offset from Sunday.
    return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
  }

  private void setupGrid() {

      // Scoped to this fragment's ViewModelStore rather than the activity's.
      viewModel = new ViewModelProvider(this).get(CalendarViewModel.class);

    binding.setLifecycleOwner(this);
    // Guarded so the layout manager and spacing decoration are added only once, even if setupGrid
    // runs again on the kept binding.
    if (gridLayoutManager == null) {
      gridLayoutManager = new GridLayoutManager(getContext(), 7);
      binding.calendarGrid.setLayoutManager(gridLayoutManager);
      binding.calendarGrid.addItemDecoration(new GridSpacingItemDecoration(7, 1, 1));
      binding.calendarGrid.setNestedScrollingEnabled(false);
    }

    if (calendar == null) {
      // Falls back to now when no calendar came in the arguments.
      calendar = Calendar.getInstance();
    }

    calendar.setFirstDayOfWeek(Calendar.SUNDAY);
    binding.setClickListener(MonthViewFragment.this);
    binding.executePendingBindings();
    // Must be set before the PopupHelper built in the tutorial branch of onViewCreated wraps it in
    // a WeakReference.
    dateClickListener = MonthViewFragment.this::onTutorialStep;
  }

  /**
   * Cuts the month's days down to the seven-day week containing today. Positions come from
   * Calendar.DAY_OF_MONTH, so day N must sit at index N - 1. Null or empty data changes
   * nothing, and the progress bar stays visible.
   */
  private void onDaysLoaded(List<CalendarDay> daysData) {
      Log.e("setObserver", "current cLENDAR : " + Utils.getStringByCalendar(calendar, "dd-MMMM-yyyy"));
      if (daysData != null && !daysData.isEmpty()) {
        Calendar todayCalendar = Calendar.getInstance();
        visibleDays.clear();
        days = daysData;

        // Switches on today's real weekday, not on the fragment's calendar, with 0 for Sunday.
        // Example: Wednesday the 15th is offset 3, so selectWeekRange returns false, firstIndex is
        // 12 and lastIndex 19, covering days 13 to 19.
        switch (getTodayWeekday() - 1) {
          case 0:
            // On a Sunday the week starts today; hasLeadingBlanks is not reassigned in this case.
            firstIndex = todayCalendar.get(Calendar.DAY_OF_MONTH) - 1;
            lastIndex = firstIndex + 7;
            break;
          case 1:
            hasLeadingBlanks = selectWeekRange(getTodayWeekday() - 1, todayCalendar.get(Calendar.DAY_OF_MONTH));
            if (!hasLeadingBlanks) {
              firstIndex = todayCalendar.get(Calendar.DAY_OF_MONTH) - 2;
              lastIndex = firstIndex + 7;
            }
            break;
          case 2:
            hasLeadingBlanks = selectWeekRange(getTodayWeekday() - 1, todayCalendar.get(Calendar.DAY_OF_MONTH));
            if (!hasLeadingBlanks) {
              firstIndex = todayCalendar.get(Calendar.DAY_OF_MONTH) - 3;
              lastIndex = firstIndex + 7;
            }
            break;
          case 3:
            hasLeadingBlanks = selectWeekRange(getTodayWeekday() - 1, todayCalendar.get(Calendar.DAY_OF_MONTH));
            if (!hasLeadingBlanks) {
              firstIndex = todayCalendar.get(Calendar.DAY_OF_MONTH) - 4;
              lastIndex = firstIndex + 7;
            }
            break;
          case 4:
            hasLeadingBlanks = selectWeekRange(getTodayWeekday() - 1, todayCalendar.get(Calendar.DAY_OF_MONTH));
            if (!hasLeadingBlanks) {
              firstIndex = todayCalendar.get(Calendar.DAY_OF_MONTH) - 5;
              lastIndex = firstIndex + 7;
            }
            break;
          case 5:
            hasLeadingBlanks = selectWeekRange(getTodayWeekday() - 1, todayCalendar.get(Calendar.DAY_OF_MONTH));
            if (!hasLeadingBlanks) {
              firstIndex = todayCalendar.get(Calendar.DAY_OF_MONTH) - 6;
              lastIndex = firstIndex + 7;
            }
            break;
          case 6:
            hasLeadingBlanks = selectWeekRange(getTodayWeekday() - 1, todayCalendar.get(Calendar.DAY_OF_MONTH));
            if (!hasLeadingBlanks) {
              firstIndex = todayCalendar.get(Calendar.DAY_OF_MONTH) - 7;
              lastIndex = firstIndex + 7;
            }
            break;
        }
        // A negative start falls back to the first seven entries.
        if (firstIndex < 0) {
          for (int i = 0; i < 7; i++) {
            visibleDays.add(days.get(i));
          }
        } else {
          for (int i = firstIndex; i < lastIndex; i++) {
            // Indices past the end and null entries are skipped, so the last week can be short.
            // Example: a Sunday 29th in a 30-day month gives indices 28 and 29 only.
            if (days.size() > i) {
              if (days.get(i) != null) {
                visibleDays.add(days.get(i));
              }
            }
          }
        }

        // From here on, days is visibleDays, the list emitGridReady lays out.
        days = visibleDays;
        bindGridAdapter();

      } else {
        Log.e("setObserver", "if");
      }
  }

  private void onTutorialStep(String tag) {
    // Receives a tutorial step's tag through dateClickListener. The grid step queues the
    // home-button popup on the activity's fab and records that step as done, while homebutton ends
    // the chain.
    switch (tag) {
      case "calendargrid":
        Log.e("CALENDAR_TUTORIAL", "after close");
        showTutorial(requireActivity().findViewById(R.id.fab),
                R.string.home_tutorial_desc, R.string.home_tut, "homebutton", 50, 0);
        PreferenceUtills.getInstance(requireContext()).setTutorial2Done(true);
        Analytics.getInstance().logClick(0, "fa_tutorial_calendar_grid", "main_screen");
        break;
      case "homebutton":
      default:
        break;
    }
  }

  private void emitGridReady(SingleEmitter<Boolean> emitter) throws Exception {
    // Runs on an io thread through bindGridAdapter; it only fills dayCells, so no views are
    // touched here.
    prepareCalendarGrid(days);
    emitter.onSuccess(true);
  }

  private void showTutorialTarget(View target, int descriptionResId, int titleResId, String tag,
      int radiusDp) {
    FragmentActivity activity = getActivity();
    // Skips the popup if the fragment has been detached by the time the delayed runnable runs.
    if (activity != null) {
      popupHelper.show(activity, target, descriptionResId, titleResId, tag, radiusDp);

    }
  }

  public static MonthViewFragment newInstance(Calendar calendar, MonthViewCallback callback,
      CalendarCallback calendarCallback, Context context) {
      Log.e("MonthViewFragment", "newInstance");
    dayClickCallback = callback;
    monthCallback = calendarCallback;
    appContext = context;
    // The Calendar goes into the arguments and is read back in onCreate; the callbacks and context
    // go only to the static fields.
    Bundle args = new Bundle();
    args.putSerializable("calendar", calendar);
    MonthViewFragment fragment = new MonthViewFragment();
    fragment.setArguments(args);
    return fragment;
  }

  private void prepareCalendarGrid(List<CalendarDay> days) {
      Log.e("prepareCalendarGrid", "in");
      for (CalendarDay day : days) {
          // Counts are cached from each day's list sizes before the grid is built.
          day.setHolidayCount(day.getHolidays().size());
          day.setFastingCount(day.getFastings().size());
          day.setEmojiCount(day.getEmojis().size());
          day.setEventCount(day.getEvents().size());
          day.setSpecialEventCount(day.getSpecialEvents().size());
      }

    dayCells.clear();
    calendar.setFirstDayOfWeek(Calendar.SUNDAY);
    // Blanks are added only when selectWeekRange found today in the month's first, partial week.
    if (hasLeadingBlanks) {
      addLeadingBlanks();
    }

    fillGridDays(days);
  }

  private void fillGridDays(List<CalendarDay> currentDays) {
    int weekRow = 1;
    int dayOfWeekCounter = 0;
    int gridSize = currentDays.size();

    // Rows start at 1 and advance after the seventh column. For example, a first weekday of 5 puts
    // days 1–2 in row 1 and day 3 in row 2. dayOfMonth comes from the day's own date, as
    // currentDays may start later in the month.
    for (int i = 1; i <= gridSize; i++) {
      CalendarDay currentDay = currentDays.get(i - 1);
      // Takes the date string from index 8 on, so the day number must start there, as in a
      // yyyy-MM-dd string.
      int dayOfMonth = Integer.parseInt(currentDay.getDateInfo().getDate().substring(8));

      currentDay.setColumn(getWeekdayIndex(dayOfMonth));
      currentDay.setDayOfMonth(dayOfMonth);

      if (i == 1) dayOfWeekCounter = getWeekdayIndex(dayOfMonth);
      dayOfWeekCounter++;
      currentDay.setRow(weekRow);

      // If we reach the end of the week, start a new row
      if (dayOfWeekCounter == 7) {
        weekRow++;
        dayOfWeekCounter = 0;
      }

      dayCells.add(currentDay);
    }
  }

  private void addLeadingBlanks() {
    leadingBlanksAdded = false;
    // Adds one empty cell per column before the month's first weekday; a first weekday of 3 adds
    // three blanks. Only the last blank is marked as a placeholder.
    int gridIndexCounter =
        (Utils.getFirstWeekDayOfMonth(calendar) + 7 + 1 - 1) % 7;
    // (x + 7 + 1 - 1) % 7 reduces to x % 7, so a first weekday of 7 adds no blanks.
    for (int i = 0; i < gridIndexCounter; i++) {
      CalendarDay day = new CalendarDay();
      if (i == gridIndexCounter - 1) {
        day.setPlaceholder(true);
        leadingBlanksAdded = false;
      }
      dayCells.add(day);
    }
  }

  private void bindGridAdapter() {
    // emitGridReady runs on an io thread, and its result is delivered on the main thread, where
    // the adapter and views are touched.
    Single.create(this::emitGridReady)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleObserver<Boolean>() {
          @Override
          public void onSubscribe(Disposable disposable) {

          }

          @Override
          public void onSuccess(Boolean ready) {

            FragmentActivity activity = getActivity();
            if (isAdded() || activity != null) {
              emojis.clear();
              // emojis is cleared and reloaded here, which replaces whatever loadDays appended.
              emojis.addAll(viewModel.loadEmojis(requireContext(),calendar.get(Calendar.MONTH),
                  calendar.get(Calendar.YEAR)));
              // The first load builds the adapter and hands it the static click callback; later
              // loads reuse it through updateData with the same dayCells and emojis lists.
              if (gridAdapter == null) {
                gridAdapter =
                    new CalendarGridAdapter(dayCells, calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), emojis,
                        requireActivity());
                binding.calendarGrid.setAdapter(gridAdapter);
                gridAdapter.setCallback(dayClickCallback);
              } else {
                gridAdapter.updateData(dayCells, calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR),
                        emojis);
              }

              // The progress view that loadDays shows is hidden only here, so a failed or empty
              // load leaves it visible.
              binding.progressView.setVisibility(View.GONE);

              if (((HomeActivity) requireActivity()).getLandingConfig().getLandingCalendarGrid() && PreferenceUtills.getInstance(
                  requireContext()).IsFirst()) {
                // Runs showGridTutorial 100 ms later on the main looper, and only when
                // tutorialHandler exists.
                if (tutorialHandler != null)
                  tutorialHandler.postDelayed(showTutorialRunnable, 100);
              }
            }
          }

          @Override
          public void onError(Throwable e) {
            // Errors are only logged; the progress view stays visible.
            LogUtil.error("calendarActivity", e.getMessage());
          }
        });
  }

  private void showTutorial(View target, int descriptionResId, int titleResId, String tag,
      int radiusDp, int delayMs) {
    if (tutorialHandler != null) {
      // Replaces popupRunnable on each call, so releaseHandlers can cancel only the latest popup.
      popupRunnable =
          () -> showTutorialTarget(target, descriptionResId, titleResId, tag, radiusDp);

      tutorialHandler.postDelayed(popupRunnable, delayMs);
    }
  }

  @Override public void onHolidayClick(HolidaysDaysBean holidayDays) {

    // An offline tap only shows a toast; an online one replaces the current screen with
    // HolidayDetailFragment keyed by the holiday's date. requireActivity is cast to HomeActivity,
    // so the host must be one.
    if (Utils.isOnline(getContext())) {
      Bundle bundle = new Bundle();
      Fragment details = new HolidayDetailFragment();
      bundle.putString("dataKey", holidayDays.date);
      details.setArguments(bundle);
      ((HomeActivity) requireActivity()).loadFragment(details, "REPLACE_MODE");
    } else {
      Toast.makeText(getContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
    }
  }

  public void refreshGrid() {
    loadDays();
  }

  /**
   * Drops the previous LiveData's observers first, so an earlier month's data no longer reaches
   * onDaysLoaded. Observers are bound to this fragment, so they stay registered until it is
   * destroyed or the next load.
   */
  public void loadDays() {
    if (daysLiveData != null && getActivity() != null) {
      daysLiveData.removeObservers(this);
    }

    emojis.addAll(viewModel.loadEmojis(appContext,calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR)));

    Log.e("displayCalendarGrid", "before current cLENDAR : " + Utils.getStringByCalendar(calendar, "dd-MMMM-yyyy"));

    binding.progressView.setVisibility(View.VISIBLE);
    viewModel.setSelectedDate(calendar);
    daysLiveData = viewModel.loadDays((Calendar) calendar.clone());
    if (getActivity() != null)
      daysLiveData.observe(this, MonthViewFragment.this::onDaysLoaded);
  }

  @Override public void onFastingClick(FastingDaysBean fastingDays) {
    if (Utils.isOnline(getContext())) {
      Bundle bundle = new Bundle();
      Fragment details = new HolidayDetailFragment();
      // Opens the same detail screen as onHolidayClick, keyed by the fasting day's date field.
      bundle.putString("dataKey", fastingDays.date);
      details.setArguments(bundle);
      ((HomeActivity) requireActivity()).loadFragment(details, "REPLACE_MODE");
    } else {
      Toast.makeText(getContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
    }
  }

  @Override public void onClick(View v) {
    // Only the fasting and holiday views are logged; other clicks do nothing.
    if (v.getId() == R.id.tv_fasting) {
      Analytics.getInstance().logClick(0, "fa_calendar_fasting", "main_screen");
    } else if (v.getId() == R.id.tv_holiday) {
      Analytics.getInstance().logClick(0, "fa_calendar_holidays", "main_screen");
    }
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.e("MonthViewFragment", "onCreate");
    // Restores the month chosen in newInstance; without it, setupGrid defaults to now.
    if (getArguments() != null && getArguments().containsKey("calendar")) {
      calendar = (Calendar) getArguments().getSerializable("calendar");
    }
  }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e("MonthViewFragment", " onCreateView");
        // The binding is kept across view recreation, so a second onCreateView returns the same
        // root.
        if (binding == null) {
            binding = FragmentMonthViewBinding.inflate(inflater, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending tutorial popups once the fragment itself is destroyed.
        releaseHandlers();
    }

    @Override public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("MonthViewFragment", "in1 onViewCreated");

        if (this.getActivity() != null) {
            // Runs before setupGrid, which is what sets dateClickListener; the tutorial branch
            // below rebuilds the helper after it.
            popupHelper = new PopupHelper(requireActivity(), new WeakReference<>(dateClickListener));
        }

     // setupGrid must come before refreshGrid, because loadDays needs viewModel, calendar and
     // binding.
     setupGrid();
    refreshGrid();
        if (this.getActivity() != null){
            if (((HomeActivity)requireActivity()).getLandingConfig().getLandingCalendarGrid() && PreferenceUtills.getInstance(requireContext()).IsFirst()) {
                // Only this branch creates tutorialHandler, so the tutorial posts in
                // bindGridAdapter and showTutorial happen only when the landing config and IsFirst
                // both hold.
                tutorialHandler = new Handler(Looper.getMainLooper());
                popupHelper = new PopupHelper(requireActivity(), new WeakReference<>(dateClickListener));

            }
        }
  }

}
