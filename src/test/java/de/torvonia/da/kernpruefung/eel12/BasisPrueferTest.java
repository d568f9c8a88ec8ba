/*
 * Tests the checkers for DBNA, DBAN and DSKO. Most cases change one field of a valid record from
 * TestSaetze with setze and compare the message codes returned by codes. One case calls
 * DBANPruefer1200 directly on a hand-built Satz.
 */
package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.baustein;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codes;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.setze;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.torvonia.da.kernpruefung.KonstruktionsException;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBAN2;
import de.torvonia.da.kernpruefung.bausteine.DBAP12;
import de.torvonia.da.kernpruefung.bausteine.DBNA2;
import de.torvonia.da.kernpruefung.bausteine.DSKO4;
import de.torvonia.da.kernpruefung.bausteine.VOSZ105;
import de.torvonia.da.kernpruefung.saetze.Satz;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The base checkers of DBNA, DBAN and DSKO and the collecting of results.
 */
class BasisPrueferTest {

	/**
	 * A DBNA with KENNZAB set to "X", shared by two tests that both expect DBNA090 for it.
	 */
	private static final String DBNA_KENNZAB = setze(new DBNA2(), TestSaetze.DBNA, DBNA2.KENNZAB, "X");

	@Test
	void dbnaKennzabMustBeBlank() {
		assertEquals(List.of("DBNA090"),
				codes(TestSaetze.DSLW + DBNA_KENNZAB + TestSaetze.DBAN + TestSaetze.DBAP));
		// The unchanged full test record gives no message, so DBNA090 can only come from KENNZAB.
		assertEquals(List.of(), codes(TestSaetze.SATZ));
	}

	@Test
	void dskoNeedsAnAllowedProcedureInVosz() {
		// The DSKO is assembled field by field; the second argument to codes is the header record
		// it is checked against.
		String dsko = baustein(new DSKO4(), "DSKO", "LEIST", TestSaetze.ABSNR, TestSaetze.EMPNR, "12", TestSaetze.ED);
		// VFMM set to XYZEL, a procedure the DSKO check rejects with DSKO004.
		String voszXyz = setze(new VOSZ105(), TestSaetze.VOSZ, VOSZ105.VFMM, "XYZEL");

		assertEquals(List.of("DSKO004"), codes(dsko, voszXyz));
		assertEquals(List.of(), codes(dsko, TestSaetze.VOSZ));
		// A header record without VOSZ is read as a VOSZ of blanks.
		assertEquals(List.of("DSKO004"), codes(dsko, TestSaetze.DSLW));
	}

	@Test
	void dbanKennungMustBeDban() throws KonstruktionsException {
		SatzFactoryEEL12 factory = new SatzFactoryEEL12();
		Satz satz = factory.constructSatz(TestSaetze.DSLW);
		// The block uses the DBAN definition, so a lookup under DBAN finds it even though its text
		// starts with DBXN. The factory would reject that code.
		satz.addBaustein(new Baustein(new DBAN2(), "DBXN"));

		List<String> meldungen = new DBANPruefer1200().pruefe(satz, factory.constructSatz(TestSaetze.VOSZ))
				.getMeldungen();

		assertEquals(1, meldungen.size());
		// Only the prefix is compared, because text follows the code in the message.
		assertTrue(meldungen.get(0).startsWith("DBFEDBAN010 "));
	}

	@Test
	void messagesOfSeveralBlocksKeepTheirOrder() {
		// An empty NAME1 gives DBAP060. The expected list puts the DBNA message first, matching
		// block order.
		String dbap = setze(new DBAP12(), TestSaetze.DBAP, DBAP12.NAME1, "");

		assertEquals(List.of("DBNA090", "DBAP060"),
				codes(TestSaetze.DSLW + DBNA_KENNZAB + TestSaetze.DBAN + dbap));
	}
}
