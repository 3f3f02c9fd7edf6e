/*
 * Pairs one AppExternalPropagandaBean with a list of PrepareDataFile. Both getters return exactly
 * what was set, or null if nothing was, with no default created as in PrepareDataDifficultInfo.
 */
package zh.CzjkApp.Beans;

import java.io.Serializable;
import java.util.List;

public class PrepareDataExternal implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private AppExternalPropagandaBean appExternalPropagandaBean;
	
	private List<PrepareDataFile> fileList;

	public AppExternalPropagandaBean getAppExternalPropagandaBean() {
		return appExternalPropagandaBean;
	}

	public void setAppExternalPropagandaBean(AppExternalPropagandaBean appExternalPropagandaBean) {
		this.appExternalPropagandaBean = appExternalPropagandaBean;
	}

	public List<PrepareDataFile> getFileList() {
		return fileList;
	}

	public void setFileList(List<PrepareDataFile> fileList) {
		this.fileList = fileList;
	}
	
}
