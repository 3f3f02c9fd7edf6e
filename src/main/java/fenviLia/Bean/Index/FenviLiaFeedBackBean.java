/*
 * Holds one feedback record as six String fields with getter and setter pairs and no other logic.
 * It is filled either through the no-argument constructor plus setters or through the six-argument
 * constructor.
 */
package fenviLia.Bean.Index;

import java.io.Serializable;

/**
 * 意见反馈表
 * 
 *
 */
public class FenviLiaFeedBackBean implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String            fkid;             //   意见反馈id	String	Y		
    private String            fktitle;             //意见反馈title	String			
    private String            fkcom;             //意见反馈内容	String			
    private String            usid;             //用户id	String			
    private String            fksettime;             //提交时间	String			
    /**
     * Kept as a String rather than a number or boolean, so readers compare text. The setter
     * accepts any value, including null or text other than the two commented ones.
     */
    private String            fkck;             //是否查看， 0：否 1：是	String

    
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	
	public String getFkid() {
		return fkid;
	}


	public void setFkid(String fkid) {
		this.fkid = fkid;
	}


	public String getFktitle() {
		return fktitle;
	}


	public void setFktitle(String fktitle) {
		this.fktitle = fktitle;
	}


	public String getFkcom() {
		return fkcom;
	}


	public void setFkcom(String fkcom) {
		this.fkcom = fkcom;
	}


	public String getUsid() {
		return usid;
	}


	public void setUsid(String usid) {
		this.usid = usid;
	}


	public String getFksettime() {
		return fksettime;
	}


	public void setFksettime(String fksettime) {
		this.fksettime = fksettime;
	}


	public String getFkck() {
		return fkck;
	}


	public void setFkck(String fkck) {
		this.fkck = fkck;
	}


	/**
	 * Takes the fields in declaration order. All six are Strings, so a swapped argument pair
	 * compiles and goes unnoticed.
	 */
	public FenviLiaFeedBackBean(String fkid, String fktitle, String fkcom,
			String usid, String fksettime, String fkck) {
		super();
		this.fkid = fkid;
		this.fktitle = fktitle;
		this.fkcom = fkcom;
		this.usid = usid;
		this.fksettime = fksettime;
		this.fkck = fkck;
	}


	public FenviLiaFeedBackBean() {
		super();
	}






}
