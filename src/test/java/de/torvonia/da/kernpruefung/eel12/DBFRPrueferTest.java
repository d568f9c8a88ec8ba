/*
 * Exercises the DBFR validator through whole records under GD 02 with MMFR J, comparing the
 * message codes that codes returns. Every DBFR edit goes through the one DBFR12 layout CIP, and
 * each setze returns a new string. The date tests also vary the VOSZ header, whose creation
 * timestamp bounds FREISTVOM. The KEINEFREIST tests show which of BEGRZFREIST, BEZFREISTVOM and
 * BEZFREISTBIS must then be set or stay zero.
 */
package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codes;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.setze;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.torvonia.da.kernpruefung.bausteine.DBFR12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;
import de.torvonia.da.kernpruefung.bausteine.VOSZ105;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The DBFR checker: dates against each other and against the VOSZ, and the rules tied to KEINEFREIST.
 */
class DBFRPrueferTest {

	private static final DBFR12 CIP = new DBFR12();
	/** DSLW with GD 02, which requires DBFR. */
	private static final String DSLW_02 = setze(new DSLW12(),
			setze(new DSLW12(), TestSaetze.DSLW, DSLW12.GD, "02"), DSLW12.MMFR, "J");

	/**
	 * The DBFR sits alone between DBAN and DBAP.
	 */
	private static String satz(String dbfr) {
		return DSLW_02 + TestSaetze.DBNA + TestSaetze.DBAN + dbfr + TestSaetze.DBAP;
	}

	private static String dbfr(int idx, String wert) {
		return setze(CIP, TestSaetze.DBFR, idx, wert);
	}

	@Test
	void validDbfrHasNoMessageAndTageIsChecked() {
		assertEquals(List.of(), codes(satz(TestSaetze.DBFR)));
		// A letter in TAGE gives DBFR060.
		assertEquals(List.of("DBFR060"), codes(satz(dbfr(DBFR12.TAGE, "3A"))));
	}

	@Test
	void freistvomMustLieBeforeTheVoszCreationDate() {
		// the VOSZ was created on 20260101
		String spaet = setze(CIP, dbfr(DBFR12.FREISTVOM, "20260102"), DBFR12.FREISTBIS, "20260110");
		// A VOSZ created a month later than the template's, so FREISTVOM 20260102 then lies before
		// it and passes.
		String voszSpaeter = setze(new VOSZ105(), TestSaetze.VOSZ, VOSZ105.ED, "20260201120000000000");

		assertEquals(List.of("DBFR030"), codes(satz(spaet)));
		assertEquals(List.of(), codes(satz(spaet), voszSpaeter));
		// The 31st of November is no date and gives DBFR030, the same code as a late FREISTVOM.
		assertEquals(List.of("DBFR030"), codes(satz(dbfr(DBFR12.FREISTVOM, "20251131"))));
	}

	@Test
	void freistbisIsComparedOnlyWhenValid() {
		// 20251130 fails the comparison with DBFR042; zeroes fail the format with DBFR040 and are
		// not compared.
		assertEquals(List.of("DBFR042"), codes(satz(dbfr(DBFR12.FREISTBIS, "20251130"))));
		assertEquals(List.of("DBFR040"), codes(satz(dbfr(DBFR12.FREISTBIS, "00000000"))));
		assertEquals(List.of(), codes(satz(dbfr(DBFR12.FREISTBIS, "20251201"))));
	}

	@Test
	void keinefreistDecidesOnBegrzfreistAndBezfreistvom() {
		String keine = dbfr(DBFR12.KEINEFREIST, "1");
		// KEINEFREIST 1 with BEGRZFREIST and both BEZFREIST dates zero, the combination that
		// passes.
		String ohneAngaben = setze(CIP, setze(CIP, setze(CIP, keine, DBFR12.BEGRZFREIST, "00"),
				DBFR12.BEZFREISTVOM, "00000000"), DBFR12.BEZFREISTBIS, "00000000");

		// With the template's BEGRZFREIST and BEZFREISTVOM kept, KEINEFREIST 1 gives DBFR082 and
		// DBFR094.
		assertEquals(List.of("DBFR082", "DBFR094"), codes(satz(keine)));
		assertEquals(List.of(), codes(satz(ohneAngaben)));
		// KEINEFREIST 0 needs both; BEZFREISTBIS without BEZFREISTVOM gives DBFR102
		assertEquals(List.of("DBFR084", "DBFR096", "DBFR102"),
				codes(satz(setze(CIP, setze(CIP, ohneAngaben, DBFR12.KEINEFREIST, "0"), DBFR12.BEZFREISTBIS,
						"20251231"))));
		// BEGRZFREIST out of range gives DBFR080 instead of DBFR082
		assertEquals(List.of("DBFR080", "DBFR094"), codes(satz(setze(CIP, keine, DBFR12.BEGRZFREIST, "51"))));
	}

	@Test
	void bezfreistbisMustNotLieBeforeBezfreistvom() {
		// BEZFREISTBIS 20251130 gives DBFR104, while zeroes pass, so the end date may be left out.
		assertEquals(List.of("DBFR104"), codes(satz(dbfr(DBFR12.BEZFREISTBIS, "20251130"))));
		assertEquals(List.of(), codes(satz(dbfr(DBFR12.BEZFREISTBIS, "00000000"))));
	}
}
