/*
 * Defines the fixed DSLW layout as parallel arrays indexed by the public constants. Baustein asks
 * getDefFeldCount and getDefFeldLen for each field and cuts the record at running offsets, so a
 * constant, its position in every array and its offset must stay aligned. FELDTYPE marks each
 * field alphanumeric or numeric, and getDefKennung gives the four letters the block begins with.
 */
package de.torvonia.da.kernpruefung.bausteine;

/**
 * Describes the DSLW block, the head of an EEL data record. The constants 0..40 select entries
 * from the parallel arrays below; fields 23 to 40 flag the optional blocks.
 */
public class DSLW12 implements BausteinCip {

	/**
	 * Each constant is the index passed to Baustein.getFeld and to every getter below.
	 */
	public static final int KENNUNG    = 0;
	public static final int VF         = 1;
	public static final int ABSNR      = 2;
	public static final int EMPNR      = 3;
	public static final int VERNR      = 4;
	public static final int ED         = 5;
	/**
	 * FEKZ and FEAN are one character each, at offsets 61 and 62, right after the 20-character ED.
	 */
	public static final int FEKZ       = 6;
	public static final int FEAN       = 7;
	/**
	 * VSNR starts at 4 + 5 + 15 + 15 + 2 + 20 + 1 + 1 = 63 and covers characters 63 to 74.
	 */
	public static final int VSNR       = 8;
	public static final int GEBDAT     = 9;
	public static final int BBNRVU     = 10;
	public static final int DSID       = 11;
	public static final int PRODID     = 12;
	public static final int MODID      = 13;
	public static final int DATVERARB  = 14;
	public static final int RESERVE    = 15;
	public static final int BBNRKK     = 16;
	public static final int BBNRAS     = 17;
	public static final int RUECKEEL   = 18;
	public static final int GD         = 19;
	public static final int KORRGD     = 20;
	public static final int ABRPRGR    = 21;
	public static final int KENNZST    = 22;
	/**
	 * MMNA starts at character 194, after the 194 characters of fields 0 to 22; the 18
	 * one-character fields then fill 194 to 211.
	 */
	public static final int MMNA       = 23;
	public static final int MMAN       = 24;
	public static final int MMAL       = 25;
	public static final int MMAE       = 26;
	public static final int MMZA       = 27;
	public static final int MMEE       = 28;
	public static final int MMAW       = 29;
	public static final int MMFR       = 30;
	public static final int MMUN       = 31;
	public static final int MMMU       = 32;
	public static final int MMVO       = 33;
	public static final int MMHE       = 34;
	public static final int MMBE       = 35;
	public static final int MMLT       = 36;
	public static final int MMSF       = 37;
	public static final int MMTK       = 38;
	public static final int MMAP       = 39;
	public static final int MMID       = 40;

	/**
	 * This is four characters long, the same as the KENNUNG field length in FELDLENGTH.
	 */
	private static final String DBKENNUNG = "DSLW";
	private static final String DBNAME = "DSLWv12";
	/**
	 * Must equal the length of each array: Baustein allocates this many fields, so a larger value
	 * throws from FELDLENGTH and a smaller one drops the last fields.
	 */
	private static final int FELD_COUNT = 41;
	/**
	 * Sum of FELDLENGTH: the 41 lengths = 212. Update it with any length change.
	 */
	private static final int DEFINED_LENGTH = 212;

	@Override
	public int getDefLength() {
		// Baustein takes min(212, record length) characters: a 100-character record gives DSID
		// (offset 98) only its last two characters, padded to 15, and every later field all
		// spaces.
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
		// No bounds check: an idx outside 0..40 throws ArrayIndexOutOfBoundsException from the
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
	 * Order must match the index constants, so FELDNAME_K[i] is the name of constant i.
	 */
	private final static String[] FELDNAME_K = {
		"KENNUNG",
		"VF",
		"ABSNR",
		"EMPNR",
		"VERNR",
		"ED",
		"FEKZ",
		"FEAN",
		"VSNR",
		"GEBDAT",
		"BBNRVU",
		"DSID",
		"PRODID",
		"MODID",
		"DATVERARB",
		"RESERVE",
		"BBNRKK",
		"BBNRAS",
		"RUECKEEL",
		"GD",
		"KORRGD",
		"ABRPRGR",
		"KENNZST",
		"MMNA",
		"MMAN",
		"MMAL",
		"MMAE",
		"MMZA",
		"MMEE",
		"MMAW",
		"MMFR",
		"MMUN",
		"MMMU",
		"MMVO",
		"MMHE",
		"MMBE",
		"MMLT",
		"MMSF",
		"MMTK",
		"MMAP",
		"MMID"
	};

	/**
	 * The long names of the flags 23 to 40 carry a four-letter block name, e.g. MMVO (33) is
	 * Merkmal-DBVO.
	 */
	private final static String[] FELDNAME_L = {
		"Kennung",
		"Verfahren",
		"Absendernummer",
		"Empfaengernummer",
		"Versionsnummer",
		"Erstellungsdatum",
		"Fehlerkennzeichen",
		"Fehleranzahl",
		"Versicherungsnummer",
		"Geburtsdatum",
		"Betriebsnummer-Verursacher",
		"Datensatz-ID",
		"Produkt-ID",
		"Modul-ID",
		"Verarbeitungsdatum",
		"Reserve",
		"Betriebsnummer-Krankenkasse",
		"Betriebsnummer-Abrechnungsstelle",
		"Rueckmeldung-EEL",
		"Grund-Datensatz",
		"Korrigierter-Grund",
		"Abrechnungsprogramm",
		"Kennzeichen-Storno",
		"Merkmal-DBNA",
		"Merkmal-DBAN",
		"Merkmal-DBAL",
		"Merkmal-DBAE",
		"Merkmal-DBZA",
		"Merkmal-DBEE",
		"Merkmal-DBAW",
		"Merkmal-DBFR",
		"Merkmal-DBUN",
		"Merkmal-DBMU",
		"Merkmal-DBVO",
		"Merkmal-DBHE",
		"Merkmal-DBBE",
		"Merkmal-DBLT",
		"Merkmal-DBSF",
		"Merkmal-DBTK",
		"Merkmal-DBAP",
		"Merkmal-DBID"
	};

	/**
	 * Fields 0 to 5 repeat the DSKO4 lengths 4, 5, 15, 15, 2, 20 (61 characters).
	 */
	private final static int[] FELDLENGTH = {4, 5, 15, 15, 2, 20, 1, 1, 12, 8, 15, 15, 7, 7, 20, 10, 15, 15, 1, 2, 2, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

	/**
	 * Numeric are VERNR, ED, FEKZ, FEAN, GEBDAT, DATVERARB, GD, KORRGD and ABRPRGR; all others,
	 * including the flags 23 to 40, are alphanumeric.
	 */
	private final static FeldType[] FELDTYPE = {
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.NUMERIC,
		FeldType.NUMERIC,
		FeldType.NUMERIC,
		FeldType.NUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.NUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.NUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.NUMERIC,
		FeldType.NUMERIC,
		FeldType.NUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC
	};
}
