/*
 * Shows a list of strings, one row each, inflated from profile_list_item. Callers can add, remove
 * and read entries by index, and each change notifies the RecyclerView. The list passed in is kept
 * and changed in place, so the caller sees every add and remove.
 */
package rabbitfoot.resumemakerfree.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rabbitfoot.resumemakerfree.R;

public class StringListAdapter extends RecyclerView.Adapter<StringListAdapter.StringViewHolder>
{

    List<String> items;

    public StringListAdapter(Context c, List<String> items)
    {
        this.items = items;
    }

    public void removeItem(int pos)
    {
        // Positions at or past the end are ignored; pos 3 in a list of 3 does nothing.
        if (pos >= items.size())
            return;
        items.remove(pos);
        notifyItemRemoved(pos);
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    public void addItem(String e)
    {
        items.add(e);
        // The new string lands at index size - 1 and only that row is announced as inserted.
        notifyItemInserted(items.size() - 1);
    }

    public String getItem(int pos)
    {
        return items.get(pos);
    }

    @Override
    public void onBindViewHolder(final StringViewHolder viewHolder, int i)
    {
        viewHolder.nameText.setText(items.get(i));
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.profile_list_item, parent, false);
        return new StringViewHolder(view);
    }

    /**
     * Static, so it counts holders created across all instances of this adapter; it is only used
     * for logging.
     */
    static int holderCount;

    public class StringViewHolder extends RecyclerView.ViewHolder
    {
        TextView nameText;

        public StringViewHolder(View itemView)
        {
            super(itemView);
            Log.d("Jorin", "Count : " + (++holderCount));
            nameText = itemView.findViewById(R.id.profile_name);
        }
    }
}
