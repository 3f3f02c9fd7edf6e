package fenviLia.Bean.CunZhao;

import java.io.Serializable;

/**
 * 只针对接收人的请求
 *
 */
public class FenviLiaCunzhaochicunBean implements Serializable
{
    private static final long serialVersionUID = 1L;
    /**
     * Integer here, while FenviLiaCunZhaoBean keeps czcid as a String, so moving a value between the
     * two needs an explicit parse or toString.
     */
    private Integer                      czcid;             //职位id	Integer	Y	
    private String               czcname;             //职位名	String	Y	
    private String               czcorder;             //职位级别	String	Y	
    
    
	public Integer getCzcid() {
		return czcid;
	}
	public void setCzcid(Integer czcid) {
		this.czcid = czcid;
	}
	public String getCzcname() {
		return czcname;
	}
	public void setCzcname(String czcname) {
		this.czcname = czcname;
	}
	public String getCzcorder() {
		return czcorder;
	}
	public void setCzcorder(String czcorder) {
		this.czcorder = czcorder;
	}
    
    

}
