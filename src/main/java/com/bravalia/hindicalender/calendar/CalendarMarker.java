/*
 * Declares no members; a type that classes can implement purely as a marker.
 */
package com.bravalia.hindicalender.calendar;

public interface CalendarMarker {
}
