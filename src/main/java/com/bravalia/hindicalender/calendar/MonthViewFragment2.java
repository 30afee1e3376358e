/*
 * Shows one month as a seven-column day grid with holiday and fasting lists beneath it, and can
 * run a first-use tutorial over it. onViewCreated sets up the views and adapters, then loadAllData
 * requests the month's days, holidays and fasting days from CalendarRepository. Days arrive
 * through LiveData in onDaysLoaded, which builds the cell list on an io thread and hands a copy to
 * CalendarGridAdapter on the main thread; cells is the shared state and is locked while it is
 * built or copied. Listeners reach the fragment through static fields set in newInstance, while
 * the month travels in the argument bundle. Tutorial steps run only when onViewCreated has created
 * the Handler, and releaseHandler cancels them in onDestroy.
 */
package com.bravalia.hindicalender.calendar;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;

import callbacks.FastingCallback;
import callbacks.HolidayCallback;

import com.bravalia.hindicalender.Utilis.Analytics;
import com.bravalia.hindicalender.Utilis.LogUtil;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.UiUtils;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.emoji.EmojiBean;
import com.bravalia.hindicalender.home.HomeActivity;
import com.shubh.telugucalender.R;

import core.CalendarRepository;
import core.PopupHelper;
import core.SwipeGestureHelper;
import core.ViewClickListener;

import databinding.FragmentMonthViewBinding;

import details.HolidayDetailFragment;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import listeners.DateClickConsumer;

import model.CalendarDay;
import model.DateInfo;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class MonthViewFragment2 extends Fragment implements ViewClickListener, FastingDaysAdapter.OnFastingClickListener, HolidayAdapter.OnHolidayClickListener {

    CalendarViewModel viewModel;
    PopupHelper tutorialHelper;
    Handler handler;
    /**
     * Posted after the grid is built; releaseHandler cancels it and sets it to null.
     */
    Runnable tutorialTask = () -> showCalendarGridTutorial();
    DateClickConsumer tutorialListener;
    List<CalendarDay> days;
    LiveData<List<CalendarDay>> daysLiveData;
    FastingDaysAdapter fastingAdapter;
    HolidayAdapter holidayAdapter;
    List<FastingDaysBean> fastingDays;
    List<List<HolidaysDaysBean>> holidayLists;
    Calendar calendar;
    FragmentMonthViewBinding binding;
    /**
     * Only the latest scheduled tutorial step is kept, so releaseHandler can cancel that one.
     */
    Runnable pendingTutorialTask;
    private final String logTag = "calendarActivity";
    /**
     * Five weeks of seven days; a month whose cells come to fewer than this is padded up to
     * exactly 35.
     */
    int minCells = 35;
    /**
     * Six full weeks, the target when leading placeholders plus days come to more than 35.
     */
    int maxCells = 42;
    /**
     * Static, so every instance uses the listeners from the most recent newInstance call; they are
     * not kept in the argument bundle.
     */
    private static MonthViewCallback callback;
    private static PanchangListener panchangListener;
    /**
     * Grid cells in order: leading placeholders, the month's days, then trailing padding. The list
     * is locked while it is built in the background or copied on the main thread.
     */
    private final ArrayList<CalendarDay> cells = new ArrayList<>();
    private CalendarGridAdapter gridAdapter;
    public String startMonthName = "";
    public String endMonthName = "";
    private static MonthTitleListener monthTitleListener;
    private List<EmojiBean> emojis = new ArrayList<>();
    /**
     * True on the first-launch path, where closing the grid step chains to the home-button step;
     * the month-view-only path sets it false.
     */
    private Boolean tutorialPending = true;
    private SwipeGestureHelper.SwipeListener swipeListener;
    private GridLayoutManager gridLayoutManager;
    /**
     * Set once a cell has been flagged with setPlaceholder(true), so at most one cell per build
     * gets the flag.
     */
    private boolean hasPlaceholderCell;

    private void loadMonthData() {
        // Builds the grid off the main thread. Back on the main thread it reloads emojis, gives
        // the adapter a copy of the cells, updates the title and may start the tutorial.
        Single.<Boolean>create(emitter -> prepareGridInBackground(emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleObserver<Boolean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onSuccess(Boolean ready) {
                // The build can finish after the fragment is detached, and requireContext would
                // then throw.
                if (!MonthViewFragment2.this.isAdded()) return;
                emojis.clear();
                emojis.addAll(viewModel.loadEmojis(requireContext(), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR)));
                // Copied under the lock, so a build already running for the next month can't
                // change the cells while they are read.
                List<CalendarDay> builtCells;
                synchronized (cells) { builtCells = new ArrayList<>(cells); }
                // The adapter and swipe helper are created only once, so repeated month loads
                // don't attach a second ItemTouchHelper; later loads go through updateData.
                if (gridAdapter == null) {
                    gridAdapter = new CalendarGridAdapter(builtCells, calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), emojis, requireActivity());
                    binding.calendarGrid.setAdapter(gridAdapter);
                    gridAdapter.setCallback(callback);
                    swipeListener = new SwipeGestureHelper.SwipeListener() {
                        @Override
                        public void onSwipeLeft(int adapterPosition) {
                            callback.onCalendarAction("left");
                        }

                        @Override
                        public void onSwipeRight(int adapterPosition) {
                            callback.onCalendarAction("right");
                        }
                    };
                    SwipeGestureHelper helper = new SwipeGestureHelper(swipeListener);
                    ItemTouchHelper touchHelper = new ItemTouchHelper(helper);
                    touchHelper.attachToRecyclerView(binding.calendarGrid);
                } else {
                    gridAdapter.updateData(builtCells, calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), emojis);
                }
                if (monthTitleListener != null) {
                    Log.e("monthChangeTitle", startMonthName + " : " + endMonthName);
                    // The title joins the two names as start-end, so "A" and "B" give "A-B"; when
                    // no language case matched, the names keep their last values.
                    monthTitleListener.onMonthTitleChanged(calendar, startMonthName + "-" + endMonthName);
                }
                binding.progressView.setVisibility(View.GONE);
                // First-launch path: the grid tutorial is posted after 100 ms, but only if
                // onViewCreated created the handler.
                if (((HomeActivity) requireActivity()).getLandingConfig().getLandingCalendarGrid() && PreferenceUtills.getInstance(requireContext()).IsFirst()) {

                    if (handler == null) return;
                    handler.postDelayed(tutorialTask, 100);
                } else if (!PreferenceUtills.getInstance(requireContext()).getMonthViewTutorials() && PreferenceUtills.getInstance(requireContext()).getFromMainToCalendar()) {
                    // Month-view tutorial path: chaining to the home-button step is turned off,
                    // and a handler is created if needed.
                    tutorialPending = false;
                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                    }
                    handler.postDelayed(tutorialTask, 0);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Build failures are only logged.
                LogUtil.error(logTag, e.getMessage());
            }
        });
    }

    private void scheduleTutorial(View target, int descRes, int infoRes, String page, int circleRadius, int delayMs) {
        // With no handler, which only the tutorial paths in onViewCreated set up, no step is
        // scheduled.
        if (handler == null) return;
        // Kept so releaseHandler can remove it; a newer call replaces the reference.
        pendingTutorialTask = () -> launchTutorial(target, descRes, infoRes, page, circleRadius);
        handler.postDelayed(pendingTutorialTask, delayMs);
    }

    private void showCalendarGridTutorial() {
        if (!PreferenceUtills.getInstance(requireActivity()).IsValidTutorialDate()) {
            // Anchors at the thirteenth attached child, which with seven columns is in the second
            // row, sixth column.
            View gridChild = binding.calendarGrid.getChildAt(12);
            scheduleTutorial(gridChild, R.string.calender_grid_desc, R.string.calender_grid, "calendargrid", 50, 0);
        } else if (!PreferenceUtills.getInstance(requireActivity()).getMonthViewTutorials() && PreferenceUtills.getInstance(requireContext()).getFromMainToCalendar()) {
            View gridChild = binding.calendarGrid.getChildAt(12);
            scheduleTutorial(gridChild, R.string.calender_grid_desc, R.string.calender_grid, "calendargrid", 50, 0);
            // Only this branch records the month-view tutorial as shown.
            PreferenceUtills.getInstance(requireContext()).setMontViewTutorial(true);
        }
    }

    private void releaseHandler() {
        if (handler != null) {
            // Removing both tasks and dropping the handler makes later scheduleTutorial calls and
            // the first tutorial branch of loadMonthData do nothing.
            handler.removeCallbacks(tutorialTask);
            tutorialTask = null;
            handler.removeCallbacks(pendingTutorialTask);
            pendingTutorialTask = null;
            handler = null;
        }
        tutorialListener = null;
    }

    private void loadFastingDays() {
        CalendarRepository.getInstance().loadFastingDays(calendar, new FastingCallback() {
            @Override
            public void onSuccess(List<FastingDaysBean> fasting_days) {
                fastingDays = fasting_days;
                // An empty list leaves the adapter's previous list in place.
                if (fastingDays != null && fastingDays.size() > 0)
                    fastingAdapter.setFastingDays(fastingDays);
            }

            @Override
            public void onFail(Throwable t) {
                // A failure clears the fasting list, unlike an empty success.
                fastingAdapter.setFastingDays(new ArrayList<>());
            }
        });
    }

    private void loadHolidays() {
        CalendarRepository.getInstance().loadMonthHolidays(calendar, new HolidayCallback() {
            @Override
            public void onSuccess(List<List<HolidaysDaysBean>> holidays) {
                holidayLists = holidays;
                // A null list gives the adapter zero rows, the same result as a failure.
                holidayAdapter.setHolidays(holidays);
            }

            @Override
            public void onFail(Throwable t) {
                holidayAdapter.setHolidays(null);
            }
        });
    }

    // Zero-based grid column of the given day of the month
    private int dayColumnOffset(int date) {
        int firstDayOfWeek = Utils.getFirstWeekDayOfMonth(calendar);
        // Adding 7 keeps the sum positive before the modulo. For example, if
        // getFirstWeekDayOfMonth returns 3, day 1 lands in column 3 and day 5 in column (3+7+4)%7
        // = 0.
        return (firstDayOfWeek + 7 + date - 1) % 7;
    }

    private void setupViews() {
        // Scoped to this fragment, so each month page gets its own CalendarViewModel.
        viewModel = new ViewModelProvider(this).get(CalendarViewModel.class);
        binding.setViewModel(this);
        // The binding survives view recreation, so this guard stops the grid from getting a second
        // layout manager and stacked spacing decorations.
        if (gridLayoutManager == null) {
            gridLayoutManager = new GridLayoutManager(getContext(), 7);
            binding.calendarGrid.setLayoutManager(gridLayoutManager);
            binding.calendarGrid.addItemDecoration(new GridSpacingItemDecoration(7, 1, 1));
            binding.calendarGrid.setNestedScrollingEnabled(false);
        }
        // With no "calendar" argument, the current date is shown.
        if (calendar==null) {
             calendar = Calendar.getInstance();
        }
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        binding.setClickListener(this);
        binding.executePendingBindings();
        fastingAdapter = new FastingDaysAdapter(this);
        holidayAdapter = new HolidayAdapter(requireContext(), null, this);
        binding.fastingList.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with the holiday list visible, matching the highlighted holiday tab.
        binding.fastingList.recyclerView.setVisibility(View.GONE);
        binding.fastingList.recyclerView.setNestedScrollingEnabled(false);
        binding.fastingList.recyclerView.setAdapter(fastingAdapter);
        binding.holidayList.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.holidayList.recyclerView.setVisibility(View.VISIBLE);
        binding.holidayList.recyclerView.setNestedScrollingEnabled(false);
        binding.holidayList.recyclerView.setAdapter(holidayAdapter);
        UiUtils.highlateDrawble(binding.tabs.holidayTab, binding.tabs.fastingTab);
        // Kept in a field because PopupHelper only gets a WeakReference, and that alone would let
        // the listener be collected.
        tutorialListener = MonthViewFragment2.this::onTutorialStep;
    }

    private void onDaysLoaded(List<CalendarDay> daysLoaded) {
        Log.e("setObserver", "current cLENDAR : " + Utils.getStringByCalendar(calendar, "dd-MMMM-yyyy"));
        // Only a non-empty list reaches the grid build, which reads the first and last day for the
        // month names.
        if (daysLoaded != null && !daysLoaded.isEmpty()) {
            binding.emptyView.setVisibility(View.GONE);
            binding.contentView.setVisibility(View.VISIBLE);
            days = daysLoaded;
            loadMonthData();
        } else {
            // Missing data is reported only for one fixed year and only when the stored flag says
            // panchang data is null; other empty results leave the views as they are.
            if (2026 == calendar.get(Calendar.YEAR) && PreferenceUtills.getInstance(requireContext()).getPanchangDataNull()) {
                panchangListener.onPanchangDataMissing();
                binding.emptyView.setVisibility(View.VISIBLE);
                binding.contentView.setVisibility(View.GONE);
            }
            Log.e("setObserver", "if");
        }
    }

    private void onTutorialStep(String currentPage) {
        // May run after the fragment has been detached.
        if (!isAdded() || getActivity() == null) return;
        switch (currentPage) {
            case "calendargrid":
                // Only the first-launch path chains on to the home-button step, anchored at the
                // activity's fab; the month-view path ends here.
                if (tutorialPending) {
                    Log.e("CALENDAR_TUTORIAL", "after close");
                    scheduleTutorial(requireActivity().findViewById(R.id.fab), R.string.home_tutorial_desc, R.string.home_tut, "homebutton", 50, 0);
                    PreferenceUtills.getInstance(requireContext()).setTutorial2Done(true);
                    Analytics.getInstance().logClick(0,"fa_tutorial_calendar_grid","main_screen");
                }
                break;
        }
    }

    private void prepareGridInBackground(SingleEmitter<Boolean> emitter) throws Exception {
        // One build at a time: two quick month changes would otherwise fill cells together.
        synchronized (cells) {
            prepareCalendarGrid(days);
        }
        // Succeeds with true; an exception thrown by the build escapes into create and reaches
        // onError.
        emitter.onSuccess(true);
    }

    private void launchTutorial(View anchor, int descRes, int infoRes, String page, int circleRadius) {
        FragmentActivity activity = getActivity();
        // Checked again because the step runs from a delayed Handler post.
        if (!isAdded() || activity == null) return;
        if (tutorialHelper != null) {
            Log.d("month_view_launch", "tutorial1");
            tutorialHelper.show(activity, anchor, descRes, infoRes, page, circleRadius);
        } else {
            Log.d("month_view_launch", "tutorial");
            // Created lazily when onViewCreated did not create it.
            tutorialHelper = new PopupHelper(requireActivity(), new WeakReference<>(tutorialListener));
            tutorialHelper.show(activity, anchor, descRes, infoRes, page, circleRadius);
        }
    }

    /**
     * Listeners go into static fields and the month goes into the argument bundle as a
     * Serializable, which onCreate reads back.
     */
    public static MonthViewFragment2 newInstance(Calendar calendar, MonthViewCallback callback, MonthTitleListener listener, PanchangListener panchangListener) {
        Log.e("MonthViewFragment", "newInstance");
        MonthViewFragment2.callback = callback;
        MonthViewFragment2.panchangListener = panchangListener;

        monthTitleListener = listener;
        Bundle args = new Bundle();
        args.putSerializable("calendar", calendar);
        MonthViewFragment2 fragment = new MonthViewFragment2();
        fragment.setArguments(args);
        return fragment;
    }

    private void prepareCalendarGrid(List<CalendarDay> daysLoaded) {
        Log.e("prepareCalendarGrid", "in");
        // Caches each day's list sizes as counts before the cells are laid out.
        for (CalendarDay day : daysLoaded) {
            day.setHolidayCount(day.getHolidays().size());
            day.setFastingCount(day.getFastings().size());
            day.setEmojiCount(day.getEmojis().size());
            day.setAlertCount(day.getAlerts().size());
            day.setNoteCount(day.getNotes().size());
        }
        // Each build starts from an empty list, which is why it runs under the cells lock in
        // prepareGridInBackground.
        cells.clear();
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        addLeadingPlaceholders();
        assignCellPositions(daysLoaded);
        fillMinimumCells();
        // Needs at least one day, which onDaysLoaded guarantees.
        setMonthNames(daysLoaded.get(0).getDateInfo(), daysLoaded.get(daysLoaded.size() - 1).getDateInfo());
    }

    private void assignCellPositions(List<CalendarDay> daysLoaded) {
        // Rows start at 1, and the column counter is reset to day 1's column and wraps after 6.
        // For example, with day 1 in column 5, day 1 is row 1 col 5 and day 2 is row 1 col 6; the
        // counter then hits 7, so day 3 is row 2 col 0.
        int currentColumn = 0;
        int currentRow = 1;
        int totalDays = daysLoaded.size();
        // Index dayOfMonth - 1 is taken as that day, so the list must hold the month's days in
        // order from day 1.
        for (int dayOfMonth = 1; dayOfMonth <= totalDays; dayOfMonth++) {
            CalendarDay day = daysLoaded.get(dayOfMonth - 1);
            day.setColumn(dayColumnOffset(dayOfMonth));
            day.setDayOfMonth(dayOfMonth);
            if (dayOfMonth == 1) {
                currentColumn = dayColumnOffset(dayOfMonth);
            }
            currentColumn++;
            day.setRow(currentRow);
            if (currentColumn == 7) {
                currentColumn = 0;
                currentRow++;
            }
            cells.add(day);
        }
    }

    // Pads the grid to five or six full weeks
    private void fillMinimumCells() {
        // For example, 5 leading placeholders plus 31 days make 36 cells, above 35, so padding
        // runs to 42; 0 plus 28 makes 28, which pads to 35. Exactly 35 is left as is, and an empty
        // list stays empty.
        if (cells.size() > 0 && cells.size() < minCells) {
            addEmptyCells(minCells);
        }
        if (cells.size() > 0 && cells.size() > minCells) {
            addEmptyCells(maxCells);
        }
    }

    private void addEmptyCells(int targetSize) {
        // Adds nothing when the list already holds targetSize cells or more.
        for (int i = cells.size(); i < targetSize; i++) {
            CalendarDay placeholder = new CalendarDay();
            markPlaceholderCell(placeholder);
            cells.add(placeholder);
        }
    }

    private void setMonthNames(DateInfo first, DateInfo last) {
        // The language code picks the chandramasa entry: index 0 for the first group, index 1 for
        // the second (skipped if the first day's entry is empty), and the Utils Malayalam helpers
        // for "ml". The chandramasa cases take the text before the first hyphen.
        switch (Utils.getLanguageForServer(0).toLowerCase()) {
            case "en":
            case "bn":
            case "hi":
            case "or":
            case "ta":
                startMonthName = first.getChandramasa().get(0).split("-")[0];
                endMonthName = last.getChandramasa().get(0).split("-")[0];
                break;
            case "kn":
            case "te":
            case "mr":
            case "gu":
                if (!first.getChandramasa().get(1).isEmpty()) {
                    startMonthName = first.getChandramasa().get(1).split("-")[0];
                    endMonthName = last.getChandramasa().get(1).split("-")[0];
                }
                break;
            case "ml":
                startMonthName = Utils.getMonthStartMalayalam(first.getDate());
                // Both names come from the first day's date; the last day is not used here.
                endMonthName = Utils.getMonthEndMalayalam(Utils.getMonthStartMalayalam(first.getDate()));
                break;
        }
        Log.e("setLocalMontNames", startMonthName + " : " + endMonthName);
    }

    private void markPlaceholderCell(CalendarDay placeholder) {
        // Only the first trailing padding cell is flagged, and only when addLeadingPlaceholders
        // flagged none.
        if (!hasPlaceholderCell) {
            placeholder.setPlaceholder(true);
            hasPlaceholderCell = true;
        }
    }

    private void addLeadingPlaceholders() {
        hasPlaceholderCell = false;
        int firstDayWeekDay = Utils.getFirstWeekDayOfMonth(calendar);
        // Equals dayColumnOffset(1), the number of cells before day 1, so it is 3 if
        // getFirstWeekDayOfMonth returns 3; the last of these cells is flagged as a placeholder.
        int offset = (firstDayWeekDay + 7 + 1 - 1) % 7;
        for (int i = 0; i < offset; i++) {
            CalendarDay placeholder = new CalendarDay();
            if (i == offset - 1) {
                placeholder.setPlaceholder(true);
                hasPlaceholderCell = true;
            }
            cells.add(placeholder);
        }
    }

    @Override
    public void onHolidayClick(HolidaysDaysBean data) {
        // Details open only when online, with the holiday's date passed to HolidayDetailFragment
        // under "dataKey".
        if (Utils.isOnline(getContext())) {
            Bundle bundle = new Bundle();
            Fragment details = new HolidayDetailFragment();
            bundle.putString("dataKey", data.date);
            details.setArguments(bundle);
            ((HomeActivity) requireActivity()).loadFragment(details, "REPLACE_MODE");
        } else {
            Toast.makeText(getContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onFastingClick(FastingDaysBean data) {
        // Same flow as onHolidayClick, keyed by the fasting day's date.
        if (Utils.isOnline(getContext())) {
            Bundle bundle = new Bundle();
            Fragment details = new HolidayDetailFragment();
            bundle.putString("dataKey", data.date);
            details.setArguments(bundle);
            ((HomeActivity) requireActivity()).loadFragment(details, "REPLACE_MODE");
        } else {
            Toast.makeText(getContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
        }
    }

    public void changeDate(Calendar startDate) {
        Log.e("changeDate", Utils.getStringByCalendar(startDate, "dd-MMMM-yyyy"));
        // Stores the caller's own instance; loadDays is later given a clone of it.
        this.calendar = startDate;
        loadAllData();
    }

    public void loadAllData() {
        // The grid, holidays and fasting days load independently, each from the current calendar.
        displayCalendarGrid();
        loadHolidays();
        loadFastingDays();
    }

    public void displayCalendarGrid() {
        if (daysLiveData != null) {
            // Stops the previous month's LiveData from still delivering to onDaysLoaded.
            daysLiveData.removeObservers(this);
        }
        // The onSuccess of loadMonthData clears and refills this list after the build.
        emojis.addAll(viewModel.loadEmojis(requireContext(), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR)));
        Log.e("displayCalendarGrid", "before current cLENDAR : " + Utils.getStringByCalendar(calendar, "dd-MMMM-yyyy"));
        binding.progressView.setVisibility(View.VISIBLE);
        viewModel.setSelectedDate(calendar);
        // loadDays returns LiveData that already holds the days, so observe delivers them as soon
        // as the fragment is at least started.
        daysLiveData = viewModel.loadDays((Calendar) calendar.clone());
        if (getActivity() != null) {
            // Bound to this fragment, so the observer goes when the fragment is destroyed.
            daysLiveData.observe(this, this::onDaysLoaded);
        }
    }

    @Override
    public void onClick(View v) {
        TextView selected;
        TextView other;
        // Switching tabs swaps which list is visible and which tab is highlighted; other ids are
        // ignored.
        if (v.getId() == R.id.tv_fasting) {
            Analytics.getInstance().logClick(0,"fa_calendar_fasting","main_screen");
            binding.holidayList.recyclerView.setVisibility(View.GONE);
            binding.fastingList.recyclerView.setVisibility(View.VISIBLE);
            selected = binding.tabs.fastingTab;
            other = binding.tabs.holidayTab;
        } else if (v.getId() == R.id.tv_holiday) {
            Analytics.getInstance().logClick(0,"fa_calendar_holidays","main_screen");
            binding.holidayList.recyclerView.setVisibility(View.VISIBLE);
            binding.fastingList.recyclerView.setVisibility(View.GONE);
            selected = binding.tabs.holidayTab;
            other = binding.tabs.fastingTab;
        } else {
            return;
        }
        UiUtils.highlateDrawble(selected, other);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("MonthViewFragment", "onCreate");
        // Restores the month passed to newInstance; without it, setupViews falls back to the
        // current date.
        if (getArguments() != null && getArguments().containsKey("calendar")) {
            this.calendar = (Calendar) getArguments().getSerializable("calendar");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e("MonthViewFragment", " onCreateView");
        // Reuses the existing binding when the view is recreated, which keeps the grid and its
        // adapter.
        if (binding == null)
            binding = FragmentMonthViewBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending tutorial posts so they don't run against a destroyed fragment.
        releaseHandler();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e("MonthViewFragment", "in1 onViewCreated");
        setupViews();
        if (isAdded() && getActivity() != null) {
            // A handler and a PopupHelper are created only on these two tutorial paths; without
            // them no tutorial step can run.
            if (((HomeActivity) requireActivity()).getLandingConfig().getLandingCalendarGrid() && PreferenceUtills.getInstance(requireContext()).IsFirst()) {
                Log.d("month_view_launch", "true");
                handler = new Handler(Looper.getMainLooper());
                if (tutorialHelper == null) {
                    tutorialHelper = new PopupHelper(requireActivity(), new WeakReference<>(tutorialListener));
                }
            } else if (!PreferenceUtills.getInstance(requireContext()).getMonthViewTutorials() && PreferenceUtills.getInstance(requireContext()).getFromMainToCalendar()) {
                Log.d("month_view_launch", "false");
                // Month-view path: the grid step is shown without chaining to the home-button
                // step.
                tutorialPending = false;
                handler = new Handler(Looper.getMainLooper());
                if (tutorialHelper == null) {
                    tutorialHelper = new PopupHelper(requireActivity(), new WeakReference<>(tutorialListener));
                }
            }
        }
        // Loading starts after the handler exists, so loadMonthData can post the tutorial.
        loadAllData();
    }
}
