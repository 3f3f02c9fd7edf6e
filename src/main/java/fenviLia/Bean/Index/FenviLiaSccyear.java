/*
 * Pairs a year string with a list of FenviLiaShtname entries in a serializable holder with
 * accessors and two constructors.
 */
package fenviLia.Bean.Index;

import java.io.Serializable;
import java.util.List;

public class FenviLiaSccyear implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	
	private String selectTimeYear;


    /**
     * The field shares its name with the FenviLiaShtname type. In assignments such as the one in
     * the setter, the bare name resolves to this field. The accessors expose it as
     * getFenviLiaShtname and setFenviLiaShtname.
     */
    private List<FenviLiaShtname> FenviLiaShtname;


	public String getSelectTimeYear() {
		return selectTimeYear;
	}


	public void setSelectTimeYear(String selectTimeYear) {
		this.selectTimeYear = selectTimeYear;
	}


	public List<FenviLiaShtname> getFenviLiaShtname() {
		return FenviLiaShtname;
	}


	public void setFenviLiaShtname(List<FenviLiaShtname> fenviLiaShtname) {
		FenviLiaShtname = fenviLiaShtname;
	}


	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	public FenviLiaSccyear(String selectTimeYear,
			List<FenviLiaShtname> fenviLiaShtname) {
		super();
		this.selectTimeYear = selectTimeYear;
		FenviLiaShtname = fenviLiaShtname;
	}


	public FenviLiaSccyear() {
		super();
	}
    
}
