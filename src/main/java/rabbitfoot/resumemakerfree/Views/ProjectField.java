/*
 * Lists the four project fields as named constants.
 */
package rabbitfoot.resumemakerfree.Views;

public enum ProjectField
{
    projname,
    projdesc,
    projtools,
    projskills
}
