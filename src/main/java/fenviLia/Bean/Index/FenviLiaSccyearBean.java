/*
 * Pairs a name string with a list of FenviLiaShtnameBean entries. Fields start null with the
 * no-argument constructor and are filled by the setters or the two-argument constructor.
 */
package fenviLia.Bean.Index;

import java.io.Serializable;
import java.util.List;

/**
 * 校历Bean 2
 * 
 *
 */

public class FenviLiaSccyearBean implements Serializable{


	private static final long serialVersionUID = 1L;



	private String sccname;




	/**
	 * Held by reference: the constructor and setter keep the caller's list and the getter returns
	 * it, so outside changes to that list show here.
	 */
	private List<FenviLiaShtnameBean> appqcshtname;




	public String getSccname() {
		return sccname;
	}




	public void setSccname(String sccname) {
		this.sccname = sccname;
	}




	public List<FenviLiaShtnameBean> getAppqcshtname() {
		return appqcshtname;
	}




	public void setAppqcshtname(List<FenviLiaShtnameBean> appqcshtname) {
		this.appqcshtname = appqcshtname;
	}




	/**
	 * Parallel to FenviLiaSccyear but with FenviLiaShtnameBean elements and lower-case names; mapping
	 * code must use the matching class.
	 */
	public FenviLiaSccyearBean(String sccname,
			List<FenviLiaShtnameBean> appqcshtname) {
		super();
		this.sccname = sccname;
		this.appqcshtname = appqcshtname;
	}




	public FenviLiaSccyearBean() {
		super();
	}



}
