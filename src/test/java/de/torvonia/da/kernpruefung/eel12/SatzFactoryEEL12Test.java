/*
 * Tests how SatzFactoryEEL12 cuts a raw string into blocks, which record class it returns for a
 * header, which VOSZ it accepts, and how it refuses a string that is too short. Blocks are
 * recognised by their four-letter code. Unknown text between blocks is kept as the rest of the
 * preceding block, and text after the last block counts only toward the record length.
 */
package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.baustein;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.torvonia.da.kernpruefung.KonstruktionsException;
import de.torvonia.da.kernpruefung.bausteine.DBFE76;
import de.torvonia.da.kernpruefung.bausteine.DBVO12;
import de.torvonia.da.kernpruefung.saetze.EntgeltersatzSatz12;
import de.torvonia.da.kernpruefung.saetze.KommunikationsSatz4;
import de.torvonia.da.kernpruefung.saetze.Satz;

import org.junit.jupiter.api.Test;

class SatzFactoryEEL12Test {

	private final SatzFactoryEEL12 factory = new SatzFactoryEEL12();

	@Test
	void constructSatzSplitsBlocksAndRests() throws KonstruktionsException {
		String dbfe = baustein(new DBFE76(), "DBFE", "DSLW910");
		// Only the first AU block is filled; baustein pads the second with blanks, yet the whole
		// two-block length is taken as the DBVO.
		String dbvo = baustein(new DBVO12(2), "DBVO", "1", "20250301", "00000000", "0", "00000000", "02",
				"20250101", "20250110");
		// "xx" after DBAN becomes its rest, so DBAN has length 2 + DBAN.length(). "Ende" after
		// DBAP is not added to DBAP but is counted in the record's total length.
		String raw = TestSaetze.DSLW + dbfe + dbfe + TestSaetze.DBNA + TestSaetze.DBAN + "xx" + dbvo
				+ TestSaetze.DBAP + "Ende";

		Satz satz = factory.constructSatz(raw);

		String[] kennungen = { "DSLW", "DBFE", "DBFE", "DBNA", "DBAN", "DBVO", "DBAP" };
		for (int i = 0; i < kennungen.length; i++) {
			// Blocks are indexed in raw order, and the repeated DBFE takes two positions.
			assertEquals(kennungen[i], satz.getBaustein(i).getUsedCip().getDefKennung());
		}
		assertThrows(IndexOutOfBoundsException.class, () -> satz.getBaustein(kennungen.length));
		assertEquals(2, satz.getBausteine("DBFE").size());
		assertEquals(2 + TestSaetze.DBAN.length(), satz.getBaustein("DBAN").getLengthMitRest());
		assertEquals(dbvo.length(), satz.getBaustein("DBVO").getLengthOhneRest());
		assertEquals("20250110", satz.getBaustein("DBVO").getFeld(DBVO12.ENDEAU[1]).getContent());
		assertEquals(TestSaetze.DBAP.length(), satz.getBaustein("DBAP").getLengthMitRest());
		assertEquals(raw.length(), satz.getLengthMitRest());
	}

	@Test
	void cipResponsibilityAndSatzkoepfe() throws KonstruktionsException {
		// The record class follows the leading header code, and an unknown header such as DSXX
		// throws. A VOSZ is accepted only with the full "VOSZAGEEL" prefix, so one character short
		// or null is refused.
		assertInstanceOf(EntgeltersatzSatz12.class, factory.getCip(TestSaetze.DSLW));
		assertInstanceOf(KommunikationsSatz4.class, factory.getCip("DSKOLEIST1"));
		assertThrows(KonstruktionsException.class, () -> factory.getCip("DSXXLEIST1"));
		assertTrue(factory.isResponsibleFor("VOSZAGEEL"));
		assertFalse(factory.isResponsibleFor("VOSZAGEE"));
		assertFalse(factory.isResponsibleFor(null));
		assertArrayEquals(new String[] { "DSLW", "DSKO", "NCSZ", "VOSZ" }, factory.getSatzkoepfe());
	}

	@Test
	void shortRecordIsRefused() {
		KonstruktionsException ex = assertThrows(KonstruktionsException.class,
				() -> factory.constructSatz(TestSaetze.DSLW.substring(0, 40)));
		// The 40-character cut is refused, and the message quotes its first nine characters.
		assertEquals("Rohdatenstring zu kurz, Zeichen: DSLWLEIST", ex.getMessage());
	}
}
