/*
 * Tests ResumeDatabase on its own, without any screen. The first test round-trips the personal and
 * career records, updates them, adds one row to every section, then deletes the resume by name and
 * checks that every section reads back empty. The second test checks that repeated inserts return
 * -1. It also checks that each query method filters rows by the delete flag it is given.
 */
package rabbitfoot.resumemakerfree.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import rabbitfoot.resumemakerfree.Views.ProfileField;
import rabbitfoot.resumemakerfree.model.CareerInfo;
import rabbitfoot.resumemakerfree.model.Education;
import rabbitfoot.resumemakerfree.model.Job;
import rabbitfoot.resumemakerfree.model.PersonalInfo;
import rabbitfoot.resumemakerfree.model.Project;
import rabbitfoot.resumemakerfree.model.Skill;

@RunWith(RobolectricTestRunner.class)
public class ResumeDatabaseTest
{
    /**
     * JUnit creates a new instance for each test method, so each test gets its own ResumeDatabase
     * object.
     */
    ResumeDatabase db = new ResumeDatabase(RuntimeEnvironment.getApplication());

    @Test
    public void storesUpdatesAndDeletesAResume()
    {
        PersonalInfo person = new PersonalInfo();
        person.setResumeName("Main");
        for (ProfileField field : ProfileField.values())
            person.setField(field, "Value" + field.ordinal());
        db.insertPerson(person);
        int id = db.findResumeId("Main");
        PersonalInfo stored = db.getPerson(id);
        for (ProfileField field : ProfileField.values())
            assertEquals(field.name(), "Value" + field.ordinal(), stored.getField(field));
        assertEquals("Main", stored.getResumeName());
        assertEquals(id, stored.getResumeId());
        stored.setField(ProfileField.email, "ada@example.org");
        db.updatePerson(stored);
        assertEquals("ada@example.org", db.getPerson(id).getEmail());

        CareerInfo career = new CareerInfo();
        career.setObjective("build engines");
        career.setAwards("Gold medal<<#>>Silver cup");
        career.setLinkedIn("in");
        career.setStackOverflow("stack");
        career.setFacebook("fb");
        career.setTwitter("twitter");
        career.setHackerEarth("he");
        career.setHackerRank("hr");
        // insertMisc returns the resume id when it stores the row.
        assertEquals(id, db.insertMisc(career, id));
        CareerInfo misc = db.getMisc(id);
        // The objective reads back with its first letter capitalised: "build engines" becomes
        // "Build engines".
        assertEquals("Build engines", misc.getObjective());
        // splitAwards splits the stored text on "<<#>>", giving two awards here.
        assertEquals(Arrays.asList("Gold medal", "Silver cup"), Arrays.asList(misc.splitAwards()));
        assertEquals(Arrays.asList("in", "stack", "fb", "twitter", "he", "hr"), Arrays.asList(misc.getLinkedIn(),
                misc.getStackOverflow(), misc.getFacebook(), misc.getTwitter(), misc.getHackerEarth(), misc.getHackerRank()));
        misc.setObjective("Print resumes");
        misc.setAwards("Bronze plate");
        db.updateMisc(misc, id);
        assertEquals("Print resumes", db.getMisc(id).getObjective());
        assertEquals("Bronze plate", db.getMisc(id).getAwards());

        // One row is added to each section table so that deleteResume has to clear them all.
        db.insertEducation(new Education(), id);
        int jobKey = db.insertWorkExperience(new Job(), id);
        db.insertProject(new Project(), id, jobKey);
        db.insertSkill(new Skill(), id);
        db.insertAcademicProject(new Project(), id);
        db.deleteResume("Main");
        assertTrue(db.getResumeNames().isEmpty());
        assertEquals(-1, db.findResumeId("Main"));
        // After deletion, getPerson and getMisc return objects with empty strings instead of
        // failing.
        assertEquals("", db.getPerson(id).getResumeName());
        assertEquals("", db.getMisc(id).getObjective());
        assertTrue(db.getEducations(id).isEmpty() && db.getWorkExperiences(id).isEmpty() && db.getSkills(id).isEmpty());
        assertTrue(db.getProjects(id, jobKey).isEmpty() && db.getAcademicProjects(id).isEmpty());
    }

    @Test
    public void refusesRepeatsAndFiltersByDeleteFlag()
    {
        PersonalInfo person = new PersonalInfo();
        person.setResumeName("Main");
        long id = db.insertPerson(person);
        // A second insert of the same resume name returns -1, and so does a second career row for
        // the same resume.
        assertEquals(-1, db.insertPerson(person));
        assertEquals(id, db.insertMisc(new CareerInfo(), (int) id));
        assertEquals(-1, db.insertMisc(new CareerInfo(), (int) id));

        int resumeId = (int) id;
        // Each table gets two unmarked rows and one marked row.
        for (boolean marked : new boolean[]{false, false, true})
        {
            Education education = new Education();
            education.setSelected(marked);
            db.insertEducation(education, resumeId);
            Job job = new Job();
            job.setSelected(marked);
            db.insertWorkExperience(job, resumeId);
            Skill skill = new Skill();
            skill.setSelected(marked);
            db.insertSkill(skill, resumeId);
            Project project = new Project();
            project.setDeleted(marked);
            // The same Project object is inserted under job key 7 and again as an academic
            // project, so both tables hold the same three flags.
            db.insertProject(project, resumeId, 7);
            db.insertAcademicProject(project, resumeId);
        }
        for (int flag : new int[]{-10, 0, 1})
        {
            // Flag -10 is expected to return all 3 rows, flag 0 the 2 unmarked rows, and flag 1
            // the 1 marked row.
            int expected = flag == -10 ? 3 : flag == 0 ? 2 : 1;
            assertEquals(expected, db.queryEducations(resumeId, flag).size());
            assertEquals(expected, db.queryWorkExperiences(resumeId, flag).size());
            assertEquals(expected, db.querySkills(resumeId, flag).size());
            assertEquals(expected, db.queryProjects(resumeId, 7, flag).size());
            assertEquals(expected, db.queryAcademicProjects(resumeId, flag).size());
        }
        // The row returned for flag 1 reads back as selected.
        assertTrue(db.queryEducations(resumeId, 1).get(0).isSelected());
    }
}
