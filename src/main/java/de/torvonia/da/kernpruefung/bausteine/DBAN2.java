/*
 * Defines a 133-character address layout of seven fields, all alphanumeric. Baustein asks
 * getDefFeldCount for how many fields to build and getDefFeldLen for each width, cutting them in
 * index order from the start of the raw data. The index constants and the four parallel arrays
 * must stay aligned position by position.
 */
package de.torvonia.da.kernpruefung.bausteine;

/**
 * Describes the DBAN block of the address. The constants 0..6 select entries from the parallel
 * arrays below.
 */
public class DBAN2 implements BausteinCip {

	public static final int KENNUNG  = 0;
	public static final int LDKZ     = 1;
	public static final int PLZ      = 2;
	public static final int ORT      = 3;
	public static final int STR      = 4;
	public static final int NR       = 5;
	public static final int ADRZU    = 6;

	private static final String DBKENNUNG = "DBAN";
	private static final String DBNAME = "DBANv2";
	/**
	 * Must equal the length of every array below, since Baustein allocates this many fields and
	 * asks each one's width.
	 */
	private static final int FELD_COUNT = 7;
	/**
	 * Sum of FELDLENGTH: 4 + 3 + 10 + 34 + 33 + 9 + 40 = 133. Update it with any length change.
	 */
	private static final int DEFINED_LENGTH = 133;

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
		// An idx outside 0..6 throws ArrayIndexOutOfBoundsException rather than returning a
		// default.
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
		"LDKZ",
		"PLZ",
		"ORT",
		"STR",
		"NR",
		"ADRZU"
	};

	private final static String[] FELDNAME_L = {
		"Kennung",
		"Laenderkennzeichen",
		"Postleitzahl",
		"Wohnort",
		"Strasse",
		"Hausnummer",
		"Anschriftenzusatz"
	};

	/**
	 * Running sums give the start offsets: KENNUNG 0, LDKZ 4, PLZ 7, ORT 17, STR 51, NR 84, ADRZU
	 * 93, ending at 133.
	 */
	private final static int[] FELDLENGTH = {4, 3, 10, 34, 33, 9, 40};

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
