/*
 * Unit tests for the static field validators in FeldPruefer: the Betriebsnummer check digit, three
 * graded insurance-number checks, date and time formats, and date distances from the current day.
 * The distance cases build their inputs from LocalDate.now(), so they hold on whatever day they
 * run.
 */
package de.torvonia.da.utils;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import org.junit.jupiter.api.Test;

class FeldPrueferTest {

	private static String tag(LocalDate date) {
		return date.format(DateTimeFormatter.BASIC_ISO_DATE);
	}

	@Test
	void betriebsnummerCheckDigit() {
		// Changing only the last digit makes the number invalid, and seven digits fail outright.
		assertTrue(FeldPruefer.isValidBBNR("12345671"));
		assertFalse(FeldPruefer.isValidBBNR("12345672"));
		assertFalse(FeldPruefer.isValidBBNR("1234567"));
	}

	@Test
	void versicherungsnummerRules() {
		// The three checks are graded. J004 passes RVNR2 but fails RVNR3, and 65310239J003 passes
		// RVNR1 but fails RVNR2. A digit in place of the letter fails RVNR1, and BEVSNR contains
		// "65" but not "01".
		assertTrue(FeldPruefer.isValidRVNR1("65170839J003"));
		assertTrue(FeldPruefer.isValidRVNR2("65170839J003"));
		assertTrue(FeldPruefer.isValidRVNR3("65170839J003"));

		assertTrue(FeldPruefer.isValidRVNR2("65170839J004"));
		assertFalse(FeldPruefer.isValidRVNR3("65170839J004"));

		assertFalse(FeldPruefer.isValidRVNR2("65310239J003"));
		assertTrue(FeldPruefer.isValidRVNR1("65310239J003"));

		assertFalse(FeldPruefer.isValidRVNR1("651708390003"));
		assertTrue(Utilities.isInEnum("65", FeldPruefer.BEVSNR));
		assertFalse(Utilities.isInEnum("01", FeldPruefer.BEVSNR));
	}

	@Test
	void datesAndTimes() {
		assertTrue(FeldPruefer.isValidDate("20240229"));
		assertFalse(FeldPruefer.isValidDate("20230229"));
		assertFalse(FeldPruefer.isValidDate("2024022"));
		// Only isValidDate0000 accepts zero month and day. isValidDateOrZeroes accepts all zeroes
		// but not blanks.
		assertTrue(FeldPruefer.isValidDate0000("19800000"));
		assertFalse(FeldPruefer.isValidDate("19800000"));
		assertTrue(FeldPruefer.isValidDateOrZeroes("00000000"));
		assertFalse(FeldPruefer.isValidDateOrZeroes("        "));
		// Times run from 000000 to 235959, so hour 24 and second 60 are refused.
		assertTrue(FeldPruefer.isValidTime("235959"));
		assertFalse(FeldPruefer.isValidTime("240000"));
		assertFalse(FeldPruefer.isValidTime("235960"));
	}

	@Test
	void distancesFromToday() {
		LocalDate heute = LocalDate.now();
		assertTrue(FeldPruefer.isDateInFuture(tag(heute.plusDays(1))));
		assertTrue(FeldPruefer.isDateMoreThan150YearsOld(tag(heute.minusYears(151))));
		// A year followed by "0000" is also read for the age check.
		assertTrue(FeldPruefer.isDateMoreThan150YearsOld((heute.getYear() - 151) + "0000"));
		assertTrue(FeldPruefer.isDate60MonateAbweichend(tag(heute.minusMonths(61))));
		assertTrue(FeldPruefer.isDate60MonateAbweichend(tag(heute.plusMonths(61))));

		// Today itself is neither in the future, nor over 150 years old, nor 60 months away.
		assertFalse(FeldPruefer.isDateInFuture(tag(heute)));
		assertFalse(FeldPruefer.isDateMoreThan150YearsOld(tag(heute)));
		assertFalse(FeldPruefer.isDate60MonateAbweichend(tag(heute)));
	}
}
