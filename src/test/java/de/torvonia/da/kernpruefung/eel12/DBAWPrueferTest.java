/*
 * Tests DBAW under GD 03 with a fixed DSLW that has MMAE, MMAW and MMMU set to J. satz places the
 * DBAE, an optional DBZA and the DBAW before a fixed DBMU and DBAP, so each case varies only these
 * three.
 */
package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.baustein;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codes;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codesVon;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.setze;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.torvonia.da.kernpruefung.bausteine.DBAE12;
import de.torvonia.da.kernpruefung.bausteine.DBAW12;
import de.torvonia.da.kernpruefung.bausteine.DBMU12;
import de.torvonia.da.kernpruefung.bausteine.DBZA12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * DBAW under GD 03. MMAW J needs a notice in DBMU, whose end date in turn requires a DBAE.
 */
class DBAWPrueferTest {

	/**
	 * dslw takes pairs of field index and value and applies them in order.
	 */
	private static final String DSLW_03 = dslw(DSLW12.GD, "03", DSLW12.MMAE, "J", DSLW12.MMAW, "J", DSLW12.MMMU, "J");
	/** Blank fields of the private blocks become zeroes. */
	private static final String DBMU = baustein(new DBMU12(), "DBMU", "20250101", "20200101", "20250131", "20250131",
			"20250131", "01", "", "", "", "J", "1").replace(' ', '0');
	private static final String DBAE = baustein(new DBAE12(), "DBAE", "", "", "20250101", "20250107", "00100000",
			"00080000", "", "2").replace(' ', '0');
	/**
	 * A DBZA that carries only its code, with every other field zero.
	 */
	private static final String DBZA = baustein(new DBZA12(), "DBZA").replace(' ', '0');

	private static String dslw(Object... paare) {
		String dslw = TestSaetze.DSLW;
		// The pairs are cast to Integer and String, so an odd count or a wrong type throws.
		for (int i = 0; i < paare.length; i += 2) {
			dslw = setze(new DSLW12(), dslw, (Integer) paare[i], (String) paare[i + 1]);
		}
		return dslw;
	}

	private static String satz(String dbae, String dbza, String dbaw) {
		return DSLW_03 + TestSaetze.DBNA + TestSaetze.DBAN + dbae + dbza + dbaw + DBMU + TestSaetze.DBAP;
	}

	/** The valid DBAW with TAGE2 and TAGE3 set. */
	private static String dbaw(String tage2, String tage3) {
		return setze(new DBAW12(), setze(new DBAW12(), TestSaetze.DBAW, DBAW12.TAGE2, tage2), DBAW12.TAGE3, tage3);
	}

	@Test
	void validDbawGivesNoMessageAndTooManyDaysGiveDbaw040() {
		// The valid record gives nothing, while TAGE1 of 32 gives DBAW040.
		assertEquals(List.of(), codes(satz(DBAE, "", TestSaetze.DBAW)));
		assertEquals(List.of("DBAW040"),
				codes(satz(DBAE, "", setze(new DBAW12(), TestSaetze.DBAW, DBAW12.TAGE1, "32"))));
	}

	@Test
	void laterReportsNeedTheirWorkWeekBeginInDbae() {
		String dbaeMitWochen = setze(new DBAE12(), setze(new DBAE12(), DBAE, DBAE12.EAZBEGINN2, "20251208"),
				DBAE12.EAZBEGINN3, "20251215");

		// TAGE2 05 and TAGE3 03 without EAZBEGINN2 and EAZBEGINN3 in the DBAE give DBAW071 and
		// DBAW101. With 8 and 15 December 2025 set, no DBAW message remains.
		assertEquals(List.of("DBAW071", "DBAW101"), codes(satz(DBAE, "", dbaw("05", "03"))));
		assertEquals(List.of(), codesVon(satz(dbaeMitWochen, "", dbaw("05", "03")), "DBAW"));
	}

	@Test
	void hourlyPayNeedsTheCalendarWeekBeginInDbza() {
		// ENTGART 1 moves the week begins from the DBAE to the DBZA, so DBAW072 and DBAW102 stay
		// until AZBEGINN2 and AZBEGINN3 are set there.
		String dbaeStunden = setze(new DBAE12(), DBAE, DBAE12.ENTGART, "1");

		String dbzaMitWochen = setze(new DBZA12(), setze(new DBZA12(), DBZA, DBZA12.AZBEGINN2, "20251208"),
				DBZA12.AZBEGINN3, "20251215");

		assertEquals(List.of("DBAW072", "DBAW102"), codesVon(satz(dbaeStunden, DBZA, dbaw("05", "03")), "DBAW"));
		assertEquals(List.of(), codesVon(satz(dbaeStunden, dbzaMitWochen, dbaw("05", "03")), "DBAW"));
	}

	@Test
	void invalidDayCountStopsTheWeekRules() {
		// The invalid counts 32 and 3A give DBAW070 and DBAW100 and no week-begin messages.
		assertEquals(List.of("DBAW070", "DBAW100"), codes(satz(DBAE, "", dbaw("32", "3A"))));
	}
}
