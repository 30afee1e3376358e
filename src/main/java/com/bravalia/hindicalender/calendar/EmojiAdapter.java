/*
 * Shows one cell per drawable in EMOJIS, in array order, and reports the tapped cell's index to
 * the listener. CalendarGridAdapter turns a stored index back into a drawable through the same
 * array.
 */
package com.bravalia.hindicalender.calendar;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.shubh.telugucalender.R;

/**
 * The emojis a day can be given; a click passes the picked emoji's index on.
 */
public class EmojiAdapter extends RecyclerView.Adapter<EmojiViewHolder> {
    /**
     * Reordering or removing entries changes which image already saved days show, since only the
     * index is stored.
     */
    static final int[] EMOJIS = {R.drawable.emoji_0, R.drawable.emoji_1, R.drawable.emoji_2, R.drawable.emoji_3, R.drawable.emoji_4};
    private final OnEmojiClickListener listener;

    public EmojiAdapter(OnEmojiClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public EmojiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EmojiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emoji, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EmojiViewHolder holder, int position) {
        holder.emojiView.setImageResource(EMOJIS[position]);
        // Reads the position when clicked, not when bound, so the index matches the cell that was
        // tapped.
        holder.itemView.setOnClickListener(v -> listener.onEmojiClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return EMOJIS.length;
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(int emoji);
    }
}
