/*
 * Defines a three-field fixed-width block in the same way. Public position constants index
 * parallel static arrays of names, lengths and types, and the getters read them back one entry at
 * a time.
 */
package de.torvonia.da.kernpruefung.bausteine;

public class DBID12 implements BausteinCip {

	public static final int KENNUNG = 0;
	public static final int AZSV = 1;
	public static final int AZVU = 2;

	private static final String DBKENNUNG = "DBID";
	private static final String DBNAME = "DBIDv12";
	private static final int FELD_COUNT = 3;
	/**
	 * Equals the sum of FELDLENGTH, 4+20+20 = 44.
	 */
	private static final int DEFINED_LENGTH = 44;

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
    	"AKTENZEICHEN-SV",
    	"AKTENZEICHEN-VU"
    };

    private final static String[] FELDNAME_L = {
    	"Kennung",
    	"Aktenzeichen-SV",
    	"Aktenzeichen-Verursacher"
    };

	/**
	 * Entries line up by index with FELDNAME_K, FELDNAME_L and FELDTYPE; each of the four arrays
	 * holds FELD_COUNT entries, here 3.
	 */
	private final static int[] FELDLENGTH = {4, 20, 20};
	
    private final static FeldType[] FELDTYPE = {
    	FeldType.ALPHANUMERIC,
    	FeldType.ALPHANUMERIC,
    	FeldType.ALPHANUMERIC
    };
}
