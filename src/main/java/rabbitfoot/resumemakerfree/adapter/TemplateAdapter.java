/*
 * Displays a read-only list of TemplateData entries, each row showing a title and an icon taken
 * from a resource id. The list is kept as given and the Context argument is not stored. Rows have
 * no listeners, so the adapter only maps positions to views.
 */
package rabbitfoot.resumemakerfree.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import rabbitfoot.resumemakerfree.R;
import rabbitfoot.resumemakerfree.model.TemplateData;

public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder>
{
    List<TemplateData> items;

    public TemplateAdapter(Context context,List<TemplateData> items){
        this.items=items;
        Log.d("OOO",items.size()+"88888");
    }

    @NonNull
    @Override
    public TemplateViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater=LayoutInflater.from(viewGroup.getContext());
        // The view is inflated without being attached, because RecyclerView attaches the row
        // itself.
        View v=layoutInflater.inflate(R.layout.temp_item_n,viewGroup,false);
        TemplateViewHolder holder=new TemplateViewHolder(v);
        Log.d("OOO",items.size()+"88888");
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull TemplateViewHolder templateViewHolder, int i) {
        // title and iconResId are read directly from the item at the bound position, and both are
        // overwritten each time a recycled holder is bound.
        templateViewHolder.name.setText(items.get(i).title);
        templateViewHolder.icon.setImageResource(items.get(i).iconResId);
    }

    @Override
    public int getItemCount() {
        Log.d("OOO",items.size()+"88888");
        return items.size();
    }

    public class TemplateViewHolder extends RecyclerView.ViewHolder
    {
        ImageView icon;
        TextView name;
        public TemplateViewHolder(@NonNull View v)
        {
            super(v);
            Log.d("OOO",items.size()+"cccc");
            // The views are looked up once per holder and reused across binds.
            icon= v.findViewById(R.id.temp_icon);
            name= v.findViewById(R.id.temp_name);
        }
    }
}
