/*
 * Holds one grid cell's day: its DateInfo, mutable lists that loaders fill through the getters,
 * and separate count, position and placeholder fields set by the grid layout code. The lists are
 * created once and never replaced, so callers add to the returned list directly, as
 * CalendarRepository.loadDays does. The counts are stored apart from the lists and never derived
 * from their sizes.
 */
package model;

import com.bravalia.hindicalender.calendar.FastingDaysBean;
import com.bravalia.hindicalender.calendar.HolidaysDaysBean;
import com.bravalia.hindicalender.emoji.EmojiBean;

import java.util.ArrayList;
import java.util.List;

/**
 * One cell of the month grid: a day with its entries, or a blank placeholder. Alerts, notes,
 * events and special events have no source in this app and stay empty.
 */
public class CalendarDay {
    private final List<HolidaysDaysBean> holidays = new ArrayList<>();
    private final List<FastingDaysBean> fastings = new ArrayList<>();
    private final List<EmojiBean> emojis = new ArrayList<>();
    private final List<Object> alerts = new ArrayList<>();
    private final List<Object> notes = new ArrayList<>();
    private final List<Object> events = new ArrayList<>();
    private final List<Object> specialEvents = new ArrayList<>();
    private DateInfo dateInfo;
    /**
     * Each count is independent of its list. For example, adding three holidays through
     * getHolidays() leaves holidayCount at 0 until setHolidayCount(3) is called.
     */
    private int holidayCount, fastingCount, emojiCount, alertCount, noteCount, eventCount, specialEventCount;
    /**
     * Grid coordinates and day number; all are 0 until set, and loadDays sets none of them.
     */
    private int column, row, dayOfMonth;
    private boolean placeholder;

    /**
     * Blank-cell constructor; dateInfo stays null for cells built this way.
     */
    public CalendarDay() {
    }

    public CalendarDay(DateInfo dateInfo) {
        this.dateInfo = dateInfo;
    }

    /**
     * Returns the live list, not a copy, so additions are seen by every holder of this day.
     */
    public List<HolidaysDaysBean> getHolidays() {
        return holidays;
    }

    public List<FastingDaysBean> getFastings() {
        return fastings;
    }

    public List<EmojiBean> getEmojis() {
        return emojis;
    }

    public List<Object> getAlerts() {
        return alerts;
    }

    public List<Object> getNotes() {
        return notes;
    }

    public List<Object> getEvents() {
        return events;
    }

    public List<Object> getSpecialEvents() {
        return specialEvents;
    }

    public DateInfo getDateInfo() {
        return dateInfo;
    }

    public int getHolidayCount() {
        return holidayCount;
    }

    public void setHolidayCount(int holidayCount) {
        this.holidayCount = holidayCount;
    }

    public int getFastingCount() {
        return fastingCount;
    }

    public void setFastingCount(int fastingCount) {
        this.fastingCount = fastingCount;
    }

    public int getEmojiCount() {
        return emojiCount;
    }

    public void setEmojiCount(int emojiCount) {
        this.emojiCount = emojiCount;
    }

    public void setAlertCount(int alertCount) {
        this.alertCount = alertCount;
    }

    public void setNoteCount(int noteCount) {
        this.noteCount = noteCount;
    }

    public void setEventCount(int eventCount) {
        this.eventCount = eventCount;
    }

    public void setSpecialEventCount(int specialEventCount) {
        this.specialEventCount = specialEventCount;
    }

    public int getColumn() {
        return column;
    }

    public void setColumn(int column) {
        this.column = column;
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }
}
