package fenviLia.Bean.SchoolRoll;

import java.io.Serializable;
import java.util.List;

/**
 * Both lists are stored by reference, not copied, so changes made by the caller are visible here.
 * Either list may be null.
 */
public class AreaAndCity implements Serializable{
	/**
	 * Changing this value makes instances serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	public List<Area> areaLst;
	
	public List<City> cityLst;

	/**
	 * @return the areaLst
	 */
	public List<Area> getAreaLst() {
		return areaLst;
	}

	/**
	 * @param areaLst the areaLst to set
	 */
	public void setAreaLst(List<Area> areaLst) {
		this.areaLst = areaLst;
	}

	/**
	 * @return the cityLst
	 */
	public List<City> getCityLst() {
		return cityLst;
	}

	/**
	 * @param cityLst the cityLst to set
	 */
	public void setCityLst(List<City> cityLst) {
		this.cityLst = cityLst;
	}

	/**
	 * The no-argument constructor leaves both lists null. Readers must check for null before
	 * iterating.
	 */
	public AreaAndCity(){}

	public AreaAndCity(List<Area> areaLst, List<City> cityLst) {
		super();
		this.areaLst = areaLst;
		this.cityLst = cityLst;
	}
}
