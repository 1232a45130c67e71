/*
 * Shows one resume's education entries in a single-column RecyclerView, backed by an
 * EducationAdapter loaded from ResumeDatabase.getEducations. The resume id from the res_id_bundle
 * extra is kept in a field and passed to the adapter along with the list. The floating button's
 * listener then appends to that same adapter.
 */
package rabbitfoot.resumemakerfree.Views;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import rabbitfoot.resumemakerfree.R;
import rabbitfoot.resumemakerfree.adapter.EducationAdapter;
import rabbitfoot.resumemakerfree.database.ResumeDatabase;
import rabbitfoot.resumemakerfree.model.Education;
import rabbitfoot.resumemakerfree.util.AppUtils;
import rabbitfoot.resumemakerfree.util.GridSpacingDecoration;

/**
 * Lists the education entries of one resume; the floating button adds an empty Education and
 * scrolls to it.
 */
public class EducationInfo extends AppCompatActivity
{
    RecyclerView recyclerView;
    EducationAdapter adapter;
    ResumeDatabase database;
    /**
     * -1 when the intent lacks res_id_bundle; the value goes unchanged into the query and the
     * adapter.
     */
    int resumeId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_education_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        resumeId = getIntent().getIntExtra("res_id_bundle", -1);
        database = new ResumeDatabase(this);
        recyclerView = findViewById(R.id.ed_recycle);
        adapter = new EducationAdapter(this, database.getEducations(resumeId), resumeId);
        // One span makes the grid a vertical list, and the decoration adds 1 dp of spacing
        // converted to pixels by screen density.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.addItemDecoration(new GridSpacingDecoration(1, AppUtils.dpToPx(this, 1), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                adapter.addItem(new Education());
                // The item count is taken after addItem, so getItemCount() - 1 is the last
                // position, including the new entry.
                recyclerView.getLayoutManager().scrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }
}
