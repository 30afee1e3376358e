/*
 * Binds events to item_event cards showing the title and a line filled from the event_detail
 * string with city, date and attendee count. A tap on a card passes that card's event to the
 * EventClickListener given at construction. setItems swaps the whole list by reference and redraws
 * every row.
 */
package com.bravalia.hindicalender.account.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen;
import com.shubh.telugucalender.R;

import java.util.List;

/**
 * Event cards: title, then place, date and attendee count; a click hands the event on.
 */
public class EventListingAdapter extends RecyclerView.Adapter<EventListingAdapter.Holder> {

    public interface EventClickListener {
        void onEventClick(SocialEventResponeBeen event);
    }

    /**
     * May be null, and getItemCount then reports no rows. The list is kept by reference, so
     * changes made to it elsewhere show only after a notify.
     */
    protected List<SocialEventResponeBeen> items;
    private final EventClickListener click;

    public EventListingAdapter(List<SocialEventResponeBeen> items, EventClickListener click) {
        this.items = items;
        this.click = click;
    }

    public void setItems(List<SocialEventResponeBeen> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        SocialEventResponeBeen event = items.get(position);
        holder.title.setText(event.title);
        holder.detail.setText(holder.itemView.getContext().getString(R.string.event_detail, event.city, event.date, event.attendees));
        // The lambda holds this event rather than the position and is set again on every bind, so
        // a recycled card never opens its old event.
        holder.itemView.setOnClickListener(v -> click.onEventClick(event));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView detail;
        /**
         * Looked up here but given no listener by this adapter; public, unlike title and detail.
         */
        public final View attending;
        public final View maybe;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tvTitle);
            detail = view.findViewById(R.id.tvDetail);
            attending = view.findViewById(R.id.btnAttending);
            maybe = view.findViewById(R.id.btnMaybe);
        }
    }
}
