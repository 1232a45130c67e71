package rabbitfoot.resumemakerfree.model;

/**
 * One entry of the template grid: its title, the HTML asset it fills and its preview drawable.
 */
public class TemplateData
{
    /**
     * Plain public fields, stored as passed to the constructor.
     */
    public String title, fileName;
    public int iconResId;

    /**
     * No argument is checked; null title or file name is kept as given.
     */
    public TemplateData(String title, String fileName, int iconResId)
    {
        this.title = title;
        this.fileName = fileName;
        this.iconResId = iconResId;
    }
}
