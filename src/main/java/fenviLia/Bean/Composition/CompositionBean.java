/*
 * Holds one composition with its title, grade, category, form, source, creation time, author and
 * state, and its content as raw bytes. Its fields are private, so access goes only through the
 * getters and setters. It does not implement Serializable.
 */
package fenviLia.Bean.Composition;

//作文
public class CompositionBean {
	private String cnid;//id
	private String cntitle;//标题
	private String cnnj;//年级
	private String cnwid;//类别
	private String cncid;//形式
	private String cnly;//来源
	private String cnsettime;//创建时间
	/**
	 * A primitive long, so it defaults to 0 and can never be null, unlike the String usid in
	 * CompositionTransferBean.
	 */
	private long usid;//用户ID
	/**
	 * ustype and cnstate are boxed Integers and may be null; unboxing a null value to int throws
	 * NullPointerException.
	 */
	private Integer ustype;//类别
	private Integer cnstate;//状态
	private String cncom;//评论
	private String cnqid;//群ID
	private String cnms;//描述
	private byte[] cnnr;//内容
	
	
	public String getCnid() {
		return cnid;
	}
	public void setCnid(String cnid) {
		this.cnid = cnid;
	}
	public String getCntitle() {
		return cntitle;
	}
	public void setCntitle(String cntitle) {
		this.cntitle = cntitle;
	}
	public String getCnnj() {
		return cnnj;
	}
	public void setCnnj(String cnnj) {
		this.cnnj = cnnj;
	}
	public String getCnwid() {
		return cnwid;
	}
	public void setCnwid(String cnwid) {
		this.cnwid = cnwid;
	}
	public String getCncid() {
		return cncid;
	}
	public void setCncid(String cncid) {
		this.cncid = cncid;
	}
	public String getCnly() {
		return cnly;
	}
	public void setCnly(String cnly) {
		this.cnly = cnly;
	}
	public String getCnsettime() {
		return cnsettime;
	}
	public void setCnsettime(String cnsettime) {
		this.cnsettime = cnsettime;
	}
	public long getUsid() {
		return usid;
	}
	public void setUsid(long usid) {
		this.usid = usid;
	}
	public Integer getUstype() {
		return ustype;
	}
	public void setUstype(Integer ustype) {
		this.ustype = ustype;
	}
	public Integer getCnstate() {
		return cnstate;
	}
	public void setCnstate(Integer cnstate) {
		this.cnstate = cnstate;
	}
	public String getCncom() {
		return cncom;
	}
	public void setCncom(String cncom) {
		this.cncom = cncom;
	}
	public String getCnqid() {
		return cnqid;
	}
	public void setCnqid(String cnqid) {
		this.cnqid = cnqid;
	}
	public String getCnms() {
		return cnms;
	}
	public void setCnms(String cnms) {
		this.cnms = cnms;
	}
	/**
	 * Returns the stored array itself, and the setter keeps the caller's array, so later writes
	 * through either reference change this content.
	 */
	public byte[] getCnnr() {
		return cnnr;
	}
	public void setCnnr(byte[] cnnr) {
		this.cnnr = cnnr;
	}
	
}
