/*
 * Notified when the month view finds no panchang day data to show.
 */
package com.bravalia.hindicalender.calendar;

public interface PanchangListener {
    void onPanchangDataMissing();
}
