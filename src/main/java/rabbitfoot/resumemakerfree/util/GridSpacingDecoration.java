package rabbitfoot.resumemakerfree.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Splits one spacing value across the columns so every item keeps equal width.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private int  spanCount;
    private int  spacing;
    private boolean  includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge)  {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int adapterPosition = parent.getChildAdapterPosition(view);  //  Get the item's position in the recycler
        int column = adapterPosition % spanCount; // item column

        if (includeEdge)
        {
             // With edges, for spacing 12 and 3 columns, left is 12, 8, 4 and right is 4, 8, 12,
             // so neighbouring gaps add to 12 and the outer edges get 12.
             outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) *spacing)
             outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            // Only the first row gets a top margin; the rows below are separated by the bottom
            // margins.
            if (adapterPosition < spanCount) { // top edge
                outRect.top = spacing;
            }

           outRect.bottom = spacing; // item bottom
        }
        else
        {
            // Without edges, for spacing 12 and 3 columns, left is 0, 4, 8 and right is 8, 4, 0,
            // so the outer edges are flush.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
            // Every row but the first gets a top gap, so there is no space above the grid.
            if (adapterPosition >= spanCount) {
               outRect.top = spacing; // item top
            }
        }
    }
}
