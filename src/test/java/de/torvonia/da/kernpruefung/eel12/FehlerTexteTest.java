/*
 * Checks the message strings, not only their codes. Each message is "DBFE", the seven-character
 * code, a blank and the short text that FehlerTextFactoryEEL12 holds for version 12.00.
 * Block-number placeholders are replaced with the block number. meldungen runs a full check under
 * the default VOSZ and returns the raw strings.
 */
package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.baustein;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.bausteine.DBVO12;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/**
 * The messages carry the texts of the two bundles.
 */
class FehlerTexteTest {

	private static List<String> meldungen(String satz) {
		return new KernpruefungEEL12Impl().pruefe(satz, TestSaetze.VOSZ).getMeldungen();
	}

	@Test
	void messageCarriesTheShortText() {
		String kurz = FehlerTextFactoryEEL12.getKurzFehlerText("12.00", "DSLW910");

		assertNotEquals(FehlerTextFactoryEEL12.DEFAULT_NOTFOUND_TEXT, kurz);
		// The trailing X makes the record one character too long, so DSLW910 is the only message.
		assertEquals(List.of("DBFEDSLW910 " + kurz), meldungen(TestSaetze.SATZ + "X"));
	}

	@Test
	void blockNumberReplacesNn() {
		// Block 2 carries 20250231, which is not a calendar date, so the single DBVO message
		// belongs to block 2.
		String dbvo = baustein(new DBVO12(2), "DBVO", "1", "20250301", "00000000", "0", "00000000", "02",
				"20250101", "20250110", "0", "00000000", "00000000", "0", "00000000", "00000000",
				"20250231", "20250210", "0", "00000000", "00000000", "0", "00000000", "00000000");

		List<String> dbvo070 = meldungen(TestSaetze.SATZ + dbvo).stream().filter(m -> m.startsWith("DBFEDBVO"))
				.collect(Collectors.toList());

		// Exactly one DBVO message must remain, so no other DBVO rule may fire on this block; its
		// text must show -02 in place of the -nn placeholder.
		assertEquals(1, dbvo070.size());
		assertTrue(dbvo070.get(0).startsWith("DBFEDBVO070 "));
		assertTrue(dbvo070.get(0).contains("-02"));
		assertFalse(dbvo070.get(0).contains("-nn"));
	}

	@Test
	void longTextAndCodeWithoutText() {
		String lang = FehlerTextFactoryEEL12.getLangFehlerText("12.00", "DSLW910");

		assertNotEquals(FehlerTextFactoryEEL12.DEFAULT_NOTFOUND_TEXT, lang);
		assertNotEquals(FehlerTextFactoryEEL12.getKurzFehlerText("12.00", "DSLW910"), lang);
		// A code without an entry, such as DSLW999, yields DEFAULT_NOTFOUND_TEXT rather than an
		// exception.
		assertEquals(FehlerTextFactoryEEL12.DEFAULT_NOTFOUND_TEXT, FehlerTextFactoryEEL12.getKurzFehlerText("12.00", "DSLW999"));
	}
}
