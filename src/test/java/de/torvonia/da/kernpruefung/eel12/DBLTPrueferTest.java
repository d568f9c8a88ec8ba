/*
 * Checks the DBLT validator under GD 11 and the other GD that require it. Records hold DSLW, DBNA,
 * DBAN, the fixed DBAL and DBAE, the DBLT under test and DBAP. Blocks are made with baustein from
 * field values or edited with setze. codesVon keeps only DBLT codes wherever other blocks add
 * messages of their own. DBLT_LEER, without employment details, passes under GD 22 and raises
 * required-field codes under GD 12 and 31.
 */
package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.baustein;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codes;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codesVon;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.setze;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.torvonia.da.kernpruefung.bausteine.DBAE12;
import de.torvonia.da.kernpruefung.bausteine.DBAL12;
import de.torvonia.da.kernpruefung.bausteine.DBLT12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * DBLT is required by GD 11, 12, 22 and 31, which also require DBAL and DBAE. The record uses GD
 * 11 with receiver 66667777.
 */
class DBLTPrueferTest {

	/**
	 * The receiver and the MMAL, MMAE and MMLT flags are set so that GD 11 finds the three blocks
	 * it requires.
	 */
	private static final String DSLW_11 = dslw(TestSaetze.DSLW, DSLW12.GD, "11", DSLW12.EMPNR, "66667777",
			DSLW12.MMAL, "J", DSLW12.MMAE, "J", DSLW12.MMLT, "J");
	/** A valid DBAL; blank fields become zeroes. */
	private static final String DBAL = baustein(new DBAL12(), "DBAL", "20251201", "N", "20251231", "", "", "", "N",
			"", "N").replace(' ', '0');
	/** A valid DBAE for ENTGART 2; blank fields become zeroes. */
	private static final String DBAE = baustein(new DBAE12(), "DBAE", "", "", "20251101", "20251130", "00300000",
			"00200000", "", "2").replace(' ', '0');
	/** A DBLT with no dates, no position and the optional flags blank. */
	private static final String DBLT_LEER = baustein(new DBLT12(), "DBLT", "00000000", "00000000", "", "N", "",
			"000000", "00000000", "00000000");

	/** The DSLW with fields set as index/value pairs. */
	private static String dslw(String dslw, Object... paare) {
		// paare must alternate an Integer index and a String value. Any other type fails the cast,
		// and an odd length runs past the array end.
		for (int i = 0; i < paare.length; i += 2) {
			dslw = setze(new DSLW12(), dslw, (Integer) paare[i], (String) paare[i + 1]);
		}
		return dslw;
	}

	private static String satz(String dslw, String dblt) {
		// DBAL and DBAE stay fixed, so only the DBLT varies between cases.
		return dslw + TestSaetze.DBNA + TestSaetze.DBAN + DBAL + DBAE + dblt + TestSaetze.DBAP;
	}

	private static String dblt(int idx, String wert) {
		return setze(new DBLT12(), TestSaetze.DBLT, idx, wert);
	}

	@Test
	void validDbltGivesNoMessageAndBadTrainingFlagGivesDblt040() {
		assertEquals(List.of(), codes(satz(DSLW_11, TestSaetze.DBLT)));
		// A blank AUSBVERH gives DBLT040.
		assertEquals(List.of("DBLT040"), codes(satz(DSLW_11, dblt(DBLT12.AUSBVERH, " "))));
	}

	@Test
	void gd22ForbidsEmploymentDetails() {
		String dslw22 = dslw(DSLW_11, DSLW12.GD, "22");

		// The template's details plus BVBIS give seven codes under GD 22, while the empty block
		// gives none.
		assertEquals(List.of("DBLT021", "DBLT031", "DBLT036", "DBLT052", "DBLT221", "DBLT231", "DBLT251"),
				codesVon(satz(dslw22, setze(new DBLT12(), TestSaetze.DBLT, DBLT12.BVBIS, "20251231")), "DBLT"));
		assertEquals(List.of(), codesVon(satz(dslw22, DBLT_LEER), "DBLT"));
	}

	@Test
	void gd12And31RequireEmploymentDetails() {
		// Under GD 12 the empty block gives six codes; under GD 31 only DBLT022, DBLT035 and
		// DBLT252 remain.
		assertEquals(List.of("DBLT022", "DBLT035", "DBLT054", "DBLT222", "DBLT232", "DBLT252"),
				codesVon(satz(dslw(DSLW_11, DSLW12.GD, "12"), DBLT_LEER), "DBLT"));
		assertEquals(List.of("DBLT022", "DBLT035", "DBLT252"),
				codesVon(satz(dslw(DSLW_11, DSLW12.GD, "31"), DBLT_LEER), "DBLT"));
	}

	@Test
	void previousIllnessIsOnlyBoundWithoutCancellation() {
		// With KENNZST J under GD 12, DBLT054 drops out of the six codes and the other five stay.
		assertEquals(List.of("DBLT022", "DBLT035", "DBLT222", "DBLT232", "DBLT252"),
				codesVon(satz(dslw(DSLW_11, DSLW12.GD, "12", DSLW12.KENNZST, "J"), DBLT_LEER), "DBLT"));
		// Under GD 22 with KENNZST J, the empty block with VORER N passes.
		assertEquals(List.of(), codesVon(satz(dslw(DSLW_11, DSLW12.GD, "22", DSLW12.KENNZST, "J"),
				setze(new DBLT12(), DBLT_LEER, DBLT12.VORER, "N")), "DBLT"));
	}

	@Test
	void nettoBenefitsInKindNeedGreaterOrEqualBrutto() {
		String brutto = dblt(DBLT12.BRUTTOSB, "00001000");

		// NETTOSB 1 with the template's BRUTTOSB gives DBLT211.
		assertEquals(List.of("DBLT211"), codes(satz(DSLW_11, dblt(DBLT12.NETTOSB, "00000001"))));
		// Netto 1001 above brutto 1000 gives DBLT212, and equal amounts pass below.
		assertEquals(List.of("DBLT212"), codes(satz(DSLW_11, setze(new DBLT12(), brutto, DBLT12.NETTOSB, "00001001"))));
		assertEquals(List.of(), codes(satz(DSLW_11, setze(new DBLT12(), brutto, DBLT12.NETTOSB, "00001000"))));
	}
}
