/*
 * Defines a 125-character name layout of seven alphanumeric fields. Baustein cuts them in index
 * order, padding with spaces where the raw data ends early. CommonDBNAPruefer0400 reads field
 * KENNUNG and compares its untrimmed four characters with "DBNA".
 */
package de.torvonia.da.kernpruefung.bausteine;

/**
 * Describes the DBNA block of names. The constants 0..6 select entries from the parallel arrays
 * below.
 */
public class DBNA2 implements BausteinCip {

	public static final int KENNUNG  = 0;
	public static final int FMNA     = 1;
	public static final int VONA     = 2;
	public static final int VOSA     = 3;
	public static final int NAZU     = 4;
	public static final int TITEL    = 5;
	/**
	 * The last field sits at offset 124 and is one character wide.
	 */
	public static final int KENNZAB  = 6;

	private static final String DBKENNUNG = "DBNA";
	private static final String DBNAME = "DBNAv2";
	/**
	 * Must match the array lengths, because Baustein builds exactly this many fields.
	 */
	private static final int FELD_COUNT = 7;
	/**
	 * Sum of FELDLENGTH: 4 + 30 + 30 + 20 + 20 + 20 + 1 = 125. Update it with any length change.
	 */
	private static final int DEFINED_LENGTH = 125;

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
		"FMNA",
		"VONA",
		"VOSA",
		"NAZU",
		"TITEL",
		"KENNZAB"
	};

	private final static String[] FELDNAME_L = {
		"Kennung",
		"Familienname",
		"Vorname",
		"Vorsatzwort",
		"Namenszusatz",
		"Titel",
		"Kennzeichen-Abweichung"
	};

	/**
	 * Start offsets: 0, 4, 34, 64, 84, 104, 124. For raw data of 40 characters, VONA gets
	 * characters 34..39 padded to 30, and every later field is all spaces.
	 */
	private final static int[] FELDLENGTH = {4, 30, 30, 20, 20, 20, 1};

	private final static FeldType[] FELDTYPE = {
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC
	};
}
