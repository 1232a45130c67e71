/*
 * Saves a name and an email through ProfileInfo, then checks the stored PersonalInfo, the filled
 * sample.html and a reopened form. The stored user name comes back title-cased. The resume name
 * stays "Main", so saving the profile keeps the name set when the resume was created.
 */
package rabbitfoot.resumemakerfree.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rabbitfoot.resumemakerfree.database.ResumeDatabase;
import rabbitfoot.resumemakerfree.html.ResumeHtmlFiller;
import rabbitfoot.resumemakerfree.model.PersonalInfo;
import rabbitfoot.resumemakerfree.model.Resume;

@RunWith(RobolectricTestRunner.class)
public class ProfileInfoTest
{
    @Test
    public void savedNameAndContactsAppearInTheFilledTemplate()
    {
        int id = Rows.newResume("Main");
        ProfileInfo activity = Rows.openSection(ProfileInfo.class, 0);
        // Lookups start at the decor view so any field in the activity's layout can be found by
        // its id name.
        View form = activity.getWindow().getDecorView();
        Rows.type(form, "u_name", "ada lovelace");
        Rows.type(form, "email", "ada@example.org");
        Rows.click(form, "save");

        ResumeDatabase db = new ResumeDatabase(activity);
        PersonalInfo person = db.getPerson(id);
        assertEquals("Ada Lovelace", person.getUserName());
        assertEquals("ada@example.org", person.getEmail());
        assertEquals("Main", person.getResumeName());
        String html = new ResumeHtmlFiller(activity, new Resume(id, db)).fillTemplate("sample.html");
        assertTrue(html.contains("<h1>Ada Lovelace</h1>") && html.contains("ada@example.org"));

        form = Rows.openSection(ProfileInfo.class, 0).getWindow().getDecorView();
        // The reopened form shows the title-cased value, so the case change is in the stored data,
        // not only in the template.
        assertEquals("Ada Lovelace", Rows.<EditText>view(form, "u_name").getText().toString());
    }
}
