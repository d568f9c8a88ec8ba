/*
 * Tests the DBZA checker on GD 01 records. Each case builds the record from the shared TestSaetze
 * blocks, changes one DBZA or DBAE field with setze, runs a full check and compares the exact
 * ordered list of message codes. The dslw helper sets the DBAL, DBAE and DBZA flags so that the
 * announced blocks match those that satz appends in its fixed order.
 */
package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codes;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codesVon;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.setze;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.torvonia.da.kernpruefung.bausteine.DBAE12;
import de.torvonia.da.kernpruefung.bausteine.DBZA12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The DBZA checker on a complete GD 01 record with DBAL, DBAE and DBZA.
 */
class DBZAPrueferTest {

	/**
	 * mmae is passed through as the DBAE flag; "N" gives a header for a record that carries no
	 * DBAE block, so the length check still agrees.
	 */
	private static String dslw(String mmae) {
		DSLW12 cip = new DSLW12();
		String dslw = setze(cip, TestSaetze.DSLW, DSLW12.GD, "01");
		dslw = setze(cip, dslw, DSLW12.MMAL, "J");
		dslw = setze(cip, dslw, DSLW12.MMAE, mmae);
		return setze(cip, dslw, DSLW12.MMZA, "J");
	}

	private static String satz(String dbae, String dbza) {
		return dslw("J") + TestSaetze.DBNA + TestSaetze.DBAN + TestSaetze.DBAL + dbae + dbza + TestSaetze.DBAP;
	}

	private static String satz(String dbza) {
		return satz(TestSaetze.DBAE, dbza);
	}

	private static String dbza(String dbza, int idx, String wert) {
		return setze(new DBZA12(), dbza, idx, wert);
	}

	@Test
	void zeroAnzahlStdGivesOnlyDbza020() {
		// The expected list has one entry, so rules that depend on the hour count must not add
		// further messages once ANZAHLSTD is zero.
		assertEquals(List.of("DBZA020"), codes(satz(dbza(TestSaetze.DBZA, DBZA12.ANZAHLSTD, "0000"))));
	}

	@Test
	void azEnde2MustLieBeforeEazBeginn1OfARealDbae() {
		String dbae = setze(new DBAE12(), TestSaetze.DBAE, DBAE12.EAZBEGINN1, "20241130");
		// MMAE is N and no DBAE block is appended, so only the dummy path is exercised and no
		// length message arises.
		String ohneDbae = dslw("N") + TestSaetze.DBNA + TestSaetze.DBAN + TestSaetze.DBAL + TestSaetze.DBZA
				+ TestSaetze.DBAP;

		// EAZENDE1 20241231 still lies in the month after EAZBEGINN1.
		assertEquals(List.of("DBZA083"), codes(satz(dbae, TestSaetze.DBZA)));
		// Without DBAE the checker builds a blank dummy and skips the rule.
		assertEquals(List.of(), codesVon(ohneDbae, "DBZA"));
	}

	@Test
	void azEnde2MayEqualButNotPrecedeAzBeginn2() {
		// The base block has AZBEGINN2 20240101, so an end on that same day passes, while
		// 20231231, one day earlier, gives DBZA082.
		assertEquals(List.of(), codes(satz(dbza(TestSaetze.DBZA, DBZA12.AZENDE2, "20240101"))));
		assertEquals(List.of("DBZA082"), codes(satz(dbza(TestSaetze.DBZA, DBZA12.AZENDE2, "20231231"))));
	}

	@Test
	void laterPeriodsNeedAzBeginn2() {
		// Zeroing AZBEGINN2 yields three codes, and the list comparison also fixes their order.
		assertEquals(List.of("DBZA081", "DBZA091", "DBZA101"),
				codes(satz(dbza(TestSaetze.DBZA, DBZA12.AZBEGINN2, "00000000"))));
		assertEquals(List.of("DBZA092"), codes(satz(dbza(TestSaetze.DBZA, DBZA12.MAZR2, "0000"))));
	}

	@Test
	void thirdPeriodMustEndBeforeTheSecondBegins() {
		// AZENDE3 20240101 equals AZBEGINN2 of the base block, so the third period no longer ends
		// before the second begins.
		assertEquals(List.of("DBZA113"), codes(satz(dbza(TestSaetze.DBZA, DBZA12.AZENDE3, "20240101"))));
		assertEquals(List.of("DBZA122"), codes(satz(dbza(TestSaetze.DBZA, DBZA12.MAZR3, "0000"))));
	}
}
