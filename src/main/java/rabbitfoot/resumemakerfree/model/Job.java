/*
 * Holds one work-history entry of a resume: title, company, description, a from/to month-year
 * range, a present flag and a list of Project entries. Dates arrive either as "year-month"
 * strings, which setFromDate and setToDate parse, or field by field through setText, which then
 * rebuilds the date string in the same format. toTemplate reads the fields as they stand, so
 * cleanFields and normalizeDescription affect its output only if called before it. The sort keys
 * pack year and month into one yyyymm integer for ordering.
 */
package rabbitfoot.resumemakerfree.model;

import android.util.Log;

import java.util.ArrayList;

import rabbitfoot.resumemakerfree.Views.WorkField;
import rabbitfoot.resumemakerfree.util.AppUtils;

public class Job {

    String toDate = "" ;

    String fromDate ="" ;

    String company       = "";

    String jobTitle      = "";

    String description   = "";

    /**
     * Created empty by the constructor and replaced wholesale by setEntries. toTemplate emits one
     * section copy per item and removes the $we_null$ block when it is empty.
     */
    ArrayList<Project> entries;

    int toYear, toMonth;
    int fromYear, fromMonth;

    /**
     * Set only by markPresent and not reset here; when true, toTemplate writes "Present" instead
     * of the end date.
     */
    boolean present = false;

    int index;

    /**
     * 1 after setSavedFlag, 0 after clearSavedFlag or on a new object.
     */
    int savedFlag;

    boolean selected;

    public Job() {

        this.present = false;

        entries = new ArrayList<Project>();

    }


    public void clearSavedFlag() {
        savedFlag = 0;
    }

    public void   setDescription (String desc)   { this.description  = desc;}

    public void   setJobTitle    (String jobtitle) { this.jobTitle     = jobtitle;}


    /**
     * The argument must not be null, because its size is logged before it is stored.
     */
    public void   setEntries  (ArrayList<Project> entries)   {
        Log.d("JUMAI", "IN SET :" + entries.size());
        this.entries  = entries;}

    public void   setToMonth   (int   mth)   { this.toMonth      = mth;}

    public void   setToYear    (int   val)   { this.toYear       = val;}

    /**
     * Splits on "-" and trims, so "2019 - 07" gives toYear 2019 and toMonth 7. An empty string or
     * one without a dash leaves year and month unchanged. A non-numeric part throws
     * NumberFormatException after toDate is already stored.
     */
    public void setToDate (String val )
    {
        this.toDate = val;
        String[] fields = val.split( "-");


        if (!val.isEmpty() && fields.length >= 2)
        {
            this.toYear =Integer.parseInt( fields[0].trim());
            this.toMonth =Integer.parseInt( fields[1].trim());
        }


    }
    public void   setSavedFlag () {this.savedFlag = 1;}

    public void   setIndex     (int     i) {this.index = i;}


    public void   normalizeDescription  ()
    {
        // Overwrites the stored description, so calling it twice applies the conversion twice.
        this.description =  AppUtils.newlinesToBr( this.description);

    }
    /**
     * String.replace substitutes every occurrence of each placeholder. The two branches differ
     * only in $job_yr_to$. The result is the filled job template followed by the project section.
     */
    public String toTemplate(String  jobTemplate, String sectionTemplate ) {

        if (! present) {

            jobTemplate = jobTemplate.replace( "$job_title$", jobTitle);

            jobTemplate = jobTemplate.replace( "$job_org$",   company);

            jobTemplate = jobTemplate.replace( "$job_yr_from$", AppUtils.formatMonthYear(fromYear, fromMonth));
            jobTemplate = jobTemplate.replace( "$job_yr_to$",   AppUtils.formatMonthYear(toYear, toMonth));

            jobTemplate = jobTemplate.replace( "$job_desc$", description);
        }
        else
        {

            jobTemplate = jobTemplate.replace( "$job_title$", jobTitle);

            jobTemplate = jobTemplate.replace( "$job_org$",   company);

            jobTemplate = jobTemplate.replace( "$job_yr_from$", AppUtils.formatMonthYear(fromYear, fromMonth));
            jobTemplate = jobTemplate.replace( "$job_yr_to$",   "Present" );

            jobTemplate = jobTemplate.replace( "$job_desc$", description);

        }


        StringBuffer p_template = new StringBuffer();


        // Without entries, drop the block between $we_null$ and $end_we_null$
        if (entries.size() == 0 )
        {
            if (jobTemplate.indexOf("$we_null$") != -1) {


                StringBuffer nullSectionAvoider = new StringBuffer(jobTemplate);
                int nullSectionTagStartPos = jobTemplate.indexOf("$we_null$");
                // 13 is the length of "$end_we_null$", so the closing tag is removed along with
                // the block. The end tag must follow the start tag.
                int nullSectionTagEndPos = jobTemplate.indexOf("$end_we_null$") + 13;
                nullSectionAvoider.replace( nullSectionTagStartPos, nullSectionTagEndPos, "");
                jobTemplate = nullSectionAvoider.toString();

            }

        }

        // 9 is the length of "<$S_HEAD>". For "<ul><$S_HEAD><li>x</li><$S_TAIL></ul>" this gives
        // "<ul><$S_HEAD>", then "<li>x</li>", then "<$S_TAIL></ul>", and both tags stay in the
        // output. sectionTemplate must contain both tags, or substring throws.
        String project_template_range = sectionTemplate.substring( 0, sectionTemplate.indexOf( "<$S_HEAD>")+9);

        String project_template_data =  sectionTemplate.substring( sectionTemplate.indexOf( "<$S_HEAD>")+9, sectionTemplate.indexOf( "<$S_TAIL>") );

        String project_template_range_end = sectionTemplate.substring( sectionTemplate.indexOf( "<$S_TAIL>"));

        p_template.append(project_template_range);

        // Items are filled in list order. With no items, the head is followed directly by the
        // tail.
        for( Project proj: entries)
        {
            p_template.append( proj.fillTemplate(project_template_data));

        }

        p_template.append( project_template_range_end);

        Log.d("FINLIK", "Is it null" + sectionTemplate);

        Log.d("FINLIK", jobTemplate);

        return jobTemplate + p_template.toString();

    }

    public void cleanFields() {


        description = AppUtils.toTitleCaseWithDelimiters(description,'.', ',' , '\n');

        jobTitle =  AppUtils.toTitleCase(jobTitle);

        company = AppUtils.toTitleCase(company);
    }

    /**
     * Numeric fields come back unpadded, so fromMonth 3 gives "3". Fields without a case give "".
     */
    public String getText(WorkField field)
    {
        int num;
        switch( field  )
        {

            case jobtitle: return jobTitle;

            case company : return company;

            case fromyyyy: num = fromYear; break;

            case frommm  : num = fromMonth ; break;

            case toyyyy  : num = toYear ; break;

            case tomm    : num = toMonth  ; break;

            case jobdesc : return description;

            default: return "";
        }

        return String.valueOf( num);

    }


    public String   getCompany () {return this.company ;}
    public int      getFromMonth   () {return this.fromMonth ;}
    public int      getFromYear () {return this.fromYear ;}
    public String   getFromDate () {return this.fromDate ;}
    public int      getSavedFlag () {return savedFlag;}

    /**
     * Year 2019 and month 3 give "2019"+"0"+"3" = 201903, while month 11 gives 201911, so integer
     * order matches date order.
     */
    public int getFromSortKey()
    {
        return Integer.parseInt(String.valueOf(fromYear)+ (fromMonth < 10 ? "0" : "")  + String.valueOf(fromMonth));
    }

    public int getToSortKey() {
    return Integer.parseInt(String.valueOf(toYear)+ (toMonth < 10 ? "0" : "") +  String.valueOf(toMonth));
    }

    public String   getDescription   () { return this.description;}

    public String   getJobTitle() {return this.jobTitle;    }

    public ArrayList<Project> getEntries() { return this.entries;}

    public int      getToMonth   () { return this.toMonth;}

    public int      getToYear   () { return this.toYear;}

    public String    getToDate (){return this.toDate;}

    public int      getIndex   () { return this.index;}


    public boolean isSelected() {
        return selected;
    }

    public void setText(WorkField jobTag, String value) {

        // Blank or whitespace-only values return here and leave the field unchanged.
        if (value.trim().isEmpty()) { return ;}

        switch (jobTag)
        {
            case jobtitle:
                this.setJobTitle( value );
                break;

            case company :
                this.setCompany( value );
                break;

            case fromyyyy:
                // The untrimmed value is parsed, so " 5" throws NumberFormatException.
                this.setFromYear(Integer.parseInt(value.trim().isEmpty() ? "0" : value));
                // Rebuilt as "year - MM", for example "2020 - 04", which setFromDate can parse
                // back.
                fromDate = String.valueOf(fromYear) + " - " + String.valueOf(fromMonth < 10 ? "0" : "") + String.valueOf(fromMonth);
                break;

            case frommm  :
                this.setFromMonth(Integer.parseInt( value.trim().isEmpty() ? "0" : value));
                fromDate = String.valueOf(fromYear) + " - " + String.valueOf(fromMonth < 10 ? "0" : "") + String.valueOf(fromMonth);
                break;

            case toyyyy  :
                this.setToYear ( Integer.parseInt( value.trim().isEmpty()   ? "0" : value));
                toDate = String.valueOf(toYear) + " - " + String.valueOf(toMonth < 10 ? "0" : "") + String.valueOf(toMonth);
                break;
            case tomm    :
                this.setToMonth ( Integer.parseInt( value.trim().isEmpty()? "0" : value));
                toDate = String.valueOf(toYear) + " - " + String.valueOf(toMonth < 10 ? "0" : "")  + String.valueOf(toMonth);
                break;

            case jobdesc :
                this.setDescription( value );
                break;
            default :
                break;

        }
    }

    public void setCompany(String company ) {
        this.company = company ;
    }

    public void setSelected(boolean isSelected) {
        this.selected = isSelected;
    }

    public void markPresent() {
        this.present = true;
    }

    public void  setFromMonth (int val) {
        this.fromMonth = val;
    }

    public void  setFromYear(int val) {
        this.fromYear = val;
    }
    public void setFromDate (String val )
    {
        // Same parsing rules as setToDate: "2018-3" sets fromYear 2018 and fromMonth 3.
        this.fromDate = val;
        Log.d( "DATEDBG", val );
        String[] fields = val.split( "-");


        if (!val.isEmpty() && fields.length >= 2)
        {
            this.fromYear =Integer.parseInt( fields[0].trim());
            this.fromMonth =Integer.parseInt( fields[1].trim());
        }
    }
}
