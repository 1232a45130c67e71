package rabbitfoot.resumemakerfree.Views;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.ListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import rabbitfoot.resumemakerfree.R;
import rabbitfoot.resumemakerfree.database.ResumeDatabase;
import rabbitfoot.resumemakerfree.model.PersonalInfo;

/**
 * Drives the list screens as a user would: starts them, adds rows, types and picks values.
 */
class Rows
{
    /**
     * Stores a resume under the name and returns the id found by that name, since the screens take
     * the id in their intent.
     */
    static int newResume(String name)
    {
        PersonalInfo person = new PersonalInfo();
        person.setResumeName(name);
        ResumeDatabase db = new ResumeDatabase(RuntimeEnvironment.getApplication());
        db.insertPerson(person);
        return db.findResumeId(name);
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent)
    {
        // The intent's target is set to the screen, so a fresh intent and one taken from another
        // screen both work. setup() runs the screen through create, start and resume before
        // returning it.
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    /**
     * Starts the app at the resume list, taps its first resume and starts the screen that the
     * section chosen at that index opens, which must be the given screen.
     */
    static <T extends Activity> T openSection(Class<T> screen, int section)
    {
        ProfileList list = start(ProfileList.class, new Intent(Intent.ACTION_MAIN));
        RecyclerView resumes = list.findViewById(R.id.profile_recycle);
        // Child 0 is the first laid-out row, so the resume list must already hold a resume.
        touch(resumes, resumes.getChildAt(0), false);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(section);
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return start(screen, started);
    }

    /**
     * Taps the floating button and returns the row it added, scrolled into view.
     */
    static View addRow(Activity activity, int recyclerId)
    {
        activity.findViewById(R.id.fab).performClick();
        RecyclerView list = activity.findViewById(recyclerId);
        // The new row is assumed to be appended, so it is found at the last adapter position.
        return row(list, list.getAdapter().getItemCount() - 1);
    }

    static View row(RecyclerView list, int position)
    {
        // Runs the posted work first, so the adapter change from the click is laid out below.
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric gives the list no size. Without an exact measure and layout, no holders are
        // bound. A position that does not fit in 480 by 800 has no holder and throws here.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static <V extends View> V view(View row, String idName)
    {
        // The id is looked up by name at run time. An unknown name gives 0 and so a null view.
        return row.findViewById(row.getResources().getIdentifier(idName, "id", row.getContext().getPackageName()));
    }

    static void type(View row, String idName, String text)
    {
        Rows.<EditText>view(row, idName).setText(text);
    }

    /**
     * Taps a date field and chooses the value from the picker dialog it opens.
     */
    static void pick(View row, String idName, int value)
    {
        view(row, idName).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ListAdapter items = dialog.getListView().getAdapter();
        // Items are compared as strings. A value not in the picker clicks nothing and leaves the
        // field as it was.
        for (int i = 0; i < items.getCount(); i++)
            if (items.getItem(i).equals(String.valueOf(value)))
                shadowOf(dialog).clickOnItem(i);
    }

    static void click(View row, String idName)
    {
        view(row, idName).performClick();
    }

    /**
     * A tap on the list's child view, or with longPress a press held past the long-press timeout,
     * as touch events that the list's RecyclerTouchListener turns into gestures.
     */
    static void touch(RecyclerView list, View child, boolean longPress)
    {
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        if (longPress)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // Reusing the down time keeps both events in one gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        // Delivers the tap or long press that the gesture handling posts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
