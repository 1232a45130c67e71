/*
 * Stores each resume the app builds in one local SQLite database through SQLiteOpenHelper. A
 * person row, keyed by resume_id, owns rows in the education, misc, work experience, project,
 * skill and academic project tables, and each of those rows stores that resume_id. Model objects
 * are tidied by their own methods, turned into ContentValues by the build helpers, and written by
 * the insert and update methods. The query methods turn cursor rows back into models, putting
 * defaults in place of nulls, and take a delete flag where -10 means no flag filter. Many paths
 * show a short Toast through the stored Context, so callers need a Looper thread, usually the main
 * one.
 */
package rabbitfoot.resumemakerfree.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;

import rabbitfoot.resumemakerfree.model.CareerInfo;
import rabbitfoot.resumemakerfree.model.Education;
import rabbitfoot.resumemakerfree.model.Job;
import rabbitfoot.resumemakerfree.model.PersonalInfo;
import rabbitfoot.resumemakerfree.model.Project;
import rabbitfoot.resumemakerfree.model.Skill;

/**
 * Owns one database file named by DATABASE_NAME. Each method calls getWritableDatabase, which
 * SQLiteOpenHelper opens on demand, first running onCreate or onUpgrade when the file is new or
 * its stored version is older than DATABASE_VERSION.
 */
public class ResumeDatabase extends SQLiteOpenHelper {

    /**
     * Kept only for the Toasts that showStatus shows; no other method reads it.
     */
    Context context;
    //Database Name
    private static final int DATABASE_VERSION = 2;
    /**
     * File name given to SQLiteOpenHelper. Changing it points the app at a new, empty database,
     * and the resumes in the old file are no longer read.
     */
    private static final String DATABASE_NAME="resume_holder_res74";

    /**
     * Parent table. Its resume_id is the key that every other table stores to say which resume a
     * row belongs to.
     */
    private static final String PERSON_INFO_TABLE = "person_info_table";
    //Column Names
    public static final String PERSON_NAME_TEXT="name";
    /**
     * User-chosen resume name. The column is NOT NULL UNIQUE, and hasResume, findResumeId and
     * deleteResume all find rows by it.
     */
    public static final String PERSON_RESUME_NAME="resume_name";
    public static final String PERSON_CONT_PRIM="contact_no_prim";
    public static final String PERSON_CONT_SEC="contact_no_sec";
    public static final String PERSON_EMAIL="email";
    public static final String PERSON_ADDRESS="address";
    public static final String PERSON_STATE="state";
    public static final String PERSON_COUNTRY="country";
    public static final String PERSON_DIST="dist";
    public static final String PERSON_PIN="pin";
    public static final String PERSON_HOBBY="hobby";
    public static final String PERSON_DOB="dob";
    public static final String PERSON_LANG="lang";
    /**
     * Filled from getProfileId and read back by getPerson as an int, with 1 when the column is
     * null.
     */
    public static final String PERSON_FRE="exp_fre";
    /**
     * Stores the sex; getPerson reads it back as "Male" when it is null.
     */
    public static final String PERSON_INFO_SEX="sex_etha";

//Strict resume_id from person info table is to be used as the foreign key for all the below tables.
//and rowid of person_info_table is used as resume_id
    public static final String PERSON_RESUME_ID ="resume_id";
    /**
     * One row per education entry, each with its own ed_key, and many rows may share one
     * resume_id.
     */
    private static final String ED_INFO_TABLE = "ed_info_table";
    //Column Names
    public static final String ED_KEY ="ed_key";//Primary key for this table
    public static final String ED_NAME_TEXT="ed_name";
    public static final String ED_INSTITUTION_TEXT="school_uni_name";
    public static final String ED_YR_FROM="ed_yr_from";
    public static final String ED_YR_TO="ed_yr_to";
    public static final String ED_SPECIALISATION_TEXT="ed_spec";
    public static final String ED_PLACE_TEXT="ed_place";
    /**
     * The text period columns hold what the form shows, and these _int columns hold the sort keys
     * from getFromDateKey and getToDateKey. queryEducations orders by ed_yr_from_int and reads
     * neither _int column back into the model.
     */
    public static final String ED_YR_FROM_INT="ed_yr_from_int";
    public static final String ED_YR_TO_INT="ed_yr_to_int";
    /**
     * Stored in a REAL column, while cgpa_pct is an INTEGER grade type. queryEducations reads a
     * null mark as 0.0 and a null grade type as 1.
     */
    public static final String ED_MARK="ed_mark";
    public static final String ED_CGPA_PERCENTAGE="cgpa_pct";
    /**
     * Holds 1 or 0 from isSelected. The same column name del_flg is reused in the work, project,
     * skill and academic project tables, and each query method that takes delFlag can filter on
     * it.
     */
    public static final String ED_DEL_FLG = "del_flg";

    /**
     * resume_id is this table's primary key, so a resume has at most one misc row.
     */
    private static final String MISC_INFO_TABLE = "misc_info_table";
    public static final String MISC_OBJECTIVE_TEXT="objective";
    public static final String ACH_DESCRIPTION="ach_desc";

    /**
     * Each job gets a job_key from AUTOINCREMENT. Project rows store that key to name the job they
     * belong to.
     */
    private static final String WE_INFO_TABLE = "we_info_table";//Work Experience info table
    public static final String WE_ORGANISATION_TEXT="job_org";//Name of the company he worked in
    public static final String WE_TITLE_TEXT="job_title";
    public static final String WE_YR_FROM="job_yr_from";
    public static final String WE_YR_TO="job_yr_to";
    /**
     * Sort key that queryWorkExperiences orders by, newest first. It decides which job receives
     * markPresent.
     */
    public static final String WE_YR_FROM_INT="job_yr_from_int";
    public static final String WE_YR_TO_INT="job_yr_to_int";
    public static final String WE_DESC="job_desc";
    /**
     * Primary key of we_info_table and also a column of proj_info_table, which is how a project is
     * tied to one job.
     */
    public static final String WE_JOB_KEY="job_key";
    public static final String WE_DELETE = "del_flg";

    /**
     * Projects listed under a job. Each row carries both resume_id and job_key, and queries filter
     * on the pair.
     */
    private static final String PROJ_INFO_TABLE = "proj_info_table";//Projects from work experience
    public static final String PROJ_KEY="proj_key";
    public static final String PROJ_NAME="proj_name";
    public static final String PROJ_DESCRIPTION="proj_desc";
    public static final String PROJ_TOOLS="proj_tools";
    public static final String PROJ_SKILLS="proj_skills";
    public static final String PROJ_DELETE_FLAG="del_flg";

    /**
     * One row per skill, keyed by skill_key, which querySkills hands to the model through
     * setSortOrder.
     */
    private static final String SKILL_INFO_TABLE = "skill_info_table";//Skills info table
    public static final String SKILL_KEY="skill_key";//Primary Key For this Table
    public static final String SKILL_TYPE="skill_type";//Type of skill
    public static final String SKILL_SHORT="skill_short";
    public static final String SKILL_LONG="skill_long"; //Long description of skill
    public static final String SKILL_TOOLS="tools";
    public static final String SKILL_DELETE_FLAG="del_flg";

    /**
     * Academic projects. Unlike proj_info_table there is no job_key, so they are listed per resume
     * only.
     */
    private static final String AC_PROJ_INFO_TABLE = "ac_proj_info_table";
    public static final String AC_PROJ_KEY="ac_proj_id";
    public static final String AC_PROJ_NAME="ac_proj_name";
    public static final String AC_PROJ_DESCRIPTION="ac_proj_desc";
    public static final String AC_PROJ_TOOLS="ac_proj_tool";
    public static final String AC_PROJ_SKILLS="ac_proj_skill";
    public static final String AC_PROJ_DELETE_FLAG="del_flg";

    /**
     * The six profile-link columns. onCreate declares them for a new database, and onUpgrade adds
     * them to a version 1 database.
     */
    private static final String MISC_COL_LinkedIn = "_linkedin";
    private static final String MISC_COL_FB= "_fb";
    private static final String MISC_COL_Twitter = "_twitter";
    private static final String MISC_COL_STACK= "_stack";
    private static final String MISC_COL_HA = "_ha";
    private static final String MISC_COL_HR= "_hr";

    /**
     * super only records the file name and version. The file is created or upgraded on the first
     * getWritableDatabase call, not here.
     */
    public ResumeDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

    }

    /**
     * Index 0, 1 and 2 give Saved, Updated and Deleted. Any other value throws
     * ArrayIndexOutOfBoundsException before the Toast is made.
     */
    private void showStatus(int position){
        String[] array = {"Saved","Updated","Deleted"};
        Toast.makeText(context,array[position],Toast.LENGTH_SHORT).show();
    }
    /****************************************************************************************
     *                             Build ContentValues
     ****************************************************************************************/

    private ContentValues buildEducationValues(Education e, int resumeId){
        // Keys are the column constants, so this map must match the ed_info_table schema in
        // onCreate. ed_key is left out, so an insert lets SQLite assign it and an update leaves it
        // unchanged.
        ContentValues cv = new ContentValues();
        cv.put(PERSON_RESUME_ID,resumeId);
        cv.put(ED_MARK,e.getMark());
        cv.put(ED_CGPA_PERCENTAGE,e.getGradeType());
        cv.put(ED_NAME_TEXT,e.getDegreeName());
        cv.put(ED_PLACE_TEXT, e.getPlace());
        cv.put(ED_SPECIALISATION_TEXT, e.getSpecialisation());
        cv.put(ED_INSTITUTION_TEXT, e.getSchoolName());
        cv.put(ED_YR_FROM_INT, e.getFromDateKey());
        cv.put(ED_YR_TO_INT, e.getToDateKey());
        cv.put(ED_YR_TO, e.getToPeriod());
        cv.put(ED_YR_FROM, e.getFromPeriod());
        // queryEducations reads a stored 1 back as selected, and anything else, including null, as
        // not selected.
        cv.put(ED_DEL_FLG, e.isSelected() ? 1 : 0);

        return cv;
    }

    private ContentValues buildPersonValues(PersonalInfo p){
        // resume_id is not put. An insert therefore gets a fresh AUTOINCREMENT id, and
        // updatePerson never rewrites the row's key.
        ContentValues cv = new ContentValues();
        // resume_name is filled from getResumeName. It is NOT NULL UNIQUE, so a null or
        // repeated value makes the insert fail and return -1.
        cv.put(PERSON_RESUME_NAME,p.getResumeName());
        cv.put(PERSON_NAME_TEXT,p.getUserName());
        cv.put(PERSON_CONT_PRIM,p.getMobilePrimary());
        cv.put(PERSON_CONT_SEC,p.getMobileSecondary());
        cv.put(PERSON_EMAIL,p.getEmail());
        cv.put(PERSON_ADDRESS,p.getAddress());
        cv.put(PERSON_STATE, p.getState());
        cv.put(PERSON_DIST, p.getDistrict());
        cv.put(PERSON_PIN,p.getPin());
        cv.put(PERSON_HOBBY, p.getHobby());
        cv.put(PERSON_DOB, p.getDob());
        cv.put(PERSON_LANG,p.getLanguages());
        cv.put(PERSON_FRE,p.getProfileId());
        cv.put(PERSON_COUNTRY,p.getCountry());
        cv.put(PERSON_INFO_SEX,p.getSex());

        return cv;
    }

    public ContentValues buildProjectValues(Project p, int resumeId, int jobKey){
        // proj_key is left out, so an insert assigns a new one. jobKey should be a job_key
        // returned by insertWorkExperience, or queryProjects will list the project under no job.
        ContentValues cv = new ContentValues();
        cv.put(PERSON_RESUME_ID,resumeId);
        cv.put(WE_JOB_KEY,jobKey);
        cv.put(PROJ_NAME,p.getProjName());
        cv.put(PROJ_DESCRIPTION,p.getProjDesc());
        cv.put(PROJ_TOOLS, p.getProjTools());
        cv.put(PROJ_SKILLS, p.getProjSkills());
        // isDeleted maps to del_flg as 1 or 0. queryProjects turns a stored 1 back into
        // setDeleted(true).
        cv.put(PROJ_DELETE_FLAG, p.isDeleted() ? 1 : 0);
        return cv;
    }

    public ContentValues buildSkillValues(Skill s, int resumeId) {
        // skill_key is left out, so insertSkill gets a new key, and updateSkill finds the row by
        // the key it is given rather than by this map.
        ContentValues cv = new ContentValues();
        cv.put(PERSON_RESUME_ID, resumeId);
        cv.put(SKILL_LONG,s.getDescription());
        cv.put(SKILL_SHORT,s.getName());
        cv.put(SKILL_TOOLS, s.getTools());
        // skill_type holds the type as an integer. querySkills reads a null back as 0.
        cv.put(SKILL_TYPE,s.getType());
        cv.put(SKILL_DELETE_FLAG,s.isSelected() ? 1 : 0);
        return cv;
    }

    public ContentValues buildWorkValues(Job w, int resumeId) {
        // job_key is left out. The row keeps the key it got on insert, and updateWorkExperience
        // matches on it separately.
        ContentValues cv = new ContentValues();
        cv.put(PERSON_RESUME_ID,resumeId);
        cv.put(WE_TITLE_TEXT,w.getJobTitle());
        cv.put(WE_DESC,w.getDescription());
        cv.put(WE_ORGANISATION_TEXT,w.getCompany());
        // The integer sort keys sit beside the text dates. Only the text dates are read back,
        // while the from key drives ordering.
        cv.put(WE_YR_FROM_INT,w.getFromSortKey());
        cv.put(WE_YR_TO_INT,w.getToSortKey());
        cv.put(WE_YR_TO,w.getToDate());
        cv.put(WE_YR_FROM,w.getFromDate());
        cv.put(WE_DELETE, w.isSelected() ? 1 : 0);
        return cv;
    }

    public ContentValues buildMiscValues(CareerInfo c, int resumeId) {
        // resume_id is the primary key of the misc table. In updateMisc it is rewritten with the
        // same value the where clause matches, so the key does not change.
        ContentValues cv = new ContentValues();
        cv.put(PERSON_RESUME_ID,resumeId);
        cv.put(MISC_OBJECTIVE_TEXT,c.getObjective());//Objective
        cv.put(ACH_DESCRIPTION,c.getAwards());

        // Each profile link has its own column (_ha holds HackerEarth). getMisc reads them back
        // with the same mapping, so change both places together.
        cv.put(MISC_COL_LinkedIn, c.getLinkedIn());
        cv.put(MISC_COL_FB, c.getFacebook());
        cv.put(MISC_COL_STACK,c.getStackOverflow());
        cv.put(MISC_COL_HA, c.getHackerEarth());
        cv.put(MISC_COL_HR, c.getHackerRank());
        cv.put(MISC_COL_Twitter, c.getTwitter());
        return cv;
    }

    public ContentValues buildAcademicValues(Project p, int resumeId){
        // Same shape as buildProjectValues but with the ac_ column names and no job key.
        ContentValues cv = new ContentValues();
        cv.put(PERSON_RESUME_ID,resumeId);
        cv.put(AC_PROJ_NAME,p.getProjName());
        cv.put(AC_PROJ_DESCRIPTION,p.getProjDesc());
        cv.put(AC_PROJ_TOOLS, p.getProjTools());
        cv.put(AC_PROJ_SKILLS, p.getProjSkills());
        cv.put(AC_PROJ_DELETE_FLAG, p.isDeleted() ? 1 : 0);
        return cv;
    }
    /****************************************************************************************
     *                     Table Creation
     ****************************************************************************************/

    @Override
    public void onCreate(SQLiteDatabase db) {
        //creating a table by executing a query
        String CreatePersonTable = "CREATE TABLE "+ PERSON_INFO_TABLE +
                "("+ PERSON_RESUME_NAME + " TEXT NOT NULL UNIQUE, "+
                PERSON_RESUME_ID +" INTEGER primary key AUTOINCREMENT , " +
                PERSON_NAME_TEXT + " TEXT , " +
                PERSON_CONT_PRIM + " TEXT , " +
                PERSON_CONT_SEC + " TEXT , " +
                PERSON_EMAIL + " TEXT , " +
                PERSON_ADDRESS + " TEXT , " +
                PERSON_STATE + " TEXT , " +
                PERSON_COUNTRY + " TEXT , " +
                PERSON_DIST + " TEXT , " +
                PERSON_PIN + " TEXT , " +
                PERSON_HOBBY + " TEXT , " +
                PERSON_DOB + " TEXT , " +
                PERSON_LANG + " TEXT , " +
                PERSON_FRE + " INTEGER , " + PERSON_INFO_SEX + " STRING , "+
                "p_ftext_one TEXT , p_ftext_two TEXT , p_ftext_three TEXT , p_ftext_four TEXT )";
        // resume_id here is INTEGER PRIMARY KEY AUTOINCREMENT, so it aliases the rowid and SQLite
        // never hands out the same value twice, even after deleteResume removes a row.
        db.execSQL(CreatePersonTable);

        String createEducationTable = "CREATE TABLE "+ ED_INFO_TABLE+"( "+
                PERSON_RESUME_ID +
                " INTEGER , "+ ED_KEY +
                " INTEGER primary key AUTOINCREMENT , "+ ED_NAME_TEXT + " TEXT , "+
                ED_INSTITUTION_TEXT + " TEXT , "+ ED_SPECIALISATION_TEXT+ " TEXT , "+
                ED_PLACE_TEXT + " TEXT , "+ ED_YR_FROM + " TEXT , "+
                ED_YR_TO + " TEXT , "+ ED_YR_FROM_INT + " INTEGER , "+
                ED_YR_TO_INT + " INTEGER , " +
                ED_CGPA_PERCENTAGE + " INTEGER , " + ED_MARK + " REAL , " +
                ED_DEL_FLG + " INTEGER , " +
                "ed_ftext_one TEXT , ed_ftext_two TEXT , ed_ftext_three TEXT , ed_ftext_four TEXT , " +
                " FOREIGN KEY(" + PERSON_RESUME_ID + ") REFERENCES " + PERSON_INFO_TABLE+ "("+ PERSON_RESUME_ID + ") )";
        // resume_id is a plain column here, not a key, so one resume can own many education rows,
        // told apart by ed_key.
        db.execSQL(createEducationTable);

        String misc_table = "CREATE TABLE "+ MISC_INFO_TABLE +"( "+
                PERSON_RESUME_ID + " INTEGER PRIMARY KEY , "+
                "intro TEXT , head TEXT , "+
                MISC_OBJECTIVE_TEXT+ " TEXT , "+ ACH_DESCRIPTION + " TEXT , "+
                "misc_ftext_one TEXT , misc_ftext_two TEXT , misc_ftext_three TEXT , misc_ftext_four TEXT , " +
                MISC_COL_LinkedIn + " TEXT , " +
                MISC_COL_FB + " TEXT , " +
                MISC_COL_Twitter + " TEXT , " +
                MISC_COL_STACK + " TEXT , " +
                MISC_COL_HA + " TEXT , " +
                MISC_COL_HR + " TEXT , " +
                " FOREIGN KEY(" + PERSON_RESUME_ID + ") REFERENCES " + PERSON_INFO_TABLE + "("+ PERSON_RESUME_ID + ") )";
        // resume_id is this table's PRIMARY KEY. A second insertMisc for the same resume fails
        // with -1, and later edits must go through updateMisc.
        db.execSQL(misc_table);

        String createWETable=
                "CREATE TABLE "+ WE_INFO_TABLE +" ( "+
                        PERSON_RESUME_ID + " INTEGER , "+ WE_JOB_KEY +
                        " INTEGER primary key AUTOINCREMENT , "+
                        WE_ORGANISATION_TEXT + " TEXT , "+ WE_TITLE_TEXT + " TEXT , "+
                        WE_YR_FROM + " TEXT , "+ WE_YR_TO + " TEXT , "+
                        WE_YR_FROM_INT + " INTEGER , "+ WE_YR_TO_INT +
                        " INTEGER , "+ WE_DESC + " TEXT , " +
                        WE_DELETE + " INTEGER , " +
                        "job_ftext_one TEXT , job_ftext_two TEXT , job_ftext_three TEXT , job_ftext_four TEXT , " +
                        " FOREIGN KEY(" + PERSON_RESUME_ID + ") REFERENCES " + PERSON_INFO_TABLE+ "("+ PERSON_RESUME_ID + "))";
        // Each job row is keyed by job_key, which proj_info_table refers to.
        db.execSQL(createWETable);

        String createProjectTable = "CREATE TABLE "+ PROJ_INFO_TABLE +"( "+
                PERSON_RESUME_ID + " INTEGER , "+ WE_JOB_KEY + " INTEGER , "+ PROJ_KEY  +
                " INTEGER primary key AUTOINCREMENT , " + PROJ_NAME + " TEXT , "+
                PROJ_DESCRIPTION + " TEXT , "+ PROJ_TOOLS + " TEXT , "+ PROJ_SKILLS  +
                " TEXT , "+ PROJ_DELETE_FLAG + " INTEGER , " +
                "proj_ftext_one TEXT , proj_ftext_two TEXT , proj_ftext_three TEXT , proj_ftext_four TEXT , " +
                " FOREIGN KEY(" + PERSON_RESUME_ID + ") REFERENCES " + PERSON_INFO_TABLE+ "("+ PERSON_RESUME_ID + ") , " +
                " FOREIGN KEY(" + WE_JOB_KEY + ") REFERENCES " + WE_INFO_TABLE+ "("+ WE_JOB_KEY + "))";
        // Projects carry both resume_id and job_key. queryProjects filters on both, so a project
        // saved under one job does not appear under another.
        db.execSQL(createProjectTable);


        String createSkillTable = "CREATE TABLE "+ SKILL_INFO_TABLE +"( "+
                PERSON_RESUME_ID +
                " INTEGER , "+ SKILL_KEY +
                " INTEGER primary key AUTOINCREMENT , "+ SKILL_TYPE + " INTEGER , "+
                SKILL_SHORT + " TEXT , "+ SKILL_LONG + " TEXT , "+ SKILL_TOOLS +
                " TEXT , "+ SKILL_DELETE_FLAG  + " INTEGER , " +
                "skill_ftext_one TEXT , skill_ftext_two TEXT , skill_ftext_three TEXT , skill_ftext_four TEXT , " +
                " FOREIGN KEY(" + PERSON_RESUME_ID + ") REFERENCES " + PERSON_INFO_TABLE + "("+ PERSON_RESUME_ID + "))";
        // Skill rows are keyed by skill_key and grouped by resume_id.
        db.execSQL(createSkillTable);

        String createAcadProjectTable = "CREATE TABLE "+ AC_PROJ_INFO_TABLE +"( "+
                PERSON_RESUME_ID + " INTEGER , "+ AC_PROJ_KEY + " INTEGER primary key AUTOINCREMENT , "+ AC_PROJ_NAME + " TEXT , "+
                AC_PROJ_DESCRIPTION + " TEXT , "+ AC_PROJ_TOOLS + " TEXT , "+ AC_PROJ_SKILLS  + " TEXT , "+ AC_PROJ_DELETE_FLAG + " INTEGER , " +
                "ac_proj_ftext_one" + "TEXT , " +
                " FOREIGN KEY(" + PERSON_RESUME_ID + ") REFERENCES " + PERSON_INFO_TABLE+ "("+ PERSON_RESUME_ID + "))";
        // Academic projects are tied only to resume_id, and queryAcademicProjects filters on that
        // alone.
        db.execSQL(createAcadProjectTable);

    }

    /**
     * Altering tables to add new column
     */

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the step from 1 to 2 is handled. It adds the six profile-link columns that onCreate
        // already declares, so new and upgraded installs end with the same misc columns. Existing
        // misc rows get NULL there, which getMisc reads as empty strings. Any other version pair
        // changes nothing, so raising DATABASE_VERSION past 2 alters no schema unless a branch is
        // added here.
        if( (oldVersion == 1) && (newVersion == 2) ) {
            db.execSQL("ALTER TABLE " + MISC_INFO_TABLE + " ADD COLUMN " + MISC_COL_LinkedIn  + " TEXT DEFAULT NULL ");
            db.execSQL("ALTER TABLE " + MISC_INFO_TABLE + " ADD COLUMN " + MISC_COL_FB  + " TEXT DEFAULT NULL ");
            db.execSQL("ALTER TABLE " + MISC_INFO_TABLE + " ADD COLUMN " + MISC_COL_Twitter  + " TEXT DEFAULT NULL ");
            db.execSQL("ALTER TABLE " + MISC_INFO_TABLE + " ADD COLUMN " + MISC_COL_STACK  + " TEXT DEFAULT NULL ");
            db.execSQL("ALTER TABLE " + MISC_INFO_TABLE + " ADD COLUMN " + MISC_COL_HR  + " TEXT DEFAULT NULL ");
            db.execSQL("ALTER TABLE " + MISC_INFO_TABLE + " ADD COLUMN " + MISC_COL_HA  + " TEXT DEFAULT NULL ");
        }
    }
    /****************************************************************************************
                                         INSERTION
     ****************************************************************************************/

    /**
     * Insertion of personal info
     * @return resume_id of new row inserted, or -1 on failure.
     */
    public long insertPerson(PersonalInfo p){
        //open connection to write the data
        SQLiteDatabase db = this.getWritableDatabase();
        // Runs before buildPersonValues, so the stored values are whatever p holds after
        // normalizeFields.
        p.normalizeFields();
        // insert returns the new rowid, which equals resume_id because that column aliases the
        // rowid.
        long id = db.insert(PERSON_INFO_TABLE,null,buildPersonValues(p));
        db.close();
        // Saved shows even when id is -1, so callers must check the returned id themselves.
        showStatus(0);
        return id;
    }



    public int insertEducation(Education e, int resumeId) {
        SQLiteDatabase db = this.getWritableDatabase();

        e.sanitizeFields();
        // sanitizeFields runs on the caller's object before its values are built, as in
        // updateEducation.
        long id = db.insert(ED_INFO_TABLE,null,buildEducationValues(e,resumeId));
        if(id == -1){
            db.close();
            return -1;
        }else {
            // Reads ed_key back by rowid. Because ed_key is INTEGER PRIMARY KEY it aliases the
            // rowid, so the value equals id whenever the row exists. id is a long from insert, so
            // only digits are joined into the SQL.
            String query = "Select " + ED_KEY + " from " + ED_INFO_TABLE + " where rowid = " + id;
            Cursor cursor = db.rawQuery(query, null);
            if(cursor != null && cursor.getCount() > 0){
                cursor.moveToFirst();
                // The success path returns here, before the db.close() and the "Saved" toast below.
                // Those run only when the read-back finds no row.
                int key = cursor.getInt(0);
                cursor.close();
                return key;
            }
            db.close();
            showStatus(0);
            return -1;
        }
    }

    /**
     * Inserts the misc info row of a resume
     * @param c :Career
     * @return resumeId, or -1 on failure
     */
    public int insertMisc(CareerInfo c, int resumeId) {
        // normalizeText runs before the values are built, the same order updateMisc uses.
        c.normalizeText();
        SQLiteDatabase db = this.getWritableDatabase();
        long id = db.insert(MISC_INFO_TABLE, null, buildMiscValues(c, resumeId));
        if(id == -1){
            db.close();
            return -1;
        }
        showStatus(0);
        // Returns the resumeId passed in, not the rowid, because resume_id is this table's key. On
        // this path the database is left open and Saved is shown.
        return resumeId;
    }

    public int insertWorkExperience(Job j, int resumeId) {
        j.cleanFields();
        SQLiteDatabase db = this.getWritableDatabase();
        long id = db.insert(WE_INFO_TABLE,null,buildWorkValues(j,resumeId));

        if(id == -1){
            db.close();
            return -1;
        }else {
            // The job_key read back here is what insertProject and queryProjects need in order to
            // tie projects to this job.
            String query = "Select " + WE_JOB_KEY + " from " + WE_INFO_TABLE + " where rowid = " + id;
            Cursor cursor = db.rawQuery(query, null);
            if(cursor != null && cursor.getCount() > 0){
                cursor.moveToFirst();
                int key = cursor.getInt(0);
                cursor.close();
                return key;
            }
            db.close();
            showStatus(0);
            return -1;
        }


    }

    /**
     * Inserts a single skill to the skill table
     * @return the skill_key of the skill inserted, or -1.
     */
    public int insertSkill(Skill s, int resumeId) {
        // cleanFields runs on the caller's object before it is written, as in updateSkill.
        s.cleanFields();
        SQLiteDatabase db = this.getWritableDatabase();
        long id = db.insert(SKILL_INFO_TABLE,null,buildSkillValues(s,resumeId));
        if(id == -1){
            db.close();
            return -1;
        }else {
            // The skill_key returned here is the key updateSkill later expects from getSortOrder.
            String query = "Select " + SKILL_KEY + " from " + SKILL_INFO_TABLE + " where rowid = " + id;
            Cursor cursor = db.rawQuery(query, null);
            if(cursor != null && cursor.getCount() > 0){
                cursor.moveToFirst();
                int key = cursor.getInt(0);
                cursor.close();
                return key;
            }
            db.close();
            showStatus(0);
            return -1;
        }

    }

    /**
     * Inserts a single projects to the projects table
     * @return the proj_key of the project inserted, or -1.
     */
    public int insertProject(Project p, int resumeId, int jobKey) {
        // jobKey is stored as given and is not checked against we_info_table here.
        p.normalizeFields();
        SQLiteDatabase db = this.getWritableDatabase();
        long id = db.insert(PROJ_INFO_TABLE,null,buildProjectValues(p,resumeId,jobKey));
        if(id == -1){
            db.close();
            return -1;
        }else {
            // The proj_key returned here is the key updateProject later expects from getProjId.
            String query = "Select " + PROJ_KEY + " from " + PROJ_INFO_TABLE + " where rowid = " + id;
            Cursor cursor = db.rawQuery(query, null);
            if(cursor != null && cursor.getCount() > 0){
                cursor.moveToFirst();
                int key = cursor.getInt(0);
                cursor.close();
                return key;
            }
            db.close();
            Log.d("DB_SAVE","IN WE");
            showStatus(0);
            return -1;
        }

    }

    /**
     * Inserts a single projects from academics to the ac_projects table
     * @return the ac_proj_id of the project inserted, or -1.
     */
    public int insertAcademicProject(Project p, int resumeId) {
        // Academic projects use the same Project model, and normalizeFields runs before building
        // values just as it does for work projects.
        p.normalizeFields();
        SQLiteDatabase db = this.getWritableDatabase();
        long id = db.insert(AC_PROJ_INFO_TABLE,null,buildAcademicValues(p,resumeId));
        if(id == -1){
            db.close();
            return -1;
        }else {
            // The ac_proj_id returned here is the key updateAcademicProject later expects from
            // getProjId.
            String query = "Select " + AC_PROJ_KEY + " from " + AC_PROJ_INFO_TABLE + " where rowid = " + id;
            Cursor cursor = db.rawQuery(query, null);
            if(cursor != null && cursor.getCount() > 0){
                cursor.moveToFirst();
                int key = cursor.getInt(0);
                cursor.close();
                return key;
            }
            Log.d("DB_SAVE","IN AC");
            db.close();
            showStatus(0);
            return -1;
        }

    }

    /****************************************************************************************
     *                                  SELECTION
     ****************************************************************************************/

    public boolean hasResume(String resumeName) {
        // Only reads, yet opens for writing. getWritableDatabase is also what triggers creation or
        // upgrade of the file.
        SQLiteDatabase db = this.getWritableDatabase();
        String table = PERSON_INFO_TABLE;
        String selection = PERSON_RESUME_NAME + "=?";
        String[] columns = null;
        // The name is passed as a bound argument, so quotes in it do not break the SQL. Since
        // resume_name is UNIQUE, at most one row can match.
        Cursor c = db.query(table,columns,selection,new String[]{resumeName},null,null,null);
        if(c == null){
            return false;
        }else{
            if(c.getCount() == 0){
                c.close();
                return false;
            }
            c.close();
            return true;
        }

    }

    public ArrayList<String> getResumeNames() {
        ArrayList<String> resumeNames = new ArrayList<String>();
        SQLiteDatabase db = this.getWritableDatabase();
        String table = PERSON_INFO_TABLE;
        String[] columns = {PERSON_RESUME_NAME};
        String selection = null;
        // No orderBy is given, so names come back in whatever order SQLite returns rows.
        Cursor c = db.query(table,columns,selection,null,null,null,null);
        if(c == null){
            return resumeNames;
        }else{
            if(c.getCount() == 0){
                c.close();
                return resumeNames;
            }
            // The getCount check above guarantees a first row. The do-while then adds one name per
            // row until moveToNext returns false.
            c.moveToFirst();
            do{
                resumeNames.add(c.getString(0));
            }while(c.moveToNext());
            c.close();
            return resumeNames;
        }

    }

    public int findResumeId(String resumeName) {
        SQLiteDatabase db = this.getWritableDatabase();
        String table = PERSON_INFO_TABLE;
        String selection = PERSON_RESUME_NAME + "=?";
        String[] columns = null;
        // Looks up by the unique resume name. All columns are selected so resume_id can be found
        // by name.
        Cursor c = db.query(table,columns,selection,new String[]{resumeName},null,null,null);
        if(c == null){
            return -1;
        }else{
            if(c.getCount() == 0){
                c.close();
                return -1;
            }
            c.moveToFirst();
            // Returns -1 when no row matches. deleteResume passes that on as a where value that
            // matches no row.
            int id = c.getInt(c.getColumnIndex(PERSON_RESUME_ID));
            c.close();
            return id;
        }
    }

    public ArrayList<Education> queryEducations(int resumeId,int delFlag) {
        ArrayList<Education> educations = new ArrayList<Education>();

        SQLiteDatabase db = this.getWritableDatabase();
        String table = ED_INFO_TABLE;
        String[] columns = null;
        String selection;
        String[] selectionArgs;
        // -10 means no delete-flag filter. For example, resumeId 3 with delFlag 1 gives the
        // selection resume_id=? and del_flg = ? with arguments "3" and "1", while delFlag -10
        // gives only resume_id=? with "3".
        if(delFlag == -10){
            selection = PERSON_RESUME_ID + "=?";
            selectionArgs = new String[]{resumeId + ""};
        }else {
            selection = PERSON_RESUME_ID + "=? and " + ED_DEL_FLG + " = ?";
            selectionArgs = new String[]{resumeId + "", delFlag + ""};
        }
        String groupBy = null;
        String having = null;
        // Latest start first. In SQLite, NULLs sort lowest, so rows with no from key come last
        // under DESC.
        String orderBy = ED_YR_FROM_INT +" DESC";
        Cursor c = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);

        if(c == null){
            return educations;
        }else{
            if(c.getCount() == 0){
                c.close();
                return educations;
            }
            c.moveToFirst();
            do{
                Education education = new Education();
                boolean isEdited = false;
                // ed_key is an INTEGER PRIMARY KEY and cannot be null, so this always stores the
                // real key. updateEducation later reads it through getRowId.
                education.setRowId( c.isNull(c.getColumnIndex(ED_KEY)) ? -1 : c.getInt(c.getColumnIndex(ED_KEY)));
                // A null grade type reads as 1 and a null mark as 0.0, so the model always has
                // numbers.
                education.setGradeType(c.isNull(c.getColumnIndex(ED_CGPA_PERCENTAGE))? 1 : c.getInt(c.getColumnIndex(ED_CGPA_PERCENTAGE)));
                education.setMark(c.isNull(c.getColumnIndex(ED_MARK)) ? 0.0 : c.getDouble(c.getColumnIndex(ED_MARK)));
                isEdited = !c.isNull(c.getColumnIndex(ED_DEL_FLG)) && c.getInt(c.getColumnIndex(ED_DEL_FLG)) == 1;
                education.setSelected(isEdited);
                education.setSchoolName(c.isNull(c.getColumnIndex(ED_INSTITUTION_TEXT)) ? "" : c.getString(c.getColumnIndex(ED_INSTITUTION_TEXT)));
                education.setSpecialisation(c.isNull(c.getColumnIndex(ED_SPECIALISATION_TEXT)) ? "" : c.getString(c.getColumnIndex(ED_SPECIALISATION_TEXT)));
                // Null periods read as the fixed text 1900-01. Work dates below use 1900-10
                // instead.
                education.setFromPeriod(c.isNull(c.getColumnIndex(ED_YR_FROM)) ? "1900-01" : c.getString(c.getColumnIndex(ED_YR_FROM)));
                education.setToPeriod(c.isNull(c.getColumnIndex(ED_YR_TO)) ? "1900-01" : c.getString(c.getColumnIndex(ED_YR_TO)));
                education.setDegreeName(c.isNull(c.getColumnIndex(ED_NAME_TEXT)) ? "" : c.getString(c.getColumnIndex(ED_NAME_TEXT)));
                education.setPlace(c.isNull(c.getColumnIndex(ED_PLACE_TEXT)) ? "" : c.getString(c.getColumnIndex(ED_PLACE_TEXT)));

                // markDone is called only after every setter, once per row, before the object
                // joins the list.
                education.markDone();
                educations.add(education);

            }while(c.moveToNext());
            c.close();
            return educations;
        }
    }

    public ArrayList<Education> getEducations(int resumeId) {
        // -10 returns rows whatever their del_flg, both selected and unselected.
        return queryEducations(resumeId, -10);
    }

    public CareerInfo getMisc(int resumeId) {

        CareerInfo c = new CareerInfo();

        SQLiteDatabase db = this.getWritableDatabase();
        String table = MISC_INFO_TABLE;
        String[] columns = null;
        String selection = PERSON_RESUME_ID + "=?";
        String[] selectionArgs = new String[]{resumeId + ""};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        // Matches by the table's primary key, so at most one row comes back.
        Cursor cur = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);

        if(cur == null){
            // With no cursor or no row, the fresh CareerInfo is returned and setResumeId is never
            // called on it.
            return c;
        }else{
            if(cur.getCount() == 0){
                cur.close();
                return c;
            }
            cur.moveToFirst();

            c.setObjective( cur.isNull( cur.getColumnIndex(MISC_OBJECTIVE_TEXT) ) ? "" : cur.getString( cur.getColumnIndex(MISC_OBJECTIVE_TEXT) ) );
            c.setAwards( cur.isNull( cur.getColumnIndex(ACH_DESCRIPTION) ) ? "" : cur.getString( cur.getColumnIndex(ACH_DESCRIPTION) ) );


            // SNS
            c.setLinkedIn(cur.isNull(cur.getColumnIndex(MISC_COL_LinkedIn)) ? "" : cur.getString(cur.getColumnIndex(MISC_COL_LinkedIn)));
            // The mapping here must mirror buildMiscValues.
            c.setStackOverflow(cur.isNull(cur.getColumnIndex(MISC_COL_STACK)) ? "" : cur.getString(cur.getColumnIndex(MISC_COL_STACK)));
            c.setFacebook(cur.isNull(cur.getColumnIndex(MISC_COL_FB)) ? "" : cur.getString(cur.getColumnIndex(MISC_COL_FB)));
            c.setTwitter(cur.isNull(cur.getColumnIndex(MISC_COL_Twitter)) ? "" : cur.getString(cur.getColumnIndex(MISC_COL_Twitter)));

            c.setHackerRank(cur.isNull(cur.getColumnIndex(MISC_COL_HR)) ? "" : cur.getString(cur.getColumnIndex(MISC_COL_HR)));
            c.setHackerEarth(cur.isNull(cur.getColumnIndex(MISC_COL_HA)) ? "" : cur.getString(cur.getColumnIndex(MISC_COL_HA)));

            c.setResumeId(resumeId);
            cur.close();
            return c;
        }
    }

    public PersonalInfo getPerson(int resumeId) {

        PersonalInfo info = new PersonalInfo();
        SQLiteDatabase db = this.getWritableDatabase();
        String table = PERSON_INFO_TABLE;
        String[] columns = null;
        String selection = PERSON_RESUME_ID + "=?";
        String[] selectionArgs = new String[]{resumeId + ""};
        String groupBy = null;
        String having = null;
        String orderBy = null;
        // Matches by resume_id, the primary key, so at most one row comes back.
        Cursor cur = db.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);

        if (cur == null) {
            return info;
        } else {
            if (cur.getCount() == 0) {
                cur.close();
                return info;
            }
            cur.moveToFirst();

            info.setAddress(cur.isNull(cur.getColumnIndex(PERSON_ADDRESS)) ? "" : cur.getString(cur.getColumnIndex(PERSON_ADDRESS)));
            // A null sex reads as "Male", not "".
            info.setSex(cur.isNull(cur.getColumnIndex(PERSON_INFO_SEX)) ? "Male" : cur.getString(cur.getColumnIndex(PERSON_INFO_SEX)));

            // updatePerson uses getResumeId as the row key, so an object not loaded here updates
            // whatever row its resume id names.
            info.setResumeId(cur.getInt(cur.getColumnIndex(PERSON_RESUME_ID)));

            info.setResumeName(cur.isNull(cur.getColumnIndex(PERSON_RESUME_NAME)) ? "" : cur.getString(cur.getColumnIndex(PERSON_RESUME_NAME)));
            info.setDistrict(cur.isNull(cur.getColumnIndex(PERSON_DIST)) ? "" : cur.getString(cur.getColumnIndex(PERSON_DIST)));
            info.setUserName(cur.isNull(cur.getColumnIndex(PERSON_NAME_TEXT)) ? "" : cur.getString(cur.getColumnIndex(PERSON_NAME_TEXT)));
            info.setDob(cur.isNull(cur.getColumnIndex(PERSON_DOB)) ? "" : cur.getString(cur.getColumnIndex(PERSON_DOB)));
            info.setEmail(cur.isNull(cur.getColumnIndex(PERSON_EMAIL)) ? "" : cur.getString(cur.getColumnIndex(PERSON_EMAIL)));
            info.setHobby(cur.isNull(cur.getColumnIndex(PERSON_HOBBY)) ? "" : cur.getString(cur.getColumnIndex(PERSON_HOBBY)));
            info.setLanguages(cur.isNull(cur.getColumnIndex(PERSON_LANG)) ? "" : cur.getString(cur.getColumnIndex(PERSON_LANG)));
            info.setMobilePrimary(cur.isNull(cur.getColumnIndex(PERSON_CONT_PRIM)) ? "" : cur.getString(cur.getColumnIndex(PERSON_CONT_PRIM)));
            info.setMobileSecondary(cur.isNull(cur.getColumnIndex(PERSON_CONT_SEC)) ? "" : cur.getString(cur.getColumnIndex(PERSON_CONT_SEC)));
            info.setPin(cur.isNull(cur.getColumnIndex(PERSON_PIN)) ? "" : cur.getString(cur.getColumnIndex(PERSON_PIN)));
            info.setState(cur.isNull(cur.getColumnIndex(PERSON_STATE)) ? "" : cur.getString(cur.getColumnIndex(PERSON_STATE)));
            info.setCountry(cur.isNull(cur.getColumnIndex(PERSON_COUNTRY)) ? "" : cur.getString(cur.getColumnIndex(PERSON_COUNTRY)));
            // A null profile id reads as 1, matching the fallback used for the grade type in
            // queryEducations.
            info.setProfileId(cur.isNull(cur.getColumnIndex(PERSON_FRE)) ? 1 : cur.getInt(cur.getColumnIndex(PERSON_FRE)));
            cur.close();
            db.close();
            return info;
        }
    }

    public ArrayList<Project> queryProjects(int resumeId,int jobKey,int delFlag) {

        ArrayList<Project> projects = new ArrayList<Project>();
        SQLiteDatabase db = this.getWritableDatabase();
        String table = PROJ_INFO_TABLE;
        String[] columns = null;
        String selection;
        String[] selectionArgs;
        // -10 drops the flag filter. For example, resumeId 3, jobKey 7 and delFlag 0 give three
        // arguments, "3", "7" and "0", and only unflagged projects of job 7 come back.
        if(delFlag == -10){
            selection = PERSON_RESUME_ID + "=? AND " + WE_JOB_KEY + "=?";
            selectionArgs = new String[] {resumeId+"", jobKey + ""};
        }else {
            selection = PERSON_RESUME_ID + "=? AND " + WE_JOB_KEY + "=? AND " + PROJ_DELETE_FLAG + "=?";
            selectionArgs = new String[] {resumeId+"", jobKey + "", delFlag + ""};
        }
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cur = db.query(table,columns,selection,selectionArgs,groupBy,having,orderBy);
        Log.d("DB_LOAD","RES "+resumeId);
        if(cur == null){
            return projects;
        }else{
            if(cur.getCount() == 0){
                cur.close();
                return projects;
            }
            cur.moveToFirst();
            Log.d("DB_LOAD","NOOOOOO");
            do{

                Project p = new Project();
                Log.d("DB_LOAD","loop");
                p.setProjId(cur.isNull(cur.getColumnIndex(PROJ_KEY)) ? -1 : cur.getInt(cur.getColumnIndex(PROJ_KEY)));
                p.setProjName(cur.isNull(cur.getColumnIndex(PROJ_NAME)) ? "" : cur.getString(cur.getColumnIndex(PROJ_NAME)));
                p.setProjDesc(cur.isNull(cur.getColumnIndex(PROJ_DESCRIPTION)) ? "" : cur.getString(cur.getColumnIndex(PROJ_DESCRIPTION)));
                p.setProjSkills(cur.isNull(cur.getColumnIndex(PROJ_SKILLS)) ? "" : cur.getString(cur.getColumnIndex(PROJ_SKILLS)));
                p.setProjTools(cur.isNull(cur.getColumnIndex(PROJ_TOOLS)) ? "" : cur.getString(cur.getColumnIndex(PROJ_TOOLS)));
                // Only a stored 1 counts as deleted. Null or 0 reads as false.
                p.setDeleted(!cur.isNull(cur.getColumnIndex(PROJ_DELETE_FLAG)) && cur.getInt(cur.getColumnIndex(PROJ_DELETE_FLAG)) == 1);
                p.markUpdate();

                // prefixSections runs only when the call filters on delFlag 0. With -10 or 1 the
                // text stays as stored.
                if (delFlag == 0) {
                    p.prefixSections();
                }
                projects.add(p);
            }while(cur.moveToNext());
            cur.close();
            return projects;
        }
    }

    public ArrayList<Project> getProjects(int resumeId,int jobKey) {
        // -10 returns every project of the job, flagged or not, with no prefixSections.
        return queryProjects(resumeId, jobKey, -10);
    }
    public ArrayList<Project> queryAcademicProjects(int resumeId, int delFlag) {

        ArrayList<Project> acadprojects = new ArrayList<Project>();
        SQLiteDatabase db = this.getWritableDatabase();
        String table = AC_PROJ_INFO_TABLE;
        String[] columns = null;
        String selection;
        String[] selectionArgs;
        // Same -10 rule as the other query methods, with ac_proj_info_table's del_flg column.
        if(delFlag == -10){
            selection = PERSON_RESUME_ID + "=?";
            selectionArgs = new String[]{resumeId + ""};
        }else {
            selection = PERSON_RESUME_ID + "=? and " + AC_PROJ_DELETE_FLAG + " = ?";
            selectionArgs = new String[]{resumeId + "", delFlag + ""};
        }
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cur = db.query(table,columns,selection,selectionArgs,groupBy,having,orderBy);

        if(cur == null){
            return acadprojects;
        }else{
            if(cur.getCount() == 0){
                cur.close();
                return acadprojects;
            }
            cur.moveToFirst();
            do{

                Project p = new Project();

                p.setProjId(cur.isNull(cur.getColumnIndex(AC_PROJ_KEY)) ? -1 : cur.getInt(cur.getColumnIndex(AC_PROJ_KEY)));
                p.setProjName(cur.isNull(cur.getColumnIndex(AC_PROJ_NAME)) ? "" : cur.getString(cur.getColumnIndex(AC_PROJ_NAME)));
                p.setProjDesc(cur.isNull(cur.getColumnIndex(AC_PROJ_DESCRIPTION)) ? "" : cur.getString(cur.getColumnIndex(AC_PROJ_DESCRIPTION)));
                p.setProjSkills(cur.isNull(cur.getColumnIndex(AC_PROJ_SKILLS)) ? "" : cur.getString(cur.getColumnIndex(AC_PROJ_SKILLS)));
                p.setProjTools(cur.isNull(cur.getColumnIndex(AC_PROJ_TOOLS)) ? "" : cur.getString(cur.getColumnIndex(AC_PROJ_TOOLS)));
                p.setDeleted(!cur.isNull(cur.getColumnIndex(AC_PROJ_DELETE_FLAG)) && cur.getInt(cur.getColumnIndex(AC_PROJ_DELETE_FLAG)) == 1);
                p.markUpdate();

                // As in queryProjects, prefixSections is applied only on a delFlag 0 load.
                if (delFlag == 0) {
                    p.prefixSections();
                }
                acadprojects.add(p);
            }while(cur.moveToNext());
            cur.close();
            return acadprojects;
        }
    }

    public ArrayList<Project> getAcademicProjects(int resumeId) {
        // -10 returns every academic project of the resume, unchanged.
        return queryAcademicProjects(resumeId,-10);
    }

    public ArrayList<Skill> querySkills(int resumeId,int delFlag) {
        ArrayList<Skill> skills = new ArrayList<Skill>();

        SQLiteDatabase db = this.getWritableDatabase();
        String table = SKILL_INFO_TABLE;
        String[] columns = null;
        String selection;
        String[] selectionArgs;
        // -10 returns all skills. Any other value keeps only rows whose del_flg equals it.
        if(delFlag == -10){
            selection = PERSON_RESUME_ID + "=?";
            selectionArgs = new String[]{resumeId + ""};
        }else {
            selection = PERSON_RESUME_ID + "=? and " + SKILL_DELETE_FLAG + " = ?";
            selectionArgs = new String[]{resumeId + "", delFlag + ""};
        }
        String groupBy = null;
        String having = null;
        String orderBy = null;
        Cursor cur = db.query(table,columns,selection,selectionArgs,groupBy,having,orderBy);

        if(cur == null){
            return skills;
        }else{
            if(cur.getCount() == 0){
                cur.close();
                return skills;
            }
            cur.moveToFirst();
            do{

                Skill s = new Skill();
                // skill_key goes into setSortOrder, and updateSkill uses getSortOrder as the row
                // key, so this value must not be replaced while the skill is edited.
                s.setSortOrder(cur.isNull(cur.getColumnIndex(SKILL_KEY)) ? -1 : cur.getInt(cur.getColumnIndex(SKILL_KEY)));
                s.setDescription(cur.isNull(cur.getColumnIndex(SKILL_LONG)) ? "" : cur.getString(cur.getColumnIndex(SKILL_LONG)));
                s.setName(cur.isNull(cur.getColumnIndex(SKILL_SHORT)) ? "" : cur.getString(cur.getColumnIndex(SKILL_SHORT)));
                s.setTools(cur.isNull(cur.getColumnIndex(SKILL_TOOLS)) ? "" : cur.getString(cur.getColumnIndex(SKILL_TOOLS)));
                // A null type reads as 0.
                s.setType(cur.isNull(cur.getColumnIndex(SKILL_TYPE)) ? 0 : cur.getInt(cur.getColumnIndex(SKILL_TYPE)));
                s.setSelected(!cur.isNull(cur.getColumnIndex(SKILL_DELETE_FLAG)) && cur.getInt(cur.getColumnIndex(SKILL_DELETE_FLAG)) == 1);
                // activate is called after every field is set, once per loaded skill.
                s.activate();
                skills.add(s);
            }while(cur.moveToNext());
            cur.close();
            return skills;
        }
    }

    public ArrayList<Skill> getSkills(int resumeId) {
        // -10 returns all skills of the resume, selected or not.
        return querySkills(resumeId,-10);
    }
    public ArrayList<Job> queryWorkExperiences(int resumeId,int delFlag) {
        ArrayList<Job> jobs = new ArrayList<Job>();

        SQLiteDatabase db = this.getWritableDatabase();
        String table = WE_INFO_TABLE;
        String[] columns = null;
        String selection;
        String[] selectionArgs;
        // -10 returns all jobs. Any other value keeps only rows whose del_flg equals it, and the
        // same value is later passed on to each job's project query.
        if(delFlag == -10){
            selection = PERSON_RESUME_ID + "=?";
            selectionArgs = new String[]{resumeId + ""};
        }else {
            selection = PERSON_RESUME_ID + "=? and " + WE_DELETE + " = ?";
            selectionArgs = new String[]{resumeId + "", delFlag + ""};
        }
        String groupBy = null;
        String having = null;
        // Newest first. For example, from keys 30 and 10 put the job with 30 first, and that job
        // gets markPresent.
        String orderBy = WE_YR_FROM_INT + " DESC ";

        Cursor cur = db.query(table,columns,selection,selectionArgs,groupBy,having,orderBy);

        if(cur == null){

            return jobs;
        }else{
            if(cur.getCount() == 0){

                cur.close();
                return jobs;
            }
            cur.moveToFirst();

            boolean firstEntry = true;
            do{
                boolean isSelected = false;
                Job j = new Job();

                // job_key goes into setIndex. updateWorkExperience uses getIndex as the row key,
                // and the project loop below uses it as the job filter.
                j.setIndex(cur.isNull(cur.getColumnIndex(WE_JOB_KEY)) ? -1 : cur.getInt(cur.getColumnIndex(WE_JOB_KEY)));
                j.setCompany(cur.isNull(cur.getColumnIndex(WE_ORGANISATION_TEXT)) ? "" : cur.getString(cur.getColumnIndex(WE_ORGANISATION_TEXT)));
                j.setJobTitle(cur.isNull(cur.getColumnIndex(WE_TITLE_TEXT)) ? "" : cur.getString(cur.getColumnIndex(WE_TITLE_TEXT)));
                j.setDescription(cur.isNull(cur.getColumnIndex(WE_DESC)) ? "" : cur.getString(cur.getColumnIndex(WE_DESC)));
                j.setFromDate(cur.isNull(cur.getColumnIndex(WE_YR_FROM))? "1900-10" : cur.getString(cur.getColumnIndex(WE_YR_FROM)));
                if(firstEntry) {
                    // only the first (latest starting) job is marked
                    j.markPresent();
                    firstEntry = false;
                }
                j.setToDate(cur.isNull(cur.getColumnIndex(WE_YR_TO))? "1900-10" : cur.getString(cur.getColumnIndex(WE_YR_TO)));
                isSelected = !cur.isNull(cur.getColumnIndex(WE_DELETE)) && cur.getInt(cur.getColumnIndex(WE_DELETE)) == 1;
                j.setSelected(isSelected);

                // setSavedFlag runs after the to-date is set and after any markPresent call.
                j.setSavedFlag();
                // normalizeDescription runs only on a delFlag 0 load, matching prefixSections for
                // projects.
                if (delFlag == 0){
                    j.normalizeDescription();
                }

                jobs.add(j);
            }while(cur.moveToNext());
            cur.close();

            // Getting Project
            int i = 0;
            // Runs after the job cursor is closed, with one queryProjects per job and the same
            // delFlag. For example, jobs with job_key 4 and 9 lead to queries for (resumeId, 4)
            // and (resumeId, 9).
            while(i < jobs.size()){
                jobs.get(i).setEntries(queryProjects(resumeId,jobs.get(i).getIndex(),delFlag));
                i++;
            }
            Log.d("DB_LOAD","res : "+ resumeId );
            return jobs;
        }
    }

    public ArrayList<Job> getWorkExperiences(int resumeId) {
        // -10 returns every job, and through the loop above every project of each job.
        return queryWorkExperiences(resumeId, -10);
    }

    /***************************************************************************************
                                     UPDATION
     ****************************************************************************************/
    /**
     * Updates personal information
     */
    public boolean updatePerson(PersonalInfo p) {
        SQLiteDatabase db = this.getWritableDatabase();
        String table = PERSON_INFO_TABLE;
        String whereClause = PERSON_RESUME_ID+"=?";
        // The key comes from getResumeId, which getPerson filled with resume_id.
        String[] whereArgs={p.getResumeId()+""};
        p.normalizeFields();
        ContentValues con=buildPersonValues(p);

        // The returned row count is dropped. The method shows Updated and returns true even when
        // no row matches, for example when getResumeId names a removed resume.
        db.update(table, con, whereClause, whereArgs);
        db.close();
        showStatus(1);
        return true;
    }


    public boolean updateMisc(CareerInfo c, int resumeId) {
        // normalizeText runs before the values are built, as in insertMisc.
        c.normalizeText();
        SQLiteDatabase db = this.getWritableDatabase();
        String table = MISC_INFO_TABLE;
        ContentValues con = buildMiscValues(c, resumeId);
        String whereClause = PERSON_RESUME_ID+"=?";
        String[] whereArgs = {resumeId + ""};
        // Changes an existing misc row only. If insertMisc never ran for this resume, nothing
        // matches and nothing is saved, yet true is returned.
        db.update(table, con, whereClause, whereArgs);
        db.close();
        showStatus(1);
        return true;
    }

    public boolean updateEducation(Education e, int resumeId) {
        e.sanitizeFields();
        SQLiteDatabase db = this.getWritableDatabase();
        String table = ED_INFO_TABLE;
        ContentValues con=buildEducationValues(e,resumeId);
        // The row is matched by both resume_id and ed_key from getRowId. A row id of -1 matches
        // nothing.
        String whereClause = PERSON_RESUME_ID + "=? and " +ED_KEY + "=?";
        String[] whereArgs={resumeId + "",e.getRowId() + ""};
        db.update(table, con, whereClause, whereArgs);
        db.close();
        showStatus(1);
        return true;
    }

    public boolean updateWorkExperience(Job j, int resumeId) {
        j.cleanFields();
        SQLiteDatabase db = this.getWritableDatabase();
        String table = WE_INFO_TABLE;
        ContentValues con=buildWorkValues(j,resumeId);
        // The row is matched by resume_id and the job_key from getIndex, which
        // queryWorkExperiences filled.
        String whereClause = PERSON_RESUME_ID + "=? and " + WE_JOB_KEY +"=?";
        String[] whereArgs={resumeId+"",j.getIndex()+""};
        db.update(table, con, whereClause, whereArgs);
        db.close();
        showStatus(1);
        return true;
    }

    public boolean updateSkill(Skill s, int resumeId) {
        s.cleanFields();SQLiteDatabase db = this.getWritableDatabase();
        String table = SKILL_INFO_TABLE;
        ContentValues con=buildSkillValues(s,resumeId);
        // The row is matched by resume_id and the skill_key from getSortOrder, which querySkills
        // filled.
        String whereClause = PERSON_RESUME_ID + "=? and " +SKILL_KEY + "=?";
        String[] whereArgs={resumeId+"",s.getSortOrder() + ""};
        db.update(table, con, whereClause, whereArgs);
        db.close();
        showStatus(1);
        return true;
    }

    public boolean updateProject(Project p, int resumeId, int jobKey) {
        p.normalizeFields();
        SQLiteDatabase db = this.getWritableDatabase();
        String table = PROJ_INFO_TABLE;
        ContentValues con=buildProjectValues(p,resumeId,jobKey);
        // The row is matched by three keys. A project moved to a different jobKey here matches no
        // row, because job_key is part of the where clause.
        String whereClause = PERSON_RESUME_ID + "=? and " + WE_JOB_KEY +
                "=? and " + PROJ_KEY + "=?";
        String[] whereArgs={resumeId + "",jobKey+"",p.getProjId() + ""};
        db.update(table, con, whereClause, whereArgs);
        db.close();
        Log.d("DB_SAVE","IN WE UP");
        showStatus(1);
        return true;
    }

    public boolean updateAcademicProject(Project p, int resumeId) {
        p.normalizeFields();
        SQLiteDatabase db = this.getWritableDatabase();
        String table = AC_PROJ_INFO_TABLE;
        ContentValues con=buildAcademicValues(p,resumeId);
        // The row is matched by resume_id and the ac_proj_id from getProjId.
        String whereClause = PERSON_RESUME_ID + "=? and " + AC_PROJ_KEY + "=?";
        String[] whereArgs={resumeId + "",p.getProjId() + ""};
        db.update(table, con, whereClause, whereArgs);
        db.close();
        Log.d("DB_SAVE","IN AC up");
        showStatus(1);
        return true;
    }

    /****************************************************************************************
                             DELETION
     ****************************************************************************************/
    public boolean deleteResume(String resumeName) {
        // An unknown name gives -1, which no AUTOINCREMENT key takes, so every delete below
        // removes nothing.
        int resumeId = findResumeId(resumeName);
        SQLiteDatabase db = this.getWritableDatabase();
        // resumeId is an int, so joining it into the clause adds only digits and needs no bound
        // argument.
        String PERSON_FK_Clause= PERSON_RESUME_ID + "=" + resumeId;
        // Rows that refer to others go first: projects before the jobs they name, and every child
        // table before the person row, which is removed last.
        db.delete(AC_PROJ_INFO_TABLE,PERSON_FK_Clause,null);
        db.delete(PROJ_INFO_TABLE,PERSON_FK_Clause,null);
        db.delete(WE_INFO_TABLE,PERSON_FK_Clause,null);
        db.delete(MISC_INFO_TABLE,PERSON_FK_Clause,null);
        db.delete(ED_INFO_TABLE,PERSON_FK_Clause,null);
        db.delete(SKILL_INFO_TABLE,PERSON_FK_Clause,null);
        db.delete(PERSON_INFO_TABLE,PERSON_FK_Clause,null);
        // Deleted shows and true is returned whatever the delete counts were.
        showStatus(2);
        return true;
    }
}
