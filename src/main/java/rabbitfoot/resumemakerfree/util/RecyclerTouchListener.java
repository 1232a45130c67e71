/*
 * Turns raw touches on a RecyclerView into item-level click, double-tap and long-press callbacks.
 * onInterceptTouchEvent feeds every event to a GestureDetector. A tap-up, reported as true,
 * becomes onItemClick for the child under the touch. Long press and double tap are dispatched from
 * inside the detector's listener.
 */
package rabbitfoot.resumemakerfree.util;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;
    private ItemGestureListener listener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ItemGestureListener itemListener) {
        this.listener = itemListener;

        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true is what makes the detector report a tap-up to
                // onInterceptTouchEvent, which then fires onItemClick.
                return true;

            }

            @Override
            public void onLongPress(MotionEvent event) {
                View view = recyclerView.findChildViewUnder(event.getX(), event.getY());
                if (view != null && itemListener != null) {
                    // getChildAdapterPosition can return RecyclerView.NO_POSITION for a view that
                    // is no longer bound.
                    itemListener.onItemLongPress(view, recyclerView.getChildAdapterPosition(view));
                }
            }

            @Override
            public boolean onDoubleTap(MotionEvent event) {
                View v = recyclerView.findChildViewUnder(event.getX(), event.getY());
                if (v != null && itemListener != null) { itemListener.onItemDoubleTap(v, recyclerView.getChildAdapterPosition(v));}
                // Returning false keeps the second tap from also being reported as a click; the
                // first tap's click has already been reported on its tap-up.
                return false;


            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        // A touch between children gives null, and then no click is reported.
        View view = recyclerView.findChildViewUnder(event.getX(), event.getY());
        if (gestureDetector.onTouchEvent(event) && view != null && listener != null) {
            listener.onItemClick(view, recyclerView.getChildAdapterPosition(view));
        }

            // Never intercepting leaves scrolling and child views receiving every event.
            return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {

    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {

    }
}
