/*
 * Pairs a composition carrier id cncid with its name cncname, as private Strings reached only
 * through the getters and setters.
 */
package fenviLia.Bean.Composition;

import java.io.Serializable;

//作文载体
public class CompositionCarrierBean implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String cncid;//载体ID
	private String cncname;//载体名称
	public String getCncid() {
		return cncid;
	}
	public void setCncid(String cncid) {
		this.cncid = cncid;
	}
	public String getCncname() {
		return cncname;
	}
	public void setCncname(String cncname) {
		this.cncname = cncname;
	}
	
}
