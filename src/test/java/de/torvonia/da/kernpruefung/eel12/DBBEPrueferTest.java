package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codes;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.setze;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.torvonia.da.kernpruefung.bausteine.DBBE12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * DBBE under GD 51, the only GD that requires the block.
 */
class DBBEPrueferTest {

	private static final String DSLW_51 = setze(new DSLW12(),
			setze(new DSLW12(), TestSaetze.DSLW, DSLW12.GD, "51"), DSLW12.MMBE, "J");

	private static String mitDbbe(String dbbe) {
		return DSLW_51 + TestSaetze.DBNA + TestSaetze.DBAN + dbbe + TestSaetze.DBAP;
	}

	private static String dbbe(int idx, String wert) {
		return setze(new DBBE12(), TestSaetze.DBBE, idx, wert);
	}

	@Test
	void validDbbeGivesNoMessageAndZeroPaymentBeginGivesDbbe020() {
		assertEquals(List.of(), codes(mitDbbe(TestSaetze.DBBE)));
		// Unlike most date fields, all zeroes is no valid payment begin.
		assertEquals(List.of("DBBE020"), codes(mitDbbe(dbbe(DBBE12.ZAHLBEGINN, "00000000"))));
	}

	@Test
	void nettoMustNotExceedBrutto() {
		assertEquals(List.of("DBBE041"), codes(mitDbbe(dbbe(DBBE12.BEITRPFLNETTO, "00250001"))));
		assertEquals(List.of(), codes(mitDbbe(dbbe(DBBE12.BEITRPFLNETTO, "00250000"))));
	}

	@Test
	void nonNumericAmountsAreReportedPerField() {
		// A non-numeric netto is not compared with brutto as well.
		assertEquals(List.of("DBBE040"), codes(mitDbbe(dbbe(DBBE12.BEITRPFLNETTO, "ZZZZZZZZ"))));
		assertEquals(List.of("DBBE030"), codes(mitDbbe(dbbe(DBBE12.BEITRPFLBRUTTO, "ZZZZZZZZ"))));
	}
}
