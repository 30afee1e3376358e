/*
 * Reports calendar actions as strings and tapped days with their grid column, row and offset.
 */
package com.bravalia.hindicalender.calendar;

import android.view.View;

import model.CalendarDay;

public interface MonthViewCallback {
    void onCalendarAction(String action);

    void onDayClick(View view, CalendarDay clickedDate, int column, int row, int monthOffset);
}
