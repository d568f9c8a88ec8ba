/*
 * Tests the DBID validator in two ways. One test goes through a whole record with MMID J. The
 * other calls DBIDPruefer1200 directly on a Satz whose block has a wrong identifier. That Satz is
 * built with SatzFactoryEEL12, the block is appended by hand, and the VOSZ record is passed as the
 * second argument.
 */
package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codes;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.setze;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.torvonia.da.kernpruefung.KonstruktionsException;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBID12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;
import de.torvonia.da.kernpruefung.saetze.Satz;

import java.util.List;

import org.junit.jupiter.api.Test;

class DBIDPrueferTest {

	private static final String DSLW_MMID = setze(new DSLW12(), TestSaetze.DSLW, DSLW12.MMID, "J");

	@Test
	void validDbidFlaggedByMmidGivesNoMessage() {
		// Here DBID follows DBAP instead of sitting between DBAN and DBAP.
		assertEquals(List.of(), codes(DSLW_MMID + TestSaetze.DBNA + TestSaetze.DBAN + TestSaetze.DBAP + TestSaetze.DBID));
	}

	/** The record splitter finds blocks by their identifier, so a wrong one is only seen by a direct call. */
	@Test
	void kennungMustBeDbid() throws KonstruktionsException {
		SatzFactoryEEL12 factory = new SatzFactoryEEL12();
		// constructSatz may throw KonstruktionsException, which the test declares.
		Satz satz = factory.constructSatz(DSLW_MMID);
		// Keeps the template content after the four-character identifier and replaces only the
		// identifier.
		satz.addBaustein(new Baustein(new DBID12(), "DBIX" + TestSaetze.DBID.substring(4)));

		List<String> meldungen = new DBIDPruefer1200().pruefe(satz, factory.constructSatz(TestSaetze.VOSZ))
				.getMeldungen();

		// Exactly one message is expected, starting with DBFEDBID010 and a space, so the text
		// after the code is not checked.
		assertEquals(1, meldungen.size());
		assertTrue(meldungen.get(0).startsWith("DBFEDBID010 "));
	}
}
