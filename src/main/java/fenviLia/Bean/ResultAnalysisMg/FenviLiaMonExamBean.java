package fenviLia.Bean.ResultAnalysisMg;

import java.io.Serializable;

//Mon exam 月考
public class FenviLiaMonExamBean implements Serializable{
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The fields are public and also have accessors, so code may read or write them directly as
	 * well as through the getters and setters.
	 */
	public String mebid;
	public String mebname;
	/**
	 * @return the mebid
	 */
	public String getMebid() {
		return mebid;
	}
	/**
	 * @param mebid the mebid to set
	 */
	public void setMebid(String mebid) {
		this.mebid = mebid;
	}
	/**
	 * @return the mebname
	 */
	public String getMebname() {
		return mebname;
	}
	/**
	 * @param mebname the mebname to set
	 */
	public void setMebname(String mebname) {
		this.mebname = mebname;
	}
	/**
	 * The no-argument constructor lets reflection-based tools create an empty instance and then
	 * fill it through the setters.
	 */
	public FenviLiaMonExamBean(){}
	public FenviLiaMonExamBean(String mebid, String mebname) {
		super();
		this.mebid = mebid;
		this.mebname = mebname;
	}
}
