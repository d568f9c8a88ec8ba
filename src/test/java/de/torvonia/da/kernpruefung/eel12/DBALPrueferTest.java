/*
 * Tests the DBAL checker. satz puts a DBAL into a record whose DSLW has the given GD and MMAL,
 * MMAE and MMZA set to J, followed by DBNA, DBAN, DBAL, DBAE, DBZA and DBAP. dbal changes one
 * field of the valid DBAL.
 */
package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codes;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codesVon;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.setze;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.torvonia.da.kernpruefung.bausteine.DBAL12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The DBAL checker, run on a GD 01 record that carries DBAL, DBAE and DBZA.
 */
class DBALPrueferTest {

	private static String dslw(String gd) {
		DSLW12 cip = new DSLW12();
		String dslw = setze(cip, TestSaetze.DSLW, DSLW12.GD, gd);
		dslw = setze(cip, dslw, DSLW12.MMAL, "J");
		dslw = setze(cip, dslw, DSLW12.MMAE, "J");
		return setze(cip, dslw, DSLW12.MMZA, "J");
	}

	private static String satz(String gd, String dbal) {
		return dslw(gd) + TestSaetze.DBNA + TestSaetze.DBAN + dbal + TestSaetze.DBAE + TestSaetze.DBZA
				+ TestSaetze.DBAP;
	}

	private static String dbal(int idx, String wert) {
		return setze(new DBAL12(), TestSaetze.DBAL, idx, wert);
	}

	@Test
	void faultyPflZuschlagGivesOnlyDbal100() {
		// "X" in PFLZUSCHLAG yields DBAL100 alone.
		assertEquals(List.of("DBAL100"), codes(satz("01", dbal(DBAL12.PFLZUSCHLAG, "X"))));
	}

	@Test
	void datumAbMustBeADateForGdKombi03() {
		String nullen = dbal(DBAL12.DATUMAB, "00000000");

		// Zeros in DATUMAB give DBAL021 under GD 01. The GD 02 case is checked only for DBAL codes
		// and has none. Month 13 gives DBAL020.
		assertEquals(List.of("DBAL021"), codes(satz("01", nullen)));
		assertEquals(List.of(), codesVon(satz("02", nullen), "DBAL"));
		assertEquals(List.of("DBAL020"), codes(satz("01", dbal(DBAL12.DATUMAB, "20251301"))));
	}

	@Test
	void endeBvNeedsDateForGrundAndMustNotFollowEndeBvZum() {
		DBAL12 cip = new DBAL12();
		String grund01 = dbal(DBAL12.GRUNDDBEEND, "01");
		String ende = setze(cip, grund01, DBAL12.ENDEBVAM, "20250131");

		// Reason 01 alone gives DBAL071. With ENDEBVAM on 31 January 2025, an ENDEBVZUM of 30
		// January gives DBAL072 and 31 January passes. Reason 00 with both dates set gives
		// DBAL092.
		assertEquals(List.of("DBAL071"), codes(satz("01", grund01)));
		assertEquals(List.of("DBAL072"), codes(satz("01", setze(cip, ende, DBAL12.ENDEBVZUM, "20250130"))));
		assertEquals(List.of(), codes(satz("01", setze(cip, ende, DBAL12.ENDEBVZUM, "20250131"))));
		String grund00 = setze(cip, ende, DBAL12.GRUNDDBEEND, "00");
		assertEquals(List.of("DBAL092"), codes(satz("01", setze(cip, grund00, DBAL12.ENDEBVZUM, "20250131"))));
	}

	@Test
	void kugBeginnIsRequiredForMmkug1AndEndeMustNotPrecedeIt() {
		DBAL12 cip = new DBAL12();
		String kug = setze(cip, dbal(DBAL12.KUGBEGIN, "20250105"), DBAL12.KUGENDE, "20250104");

		// MMKUG 1 without KUGBEGIN gives DBAL131. KUGENDE on 4 January before a KUGBEGIN on 5
		// January gives DBAL143, and zeros in KUGENDE give DBAL142.
		assertEquals(List.of("DBAL131"), codes(satz("01", dbal(DBAL12.MMKUG, "1"))));
		assertEquals(List.of("DBAL143"), codes(satz("01", kug)));
		assertEquals(List.of("DBAL142"), codes(satz("01", setze(cip, kug, DBAL12.KUGENDE, "00000000"))));
	}

	@Test
	void lagBeginn2MustStartAfterLagEnde1() {
		DBAL12 cip = new DBAL12();
		String lag1 = setze(cip, dbal(DBAL12.LAGBEGINN1, "20250101"), DBAL12.LAGENDE1, "20250110");
		String lag2 = setze(cip, lag1, DBAL12.LAGENDE2, "20250120");

		// The first period runs from 1 to 10 January 2025. A second period starting on the 10th
		// gives DBAL181, and one starting on the 11th passes.
		assertEquals(List.of("DBAL181"), codes(satz("01", setze(cip, lag2, DBAL12.LAGBEGINN2, "20250110"))));
		assertEquals(List.of(), codes(satz("01", setze(cip, lag2, DBAL12.LAGBEGINN2, "20250111"))));
	}
}
