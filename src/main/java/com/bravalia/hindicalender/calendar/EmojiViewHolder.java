/*
 * Holds one emoji list row and looks up its ivEmoji image view once, when the holder is created,
 * so later code can reuse the reference without another lookup.
 */
package com.bravalia.hindicalender.calendar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.shubh.telugucalender.R;

class EmojiViewHolder extends RecyclerView.ViewHolder {
  AppCompatImageView emojiView;

  public EmojiViewHolder(@NonNull View itemView) {
    super(itemView);
      emojiView = itemView.findViewById(R.id.ivEmoji);
  }

}
