/*
 * Carries an id, a name and an order value in a serializable holder with plain accessors and the
 * implicit no-argument constructor.
 */
package fenviLia.Bean.CunZhao;

import java.io.Serializable;

/**
 * 只针对请求人的请求
 *
 */
public class FenviLiaCunzhaodiseBean implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * Integer here, whereas FenviLiaCunZhaoBean stores czdid as a String, so copying between them
     * needs an explicit conversion.
     */
    private Integer                      czdid;             //部门id	Integer	Y	
    private String               czdname;             //部门名称	String	Y	
    /**
     * Kept as a String, so the commented 1~5 range is not enforced; any text, or null, is
     * accepted.
     */
    private String               czdorder;             //部门级别  1~5	String	Y	
    
    
	public Integer getCzdid() {
		return czdid;
	}
	public void setCzdid(Integer czdid) {
		this.czdid = czdid;
	}
	public String getCzdname() {
		return czdname;
	}
	public void setCzdname(String czdname) {
		this.czdname = czdname;
	}
	public String getCzdorder() {
		return czdorder;
	}
	public void setCzdorder(String czdorder) {
		this.czdorder = czdorder;
	}
    
    

}
