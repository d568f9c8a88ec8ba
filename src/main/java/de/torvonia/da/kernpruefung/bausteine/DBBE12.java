/*
 * Describes the DBBE block for version 12, which has an identifier followed by three numeric
 * fields. Per-field names, lengths and FeldTypes sit in parallel tables that the BausteinCip
 * getters read by idx.
 */
package de.torvonia.da.kernpruefung.bausteine;

public class DBBE12 implements BausteinCip{
    
    /**
     * Indices into the tables below. FELD_COUNT of 4 must match the length of each table.
     */
    public static final int KENNUNG 								=  0;
    public static final int ZAHLBEGINN							=  1;
    public static final int BEITRPFLBRUTTO						=  2;
    public static final int BEITRPFLNETTO						=  3;

	@Override
	public int getDefLength() {
		return DBBE12.DEFINED_LENGTH;
	}

	@Override
	public int getDefFeldCount() {
		return DBBE12.FELD_COUNT;
	}

	@Override
	public String getDefFeldKName(int idx) {
		return DBBE12.FELDNAME_K[idx];
	}

	@Override
	public String getDefFeldLName(int idx) {
		return DBBE12.FELDNAME_L[idx];
	}

	@Override
	public int getDefFeldLen(int idx) {
		return DBBE12.FELDLENGTH[idx];
	}
	
	@Override
	public FeldType getDefFeldType(int idx) {
		return DBBE12.FELDTYPE[idx];
	}

	@Override
	public String getDefKennung() {
		return DBBE12.DBKENNUNG;
	}

	@Override
	public String getDefName() {
		return DBBE12.DBNAME;
	}

	private static final String DBKENNUNG = "DBBE";
	private static final String DBNAME = "DBBEv12";
    private static final int FELD_COUNT = 4;
    /**
     * 28 = 4 for the identifier plus three NUMERIC fields of 8 characters each.
     */
    private static final int DEFINED_LENGTH = 28;
    
	  private static final String[] FELDNAME_K = {
			"KENNUNG", "ZAHL-BEGINN", "BEITRPFL-BRUTTO", "BEITRPFL-NETTO"			 
			}; 
	    private static final String[] FELDNAME_L = {
			"Kennung", "Zahlung-Beginn", "Beitragspflicht-Brutto", "Beitragspflicht-Netto"			 
			}; 
	    private static final int[] FELDLENGTH = { 4, 8, 8, 8 	 
	            };
	    private static final FeldType[] FELDTYPE = {FeldType.ALPHANUMERIC, FeldType.NUMERIC, FeldType.NUMERIC, FeldType.NUMERIC
	            };
    
    
}
