package de.torvonia.da.utils;

/**
 * Allgemeine Pruefungen von Feldinhalten.
 */
public final class Utilities {

	private Utilities() {
	}

	/**
	 * @return true, wenn der Wert null ist oder nur aus Leerzeichen besteht
	 */
	public static boolean isEmpty(final String value) {
		return (value == null) || value.trim().isEmpty();
	}

	/**
	 * @return true, wenn der Wert einem der erlaubten Werte gleicht
	 */
	public static boolean isInEnum(final String value, final String... erlaubt) {
		for (String e : erlaubt) {
			if (e.equals(value)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * @return true, wenn der Wert nicht leer ist und nur aus Ziffern besteht
	 */
	public static boolean isNumeric(final String value) {
		return !isEmpty(value) && value.chars().allMatch(c -> (c >= '0') && (c <= '9'));
	}

	/**
	 * @return true, wenn der Wert nicht leer ist und nur aus '0' besteht
	 */
	public static boolean isZeroes(final String value) {
		return !isEmpty(value) && value.chars().allMatch(c -> c == '0');
	}

	/**
	 * @return true, wenn der Wert numerisch ist, aber nicht nur aus '0' besteht
	 */
	public static boolean isNumericButNotZeroes(final String value) {
		return isNumeric(value) && !isZeroes(value);
	}
}
