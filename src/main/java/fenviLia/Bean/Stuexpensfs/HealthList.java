/*
 * Groups four lists of Health records into one serializable object: weight, height, left vision
 * and right vision. Each setter stores the list reference it receives, so later changes to that
 * list show through the getter, and a list never set stays null.
 */
package fenviLia.Bean.Stuexpensfs;

import java.io.Serializable;
import java.util.List;

public class HealthList implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private List<Health> weight;
	private List<Health> height;
	private List<Health> leftVision;
	private List<Health> rightVision; 
	
	public List<Health> getWeight() {
		return weight;
	}
	public void setWeight(List<Health> list) {
		this.weight = list;
	}
	public List<Health> getHeight() {
		return height;
	}
	public void setHeight(List<Health> list) {
		this.height = list;
	}
	public List<Health> getLeftVision() {
		return leftVision;
	}
	public void setLeftVision(List<Health> list) {
		this.leftVision = list;
	}
	public List<Health> getRightVision() {
		return rightVision;
	}
	public void setRightVision(List<Health> list) {
		this.rightVision = list;
	}
	
	
}
