/*
 * Checks the DBSF validator under GD 03 with MMMU and MMSF J. Records hold DSLW, DBNA, DBAN, an
 * optional DBAE, the fixed DBMU, the DBSF and DBAP. DBSF_HEUER sets KZDHEU together with DHEU and
 * HEUNETTO. With it, a numeric indicator forbids amounts in a DBAE, while a non-numeric one stops
 * the check before the DBAE is read. Both wages are required exactly when the indicator is set.
 * codesVon hides codes the DBAE raises itself.
 */
package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.baustein;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codes;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codesVon;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.setze;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.torvonia.da.kernpruefung.bausteine.DBAE12;
import de.torvonia.da.kernpruefung.bausteine.DBMU12;
import de.torvonia.da.kernpruefung.bausteine.DBSF12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * DBSF under GD 03, which requires a DBMU and leaves MMSF free.
 */
class DBSFPrueferTest {

	/**
	 * GD 03, MMMU J and MMSF J are set in three nested setze calls, innermost first.
	 */
	private static final String DSLW_03 = setze(new DSLW12(), setze(new DSLW12(),
			setze(new DSLW12(), TestSaetze.DSLW, DSLW12.GD, "03"), DSLW12.MMMU, "J"), DSLW12.MMSF, "J");
	/** A valid DBMU without end of employment; blank fields become zeroes. */
	private static final String DBMU = baustein(new DBMU12(), "DBMU", "20250101", "20200101", "20250131", "", "", "",
			"", "", "", "J", "1").replace(' ', '0');
	/** The valid DBSF with an average wage indicator and both wages. */
	private static final String DBSF_HEUER = dbsf(dbsf(dbsf(TestSaetze.DBSF, DBSF12.KZDHEU, "0012"), DBSF12.DHEU,
			"00300000"), DBSF12.HEUNETTO, "00210000");

	/**
	 * An empty dbae leaves the DBAE out of the record, and the amount rules are then skipped.
	 */
	private static String mitDbsf(String dbae, String dbsf) {
		return DSLW_03 + TestSaetze.DBNA + TestSaetze.DBAN + dbae + DBMU + dbsf + TestSaetze.DBAP;
	}

	private static String dbsf(String dbsf, int idx, String wert) {
		return setze(new DBSF12(), dbsf, idx, wert);
	}

	/** A DBAE of zeroes with the given fields set to 100. */
	private static String dbae(int... felder) {
		// baustein with only the identifier gives blanks, which are turned into zeroes.
		String dbae = baustein(new DBAE12(), "DBAE").replace(' ', '0');
		for (int idx : felder) {
			// 00000100 makes each listed field a nonzero amount.
			dbae = setze(new DBAE12(), dbae, idx, "00000100");
		}
		return dbae;
	}

	@Test
	void validDbsfGivesNoMessageAndBadDateGivesDbsf020() {
		assertEquals(List.of(), codes(mitDbsf("", TestSaetze.DBSF)));
		// Month 13 in AUBORD gives DBSF020.
		assertEquals(List.of("DBSF020"), codes(mitDbsf("", dbsf(TestSaetze.DBSF, DBSF12.AUBORD, "20251301"))));
	}

	@Test
	void heuerIndicatorForbidsAmountsInDbae() {
		// Six DBAE amounts are set, and each one yields one of the codes DBSF091 to DBSF096.
		String betraege = dbae(DBAE12.WAEHREELBRUTTO, DBAE12.BRUTTO1, DBAE12.EZKV, DBAE12.EZRV, DBAE12.EZALV,
				DBAE12.UMGEWAE);

		assertEquals(List.of("DBSF091", "DBSF092", "DBSF093", "DBSF094", "DBSF095", "DBSF096"),
				codesVon(mitDbsf(betraege, DBSF_HEUER), "DBSF"));
		// NETTO1 is not among the amounts the indicator forbids.
		assertEquals(List.of(), codesVon(mitDbsf(dbae(DBAE12.NETTO1), DBSF_HEUER), "DBSF"));
		// The template DBSF without the indicator accepts the same amounts.
		assertEquals(List.of(), codesVon(mitDbsf(betraege, TestSaetze.DBSF), "DBSF"));
		// Without a DBAE the amounts are not checked.
		assertEquals(List.of(), codes(mitDbsf("", DBSF_HEUER)));
	}

	@Test
	void nonNumericIndicatorStopsBeforeDbae() {
		String betraege = dbae(DBAE12.WAEHREELBRUTTO, DBAE12.BRUTTO1);

		// A non-numeric KZDHEU gives only DBSF090 and none of the DBAE amount codes.
		assertEquals(List.of("DBSF090"), codesVon(mitDbsf(betraege, dbsf(DBSF_HEUER, DBSF12.KZDHEU, "ZZZZ")), "DBSF"));
	}

	@Test
	void wagesAreSetExactlyWhenTheIndicatorIs() {
		String ohneKz = dbsf(DBSF_HEUER, DBSF12.KZDHEU, "0000");
		String ohneHeuer = dbsf(dbsf(DBSF_HEUER, DBSF12.DHEU, "00000000"), DBSF12.HEUNETTO, "00000000");
		String unlesbar = dbsf(dbsf(TestSaetze.DBSF, DBSF12.DHEU, "ZZZZZZZZ"), DBSF12.HEUNETTO, "ZZZZZZZZ");

		// Indicator zero with wages set gives DBSF101 and DBSF111. Wages zero with the indicator
		// set gives DBSF102 and DBSF112. Unreadable wages give DBSF100 and DBSF110.
		assertEquals(List.of("DBSF101", "DBSF111"), codes(mitDbsf("", ohneKz)));
		assertEquals(List.of("DBSF102", "DBSF112"), codes(mitDbsf("", ohneHeuer)));
		assertEquals(List.of("DBSF100", "DBSF110"), codes(mitDbsf("", unlesbar)));
	}
}
