/*
 * Pairs a HelpActionBean with a list of PrepareDataHelpImage, both stored by reference and null
 * until set.
 */
package zh.CzjkApp.Beans;

import java.io.Serializable;
import java.util.List;

public class PrepareDataHelpAction implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private HelpActionBean helpActionBean;
	/**
	 * imgList is separate from the himgList held inside helpActionBean; setting one does not fill
	 * the other.
	 */
	private List<PrepareDataHelpImage> imgList;
	
	
	public HelpActionBean getHelpActionBean() {
		return helpActionBean;
	}
	public void setHelpActionBean(HelpActionBean helpActionBean) {
		this.helpActionBean = helpActionBean;
	}
	public List<PrepareDataHelpImage> getImgList() {
		return imgList;
	}
	public void setImgList(List<PrepareDataHelpImage> imgList) {
		this.imgList = imgList;
	}
	
	
}
