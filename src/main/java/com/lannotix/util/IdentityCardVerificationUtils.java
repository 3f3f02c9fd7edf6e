package com.lannotix.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks Chinese resident identity card numbers and e-mail addresses typed by the user.
 */
public class IdentityCardVerificationUtils {

	/** Weights of the first 17 digits (ISO 7064 MOD 11-2). */
	private static final int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

	/** Check character for each remainder 0-10. */
	private static final char[] CHECK_CODES = { '1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2' };

	/**
	 * An 18-character number: 17 digits, a valid birth date (yyyyMMdd from the 7th character, not
	 * in the future) and the right check character (X may be written x).
	 */
	public static boolean isIDCard(String idCard) {
		// idCard must not be null. Older 15-digit numbers fail here.
		if (!idCard.matches("\\d{17}[\\dXx]")) {
			return false;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		// Non-lenient parsing rejects dates such as 20230230 instead of rolling them into March.
		format.setLenient(false);
		try {
			// Characters 7 to 14 (indexes 6 to 13) hold the birth date.
			Date birthday = format.parse(idCard.substring(6, 14));
			if (birthday.after(new Date())) {
				return false;
			}
		} catch (ParseException e) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
		}
		// The remainder 0 to 10 picks the check character; a lowercase x is compared as X.
		return CHECK_CODES[sum % 11] == Character.toUpperCase(idCard.charAt(17));
	}

	/**
	 * An address of the form name@domain.tld.
	 */
	public static boolean checkEmail(String email) {
		// email must not be null.
		return email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
	}
}
