/*
 * Holds a resume's career details: an objective, awards packed into one string with "<<#>>"
 * separators, and six profile links. It flattens them for forms and templates. toArray and
 * expandAwards both unpack awards through splitAwards, so blank awards text yields no award
 * entries in either.
 */
package rabbitfoot.resumemakerfree.model;

import static rabbitfoot.resumemakerfree.util.AppUtils.toTitleCaseWithDelimiters;

import rabbitfoot.resumemakerfree.util.AppUtils;

/**
 * The resume id starts at -10000 and the awards at empty text until they are set.
 */
public class CareerInfo
{
	int resumeId;
	String awards,awardPlaceholder="$award$",objective="",twitter,facebook,stackOverflow,linkedIn,hackerEarth,hackerRank;
	
	public CareerInfo()
	{
		this.awards="";
		this.resumeId=-10000;
		this.objective="";
	}
	
	 public String[] toArray()
	{
		String[] awards=splitAwards();
		// Fixed 12-slot layout: slot 0 is the objective, slots 1 to 5 the first five awards, slots
		// 6 to 11 the links. Awards past five are dropped and unused award slots stay null, so
		// "A<<#>>B" fills ret[1] and ret[2] and leaves ret[3] to ret[5] null.
		String[] ret=new String[12];
		ret[0]=objective;
		for(int i=0;i<5 && i<awards.length;i++)
			ret[i+1]=awards[i];
		ret[6]=linkedIn;
		ret[7]=facebook;
		ret[8]=twitter;
		ret[9]=stackOverflow;
		ret[10]=hackerRank;
		ret[11]=hackerEarth;
		return ret;
	}
	 
	 public String expandAwards(String template)
	 {
		 String[] awards=splitAwards();
		 StringBuffer buffer=new StringBuffer();
		 for(String award:awards)
		 {
			 // Each award yields one copy of the template with every "$award$" replaced, so awards
			 // A and B with "<li>$award$</li>" give "<li>A</li><li>B</li>". With no awards the
			 // result is "".
			 buffer.append(template.replace(awardPlaceholder,award));
		 }
		 return buffer.toString();
	 }
	 
	
	
	 public void normalizeText()
	 {
		 this.objective=toTitleCaseWithDelimiters(this.objective, '.', '\n');
		 this.awards=AppUtils.toTitleCaseWithDelimiters(this.awards, '.', '\n');
	 }

	 public String[] splitAwards()
	 {
		 // Trimming first makes whitespace-only text return a zero-length array instead of one
		 // blank entry. The separator has no regex-special characters, so split matches it
		 // literally.
		 return this.awards.trim().isEmpty()?new String[]{}:this.awards.trim().split("<<#>>");
	 }
	 
	public String getAwards() {
		return awards;
	}

	public String getFacebook() {
		return facebook;
	}

	public String getHackerEarth() {
		return hackerEarth;
	}

	public String getHackerRank() {
		return hackerRank;
	}

	public String getLinkedIn() {
		return linkedIn;
	}

	public int getResumeId() {
		return resumeId;
	}

	public String getObjective() {
		return objective;
	}

	public String getStackOverflow() {
		return stackOverflow;
	}

	public String getTwitter() {
		return twitter;
	}

	public void setAwards(String awards) {
		this.awards = awards;
	}

	public void setFacebook(String facebook) {
		this.facebook = facebook;
	}

	public void setHackerEarth(String hackerEarth) {
		this.hackerEarth = hackerEarth;
	}

	public void setHackerRank(String hackerRank) {
		this.hackerRank = hackerRank;
	}

	public void setLinkedIn(String linkedIn) {
		this.linkedIn = linkedIn;
	}

	public void setResumeId(int resumeId) {
		this.resumeId = resumeId;
	}

	public void setObjective(String objective) {
		this.objective = objective;
	}

	public void setStackOverflow(String stackOverflow) {
		this.stackOverflow = stackOverflow;
	}

	public void setTwitter(String twitter) {
		this.twitter = twitter;
	}

	
	
	
}
