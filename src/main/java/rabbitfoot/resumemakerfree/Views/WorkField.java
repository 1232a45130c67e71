package rabbitfoot.resumemakerfree.Views;

/**
 * Constant names serve as keys, so renaming one can break the lookup.
 */
public enum WorkField
{
    jobtitle,
    company,
    fromyyyy,
    frommm,
    toyyyy,
    tomm,
    jobdesc
}
