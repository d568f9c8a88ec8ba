/*
 * Checks the DBEE validator from outside. Each test builds a whole record from the TestSaetze
 * templates: a DSLW header with MMEE J, then DBNA, DBAN, the DBEE under test and DBAP. It then
 * compares the list of message codes that codes returns. Field edits go through setze with a fresh
 * DBEE12 or DSLW12 layout, and each edit returns a new string, so the constants can be shared
 * across tests. Dates counted back from today keep the 60-month rule independent of when the suite
 * runs. The procedure tests pass an explicit VOSZ header and keep only the DBEE codes.
 */
package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codes;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.setze;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.torvonia.da.kernpruefung.bausteine.DBEE12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;
import de.torvonia.da.kernpruefung.bausteine.VOSZ105;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * DBEE as a caller sees it: in a record with GD 62 or 42 (old-age pension) and MMEE J.
 */
class DBEEPrueferTest {

	/**
	 * Eight zeroes, used as an unset date in the DBEE date fields.
	 */
	private static final String NULL = "00000000";

	/** GD 42: the pension block carries only the start of electronic payroll. */
	private static final String ALTERSRENTE = mit(TestSaetze.DBEE, DBEE12.EELABSV, NULL);

	/**
	 * Header record with VFMM SVEEL. Under it DBEE048 and DBEE046 appear and DBEE042 goes away, as
	 * the procedure test shows.
	 */
	private static final String VOSZ_SV = setze(new VOSZ105(), TestSaetze.VOSZ, VOSZ105.VFMM, "SVEEL");

	/**
	 * The two setze calls chain because each returns the edited copy; the DSLW gets the given GD
	 * and MMEE J.
	 */
	private static String satz(String gd, String dbee) {
		String dslw = setze(new DSLW12(), TestSaetze.DSLW, DSLW12.GD, gd);
		dslw = setze(new DSLW12(), dslw, DSLW12.MMEE, "J");
		return dslw + TestSaetze.DBNA + TestSaetze.DBAN + dbee + TestSaetze.DBAP;
	}

	/**
	 * Nesting calls sets several fields, innermost first.
	 */
	private static String mit(String dbee, int idx, String wert) {
		return setze(new DBEE12(), dbee, idx, wert);
	}

	/** A date the given number of months before today, so the 60-month rule stays stable. */
	private static String vorMonaten(int monate) {
		// BASIC_ISO_DATE gives the eight-digit yyyyMMdd form that the DBEE date fields hold.
		return LocalDate.now().minusMonths(monate).format(DateTimeFormatter.BASIC_ISO_DATE);
	}

	@Test
	void validBlockGivesNoMessageAndAFaultyFieldItsCode() {
		assertEquals(List.of(), codes(satz("62", TestSaetze.DBEE)));
		// The 30th of February is no calendar date, so EELABSV alone gives DBEE030.
		assertEquals(List.of("DBEE030"), codes(satz("62", mit(TestSaetze.DBEE, DBEE12.EELABSV, "20240230"))));
	}

	@Test
	void startDatesMayStayZeroOnlyWithGd62AndMustDiffer() {
		// Both start dates zero: accepted under GD 62, DBEE022 under GD 42.
		String ohneBeginn = mit(ALTERSRENTE, DBEE12.EELABAG, NULL);

		assertEquals(List.of(), codes(satz("62", ohneBeginn)));
		assertEquals(List.of("DBEE022"), codes(satz("42", ohneBeginn)));
		// With both starts present, this EELABSV value gives DBEE034, the code the test ties to
		// start dates that must differ.
		assertEquals(List.of("DBEE034"), codes(satz("62", mit(TestSaetze.DBEE, DBEE12.EELABSV, "20240101"))));
	}

	@Test
	void oldAgePensionCarriesNoSocialInsuranceStartOrEndReason() {
		assertEquals(List.of(), codes(satz("42", ALTERSRENTE)));
		// The unchanged template keeps an EELABSV, which GD 42 rejects with DBEE032; ALTERSRENTE
		// zeroes it and passes.
		assertEquals(List.of("DBEE032"), codes(satz("42", TestSaetze.DBEE)));
		assertEquals(List.of("DBEE056"), codes(satz("42", mit(ALTERSRENTE, DBEE12.EELENDEGRUND, "01"))));
	}

	@Test
	void endDateNeedsAReasonAndMustFollowTheStart() {
		// Ended one month ago with reason 02, the valid baseline that the following cases vary one
		// field at a time.
		String beendet = mit(mit(TestSaetze.DBEE, DBEE12.EELENDE, vorMonaten(1)), DBEE12.EELENDEGRUND, "02");

		assertEquals(List.of(), codes(satz("62", beendet)));
		// An end date with reason 00 gives DBEE052.
		assertEquals(List.of("DBEE052"), codes(satz("62", mit(beendet, DBEE12.EELENDEGRUND, "00"))));
		// A start of today lies after the end one month ago and gives DBEE044.
		assertEquals(List.of("DBEE044"), codes(satz("62", mit(beendet, DBEE12.EELABSV, vorMonaten(0)))));
		// Beyond 60 months only DBEE041 is given, though the end is also before the start.
		assertEquals(List.of("DBEE041"), codes(satz("62", mit(beendet, DBEE12.EELENDE, vorMonaten(61)))));
		// Nines as end date pass with reason 02, but the next case shows reason 03 gives DBEE054
		// with them.
		assertEquals(List.of(), codes(satz("62", mit(beendet, DBEE12.EELENDE, "99999999"))));
		assertEquals(List.of("DBEE054"),
				codes(satz("62", mit(mit(beendet, DBEE12.EELENDE, "99999999"), DBEE12.EELENDEGRUND, "03"))));
	}

	@Test
	void endRulesDependOnTheProcedure() {
		// A reason without an end date, which only the SVEEL header rejects.
		String ohneEnde = mit(TestSaetze.DBEE, DBEE12.EELENDEGRUND, "02");
		// Reason 01 with an end date, which only the SVEEL header rejects.
		String grund01 = mit(mit(TestSaetze.DBEE, DBEE12.EELENDE, vorMonaten(1)), DBEE12.EELENDEGRUND, "01");
		String renteMitEnde = mit(mit(ALTERSRENTE, DBEE12.EELENDE, "99999999"), DBEE12.EELENDEGRUND, "02");

		// The same block gives nothing under the default VOSZ and DBEE048 under SVEEL, so the end
		// rules read the header.
		assertEquals(List.of(), dbee(satz("62", ohneEnde), TestSaetze.VOSZ));
		assertEquals(List.of("DBEE048"), dbee(satz("62", ohneEnde), VOSZ_SV));
		assertEquals(List.of(), dbee(satz("62", grund01), TestSaetze.VOSZ));
		assertEquals(List.of("DBEE046"), dbee(satz("62", grund01), VOSZ_SV));
		// The pension block with an end gets DBEE042 only under the default header and DBEE056
		// under both.
		assertEquals(List.of("DBEE042", "DBEE056"), dbee(satz("42", renteMitEnde), TestSaetze.VOSZ));
		assertEquals(List.of("DBEE056"), dbee(satz("42", renteMitEnde), VOSZ_SV));
	}

	/** The DBEE codes under the given header record; SVEEL gives DSLW messages of its own. */
	private static List<String> dbee(String satz, String vosz) {
		// The filter keeps the order of the remaining codes, so the expected lists stay
		// order-sensitive.
		return codes(satz, vosz).stream().filter(c -> c.startsWith("DBEE")).toList();
	}
}
