/*
 * Shows holidays in a RecyclerView, optionally followed by one native ad row. The adapter keeps
 * the list it is given rather than a copy. The first time a holiday is bound, onBindViewHolder
 * turns its date into two strings: a full date written back into the bean's date and a short day
 * label for display. The locale context is taken from the parent in onCreateViewHolder, which
 * RecyclerView runs before any holder it creates is bound. Taps pass the bean to the listener, and
 * ad rows choose a layout from the stored ad priority.
 */
package com.bravalia.hindicalender.calendar;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.CalendarApplication;
import com.bravalia.hindicalender.Utilis.LocaleHelper;
import com.bravalia.hindicalender.Utilis.LogUtil;
import com.bravalia.hindicalender.Utilis.PreferenceUtills;
import com.bravalia.hindicalender.Utilis.Utils;
import com.shubh.telugucalender.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import databinding.ItemHolidayBinding;

import app.holiday.NativeAdViewHolders;

public class HolidaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    OnHolidayClickListener listener;
  /**
   * The caller's list itself, not a copy; onBindViewHolder rewrites bean fields in place.
   */
  private List<HolidaysDaysBean> holidays = new ArrayList<>();
  /**
   * Set in each onCreateViewHolder and read during binding to get the persisted locale.
   */
  private Context context;
  private boolean showAdAtEnd;

  public HolidaysAdapter(List<HolidaysDaysBean> holidays, boolean showAdAtEnd,
                         OnHolidayClickListener  listener) {
    this.listener = listener;
    this.holidays = holidays;
    this.showAdAtEnd = showAdAtEnd;
  }

  @Override public int getItemCount() {
    // Example: 5 holidays with showAdAtEnd give 6 rows, position 5 being the ad.
    return holidays.size() + (showAdAtEnd ? 1 : 0);
  }

  @Override public int getItemViewType(int position) {
    // With showAdAtEnd an ad follows the last holiday.
    return showAdAtEnd && position == holidays.size() ? 1 : 0;
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof HolidayViewHolder) {
      HolidayViewHolder holidayViewHolder = (HolidayViewHolder) holder;

      HolidaysDaysBean holidayDays = holidays.get(position);
      // Only the first bind rewrites the dates; a rebind shows the strings already written.
      if (holidayDays.getDisplayDate() == null) {
      TimeZone timeZone = TimeZone.getDefault();

      Date date = Utils.getDateByCalendarForHOlidays(holidayDays.getDate());
      // getOffset gives the default zone's offset in milliseconds at that instant, daylight saving
      // included; a zone at +5:30 adds 19,800,000 ms before formatting.
      long offset = timeZone.getOffset(date.getTime());
      date.setTime(date.getTime() + offset);
      // Calendar.getInstance() uses the default zone, so the shifted instant is formatted in that
      // zone.
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      String compareDate =
          Utils.getStringByCalendar(calendar, "dd MMMM yyyy EEEE", LocaleHelper.getPersistedData(context));
      // Replaces the bean's date in place, so the click listener sees the "dd MMMM yyyy EEEE"
      // string.
      holidayDays.setDate(compareDate);
      compareDate =
              Utils.getStringByCalendar(calendar, "dd EEEE", LocaleHelper.getPersistedData(context));
      holidayDays.setDisplayDate(compareDate);
      }
      holidayViewHolder.binding.setHoliday(holidayDays);
      holidayViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // holidayDays is captured per bind, so the tap reports this row's holiday with its
          // rewritten date.
          listener.onHolidayClick(holidayDays);
        }
      });
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

      LogUtil.debug("visible","holiday");

    this.context = parent.getContext();
    if (viewType == 0) {
      ItemHolidayBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
          R.layout.calendar_tab_holidays_layout, parent, false);
      return new HolidayViewHolder(binding);
    } else {
      // Priority 1 or 3 takes the small native layout, 2 or 4 the other native layout, and
      // anything else the small one.
      if (PreferenceUtills.getInstance(CalendarApplication.getAppContext()).getAdPriority() == 1 || PreferenceUtills.getInstance(CalendarApplication.getAppContext()).getAdPriority() == 3) {
          View nativeAdBanner =
                  LayoutInflater.from(parent.getContext()).inflate(R.layout.small_native_ad, parent, false);
          return new NativeAdViewHolders.SmallNativeAdViewHolder(nativeAdBanner, context);

      } else if (PreferenceUtills.getInstance(CalendarApplication.getAppContext()).getAdPriority() == 2 || PreferenceUtills.getInstance(CalendarApplication.getAppContext()).getAdPriority() == 4) {
          View nativeAdBanner =
                  LayoutInflater.from(parent.getContext()).inflate(R.layout.fbk_native_ad, parent, false);
          // Casts the parent's context to Activity, so this branch needs the list hosted in an
          // Activity.
          return new NativeAdViewHolders.FacebookNativeAdViewHolder(nativeAdBanner, (Activity) context);

      }else {
          View nativeAdBanner =
                  LayoutInflater.from(parent.getContext()).inflate(R.layout.small_native_ad, parent, false);
          return new NativeAdViewHolders.SmallNativeAdViewHolder(nativeAdBanner, context);

      }
    }
  }

  public interface OnHolidayClickListener {
    void onHolidayClick(HolidaysDaysBean holidayDays);
  }

  static class HolidayViewHolder extends RecyclerView.ViewHolder {
    ItemHolidayBinding binding;

    HolidayViewHolder(@NonNull ItemHolidayBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }
}
