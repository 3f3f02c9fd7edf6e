/*
 * Carries three String values, each exposed both as a public field and through a getter/setter
 * pair. It is built either empty or through the three-argument constructor.
 */
package fenviLia.Bean.Index;

import java.io.Serializable;

public class AppNew implements Serializable  // 这个类用于APP的版本更新Post请求时使用到
{
	private static final long serialVersionUID = 1L;
	/**
	 * Public, so code may read or assign these fields directly and bypass the setters; both routes
	 * touch the same storage.
	 */
	public String versionNumber;
	public String downloadLink;
	public String updatedInstructions;
	public String getVersionNumber() {
		return versionNumber;
	}
	public String getDownloadLink() {
		return downloadLink;
	}
	public String getUpdatedInstructions() {
		return updatedInstructions;
	}
	public void setVersionNumber(String versionNumber) {
		this.versionNumber = versionNumber;
	}
	public void setDownloadLink(String downloadLink) {
		this.downloadLink = downloadLink;
	}
	public void setUpdatedInstructions(String updatedInstructions) {
		this.updatedInstructions = updatedInstructions;
	}
	public AppNew() {
		super();
	}
	/**
	 * Arguments are all Strings in field order, so swapping two of them still compiles.
	 */
	public AppNew(String versionNumber, String downloadLink,
			String updatedInstructions) {
		super();
		this.versionNumber = versionNumber;
		this.downloadLink = downloadLink;
		this.updatedInstructions = updatedInstructions;
	}
	
	
}
