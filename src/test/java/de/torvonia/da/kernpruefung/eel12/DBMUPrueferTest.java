/*
 * Exercises the DBMU validator in a GD 03 record with MMMU J, editing the TestSaetze template
 * through mit and comparing the codes returned. The block holds up to three periods with begin,
 * end, hours and netto, plus the end-of-employment fields. The tests cover zero values allowed
 * only in a cancellation, later periods closed with nines, the order of periods, and the
 * end-of-employment rules. Where a DSLW rule adds messages, codesVon keeps only DBMU codes.
 */
package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codes;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codesVon;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.setze;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.torvonia.da.kernpruefung.bausteine.DBMU12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * DBMU as a caller sees it: in a GD 03 record with MMMU J.
 */
class DBMUPrueferTest {

	private static final String DSLW_MU = setze(new DSLW12(), setze(new DSLW12(), TestSaetze.DSLW, DSLW12.GD, "03"),
			DSLW12.MMMU, "J");

	private static String satz(String dbmu) {
		return DSLW_MU + TestSaetze.DBNA + TestSaetze.DBAN + dbmu + TestSaetze.DBAP;
	}

	private static String mit(String dbmu, int idx, String wert) {
		return setze(new DBMU12(), dbmu, idx, wert);
	}

	@Test
	void validBlockGivesNoMessageAndAFaultyFieldItsCode() {
		assertEquals(List.of(), codes(satz(TestSaetze.DBMU)));
		// FEHLZEIT 05 gives DBMU110.
		assertEquals(List.of("DBMU110"), codes(satz(mit(TestSaetze.DBMU, DBMU12.FEHLZEIT, "05"))));
	}

	@Test
	void zeroHoursAndNetPayAreAllowedOnlyInACancellation() {
		// Zeroes paid hours, usual hours and weekly hours here, and all three netto amounts in the
		// loop.
		String ohne = mit(TestSaetze.DBMU, DBMU12.BEZAZ1, "00000");
		ohne = mit(ohne, DBMU12.MASTD1, "00000");
		ohne = mit(ohne, DBMU12.AZWOECH, "0000");
		for (int netto : new int[] { DBMU12.NETTO1, DBMU12.NETTO2, DBMU12.NETTO3 }) {
			ohne = mit(ohne, netto, "00000000");
		}
		// KENNZST J marks a cancellation, under which the zero block passes.
		String storno = setze(new DSLW12(), DSLW_MU, DSLW12.KENNZST, "J");

		// Four codes are expected outside a cancellation; the list is compared in order, so a
		// change in check order breaks it.
		assertEquals(List.of("DBMU166", "DBMU202", "DBMU272", "DBMU342"), codes(satz(ohne)));
		assertEquals(List.of(), codes(storno + TestSaetze.DBNA + TestSaetze.DBAN + ohne + TestSaetze.DBAP));
	}

	@Test
	void laterPeriodsMarkedWithNinesMustStayEmpty() {
		String offen = TestSaetze.DBMU;
		// Nines in begin and end of periods 2 and 3 mark them as unused, and their hours and netto
		// are zeroed to match.
		for (int datum : new int[] { DBMU12.BEGINN2, DBMU12.ENDE2, DBMU12.BEGINN3, DBMU12.ENDE3 }) {
			offen = mit(offen, datum, "99999999");
		}
		offen = mit(mit(offen, DBMU12.BEZAZ2, "00000"), DBMU12.NETTO2, "00000000");
		offen = mit(mit(offen, DBMU12.BEZAZ3, "00000"), DBMU12.NETTO3, "00000000");

		assertEquals(List.of(), codes(satz(offen)));
		// Hours 16800 in an unused second period give DBMU236.
		assertEquals(List.of("DBMU236"), codes(satz(mit(offen, DBMU12.BEZAZ2, "16800"))));
		// Zeroes in ENDE3 while BEGINN3 keeps nines give DBMU296.
		assertEquals(List.of("DBMU296"), codes(satz(mit(offen, DBMU12.ENDE3, "00000000"))));
		// A date in BEGINN3 after nines in BEGINN2 is wrong, and it makes ENDE3 and NETTO3 required.
		assertEquals(List.of("DBMU283", "DBMU292", "DBMU342"), codes(satz(mit(offen, DBMU12.BEGINN3, "20241101"))));
	}

	@Test
	void periodsMustNotRunBackwardsOrOverlap() {
		// This ENDE1 gives DBMU153, and this ENDE2 gives DBMU224 in the next case.
		assertEquals(List.of("DBMU153"), codes(satz(mit(TestSaetze.DBMU, DBMU12.ENDE1, "20241231"))));
		assertEquals(List.of("DBMU224"), codes(satz(mit(TestSaetze.DBMU, DBMU12.ENDE2, "20241130"))));
		// The third period must end before the second begins.
		assertEquals(List.of("DBMU293"), codes(satz(mit(TestSaetze.DBMU, DBMU12.ENDE3, "20241201"))));
	}

	@Test
	void endOfEmploymentNeedsMatchingDatesAndReason() {
		// An end date in DBMU asks for DBAE under GD 03 (a DSLW rule), so only DBMU codes are read.
		String gekuendigt = mit(TestSaetze.DBMU, DBMU12.ENDEBVAM, "20250115");
		// A dismissal with an end-at date, an end-to date and reason 01, the valid baseline for
		// the end rules.
		gekuendigt = mit(mit(gekuendigt, DBMU12.ENDEBVZUM, "20250228"), DBMU12.BVGEKUEND, "01");

		assertEquals(List.of(), codesVon(satz(gekuendigt), "DBMU"));
		// ENDEBVAM after ENDEBVZUM gives DBMU052; zeroes in ENDEBVAM give DBMU051, in ENDEBVZUM
		// DBMU063, and reason 00 gives DBMU071.
		assertEquals(List.of("DBMU052"), codesVon(satz(mit(gekuendigt, DBMU12.ENDEBVAM, "20250315")), "DBMU"));
		assertEquals(List.of("DBMU051"), codesVon(satz(mit(gekuendigt, DBMU12.ENDEBVAM, "00000000")), "DBMU"));
		assertEquals(List.of("DBMU063"), codesVon(satz(mit(gekuendigt, DBMU12.ENDEBVZUM, "00000000")), "DBMU"));
		assertEquals(List.of("DBMU071"), codesVon(satz(mit(gekuendigt, DBMU12.BVGEKUEND, "00")), "DBMU"));
	}
}
