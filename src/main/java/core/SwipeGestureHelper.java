/*
 * An ItemTouchHelper callback that allows horizontal swipes only and forwards each finished
 * swipe's direction and adapter position to a SwipeListener; dragging is disabled. The listener
 * decides what happens to the swiped row, because this class never touches the adapter.
 */
package core;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns left and right swipes on a list's items into SwipeListener calls; items don't move.
 */
public class SwipeGestureHelper extends ItemTouchHelper.Callback {
    private final SwipeListener listener;

    public SwipeGestureHelper(SwipeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // No drag directions (0); swipes are allowed both left and right.
        return makeMovementFlags(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        // Never reports a move, since drags are never enabled.
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // Anything other than LEFT goes to onSwipeRight; with the flags above, only LEFT or RIGHT
        // can arrive.
        if (direction == ItemTouchHelper.LEFT) {
            listener.onSwipeLeft(viewHolder.getAdapterPosition());
        } else {
            listener.onSwipeRight(viewHolder.getAdapterPosition());
        }
    }

    public interface SwipeListener {
        void onSwipeLeft(int adapterPosition);

        void onSwipeRight(int adapterPosition);
    }
}
