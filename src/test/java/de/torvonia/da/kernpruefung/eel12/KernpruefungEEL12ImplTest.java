package de.torvonia.da.kernpruefung.eel12;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import kernpruefung.Rueckgabe;

import org.junit.jupiter.api.Test;

class KernpruefungEEL12ImplTest {

	@Test
	void versions() {
		assertEquals("12.00", new KernpruefungEEL12Impl("12.00").getPruefVersion());
		assertEquals("12.00", new KernpruefungEEL12Impl().getPruefVersion());
		assertThrows(IllegalArgumentException.class, () -> new KernpruefungEEL12Impl("11.00"));
		assertEquals(List.of("12.00"), KernpruefungEEL12Impl.getTAVersionen());
		assertThrows(UnsupportedOperationException.class, () -> KernpruefungEEL12Impl.getTAVersionen().add("13.00"));
		assertEquals("12.00", KernpruefungEEL12Impl.getDefaultTAVersion());
		assertTrue(KernpruefungEEL12Impl.prueftVersion("12.00"));
		assertFalse(KernpruefungEEL12Impl.prueftVersion(null));
	}

	@Test
	void unreadableRecordGivesOnlyTheAbortText() {
		Rueckgabe rueck = new KernpruefungEEL12Impl().pruefe("XXXXLEIST und mehr", TestSaetze.VOSZ);

		assertEquals("SatzFactory nicht zuständig für die Rohdaten: XXXX", rueck.getAbbruch());
		assertTrue(rueck.getMeldungen().isEmpty());
	}

	@Test
	void goodRecordGivesNoMessage() {
		Rueckgabe rueck = new KernpruefungEEL12Impl().pruefe(TestSaetze.SATZ, TestSaetze.VOSZ);

		assertNull(rueck.getAbbruch());
		assertEquals(List.of(), rueck.getMeldungen());
	}
}
