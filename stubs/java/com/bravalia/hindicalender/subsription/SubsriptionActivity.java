package com.bravalia.hindicalender.subsription;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.bravalia.hindicalender.Utilis.Utils;
import com.shubh.telugucalender.R;

import java.util.Calendar;

/**
 * Stands in for the Pro subscription (billing) screen, which is not part of this build: says that
 * the month passed as "HolidayFragment" or "FestivalFragment" needs Pro. It never grants Pro.
 */
public class SubsriptionActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Calendar month = (Calendar) getIntent().getSerializableExtra("HolidayFragment");
        if (month == null) month = (Calendar) getIntent().getSerializableExtra("FestivalFragment");
        TextView text = new TextView(this);
        text.setText(getString(R.string.needs_pro, Utils.getStringByCalendar(month, "MMMM yyyy")));
        setContentView(text);
    }
}
