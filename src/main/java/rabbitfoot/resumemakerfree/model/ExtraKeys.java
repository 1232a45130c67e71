/*
 * Shared key names plus the project-type codes: 0 for work and 1 for academic.
 */
package rabbitfoot.resumemakerfree.model;

public class ExtraKeys
{	
	public static String jobIdKey="job_id",projTypeKey="proj_type";
	public static int workProjectType=0;
	public static int academicProjectType=1;
}
