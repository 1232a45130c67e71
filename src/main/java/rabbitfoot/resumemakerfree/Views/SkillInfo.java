/*
 * Shows one resume's skills in a single-column RecyclerView, backed by a SkillAdapter loaded from
 * ResumeDatabase.getSkills. The resume id from the res_id_bundle extra is kept in a field and
 * passed to the adapter with the list. The floating button's listener appends to that same adapter
 * and scrolls to the end.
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
import rabbitfoot.resumemakerfree.adapter.SkillAdapter;
import rabbitfoot.resumemakerfree.database.ResumeDatabase;
import rabbitfoot.resumemakerfree.model.Skill;
import rabbitfoot.resumemakerfree.util.AppUtils;
import rabbitfoot.resumemakerfree.util.GridSpacingDecoration;

/**
 * Lists the skills of one resume; the floating button adds an empty Skill and scrolls to it.
 */
public class SkillInfo extends AppCompatActivity
{
    RecyclerView recyclerView;
    SkillAdapter adapter;
    ResumeDatabase database;
    /**
     * -1 when the intent has no res_id_bundle extra; it is passed unchanged to getSkills and the
     * adapter.
     */
    int resumeId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skill_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        resumeId = getIntent().getIntExtra("res_id_bundle", -1);
        database = new ResumeDatabase(this);
        recyclerView = findViewById(R.id.sk_recycle);
        adapter = new SkillAdapter(this, database.getSkills(resumeId), resumeId);
        // A single span turns the grid into a vertical list, and the decoration spaces rows by 1
        // dp rounded to pixels for the display density.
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
                adapter.addSkill(new Skill());
                // Read after addSkill, so getItemCount() - 1 points at the last position, which
                // now counts the new Skill.
                recyclerView.getLayoutManager().scrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }
}
