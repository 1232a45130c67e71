/*
 * Drives EducationInfo under Robolectric through its row views, using the Rows helpers to add rows
 * and to type, pick and click by view id name, and checks what reaches ResumeDatabase. One test
 * walks rows through a rejected save, a valid save, an edit, a second row with a bad year range,
 * and a delete. It asserts the stored entries at each stage.
 */
package rabbitfoot.resumemakerfree.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static rabbitfoot.resumemakerfree.Views.Rows.addRow;
import static rabbitfoot.resumemakerfree.Views.Rows.click;
import static rabbitfoot.resumemakerfree.Views.Rows.pick;
import static rabbitfoot.resumemakerfree.Views.Rows.type;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import rabbitfoot.resumemakerfree.R;
import rabbitfoot.resumemakerfree.database.ResumeDatabase;
import rabbitfoot.resumemakerfree.model.Education;

@RunWith(RobolectricTestRunner.class)
public class EducationInfoTest
{
    @Test
    public void addsSavesUpdatesAndMarksEducations()
    {
        int id = Rows.newResume("Main");
        EducationInfo activity = Rows.start(EducationInfo.class, new Intent().putExtra("res_id_bundle", id));
        ResumeDatabase db = new ResumeDatabase(activity);

        View first = addRow(activity, R.id.ed_recycle);
        click(first, "save_ed");
        assertEquals("Please enter Degree", ShadowToast.getTextOfLatestToast());
        // A save that fails validation must store nothing.
        assertTrue(db.getEducations(id).isEmpty());
        fill(first, "Bsc", 2010, 2013);
        // pcnt is clicked only on this row, and the stored grade types later differ: 1 for this
        // entry, 0 for the second.
        click(first, "pcnt");
        click(first, "save_ed");
        type(first, "name", "Bsc Hons");
        // Saving again after the rename must update the same entry, since the count checked below
        // is still 1.
        click(first, "save_ed");

        View second = addRow(activity, R.id.ed_recycle);
        // From 2015 to 2014 fails the year check and leaves one stored entry; picking 2016 as the
        // To Year then lets the save go through.
        fill(second, "Msc", 2015, 2014);
        click(second, "save_ed");
        assertEquals("From Year cannot be greater than To Year", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getEducations(id).size());
        pick(second, "toyyyy", 2016);
        click(second, "save_ed");

        // The Msc entry, saved second, is expected at index 0 and the Bsc Hons entry at index 1.
        List<Education> stored = db.getEducations(id);
        assertEquals(2, stored.size());
        assertEquals("Msc", stored.get(0).getDegreeName());
        assertEquals(0, stored.get(0).getGradeType());
        assertEquals(2016, stored.get(0).getToYear());
        assertEquals("Bsc Hons", stored.get(1).getDegreeName());
        assertEquals(1, stored.get(1).getGradeType());
        assertEquals("Maths", stored.get(1).getSpecialisation());
        assertEquals(8.5, stored.get(1).getMark(), 0);
        // 9 is the frommm value that fill always picks.
        assertEquals(9, stored.get(1).getFromMonth());

        click(second, "delete_ed");
        // After delete_ed the row's fields are disabled, and the save that follows leaves
        // queryEducations(id, 0) holding only the Bsc Hons entry.
        assertFalse(Rows.<EditText>view(second, "name").isEnabled());
        click(second, "save_ed");
        assertEquals(1, db.queryEducations(id, 0).size());
        assertEquals("Bsc Hons", db.queryEducations(id, 0).get(0).getDegreeName());
    }

    /**
     * Fixes every field a save reads, varying only the degree and the two years; the months are
     * always 9 and 6.
     */
    private static void fill(View row, String degree, int fromYear, int toYear)
    {
        type(row, "name", degree);
        type(row, "schluniname", "City University");
        type(row, "spec", "Maths");
        type(row, "place", "Town");
        type(row, "mark", "8.5");
        pick(row, "fromyyyy", fromYear);
        pick(row, "frommm", 9);
        pick(row, "toyyyy", toYear);
        pick(row, "tomm", 6);
    }
}
