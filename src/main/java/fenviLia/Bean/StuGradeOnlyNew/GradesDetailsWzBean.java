/*
 * Holds one comparison row of eleven string fields. A wzsnum and wzstname label pair comes first,
 * followed by three groups for lknj, xnnj and bj. Each group is made of a dyfs...rs value, a ckrs
 * value and a qtbfb value. The class derives nothing, so the qtbfb value in each group agrees with
 * its two counts only if whoever fills the object makes it so.
 */
package fenviLia.Bean.StuGradeOnlyNew;

import java.io.Serializable;

/**
 * 班级对比
*/
public class GradesDetailsWzBean implements Serializable {

	private static final long serialVersionUID = 1L;

	public String wzsnum;

	public String wzstname;

	/**
	 * This is the first of three groups with the same shape. Each group's three fields sit
	 * together here, in the accessors and in the constructor, which keeps the positional arguments
	 * readable.
	 */
	public String dyfslknjrs;

	public String lknjckrs;

	public String lknjqtbfb;

	public String dyfsxnnjrs;

	public String xnnjckrs;

	public String xnnjqtbfb;

	public String dyfsbjrs;

	public String bjckrs;

	public String bjqtbfb;

	public String getWzsnum() {
		return wzsnum;
	}

	public void setWzsnum(String wzsnum) {
		this.wzsnum = wzsnum;
	}

	public String getWzstname() {
		return wzstname;
	}

	public void setWzstname(String wzstname) {
		this.wzstname = wzstname;
	}

	public String getDyfslknjrs() {
		return dyfslknjrs;
	}

	public void setDyfslknjrs(String dyfslknjrs) {
		this.dyfslknjrs = dyfslknjrs;
	}

	public String getLknjckrs() {
		return lknjckrs;
	}

	public void setLknjckrs(String lknjckrs) {
		this.lknjckrs = lknjckrs;
	}

	public String getLknjqtbfb() {
		return lknjqtbfb;
	}

	public void setLknjqtbfb(String lknjqtbfb) {
		this.lknjqtbfb = lknjqtbfb;
	}

	public String getDyfsxnnjrs() {
		return dyfsxnnjrs;
	}

	public void setDyfsxnnjrs(String dyfsxnnjrs) {
		this.dyfsxnnjrs = dyfsxnnjrs;
	}

	public String getXnnjckrs() {
		return xnnjckrs;
	}

	public void setXnnjckrs(String xnnjckrs) {
		this.xnnjckrs = xnnjckrs;
	}

	public String getXnnjqtbfb() {
		return xnnjqtbfb;
	}

	public void setXnnjqtbfb(String xnnjqtbfb) {
		this.xnnjqtbfb = xnnjqtbfb;
	}

	public String getDyfsbjrs() {
		return dyfsbjrs;
	}

	public void setDyfsbjrs(String dyfsbjrs) {
		this.dyfsbjrs = dyfsbjrs;
	}

	public String getBjckrs() {
		return bjckrs;
	}

	public void setBjckrs(String bjckrs) {
		this.bjckrs = bjckrs;
	}

	public String getBjqtbfb() {
		return bjqtbfb;
	}

	public void setBjqtbfb(String bjqtbfb) {
		this.bjqtbfb = bjqtbfb;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public GradesDetailsWzBean() {
		super();
	}

	/**
	 * Arguments fill the fields in declaration order: the two labels, then the lknj, xnnj and bj
	 * groups, each given as dyfs, ckrs, qtbfb. With eleven Strings in a row, an argument shifted
	 * by one position compiles unnoticed and moves every later value into the wrong field.
	 */
	public GradesDetailsWzBean(String wzsnum, String wzstname, String dyfslknjrs, String lknjckrs, String lknjqtbfb, String dyfsxnnjrs, String xnnjckrs, String xnnjqtbfb, String dyfsbjrs, String bjckrs, String bjqtbfb) {
		super();
		this.wzsnum = wzsnum;
		this.wzstname = wzstname;
		this.dyfslknjrs = dyfslknjrs;
		this.lknjckrs = lknjckrs;
		this.lknjqtbfb = lknjqtbfb;
		this.dyfsxnnjrs = dyfsxnnjrs;
		this.xnnjckrs = xnnjckrs;
		this.xnnjqtbfb = xnnjqtbfb;
		this.dyfsbjrs = dyfsbjrs;
		this.bjckrs = bjckrs;
		this.bjqtbfb = bjqtbfb;
	}
	
	
	

}
