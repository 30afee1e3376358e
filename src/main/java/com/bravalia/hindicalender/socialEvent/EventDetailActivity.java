/*
 * Shows the social event last stored in the shared EventCache singleton as one padded text view,
 * so a caller must save the selection there before starting this activity.
 */
package com.bravalia.hindicalender.socialEvent;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dana.socialevent.beens.socialEventResponse.SocialEventResponeBeen;
import com.shubh.telugucalender.R;

import cache.EventCache;

/**
 * Shows the event last saved in EventCache.
 */
public class EventDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SocialEventResponeBeen event = EventCache.getInstance().getSelectedEvent();
        // With no cached selection there is nothing to show, so the activity closes before setting
        // any content view.
        if (event == null) {
            finish();
            return;
        }
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(event.title + "\n" + getString(R.string.event_detail, event.city, event.date, event.attendees));
        setContentView(text);
    }
}
