/*
 * Lists the work experiences stored for the resume id passed in the "res_id_bundle" extra, as a
 * single-column list backed by WorkAdapter. The floating button adds a new empty Job through the
 * adapter and scrolls to the last row. The adapter gets the same resume id, so rows it handles
 * belong to that resume.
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
import rabbitfoot.resumemakerfree.adapter.WorkAdapter;
import rabbitfoot.resumemakerfree.database.ResumeDatabase;
import rabbitfoot.resumemakerfree.model.Job;
import rabbitfoot.resumemakerfree.util.AppUtils;
import rabbitfoot.resumemakerfree.util.GridSpacingDecoration;

public class WorkExp extends AppCompatActivity
{
    RecyclerView recyclerView;
    WorkAdapter adapter;
    ResumeDatabase database;
    /**
     * Stays -1 until onCreate reads the intent extra, and remains -1 if the extra is absent.
     */
    int resumeId = -1;

    /**
     * Must run after setContentView, because it looks up we_recycle, and after resumeId is read,
     * because it loads getWorkExperiences(resumeId).
     */
    private void setupList()
    {
        database = new ResumeDatabase(this);
        recyclerView = findViewById(R.id.we_recycle);
        adapter = new WorkAdapter(this, database.getWorkExperiences(resumeId), resumeId);
        final GridLayoutManager mLayoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new GridSpacingDecoration(1, AppUtils.dpToPx(this, 1), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_exp);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        resumeId = getIntent().getIntExtra("res_id_bundle", -1);
        setupList();
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                adapter.addWork(new Job());
                // Scrolls to the last row at index getItemCount() - 1; with 4 rows it jumps to
                // index 3.
                recyclerView.getLayoutManager().scrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }
}
