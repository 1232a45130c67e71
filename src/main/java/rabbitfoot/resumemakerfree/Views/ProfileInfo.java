package rabbitfoot.resumemakerfree.Views;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import rabbitfoot.resumemakerfree.R;
import rabbitfoot.resumemakerfree.database.ResumeDatabase;
import rabbitfoot.resumemakerfree.model.PersonalInfo;

/**
 * The personal info form of one resume: one field per ProfileField, its view id the constant's
 * name. Save stores them all in the resume's row.
 */
public class ProfileInfo extends AppCompatActivity
{
    /**
     * Indexed by ProfileField ordinal, so the array size and the enum order must stay in step.
     */
    EditText[] fields = new EditText[ProfileField.values().length];
    PersonalInfo person;
    ResumeDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        database = new ResumeDatabase(this);
        // getPerson puts the resume_id in age, which updatePerson uses as the row key.
        person = database.getPerson(getIntent().getIntExtra("res_id_bundle", -1));
        for (ProfileField f : ProfileField.values())
        {
            // The view is found by the constant's name. Renaming a constant or its view id alone
            // breaks the lookup.
            fields[f.ordinal()] = findViewById(getResources().getIdentifier(f.toString(), "id", getPackageName()));
            fields[f.ordinal()].setText(person.getField(f));
        }
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Every field is read back before the update, so the stored row matches the whole
                // form.
                for (ProfileField f : ProfileField.values())
                    person.setField(f, fields[f.ordinal()].getText().toString());
                database.updatePerson(person);
            }
        });
    }
}
