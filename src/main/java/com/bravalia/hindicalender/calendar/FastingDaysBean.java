/*
 * Plain holder for one fasting day. The fields are public, so the getters and setters are only
 * another route to them, and toString puts the name above the raw date.
 */
package com.bravalia.hindicalender.calendar;

/**
 * One fasting day; date is written "dd MMMM yyyy EEEE".
 */
public class FastingDaysBean {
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

    public void setDisplatDate(String displayDate) {
        this.displayDate = displayDate;
    }

    @Override
    public String toString() {
        return name + "\n" + date;
    }
}
