/*
 * Checks isIDCard. It must accept an 18-character number ending in the check character X in either
 * case, and one with a leap-day birth date in a leap year. It must reject a wrong check character,
 * the same leap day in a non-leap year, and a 15-character number.
 */
package com.lannotix.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IdentityCardVerificationUtilsTest
{
	@Test
	public void acceptsANumberWithItsCheckCharacterInEitherCase()
	{
		assertTrue(IdentityCardVerificationUtils.isIDCard("11010519491231002X"));
		assertTrue(IdentityCardVerificationUtils.isIDCard("11010519491231002x"));
		assertTrue(IdentityCardVerificationUtils.isIDCard("520381200002290017"));
	}

	@Test
	public void refusesAWrongCheckCharacterABirthDateThatIsNoneAndTheOldLength()
	{
		// Differs from the accepted number above only in its last character, 1 instead of X.
		assertFalse(IdentityCardVerificationUtils.isIDCard("110105194912310021"));
		// Differs from the accepted number only in the birth year, 1999 instead of 2000, which has
		// no leap day.
		assertFalse(IdentityCardVerificationUtils.isIDCard("520381199902290017"));
		assertFalse(IdentityCardVerificationUtils.isIDCard("110105491231002"));
	}
}
