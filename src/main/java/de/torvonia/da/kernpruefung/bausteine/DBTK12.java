/*
 * Defines a seven-field fixed-width block: a 4-character ALPHANUMERIC KENNUNG followed by six
 * 8-character NUMERIC fields. Each field is described at the same index across four parallel
 * static arrays, which the getters read.
 */
package de.torvonia.da.kernpruefung.bausteine;

public class DBTK12 implements BausteinCip {

	public static final int KENNUNG = 0;
	public static final int BRUTTOSOLL = 1;
	public static final int NETTOSOLL = 2;
	public static final int TRANSFERKUG = 3;
	public static final int BRUTTOIST = 4;
	public static final int NETTOIST = 5;
	public static final int AUFSTOCKUNGSBETRAG = 6;

	private static final String DBKENNUNG = "DBTK";
	private static final String DBNAME = "DBTKv12";
	private static final int FELD_COUNT = 7;
	/**
	 * Equals the sum of FELDLENGTH, 4 + 6*8 = 52.
	 */
	private static final int DEFINED_LENGTH = 52;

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
        // Returns the short name for a position constant, for example TRANSFER-KUG for TRANSFERKUG
        // (3); indices outside 0 to 6 throw ArrayIndexOutOfBoundsException.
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
    	"BRUTTO-SOLL",
    	"NETTO-SOLL",
    	"TRANSFER-KUG",
    	"BRUTTO-IST",
    	"NETTO-IST",
    	"AUFSTOCKUNGS-BETRAG",
    };

    private final static String[] FELDNAME_L = {
    	"Kennung",
    	"Brutto-Soll",
    	"Netto-Soll",
    	"Transfer-Kurzarbeitergeld",
    	"Brutto-Ist",
    	"Netto-Ist",
    	"Aufstockungs-Betrag",
    };

	/**
	 * Laid end to end, field i for i from 1 to 6 begins at offset 4 + 8*(i-1), so
	 * AUFSTOCKUNGSBETRAG (6) starts at 44 and ends at 52.
	 */
	private final static int[] FELDLENGTH = {4, 8, 8, 8, 8, 8, 8};
	
    private final static FeldType[] FELDTYPE = {
    	FeldType.ALPHANUMERIC,
    	FeldType.NUMERIC,
    	FeldType.NUMERIC,
    	FeldType.NUMERIC,
    	FeldType.NUMERIC,
    	FeldType.NUMERIC,
    	FeldType.NUMERIC,
    };
}
