/*
 * Checks the DBZA block of a data record field by field and gathers every error message into one
 * result. pruefe looks up DBZA and DBAE in the record, then calls the per-field checks in a fixed
 * order. Each check builds its own CommonRueckgabeImpl, and pruefe merges them. The AZENDE2 check
 * also reads EAZBEGINN1 from DBAE, so pruefe supplies a freshly constructed DBAE and a flag when
 * the record has none. Several checks reread AZBEGINN2 or AZBEGINN3 to test dependent fields
 * against them, and dates are ordered by plain string comparison.
 */
package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.KonstruktionsException;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBAE12;
import de.torvonia.da.kernpruefung.bausteine.DBZA12;
import de.torvonia.da.kernpruefung.commons.CommonRueckgabeImpl;
import de.torvonia.da.kernpruefung.commons.InternalPruefer;
import de.torvonia.da.kernpruefung.saetze.Satz;
import de.torvonia.da.utils.FeldPruefer;
import de.torvonia.da.utils.Utilities;

import kernpruefung.Rueckgabe;

/**
 * Prüfer für den Baustein DBZA.
 */
public class DBZAPruefer1200 implements InternalPruefer {

    /*
     * (non-Javadoc)
     * 
     * @see de.torvonia.da.kernpruefung.commons.InternalPruefer#pruefe(de.torvonia.da.kernpruefung.saetze.Satz,
     * de.torvonia.da.kernpruefung.saetze.Satz)
     */
    @Override
    public Rueckgabe pruefe(final Satz datensatz, final Satz vorlaufsatz) {
        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        
        // DBAE wird für den Vergleich mit AZENDE2 benötigt; fehlt er, wird ein Dummy-Baustein erzeugt
        Baustein dbza = datensatz.getBaustein("DBZA");
        Baustein dbae = datensatz.getBaustein("DBAE");
        // The flag becomes true only after the substitute DBAE was built successfully.
        // pruefeAZENDE2 uses it to skip the comparison with EAZBEGINN1, since that block was not
        // taken from the record.
        boolean dbaeIsDummy = false;
        try {
        	if (dbae == null) {
        		dbae = new BausteinFactoryEEL12().constructBaustein("DBAE");
        		dbaeIsDummy = true;
        	}
        } catch (KonstruktionsException kex) {
        	// ignore
        }
		
        // Messages appear in the result in this call order. Every check runs even after earlier
        // ones failed, and only the AZENDE2 check reads DBAE.
        if (dbza != null) {
        	rueck.addRueckgabe(pruefeKE(dbza));
        	rueck.addRueckgabe(pruefeANZAHLSTD(dbza));
        	rueck.addRueckgabe(pruefeREGAZ(dbza));
        	rueck.addRueckgabe(pruefeMAZR1(dbza));
        	rueck.addRueckgabe(pruefeAZBEGINN2(dbza));
        	rueck.addRueckgabe(pruefeAZENDE2(dbza, dbae, dbaeIsDummy));
        	rueck.addRueckgabe(pruefeMAZR2(dbza));
        	rueck.addRueckgabe(pruefeAZBEGINN3(dbza));
        	rueck.addRueckgabe(pruefeAZENDE3(dbza));
        	rueck.addRueckgabe(pruefeMAZR3(dbza));
        }
        
        return rueck;
    }

    /**
     * Prüft die Kennung ("KE") des Bausteins.
     * 
     * @param dbza
     *            der Baustein DBZA
     * @return ein Rückgabeobjekt mit allen Fehlermeldungen dieses Bausteins
     */
    protected Rueckgabe pruefeKE(Baustein dbza) {
        CommonRueckgabeImpl rueck =  new CommonRueckgabeImpl();
        
        // Exact string equality, so the stored identifier must read DBZA character for character;
        // anything else, including extra characters, yields DBZA010.
        String ke = dbza.getFeld(DBZA12.KENNUNG).getContent();
        if (!DBKENNUNG.equals(ke)) {
        	rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DBZA_KE));
        }    	
    	
        return rueck;
    }

    /**
     * Prüft das Feld "ANZAHLSTD"
     * 
     * @param dbza
     *            der Baustein DBZA
     * @return ein Rückgabeobjekt mit allen Fehlermeldungen dieses Bausteins
     */
    protected Rueckgabe pruefeANZAHLSTD(Baustein dbza) {
        CommonRueckgabeImpl rueck =  new CommonRueckgabeImpl();
    	
        String anzahlstd = dbza.getFeld(DBZA12.ANZAHLSTD).getContent();
        // Checked with isNumericButNotZeroes instead of the isNumeric test used for REGAZ and the
        // MAZR fields; any content it rejects yields DBZA020.
        if (!Utilities.isNumericButNotZeroes(anzahlstd)) {
        	rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DBZA_ANZAHLSTD));
        }
    	
    	return rueck;
    }

    /**
     * Prüft das Feld "REGAZ"
     * 
     * @param dbza
     *            der Baustein DBZA
     * @return ein Rückgabeobjekt mit allen Fehlermeldungen dieses Bausteins
     */
    protected Rueckgabe pruefeREGAZ(Baustein dbza) {
        CommonRueckgabeImpl rueck =  new CommonRueckgabeImpl();
    	
        String regaz = dbza.getFeld(DBZA12.REGAZ).getContent();
        if (!Utilities.isNumeric(regaz)) {
        	rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DBZA_REGAZ));
        }
    	
    	
    	return rueck;
    }

    /**
     * Prüft das Feld "MAZR1"
     * 
     * @param dbza
     *            der Baustein DBZA
     * @return ein Rückgabeobjekt mit allen Fehlermeldungen dieses Bausteins
     */
    protected Rueckgabe pruefeMAZR1(Baustein dbza) {
        CommonRueckgabeImpl rueck =  new CommonRueckgabeImpl();
        
    	String mazr1 = dbza.getFeld(DBZA12.MAZR1).getContent();
    	if (!Utilities.isNumeric(mazr1)) {
    		rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DBZA_MAZR1));
    	}
    	
    	
    	return rueck;
    }

    /**
     * Prüft das Feld "AZBEGINN2"
     * 
     * @param dbza
     *            der Baustein DBZA
     * @return ein Rückgabeobjekt mit allen Fehlermeldungen dieses Bausteins
     */
    protected Rueckgabe pruefeAZBEGINN2(Baustein dbza) {
        CommonRueckgabeImpl rueck =  new CommonRueckgabeImpl();

        String azb2 = dbza.getFeld(DBZA12.AZBEGINN2).getContent();
        // An all-zero value passes here, and it is exactly what AZENDE2, MAZR2 and AZBEGINN3 test
        // for when deciding which of their relation rules apply.
        if (!FeldPruefer.isValidDateOrZeroes(azb2)) {
        	rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DBZA_AZBEGINN2));
        }
        
    	
    	return rueck;
    }

    /**
     * Prüft das Feld "AZENDE2"
     * 
     * @param dbza
     *            der Baustein DBZA
     * @return ein Rückgabeobjekt mit allen Fehlermeldungen dieses Bausteins
     */
    protected Rueckgabe pruefeAZENDE2(Baustein dbza, Baustein dbae,
    		final boolean dbaeIsDummy) {
        // The checks run in sequence and each failing one returns at once, so at most one AZENDE2
        // message is produced. Every later comparison can assume aze2 already passed the
        // date-or-zeroes test.
        CommonRueckgabeImpl rueck =  new CommonRueckgabeImpl();
        
        String azb2 = dbza.getFeld(DBZA12.AZBEGINN2).getContent();
        String aze2 = dbza.getFeld(DBZA12.AZENDE2).getContent();
        // Read unconditionally, so dbae must be non-null here even when dbaeIsDummy is true.
        String eazbeg1 = dbae.getFeld(DBAE12.EAZBEGINN1).getContent();

        if (!FeldPruefer.isValidDateOrZeroes(aze2)) {
        	rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DBZA_AZENDE2));
        	return rueck;
        }
        
        // AZENDE2 must not be filled without a second-period begin: AZBEGINN2 all zeroes with
        // AZENDE2 filled gives DBZA081.
        if (Utilities.isZeroes(azb2) && !Utilities.isZeroes(aze2)) {
        	rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DBZA_AZENDE2_AZBEGINN_NULL));
        	return rueck;
        }
        
        // compareTo orders strings character by character, which matches calendar order only for
        // equal-length year-first dates. For example, with AZBEGINN2 20240301 and AZENDE2
        // 20240215, the sixth character compares '2' < '3', so the result is negative and DBZA082
        // is reported. An all-zero AZENDE2 after a filled AZBEGINN2 also compares below it and
        // gets the same message.
        if (!Utilities.isZeroes(azb2) && aze2.compareTo(azb2) < 0) {
        	rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DBZA_AZENDE2_AZBEGINN_SPAET));
        	return rueck;
        }
        
        // Skipped for a substitute DBAE. Otherwise AZENDE2 must lie strictly before EAZBEGINN1, so
        // an end equal to that begin (both 20240401, for instance) already yields DBZA083.
        if (!dbaeIsDummy && aze2.compareTo(eazbeg1) >= 0) {
        	rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DBZA_AZENDE2_EAZBEGINN));
        }
        
    	return rueck;
    }

    
    /**
     * Prüft das Feld "MAZR2"
     * 
     * @param dbza
     *            der Baustein DBZA
     * @return ein Rückgabeobjekt mit allen Fehlermeldungen dieses Bausteins
     */
    protected Rueckgabe pruefeMAZR2(Baustein dbza) {
        // Only the numeric failure returns early here. The two relation checks after it are
        // independent, and each adds its own message.
        CommonRueckgabeImpl rueck =  new CommonRueckgabeImpl();
    	
        String azb2 = dbza.getFeld(DBZA12.AZBEGINN2).getContent();
        String mazr2 = dbza.getFeld(DBZA12.MAZR2).getContent();
        if (!Utilities.isNumeric(mazr2)) {
        	rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DBZA_MAZR2));
        	return rueck;
        }
        
        // A nonzero MAZR2 without a second-period begin gives DBZA091.
        if (Utilities.isZeroes(azb2) && !Utilities.isZeroes(mazr2)) {
        	rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DBZA_MAZR2_AZBEGINN_NULL));
        }
       
        // A valid AZBEGINN2 date with MAZR2 all zeroes gives DBZA092, so a filled second period
        // needs a nonzero MAZR2.
        if (FeldPruefer.isValidDate(azb2) && Utilities.isZeroes(mazr2)) {
        	rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DBZA_MAZR2_AZBEGINN_VORH));
        }

    	return rueck;
    }
    
    /**
     * Prüft das Feld "AZBEGINN3"
     * 
     * @param dbza
     *            der Baustein DBZA
     * @return ein Rückgabeobjekt mit allen Fehlermeldungen dieses Bausteins
     */
    protected Rueckgabe pruefeAZBEGINN3(Baustein dbza) {
        CommonRueckgabeImpl rueck =  new CommonRueckgabeImpl();

        String azb2 = dbza.getFeld(DBZA12.AZBEGINN2).getContent();
        String azb3 = dbza.getFeld(DBZA12.AZBEGINN3).getContent();
        // A malformed AZBEGINN3 returns before the relation check, so DBZA100 and DBZA101 never
        // appear together.
        if (!FeldPruefer.isValidDateOrZeroes(azb3)) {
        	rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DBZA_AZBEGINN3));
        	return rueck;
        }
        
        // A third-period begin needs a second one: AZBEGINN3 filled while AZBEGINN2 is all zeroes
        // gives DBZA101. The two begins are not ordered against each other here; pruefeAZENDE3
        // tests the period order.
        if (Utilities.isZeroes(azb2) && !Utilities.isZeroes(azb3)) {
        	rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DBZA_AZBEGINN3_AZBEGINN_NULL));
        }
               
        
    	return rueck;
    }
    
    /**
     * Prüft das Feld "AZENDE3"
     * 
     * @param dbza
     *            der Baustein DBZA
     * @return ein Rückgabeobjekt mit allen Fehlermeldungen dieses Bausteins
     */
    protected Rueckgabe pruefeAZENDE3(Baustein dbza) {
        // Follows the same early-return chain as pruefeAZENDE2 for the third period, then runs a
        // cross-period test against AZBEGINN2 instead of a DBAE field.
        CommonRueckgabeImpl rueck =  new CommonRueckgabeImpl();
        
        String azb3 = dbza.getFeld(DBZA12.AZBEGINN3).getContent();
        String aze3 = dbza.getFeld(DBZA12.AZENDE3).getContent();
        String azb2 = dbza.getFeld(DBZA12.AZBEGINN2).getContent();
        
        if (!FeldPruefer.isValidDateOrZeroes(aze3)) {
        	rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DBZA_AZENDE3));
        	return rueck;
        }
        
        if (Utilities.isZeroes(azb3) && !Utilities.isZeroes(aze3)) {
        	rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DBZA_AZENDE3_AZBEGINN_NULL));
        	return rueck;
        }
        
        // As in pruefeAZENDE2, an all-zero AZENDE3 below a filled AZBEGINN3 is reported here as
        // DBZA112.
        if (!Utilities.isZeroes(azb3) && aze3.compareTo(azb3) < 0) {
        	rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DBZA_AZENDE3_AZBEGINN_SPAET));
        	return rueck;
        }
               
        // The third period must end strictly before the second begins. AZENDE3 20240310 with
        // AZBEGINN2 20240310 gives DBZA113, because equal strings compare to 0. The zero guards
        // skip the test when either value is all zeroes.
        if (!Utilities.isZeroes(aze3) && !Utilities.isZeroes(azb2) && aze3.compareTo(azb2) >= 0) {
        	rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DBZA_AZENDE3_AZBEGINN_FRUEH));
        }
        
    	return rueck;
    }
    
    
    /**
     * Prüft das Feld "MAZR3"
     * 
     * @param dbza
     *            der Baustein DBZA
     * @return ein Rückgabeobjekt mit allen Fehlermeldungen dieses Bausteins
     */
    protected Rueckgabe pruefeMAZR3(Baustein dbza) {
        // Mirrors pruefeMAZR2 using AZBEGINN3: a non-numeric value returns early with DBZA120;
        // otherwise DBZA121 and DBZA122 are tested independently.
        CommonRueckgabeImpl rueck =  new CommonRueckgabeImpl();
    	
        String azb3 = dbza.getFeld(DBZA12.AZBEGINN3).getContent();
        String mazr3 = dbza.getFeld(DBZA12.MAZR3).getContent();
        if (!Utilities.isNumeric(mazr3)) {
        	rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DBZA_MAZR3));
        	return rueck;
        }
        
        if (Utilities.isZeroes(azb3) && !Utilities.isZeroes(mazr3)) {
        	rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DBZA_MAZR3_AZBEGINN_NULL));
        }
       
        if (FeldPruefer.isValidDate(azb3) && Utilities.isZeroes(mazr3)) {
        	rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DBZA_MAZR3_AZBEGINN_VORH));
        }
    	
    	
    	return rueck;
    }
    
    
    private static final String DBKENNUNG = "DBZA";

	/**
	 * Passed to FehlerTextFactoryEEL12.getRawForDBFE along with every message code below.
	 */
	private static final String VERSION_1200 = "12.00";
    
    /**
     * In this class the codes group by field, and the last digit separates sub-rules. The basic
     * format test of a field always ends in 0, and relation checks to other fields use 1 to 3.
     */
    private static final String DBZA_KE = "DBZA010";
    private static final String DBZA_ANZAHLSTD = "DBZA020";
    private static final String DBZA_REGAZ = "DBZA030";
    private static final String DBZA_MAZR1 = "DBZA060";
    private static final String DBZA_AZBEGINN2 = "DBZA070";
    private static final String DBZA_AZENDE2 = "DBZA080";
    private static final String DBZA_AZENDE2_AZBEGINN_NULL = "DBZA081";
    private static final String DBZA_AZENDE2_AZBEGINN_SPAET = "DBZA082";
    private static final String DBZA_AZENDE2_EAZBEGINN = "DBZA083";
    private static final String DBZA_MAZR2 = "DBZA090";
    private static final String DBZA_MAZR2_AZBEGINN_NULL = "DBZA091";
    private static final String DBZA_MAZR2_AZBEGINN_VORH = "DBZA092";

    private static final String DBZA_AZBEGINN3 = "DBZA100";
    private static final String DBZA_AZBEGINN3_AZBEGINN_NULL = "DBZA101";
    private static final String DBZA_AZENDE3 = "DBZA110";
    private static final String DBZA_AZENDE3_AZBEGINN_NULL = "DBZA111";
    private static final String DBZA_AZENDE3_AZBEGINN_SPAET = "DBZA112";
    private static final String DBZA_AZENDE3_AZBEGINN_FRUEH = "DBZA113";
    private static final String DBZA_MAZR3 = "DBZA120";
    private static final String DBZA_MAZR3_AZBEGINN_NULL = "DBZA121";
    private static final String DBZA_MAZR3_AZBEGINN_VORH = "DBZA122";
}
