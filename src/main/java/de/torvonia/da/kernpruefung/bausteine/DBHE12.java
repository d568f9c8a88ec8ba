/*
 * Defines a four-field fixed-width block with parallel static arrays that the public position
 * constants index. Each getter returns one array entry, so a single index gives a field's short
 * name, long name, length and type.
 */
package de.torvonia.da.kernpruefung.bausteine;

public class DBHE12 implements BausteinCip {

	public static final int KENNUNG = 0;
	public static final int ZAHLBEGINN = 1;
	public static final int EELBRUTTO = 2;
	public static final int EELNETTO = 3;

	private static final String DBKENNUNG = "DBHE";
	private static final String DBNAME = "DBHEv12";
	private static final int FELD_COUNT = 4;
	/**
	 * Equals the sum of FELDLENGTH, 4+8+8+8 = 28, so changing a field length means changing this
	 * total too.
	 */
	private static final int DEFINED_LENGTH = 28;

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
        // An index outside 0 to FELD_COUNT-1 throws ArrayIndexOutOfBoundsException, here and in
        // the other indexed getters.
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
    	"ZAHL-BEGINN",
    	"EEL-BRUTTO",
    	"EEL-NETTO"
    };

    private final static String[] FELDNAME_L = {
    	"Kennung",
    	"Zahlung-Beginn",
    	"EEL-Brutto",
    	"EEL-Netto"
    };

	private final static int[] FELDLENGTH = {4, 8, 8, 8};
	
    private final static FeldType[] FELDTYPE = {
    	FeldType.ALPHANUMERIC,
    	FeldType.NUMERIC,
    	FeldType.NUMERIC,
    	FeldType.NUMERIC
    };
}
