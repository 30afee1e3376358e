package com.bravalia.hindicalender.calendar;

/**
 * Handed to MonthViewFragment.newInstance; nothing calls it.
 */
public interface CalendarCallback {
}
