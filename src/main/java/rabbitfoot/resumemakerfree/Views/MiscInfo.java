package rabbitfoot.resumemakerfree.Views;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import rabbitfoot.resumemakerfree.R;
import rabbitfoot.resumemakerfree.database.ResumeDatabase;
import rabbitfoot.resumemakerfree.model.CareerInfo;

/**
 * The career info form of one resume. Its first twelve fields follow CareerInfo.toArray: the
 * objective, five awards, then the six profile links.
 */
public class MiscInfo extends AppCompatActivity
{
    LinearLayout form;
    CareerInfo career;
    ResumeDatabase database;
    int resumeId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_misc_info);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        resumeId = getIntent().getIntExtra("res_id_bundle", -1);
        database = new ResumeDatabase(this);
        form = findViewById(R.id.misc_form);
        career = database.getMisc(resumeId);
        String[] values = career.toArray();
        // Each of the first values.length children of misc_form must be an EditText, or the cast
        // fails. Reordering the form shifts every field.
        for (int i = 0; i < values.length; i++)
            ((EditText) form.getChildAt(i)).setText(values[i]);
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                save();
            }
        });
    }

    /**
     * index is a child position in misc_form: 0 is the objective, 1 to 5 are awards and 6 to 11
     * are the links.
     */
    private String text(int index)
    {
        return ((EditText) form.getChildAt(index)).getText().toString();
    }

    /**
     * After the first insert, career holds a real resume id, so a second save in the same screen
     * updates the row, as MiscInfoTest relies on.
     */
    private void save()
    {
        // A fresh CareerInfo is built from the form every time, so every stored field is
        // overwritten; career is kept only for its resume id.
        CareerInfo c = new CareerInfo();
        c.setObjective(text(0));
        // Joined as splitAwards reads them.
        StringBuilder awards = new StringBuilder();
        // Blank awards are dropped, so "Gold medal", "", "Silver cup" store "Gold medal<<#>>Silver
        // cup". On reload that gives the two awards in fields 1 and 2.
        for (int i = 1; i <= 5; i++)
        {
            String award = text(i).trim();
            if (!award.isEmpty())
                awards.append(awards.length() == 0 ? "" : "<<#>>").append(award);
        }
        c.setAwards(awards.toString());
        c.setLinkedIn(text(6));
        c.setFacebook(text(7));
        c.setTwitter(text(8));
        c.setStackOverflow(text(9));
        c.setHackerRank(text(10));
        c.setHackerEarth(text(11));
        // getMisc leaves the resume id at -10000 while the resume has no misc row; insertMisc
        // returns the resume id, which getMisc would give.
        if (career.getResumeId() == -10000)
            career.setResumeId(database.insertMisc(c, resumeId));
        else
            database.updateMisc(c, resumeId);
    }
}
