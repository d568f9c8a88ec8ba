/*
 * Describes the DBEE block for version 12 as parallel tables of names, lengths and FeldTypes for
 * its five fields. The BausteinCip getters return single table entries by idx or the block
 * constants.
 */
package de.torvonia.da.kernpruefung.bausteine;

public class DBEE12 implements BausteinCip {

    /**
     * Positions 0 to 4 in each table, and all four tables must keep this order.
     */
    public static final int KENNUNG 							=  0;
    public static final int EELABAG							    =  1;
    public static final int EELABSV							    =  2;
    public static final int EELENDE							    =  3;
    public static final int EELENDEGRUND						=  4;
    

	@Override
	public int getDefLength() {
		return DBEE12.DEFINED_LENGTH;
	}

	@Override
	public int getDefFeldCount() {
		return DBEE12.FELD_COUNT;
	}

	@Override
	public String getDefFeldKName(int idx) {
		return DBEE12.FELDNAME_K[idx];
	}

	@Override
	public String getDefFeldLName(int idx) {
		return DBEE12.FELDNAME_L[idx];
	}

	@Override
	public int getDefFeldLen(int idx) {
		return DBEE12.FELDLENGTH[idx];
	}
	
	@Override
	public FeldType getDefFeldType(int idx) {
		return DBEE12.FELDTYPE[idx];
	}

	@Override
	public String getDefKennung() {
		return DBEE12.DBKENNUNG;
	}

	@Override
	public String getDefName() {
		return DBEE12.DBNAME;
	}

	private static final String DBKENNUNG = "DBEE";
	private static final String DBNAME = "DBEEv12";
    private static final int FELD_COUNT = 5;
    /**
     * 30 = 4 + 8 + 8 + 8 + 2. EELENDEGRUND, at index 4, is the only 2-character field.
     */
    private static final int DEFINED_LENGTH = 30;
    
    private static final String[] FELDNAME_K = {
			"KENNUNG", "EEL-ABAG", "EEL-ABSV", "EEL-ENDE", "EEL-ENDE-GRUND"
			}; 
	    private static final String[] FELDNAME_L = {
			"Kennung", "Beginn-EEL-AG", "Beginn-EEL-SV", "Ende-EEL", "Ende-EEL-Grund"
			}; 
	    private static final int FELDLENGTH[] = { 4, 8, 8, 8, 2
	            };
	    /**
	     * Every field except KENNUNG is NUMERIC.
	     */
	    private static final FeldType[] FELDTYPE = {FeldType.ALPHANUMERIC, FeldType.NUMERIC, FeldType.NUMERIC, FeldType.NUMERIC, 
	            FeldType.NUMERIC
	            };
}
