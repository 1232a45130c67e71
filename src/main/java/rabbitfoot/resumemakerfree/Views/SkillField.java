/*
 * Lists the three skill fields as named constants.
 */
package rabbitfoot.resumemakerfree.Views;

public enum SkillField
{
    name,desc,tools
}
