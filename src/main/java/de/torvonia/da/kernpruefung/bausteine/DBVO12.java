package de.torvonia.da.kernpruefung.bausteine;

/**
 * Describes the DBVO block of previous incapacity periods. It has a fixed part of seven fields
 * (0..6, 32 characters) and then ANZAHLAU blocks of eight fields (50 characters each). The arrays
 * BEGINNAU to TEILANRAUENDE map the block number 1..99 to the field index; entry 0 is unused.
 */
public class DBVO12 implements BausteinCip {

	public static final int KENNUNG       = 0;
	public static final int GRUNDAV       = 1;
	public static final int AUABAG        = 2;
	public static final int AUABSV        = 3;
	public static final int KZAKAU        = 4;
	public static final int MONATSFRISTAB = 5;
	public static final int ANZAHLAU      = 6;

	/** Hoechstzahl der AU-Bloecke */
	public static final int MAX_BLOECKE = 99;

	/**
	 * Sum of FIX_FELDLENGTH: 4 + 1 + 8 + 8 + 1 + 8 + 2 = 32.
	 */
	private static final int FIX_LENGTH = 32;
	private static final int FIX_FELD_COUNT = 7;
	/**
	 * Sum of BLOCK_FELDLENGTH: 8 + 8 + 1 + 8 + 8 + 1 + 8 + 8 = 50.
	 */
	private static final int BLOCK_LENGTH = 50;
	private static final int BLOCK_FELD_COUNT = 8;

	public static final int[] BEGINNAU = new int[MAX_BLOECKE + 1];
	public static final int[] ENDEAU = new int[MAX_BLOECKE + 1];
	public static final int[] KZNACHWEIS = new int[MAX_BLOECKE + 1];
	public static final int[] TEILNACHWEISAUBEG = new int[MAX_BLOECKE + 1];
	public static final int[] TEILNACHWEISAUENDE = new int[MAX_BLOECKE + 1];
	public static final int[] KZAU = new int[MAX_BLOECKE + 1];
	public static final int[] TEILANRAUBEG = new int[MAX_BLOECKE + 1];
	public static final int[] TEILANRAUENDE = new int[MAX_BLOECKE + 1];

	static {
		for (int i = 1; i <= MAX_BLOECKE; i++) {
			int first = FIX_FELD_COUNT + (i - 1) * BLOCK_FELD_COUNT;
			BEGINNAU[i] = first;
			ENDEAU[i] = first + 1;
			KZNACHWEIS[i] = first + 2;
			TEILNACHWEISAUBEG[i] = first + 3;
			TEILNACHWEISAUENDE[i] = first + 4;
			KZAU[i] = first + 5;
			TEILANRAUBEG[i] = first + 6;
			TEILANRAUENDE[i] = first + 7;
		}
	}

	private static final String DBKENNUNG = "DBVO";
	private static final String DBNAME = "DBVOv12";

	/** Anzahl der AU-Bloecke dieses Layouts */
	private final int anzahl;

	/**
	 * Layout ohne AU-Bloecke.
	 */
	public DBVO12() {
		this(0);
	}

	/**
	 * @param anzahl
	 *            die Anzahl der AU-Bloecke (ANZAHLAU)
	 */
	public DBVO12(int anzahl) {
		this.anzahl = anzahl;
	}

	@Override
	public int getDefLength() {
		return FIX_LENGTH + anzahl * BLOCK_LENGTH;
	}

	@Override
	public int getDefFeldCount() {
		return FIX_FELD_COUNT + anzahl * BLOCK_FELD_COUNT;
	}

	/**
	 * Names of block fields end with the two-digit block number, e.g. "BEGINNAU-02".
	 */
	@Override
	public String getDefFeldKName(int idx) {
		if (idx < FIX_FELD_COUNT) {
			return FIX_FELDNAME_K[idx];
		}
		return BLOCK_FELDNAME_K[blockFeld(idx)] + String.format("-%02d", blockNr(idx));
	}

	@Override
	public String getDefFeldLName(int idx) {
		if (idx < FIX_FELD_COUNT) {
			return FIX_FELDNAME_L[idx];
		}
		return BLOCK_FELDNAME_L[blockFeld(idx)] + String.format("-%02d", blockNr(idx));
	}

	@Override
	public int getDefFeldLen(int idx) {
		if (idx < FIX_FELD_COUNT) {
			return FIX_FELDLENGTH[idx];
		}
		return BLOCK_FELDLENGTH[blockFeld(idx)];
	}

	@Override
	public FeldType getDefFeldType(int idx) {
		if (idx < FIX_FELD_COUNT) {
			return FIX_FELDTYPE[idx];
		}
		return FeldType.NUMERIC;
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
	 * An index beyond this layout's blocks throws ArrayIndexOutOfBoundsException, as the fixed
	 * layouts do.
	 */
	private int blockFeld(int idx) {
		if (idx >= getDefFeldCount()) {
			throw new ArrayIndexOutOfBoundsException(idx);
		}
		return (idx - FIX_FELD_COUNT) % BLOCK_FELD_COUNT;
	}

	private static int blockNr(int idx) {
		return (idx - FIX_FELD_COUNT) / BLOCK_FELD_COUNT + 1;
	}

	private final static String[] FIX_FELDNAME_K = { "KENNUNG", "GRUNDAV", "AUABAG", "AUABSV", "KZAKAU",
			"MONATSFRISTAB", "ANZAHLAU" };
	private final static String[] FIX_FELDNAME_L = { "Kennung", "Grund-Anforderung", "AU-ab-Arbeitgeber",
			"AU-ab-Sozialversicherung", "Kennzeichen-Akute-AU", "Monatsfrist-ab", "Anzahl-AU-Bloecke" };
	private final static int[] FIX_FELDLENGTH = { 4, 1, 8, 8, 1, 8, 2 };
	private final static FeldType[] FIX_FELDTYPE = { FeldType.ALPHANUMERIC, FeldType.NUMERIC, FeldType.NUMERIC,
			FeldType.NUMERIC, FeldType.NUMERIC, FeldType.NUMERIC, FeldType.NUMERIC };

	private final static String[] BLOCK_FELDNAME_K = { "BEGINNAU", "ENDEAU", "KZNACHWEIS", "TEILNACHWEISAUBEG",
			"TEILNACHWEISAUENDE", "KZAU", "TEILANRAUBEG", "TEILANRAUENDE" };
	private final static String[] BLOCK_FELDNAME_L = { "Beginn-AU", "Ende-AU", "Kennzeichen-Nachweis",
			"Teilnachweis-AU-Beginn", "Teilnachweis-AU-Ende", "Kennzeichen-AU", "Teilanrechnung-AU-Beginn",
			"Teilanrechnung-AU-Ende" };
	private final static int[] BLOCK_FELDLENGTH = { 8, 8, 1, 8, 8, 1, 8, 8 };
}
