/*
 * Tests the DBAE checker on full GD 01 records. satz derives MMZA from the DBAE's ENTGART and
 * appends DBZA only when ENTGART is 1. dbae and zweiterZeitraum change single fields of the valid
 * TestSaetze.DBAE.
 */
package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codes;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.setze;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBAE12;
import de.torvonia.da.kernpruefung.bausteine.DBAL12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The DBAE checker on complete GD 01 records. ENTGART 1 goes with DBZA (MMZA J), ENTGART 2 and 3
 * go without it (MMZA N).
 */
class DBAEPrueferTest {

	private static String satz(String dbal, String dbae) {
		DSLW12 cip = new DSLW12();
		// Parses the DBAE text with its definition to read ENTGART. "1" gives J and anything else
		// gives N, which keeps MMZA and the presence of DBZA consistent so that only the rule
		// under test fires.
		String mmza = "1".equals(new Baustein(new DBAE12(), dbae).getFeld(DBAE12.ENTGART).getContent()) ? "J" : "N";
		String dslw = setze(cip, TestSaetze.DSLW, DSLW12.GD, "01");
		dslw = setze(cip, dslw, DSLW12.MMAL, "J");
		dslw = setze(cip, dslw, DSLW12.MMAE, "J");
		dslw = setze(cip, dslw, DSLW12.MMZA, mmza);
		// The block order is DSLW, DBNA, DBAN, DBAL, DBAE, then DBZA only for MMZA J, then DBAP.
		return dslw + TestSaetze.DBNA + TestSaetze.DBAN + dbal + dbae + ("J".equals(mmza) ? TestSaetze.DBZA : "")
				+ TestSaetze.DBAP;
	}

	private static String satz(String dbae) {
		return satz(TestSaetze.DBAL, dbae);
	}

	private static String dbae(String dbae, int idx, String wert) {
		return setze(new DBAE12(), dbae, idx, wert);
	}

	/** DBAE with ENTGART entgart and a second period from 1 to 30 November 2024. */
	private static String zweiterZeitraum(String entgart) {
		String dbae = dbae(TestSaetze.DBAE, DBAE12.ENTGART, entgart);
		dbae = dbae(dbae, DBAE12.EAZBEGINN2, "20241101");
		return dbae(dbae, DBAE12.EAZENDE2, "20241130");
	}

	@Test
	void faultyEzrvGivesOnlyDbae220() {
		// EZRV with a letter yields DBAE220 alone, with no follow-up messages.
		assertEquals(List.of("DBAE220"), codes(satz(dbae(TestSaetze.DBAE, DBAE12.EZRV, "0000000X"))));
	}

	@Test
	void eazEnde1MayFallInTheFollowingMonthAtMost() {
		String beginn15 = dbae(TestSaetze.DBAE, DBAE12.EAZBEGINN1, "20241215");

		// An end on 31 January 2025 passes and one day later gives DBAE062. With the begin moved
		// to 15 December 2024, an end on 14 December gives DBAE061.
		assertEquals(List.of(), codes(satz(dbae(TestSaetze.DBAE, DBAE12.EAZENDE1, "20250131"))));
		assertEquals(List.of("DBAE062"), codes(satz(dbae(TestSaetze.DBAE, DBAE12.EAZENDE1, "20250201"))));
		assertEquals(List.of("DBAE061"), codes(satz(dbae(beginn15, DBAE12.EAZENDE1, "20241214"))));
	}

	@Test
	void entgartDecidesOnSecondPeriodAndBruttoAe() {
		String entgart2 = dbae(zweiterZeitraum("2"), DBAE12.BRUTTO2, "00300000");
		entgart2 = dbae(entgart2, DBAE12.NETTO2, "00200000");

		// A second period gives DBAE131 with ENTGART 1 and nothing with 3. With ENTGART 2 and
		// BRUTTO2 and NETTO2 set it gives DBAE112 until BRUTTOAE and NETTOAE are filled as well.
		assertEquals(List.of("DBAE131"), codes(satz(zweiterZeitraum("1"))));
		assertEquals(List.of(), codes(satz(zweiterZeitraum("3"))));
		assertEquals(List.of("DBAE112"), codes(satz(entgart2)));
		assertEquals(List.of(), codes(satz(dbae(dbae(entgart2, DBAE12.BRUTTOAE, "00400000"), DBAE12.NETTOAE,
				"00300000"))));
	}

	@Test
	void secondPeriodMustEndBeforeTheFirstBegins() {
		// Moving EAZENDE2 to 1 December 2024 gives DBAE144.
		assertEquals(List.of("DBAE144"), codes(satz(dbae(zweiterZeitraum("3"), DBAE12.EAZENDE2, "20241201"))));
	}

	@Test
	void mmkug3InDbalRequiresZeroBruttoAndNetto1() {
		// MMKUG 3 in the DBAL turns the unchanged DBAE into DBAE072 and DBAE083. Zeros in BRUTTO1
		// and NETTO1 clear both.
		String dbal = setze(new DBAL12(), TestSaetze.DBAL, DBAL12.MMKUG, "3");

		assertEquals(List.of("DBAE072", "DBAE083"), codes(satz(dbal, TestSaetze.DBAE)));
		String nullen = dbae(dbae(TestSaetze.DBAE, DBAE12.BRUTTO1, "00000000"), DBAE12.NETTO1, "00000000");
		assertEquals(List.of(), codes(satz(dbal, nullen)));
	}
}
