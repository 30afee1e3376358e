/*
 * Reuses EventListingAdapter's rows for upcoming events and adds two status buttons to each row,
 * all reporting to one listener. A card click passes a null status; the buttons pass "attending"
 * or "may be attending".
 */
package explore.events;

import android.view.View;

import androidx.annotation.NonNull;

import com.bravalia.hindicalender.account.profile.EventListingAdapter;
import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen;

import java.util.List;

/**
 * The user's upcoming events, each with "attending" and "may be attending" buttons; a click on
 * the card itself passes no status.
 */
public class UpcomingEventsAdapter extends EventListingAdapter {

    public interface Listener {
        void onAttendingStatusChange(SocialEventResponeBeen event, String status);
    }

    private final Listener listener;

    public UpcomingEventsAdapter(List<SocialEventResponeBeen> items, Listener listener) {
        super(items, event -> listener.onAttendingStatusChange(event, null));
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        super.onBindViewHolder(holder, position);
        SocialEventResponeBeen event = items.get(position);
        // Made visible on every bind, so a recycled holder always shows both buttons.
        holder.attending.setVisibility(View.VISIBLE);
        holder.maybe.setVisibility(View.VISIBLE);
        // The click handlers capture this position's event, so they are set again on each bind to
        // stay correct as holders are recycled.
        holder.attending.setOnClickListener(v -> listener.onAttendingStatusChange(event, "attending"));
        holder.maybe.setOnClickListener(v -> listener.onAttendingStatusChange(event, "may be attending"));
    }
}
