package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codes;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.setze;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.torvonia.da.kernpruefung.bausteine.DSLW12;

import java.util.List;

import org.junit.jupiter.api.Test;

class DSLWPrueferTest {

	private static String mitDslw(String dslw) {
		return dslw + TestSaetze.DBNA + TestSaetze.DBAN + TestSaetze.DBAP;
	}

	@Test
	void vsnrWithWrongCheckDigit() {
		assertEquals(List.of("DSLW084"), codes(mitDslw(setze(new DSLW12(), TestSaetze.DSLW, DSLW12.VSNR, "65170839J004"))));
	}
}
