/*
 * Describes the small DBAW block for version 12, which has an identifier and three day fields.
 * Parallel tables give each field's names, length and FeldType, and the BausteinCip getters read
 * them by idx.
 */
package de.torvonia.da.kernpruefung.bausteine;

public class DBAW12 implements BausteinCip {

	/**
	 * TAGE1 to TAGE3 are indices 1 to 3 into the tables below, and an idx of 4 or more throws.
	 */
	public static final int KENNUNG 							=  0;
	public static final int TAGE1 								=  1;
	public static final int TAGE2								=  2;
	public static final int TAGE3								=  3;

	@Override
	public int getDefLength() {
		return DBAW12.DEFINED_LENGTH;
	}

	@Override
	public int getDefFeldCount() {
		return DBAW12.FELD_COUNT;
	}

	@Override
	public String getDefFeldKName(int idx) {
		return DBAW12.FELDNAME_K[idx];
	}

	@Override
	public String getDefFeldLName(int idx) {
		return DBAW12.FELDNAME_L[idx];
	}

	@Override
	public int getDefFeldLen(int idx) {
		return DBAW12.FELDLENGTH[idx];
	}
	
	@Override
	public FeldType getDefFeldType(int idx) {
		return DBAW12.FELDTYPE[idx];
	}

	@Override
	public String getDefKennung() {
		return DBAW12.DBKENNUNG;
	}

	@Override
	public String getDefName() {
		return DBAW12.DBNAME;
	}

	private static final String DBKENNUNG = "DBAW";
	private static final String DBNAME = "DBAWv12";
	private static final int FELD_COUNT = 4;
	/**
	 * 10 = 4 for the identifier plus three NUMERIC day fields of 2 characters each.
	 */
	private static final int DEFINED_LENGTH = 10;
	
	   private static final String[] FELDNAME_K = {
			"KENNUNG", "TAGE-1", "TAGE-2", "TAGE-3"
			}; 
	    private static final String[] FELDNAME_L = {
			"Kennung", "Tage-1", "Tage-2", "Tage-3"
			}; 
	    private static final int FELDLENGTH[] = { 4, 2, 2, 2
	            };
	    private static final FeldType[] FELDTYPE = {FeldType.ALPHANUMERIC, FeldType.NUMERIC, FeldType.NUMERIC, 
	            FeldType.NUMERIC
	            };
}
