/*
 * Checks the DBHE validator and the DSLW rules that tie DBHE to GD 71 and MMHE J. Records are
 * built from the TestSaetze templates and their message codes compared. satz takes the DSLW as an
 * argument so that the last test can vary GD and MMHE.
 */
package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codes;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.setze;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.torvonia.da.kernpruefung.bausteine.DBHE12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * ZAHLBEGINN must be a real date, the amounts may be zero but must be numeric, and the block
 * belongs only under GD 71 with MMHE J.
 */
class DBHEPrueferTest {

	/** GD 71 requires MMHE J. */
	private static final String DSLW_71 = setze(new DSLW12(),
			setze(new DSLW12(), TestSaetze.DSLW, DSLW12.GD, "71"), DSLW12.MMHE, "J");

	private static String satz(String dslw, String dbhe) {
		return dslw + TestSaetze.DBNA + TestSaetze.DBAN + dbhe + TestSaetze.DBAP;
	}

	private static String dbhe(int idx, String wert) {
		return setze(new DBHE12(), TestSaetze.DBHE, idx, wert);
	}

	@Test
	void validDbheUnderGd71GivesNoMessage() {
		assertEquals(List.of(), codes(satz(DSLW_71, TestSaetze.DBHE)));
		// The short value 1500 in EELBRUTTO gives DBHE040.
		assertEquals(List.of("DBHE040"), codes(satz(DSLW_71, dbhe(DBHE12.EELBRUTTO, "1500"))));
	}

	@Test
	void zahlbeginnMustBeARealDate() {
		assertEquals(List.of("DBHE020"), codes(satz(DSLW_71, dbhe(DBHE12.ZAHLBEGINN, "00000000"))));
	}

	@Test
	void amountsMayBeZeroButMustBeNumeric() {
		assertEquals(List.of(), codes(satz(DSLW_71, dbhe(DBHE12.EELBRUTTO, "00000000"))));
		// A capital O in place of the last zero makes NETTO non-numeric and gives DBHE050.
		assertEquals(List.of("DBHE050"), codes(satz(DSLW_71, dbhe(DBHE12.EELNETTO, "0010000O"))));
	}

	@Test
	void dbheBelongsToGd71Only() {
		// The template DSLW with only MMHE set to J, so a DBHE present there gives DSLW333.
		String dslw99 = setze(new DSLW12(), TestSaetze.DSLW, DSLW12.MMHE, "J");
		String dslw71OhneMmhe = setze(new DSLW12(), DSLW_71, DSLW12.MMHE, "N");

		assertEquals(List.of("DSLW333"), codes(satz(dslw99, TestSaetze.DBHE)));
		// GD 71 with MMHE N and no DBHE at all gives DSLW332.
		assertEquals(List.of("DSLW332"), codes(satz(dslw71OhneMmhe, "")));
	}
}
