/*
 * Names the editable education fields; each constant's name is also looked up as a view id.
 */
package rabbitfoot.resumemakerfree.Views;

public enum  EducationField
{
    name,
    schluniname,
    spec,place,
    fromyyyy,
    toyyyy,
    frommm,
    tomm,
    mark
}
