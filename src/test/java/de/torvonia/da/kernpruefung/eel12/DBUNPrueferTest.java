package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.baustein;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codes;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codesVon;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.setze;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.torvonia.da.kernpruefung.bausteine.DBAE12;
import de.torvonia.da.kernpruefung.bausteine.DBUN12;
import de.torvonia.da.kernpruefung.bausteine.DBZA12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The DBUN checker: rules on the DSLW receiver, GD and creation date, and on the begin dates in a
 * DBAE or DBZA the record carries.
 */
class DBUNPrueferTest {

	private static final DBUN12 CIP = new DBUN12();
	private static final DSLW12 DSLW_CIP = new DSLW12();
	/** DSLW with GD 99 to the accident insurance (DGUV), which then requires DBUN. */
	private static final String DSLW_99 = setze(DSLW_CIP,
			setze(DSLW_CIP, TestSaetze.DSLW, DSLW12.EMPNR, "22672327"), DSLW12.MMUN, "J");
	/** DSLW with GD 23, which requires DBFR and DBUN. */
	private static final String DSLW_23 = setze(DSLW_CIP, setze(DSLW_CIP, DSLW_99, DSLW12.GD, "23"),
			DSLW12.MMFR, "J");

	/** The record with the blocks that come between DBAN and DBUN. */
	private static String satz(String dslw, String davor, String dbun) {
		return dslw + TestSaetze.DBNA + TestSaetze.DBAN + davor + dbun + TestSaetze.DBAP;
	}

	private static String dbun(int idx, String wert) {
		return setze(CIP, TestSaetze.DBUN, idx, wert);
	}

	private static String dbae(String entgart, String eazbeginn2, String eazbeginn3) {
		DBAE12 cip = new DBAE12();
		String dbae = setze(cip, baustein(cip, "DBAE"), DBAE12.ENTGART, entgart);
		return setze(cip, setze(cip, dbae, DBAE12.EAZBEGINN2, eazbeginn2), DBAE12.EAZBEGINN3, eazbeginn3);
	}

	private static String dbza(String azbeginn2, String azbeginn3) {
		DBZA12 cip = new DBZA12();
		return setze(cip, setze(cip, baustein(cip, "DBZA"), DBZA12.AZBEGINN2, azbeginn2), DBZA12.AZBEGINN3, azbeginn3);
	}

	@Test
	void validDbunHasNoMessageAndZuschl1IsChecked() {
		assertEquals(List.of(), codes(satz(DSLW_99, "", TestSaetze.DBUN)));
		assertEquals(List.of("DBUN040"), codes(satz(DSLW_99, "", dbun(DBUN12.ZUSCHL1, "1000,00"))));
	}

	@Test
	void accidentOfAThirdPartyNeedsAktenzeichenAndIkuv() {
		String andererEmpfaenger = setze(DSLW_CIP, DSLW_99, DSLW12.EMPNR, TestSaetze.EMPNR);
		String ohneIkuv = dbun(DBUN12.IKUV, "");

		assertEquals(List.of("DBUN011"), codes(satz(DSLW_99, "", dbun(DBUN12.UNFALLAZ, ""))));
		assertEquals(List.of(), codesVon(satz(andererEmpfaenger, "", dbun(DBUN12.UNFALLAZ, "")), "DBUN"));
		// GD 23 needs IKUV only for the DGUV or SVLFG; GD 21 and 22 always
		assertEquals(List.of("DBUN030"), codesVon(satz(DSLW_23, TestSaetze.DBFR, ohneIkuv), "DBUN03"));
		assertEquals(List.of(), codesVon(satz(setze(DSLW_CIP, DSLW_23, DSLW12.EMPNR, TestSaetze.EMPNR),
				TestSaetze.DBFR, ohneIkuv), "DBUN03"));
		assertEquals(List.of("DBUN031"), codesVon(satz(setze(DSLW_CIP, DSLW_99, DSLW12.GD, "22"), "", ohneIkuv),
				"DBUN03"));
	}

	@Test
	void amountsMustBeZeroForSomeGd() {
		// FREISTZUSCHL may be paid for GD 23, not for GD 41
		assertEquals(List.of("DBUN042", "DBUN053", "DBUN063", "DBUN082"),
				codes(satz(DSLW_23, TestSaetze.DBFR, TestSaetze.DBUN)));
		assertEquals(List.of("DBUN042", "DBUN053", "DBUN063", "DBUN072", "DBUN082"),
				codesVon(satz(setze(DSLW_CIP, DSLW_99, DSLW12.GD, "41"), "", TestSaetze.DBUN), "DBUN"));
	}

	@Test
	void zuschlaegeNeedTheBeginInARealDbaeOrDbza() {
		// without DBAE and DBZA the checker builds dummy blocks, which ask for no begin date
		assertEquals(List.of(), codes(satz(DSLW_99, "", TestSaetze.DBUN)));
		assertEquals(List.of("DBUN051"),
				codesVon(satz(DSLW_99, dbae("2", "00000000", "20250101"), TestSaetze.DBUN), "DBUN"));
		assertEquals(List.of("DBUN061"),
				codesVon(satz(DSLW_99, dbae("3", "20250101", "00000000"), TestSaetze.DBUN), "DBUN"));
		assertEquals(List.of("DBUN052"), codesVon(satz(DSLW_99,
				dbae("1", "00000000", "00000000") + dbza("00000000", "20250101"), TestSaetze.DBUN), "DBUN"));
		assertEquals(List.of("DBUN062"), codesVon(satz(DSLW_99,
				dbae("1", "00000000", "00000000") + dbza("20250101", "00000000"), TestSaetze.DBUN), "DBUN"));
		// ENTGART 1 with a dummy DBZA
		assertEquals(List.of(),
				codesVon(satz(DSLW_99, dbae("1", "00000000", "00000000"), TestSaetze.DBUN), "DBUN"));
	}

	@Test
	void vtagMustNotLieAfterTheDslwCreationDate() {
		// the DSLW was created on 20260101
		assertEquals(List.of("DBUN021"), codes(satz(DSLW_99, "", dbun(DBUN12.VTAG, "20260102"))));
		assertEquals(List.of(), codes(satz(DSLW_99, "", dbun(DBUN12.VTAG, "20260101"))));
		assertEquals(List.of("DBUN020"), codes(satz(DSLW_99, "", dbun(DBUN12.VTAG, "20250229"))));
	}
}
