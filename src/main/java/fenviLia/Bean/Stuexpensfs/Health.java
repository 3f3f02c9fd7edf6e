/*
 * Serializable value holder pairing a String key, nianji, with two float readings, standardValue
 * and value. The accessors read and write the fields directly without checks, and floats left
 * unset read as 0.
 */
package fenviLia.Bean.Stuexpensfs;

import java.io.Serializable;

public class Health implements Serializable{

	private static final long serialVersionUID = 1L; 
	private String	nianji;
	private float	standardValue;
	private float value;                
	public String getNianji() {
		return nianji;
	}
	public void setNianji(String nianji) {
		this.nianji = nianji;
	}
	public float getStandardValue() {
		return standardValue;
	}
	public void setStandardValue(float standardValue) {
		this.standardValue = standardValue;
	}
	public float getValue() {
		return value;
	}
	public void setValue(float value) {
		this.value = value;
	}
	
}
