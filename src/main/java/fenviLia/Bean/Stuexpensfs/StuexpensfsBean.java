/*
 * Serializable record of one person's examination results, held almost entirely as Strings. Many
 * setters do not store their argument as given but turn a numeric code into a display label, so
 * the getters return labels such as 正常 (normal) rather than codes. For those setters a null or
 * empty argument skips the assignment, so a value set earlier survives. The five colour-vision
 * setters write no field of their own. They append a phrase to dssbnljcz, so that field's final
 * text depends on which of them run and in what order.
 */
package fenviLia.Bean.Stuexpensfs;

import java.io.Serializable;

public class StuexpensfsBean implements Serializable{
	/**
	 * 身体数据实体类
	 */
	private static final long serialVersionUID = 1L;
	private String sesid;
	private String sesname;
	private String sesgead;
	private String sesclas;
	private String sesschoolnumber;
	private String sesheight;
	private String sesweigh;
	private String csid;
	private String year;
	/**
	 * Holds the label produced by setSesgender rather than the raw code.
	 */
	private String sesgender;
	private String sesage;
	private String xbtsqt;
	private String xbts;
	private String ggnqt;
	private String zgbmky;
	private String zam;
	private String kqkqt;
	private String sfkc;
	private String cqs;//初筛
	private String ce;//初筛
	private String ebyh;
	private String xj;
	private String tlye;
	private String tlze;
	private String wkqt;
	private String gj;
	private String sz;
	private String jz;
	private String jb;
	private String mb;
	private String pf;
	private String nkqt;
	private String fbqgpxz;//腹部触诊 脾性质
	private String fbqgplm;//腹部触诊 脾梨米
	private String fbqggxz;//腹部触诊 肝性质
	private String fbqgglm;//腹部触诊 肝梨米
	private String sjxt;
	private String hxxt;
	private String xzjxg;
	private String fyqk;
	private String xy;
	private String yb;	//轮廓清楚
	// 色觉识别结果，各颜色的设置都汇总到 dssbnljcz
	private String dssbnljcz;
	private String dssbnljclan;
	private String dssbnljcl;
	private String dssbnljchg;
	private String dssbnljch;
	private String sjjctmc;
	private String cstajcssmjc;
	private String jzdsl;
	private String jzdsr;
	private String jzsll;
	private String jzslr;
	private String lysll;
	private String lyslr;
	public String getSesid() {
		return sesid;
	}
	public void setSesid(String sesid) {
		this.sesid = sesid;
	}
	public String getSesname() {
		return sesname;
	}
	public void setSesname(String sesname) {
		this.sesname = sesname;
	}
	public String getSesgead() {
		return sesgead;
	}
	public void setSesgead(String sesgead) {
		this.sesgead = sesgead;
	}
	public String getSesclas() {
		return sesclas;
	}
	public void setSesclas(String sesclas) {
		this.sesclas = sesclas;
	}
	public String getSesschoolnumber() {
		return sesschoolnumber;
	}
	public void setSesschoolnumber(String sesschoolnumber) {
		this.sesschoolnumber = sesschoolnumber;
	}
	public String getSesheight() {
		return sesheight;
	}
	public void setSesheight(String sesheight) {
		this.sesheight = sesheight;
	}
	public String getSesweigh() {
		return sesweigh;
	}
	public void setSesweigh(String sesweigh) {
		this.sesweigh = sesweigh;
	}
	public String getCsid() {
		return csid;
	}
	public void setCsid(String csid) {
		this.csid = csid;
	}
	public String getYear() {
		return year;
	}
	public void setYear(String year) {
		this.year = year;
	}

	public String getSesgender() {
		return sesgender;
	}
	
	/**
	 * Stores a label instead of the code: "1" gives 男 (male), "2" gives 女 (female), and every
	 * other non-empty code also gives 男. Null or empty skips the assignment and keeps any earlier
	 * value.
	 */
	public void setSesgender(String sesgender) {
		if(sesgender!=null&&!"".equals(sesgender)){
			if("1".equals(sesgender)){
				this.sesgender="男";
			}else if("2".equals(sesgender)){
				this.sesgender="女";
			}else{
				this.sesgender="男";
			}
		}
		
	}

	public String getSesage() {
		return sesage;
	}

	public void setSesage(String sesage) {
		this.sesage = sesage;
	}

	public String getXbtsqt() {
		return xbtsqt;
	}

	public void setXbtsqt(String xbtsqt) {
		
		this.xbtsqt = xbtsqt;
	}



	public String getXbts() {
		return xbts;
	}

	/**
	 * Pattern shared by most setters below: "1" stores 正常 (normal), and any other non-empty code,
	 * such as "0" or "3", stores 其他 (other). Null or empty keeps the earlier value.
	 */
	public void setXbts(String xbts) {
		if(xbts!=null&&!"".equals(xbts)){
			if("1".equals(xbts)){
				this.xbts="正常";
			}else{
				this.xbts="其他";
			}
		}
	}

	public String getGgnqt() {
		return ggnqt;
	}
	public void setGgnqt(String ggnqt) {
		this.ggnqt = ggnqt;
	}
	public String getZgbmky() {
		return zgbmky;
	}

	/**
	 * Same two-way code mapping as setXbts.
	 */
	public void setZgbmky(String zgbmky) {
		if(zgbmky!=null&&!"".equals(zgbmky)){
			if("1".equals(zgbmky)){
				this.zgbmky="正常";
			}else{
				this.zgbmky="其他";
			}
		}
	}

	public String getZam() {
		return zam;
	}

	public void setZam(String zam) {
		if(zam!=null&&!"".equals(zam)){
			if("1".equals(zam)){
				this.zam="正常";
			}else{
				this.zam="其他";
			}
		}
	}

	public String getKqkqt() {
		return kqkqt;
	}

	public void setKqkqt(String kqkqt) {
		this.kqkqt = kqkqt;
	}



	public String getSfkc() {
		return sfkc;
	}



	/**
	 * Inverted labels: "1" stores 否 (no), while any other non-empty code stores 是 (yes), so "1"
	 * maps to the negative answer here.
	 */
	public void setSfkc(String sfkc) {
		if(sfkc!=null&&!"".equals(sfkc)){
			if("1".equals(sfkc)){
				this.sfkc="否";
			}else{
				this.sfkc="是";
			}
		}
	}



	public String getCqs() {
		return cqs;
	}



	/**
	 * cqs and ce share the two-way mapping of setXbts.
	 */
	public void setCqs(String cqs) {
		if(cqs!=null&&!"".equals(cqs)){
			if("1".equals(cqs)){
				this.cqs="正常";
			}else{
				this.cqs="其他";
			}
		}
	}



	public String getCe() {
		return ce;
	}



	public void setCe(String ce) {
		if(ce!=null&&!"".equals(ce)){
			if("1".equals(ce)){
				this.ce="正常";
			}else{
				this.ce="其他";
			}
		}
	
	}



	public String getEbyh() {
		return ebyh;
	}



	public void setEbyh(String ebyh) {
		this.ebyh = ebyh;
	}



	public String getXj() {
		return xj;
	}



	/**
	 * The second label differs here: any non-empty code other than "1" stores 迟钝 (sluggish)
	 * instead of 其他.
	 */
	public void setXj(String xj) {
		if(xj!=null&&!"".equals(xj)){
			if("1".equals(xj)){
				this.xj="正常";
			}else{
				this.xj="迟钝";
			}
		}
	}



	public String getTlye() {
		return tlye;
	}



	public void setTlye(String tlye) {
		this.tlye = tlye;
	}



	public String getTlze() {
		return tlze;
	}



	public void setTlze(String tlze) {
		this.tlze = tlze;
	}



	public String getWkqt() {
		return wkqt;
	}



	public void setWkqt(String wkqt) {
		this.wkqt = wkqt;
	}



	public String getGj() {
		return gj;
	}



	/**
	 * gj, sz, jz, jb, mb and pf below all use the same 正常/其他 mapping.
	 */
	public void setGj(String gj) {
		if(gj!=null&&!"".equals(gj)){									
			if("1".equals(gj)){
				this.gj="正常";
			}else{
				this.gj="其他";
			}
		}
	}



	public String getSz() {
		return sz;
	}



	public void setSz(String sz) {
		if(sz!=null&&!"".equals(sz)){
			if("1".equals(sz)){
				this.sz="正常";
			}else{
				this.sz="其他";
			}
		}
	}



	public String getJz() {
		return jz;
	}



	public void setJz(String jz) {
		if(jz!=null&&!"".equals(jz)){
			if("1".equals(jz)){
				this.jz="正常";
			}else{
				this.jz="其他";
			}
		}
	}



	public String getJb() {
		return jb;
	}



	public void setJb(String jb) {
		if(jb!=null&&!"".equals(jb)){
			if("1".equals(jb)){
				this.jb="正常";
			}else{
				this.jb="其他";
			}
		}
	}



	public String getMb() {
		return mb;
	}



	public void setMb(String mb) {
		if(mb!=null&&!"".equals(mb)){
			if("1".equals(mb)){
				this.mb="正常";
			}else{
				this.mb="其他";
			}
		}
	}



	public String getPf() {
		return pf;
	}



	public void setPf(String pf) {
		if(pf!=null&&!"".equals(pf)){
			if("1".equals(pf)){
				this.pf="正常";
			}else{
				this.pf="其他";
			}
		}
	}



	public String getNkqt() {
		return nkqt;
	}



	public void setNkqt(String nkqt) {
		this.nkqt = nkqt;
	}



	public String getFbqgpxz() {
		return fbqgpxz;
	}



	/**
	 * fbqgpxz and fbqggxz are mapped to 正常/其他, while fbqgplm and fbqgglm are stored exactly as
	 * given.
	 */
	public void setFbqgpxz(String fbqgpxz) {
		if(fbqgpxz!=null&&!"".equals(fbqgpxz)){
			if("1".equals(fbqgpxz)){
				this.fbqgpxz="正常";
			}else{
				this.fbqgpxz="其他";
			}
		}
	}



	public String getFbqgplm() {
		return fbqgplm;
	}



	public void setFbqgplm(String fbqgplm) {
		this.fbqgplm = fbqgplm;
	}



	public String getFbqggxz() {
		return fbqggxz;
	}



	public void setFbqggxz(String fbqggxz) {
		if(fbqggxz!=null&&!"".equals(fbqggxz)){
			if("1".equals(fbqggxz)){
				this.fbqggxz="正常";
			}else{
				this.fbqggxz="其他";
			}
		}
	
	}



	public String getFbqgglm() {
		return fbqgglm;
	}



	public void setFbqgglm(String fbqgglm) {
		this.fbqgglm = fbqgglm;
	}



	public String getSjxt() {
		return sjxt;
	}



	/**
	 * sjxt, hxxt and xzjxg use the 正常/其他 mapping.
	 */
	public void setSjxt(String sjxt) {
		if(sjxt!=null&&!"".equals(sjxt)){
			if("1".equals(sjxt)){
				this.sjxt="正常";
			}else{
				this.sjxt="其他";
			}
		}
	}



	public String getHxxt() {
		return hxxt;
	}



	public void setHxxt(String hxxt) {
		if(hxxt!=null&&!"".equals(hxxt)){
			if("1".equals(hxxt)){
				this.hxxt="正常";
			}else{
				this.hxxt="其他";
			}
		}
	}



	public String getXzjxg() {
		return xzjxg;
	}



	public void setXzjxg(String xzjxg) {
		if(xzjxg!=null&&!"".equals(xzjxg)){
			if("1".equals(xzjxg)){
				this.xzjxg="正常";
			}else{
				this.xzjxg="其他";
			}
		}
	}



	public String getFyqk() {
		return fyqk;
	}



	/**
	 * Three-level mapping: "1" gives 良 (good), "2" gives 中 (fair) and "3" gives 差 (poor). Any
	 * other non-empty code matches no branch, so the field keeps its previous value, the same as
	 * for null or empty.
	 */
	public void setFyqk(String fyqk) {
		if(fyqk!=null&&!"".equals(fyqk)){
			if("1".equals(fyqk)){
				this.fyqk="良";
			}else if("2".equals(fyqk)){
				this.fyqk="中";
			}else if("3".equals(fyqk)){
				this.fyqk="差";
			}
		}
	}



	public String getXy() {
		return xy;
	}



	/**
	 * xy and yb are stored exactly as passed.
	 */
	public void setXy(String xy) {
		this.xy = xy;
	}



	public String getYb() {
		return yb;
	}



	public void setYb(String yb) {
		this.yb = yb;
	}

	public String getDssbnljcz() {
		return dssbnljcz;
	}

	/**
	 * Only the code "2" has an effect. It appends 不可识别紫 (cannot identify purple) to the existing
	 * text, or, if that text is null or empty, starts it as the phrase plus a trailing 、. Any
	 * other code, null or empty leaves the text unchanged, and calling twice with "2" adds the
	 * phrase twice.
	 */
	public void setDssbnljcz(String dssbnljcz) {
	
		if(dssbnljcz!=null&&!"".equals(dssbnljcz)&&"2".equals(dssbnljcz)){
			if(this.dssbnljcz!=null&&!"".equals(this.dssbnljcz)){
				this.dssbnljcz+="不可识别紫";
				// A 、 is added only while the text is under 23 chars. Each phrase is 5 chars, so
				// the length runs 6, 12 and 18 after the first three entries. The fourth append
				// reaches 23 and the fifth 28, so neither gets a trailing 、 and the fifth follows
				// the fourth directly.
				if(this.dssbnljcz.length()<23){
					this.dssbnljcz+="、";
				}
			}else{
				this.dssbnljcz="不可识别紫、";
			}
		}
	}

	public String getDssbnljclan() {
	
		return dssbnljclan;
	}

	/**
	 * Blue (蓝) variant: a "2" appends to the shared dssbnljcz text under the same 23-char
	 * separator rule, so its place in the list is set by call order.
	 */
	public void setDssbnljclan(String dssbnljclan) {
		if(dssbnljclan!=null&&!"".equals(dssbnljclan)&&("2".equals(dssbnljclan))){
			if(dssbnljcz!=null&&!"".equals(dssbnljcz)){
				this.dssbnljcz+="不可识别蓝";
				if(this.dssbnljcz.length()<23){
					this.dssbnljcz+="、";
				}
			}else{
				dssbnljcz="不可识别蓝、";
			}
		}
	}



	public String getDssbnljcl() {
		return dssbnljcl;
	}



	/**
	 * Green (绿) variant of the same append rule.
	 */
	public void setDssbnljcl(String dssbnljcl) {
		if(dssbnljcl!=null&&!"".equals(dssbnljcl)&&("2".equals(dssbnljcl))){
			if(dssbnljcz!=null&&!"".equals(dssbnljcz)){
				this.dssbnljcz+="不可识别绿";
				if(this.dssbnljcz.length()<23){
					this.dssbnljcz+="、";
				}
			}else{
				dssbnljcz="不可识别绿、";
			}
		}
	}



	public String getDssbnljchg() {
		return dssbnljchg;
	}



	/**
	 * Yellow (黄) variant of the same append rule.
	 */
	public void setDssbnljchg(String dssbnljchg) {
		if(dssbnljchg!=null&&!"".equals(dssbnljchg)&&("2".equals(dssbnljchg))){
			if(dssbnljcz!=null&&!"".equals(dssbnljcz)){
				this.dssbnljcz+="不可识别黄";
				if(this.dssbnljcz.length()<23){
					this.dssbnljcz+="、";
				}
			}else{
				dssbnljcz="不可识别黄、";
			}
		}
	}



	public String getDssbnljch() {
		return dssbnljch;
	}



	/**
	 * Red (红) variant. For example, setDssbnljcl("2") followed by this setter with "2" yields
	 * 不可识别绿、不可识别红、, because after the second append the length is 11, below 23, so a 、 follows.
	 */
	public void setDssbnljch(String dssbnljch) {
		if(dssbnljch!=null&&!"".equals(dssbnljch)&&("2".equals(dssbnljch))){
			if(dssbnljcz!=null&&!"".equals(dssbnljcz)){
				this.dssbnljcz+="不可识别红";
				if(this.dssbnljcz.length()<23){
					this.dssbnljcz+="、";
				}
			}else{
				dssbnljcz="不可识别红、";
			}
		}
	}



	public String getSjjctmc() {
		return sjjctmc;
	}



	/**
	 * Code "1" stores one fixed label, and any other non-empty code stores 其它, spelled differently
	 * from the 其他 used elsewhere. Null or empty keeps the old value.
	 */
	public void setSjjctmc(String sjjctmc) {
		if(sjjctmc!=null&&!"".equals(sjjctmc)){
			if("1".equals(sjjctmc)){
				this.sjjctmc = "喻自萍";
			}else
				this.sjjctmc = "其它";
		
		}
	}

	public String getCstajcssmjc() {
		return cstajcssmjc;
	}
	
	/**
	 * Maps "1" to 正常 and other non-empty codes to 其它.
	 */
	public void setCstajcssmjc(String cstajcssmjc) {
		if(cstajcssmjc!=null&&!"".equals(cstajcssmjc)){
			if("1".equals(cstajcssmjc)){
				this.cstajcssmjc = "正常";
			}else{
				this.cstajcssmjc = "其它";
			}
		
		}
	}

	public String getJzdsl() {
		return jzdsl;
	}

	/**
	 * jzdsl through lyslr have plain pass-through setters with no code mapping, so they hold
	 * whatever string the caller supplied, including null.
	 */
	public void setJzdsl(String jzdsl) {
		this.jzdsl = jzdsl;
	}

	public String getJzdsr() {
		return jzdsr;
	}

	public void setJzdsr(String jzdsr) {
		this.jzdsr = jzdsr;
	}

	public String getJzsll() {
		return jzsll;
	}

	public void setJzsll(String jzsll) {
		this.jzsll = jzsll;
	}

	public String getJzslr() {
		return jzslr;
	}

	public void setJzslr(String jzslr) {
		this.jzslr = jzslr;
	}

	public String getLysll() {
		return lysll;
	}

	public void setLysll(String lysll) {
		this.lysll = lysll;
	}

	public String getLyslr() {
		return lyslr;
	}

	public void setLyslr(String lyslr) {
		this.lyslr = lyslr;
	}



	
	
}
