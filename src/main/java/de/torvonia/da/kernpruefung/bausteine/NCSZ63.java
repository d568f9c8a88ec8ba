/*
 * Defines a 48-character layout of five fields, with only the last one typed numeric. Baustein
 * cuts the fields in index order, filling any missing tail with spaces. The index constants, the
 * count, the total length and the four arrays must agree.
 */
package de.torvonia.da.kernpruefung.bausteine;

/**
 * Describes the NCSZ block of the trailer record. The constants 0..4 select entries from the
 * parallel arrays below.
 */
public class NCSZ63 implements BausteinCip {

	public static final int KENNUNG       = 0;
	public static final int VFMM          = 1;
	public static final int ABSN          = 2;
	public static final int EPFN          = 3;
	/**
	 * Index 4 is the nine-character numeric field at offset 39.
	 */
	public static final int ANZAHLSAETZE  = 4;

	private static final String DBKENNUNG = "NCSZ";
	private static final String DBNAME = "NCSZv63";
	private static final int FELD_COUNT = 5;
	/**
	 * Sum of FELDLENGTH: 4 + 5 + 15 + 15 + 9 = 48. Update it with any length change.
	 */
	private static final int DEFINED_LENGTH = 48;

	@Override
	public int getDefLength() {
		// Stays 48 only while it equals the sum of FELDLENGTH, because the getter does not
		// recompute it.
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
		"VFMM",
		"ABSN",
		"EPFN",
		"ANZAHLSAETZE"
	};

	private final static String[] FELDNAME_L = {
		"Kennung",
		"Verfahrensmerkmal",
		"Absendernummer",
		"Empfaengernummer",
		"Anzahl-Saetze"
	};

	/**
	 * Start offsets: 0, 4, 9, 24, 39. The first 39 characters match VOSZ105, which lays out its
	 * first four fields identically.
	 */
	private final static int[] FELDLENGTH = {4, 5, 15, 15, 9};

	private final static FeldType[] FELDTYPE = {
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.ALPHANUMERIC,
		FeldType.NUMERIC
	};
}
