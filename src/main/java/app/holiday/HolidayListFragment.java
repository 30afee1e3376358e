/*
 * Shows one month of either fasting days or holidays, chosen by listType, with month navigation,
 * sharing, and banner and interstitial ads. onCreateView inflates the bound layout, and
 * onViewCreated then sets up ads, views, the progress dialog and the share listener. It then does
 * one of three things: loads the month through the activity-scoped HolidayViewModel, shows the
 * offline view, or opens the subscription screen. Loaded lists come back through observers into
 * the two adapters and into the fastingDays and holidayGroups fields that the text share reads.
 * onClick moves the shared calendar one month at a time and undoes the step when the target year
 * is refused; reloadMonth asks the view model for the new month.
 */
package app.holiday;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.ads.AdView;
import com.bravalia.hindicalender.Utilis.Analytics;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.ShareOprionDailog;
import com.bravalia.hindicalender.Utilis.UiUtils;
import com.bravalia.hindicalender.Utilis.Utils;
import com.bravalia.hindicalender.calendar.FastingDaysAdapter;
import com.bravalia.hindicalender.calendar.FastingDaysBean;
import com.bravalia.hindicalender.calendar.HolidayAdapter;
import com.bravalia.hindicalender.calendar.HolidaysDaysBean;
import com.bravalia.hindicalender.home.HomeActivity;
import com.bravalia.hindicalender.subsription.SubsriptionActivity;
import com.shubh.telugucalender.R;

import java.util.Calendar;
import java.util.List;

import callbacks.FastingCallback;
import pb.FragmentHolidayBinding;

import details.HolidayDetailFragment;

import oa.AdManager;

/**
 * One instance receives every callback: clicks on bound views, row clicks from both adapters, and
 * the ad listener.
 */
public class HolidayListFragment extends Fragment implements core.ViewClickListener, FastingDaysAdapter.OnFastingClickListener, HolidayAdapter.OnHolidayClickListener, AdManager.AdListener{

    /**
     * Created in onCreateView; every setup method reads views through it, so none of them may run
     * before the view exists.
     */
    FragmentHolidayBinding binding;
    /**
     * Obtained from the activity's ViewModelProvider, so it outlives this fragment's view and is
     * shared with any other fragment of the same activity that asks for this class.
     */
    HolidayViewModel viewModel;
    FastingDaysAdapter fastingAdapter;
    HolidayAdapter holidayAdapter;
    /**
     * Built in setupViews; dismissProgress dereferences it without a null check, so loads and list
     * switches must come after setupViews.
     */
    ProgressDialog progressDialog;
    /**
     * The month on display; navigation changes it in place and undoes the step when the new month
     * is refused, so after each click it names the month whose title is shown.
     */
    Calendar calendar;
    /**
     * Indexed by Calendar.MONTH, 0 for January to 11 for December, so the array resource needs
     * twelve entries.
     */
    public String[] monthNames;
    /**
     * Stays null for premium users until onResume creates one; null checks guard the interstitial
     * calls.
     */
    AdManager adManager=null;
    private AdView adView;
    private FrameLayout adContainer;
    private boolean adLoaded=false;
    /**
     * Counts prev and next taps toward the interstitial; reset at three for non-premium users and
     * on every resume.
     */
    int clickCount = 0;
    ShareOprionDailog.IShareOprionDailog shareListener;

    /**
     * Last fasting list delivered by the observer, read by shareFastingDays.
     */
    List<FastingDaysBean> fastingDays;
    /**
     * Holidays grouped into inner lists as delivered by the observer; shareHolidays flattens them.
     */
    List<List<HolidaysDaysBean>> holidayGroups;
    /**
     * Serves as a log tag and as the key under which a Calendar travels in arguments and
     * subscription extras for the holiday list.
     */
    private final String holidayTag = "HolidayFragment";
    /**
     * Key for the fasting list's Calendar in arguments and extras.
     */
    private final String festivalTag = "FestivalFragment";
    /**
     * 1 selects holidays; any other value, including the default 0, selects fasting days.
     */
    int listType;

    /**
     * The constructor the system uses when it builds the fragment again; onCreate then restores
     * the type saved in onSaveInstanceState.
     */
    public HolidayListFragment() {
    }

    /**
     * Sets the list type directly; onSaveInstanceState keeps it so the no-argument constructor
     * path can get it back.
     */
    public HolidayListFragment(int type) {
        Log.e(holidayTag, type + "");
        this.listType = type;
    }

    /**
     * Replaces the current-month calendar with one passed in arguments, preferring the holiday key
     * when both are set; with neither key, the calendar stays on today.
     */
    private void restoreCalendarFromArguments() {
        Bundle args = getArguments();
        if (args != null && args.getSerializable(holidayTag) != null) {
            calendar = (Calendar) args.getSerializable(holidayTag);
        } else if (getArguments() != null && getArguments().getSerializable(festivalTag) != null) {
            calendar = (Calendar) getArguments().getSerializable(festivalTag);
        }
    }

    private void dismissProgress() {
        if (progressDialog.isShowing()) progressDialog.dismiss();
    }






    /**
     * Registers an observer tied to the view's lifecycle, so delivery stops when the view is
     * destroyed, then requests the month held in calendar.
     */
    private void loadFastingDays() {
        viewModel.fastingDaysData.observe(
                getViewLifecycleOwner(),
                this::onFastingDaysLoaded
        );
        // The callback only closes the dialog on failure; a successful list reaches the screen
        // through onFastingDaysLoaded.
        viewModel.loadMonthFastingDays(calendar, new FastingCallback() {
            @Override
            public void onSuccess(List<FastingDaysBean> fastingDays) {

            }

            @Override
            public void onFail(Throwable throwable) {
                dismissProgress();
            }
        });
    }

    /**
     * Same pattern as loadFastingDays for the grouped holiday list, but with no failure callback
     * to close the dialog.
     */
    private void loadHolidayDays() {
        viewModel.holidayDaysData.observe(
                getViewLifecycleOwner(),
                this::onHolidayDaysLoaded
        );
        viewModel.loadMonthHolidays(calendar);
    }



    private void setupViews() {

        // The dialog is not cancelable, so it stays until a result, a failure or a list switch
        // dismisses it.
        this.progressDialog = new ProgressDialog(requireActivity());
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);

        viewModel = new ViewModelProvider(this.requireActivity()).get(HolidayViewModel.class);
        monthNames = getResources().getStringArray(R.array.months);
        // Starts on the current month; arguments may override it just below.
        calendar = Calendar.getInstance();
        restoreCalendarFromArguments();


        updateMonthTitle(calendar.get(Calendar.MONTH));

        // The views keep the older names: fasting days show in holidayList, and holidays in
        // festivalList.
        holidayAdapter = new HolidayAdapter(requireContext(), null, this);
        fastingAdapter = new FastingDaysAdapter(this);

        // Both lists start hidden; showFastingList or showHolidayList reveals the one matching
        // listType.
        binding.holidayLayout.holidayList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.holidayLayout.holidayList.setAdapter(fastingAdapter);
        binding.holidayLayout.holidayList.setVisibility(View.GONE);

        binding.festivalList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.festivalList.setAdapter(holidayAdapter);
        binding.festivalList.setVisibility(View.GONE);
    }

    /**
     * Adds a new AdView to the container each time the view is created.
     */
    private void setupAds() {

        FragmentActivity activity = getActivity();

        // Returns before touching the binding when the fragment is detached.
        if (!isAdded() || activity == null) {
            return;
        }
        adContainer = binding.adLayout.adContainer;
        adView = new AdView(getContext());
        adContainer.addView(adView);
        if (!yb.PremiumManager.getInstance(requireContext()).isPremium()) {
            adManager = new AdManager(requireContext());
            // A view created again, on the way back from the back stack, gets its own banner.
            adLoaded = false;

            adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The global layout callback fires on every layout pass, and the flag limits
                    // the banner request to one per view.
                    if (!adLoaded) {
                        adLoaded = true;
                        adManager.loadBanner(getActivity(), adView, getString(R.string.banner_test_adId), adContainer);
                    }
                }
            });
        }
        else {
            // Premium users get no banner, and the whole ad section collapses.
            binding.adLayout.adSection.setVisibility(View.GONE);
        }
    }

    /**
     * A null list swaps the content for the no-data view. Any non-null list, empty or not, shows
     * the content and closes the dialog.
     */
    private void onFastingDaysLoaded(List<FastingDaysBean> days) {
        if (days != null) {
            binding.noDataView.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            dismissProgress();
            // Stored even when empty, so the text share reflects the latest result.
            this.fastingDays = days;

            // An empty list leaves the adapter showing its earlier rows.
            if (days.size() > 0) {
                fastingAdapter.setFastingDays(days);
            }
        } else {
            dismissProgress();
            binding.noDataView.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        }
    }
    /**
     * Unlike the fasting handler, this passes every non-null list to the adapter, empty ones
     * included.
     */
    private void onHolidayDaysLoaded(List<List<HolidaysDaysBean>> list) {
        if (list != null) {
            binding.noDataView.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
            Log.e("in holiday","in dsatachange holiday");
            dismissProgress();
            this.holidayGroups = list;
            holidayAdapter.setHolidays(list);
        } else {
            dismissProgress();
            binding.noDataView.setVisibility(View.VISIBLE);
            binding.contentLayout.setVisibility(View.GONE);
        }
    }

    private void setupShareListener() {
        // Which list is visible decides the analytics names: a visible festivalList means
        // holidays, otherwise fasting days.
        shareListener = new ShareOprionDailog.IShareOprionDailog() {
            @Override
            public void onShareImageClick() {
                UiUtils.takeScreenShotDisplayAndShare(getActivity());
                if (binding.festivalList.getVisibility() == View.VISIBLE) {
                    Analytics.getInstance().logClick(R.id.iv_share, "fa_share_holidays_image", "holiday_fragment");
                    Analytics.getInstance().logClick(R.id.iv_share, "fa_share_holidays", "holiday_fragment");
                } else {
                    Analytics.getInstance().logClick(R.id.iv_share, "fa_share_fasting_image", "holiday_fragment");
                    Analytics.getInstance().logClick(R.id.iv_share, "fa_share_fasting", "holiday_fragment");
                }
            }

            @Override
            public void onShareTextclick() {
                shareAsText();
            }
        };
    }

    /**
     * The month comes from the argument but the year comes from calendar, so calendar must already
     * hold the month being shown.
     */
    private void updateMonthTitle(int month) {
        binding.monthHeader.monthText.setText(monthNames[month]);
        binding.monthHeader.yearText.setText("" + Utils.getCurrentYear(calendar));
    }


    @Override
    public void onHolidayClick(HolidaysDaysBean holiday) {
        // Opens the detail screen only when online, passing the row's date under dataKey; the host
        // must be HomeActivity or the cast throws ClassCastException.
        if (Utils.isOnline(getContext())) {
            Bundle bundle = new Bundle();
            Fragment details = new HolidayDetailFragment();
            bundle.putString("dataKey", holiday.date);
            details.setArguments(bundle);
            ((HomeActivity) requireActivity()).loadFragment(details, "REPLACE_MODE");
        } else {
            Toast.makeText(getContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFastingClick(FastingDaysBean fastingDay) {
        // Mirrors onHolidayClick, using the fasting day's date.
        if (Utils.isOnline(getContext())) {
            Bundle bundle = new Bundle();
            Fragment details = new HolidayDetailFragment();
            bundle.putString("dataKey", fastingDay.date);
            details.setArguments(bundle);
            ((HomeActivity) requireActivity()).loadFragment(details, "REPLACE_MODE");
        } else {
            Toast.makeText(getContext(), getString(R.string.no_net_des), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Joins the toString of each entry that has a date, with a blank line after each. For two
     * dated days A and B, the body is A, a blank line, B, a blank line. Entries without a date are
     * skipped, and if none remain the text says No Fasting.
     */
    private void shareFastingDays() {
        StringBuilder builder = new StringBuilder();
        if (fastingDays != null) {
            for (FastingDaysBean fastingDay : fastingDays) {
                if (fastingDay.getDate() != null) {
                    builder.append(fastingDay.toString()).append("\n\n");
                }
            }
        }
        String finelMessage =  builder.toString();
        if (finelMessage.equalsIgnoreCase("")) {
            Utils.shareOnWhatsapp(getActivity(), "", "Fasting Day" + "\n" + "No Fasting" + "\n\n", null, 1);
        } else {
            Utils.shareOnWhatsapp(getActivity(), "", "Fasting Day" + "\n" + finelMessage + "\n\n", null, 1);
        }

    }

    private void shareHolidays() {
        StringBuilder builder = new StringBuilder();
        if (holidayGroups!= null) {
            for (List<HolidaysDaysBean> group : holidayGroups) {
                for (HolidaysDaysBean holiday : group) {
                    if (holiday.getDate() != null) {
                        builder.append(holiday.toString()).append("\n\n");
                    }
                }
            }
        }
        String finelMessage =  builder.toString();
        // The holiday text ends with one newline, where the fasting text ends with two.
        if (finelMessage.equalsIgnoreCase("")) {
            Utils.shareOnWhatsapp(getActivity(), "", "Holiday" + "\n" + "No Holiday" + "\n", null, 1);
        } else {
            Utils.shareOnWhatsapp(getActivity(), "", "Holiday" + "\n" + finelMessage + "\n", null, 1);
        }
    }

    /**
     * Logs a generic share event, then shares whichever list is visible and logs that list's own
     * events.
     */
    private void shareAsText() {
        Analytics.getInstance().logClick(R.id.iv_share, "Share", "holiday_fragment");
        if (binding.festivalList.getVisibility() == View.VISIBLE) {
            shareHolidays();

            Analytics.getInstance().logClick(R.id.iv_share, "fa_share_holidays_text", "holiday_fragment");
            Analytics.getInstance().logClick(R.id.iv_share, "fa_share_holidays", "holiday_fragment");
        } else {
            shareFastingDays();

            Analytics.getInstance().logClick(R.id.iv_share, "fa_share_fasting_text", "holiday_fragment");
            Analytics.getInstance().logClick(R.id.iv_share, "fa_share_fasting", "holiday_fragment");
        }
    }

    /**
     * Also shows listHeader, which showHolidayList leaves unchanged.
     */
    private void showFastingList() {

        binding.festivalList.setVisibility(View.GONE);
        binding.listHeader.setVisibility(View.VISIBLE);
        binding.holidayLayout.holidayList.setVisibility(View.VISIBLE);
        dismissProgress();


    }
    private void showHolidayList() {

        binding.festivalList.setVisibility(View.VISIBLE);
        binding.holidayLayout.holidayList.setVisibility(View.GONE);
        dismissProgress();
    }


    /**
     * Only requests data: the title updates first from calendar, and the observer registered by
     * loadFastingDays or loadHolidayDays displays the result.
     */
    private void reloadMonth() {
        updateMonthTitle(calendar.get(Calendar.MONTH));
        if (listType == 1) {
            viewModel.loadMonthHolidays(calendar);
        } else
            viewModel.loadMonthFastingDays(calendar, new FastingCallback() {
                @Override
                public void onSuccess(List<FastingDaysBean> fastingDays) {
                }

                @Override
                public void onFail(Throwable throwable) {
                    dismissProgress();
                }
            });
    }



    /**
     * AdListener callback, left empty.
     */
    @Override
    public void dismiss() {

    }

    /**
     * Order matters: setupViews creates progressDialog and calendar, which showProgress and the
     * year checks below need.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupAds();
        setupViews();
        showProgress();
        setupShareListener();
        // Years from 2026 on need a connection and a pro account
        if (calendar.get(Calendar.YEAR) < 2026) {
            if (listType != 1) {
                loadFastingDays();
                showFastingList();
            }
            else {
                loadHolidayDays();
                showHolidayList();
            }
        }
        else if (!Utils.isOnline(requireContext())) {
            // Offline in a locked year, the no-internet view replaces loading.
            updateMonthTitle(calendar.get(Calendar.MONTH));
            showEmptyState();
            dismissProgress();
        }
        else {
            if (calendar.get(Calendar.YEAR) >= 2026) {
                // Either flag unlocks the year.
                if (PreferenceUtills.getInstance(requireContext()).isInAppPro() || PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
                    showProgress();
                    if (listType != 1) {
                        loadFastingDays();
                        showFastingList();
                    }
                    else {
                        loadHolidayDays();
                        showHolidayList();
                    }
                }else {
                    // Without pro, the calendar goes to the subscription screen under the key
                    // matching the list type, the same keys that restoreCalendarFromArguments
                    // reads.
                    Intent proIntent = new Intent(requireContext(), SubsriptionActivity.class);
                    if (listType == 1) {
                        proIntent.putExtra(holidayTag, calendar);
                    }
                    else {
                        proIntent.putExtra(festivalTag, calendar);
                    }
                    dismissProgress();
                    requireActivity().startActivity(proIntent);
                }
            }
        }
        // adManager is non-null here only if setupAds created one or an earlier onResume did.
        if (adManager != null) adManager.preloadInterstitial(requireContext());
    }

    public void showProgress(){
        // Skips when the dialog does not exist yet, is already up, or the activity is finishing,
        // so repeated calls are harmless.
        if (progressDialog != null && !progressDialog.isShowing() && !requireActivity().isFinishing()) {
            progressDialog.show();
        }
    }

    /**
     * Only stops clicks; the button stays visible.
     */
    public void disablePreviousButton() {
        binding.monthHeader.previousButton.setClickable(false);
    }

    public void disableNextButton() {
        binding.monthHeader.nextButton.setClickable(false);
    }


    public void enablePreviousButton() {
        binding.monthHeader.previousButton.setClickable(true);
    }

    public void enableNextButton() {
        binding.monthHeader.nextButton.setClickable(true);
    }

    /**
     * Every third prev or next tap shows an interstitial to non-premium users and restarts the
     * count. For premium users the count passes three without a reset, so the check stays false
     * until onResume sets it to zero.
     */
    public void countNavigationForAds() {
        clickCount++;

        if (clickCount == 3) {
            if (!yb.PremiumManager.getInstance(requireContext()).isPremium()) {
                clickCount = 0;
                if (adManager != null) {
                    adManager.showInterstitial(getActivity(), new AdManager.AdListener() {
                        @Override
                        public void dismiss() {

                        }
                    });
                }
            }

        }
    }

    /**
     * This and showEmptyState toggle noInternetView, not noDataView, against the content layout.
     */
    public void showContent() {
        binding.noInternetView.setVisibility(View.GONE);
        binding.contentLayout.setVisibility(View.VISIBLE);
    }

    public void showEmptyState() {
        binding.noInternetView.setVisibility(View.VISIBLE);
        binding.contentLayout.setVisibility(View.GONE);
    }


    /**
     * Prev and next follow one scheme: step the calendar, then reload, show the offline view, or
     * undo the step.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_prev) {
            countNavigationForAds();
            // Going back re-enables next, which an offline step in this branch may have disabled.
            enableNextButton();
            calendar.add(Calendar.MONTH, -1);
            if (calendar.get(Calendar.YEAR) < 2026) {
                showContent();
               // Below the cutoff year only the two-year window loads. For example, from January
               // of the window's first year, one step back lands in the year before, so the month
               // is added back and the title stays; the analytics event is the only trace of the
               // refusal.
               if (calendar.get(Calendar.YEAR) < 2024 || calendar.get(Calendar.YEAR) > 2025) {
                    Analytics.getInstance().logClick(0, "fa_festivals_old_year_needed", "holiday_fragment");
                    calendar.add(Calendar.MONTH, 1);
                } else reloadMonth();
            }
            else if (!Utils.isOnline(requireContext())) {
                    updateMonthTitle(calendar.get(Calendar.MONTH));
                    disableNextButton();
                showEmptyState();
                }
                else {
                    showContent();
                    // Only the cutoff year itself can load here; any later year is logged and
                    // stepped back.
                    if (calendar.get(Calendar.YEAR) == 2026) {
                        if (PreferenceUtills.getInstance(requireContext()).isInAppPro() || PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
                            showProgress();
                            reloadMonth();
                        }
                        else {
                            // The step is undone before the extra is added, so the subscription
                            // screen gets the month still on display.
                            calendar.add(Calendar.MONTH, 1);
                            Intent proIntent = new Intent(requireContext(), SubsriptionActivity.class);
                            if (listType == 1) {
                                proIntent.putExtra(holidayTag, calendar);
                            }
                            else {
                                proIntent.putExtra(festivalTag, calendar);
                            }
                            requireActivity().startActivity(proIntent);
                        }
                    }
                    else {
                        Analytics.getInstance().logClick(0, "fa_festivals_old_year_needed", "holiday_fragment");
                        calendar.add(Calendar.MONTH, 1);
                    }
                }
            }
        else if (v.getId() == R.id.iv_next) {
            countNavigationForAds();
            // Hidden during the step and shown again at the end of this branch, so it ends visible
            // whichever path runs.
            binding.monthHeader.previousButton.setVisibility(View.GONE);
            enablePreviousButton();
            calendar.add(Calendar.MONTH, 1);
            if (calendar.get(Calendar.YEAR) < 2026) {
                showContent();
                // For example, from December of the window's last year, next lands in the cutoff
                // year, which the branch below handles instead.
                if (calendar.get(Calendar.YEAR) < 2024 || calendar.get(Calendar.YEAR) > 2025) {
                    Analytics.getInstance().logClick(0, "fa_festivals_new_year_needed", "holiday_fragment");
                    calendar.add(Calendar.MONTH, -1);
                } else reloadMonth();
            }
                else {
                    if (!Utils.isOnline(requireContext())) {
                        disablePreviousButton();
                        updateMonthTitle(calendar.get(Calendar.MONTH));
                        showEmptyState();
                    }
                    else {
                        showContent();
                        if (calendar.get(Calendar.YEAR) == 2026) {
                            if (PreferenceUtills.getInstance(requireContext()).isInAppPro() || PreferenceUtills.getInstance(requireContext()).IsProAccount()) {
                                showProgress();
                                reloadMonth();
                            }
                            else {
                                // Undoes the step before handing the calendar over, as in the prev
                                // branch.
                                calendar.add(Calendar.MONTH, -1);
                                Intent proIntent = new Intent(requireContext(), SubsriptionActivity.class);
                                if (listType == 1) {
                                    proIntent.putExtra(holidayTag, calendar);
                                }
                                else {
                                    proIntent.putExtra(festivalTag, calendar);
                                }
                                requireActivity().startActivity(proIntent);
                            }
                        } else {
                            // A step past the cutoff year, such as from its December into the next
                            // January, is logged and undone.
                            Analytics.getInstance().logClick(0, "fa_festivals_new_year_needed", "holiday_fragment");
                            calendar.add(Calendar.MONTH, -1);
                        }
                    }
                }
            binding.monthHeader.previousButton.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.iv_close) {
            // Closes by popping the back stack rather than finishing the activity.
            requireActivity().getSupportFragmentManager().popBackStack();
         } 
        else if (v.getId() == R.id.iv_share) {
              new ShareOprionDailog(getActivity(), shareListener);
            Analytics.getInstance().logClick(0, "fa_share_festivals_click", "holiday_fragment");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the root itself; setting the
        // click handler routes bound clicks to onClick.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_holiday, container, false);
        binding.setClickHandler(this);
        return binding.getRoot();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only listType survives recreation; setupViews rebuilds the calendar from arguments or
        // today's date.
        if (savedInstanceState != null) listType = savedInstanceState.getInt("listType", listType);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("listType", listType);
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog from outliving the fragment.
        if (progressDialog != null) progressDialog.dismiss();
        if (adManager != null)adManager.destroy();
        Analytics.getInstance().logClick(0, "fa_festival_back_click", "holiday_fragment");
        super.onDestroy();
        shareListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        clickCount = 0;
        // Creates a manager when none exists, premium users included, then resumes ads with the
        // current view's placeholder and section.
        if (adManager == null) adManager = new AdManager(requireContext());
        adManager.resumeAds(null, binding.adLayout.adPlaceholder, binding.adLayout.adSection);
    }
}
