/*
 * Defines the fixed DBZA layout of 10 fields over 56 characters. The index constants, the name
 * tables, FELDLENGTH and FELDTYPE are parallel arrays. Baustein reads getDefFeldCount and
 * getDefFeldLen to cut a record into fields at running offsets, so an index, its array position
 * and its offset must stay aligned.
 */
package de.torvonia.da.kernpruefung.bausteine;

/**
 * Describes the DBZA block of working times. The constants 0..9 select entries from the parallel
 * arrays below.
 */
public class DBZA12 implements BausteinCip {

	/**
	 * Each constant is an index into all four arrays and into Baustein.getFeld.
	 */
	public static final int KENNUNG    = 0;
	public static final int ANZAHLSTD  = 1;
	public static final int REGAZ      = 2;
	public static final int MAZR1      = 3;
	/**
	 * AZBEGINN2 starts at character 16, after 4 + 4 + 4 + 4.
	 */
	public static final int AZBEGINN2  = 4;
	public static final int AZENDE2    = 5;
	public static final int MAZR2      = 6;
	public static final int AZBEGINN3  = 7;
	public static final int AZENDE3    = 8;
	public static final int MAZR3      = 9;

	/**
	 * This is four characters long, the same as the KENNUNG field length in FELDLENGTH.
	 */
	private static final String DBKENNUNG = "DBZA";
	private static final String DBNAME = "DBZAv12";
	/**
	 * Must equal the length of each array: Baustein allocates this many fields, so a larger value
	 * throws from FELDLENGTH and a smaller one drops trailing fields.
	 */
	private static final int FELD_COUNT = 10;
	/**
	 * Sum of FELDLENGTH: 4 + 4 + 4 + 4 + 8 + 8 + 4 + 8 + 8 + 4 = 56. Update it with any length change.
	 */
	private static final int DEFINED_LENGTH = 56;

	@Override
	public int getDefLength() {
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
		// No bounds check: an idx outside 0..9 throws ArrayIndexOutOfBoundsException from the
		// array access, as in the other getters.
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

	/**
	 * Order must match the index constants, so FELDNAME_K[MAZR2] is "MAZR2".
	 */
	private final static String[] FELDNAME_K = {
		"KENNUNG",
		"ANZAHLSTD",
		"REGAZ",
		"MAZR1",
		"AZBEGINN2",
		"AZENDE2",
		"MAZR2",
		"AZBEGINN3",
		"AZENDE3",
		"MAZR3"
	};

	private final static String[] FELDNAME_L = {
		"Kennung",
		"Anzahl-Stunden",
		"Regelmaessige-Arbeitszeit",
		"Arbeitszeit-Zeitraum-1",
		"Arbeitszeit-Beginn-2",
		"Arbeitszeit-Ende-2",
		"Arbeitszeit-Zeitraum-2",
		"Arbeitszeit-Beginn-3",
		"Arbeitszeit-Ende-3",
		"Arbeitszeit-Zeitraum-3"
	};

	/**
	 * MAZR3 (index 9) starts at 4+4+4+4+8+8+4+8+8 = 52 and ends at 55, the last of the 56
	 * characters; a shorter record leaves its trailing fields as spaces.
	 */
	private final static int[] FELDLENGTH = {4, 4, 4, 4, 8, 8, 4, 8, 8, 4};

	/**
	 * Only KENNUNG is alphanumeric; the nine time fields are numeric.
	 */
	private final static FeldType[] FELDTYPE = {
		FeldType.ALPHANUMERIC,
		FeldType.NUMERIC,
		FeldType.NUMERIC,
		FeldType.NUMERIC,
		FeldType.NUMERIC,
		FeldType.NUMERIC,
		FeldType.NUMERIC,
		FeldType.NUMERIC,
		FeldType.NUMERIC,
		FeldType.NUMERIC
	};
}
