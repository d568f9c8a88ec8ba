package de.torvonia.da.kernpruefung.bausteine;

/**
 * Describes the DBFE block that carries one error code such as DSLW910. The constants 0..1
 * select entries from the parallel arrays below.
 */
public class DBFE76 implements BausteinCip {

	public static final int KENNUNG   = 0;
	public static final int FEHLERNR  = 1;

	/**
	 * This is four characters long, the same as the KENNUNG field length in FELDLENGTH.
	 */
	private static final String DBKENNUNG = "DBFE";
	private static final String DBNAME = "DBFEv76";
	private static final int FELD_COUNT = 2;
	/**
	 * Sum of FELDLENGTH: 4 + 7 = 11. Update it with any length change.
	 */
	private static final int DEFINED_LENGTH = 11;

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
		"FEHLERNR"
	};

	private final static String[] FELDNAME_L = {
		"Kennung",
		"Fehlernummer"
	};

	private final static int[] FELDLENGTH = {4, 7};

	private final static FeldType[] FELDTYPE = {
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC
	};
}
