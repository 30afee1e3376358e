package core;

import android.view.View;

/**
 * Receives the clicks that a binding's setClickListener wires up.
 */
public interface ViewClickListener {
    void onClick(View v);
}
