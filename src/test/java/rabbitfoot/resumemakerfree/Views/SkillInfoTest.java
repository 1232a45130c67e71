/*
 * Drives the skill screen for a new resume as a user would and checks what reaches the database. A
 * save with no skill name is refused with a toast, and re-saving a row updates it rather than
 * adding another. The stored rows come back title-cased with their type, 0 for technical and 1 for
 * functional. Marking the second row for deletion and saving it leaves only the first among rows
 * with flag 0.
 */
package rabbitfoot.resumemakerfree.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static rabbitfoot.resumemakerfree.Views.Rows.addRow;
import static rabbitfoot.resumemakerfree.Views.Rows.click;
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
import rabbitfoot.resumemakerfree.model.Skill;

@RunWith(RobolectricTestRunner.class)
public class SkillInfoTest
{
    @Test
    public void savesTechnicalAndFunctionalSkills()
    {
        int id = Rows.newResume("Main");
        SkillInfo activity = Rows.start(SkillInfo.class, new Intent().putExtra("res_id_bundle", id));
        ResumeDatabase db = new ResumeDatabase(activity);

        View first = addRow(activity, R.id.sk_recycle);
        type(first, "desc", "Backend work");
        click(first, "save_sk");
        // The nameless save shows this toast and writes no row, which the next assertion confirms.
        assertEquals("Please enter Skill", ShadowToast.getTextOfLatestToast());
        assertTrue(db.getSkills(id).isEmpty());
        type(first, "name", "java");
        type(first, "tools", "maven");
        // Clicking func and then tech leaves this row as type 0, while the second row, which only
        // clicks func, is stored as 1.
        click(first, "func");
        click(first, "tech");
        click(first, "save_sk");
        // Saving the same row a second time overwrites it, so two rows exist later, not three, and
        // the name is the newer one.
        type(first, "name", "java ee");
        click(first, "save_sk");

        View second = addRow(activity, R.id.sk_recycle);
        type(second, "name", "writing");
        type(second, "desc", "Reports");
        click(second, "func");
        click(second, "save_sk");

        List<Skill> skills = db.getSkills(id);
        assertEquals(2, skills.size());
        // Names and tools are stored title-cased, so "java ee" reads back as "Java Ee" and "maven"
        // as "Maven".
        assertEquals("Java Ee", skills.get(0).getName());
        assertEquals("Maven", skills.get(0).getTools());
        assertEquals(0, skills.get(0).getType());
        assertEquals("Writing", skills.get(1).getName());
        assertEquals(1, skills.get(1).getType());

        // delete_sk marks the row and disables its fields, but the change only reaches the
        // database when save_sk is clicked afterwards.
        click(second, "delete_sk");
        assertFalse(Rows.<EditText>view(second, "name").isEnabled());
        click(second, "save_sk");
        // querySkills with flag 0 returns the unmarked rows only, so the marked "Writing" row is
        // filtered out.
        assertEquals(1, db.querySkills(id, 0).size());
        assertEquals("Java Ee", db.querySkills(id, 0).get(0).getName());
    }
}
