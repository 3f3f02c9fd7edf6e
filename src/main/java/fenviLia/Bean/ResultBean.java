package fenviLia.Bean;

import java.io.Serializable;

/**
 * Reply data of an evaluation save. The callers only show the reply's code and msg, which
 * UrlConnectionHandle puts in the message bundle, so it holds no fields.
 */
public class ResultBean implements Serializable {
	/**
	 * With no fields, an instance carries only its type. code and msg arrive through the message
	 * bundle.
	 */
	private static final long serialVersionUID = 1L;
}
