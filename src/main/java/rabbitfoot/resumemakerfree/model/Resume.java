/*
 * Assembles a full resume from the database by id and fills markup templates with it. The
 * constructor loads every section once, tallies skills by type, and takes the current job title
 * from the first work experience. fillPlaceholders substitutes personal and career fields, and
 * fillOnlineLinks keeps or strips each online-profile block depending on which links are set. The
 * getters return the loaded lists themselves, and the skill counts are computed only in the
 * constructor, so later list edits do not change them.
 */
package rabbitfoot.resumemakerfree.model;

import static rabbitfoot.resumemakerfree.util.AppUtils.findIndexRange;
import static rabbitfoot.resumemakerfree.util.AppUtils.removeRange;
import static rabbitfoot.resumemakerfree.util.AppUtils.toLink;

import java.util.ArrayList;

import rabbitfoot.resumemakerfree.database.ResumeDatabase;

public class Resume
{
	PersonalInfo personalInfo;
	CareerInfo careerInfo;
	ArrayList<Skill> skills;
	ArrayList<Project> projects;
	ArrayList<Job> experiences;
	ArrayList<Education> educations;
	int countTypeOne=0,countTypeZero=0;
	String currentJobTitle="";
	
	public Resume(int id,ResumeDatabase db)
	{

		personalInfo=db.getPerson(id);
		careerInfo=db.getMisc(id);
		educations=db.queryEducations(id, 0);
		experiences=db.queryWorkExperiences(id, 0);
		skills=db.querySkills(id,0);
		projects=db.queryAcademicProjects(id, 0);
		updateCounts();
		// The first experience in the order returned by queryWorkExperiences supplies the title.
		// With no experiences, $cur_job_title$ becomes empty.
		if(experiences.size()>0)
			currentJobTitle=experiences.get(0).getJobTitle();
		else
			currentJobTitle="";
	}
	
	/**
	 * Tallies skills by type 0 and 1; any other value is counted in neither.
	 */
	private void updateCounts()
	{
		countTypeZero=0;
		countTypeOne=0;
		for(Skill skill:skills)
		{
			if(skill.getType()==0)
			  countTypeZero++;
			else if (skill.getType()==1)
				  countTypeOne++;
		}
		
	}
	
	public String fillPlaceholders(String template)
	{
		// Every getter used here must return non-null, because String.replace throws
		// NullPointerException on a null replacement. Links and awards are not filled here.
		return template.replace("$u_name$",personalInfo.getUserName()).replace("$contact_no_prim$",personalInfo.getMobilePrimary()).replace("$contact_no_sec$",personalInfo.getMobileSecondary())
		.replace("$email$",personalInfo.getEmail()).replace("$objective$",careerInfo.getObjective()).replace("$hobby$",personalInfo.getHobby()).replace("$dob$", personalInfo.getDob())
		.replace("$address$",personalInfo.getAddress()).replace("$dist$",personalInfo.getDistrict()).replace("$state$",personalInfo.getState()).replace("$pin$",personalInfo.getPin())
		.replace("$lang$",personalInfo.getLanguages())
		.replace("$cur_job_title$",currentJobTitle);
	}

	public String fillOnlineLinks(String template)
	{
		int linkCounter=0;
		// Link handling runs only when the template has an <$ONLINE> section. Otherwise only the
		// <$OS> markers are stripped at the end.
		boolean onExists=template.indexOf("<$ONLINE>")>=0;

		if(onExists)
		{
			// This step repeats for all six links. A non-blank value replaces its placeholder
			// through toLink and raises linkCounter. A null or blank value instead has the range
			// that findIndexRange finds between <$OS> and </$OS> around its placeholder removed.
			if(careerInfo.getLinkedIn()!=null && !careerInfo.getLinkedIn().trim().isEmpty())
			{
				linkCounter++;
		
				template = template.replace("$linkedin$", toLink(careerInfo.getLinkedIn()));
			}
			else
				template=removeRange(template, findIndexRange(template, "$linkedin$", "<$OS>", "</$OS>"));
	
		   if(careerInfo.getStackOverflow()!=null && !careerInfo.getStackOverflow().trim().isEmpty())
		   {
			linkCounter++;
		
		    template = template.replace("$stack$", toLink(careerInfo.getStackOverflow()));
		   }
		   else
			  template=removeRange(template, findIndexRange(template, "$stack$", "<$OS>", "</$OS>"));
		
		   if(careerInfo.getFacebook()!=null && !careerInfo.getFacebook().trim().isEmpty())
		   {
			linkCounter++;
			template = template.replace("$fb$", toLink(careerInfo.getFacebook()));
		   }
			else
			template=removeRange(template, findIndexRange(template, "$fb$", "<$OS>", "</$OS>"));
	
		  if(careerInfo.getTwitter()!=null && !careerInfo.getTwitter().trim().isEmpty())
		    {
			linkCounter++;
			template = template.replace("$twit$", toLink(careerInfo.getTwitter()));
		    }
		   else
			  template=removeRange(template, findIndexRange(template, "$twit$", "<$OS>", "</$OS>"));
		
		
		  if(careerInfo.getHackerEarth()!=null && !careerInfo.getHackerEarth().trim().isEmpty())
		   {
			linkCounter++;
			template = template.replace("$he$", toLink(careerInfo.getHackerEarth()));
		   }
		  else
			  template=removeRange(template, findIndexRange(template, "$he$", "<$OS>", "</$OS>"));
		
		
		  if(careerInfo.getHackerRank()!=null && !careerInfo.getHackerRank().trim().isEmpty())
		  {
			linkCounter++;
			template = template.replace("$hr$", toLink(careerInfo.getHackerRank()));
		  }
		  else
			  template=removeRange(template, findIndexRange(template, "$hr$", "<$OS>", "</$OS>"));
		}		 
		

		

		
		// With no link set, the whole section is cut from <$ONLINE> through the end of </$ONLINE>,
		// so "a<$ONLINE>x</$ONLINE>b" becomes "ab".
		if(linkCounter==0 && onExists)
		{
		
		  int startIndex=template.indexOf("<$ONLINE>");
		  int endIndex =template.indexOf("</$ONLINE>")+"</$ONLINE>".length();
		  StringBuffer temp=new StringBuffer(template);
		  temp.replace(startIndex, endIndex,"");
		  template=temp.toString();
		}
		else if (onExists)
		{
		  // With at least one link set, only the section markers are dropped and the kept links
		  // stay.
		  template=template.replace("<$ONLINE>","").replace("</$ONLINE>","");
		}
		
		// Strips the per-link markers left around kept links, and in templates that have no
		// <$ONLINE> section.
		return template.replace("<$OS>", "").replace("</$OS>", "");	
	}
	
	
    
	
	public ArrayList<Project> getProjects()
	{
		return projects;
	}
	
	
	public ArrayList<Education> getEducations() {
		return educations;
	}

	public int getCountTypeOne() {
		return countTypeOne;
	}

	public CareerInfo getCareerInfo() {
		return careerInfo;
	}

	public ArrayList<Skill> getSkills() {
		return skills;
	}

	public int getCountTypeZero() {
		return countTypeZero;
	}

	public ArrayList<Job> getExperiences() {
		return experiences;
	}
	
}
