/*
 * Holds one row of class score statistics: the class name with three further labels, expected and
 * actual head counts, highest, lowest and average totals at the bj, xn and lk levels, zpjf, and
 * two rankings. Every value is a String with no parsing or checks, so callers must convert before
 * doing arithmetic. A row is built empty and filled through setters or public fields, or in one
 * positional constructor call. FenviLiaGbPjfBean carries a list of these rows.
 */
package fenviLia.Bean.BjTeaScore;

import java.io.Serializable;

public class FenviLiaGbPjflistBean implements Serializable{
    private static final long serialVersionUID = 1L;
    public String bjname;//班级名称
    public String wlbname;
	public String tcname;
	public String stname;//同层名称
	/**
	 * Both counts are text and nothing checks that bjckrs stays at or below bjykrs.
	 */
	public String bjykrs;//班级应考人数
    public String bjckrs;//班级参考人数
    public String bjmax;//班级最大值的总分
	public String xnmax;//校内最高总分
    /**
     * lk-level counterpart of bjmax and xnmax, with lkmin as its lower bound.
     */
    public String lkmax;
    public String bjmin;//班级最小值的总分
	public String xnmin;//校内最低总分
    public String lkmin;
    public String bjpjf;//班级平均总分
    public String xnpjf;//校内平均总分
    public String zpjf;
     /**
      * Ranks are Strings, so sorting them as text puts "10" before "9"; parse to int before
      * ordering rows.
      */
     public String xpm;//校排名
     public String zpm;        //总排名


	public String getBjname() {
		return bjname;
	}
	
	public void setBjname(String bjname) {
		this.bjname = bjname;
	}
	
	public String getWlbname() {
		return wlbname;
	}
	
	public void setWlbname(String wlbname) {
		this.wlbname = wlbname;
	}

    public String getTcname() {
        return tcname;
    }

    public void setTcname(String tcname) {
        this.tcname = tcname;
    }

    public String getStname() {
        return stname;
    }

    public void setStname(String stname) {
        this.stname = stname;
    }

    public String getBjykrs() {
        return bjykrs;
    }

    public void setBjykrs(String bjykrs) {
        this.bjykrs = bjykrs;
    }

    public String getBjckrs() {
        return bjckrs;
    }

    public void setBjckrs(String bjckrs) {
        this.bjckrs = bjckrs;
    }

    public String getBjmax() {
        return bjmax;
    }

    public void setBjmax(String bjmax) {
        this.bjmax = bjmax;
    }

    public String getXnmax() {
        return xnmax;
    }

    public void setXnmax(String xnmax) {
        this.xnmax = xnmax;
    }

    public String getLkmax() {
        return lkmax;
    }

    public void setLkmax(String lkmax) {
        this.lkmax = lkmax;
    }

    public String getBjmin() {
        return bjmin;
    }

    public void setBjmin(String bjmin) {
        this.bjmin = bjmin;
    }

    public String getXnmin() {
        return xnmin;
    }

    public void setXnmin(String xnmin) {
        this.xnmin = xnmin;
    }

    public String getLkmin() {
        return lkmin;
    }

    public void setLkmin(String lkmin) {
        this.lkmin = lkmin;
    }

    public String getBjpjf() {
        return bjpjf;
    }

    public void setBjpjf(String bjpjf) {
        this.bjpjf = bjpjf;
    }

    public String getXnpjf() {
        return xnpjf;
    }

    public void setXnpjf(String xnpjf) {
        this.xnpjf = xnpjf;
    }

    public String getZpjf() {
        return zpjf;
    }

    public void setZpjf(String zpjf) {
        this.zpjf = zpjf;
    }

    public String getXpm() {
        return xpm;
    }

    public void setXpm(String xpm) {
        this.xpm = xpm;
    }

    public String getZpm() {
        return zpm;
    }

    public void setZpm(String zpm) {
        this.zpm = zpm;
    }

    /**
     * Seventeen String parameters make this easy to get wrong. Max and min are interleaved here
     * (bjmax, xnmax, lkmax, then bjmin...), which differs from the order used in
     * FenviLiaGbPjflistDeilBean.
     */
    public FenviLiaGbPjflistBean(String bjname, String wlbname, String tcname, String stname, String bjykrs, String bjckrs, String bjmax, String xnmax, String lkmax, String bjmin, String xnmin, String lkmin, String bjpjf, String xnpjf, String zpjf, String xpm, String zpm) {
        // Copies each argument into the field of the same name with no validation, so null or
        // empty values pass straight through.
        this.bjname = bjname;
        this.wlbname = wlbname;
        this.tcname = tcname;
        this.stname = stname;
        this.bjykrs = bjykrs;
        this.bjckrs = bjckrs;
        this.bjmax = bjmax;
        this.xnmax = xnmax;
        this.lkmax = lkmax;
        this.bjmin = bjmin;
        this.xnmin = xnmin;
        this.lkmin = lkmin;
        this.bjpjf = bjpjf;
        this.xnpjf = xnpjf;
        this.zpjf = zpjf;
        this.xpm = xpm;
        this.zpm = zpm;
    }
    	/**
    	 * Without this, the full constructor would be the only way to build a row, since declaring
    	 * it removes the implicit default constructor.
    	 */
    	public FenviLiaGbPjflistBean(){

	}

}
