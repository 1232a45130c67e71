/*
 * Lists the profile fields as named constants, one per entry field.
 */
package rabbitfoot.resumemakerfree.Views;

public enum ProfileField
{
    u_name,
    mob_p,
    mob_s,
    email,
    address,
    state,
    dist,
    pin,
    hobby,
    dob,
    lang,
    country
}
