/*
 * Tests the DBAP checker. mitDbap builds DSLW, DBNA, DBAN and a DBAP with one field changed, and
 * each case expects the codes for that one field.
 */
package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codes;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.setze;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.torvonia.da.kernpruefung.bausteine.DBAP12;

import java.util.List;

import org.junit.jupiter.api.Test;

class DBAPPrueferTest {

	private static String mitDbap(int idx, String wert) {
		return TestSaetze.DSLW + TestSaetze.DBNA + TestSaetze.DBAN + setze(new DBAP12(), TestSaetze.DBAP, idx, wert);
	}

	@Test
	void validDbapGivesNoMessage() {
		assertEquals(List.of(), codes(TestSaetze.SATZ));
		// ANREDEAP "X" gives DBAP020.
		assertEquals(List.of("DBAP020"), codes(mitDbap(DBAP12.ANREDEAP, "X")));
	}

	@Test
	void requiredFieldsMustBeFilled() {
		assertEquals(List.of("DBAP030"), codes(mitDbap(DBAP12.NAMEAP, "")));
		assertEquals(List.of("DBAP040"), codes(mitDbap(DBAP12.TELEFONAP, "")));
		assertEquals(List.of("DBAP070"), codes(mitDbap(DBAP12.PLZ, "")));
		assertEquals(List.of("DBAP080"), codes(mitDbap(DBAP12.ORT, "")));
	}

	@Test
	void emailNeedsAllowedCharactersAndOneSeparator() {
		// An empty e-mail gives DBAP050, a blank inside gives DBAP052, and a missing @ gives
		// DBAP054. A value with leading blanks and § in place of @ passes.
		assertEquals(List.of("DBAP050"), codes(mitDbap(DBAP12.EMAILAP, "")));
		assertEquals(List.of("DBAP052"), codes(mitDbap(DBAP12.EMAILAP, "info@exam ple.org")));
		assertEquals(List.of("DBAP054"), codes(mitDbap(DBAP12.EMAILAP, "info.example.org")));
		// '|' is no separator
		assertEquals(List.of("DBAP052", "DBAP054"), codes(mitDbap(DBAP12.EMAILAP, "lohn|rheinbau.de")));
		assertEquals(List.of(), codes(mitDbap(DBAP12.EMAILAP, "  info§example.org")));
	}

	@Test
	void name3OnlyWithName2() {
		// NAME3 without NAME2 gives DBAP064; once NAME2 is set, no message remains.
		assertEquals(List.of("DBAP064"), codes(mitDbap(DBAP12.NAME3, "Abteilung")));
		String name2 = setze(new DBAP12(), TestSaetze.DBAP, DBAP12.NAME2, "Personal");
		assertEquals(List.of(), codes(TestSaetze.DSLW + TestSaetze.DBNA + TestSaetze.DBAN
				+ setze(new DBAP12(), name2, DBAP12.NAME3, "Abteilung")));
	}
}
