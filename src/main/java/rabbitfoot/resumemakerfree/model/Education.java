/*
 * Holds one education entry of a resume and moves it between form fields, stored period text and
 * an output template. getFieldValue and setFieldValue pair each form field with a member, parsing
 * numbers as they arrive. setFromPeriod and setToPeriod parse "year - month" text back into the
 * numeric fields. fillTemplate substitutes the entry into placeholders, and the date-key methods
 * turn year and month into a sortable yyyymm integer.
 */
package rabbitfoot.resumemakerfree.model;

import static rabbitfoot.resumemakerfree.util.AppUtils.formatMonthYear;
import static rabbitfoot.resumemakerfree.util.AppUtils.toTitleCase;

import android.util.Log;

import rabbitfoot.resumemakerfree.Views.EducationField;

public class Education
{

	double mark;
	/**
	 * gradeType 0 means a CGPA/GPA mark and any other value a percentage. status is 0 after
	 * markPending and 1 after markDone.
	 */
	int gradeType,rowId,fromYear,fromMonth,toYear,toMonth,status;
	/**
	 * "year - month" text that setFieldValue rebuilds whenever a year or month field changes.
	 */
	String fromPeriod="",toPeriod="";
	String degreeName="";
	String place="";
	String schoolName="";
	String specialisation="";
	boolean selected=false;
	
	public Education()
	{
		
	}
	
	private String getGradeLabel()
	{
		return gradeType==0?"CGPA/GPA":"Percentage";
	}
	/**
	 * Each placeholder is replaced at every occurrence. The mark goes through String.valueOf, so
	 * 8.5 prints as "8.5" and a blank mark stored as -1 prints as "-1.0".
	 */
	public String fillTemplate(String template)
	{
		template = template.replace("$ed_name$", this.degreeName);
		
		template = template.replace("$school_uni_name$", this.schoolName);
	
		template = template.replace("$ed_yr_from$", formatMonthYear(this.fromYear,this.fromMonth));
		
		template = template.replace("$ed_yr_to$", formatMonthYear(this.toYear,this.toMonth));		
		
		template = template.replace("$cgpa_pct$",getGradeLabel());		
		template = template.replace("$ed_mark$", String.valueOf(this.mark));
		if(this.specialisation.isEmpty())
		{
		   // Drop the optional block that wraps the missing specialisation
		   int startIndex=template.indexOf("$ed_spec$");
		   // Searches back from the placeholder, so the wrapper found is the last one opening
		   // before it.
		   int nullStartIndex=template.lastIndexOf("<null_start>",startIndex);
		   // When "$ed_spec$" is absent, startIndex is -1, lastIndexOf then returns -1, and the
		   // check below leaves the template unchanged.
		   int nullEndIndex =template.indexOf("</null_start>",startIndex);
		   // Both markers must surround the placeholder; otherwise nothing is cut and "$ed_spec$"
		   // stays in the output.
		   if(nullEndIndex>startIndex && nullStartIndex>=0)
		   {
			   StringBuffer temp=new StringBuffer(template);
			   // Cuts from the opening marker through the end of the closing one, so
			   // "A<null_start>, $ed_spec$</null_start>B" becomes "AB".
			   temp.replace(nullStartIndex,nullEndIndex+"</null_start>".length(),"");
			   template=temp.toString();
		   }
		}
		else
		{
			template=template.replace("$ed_spec$", this.specialisation);
		}

	return template;
	}
	
	public void sanitizeFields()
	{
		this.degreeName=toTitleCase(this.degreeName);
		this.schoolName=toTitleCase(this.schoolName);
		this.specialisation=toTitleCase(this.specialisation);
		this.place=toTitleCase(this.place);
	}

	public String getFieldValue(EducationField field)
	{
		String value="";
		switch(field)
		{
		case schluniname: value=this.schoolName;break;
		case name: value=this.degreeName;break;
		case mark: value=String.valueOf(this.mark);break;
		case place: value=this.place;break;
		case spec: value=this.specialisation;break;
		case toyyyy: value=String.valueOf(this.toYear);break;
		case tomm: value=String.valueOf(this.toMonth);break;
		case fromyyyy: value=String.valueOf(this.fromYear);break;
		case frommm: value=String.valueOf(this.fromMonth);break;
		}
		return value;
	}
	

	public void setFieldValue(EducationField field,String value)
	{
		switch(field)
		{
		case schluniname:setSchoolName(value);break;
		case name:setDegreeName(value);break;
		// A blank mark becomes -1 and a blank year or month 0. Other non-numeric text makes
		// parseDouble or parseInt throw NumberFormatException.
		case mark: setMark(Double.parseDouble(value.trim().isEmpty()?"-1":value));break;
		case place: setPlace(value);break;
		case spec: setSpecialisation(value);break;
		// The matching period text is rebuilt with a zero-padded month, so year 2019 and month 7
		// give "2019 - 07", which setToPeriod can parse back.
		case toyyyy: setToYear(Integer.parseInt(value.trim().isEmpty()?"0":value));this.toPeriod=String.valueOf(this.toYear)+" - "+((this.toMonth<10?"0":"")+String.valueOf(this.toMonth));break;
		case tomm: setToMonth(Integer.parseInt(value.trim().isEmpty()?"0":value));this.toPeriod=String.valueOf(this.toYear)+" - "+((this.toMonth<10?"0":"")+String.valueOf(this.toMonth));break;
		case fromyyyy: setFromYear(Integer.parseInt(value.trim().isEmpty()?"0":value));this.fromPeriod=String.valueOf(this.fromYear)+" - "+((this.fromMonth<10?"0":"")+String.valueOf(this.fromMonth));break;
		case frommm: setFromMonth(Integer.parseInt(value.trim().isEmpty()?"0":value));this.fromPeriod=String.valueOf(this.fromYear)+" - "+((this.fromMonth<10?"0":"")+String.valueOf(this.fromMonth));break;
		}
	}
	
	public void setFromPeriod(String period)
	{
		this.fromPeriod=period;
		Log.d("Marlow",period);
		// Splitting "2019 - 07" on "-" gives 2019 and 7. Text without a dash updates only the
		// stored string and leaves the numeric fields unchanged; segments after the second are
		// ignored.
		String[] periodSegments=period.split("-");
		if(!period.isEmpty() && periodSegments.length>=2)
		{
			this.fromYear=Integer.parseInt(periodSegments[0].trim());
			this.fromMonth=Integer.parseInt(periodSegments[1].trim());
		}
		
	}

	
	public void setToPeriod(String period)
	{
		this.toPeriod=period;
		
		String[] periodSegments=period.split("-");
		if(!period.isEmpty() && periodSegments.length>=2)
		{
			this.toYear=Integer.parseInt(periodSegments[0].trim());
			this.toMonth=Integer.parseInt(periodSegments[1].trim());
		}
		
	}
	
	public void markPending()
	{
		this.status=0;
	}
	
	public void markDone()
	{
		this.status=1;
	}

	public int getRowId() {
		return rowId;
	}

	public int getFromMonth() {
		return fromMonth;
	}

	public int getFromYear() {
		return fromYear;
	}

	public String getFromPeriod() {
		return fromPeriod;
	}

	public int getStatus() {
		return status;
	}

	public int getFromDateKey()
	{
		// Joins the year with the zero-padded month, so 2019 and 7 give 201907 and keys compare in
		// date order. Year 0 with month 0 gives "000", which parses as 0.
		return Integer.parseInt(String.valueOf(fromYear)+(fromMonth<10?"0":"")+fromMonth);
	}
	
	public int getToDateKey()
	{
		return Integer.parseInt(String.valueOf(toYear)+(toMonth<10?"0":"")+toMonth);
	
	}
	public double getMark() {
		return mark;
	}

	public int getGradeType() {
		return gradeType;
	}

	public String getDegreeName() {
		return degreeName;
	}

	public String getPlace() {
		return place;
	}

	public String getSchoolName() {
		return schoolName;
	}

	public String getSpecialisation() {
		return specialisation;
	}

	public int getToMonth() {
		return toMonth;
	}

	public int getToYear() {
		return toYear;
	}

	public String getToPeriod() {
		return toPeriod;
	}

	public void setMark(double mark) {
		this.mark = mark;
	}

	public void setGradeType(int gradeType) {
		this.gradeType = gradeType;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public void setRowId(int rowId) {
		this.rowId = rowId;
	}

	public void setFromMonth(int fromMonth) {
		this.fromMonth = fromMonth;
	}

	public void setFromYear(int fromYear) {
		this.fromYear = fromYear;
	}

	public void setDegreeName(String degreeName) {
		this.degreeName = degreeName;
	}

	public void setPlace(String place) {
		this.place = place;
	}

	public void setSchoolName(String schoolName) {
		this.schoolName = schoolName;
	}

	public void setSpecialisation(String specialisation) {
		this.specialisation = specialisation;
	}

	public void setToMonth(int toMonth) {
		this.toMonth = toMonth;
	}

	public void setToYear(int toYear) {
		this.toYear = toYear;
	}

	

	

	

}
