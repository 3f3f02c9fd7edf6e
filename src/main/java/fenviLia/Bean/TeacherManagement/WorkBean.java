/*
 * Holds one record of eight string fields with a getter and setter each. Setters store the value
 * as given, while every getter maps both a Java null and the exact text "null" to an empty string,
 * so readers never get null from this bean.
 */
package fenviLia.Bean.TeacherManagement;

import java.io.Serializable;

/**
 * 教师工作经历
 *
 */
public class WorkBean implements Serializable {

  /**
   * Fixed at 1L; Java serialization treats streams written with the same value as compatible, and
   * changing it makes older streams fail to deserialize.
   */
  private static final long serialVersionUID = 1L;
  private String wleid;
  private String begaintime;
  private String endtime;
  private String usid;
  private String worlsituation;
  private String tcid;
  private String wolrplace;
  private String num;//排序

  public String getWleid() {
    // The match is exact and case-sensitive: null or "null" gives "", but "NULL" or " null" is
    // returned unchanged.
    return wleid == null || "null".equals(wleid) ? "" : wleid;
  }

  public void setWleid(String wleid) {
    this.wleid = wleid;
  }

  public String getBegaintime() {
    return begaintime == null || "null".equals(begaintime) ? "" : begaintime;
  }

  public void setBegaintime(String begaintime) {
    this.begaintime = begaintime;
  }

  public String getEndtime() {
    return endtime == null || "null".equals(endtime) ? "" : endtime;
  }

  public void setEndtime(String endtime) {
    this.endtime = endtime;
  }

  public String getUsid() {
    return usid == null || "null".equals(usid) ? "" : usid;
  }

  public void setUsid(String usid) {
    this.usid = usid;
  }

  public String getWorlsituation() {
    return worlsituation == null || "null".equals(worlsituation) ? "" : worlsituation;
  }

  public void setWorlsituation(String worlsituation) {
    this.worlsituation = worlsituation;
  }

  public String getTcid() {
    return tcid == null || "null".equals(tcid) ? "" : tcid;
  }

  public void setTcid(String tcid) {
    this.tcid = tcid;
  }

  public String getWolrplace() {
    return wolrplace == null || "null".equals(wolrplace) ? "" : wolrplace;
  }

  public void setWolrplace(String wolrplace) {
    this.wolrplace = wolrplace;
  }

  public String getNum() {
    return num == null || "null".equals(num) ? "" : num;
  }

  public void setNum(String num) {
    this.num = num;
  }


}
