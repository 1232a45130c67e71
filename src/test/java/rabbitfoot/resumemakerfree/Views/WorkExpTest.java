/*
 * Drives the work experience screen and the project screen that it opens. The first test saves two
 * jobs, with dates picked from dialogs, and checks the missing-company and year-order toasts. It
 * then opens the project screen from the first job, checks that the intent carries that job's key,
 * and saves projects under it. The second test opens the project screen from section 4 of the
 * resume list and checks that its projects are stored as academic projects, not under any job.
 */
package rabbitfoot.resumemakerfree.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static rabbitfoot.resumemakerfree.Views.Rows.addRow;
import static rabbitfoot.resumemakerfree.Views.Rows.click;
import static rabbitfoot.resumemakerfree.Views.Rows.pick;
import static rabbitfoot.resumemakerfree.Views.Rows.type;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import rabbitfoot.resumemakerfree.R;
import rabbitfoot.resumemakerfree.database.ResumeDatabase;
import rabbitfoot.resumemakerfree.model.ExtraKeys;
import rabbitfoot.resumemakerfree.model.Job;

@RunWith(RobolectricTestRunner.class)
public class WorkExpTest
{
    @Test
    public void savesJobsAndTheProjectsAddedUnderThem()
    {
        int id = Rows.newResume("Main");
        WorkExp activity = Rows.start(WorkExp.class, new Intent().putExtra("res_id_bundle", id));
        ResumeDatabase db = new ResumeDatabase(activity);

        View first = addRow(activity, R.id.we_recycle);
        click(first, "save_we");
        // An empty row is refused for its missing company before any other check.
        assertEquals("Please enter Company Name", ShadowToast.getTextOfLatestToast());
        fill(first, "Analyst", "Engine Works", 2016, 2018);
        click(first, "save_we");
        // Re-saving the same row updates the stored job, whose title reads back later as "Senior
        // Analyst".
        type(first, "jobtitle", "Senior Analyst");
        click(first, "save_we");

        View second = addRow(activity, R.id.we_recycle);
        // A from year of 2019 with a to year of 2017 is refused, so only the first job is stored
        // until 2021 is picked.
        fill(second, "Lead", "Loom Company", 2019, 2017);
        click(second, "save_we");
        assertEquals("From Year cannot be greater than To Year", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getWorkExperiences(id).size());
        pick(second, "toyyyy", 2021);
        click(second, "save_we");

        List<Job> jobs = db.getWorkExperiences(id);
        assertEquals(2, jobs.size());
        // The job entered second, which also starts later, comes back first, so the first job sits
        // at index 1.
        assertEquals("Loom Company", jobs.get(0).getCompany());
        assertEquals("Senior Analyst", jobs.get(1).getJobTitle());
        assertEquals(2016, jobs.get(1).getFromYear());
        assertEquals(5, jobs.get(1).getToMonth());

        click(first, "add_proj_button");
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddWeProject.class.getName(), opened.getComponent().getClassName());
        // The job's index is passed under ExtraKeys.jobIdKey, and it is the key that getProjects
        // filters on.
        int jobKey = jobs.get(1).getIndex();
        assertEquals(jobKey, opened.getIntExtra(ExtraKeys.jobIdKey, -1));
        AddWeProject projects = Rows.start(AddWeProject.class, opened);
        View project = addRow(projects, R.id.proj_recycle);
        type(project, "projdesc", "Tables");
        click(project, "save_proj");
        assertEquals("Please enter Project Title", ShadowToast.getTextOfLatestToast());
        type(project, "projname", "Difference engine");
        click(project, "save_proj");
        project = addRow(projects, R.id.proj_recycle);
        type(project, "projname", "Analytical engine");
        type(project, "projdesc", "Loops");
        click(project, "save_proj");
        assertEquals(2, db.getProjects(id, jobKey).size());
        // The project title is stored title-cased, so "Analytical engine" reads back as
        // "Analytical Engine".
        assertEquals("Analytical Engine", db.getProjects(id, jobKey).get(1).getProjName());
        // Projects saved under a job must not show up among the resume's academic projects.
        assertTrue(db.getAcademicProjects(id).isEmpty());
    }

    @Test
    public void academicProjectsFromTheResumeListStayOffTheJobs()
    {
        int id = Rows.newResume("Main");
        // Section 4 of the dialog shown for the first resume opens the project screen from the
        // resume list rather than from a job.
        AddWeProject activity = Rows.openSection(AddWeProject.class, 4);

        View project = addRow(activity, R.id.proj_recycle);
        type(project, "projname", "Thesis");
        type(project, "projdesc", "Numbers");
        click(project, "save_proj");
        ResumeDatabase db = new ResumeDatabase(activity);
        assertEquals("Thesis", db.getAcademicProjects(id).get(0).getProjName());
        // The academic project is found neither under job key 0 nor under job key -1.
        assertTrue(db.getProjects(id, 0).isEmpty() && db.getProjects(id, -1).isEmpty());
    }

    /**
     * Types the text fields and picks the given years from their dialogs, with months always 3 and
     * 5, so the saved job's from month is 3 and its to month is 5.
     */
    private static void fill(View row, String title, String company, int fromYear, int toYear)
    {
        type(row, "jobtitle", title);
        type(row, "company", company);
        type(row, "jobdesc", "Worked");
        pick(row, "fromyyyy", fromYear);
        pick(row, "frommm", 3);
        pick(row, "toyyyy", toYear);
        pick(row, "tomm", 5);
    }
}
