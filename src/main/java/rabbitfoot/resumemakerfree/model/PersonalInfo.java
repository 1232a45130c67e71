/*
 * Holds the personal and contact details of a resume profile as plain strings. getField and
 * setField map each ProfileField constant to one member, so form code can read and write fields
 * generically. normalizeFields title-cases the free-text members. Members outside those switches,
 * such as sex, resumeName and the two ids, are reached only through their own accessors.
 */
package rabbitfoot.resumemakerfree.model;

import rabbitfoot.resumemakerfree.Views.ProfileField;
import rabbitfoot.resumemakerfree.util.AppUtils;

/**
 * A new profile starts with id -1; sex alone has no default and stays null until it is set.
 */
public class PersonalInfo {
	int profileId,resumeId;
	/**
	 * The empty-string defaults matter because Resume.fillPlaceholders feeds these getters into
	 * String.replace, which throws NullPointerException on a null replacement.
	 */
	String country="",languages="",dob="",hobby="",pin="",district="",state="",address="",email="",mobileSecondary="",mobilePrimary="",userName="",resumeName="",sex;

		public PersonalInfo()
		{
		profileId=-1;
		this.userName="";

		this.languages="";
		this.mobilePrimary="";
		this.mobileSecondary="";
		this.pin="";
		// resumeId starts at 0, unlike profileId.
		this.resumeId=0;
		this.resumeName="";
		}
		
		
		
		public void setLanguages(String languages) {
			this.languages = languages;
		}

		public void setMobilePrimary(String mobilePrimary) {
			this.mobilePrimary = mobilePrimary;
		}

		public void setMobileSecondary(String mobileSecondary) {
			this.mobileSecondary = mobileSecondary;
		}

		public void setPin(String pin) {
			this.pin = pin;
		}

		public void setResumeId(int resumeId) {
			this.resumeId = resumeId;
		}

		public void setResumeName(String resumeName) {
			this.resumeName = resumeName;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public void setState(String state) {
			this.state = state;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		/**
		 * Each field has its own delimiter set for toTitleCaseWithDelimiters. The address uses
		 * '.', ',', newline and space; hobby uses ',' and '.'; languages uses space and ','. Name,
		 * state, district and country go through plain toTitleCase. Email, phone numbers, pin and
		 * dob are left as entered.
		 */
		public void normalizeFields()
		{
	    	this.userName=AppUtils.toTitleCase(this.userName);
	    	this.address=AppUtils.toTitleCaseWithDelimiters(this.address,'.',',','\n',' ');
	    	this.state=AppUtils.toTitleCase(this.state);
	    	this.district=AppUtils.toTitleCase(this.district);
			this.hobby=AppUtils.toTitleCaseWithDelimiters(this.hobby,',','.');
			this.languages=AppUtils.toTitleCaseWithDelimiters(this.languages,' ',',');
			this.country=AppUtils.toTitleCase(this.country);
		}
		
		public String getAddress() {
			return address;
		}

		/**
		 * Returns "" for a constant outside the switch. A member that was set to null is returned
		 * as null.
		 */
		public String getField(ProfileField field)
			{
			String value="";
			switch(field)
			{
			case address : value= this.address;break;
			case state : value= this.state;break;
			case dist : value= this.district;break;
			case country : value= this.country;break;
			case email : value=this.email;break;
			case u_name : value= this.userName;break;
			case dob : value= this.dob;break;
			case hobby : value= this.hobby;break;
			case mob_p: value= this.mobilePrimary;break;
			case mob_s: value= this.mobileSecondary;break;
			case pin : value= this.pin;break;
			case lang: value= this.languages;
			}
			return value;
			}


		public String getCountry() {
			return country;
		}

		public String getDistrict() {
			return district;
		}

		public String getDob() {
			return dob;
		}

		public String getEmail() {
			return email;
		}

		public String getHobby() {
			return hobby;
		}

		public String getLanguages() {
			return languages;
		}

		public String getMobilePrimary() {
			return mobilePrimary;
		}

		public String getMobileSecondary() {
			return mobileSecondary;
		}

		public String getPin() {
			return pin;
		}

		public int getResumeId() {
			return resumeId;
		}

		public String getResumeName() {
			return resumeName;
		}

		public String getSex() {
			return sex;
		}

		public String getState() {
			return state;
		}

		public String getUserName() {
			return userName;
		}

		public int getProfileId() {
			return profileId;
		}
		
		
		public void setAddress(String address) {
			this.address = address;
		}
		
		public void setField(ProfileField field,String value)
		{
		// Stores the value exactly as given, with no trimming. Constants outside the switch are
		// ignored, so sex, resumeName and the ids cannot be set here.
		switch(field)
		{
		case address: this.address=value;break;
		case state: this.state=value;break;
		case dist: this.district=value;break;
		case country: this.country=value;break;
		case email: this.email=value;break;
		case u_name: this.userName=value;break;
		case dob: this.dob=value;break;
		case hobby: this.hobby=value;break;
		case mob_p: this.mobilePrimary=value;break;
		case mob_s: this.mobileSecondary=value;break;
		case pin: this.pin=value;break;
		case lang: this.languages=value;break;
		}
		}
		
		
		public void setCountry(String country) {
			this.country = country;
		}

		public void setDistrict(String district) {
			this.district = district;
		}

		public void setDob(String dob) {
			this.dob = dob;
		}

		public void setEmail(String email) {
			this.email = email;
		}

		public void setHobby(String hobby) {
			this.hobby = hobby;
		}

		public void setProfileId(int profileId) {
			this.profileId = profileId;
		}

		
}
