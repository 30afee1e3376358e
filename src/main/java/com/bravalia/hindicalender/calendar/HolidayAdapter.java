/*
 * Shows one card per holiday group, each with a title and an inner list of that group's holidays,
 * and forwards taps on those holidays to its listener. The outer list holds the groups, and the
 * first four positions take their titles from the four strings loaded in the constructor, in
 * order. setHolidays swaps the whole list and refreshes every card. Binding a card builds a new
 * inner HolidaysAdapter, which reports clicks back through this adapter.
 */
package com.bravalia.hindicalender.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.CalendarApplication;
import com.bravalia.hindicalender.Utilis.LogUtil;
import com.shubh.telugucalender.R;

import java.util.ArrayList;
import java.util.List;

import databinding.HolidayCardLayoutBinding;

public class HolidayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements HolidaysAdapter.OnHolidayClickListener {

    /**
     * The index matches the outer holiday list position, 0 to 3.
     */
    private final List<String> titles = new ArrayList<>();
    OnHolidayClickListener listener;
    /**
     * May be null, which gives zero cards.
     */
    private List<List<HolidaysDaysBean>> holidays;

    public HolidayAdapter(Context context, List<List<HolidaysDaysBean>> holidays, OnHolidayClickListener listener) {
        this.listener = listener;
        this.holidays = holidays;
        titles.add(context.getString(R.string.hindhu));
        titles.add(context.getString(R.string.islamic));
        titles.add(context.getString(R.string.christ));
        titles.add(context.getString(R.string.government));
    }

    @Override
    public void onHolidayClick(HolidaysDaysBean day) {
        // Relays clicks from each inner HolidaysAdapter, which receives this adapter as its
        // listener.
        listener.onHolidayClick(day);
    }

    static class HolidayViewHolder extends RecyclerView.ViewHolder {
        HolidayCardLayoutBinding binding;

        HolidayViewHolder(HolidayCardLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }


    public void setHolidays(List<List<HolidaysDaysBean>> holidays) {
        this.holidays = holidays;
        // Redraws every card because the whole list is replaced.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return holidays != null ? holidays.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof HolidayViewHolder) {
            HolidayViewHolder viewHolder = (HolidayViewHolder) holder;

            List<HolidaysDaysBean> holidaysList = holidays.get(position);
            // Only the four holiday categories have titles
            if (position < 4) {
                viewHolder.binding.titleText.setText(titles.get(position));
                if (holidaysList != null && holidaysList.size() > 0) {
                    // A new inner adapter is built on each bind; the boolean is true only for the
                    // first group.
                    HolidaysAdapter holidaysAdapter = new HolidaysAdapter(holidaysList, position == 0, this);
                    // Uses the application context rather than the card's own context.
                    viewHolder.binding.holidayRecycler.setLayoutManager(new LinearLayoutManager(CalendarApplication.getInstance()));

                    viewHolder.binding.holidayRecycler.setAdapter(holidaysAdapter);
                    viewHolder.binding.holidayRecycler.setVisibility(View.VISIBLE);
                    viewHolder.binding.noHolidayText.setVisibility(View.GONE);
                } else {
                    // An empty or null group shows the no-holiday text in place of the list.
                    viewHolder.binding.holidayRecycler.setVisibility(View.GONE);
                    viewHolder.binding.noHolidayText.setVisibility(View.VISIBLE);
                    viewHolder.binding.noHolidayText.setText(viewHolder.binding.noHolidayText.getContext().getString(R.string.no_holiday));
                }
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LogUtil.debug("visible", "holiday");

        HolidayCardLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.holiday_card_layout,
                parent,
                false
        );
        return new HolidayViewHolder(binding);
    }

    /**
     * Implemented by MonthViewFragment2, which opens holiday details.
     */
    public interface OnHolidayClickListener {
        void onHolidayClick(HolidaysDaysBean day);
    }

}
