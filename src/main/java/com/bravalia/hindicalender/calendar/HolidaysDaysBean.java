package com.bravalia.hindicalender.calendar;

/**
 * One holiday; date is "yyyy-MM-dd" as loaded, and "dd MMMM yyyy EEEE" once HolidaysAdapter has
 * shown it.
 */
public class HolidaysDaysBean {
    public String date;
    public String name;
    public String displayDate;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public String getDisplayDate() {
        return displayDate;
    }

    public void setDisplayDate(String displayDate) {
        this.displayDate = displayDate;
    }

    @Override
    public String toString() {
        return name + "\n" + date;
    }
}
