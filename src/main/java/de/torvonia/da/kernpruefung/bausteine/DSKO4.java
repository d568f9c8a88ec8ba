/*
 * Defines a 61-character layout of six fields. The first four are alphanumeric, while VERNR and ED
 * are typed numeric. Baustein cuts the fields in index order from the raw data. Each getter
 * indexes a parallel array directly.
 */
package de.torvonia.da.kernpruefung.bausteine;

/**
 * Describes the DSKO block, the head of a communication record. The constants 0..5 select
 * entries from the parallel arrays below.
 */
public class DSKO4 implements BausteinCip {

	public static final int KENNUNG  = 0;
	public static final int VF       = 1;
	public static final int ABSNR    = 2;
	public static final int EMPNR    = 3;
	public static final int VERNR    = 4;
	/**
	 * Each constant selects the same position in all four arrays. For example, ED = 5 gives "ED",
	 * "Erstellungsdatum", 20 and NUMERIC.
	 */
	public static final int ED       = 5;

	private static final String DBKENNUNG = "DSKO";
	private static final String DBNAME = "DSKOv4";
	private static final int FELD_COUNT = 6;
	/**
	 * Sum of FELDLENGTH: 4 + 5 + 15 + 15 + 2 + 20 = 61. Update it with any length change.
	 */
	private static final int DEFINED_LENGTH = 61;

	@Override
	public int getDefLength() {
		// Baustein takes min(61, raw length) characters. With 70 raw characters, the last 9 are
		// left for the rest.
		return DEFINED_LENGTH;
	}

	@Override
	public int getDefFeldCount() {
		return FELD_COUNT;
	}

	@Override
	public String getDefFeldKName(int idx) {
		return FELDNAME_K[idx];
	}

	@Override
	public String getDefFeldLName(int idx) {
		return FELDNAME_L[idx];
	}

	@Override
	public int getDefFeldLen(int idx) {
		return FELDLENGTH[idx];
	}

	@Override
	public FeldType getDefFeldType(int idx) {
		return FELDTYPE[idx];
	}

	@Override
	public String getDefKennung() {
		return DBKENNUNG;
	}

	@Override
	public String getDefName() {
		return DBNAME;
	}

	private final static String[] FELDNAME_K = {
		"KENNUNG",
		"VF",
		"ABSNR",
		"EMPNR",
		"VERNR",
		"ED"
	};

	private final static String[] FELDNAME_L = {
		"Kennung",
		"Verfahren",
		"Absendernummer",
		"Empfaengernummer",
		"Versionsnummer",
		"Erstellungsdatum"
	};

	/**
	 * Start offsets: 0, 4, 9, 24, 39, 41. VERNR covers characters 39..40, and ED covers 41..60.
	 */
	private final static int[] FELDLENGTH = {4, 5, 15, 15, 2, 20};

	private final static FeldType[] FELDTYPE = {
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.NUMERIC,
		FeldType.NUMERIC
	};
}
