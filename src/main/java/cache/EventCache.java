/*
 * Keeps one selected event in a process-wide singleton, so one screen can store it and another can
 * read it back; it lives only in memory and is null until saved.
 */
package cache;

import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen;

/**
 * Holds the event last picked, for EventDetailActivity.
 */
public class EventCache {
    private static final EventCache INSTANCE = new EventCache();
    private SocialEventResponeBeen selectedEvent;

    public static EventCache getInstance() {
        return INSTANCE;
    }

    public void saveSelectedEvent(SocialEventResponeBeen event) {
        selectedEvent = event;
    }

    public SocialEventResponeBeen getSelectedEvent() {
        return selectedEvent;
    }
}
