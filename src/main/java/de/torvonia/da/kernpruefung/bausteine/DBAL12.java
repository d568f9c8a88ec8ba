/*
 * Describes the DBAL block for version 12 as parallel tables of short names, long names, lengths
 * and FeldTypes, read by idx through the BausteinCip getters. Its identifier, name, count and
 * total length come from constants.
 */
package de.torvonia.da.kernpruefung.bausteine;

public class DBAL12 implements BausteinCip {

	/**
	 * Indices 0 to 16 into every table below. An idx outside that range throws
	 * ArrayIndexOutOfBoundsException from the getters.
	 */
	public static final int KENNUNG = 0;
	public static final int DATUMAB = 1;
	public static final int AEERSTTAG = 2;
	public static final int DATUMEGZBIS = 3;
	public static final int ENDEBVAM = 4;
	public static final int ENDEBVZUM = 5;
	public static final int GRUNDDBEEND = 6;
	public static final int PFLZUSCHLAG = 7;
	public static final int KINDERUNTER25 = 8;
	public static final int ARBZEITMOD = 9;
	public static final int MMKUG = 10;
	public static final int KUGBEGIN = 11;
	public static final int KUGENDE = 12;
	public static final int LAGBEGINN1 = 13;
	public static final int LAGENDE1 = 14;
	public static final int LAGBEGINN2 = 15;
	public static final int LAGENDE2 = 16;

	@Override
	public int getDefLength() {
		return DBAL12.DEFINED_LENGTH;
	}

	@Override
	public int getDefFeldCount() {
		return DBAL12.FELD_COUNT;
	}

	@Override
	public String getDefFeldKName(final int idx) {
		return DBAL12.FELDNAME_K[idx];
	}

	@Override
	public String getDefFeldLName(final int idx) {
		return DBAL12.FELDNAME_L[idx];
	}

	@Override
	public int getDefFeldLen(final int idx) {
		return DBAL12.FELDLENGTH[idx];
	}
	
	@Override
	public FeldType getDefFeldType(int idx) {
		return DBAL12.FELDTYPE[idx];
	}

	@Override
	public String getDefKennung() {
		return DBAL12.DBKENNUNG;
	}

	@Override
	public String getDefName() {
		return DBAL12.DBNAME;
	}

	private static final String DBKENNUNG = "DBAL";
	private static final String DBNAME = "DBALv12";
	private static final int FELD_COUNT = 17;
	/**
	 * 91 is the sum of FELDLENGTH: 4 + 8 + 1 + 8 + 8 + 8 + 2, plus four 1-character fields and six
	 * 8-character fields.
	 */
	private static final int DEFINED_LENGTH = 91;
	
	   private static final String[] FELDNAME_K = {
			"KENNUNG", "DATUM-AB", "AE-ERSTTAG", "DATUM-EGZBIS", "ENDE-BV-AM", "ENDE-BV-ZUM", "GRUNDDBEEND", "PFLZUSCHLAG",
			"KINDER-UNTER-25", "ARBZEITMOD", "MM-KUG", "KUG-BEGINN", "KUG-ENDE", "LAG-BEGINN1", "LAG-ENDE1", "LAG-BEGINN2",
			"LAG-ENDE2"
			}; 
	    private static final String[] FELDNAME_L = {
			"Kennung", "Datum-Ab", "AE-ErstTag", "Datum-EGZ-Bis", "Datum-Beend-AV-Am", "Datum-Beend-AV-Zum", "Grund-Beend", "Pfl-Zuschlag",
			"Kinder-Unter-25", "Arbeitszeit-Mod", "MM-Kug", "Kurzarbeit-Beginn", "Kurzarbeit-Ende", "LAG-Beginn-1", "LAG-Ende-1" ,"LAG-Beginn-2",
			"LAG-Ende-2"
			}; 
	    /**
	     * Five fields are one character wide, at indices 2, 7, 8, 9 and 10, and GRUNDDBEEND at 6
	     * takes two characters.
	     */
	    private static final int FELDLENGTH[] = { 4, 8, 1, 8, 8, 8, 2, 1, 1, 1, 1, 8, 8, 8, 8, 8, 8
	            };
	    /**
	     * Besides KENNUNG, the fields AEERSTTAG, PFLZUSCHLAG and ARBZEITMOD are ALPHANUMERIC, and
	     * all other fields are NUMERIC.
	     */
	    private static final FeldType[] FELDTYPE = {FeldType.ALPHANUMERIC, FeldType.NUMERIC, FeldType.ALPHANUMERIC, FeldType.NUMERIC, 
	            FeldType.NUMERIC, FeldType.NUMERIC, FeldType.NUMERIC, FeldType.ALPHANUMERIC, FeldType.NUMERIC, FeldType.ALPHANUMERIC, FeldType.NUMERIC, 
	            FeldType.NUMERIC, FeldType.NUMERIC, FeldType.NUMERIC, FeldType.NUMERIC, FeldType.NUMERIC, FeldType.NUMERIC
	            };
	    
	    
}
