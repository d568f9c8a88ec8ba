/*
 * Tests the DSLW header checks. Each case overwrites one field of the fault-free TestSaetze DSLW,
 * wraps it with the required DBNA, DBAN and DBAP blocks through mitDslw, and asserts the exact
 * ordered codes. Some cases also pass a changed VOSZ header record as the second argument, because
 * sender and procedure are read from it.
 */
package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codes;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.setze;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.torvonia.da.kernpruefung.bausteine.DSLW12;
import de.torvonia.da.kernpruefung.bausteine.VOSZ105;

import java.util.List;

import org.junit.jupiter.api.Test;

class DSLWPrueferTest {

	private static String mitDslw(String dslw) {
		return dslw + TestSaetze.DBNA + TestSaetze.DBAN + TestSaetze.DBAP;
	}

	private static String dslw(int idx, String wert) {
		return setze(new DSLW12(), TestSaetze.DSLW, idx, wert);
	}

	@Test
	void vsnrWithWrongCheckDigit() {
		// The number differs from the valid test number only in its last character, so only the
		// check-digit rule DSLW084 fires.
		assertEquals(List.of("DSLW084"), codes(mitDslw(setze(new DSLW12(), TestSaetze.DSLW, DSLW12.VSNR, "65170839J004"))));
	}

	@Test
	void faultyHeaderFieldGivesItsCode() {
		assertEquals(List.of("DSLW012"), codes(mitDslw(dslw(DSLW12.VF, "leist"))));
		assertEquals(List.of("DSLW041"), codes(mitDslw(dslw(DSLW12.VERNR, "11"))));
		assertEquals(List.of("DSLW190"), codes(mitDslw(dslw(DSLW12.GD, "98"))));
		assertEquals(List.of("DSLW198"), codes(mitDslw(dslw(DSLW12.KORRGD, "01"))));
	}

	@Test
	void recordLengthMustMatchFlaggedBlocks() {
		String satz = TestSaetze.SATZ;

		// One character too many or too few both give only DSLW910, because the length is compared
		// with the blocks that the flags announce.
		assertEquals(List.of("DSLW910"), codes(satz + " "));
		assertEquals(List.of("DSLW910"), codes(satz.substring(0, satz.length() - 1)));
	}

	@Test
	void mmidMustMatchPresenceOfDbid() {
		String ohneDbid = mitDslw(dslw(DSLW12.MMID, "J"));
		String mitDbid = TestSaetze.SATZ + TestSaetze.DBID;
		String mitDbidX = mitDslw(dslw(DSLW12.MMID, "X")) + TestSaetze.DBID;

		// Each variant also breaks the length rule, so DSLW910 comes first: MMID J without DBID is
		// too short, and DBID appended under flag N or X is too long.
		assertEquals(List.of("DSLW910", "DSLW394"), codes(ohneDbid));
		assertEquals(List.of("DSLW910", "DSLW392"), codes(mitDbid));
		assertEquals(List.of("DSLW910", "DSLW390"), codes(mitDbidX));
	}

	@Test
	void procedureInVoszDecidesSenderAndAbrprgrRules() {
		String agAnderer = setze(new VOSZ105(), TestSaetze.VOSZ, VOSZ105.ABSN, "87654321");
		String svAnderer = setze(new VOSZ105(), agAnderer, VOSZ105.VFMM, "SVEEL");
		String sveel = setze(new VOSZ105(), TestSaetze.VOSZ, VOSZ105.VFMM, "SVEEL");

		// Under the AGEEL procedure a VOSZ sender that differs from the DSLW sender gives DSLW022.
		// Under SVEEL the same sender passes with ABRPRGR 0, while the unchanged record gives
		// DSLW202, so the procedure decides which ABRPRGR value is required.
		assertEquals(List.of("DSLW022"), codes(TestSaetze.SATZ, agAnderer));
		assertEquals(List.of(), codes(mitDslw(dslw(DSLW12.ABRPRGR, "0")), svAnderer));
		assertEquals(List.of("DSLW202"), codes(TestSaetze.SATZ, sveel));
	}

	@Test
	void cancellationRelaxesAbrprgrAndDsid() {
		DSLW12 cip = new DSLW12();
		String abrprgr0 = dslw(DSLW12.ABRPRGR, "0");
		String dsid = dslw(DSLW12.DSID, "DSID_1");

		assertEquals(List.of("DSLW200"), codes(mitDslw(abrprgr0)));
		// KENNZST J waives both the ABRPRGR rule and the DSID rule, and a value outside the
		// allowed set, such as X, gives DSLW205.
		assertEquals(List.of(), codes(mitDslw(setze(cip, abrprgr0, DSLW12.KENNZST, "J"))));
		assertEquals(List.of("DSLW102"), codes(mitDslw(dsid)));
		assertEquals(List.of(), codes(mitDslw(setze(cip, dsid, DSLW12.KENNZST, "J"))));
		assertEquals(List.of("DSLW205"), codes(mitDslw(dslw(DSLW12.KENNZST, "X"))));
	}
}
