/*
 * Binds the day cells of one month, showing each day's number, its holiday and fasting counts when
 * above zero, and any emoji stored for that day. updateData copies the cells and emojis into the
 * adapter's own lists, along with the month and year, and then redraws, so later changes to the
 * caller's lists don't reach the grid. A cell without date info is blank filler with no text and
 * no click. Clicks on real days go to the MonthViewCallback given by setCallback.
 */
package com.bravalia.hindicalender.calendar;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bravalia.hindicalender.emoji.EmojiBean;
import com.shubh.telugucalender.R;

import java.util.ArrayList;
import java.util.List;

import model.CalendarDay;

/**
 * Day cells of the month grid: the day number, its holiday and fasting counts and its emoji.
 * Placeholder cells stay blank; a day click goes to the MonthViewCallback.
 */
public class CalendarGridAdapter extends RecyclerView.Adapter<CalendarGridAdapter.DayViewHolder> {
    private final List<CalendarDay> cells = new ArrayList<>();
    private final List<EmojiBean> emojis = new ArrayList<>();
    private final Activity activity;
    /**
     * Compared as-is with EmojiBean.month, so it must use the same 0-based Calendar.MONTH
     * numbering.
     */
    private int month;
    private int year;
    /**
     * Null until setCallback is called; cells bound while it is null get no click listener.
     */
    private MonthViewCallback callback;

    public CalendarGridAdapter(List<CalendarDay> cells, int month, int year, List<EmojiBean> emojis, Activity activity) {
        this.activity = activity;
        updateData(cells, month, year, emojis);
    }

    public void setCallback(MonthViewCallback callback) {
        this.callback = callback;
    }

    public void updateData(List<CalendarDay> cells, int month, int year, List<EmojiBean> emojis) {
        this.cells.clear();
        this.cells.addAll(cells);
        this.emojis.clear();
        this.emojis.addAll(emojis);
        this.month = month;
        this.year = year;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_calendar_day, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {
        CalendarDay day = cells.get(position);
        // The number comes from the day's date.
        boolean blank = day.getDateInfo() == null;
        // The date is sliced as yyyy-MM-dd, so substring(8) is the day: a date ending "-07" gives
        // 7. Blank cells use 0.
        int dayOfMonth = blank ? 0 : Integer.parseInt(day.getDateInfo().getDate().substring(8));
        holder.dayText.setText(blank ? "" : String.valueOf(dayOfMonth));
        holder.holidayText.setText(day.getHolidayCount() > 0 ? String.valueOf(day.getHolidayCount()) : "");
        holder.fastingText.setText(day.getFastingCount() > 0 ? String.valueOf(day.getFastingCount()) : "");
        // Cleared before the scan because holders are recycled; without it a day with no emoji
        // would keep the previous cell's image.
        holder.emojiView.setImageDrawable(null);
        // Every stored emoji is checked, and if several match this day, the last one in the list
        // is shown.
        for (EmojiBean emoji : emojis) {
            if (emoji.day == dayOfMonth && emoji.month == month && emoji.year == year) {
                holder.emojiView.setImageResource(EmojiAdapter.EMOJIS[emoji.emoji]);
            }
        }
        // The listener is reset on every bind, to null for blanks, so a recycled holder keeps no
        // click from an earlier day; the last argument is always 0 here.
        holder.itemView.setOnClickListener(blank || callback == null ? null
                : v -> callback.onDayClick(v, day, day.getColumn(), day.getRow(), 0));
    }

    @Override
    public int getItemCount() {
        return cells.size();
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {
        final TextView dayText;
        final TextView holidayText;
        final TextView fastingText;
        final ImageView emojiView;

        DayViewHolder(View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.tv_day);
            holidayText = itemView.findViewById(R.id.tv_holiday_count);
            fastingText = itemView.findViewById(R.id.tv_fasting_count);
            emojiView = itemView.findViewById(R.id.iv_day_emoji);
        }
    }
}
