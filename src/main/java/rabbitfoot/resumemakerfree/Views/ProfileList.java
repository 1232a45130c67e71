/*
 * Hosts the resume list. ResumeDatabase.getResumeNames feeds a StringListAdapter once in onCreate,
 * and after that every create or delete is applied to both the database and the adapter so the two
 * stay in step. Row touches arrive through the RecyclerTouchListener as positions, and the name
 * read from the adapter at that position keys each database call. Creating runs from the floating
 * button through askResumeName's dialog into createResume. Opening runs through chooseSection's
 * dialog, which turns the name into an id and starts the chosen screen.
 */
package rabbitfoot.resumemakerfree.Views;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import rabbitfoot.resumemakerfree.R;
import rabbitfoot.resumemakerfree.adapter.StringListAdapter;
import rabbitfoot.resumemakerfree.database.ResumeDatabase;
import rabbitfoot.resumemakerfree.model.ExtraKeys;
import rabbitfoot.resumemakerfree.model.InputValidator;
import rabbitfoot.resumemakerfree.model.PersonalInfo;
import rabbitfoot.resumemakerfree.util.AppUtils;
import rabbitfoot.resumemakerfree.util.GridSpacingDecoration;
import rabbitfoot.resumemakerfree.util.ItemGestureListener;
import rabbitfoot.resumemakerfree.util.RecyclerTouchListener;

/**
 * The start screen: lists the stored resumes. The floating button creates one, a tap opens one of
 * its sections and a long press deletes it.
 */
public class ProfileList extends AppCompatActivity
{
    /**
     * Parallel arrays: the section chosen in the dialog starts the screen at the same index.
     */
    static final String[] sections = {"Personal Info", "Education", "Work Experience", "Skills", "Academic Projects", "Career Info", "Templates"};
    /**
     * Seven entries, matching the seven sections; a new section needs its screen added at the same
     * index.
     */
    static final Class<?>[] screens = {ProfileInfo.class, EducationInfo.class, WorkExp.class, SkillInfo.class, AddWeProject.class, MiscInfo.class, TemplateChooser.class};
    RecyclerView recyclerView;
    StringListAdapter adapter;
    ResumeDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        database = new ResumeDatabase(this);
        recyclerView = findViewById(R.id.profile_recycle);
        adapter = new StringListAdapter(this, database.getResumeNames());
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.addItemDecoration(new GridSpacingDecoration(1, AppUtils.dpToPx(this, 1), true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, recyclerView, new ItemGestureListener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // Passes the name rather than the position, because chooseSection looks the resume
                // id up by name when an item is picked.
                chooseSection(adapter.getItem(position));
            }

            @Override
            public void onItemLongPress(View view, int position)
            {
                // The database delete must come first: it uses the name still at this position,
                // whereas after removeItem another name could occupy the slot.
                database.deleteResume(adapter.getItem(position));
                adapter.removeItem(position);
            }

            // Left empty, so a double tap adds no action of its own in this listener.
            @Override
            public void onItemDoubleTap(View view, int position)
            {

            }
        }));
        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                askResumeName();
            }
        });
    }

    private void askResumeName()
    {
        // Created before the dialog and captured as final, so the Create handler can read whatever
        // the user typed.
        final EditText nameText = new EditText(this);
        new AlertDialog.Builder(this)
                .setTitle("Resume name")
                .setView(nameText)
                .setPositiveButton("Create", new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        // Trimmed, so a name of only spaces reaches createResume as empty and is
                        // rejected there.
                        createResume(nameText.getText().toString().trim());
                    }
                })
                .setNegativeButton("Cancel", null)
                .show();
    }

    /**
     * The resume's name travels in the marital status field, which the database stores as
     * resume_name.
     */
    private void createResume(String name)
    {
        // Checks an empty name before a duplicate; the test shows that type 0 makes the toast
        // "Please enter Resume name", while type 1 shows the text as given.
        if (name.isEmpty())
        {
            InputValidator.showError(this, "Resume name", 0);
            return;
        }
        if (database.hasResume(name))
        {
            InputValidator.showError(this, "Resume name already exists", 1);
            return;
        }
        PersonalInfo person = new PersonalInfo();
        person.setResumeName(name);
        // The adapter is updated by hand because the list is loaded from the database only once,
        // in onCreate.
        database.insertPerson(person);
        adapter.addItem(name);
    }

    private void chooseSection(final String name)
    {
        new AlertDialog.Builder(this)
                .setTitle(name)
                .setItems(sections, new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Intent intent = new Intent(ProfileList.this, screens[which]);
                        // The id is looked up when the section is picked, so it matches the row
                        // stored under that name at that moment.
                        intent.putExtra("res_id_bundle", database.findResumeId(name));
                        // Only AddWeProject reads the type: any type but workProjectType means
                        // academic projects.
                        intent.putExtra(ExtraKeys.projTypeKey, ExtraKeys.academicProjectType);
                        // Every section gets the same extras; screens that do not read them ignore
                        // them.
                        startActivity(intent);
                    }
                })
                .show();
    }
}
