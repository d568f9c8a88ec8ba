/*
 * Tests KernpruefungEEL12Impl end to end. It covers version handling, the abort path for raw data
 * that no factory accepts, and a complete GD 01 record with every optional block, which must pass
 * with neither an abort nor a message.
 */
package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.setze;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.torvonia.da.kernpruefung.bausteine.DBAE12;
import de.torvonia.da.kernpruefung.bausteine.DBAL12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;

import java.util.List;

import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

class KernpruefungEEL12ImplTest {

	@Test
	void versions() {
		assertEquals("12.00", new KernpruefungEEL12Impl("12.00").getPruefVersion());
		assertEquals("12.00", new KernpruefungEEL12Impl().getPruefVersion());
		// Only 12.00 is accepted: other versions are refused at construction, the list from
		// getTAVersionen cannot be modified, and null is not a checked version.
		assertThrows(IllegalArgumentException.class, () -> new KernpruefungEEL12Impl("11.00"));
		assertEquals(List.of("12.00"), KernpruefungEEL12Impl.getTAVersionen());
		assertThrows(UnsupportedOperationException.class, () -> KernpruefungEEL12Impl.getTAVersionen().add("13.00"));
		assertEquals("12.00", KernpruefungEEL12Impl.getDefaultTAVersion());
		assertTrue(KernpruefungEEL12Impl.prueftVersion("12.00"));
		assertFalse(KernpruefungEEL12Impl.prueftVersion(null));
	}

	@Test
	void unreadableRecordGivesOnlyTheAbortText() {
		// The abort text names the four leading characters that no factory knows, and in that case
		// the message list stays empty.
		Rueckgabe rueck = new KernpruefungEEL12Impl().pruefe("XXXXLEIST und mehr", TestSaetze.VOSZ);

		assertEquals("SatzFactory nicht zuständig für die Rohdaten: XXXX", rueck.getAbbruch());
		assertTrue(rueck.getMeldungen().isEmpty());
	}

	/**
	 * GD 01 with DBAL, DBAE and DBZA, the free blocks DBAW, DBSF, DBTK (MMKUG 3 in DBAL, so no
	 * first-period amounts in DBAE) and DBID, and the required DBNA, DBAN and DBAP.
	 */
	@Test
	void completeRecordGivesNoMessage() {
		DSLW12 cip = new DSLW12();
		String dslw = setze(cip, TestSaetze.DSLW, DSLW12.GD, "01");
		// Every carried block gets flag J so that the announced blocks match the appended ones;
		// DBID is appended after DBAP.
		for (int mm : new int[] { DSLW12.MMAL, DSLW12.MMAE, DSLW12.MMZA, DSLW12.MMAW, DSLW12.MMSF, DSLW12.MMTK,
				DSLW12.MMID }) {
			dslw = setze(cip, dslw, mm, "J");
		}
		String dbal = setze(new DBAL12(), TestSaetze.DBAL, DBAL12.MMKUG, "3");
		String dbae = setze(new DBAE12(), TestSaetze.DBAE, DBAE12.BRUTTO1, "00000000");
		dbae = setze(new DBAE12(), dbae, DBAE12.NETTO1, "00000000");

		Rueckgabe rueck = new KernpruefungEEL12Impl().pruefe(dslw + TestSaetze.DBNA + TestSaetze.DBAN + dbal + dbae
				+ TestSaetze.DBZA + TestSaetze.DBAW + TestSaetze.DBSF + TestSaetze.DBTK + TestSaetze.DBAP
				+ TestSaetze.DBID, TestSaetze.VOSZ);

		// A null abort text shows that the check ran; the empty message list shows that it found
		// nothing.
		assertNull(rueck.getAbbruch());
		assertEquals(List.of(), rueck.getMeldungen());
	}
}
