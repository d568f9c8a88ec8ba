/*
 * Each test provokes one fault and asserts that exactly one code arises, so that rules which
 * depend on the faulty field do not add follow-on messages. codesVon narrows the codes to a
 * prefix, which keeps messages from other rules on the bare blocks out of the comparison.
 */
package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.baustein;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codes;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codesVon;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.setze;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.torvonia.da.kernpruefung.bausteine.DBAE12;
import de.torvonia.da.kernpruefung.bausteine.DBMU12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Each mended slip gives the single message that its fault must give.
 */
class FehlerbehebungTest {

	@Test
	void datverarbTimeTailIsReadFromDatverarb() {
		DSLW12 cip = new DSLW12();
		// ED carries a non-numeric tail, while DATVERARB is fully numeric and one day later. The
		// single DSLW053 shows that the time part is taken from DATVERARB, not from ED.
		String dslw = setze(cip, TestSaetze.DSLW, DSLW12.ED, "20260101120000ABCDEF");
		dslw = setze(cip, dslw, DSLW12.DATVERARB, "20260102120000000000");

		assertEquals(List.of("DSLW053"), codes(dslw + TestSaetze.DBNA + TestSaetze.DBAN + TestSaetze.DBAP));
	}

	@Test
	void netto2NotNumericGivesOnlyDbmu270() {
		// BEGINN2 is zeroed and NETTO2 is non-numeric; among the DBMU27x codes only DBMU270 may
		// appear.
		String dbmu = setze(new DBMU12(), baustein(new DBMU12(), "DBMU"), DBMU12.BEGINN2, "00000000");
		dbmu = setze(new DBMU12(), dbmu, DBMU12.NETTO2, "ABCDEFGH");

		assertEquals(List.of("DBMU270"), codesVon(TestSaetze.SATZ + dbmu, "DBMU27"));
	}

	@Test
	void eazende3WithZeroBeginGivesOnlyDbae181() {
		// With EAZBEGINN3 zeroed, an EAZENDE3 date must give DBAE181 alone among the DBAE18x
		// codes.
		String dbae = setze(new DBAE12(), baustein(new DBAE12(), "DBAE"), DBAE12.EAZBEGINN3, "00000000");
		dbae = setze(new DBAE12(), dbae, DBAE12.EAZENDE3, "20250110");

		assertEquals(List.of("DBAE181"), codesVon(TestSaetze.SATZ + dbae, "DBAE18"));
	}
}
