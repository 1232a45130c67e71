/*
 * Holds one skill entry: a short name, a long description, a tools list, a type, a sort order, an
 * active state and a selection flag. getText and setText map SkillField values onto the three text
 * fields. fillPlaceholders and fillTemplate write those fields into a template's $...$
 * placeholders, and cleanFields title-cases them.
 */
package rabbitfoot.resumemakerfree.model;

import rabbitfoot.resumemakerfree.Views.SkillField;
import rabbitfoot.resumemakerfree.util.AppUtils;

public class Skill {


    /**
     * 1 after activate, 0 after deactivate or on a new object; read through getStatus.
     */
    int    activeState;

    int    type;

    String name = "";

    String description = "";

    String tools = "";

    int    sortOrder;

    boolean selected;

    public int getStatus() {
        return activeState;
    }


    public String getDescription() {return description; }

    public int getSortOrder() {return sortOrder; }

    private String toHtmlDescription() {

        // The regex "\n" turns each line feed into "<br>", so "a\nb" becomes "a<br>b".
        return description.replaceAll( "\n", "<br>" );
    }

    public String getName() {return name; }

    public String getTools() {return tools; }

    public int getType() {



        return type;
    }

    public boolean isSelected() {

        return selected;

    }

    public String getText(SkillField field) {
        switch( field ) {

            case name :
                return name;
            case desc :
                return description;
            case tools :
                return tools;
            default:
                return "";

        }

    }

    /**
     * Unlike Job.setText, blank values are stored here. Fields without a case are ignored.
     */
    public  void  setText(SkillField field, String val ) {
        switch( field ) {

            case name :
                setName( val );
                break;
            case desc :
                setDescription( val );
                break;
            case tools :
                setTools( val );
                break;
            default :
                break;

        }

    }


    public void setSelected( boolean isSelected) {
        this.selected = isSelected;

    }

    public void    deactivate   () {
        activeState = 0;
    }

    public void     setDescription (String desc) { description  = desc;}

    public void     setSortOrder   (int         srtOrd) { sortOrder    = srtOrd;}

    public void     setName        (String      nam)   {name         = nam;}

    public void     setTools       (String      toolz) {tools        = toolz;}

    public void     setType (int         typ)   {type         = typ;}

    public void    activate     () {
        activeState = 1;
    }

    /**
     * Leaves $tools$ in place and inserts the description without HTML line breaks.
     */
    public String fillPlaceholders( String skillTemplate ) {

        skillTemplate = skillTemplate.replace( "$skill_long$", description);
        skillTemplate = skillTemplate.replace( "$skill_short$", name);

        return skillTemplate;

    }

    /**
     * Besides the short and long placeholders, this also fills $tools$; the description becomes
     * HTML only when htmlBreaks is true.
     */
    public String fillTemplate( String skillTemplate, boolean htmlBreaks ) {

        skillTemplate = skillTemplate.replace( "$skill_short$", name);
        String skill_long = description;


        // Line breaks become HTML breaks when requested
        if (htmlBreaks) {skill_long = toHtmlDescription();}

        skillTemplate = skillTemplate.replace( "$skill_long$", skill_long);

        skillTemplate = skillTemplate.replace("$tools$", tools);

        return skillTemplate;
    }

    /**
     * The description and tools also treat '.', ',' and newline as delimiters, while the name uses
     * plain title casing.
     */
    public void cleanFields() {

        name =  AppUtils.toTitleCase(name);
        description = AppUtils.toTitleCaseWithDelimiters(description,'.', ',' , '\n');
        tools = AppUtils.toTitleCaseWithDelimiters(tools,'.', ',' , '\n');

    }
}
