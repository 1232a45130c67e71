/*
 * Callbacks receiving the touched child view and its adapter position for each gesture.
 */
package rabbitfoot.resumemakerfree.util;

import android.view.View;

public interface ItemGestureListener {
    public void onItemDoubleTap(View view, int position);

    public void onItemClick(View view, int position);

    public void onItemLongPress(View view, int position);
}
