/*
 * Shows fasting days in a RecyclerView with native ad rows mixed in at fixed positions.
 * setFastingDays copies the beans in, and getItemCount and getItemViewType lay ad slots among
 * them. onBindViewHolder maps a list position back to a bean index by subtracting the ad slots
 * before it. Each bound row gets a display date rebuilt from the bean's date string in the
 * persisted locale, and a tap hands the bean to the listener given at construction. Ad rows pick
 * their layout from the stored ad priority.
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

import databinding.ItemFastingBinding;

import app.holiday.NativeAdViewHolders;

public class FastingDaysAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Owned by the adapter: setFastingDays copies the entries in, so later changes to the caller's
   * list are not seen until the next call.
   */
  private final List<FastingDaysBean> days = new ArrayList<>();
  OnFastingClickListener listener;

  public FastingDaysAdapter(OnFastingClickListener listener) {
    this.listener = listener;
  }

  public void setFastingDays(List<FastingDaysBean> days) {
    this.days.clear();
    this.days.addAll(days);
    notifyDataSetChanged();
  }

  /**
   * Each ad slot that falls between fasting days adds a position, so no day gives way to an ad.
   */
  @Override public int getItemCount() {
      int count = days.size();
      // The loop bound grows with count, so each slot is tested against the padded total. Example:
      // 16 days become 17 at slot 4, then slot 16 < 17 gives 18, and slot 28 is not below 18, so
      // it stops. Four days stay at 4, since no day follows slot 4.
      for (int slot = 4; slot <= 64 && slot < count; slot += 12) count++;
      return count;
  }

  /**
   * Ad slots fall every 12 positions from 4 up to 64, beside the fasting days.
   */
  @Override public int getItemViewType(int position) {
    return position == 4 || position == 16 || position == 28 || position == 40 || position == 52
        || position == 64 ? 1 : 0;
  }

  @Override public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof FastingViewHolder) {
      FastingViewHolder fastingViewHolder = (FastingViewHolder) holder;

      int adsBefore = 0;
      // Counts the ad slots strictly before this position. Example: position 17 has slots 4 and 16
      // before it, so it shows days.get(15).
      for (int slot = 4; slot <= 64 && slot < position; slot += 12) adsBefore++;
      FastingDaysBean fastingDays = days.get(position - adsBefore);

      Date date = Utils.getDateByString(fastingDays.getDate(), "dd MMMM yyyy EEEE");
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(date);
      String compareDate =
          Utils.getStringByCalendar(calendar, "dd EEEE", LocaleHelper.getPersistedData(
              CalendarApplication.getAppContext()));
      // The bean itself is changed on every bind, so its display date is recomputed from the
      // current locale setting each time.
      fastingDays.setDisplatDate(compareDate);

      fastingViewHolder.binding.setFastingDay(fastingDays);
      // A fresh listener per bind captures this row's bean, so a recycled holder reports the day
      // it now shows.
      fastingViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          listener.onFastingClick(fastingDays);
        }
      });
    }
  }



  @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {

      LogUtil.debug("visible","fasting");
      Context context = parent.getContext();
    if (viewType == 0) {
      ItemFastingBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
          R.layout.calendar_tab_fest_layout, parent, false);
      return new FastingViewHolder(binding);
    } else {
      // Priority 1 or 3 uses the small native layout, 2 or 4 the other native layout, and any
      // other value falls back to the small one.
      if (PreferenceUtills.getInstance(CalendarApplication.getAppContext()).getAdPriority() == 1 || PreferenceUtills.getInstance(CalendarApplication.getAppContext()).getAdPriority() == 3) {
        View nativeAdBanner =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.small_native_ad, parent, false);
        return new NativeAdViewHolders.SmallNativeAdViewHolder(nativeAdBanner, context);

      } else if (PreferenceUtills.getInstance(CalendarApplication.getAppContext()).getAdPriority() == 2 || PreferenceUtills.getInstance(CalendarApplication.getAppContext()).getAdPriority() == 4) {
        View nativeAdBanner =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.fbk_native_ad, parent, false);
        // The parent's context is cast to Activity here, so this branch needs the parent view's
        // context to be an Activity.
        return new NativeAdViewHolders.FacebookNativeAdViewHolder(nativeAdBanner, (Activity) context);

      }else {
        View nativeAdBanner =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.small_native_ad, parent, false);
        return new NativeAdViewHolders.SmallNativeAdViewHolder(nativeAdBanner, context);

      }

    }
  }

  static class FastingViewHolder extends RecyclerView.ViewHolder {
    ItemFastingBinding binding;

    FastingViewHolder(@NonNull ItemFastingBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public interface OnFastingClickListener {
    void onFastingClick(FastingDaysBean fastingDay);
  }

}
