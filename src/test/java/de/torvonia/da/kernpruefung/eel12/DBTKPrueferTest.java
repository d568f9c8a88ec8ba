/*
 * Checks the DBTK validator under GD 03 with MMMU and MMTK J, placing the fixed DBMU before the
 * DBTK. dbtk sets any number of template fields to one value, so a test can zero or corrupt a
 * group of amounts at once. Soll amounts must be nonzero and ist amounts may be zero. Netto may
 * equal brutto but not exceed it. A non-numeric netto gives its format code and no comparison
 * code.
 */
package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.baustein;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codes;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.setze;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.torvonia.da.kernpruefung.bausteine.DBMU12;
import de.torvonia.da.kernpruefung.bausteine.DBTK12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * DBTK under GD 03, which requires a DBMU and leaves MMTK free.
 */
class DBTKPrueferTest {

	private static final String DSLW_03 = setze(new DSLW12(), setze(new DSLW12(),
			setze(new DSLW12(), TestSaetze.DSLW, DSLW12.GD, "03"), DSLW12.MMMU, "J"), DSLW12.MMTK, "J");
	/** A valid DBMU without end of employment; blank fields become zeroes. */
	private static final String DBMU = baustein(new DBMU12(), "DBMU", "20250101", "20200101", "20250131", "", "", "",
			"", "", "", "J", "1").replace(' ', '0');

	private static String mitDbtk(String dbtk) {
		return DSLW_03 + TestSaetze.DBNA + TestSaetze.DBAN + DBMU + dbtk + TestSaetze.DBAP;
	}

	/** The valid DBTK with the given fields set to wert. */
	private static String dbtk(String wert, int... felder) {
		String dbtk = TestSaetze.DBTK;
		for (int idx : felder) {
			dbtk = setze(new DBTK12(), dbtk, idx, wert);
		}
		return dbtk;
	}

	@Test
	void validDbtkGivesNoMessageAndNonNumericTopUpGivesDbtk070() {
		assertEquals(List.of(), codes(mitDbtk(TestSaetze.DBTK)));
		// A non-numeric AUFSTOCKUNGSBETRAG gives DBTK070.
		assertEquals(List.of("DBTK070"), codes(mitDbtk(dbtk("ZZZZZZZZ", DBTK12.AUFSTOCKUNGSBETRAG))));
	}

	@Test
	void sollAmountsMustNotBeZeroButIstAmountsMay() {
		// Zeroing three soll fields gives three codes, while zeroing the three ist fields below
		// gives none.
		assertEquals(List.of("DBTK020", "DBTK030", "DBTK040"),
				codes(mitDbtk(dbtk("00000000", DBTK12.BRUTTOSOLL, DBTK12.NETTOSOLL, DBTK12.TRANSFERKUG))));
		assertEquals(List.of(),
				codes(mitDbtk(dbtk("00000000", DBTK12.BRUTTOIST, DBTK12.NETTOIST, DBTK12.AUFSTOCKUNGSBETRAG))));
	}

	@Test
	void nettoMustNotExceedBrutto() {
		// 00300001 as NETTOSOLL gives DBTK031 and 00150001 as NETTOIST gives DBTK061; one less in
		// each passes below.
		assertEquals(List.of("DBTK031"), codes(mitDbtk(dbtk("00300001", DBTK12.NETTOSOLL))));
		assertEquals(List.of("DBTK061"), codes(mitDbtk(dbtk("00150001", DBTK12.NETTOIST))));
		// Netto equal to brutto is allowed.
		assertEquals(List.of(), codes(mitDbtk(setze(new DBTK12(), dbtk("00300000", DBTK12.NETTOSOLL),
				DBTK12.NETTOIST, "00150000"))));
	}

	@Test
	void nonNumericNettoIsNotComparedWithBrutto() {
		// Unreadable netto fields give only DBTK030 and DBTK060, without DBTK031 or DBTK061.
		assertEquals(List.of("DBTK030", "DBTK060"),
				codes(mitDbtk(dbtk("ZZZZZZZZ", DBTK12.NETTOSOLL, DBTK12.NETTOIST))));
	}
}
