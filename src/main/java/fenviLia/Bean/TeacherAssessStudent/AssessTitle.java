/*
 * Serializable holder for one assessment title row: its id, name, average score, mark and score as
 * strings, plus a list of Score entries. String getters turn null or the literal text "null" into
 * an empty string, so callers can render or concatenate them without null checks. Setters store
 * input unchanged, so the fields themselves may still hold null.
 */
package fenviLia.Bean.TeacherAssessStudent;

import java.io.Serializable;
import java.util.List;

public class AssessTitle implements Serializable {
    public static final long serialVersionUID = 1L;
    private String tlid;//考评标题编号
    private String tlname;//考评标题名字
    private String tlscore;//考评标题平均分
    private String tsmarks;//考评标题标记
    private String tsscore;//考评标题分数

    public String getTsscore() {
        // Example: after setTsscore("null") this returns "", and after setTsscore("87") it returns
        // "87". The default here is "", not the "0" that Score uses for its own score.
        return tsscore!=null&&!"null".equals(tsscore)?tsscore:"";
    }

    public void setTsscore(String tsscore) {
        this.tsscore = tsscore;
    }

    public String getTsmarks() {
        return tsmarks!=null&&!"null".equals(tsmarks)?tsmarks:"";
    }

    public void setTsmarks(String tsmarks) {
        this.tsmarks = tsmarks;
    }
    private List<Score> score;

    public List<Score> getScore() {
        return "null".equals(score)?null:score;
    }

    public void setScore(List<Score> score) {
        this.score = score;
    }

    public String getTlid() {
        return tlid!=null&&!"null".equals(tlid)?tlid:"";
    }

    public void setTlid(String tlid) {
        this.tlid = tlid;
    }

    public String getTlname() {
        return tlname!=null&&!"null".equals(tlname)?tlname:"";
    }

    public void setTlname(String tlname) {
        this.tlname = tlname;
    }

    public String getTlscore() {
        return tlscore!=null&&!"null".equals(tlscore)?tlscore:"";
    }

    public void setTlscore(String tlscore) {
        this.tlscore = tlscore;
    }
}
