/*
 * Holds one project entry (name, description, skills and tools) plus save bookkeeping: an
 * operation code and a deleted flag. Form code reads and writes the four text fields through
 * getField and setField keyed by ProjectField. normalizeFields title-cases the fields,
 * prefixSections labels and formats them, and fillTemplate or renderTemplate substitutes them into
 * a template. prefixSections rewrites the stored fields in place, so a second call labels them
 * twice, giving "Skills : Skills : Java".
 */
package rabbitfoot.resumemakerfree.model;

import static rabbitfoot.resumemakerfree.util.AppUtils.newlinesToBr;
import static rabbitfoot.resumemakerfree.util.AppUtils.toTitleCase;
import static rabbitfoot.resumemakerfree.util.AppUtils.toTitleCaseWithDelimiters;

import android.util.Log;

import rabbitfoot.resumemakerfree.Views.ProjectField;

/**
 * An academic project
 */
public class Project {

    String projName="",projDesc="",projSkills="",projTools="";
    int projId,operation; // 0 marks an insert, 1 an update
    /**
     * Independent of operation; toString reports the two as delete and insOrUpd.
     */
    boolean deleted;


    public String fillTemplate(String template) {
    	
        // Replacements run in this order at every occurrence, so text inserted by an earlier
        // replace that contains a later placeholder is itself replaced.
        String ret = template.replace( "$proj_name$", projName)
                             .replace( "$proj_desc$", projDesc)
                             .replace( "$proj_skills$", projSkills)
                             .replace( "$proj_tools$", projTools);
        Log.d( "FINLOK", "ret : " + ret);
        return ret;
    }

    /**
     * Performs the same four substitutions as fillTemplate and gives the same output for the same
     * template.
     */
    public String renderTemplate(String template) {
    	
        String ret = template.replace( "$proj_name$", projName)
                             .replace( "$proj_desc$", projDesc)
                             .replace( "$proj_skills$", projSkills)
                             .replace( "$proj_tools$", projTools);
        Log.d( "FINLOK", "ret : " + ret);
        return ret;
    }

    /**
     * Adds labels to the non-empty skills and tools sections and formats the description
     */
    public void prefixSections() {
        // Labels are added only to non-blank text, so "Java" becomes "Skills : Java" while an
        // all-space value is kept unchanged.
        projSkills = projSkills.trim().isEmpty() ? projSkills : "Skills : " + projSkills;
        projTools  = projTools.trim().isEmpty() ? projTools : "Tools used for this project : " + projTools;
        projDesc   = newlinesToBr( projDesc);
    }

    public void normalizeFields()
	{
    	this.projName=toTitleCase(this.projName);
    	// The description is title-cased on '.', ',' and newline, while skills and tools use only
    	// ',' and '.'.
    	this.projDesc=toTitleCaseWithDelimiters(this.projDesc, '.',',','\n');
    	this.projSkills=toTitleCaseWithDelimiters(this.projSkills,',','.');
    	this.projTools=toTitleCaseWithDelimiters(this.projTools,',','.');
	}
    
    public String getField(ProjectField field) {
        // A constant outside the switch yields "".
        String value = "";
        switch(field) {
            case projname: value = this.projName;break;
            case projdesc: value = this.projDesc;break;
            case projskills: value = this.projSkills;break;
            case projtools: value = this.projTools;break;
        }
        return value;
    }

    public int getOperation() {
        return operation;
    }

    public String getProjDesc() {
        return projDesc;
    }

    public int getProjId() {
        return projId;
    }

    public String getProjName() {
        return projName;
    }

    public String getProjSkills() {
        return projSkills;
    }

    public String getProjTools() {
        return projTools;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setField(ProjectField field,String value) {
        switch(field) {
            case projname: setProjName(value);break;
            case projdesc: setProjDesc(value);break;
            case projskills: setProjSkills(value);break;
            case projtools: setProjTools(value);break;
        }
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * operation defaults to 0, so a new Project counts as an insert until markUpdate sets 1.
     */
    public void markInsert() {
        this.operation = 0;
    }

    public void setProjDesc(String projDesc) {
        this.projDesc = projDesc;
        Log.d("FUCK","set : "+projDesc);
    }

    public void setProjId(int projId) {
        this.projId = projId;
    }

    public void setProjName(String projName) {
        this.projName = projName;
    }

    public void setProjSkills(String projSkills) {
        this.projSkills = projSkills;
    }

    public void setProjTools(String projTools) {
        this.projTools = projTools;
    }

    @Override
    public String toString() {
        return "Project{" +
                "projName='" + projName + '\'' +
                ", projDesc='" + projDesc + '\'' +
                ", projSkills='" + projSkills + '\'' +
                ", projTools='" + projTools + '\'' +
                ", projId=" + projId +
                ", insOrUpd=" + operation +
                ", delete=" + deleted +
                '}';
    }

    public void markUpdate() {
        this.operation = 1;
    }
}
