/*
 * Walks ProfileList through creating, rejecting, opening and deleting resumes under Robolectric,
 * checking the database and the RecyclerView after each step. The create helper drives the real
 * floating button and name dialog. Row gestures are sent as raw MotionEvents so that they pass
 * through the list's touch listener.
 */
package rabbitfoot.resumemakerfree.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import rabbitfoot.resumemakerfree.R;
import rabbitfoot.resumemakerfree.database.ResumeDatabase;

@RunWith(RobolectricTestRunner.class)
public class ProfileListTest
{
    @Test
    public void createsOpensAndDeletesResumes()
    {
        ProfileList activity = Robolectric.buildActivity(ProfileList.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        RecyclerView list = activity.findViewById(R.id.profile_recycle);
        ResumeDatabase database = new ResumeDatabase(activity);

        create(activity, "First");
        create(activity, "Second");
        assertEquals(Arrays.asList("First", "Second"), database.getResumeNames());
        // getChildAt indexes laid-out rows, so these checks rely on both rows being on screen.
        assertEquals(2, list.getChildCount());
        assertEquals("Second", ((TextView) list.getChildAt(1)).getText().toString());

        // A name of only spaces is trimmed to empty and rejected, and a repeated name is rejected
        // too; neither changes the stored count or the shown count.
        create(activity, "  ");
        assertEquals("Please enter Resume name", ShadowToast.getTextOfLatestToast());
        create(activity, "First");
        assertEquals("Resume name already exists", ShadowToast.getTextOfLatestToast());
        assertEquals(2, database.getResumeNames().size());
        assertEquals(2, list.getAdapter().getItemCount());

        int shown = ShadowDialog.getShownDialogs().size();
        // A double tap is expected to show one more dialog, which is then dismissed so the next
        // getLatestAlertDialog call finds the section dialog.
        doubleTap(list, list.getChildAt(1));
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        Rows.touch(list, list.getChildAt(1), false);
        // Item 3 maps to SkillInfo through ProfileList's parallel sections and screens arrays.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SkillInfo.class.getName(), started.getComponent().getClassName());
        assertEquals(database.findResumeId("Second"), started.getIntExtra("res_id_bundle", -1));

        // A long press on row 0 must remove "First" from both the database and the adapter.
        Rows.touch(list, list.getChildAt(0), true);
        assertEquals(Arrays.asList("Second"), database.getResumeNames());
        assertEquals(1, list.getAdapter().getItemCount());
        assertFalse(database.hasResume("First"));
        assertTrue(database.hasResume("Second"));
    }

    /** Two taps 50 ms apart, which the gesture detector takes as a double tap. */
    private static void doubleTap(RecyclerView list, View row)
    {
        long start = SystemClock.uptimeMillis();
        // Integer division pairs each up with its down: i = 0 to 3 give down times start, start,
        // start + 100, start + 100 and event times start, +50, +100, +150, each touching 5 px
        // inside the row's corner.
        for (int i = 0; i < 4; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(start + i / 2 * 100, start + i * 50,
                    i % 2 == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, row.getLeft() + 5, row.getTop() + 5, 0));
        // Runs the main looper so the gesture callbacks posted by the touches fire before the
        // dialog count is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void create(ProfileList activity, String name)
    {
        activity.findViewById(R.id.fab).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is the EditText that askResumeName supplied.
        EditText nameText = (EditText) shadowOf(dialog).getView();
        nameText.setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the work posted by the button click happens before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
