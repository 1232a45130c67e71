/*
 * Builds a resume in the database and checks the HTML produced from it, both through the template
 * chooser screen and through ResumeHtmlFiller directly. The first test taps templates in the
 * chooser's grid, reads back the page given to the WebView through print, and checks that stored
 * values appear and no placeholders remain. It also checks that the banner view follows pause and
 * resume. The second test checks that rows marked for deletion and empty sections are left out.
 * The third checks how Education.fillTemplate handles a blank specialisation. The static builders
 * fill in the model objects these tests store.
 */
package rabbitfoot.resumemakerfree.Views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import rabbitfoot.resumemakerfree.R;
import rabbitfoot.resumemakerfree.Views.EducationField;
import rabbitfoot.resumemakerfree.Views.ProjectField;
import rabbitfoot.resumemakerfree.Views.WorkField;
import rabbitfoot.resumemakerfree.database.ResumeDatabase;
import rabbitfoot.resumemakerfree.html.ResumeHtmlFiller;
import rabbitfoot.resumemakerfree.model.CareerInfo;
import rabbitfoot.resumemakerfree.model.Education;
import rabbitfoot.resumemakerfree.model.Job;
import rabbitfoot.resumemakerfree.model.PersonalInfo;
import rabbitfoot.resumemakerfree.model.Project;
import rabbitfoot.resumemakerfree.model.Resume;
import rabbitfoot.resumemakerfree.model.Skill;

@RunWith(RobolectricTestRunner.class)
public class TemplateChooserTest
{
    @Test
    public void fillsTheTappedTemplateAndLoadsItForPrinting() throws Exception
    {
        ResumeDatabase db = new ResumeDatabase(RuntimeEnvironment.getApplication());
        PersonalInfo person = new PersonalInfo();
        person.setResumeName("Main");
        person.setUserName("Ada Lovelace");
        person.setEmail("ada@example.org");
        person.setMobilePrimary("555-0100");
        db.insertPerson(person);
        int id = db.findResumeId("Main");
        CareerInfo career = new CareerInfo();
        career.setObjective("Build engines");
        // The awards are joined by the "<<#>>" separator, and the page is expected to show each
        // award on its own.
        career.setAwards("Gold medal<<#>>Silver cup");
        career.setLinkedIn("https://example.org/ada");
        career.setStackOverflow("https://example.org/stack");
        db.insertMisc(career, id);
        db.insertEducation(education("Bsc", "Maths", "London University", 2010, 2013), id);
        db.insertEducation(education("Msc", "", "Paris College", 2014, 2015), id);
        // insertWorkExperience returns the job's key, and insertProject takes that key to attach
        // both projects to the first job.
        int engineJob = db.insertWorkExperience(job("Analyst", "Engine Works", 2016, 2018), id);
        db.insertWorkExperience(job("Lead", "Loom Company", 2019, 2021), id);
        db.insertProject(project("Difference engine", "Tables"), id, engineJob);
        db.insertProject(project("Analytical engine", "Loops"), id, engineJob);
        db.insertSkill(skill("Java", "Backend", "Maven", 0), id);
        db.insertSkill(skill("Writing", "Notes", "", 1), id);
        db.insertAcademicProject(project("Thesis", "Bernoulli numbers"), id);

        ActivityController<TemplateChooser> controller = Robolectric.buildActivity(TemplateChooser.class,
                new Intent().putExtra("res_id_bundle", id)).setup();
        TemplateChooser activity = controller.get();
        ViewGroup banner = activity.findViewById(R.id.adView2);
        // The banner holds one child while the screen is resumed and none while it is paused.
        assertEquals(1, banner.getChildCount());
        controller.pause();
        assertEquals(0, banner.getChildCount());
        controller.resume();
        assertEquals(1, banner.getChildCount());

        String html = print(activity, 0);
        // "Difference Engine" is stored as "Difference engine", so the page is expected to
        // title-case it. "Mar 2016" is built from the month 3 and year 2016 that job sets.
        for (String value : Arrays.asList("Ada Lovelace", "ada@example.org", "555-0100", "Build engines", "Gold medal",
                "Silver cup", "https://example.org/ada", "https://example.org/stack", "Bsc", "Maths", "London University",
                "Msc", "Paris College", "Analyst", "Engine Works", "Lead", "Loom Company", "Difference Engine",
                "Analytical Engine", "Java", "Maven", "Writing", "Thesis", "Bernoulli numbers", "Mar 2016", "Present"))
            assertTrue(value, html.contains(value));
        // Splitting with limit -1 keeps trailing empty pieces, so the number of pieces minus one
        // is the number of matches. For example, "a Present b" splits into 2 pieces, which gives
        // 1. Both projects sit under one job, so only one "Projects:" heading is expected.
        assertEquals(1, html.split("Present", -1).length - 1);
        assertEquals(1, html.split("Projects:", -1).length - 1);
        // The Msc's empty specialisation must not leave an " in" fragment before its school. No
        // "$" placeholders or "<$" tags may survive filling.
        assertFalse(html.contains(" in Paris") || html.contains("$") || html.contains("<$") || html.contains("</$"));
        // No Facebook link was stored, so its line is expected to be absent.
        assertFalse(html.contains("Facebook"));

        // The template at position 2 is expected to show work experience but not academic
        // projects.
        html = print(activity, 2);
        assertTrue(html.contains("Engine Works"));
        assertFalse(html.contains("Thesis") || html.contains("$"));
    }

    @Test
    public void leavesOutEmptySectionsAndRowsMarkedForDeletion()
    {
        ResumeDatabase db = new ResumeDatabase(RuntimeEnvironment.getApplication());
        int id = Rows.newResume("Sparse");
        CareerInfo career = new CareerInfo();
        // A LinkedIn value of a single space is expected to count as empty, so neither the
        // "Online" section nor the "LinkedIn" label appears.
        career.setLinkedIn(" ");
        db.insertMisc(career, id);
        db.insertEducation(education("Bsc", "Maths", "Kept School", 2010, 2013), id);
        Education gone = education("Phd", "Logic", "Gone School", 2014, 2018);
        // Education, jobs and skills are marked for deletion with setSelected, and projects with
        // setDeleted. The filler is expected to omit every marked row.
        gone.setSelected(true);
        db.insertEducation(gone, id);
        Job goneJob = job("Clerk", "Gone Works", 2019, 2020);
        goneJob.setSelected(true);
        db.insertWorkExperience(goneJob, id);
        Project goneProject = project("Gone project", "Old");
        goneProject.setDeleted(true);
        db.insertAcademicProject(goneProject, id);
        db.insertSkill(skill("Writing", "Notes", "", 1), id);
        Skill goneSkill = skill("Cobol", "Old", "", 0);
        goneSkill.setSelected(true);
        db.insertSkill(goneSkill, id);

        // This calls the filler directly on a named template, without the chooser screen or the
        // WebView.
        String html = new ResumeHtmlFiller(RuntimeEnvironment.getApplication(), new Resume(id, db))
                .fillTemplate("fe_template_04.html");
        assertTrue(html.contains("Kept School") && html.contains("Writing") && html.contains("<h2>Skills</h2>"));
        // "Experience" and "Technical" are absent because the only job and the only type 0 skill
        // are marked. "Academic Projects" is absent because its only project is deleted.
        for (String absent : Arrays.asList("Gone", "Phd", "Clerk", "Cobol", "Experience", "Academic Projects",
                "Technical", "Awards", "Online", "LinkedIn", "$", "<$", "</$"))
            assertFalse(absent, html.contains(absent));
    }

    @Test
    public void dropsOnlyTheBlockAroundAnEmptySpecialisation()
    {
        Education e = education("Msc", "", "Paris College", 2014, 2015);
        // When the value is empty, a null_start block that holds $ed_spec$ is removed whole. The
        // block around $ed_name$ keeps its tags and has its value filled in.
        assertEquals("<null_start>Msc</null_start> at Paris College.",
                e.fillTemplate("<null_start>$ed_name$</null_start><null_start> in $ed_spec$</null_start> at $school_uni_name$."));
        // Without an opening null_start tag, the empty $ed_spec$ and the closing tag are left as
        // written.
        assertEquals("Msc in $ed_spec$</null_start>", e.fillTemplate("$ed_name$ in $ed_spec$</null_start>"));
        assertEquals("Msc", e.fillTemplate("$ed_name$"));
    }

    /**
     * Taps the template at the position, waits for the task, and returns the decoded page that
     * the WebView was given; the page-finished callback then starts printing.
     */
    private static String print(TemplateChooser activity, int position) throws InterruptedException
    {
        // Taps the grid cell at the position, using the same touch events that a list row
        // receives.
        RecyclerView grid = activity.findViewById(R.id.temp_rec);
        Rows.touch(grid, grid.getLayoutManager().findViewByPosition(position), false);
        ShadowWebView.LoadData data = null;
        // Polls up to 200 times with a 50 ms sleep, about 10 seconds in all, because filling runs
        // on a background task. Idling the main looper on each pass delivers the task's posted
        // result to the WebView.
        for (int i = 0; i < 200 && data == null; i++)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            data = shadowOf(activity.webView).getLastLoadData();
        }
        // Calls the client's onPageFinished directly so that the printing path after loading runs.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, "about:blank");
        // The loaded data is Base64 text, so it is decoded and read as UTF-8.
        return new String(Base64.decode(data.data, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    static Education education(String degree, String spec, String school, int from, int to)
    {
        Education e = new Education();
        e.setFieldValue(EducationField.name, degree);
        e.setFieldValue(EducationField.spec, spec);
        e.setFieldValue(EducationField.schluniname, school);
        e.setFieldValue(EducationField.fromyyyy, "" + from);
        // Every education row runs from month 9 to month 6 with mark 3.5, so only the years vary
        // between rows.
        e.setFieldValue(EducationField.frommm, "9");
        e.setFieldValue(EducationField.toyyyy, "" + to);
        e.setFieldValue(EducationField.tomm, "6");
        e.setFieldValue(EducationField.mark, "3.5");
        return e;
    }

    static Job job(String title, String company, int from, int to)
    {
        Job j = new Job();
        j.setText(WorkField.jobtitle, title);
        j.setText(WorkField.company, company);
        j.setText(WorkField.fromyyyy, "" + from);
        // Every job runs from month 3 to month 5, which is where the "Mar" in "Mar 2016" comes
        // from.
        j.setText(WorkField.frommm, "3");
        j.setText(WorkField.toyyyy, "" + to);
        j.setText(WorkField.tomm, "5");
        j.setText(WorkField.jobdesc, "Work at " + company);
        return j;
    }

    static Project project(String name, String desc)
    {
        Project p = new Project();
        p.setField(ProjectField.projname, name);
        p.setField(ProjectField.projdesc, desc);
        return p;
    }

    static Skill skill(String name, String desc, String tools, int type)
    {
        Skill s = new Skill();
        s.setName(name);
        s.setDescription(desc);
        s.setTools(tools);
        s.setType(type);
        return s;
    }
}
