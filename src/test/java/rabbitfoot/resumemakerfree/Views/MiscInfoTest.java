/*
 * Checks MiscInfo end to end. Fields are set by child index in misc_form and saved twice, so the
 * first save inserts and the second updates. The result is read back both through
 * ResumeDatabase.getMisc and through ResumeHtmlFiller filling sample.html. Reopening the screen
 * then checks that the stored awards load back into the form.
 */
package rabbitfoot.resumemakerfree.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rabbitfoot.resumemakerfree.R;
import rabbitfoot.resumemakerfree.database.ResumeDatabase;
import rabbitfoot.resumemakerfree.html.ResumeHtmlFiller;
import rabbitfoot.resumemakerfree.model.CareerInfo;
import rabbitfoot.resumemakerfree.model.Resume;

@RunWith(RobolectricTestRunner.class)
public class MiscInfoTest
{
    @Test
    public void firstSaveInsertsLaterSavesUpdateAndTheTemplateShowsThem()
    {
        int id = Rows.newResume("Main");
        MiscInfo activity = Rows.openSection(MiscInfo.class, 5);
        LinearLayout form = activity.findViewById(R.id.misc_form);
        field(form, 0).setText("Build engines");
        field(form, 1).setText("Gold medal");
        // Award fields 1 and 3 are filled and field 2 is left empty; the empty field is skipped on
        // save, so the stored awards join just two values.
        field(form, 3).setText("Silver cup");
        field(form, 6).setText("https://example.org/ada");
        activity.findViewById(R.id.save).performClick();
        field(form, 0).setText("Write programs");
        activity.findViewById(R.id.save).performClick();

        ResumeDatabase db = new ResumeDatabase(activity);
        CareerInfo stored = db.getMisc(id);
        assertEquals("Write programs", stored.getObjective());
        assertEquals("Gold medal<<#>>Silver cup", stored.getAwards());
        String html = new ResumeHtmlFiller(activity, new Resume(id, db)).fillTemplate("sample.html");
        for (String value : new String[]{"Write programs", "Gold medal", "Silver cup", "https://example.org/ada", "LinkedIn"})
            assertTrue(value, html.contains(value));
        // The first objective must be replaced by the second save, not kept alongside it.
        assertFalse(html.contains("Build engines"));

        form = Rows.openSection(MiscInfo.class, 5).findViewById(R.id.misc_form);
        // Reopened, the second award appears in field 2 rather than 3, because the stored awards
        // no longer hold the gap.
        assertEquals("Silver cup", field(form, 2).getText().toString());
    }

    private static EditText field(LinearLayout form, int index)
    {
        return (EditText) form.getChildAt(index);
    }
}
