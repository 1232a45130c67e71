/*
 * Shows one resume's projects in a single-column list and lets the user append blank ones.
 * onCreate reads the resume id and job id extras. It uses the project-type extra to choose which
 * database query fills the ProjectAdapter, then hands that adapter to the RecyclerView. The
 * floating button's listener later grows that same adapter and scrolls the list, so the adapter is
 * the one state the listener and onCreate share.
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
import rabbitfoot.resumemakerfree.adapter.ProjectAdapter;
import rabbitfoot.resumemakerfree.database.ResumeDatabase;
import rabbitfoot.resumemakerfree.model.ExtraKeys;
import rabbitfoot.resumemakerfree.model.Project;
import rabbitfoot.resumemakerfree.util.AppUtils;
import rabbitfoot.resumemakerfree.util.GridSpacingDecoration;

/**
 * Lists projects: those of the job in the jobIdKey extra when the project type is
 * workProjectType, else the resume's academic projects. The floating button adds an empty Project.
 */
public class AddWeProject extends AppCompatActivity
{
    RecyclerView recyclerView;
    ProjectAdapter adapter;
    ResumeDatabase database;
    /**
     * Stays -1 when the launching intent carries no res_id_bundle extra, and is passed on
     * unchanged to the database and the adapter.
     */
    int resumeId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_we_project);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        resumeId = getIntent().getIntExtra("res_id_bundle", -1);
        // Read on both paths but used only by the work-project branch; -1 when the extra is
        // absent.
        int jobId = getIntent().getIntExtra(ExtraKeys.jobIdKey, -1);
        database = new ResumeDatabase(this);
        recyclerView = findViewById(R.id.proj_recycle);
        // A missing project type defaults to academicProjectType, so only an explicit
        // workProjectType selects the job-scoped query and the four-argument adapter constructor.
        if (getIntent().getIntExtra(ExtraKeys.projTypeKey, ExtraKeys.academicProjectType) == ExtraKeys.workProjectType)
            adapter = new ProjectAdapter(this, database.getProjects(resumeId, jobId), resumeId, jobId);
        else
            adapter = new ProjectAdapter(this, database.getAcademicProjects(resumeId), resumeId);
        // A one-span grid lays rows out as a plain vertical list; the decoration spaces them by 1
        // dp rounded to pixels, e.g. 1 dp at density 2.0 gives 2 px.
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
                adapter.addProject(new Project());
                // getItemCount() is read after the add, so it already counts the new Project and
                // the scroll targets the last position.
                recyclerView.getLayoutManager().scrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }
}
