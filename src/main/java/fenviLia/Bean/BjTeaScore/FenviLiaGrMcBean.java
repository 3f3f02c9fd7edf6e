/*
 * Holds one student's ranking row: class and student names, several total-score strings, three
 * rankings at bj, xn and lk levels, and two ids, usid and mebid. All values are public Strings
 * with getters and setters and no checks, so totals and ranks must be parsed before arithmetic or
 * ordering. FenviLiaLkRankBean carries a field of the same name, mebid, next to a ranking string.
 */
package fenviLia.Bean.BjTeaScore;

import java.io.Serializable;

public class FenviLiaGrMcBean implements Serializable{

    private static final long serialVersionUID = 1L;
    public String bjname;// 班级名称
    public String wklkzh;
    public String srname;   //学生名称
    public String jmjfzf;
    public String bjzgzf;    //班级综合总分
    public String xnjzgzf;
    public String njzgzf;//年级综合总分
    /**
     * Rankings are text; compare them numerically, since string order puts "12" before "3".
     */
    public String bjranking;   //班级名次
    public String xnranking;//校内名次
    public String lkranking;
    public String usid;
    /**
     * Independent of usid; neither id is derived from the other.
     */
    public String mebid;



    public String getUsid() {
        return usid;
    }

    public void setUsid(String usid) {
        this.usid = usid;
    }

    public String getBjname() {
        return bjname;
    }

    public void setBjname(String bjname) {
        this.bjname = bjname;
    }

    public String getWklkzh() {
        return wklkzh;
    }

    public void setWklkzh(String wklkzh) {
        this.wklkzh = wklkzh;
    }

    public String getSrname() {
        return srname;
    }

    public void setSrname(String srname) {
        this.srname = srname;
    }

    public String getJmjfzf() {
        return jmjfzf;
    }

    public void setJmjfzf(String jmjfzf) {
        this.jmjfzf = jmjfzf;
    }

    public String getBjzgzf() {
        return bjzgzf;
    }

    public void setBjzgzf(String bjzgzf) {
        this.bjzgzf = bjzgzf;
    }

    public String getXnjzgzf() {
        return xnjzgzf;
    }

    public void setXnjzgzf(String xnjzgzf) {
        this.xnjzgzf = xnjzgzf;
    }

    public String getNjzgzf() {
        return njzgzf;
    }

    public void setNjzgzf(String njzgzf) {
        this.njzgzf = njzgzf;
    }

    public String getBjranking() {
        return bjranking;
    }

    public void setBjranking(String bjranking) {
        this.bjranking = bjranking;
    }

    public String getXnranking() {
        return xnranking;
    }

    public void setXnranking(String xnranking) {
        this.xnranking = xnranking;
    }

    public String getLkranking() {
        return lkranking;
    }

    public void setLkranking(String lkranking) {
        this.lkranking = lkranking;
    }
    /**
     * No-argument creation leaves every field null until set.
     */
    public FenviLiaGrMcBean() {
    }

    public String getMebid() {
        return mebid;
    }

    public void setMebid(String mebid) {
        this.mebid = mebid;
    }

    /**
     * Twelve positional Strings ending with usid then mebid; since both ids are Strings, swapping
     * them compiles without warning.
     */
    public FenviLiaGrMcBean(String bjname, String wklkzh, String srname, String jmjfzf, String bjzgzf, String xnjzgzf, String njzgzf, String bjranking, String xnranking, String lkranking, String usid, String mebid) {
        this.bjname = bjname;
        this.wklkzh = wklkzh;
        this.srname = srname;
        this.jmjfzf = jmjfzf;
        this.bjzgzf = bjzgzf;
        this.xnjzgzf = xnjzgzf;
        this.njzgzf = njzgzf;
        this.bjranking = bjranking;
        this.xnranking = xnranking;
        this.lkranking = lkranking;
        this.usid = usid;
        this.mebid = mebid;
    }
}
