/*
 * Serializable line of a score breakdown: an assessment item number, its name and the score
 * obtained, all as strings. Each getter returns "" for null or the text "null". That includes the
 * score, which does not default to "0" as Score does.
 */
package fenviLia.Bean.TeacherAssessStudent;

import java.io.Serializable;

public class ScoreInfo implements Serializable {
    public static final long serialVersionUID = 1L;
    private String eanum;//考评项目编号
    private String eaname;//考评项目名
    private String etscore;//考评得分

    public String getEanum() {
        return eanum!=null&&!"null".equals(eanum)?eanum:"";
    }

    public void setEanum(String eanum) {
        this.eanum = eanum;
    }

    public String getEaname() {
        return eaname!=null&&!"null".equals(eaname)?eaname:"";
    }

    public void setEaname(String eaname) {
        this.eaname = eaname;
    }

    public String getEtscore() {
        return etscore!=null&&!"null".equals(etscore)?etscore:"";
    }

    public void setEtscore(String etscore) {
        this.etscore = etscore;
    }
}
