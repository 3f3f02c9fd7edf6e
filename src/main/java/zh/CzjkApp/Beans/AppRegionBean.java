package zh.CzjkApp.Beans;

import java.io.Serializable;

/**
 * 扶贫区域实体类: one region (province, city, county, town or village) as the region list of the
 * poverty service returns it; the id is text here, unlike zh.App.Beans.AppRegionBean.
 */
public class AppRegionBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String rgid;	//区域id
	private String rgname;	//区域名称

	public String getRgid() {
		return rgid;
	}

	public String getRgname() {
		return rgname;
	}
}
