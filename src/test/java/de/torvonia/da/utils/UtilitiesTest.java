/*
 * Tests the string predicates in Utilities. Null and blanks count as empty, numeric needs at least
 * one character and digits only, and zeroes means all '0'. isInEnum compares case-sensitively and
 * returns false for null.
 */
package de.torvonia.da.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class UtilitiesTest {

	@Test
	void emptyNumericAndZeroes() {
		assertTrue(Utilities.isEmpty(null));
		assertTrue(Utilities.isEmpty("   "));
		assertFalse(Utilities.isEmpty(" 1 "));

		assertTrue(Utilities.isNumeric("0123"));
		assertFalse(Utilities.isNumeric("12 3"));
		// The empty string is not numeric, and blanks are not zeroes.
		assertFalse(Utilities.isNumeric(""));

		assertTrue(Utilities.isZeroes("0000"));
		assertFalse(Utilities.isZeroes("    "));
		assertFalse(Utilities.isZeroes("0010"));

		assertTrue(Utilities.isNumericButNotZeroes("0010"));
		assertFalse(Utilities.isNumericButNotZeroes("0000"));
	}

	@Test
	void inEnumComparesExactly() {
		assertTrue(Utilities.isInEnum("J", "J", "N"));
		assertFalse(Utilities.isInEnum("j", "J", "N"));
		assertFalse(Utilities.isInEnum(null, "J", "N"));
	}
}
