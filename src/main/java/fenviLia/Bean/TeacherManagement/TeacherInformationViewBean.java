/*
 * Declares a serializable type with only its serialization constant.
 */
package fenviLia.Bean.TeacherManagement;

import java.io.Serializable;

public class TeacherInformationViewBean implements Serializable{

	private static final long serialVersionUID = 1L;
	
}
