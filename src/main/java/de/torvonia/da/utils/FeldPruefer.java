package de.torvonia.da.utils;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;

/**
 * Pruefungen fuer Datum, Uhrzeit, Betriebsnummer und Versicherungsnummer. Ein Datum hat das Format
 * JJJJMMTT, eine Uhrzeit hhmmss.
 */
public final class FeldPruefer {

	private FeldPruefer() {
	}

	/**
	 * Die gueltigen Bereichsnummern der Rentenversicherungstraeger (Stellen 1 und 2 der
	 * Versicherungsnummer).
	 */
	public static final String[] BEVSNR = { "02", "03", "04", "08", "09", "10", "11", "12", "13", "14", "15",
			"16", "17", "18", "19", "20", "21", "23", "24", "25", "26", "28", "29", "38", "39", "40", "42", "43",
			"44", "45", "46", "47", "48", "49", "50", "51", "52", "53", "54", "55", "56", "57", "58", "59", "60",
			"61", "62", "63", "64", "65", "66", "67", "68", "69", "70", "71", "72", "73", "74", "75", "76", "77",
			"78", "79", "80", "81", "82", "89" };

	/**
	 * @return true, wenn der Wert aus 8 Ziffern JJJJMMTT besteht und ein Kalendertag ist
	 */
	public static boolean isValidDate(final String value) {
		return toDate(value) != null;
	}

	/**
	 * @return true, wenn der Wert ein gueltiges Datum ist oder nur aus '0' besteht
	 */
	public static boolean isValidDateOrZeroes(final String value) {
		return Utilities.isZeroes(value) || isValidDate(value);
	}

	/**
	 * @return true, wenn der Wert ein gueltiges Datum ist oder ein Jahr gefolgt von 0000
	 */
	public static boolean isValidDate0000(final String value) {
		return isValidDate(value) || isJahr0000(value);
	}

	/**
	 * @return true, wenn der Wert eine Uhrzeit hhmmss von 000000 bis 235959 ist
	 */
	public static boolean isValidTime(final String value) {
		if (!Utilities.isNumeric(value) || (value.length() != 6)) {
			return false;
		}
		return (Integer.parseInt(value.substring(0, 2)) <= 23) && (Integer.parseInt(value.substring(2, 4)) <= 59)
				&& (Integer.parseInt(value.substring(4, 6)) <= 59);
	}

	/**
	 * @return true, wenn das Datum (auch JJJJ0000 als 1. Januar) nach heute liegt
	 */
	public static boolean isDateInFuture(final String value) {
		LocalDate date = toDate0000(value);
		return (date != null) && date.isAfter(LocalDate.now());
	}

	/**
	 * @return true, wenn das Datum (auch JJJJ0000 als 1. Januar) vor heute minus 150 Jahre liegt
	 */
	public static boolean isDateMoreThan150YearsOld(final String value) {
		LocalDate date = toDate0000(value);
		return (date != null) && date.isBefore(LocalDate.now().minusYears(150));
	}

	/**
	 * @return true, wenn das Datum mehr als 60 Monate vor oder nach heute liegt
	 */
	public static boolean isDate60MonateAbweichend(final String value) {
		LocalDate date = toDate(value);
		LocalDate heute = LocalDate.now();
		return (date != null) && (date.isBefore(heute.minusMonths(60)) || date.isAfter(heute.plusMonths(60)));
	}

	/**
	 * Betriebsnummer: 8 Ziffern, die letzte ist die Pruefziffer. Die Ziffern 1 bis 7 werden
	 * abwechselnd mit 1 und 2 gewichtet, die Quersummen der Produkte addiert; die letzte Ziffer der
	 * Summe ist die Pruefziffer.
	 */
	public static boolean isValidBBNR(final String value) {
		if (!Utilities.isNumeric(value) || (value.length() != 8)) {
			return false;
		}
		return pruefziffer(value.substring(0, 7), GEWICHTE_BBNR) == value.charAt(7) - '0';
	}

	/**
	 * @return true, wenn die Absendernummer, die keine Betriebsnummer ist, nicht leer ist und nur aus
	 *         Grossbuchstaben A-Z und Ziffern besteht
	 */
	public static boolean isValidGesAbsnr(final String value) {
		return !Utilities.isEmpty(value) && value.matches("[A-Z0-9]+");
	}

	/**
	 * Versicherungsnummer, Aufbau: 8 Ziffern, ein Buchstabe A-Z, 3 Ziffern.
	 */
	public static boolean isValidRVNR1(final String value) {
		return (value != null) && value.matches("[0-9]{8}[A-Z][0-9]{3}");
	}

	/**
	 * Versicherungsnummer: die Stellen 3 bis 8 sind ein Datum TTMMJJ.
	 */
	public static boolean isValidRVNR2(final String value) {
		return isValidRVNR1(value) && (toDate("20" + value.substring(6, 8) + value.substring(4, 6)
				+ value.substring(2, 4)) != null);
	}

	/**
	 * Versicherungsnummer, Pruefziffer: der Buchstabe wird zu seiner zweistelligen Stelle im Alphabet
	 * (A=01); die 12 so gebildeten Ziffern vor der Pruefziffer werden gewichtet, die Quersummen der
	 * Produkte addiert; die letzte Ziffer der Summe muss der 12. Stelle gleichen.
	 */
	public static boolean isValidRVNR3(final String value) {
		if (!isValidRVNR1(value)) {
			return false;
		}
		String ziffern = value.substring(0, 8) + String.format("%02d", value.charAt(8) - 'A' + 1)
				+ value.substring(9, 11);
		return pruefziffer(ziffern, GEWICHTE_RVNR) == value.charAt(11) - '0';
	}

	/**
	 * Letzte Ziffer der Summe der Quersummen aus Ziffer mal Gewicht.
	 */
	private static int pruefziffer(final String ziffern, final int[] gewichte) {
		int summe = 0;
		for (int i = 0; i < ziffern.length(); i++) {
			int produkt = (ziffern.charAt(i) - '0') * gewichte[i];
			summe += (produkt / 10) + (produkt % 10);
		}
		return summe % 10;
	}

	private static boolean isJahr0000(final String value) {
		return Utilities.isNumeric(value) && (value.length() == 8) && value.endsWith("0000");
	}

	private static LocalDate toDate0000(final String value) {
		if (isJahr0000(value)) {
			return LocalDate.of(Integer.parseInt(value.substring(0, 4)), 1, 1);
		}
		return toDate(value);
	}

	/**
	 * @return das Datum, oder null, wenn der Wert kein gueltiges Datum ist
	 */
	private static LocalDate toDate(final String value) {
		if (!Utilities.isNumeric(value) || (value.length() != 8)) {
			return null;
		}
		try {
			return LocalDate.parse(value, DATUM);
		} catch (DateTimeException e) {
			return null;
		}
	}

	private static final DateTimeFormatter DATUM = DateTimeFormatter.ofPattern("uuuuMMdd")
			.withResolverStyle(ResolverStyle.STRICT);

	private static final int[] GEWICHTE_BBNR = { 1, 2, 1, 2, 1, 2, 1 };
	private static final int[] GEWICHTE_RVNR = { 2, 1, 2, 5, 7, 1, 2, 1, 2, 1, 2, 1 };
}
