package com.bravalia.hindicalender.calendar;

import java.util.Calendar;

/**
 * Told the month shown and its lunar month names ("start-end") once the grid is built.
 */
public interface MonthTitleListener {
    void onMonthTitleChanged(Calendar calendar, String title);
}
