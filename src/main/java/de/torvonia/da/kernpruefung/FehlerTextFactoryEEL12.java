/*
 * Looks up short and long kernel error texts for EEL12 in two resource bundles, using the version
 * followed by the error number as the key, and can number "-nn" placeholders in a text. The
 * private constructor loads both bundles once, for the default locale, when INSTANCE is created.
 * Every lookup method is static and reads the shared bundle fields. The DBFE methods build on the
 * short-text lookup by putting the error number in front of it.
 */
package de.torvonia.da.kernpruefung;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Beinhaltet alle Kernel-Fehlertexte für Version EEL12
 * 
 *
 */
public class FehlerTextFactoryEEL12 {
    
    /**
     * Yields the literal "DBFE" followed directly by the error number, a space and the short text,
     * so number "001" with text T gives "DBFE001 T". Any lookup failure turns into
     * DEFAULT_NOTFOUND_TEXT rather than an exception.
     */
    public static String getRawForDBFE(final String version, final String fehlerNummer){
        return "DBFE" + FehlerTextFactoryEEL12.getTextForDBFE(version, fehlerNummer);
    }
    
    public static String getRawForDBFE(final String version, final String fehlerNummer, final int varIndex){
        return "DBFE" + FehlerTextFactoryEEL12.getTextForDBFE(version, fehlerNummer, varIndex);
    }
    
    public static String getTextForDBFE(final String version, final String fehlerNummer){
        return fehlerNummer + " " + getKurzFehlerText(version, fehlerNummer);
    }
    
    public static String getTextForDBFE(final String version, final String fehlerNummer, final int varIndex){
        return fehlerNummer + " " + getKurzFehlerText(version, fehlerNummer, varIndex);
    } 

    public static String getKurzFehlerText(final String version, final String fehlerNummer){        
        String retString;
        try{
            retString = resBundleKurz.getString(version + fehlerNummer);
        }catch(Exception ex){
            retString = DEFAULT_NOTFOUND_TEXT;
        }
        return retString;
    }
    
    /**
     * Nothing is caught here. An unknown key, or a bundle left null by a failed load, throws to
     * the caller, and so do the DBFE overloads that take varIndex.
     */
    public static String getKurzFehlerText(final String version, final String fehlerNummer, final int varIndex){
        return replaceNN(resBundleKurz.getString(version + fehlerNummer), varIndex);
    }

    
    public static String getLangFehlerText(final String version, final String fehlerNummer){
        String retString;
        try{
            retString = resBundleLang.getString(version + fehlerNummer);
        }catch(Exception ex){
            retString = DEFAULT_NOTFOUND_TEXT;
        }
        return retString;
    }
    
    public static String getLangFehlerText(final String version, final String fehlerNummer, final int varIndex){
        return replaceNN(resBundleLang.getString(version + fehlerNummer), varIndex);
    }
    
    public static FehlerTextFactoryEEL12 getInstance(){
        return INSTANCE;
    }

    // Ersetzt die ersten beiden Platzhalter "-nn" durch varIndex und varIndex + 1
    private static String replaceNN(String inString, final int varIndex){

        // A varIndex outside 1 to 99 leaves the text unchanged. For 7, the first "-nn" becomes
        // "-07" and the second "-08". For 99, the second becomes "-100", because %02d only pads. A
        // text with a single "-nn" gets only the first number.
        if(varIndex > 0 && varIndex < 100){
            String strNum = String.format("-%02d", varIndex);
            inString = inString.replaceFirst("-nn", strNum);
            strNum = String.format("-%02d", varIndex + 1);
            return inString.replaceFirst("-nn", strNum);
        }
        return inString;

    }

    private FehlerTextFactoryEEL12(){
        try{
            resBundleKurz = ResourceBundle.getBundle(BUNDLENAME_KURZ, Locale.getDefault());
            resBundleLang = ResourceBundle.getBundle(BUNDLENAME_LANG, Locale.getDefault());
        }catch(Exception ex){
            Logger.getLogger(FehlerTextFactoryEEL12.class.getName()).log(Level.SEVERE, null, ex);
        }
    }
    
    /**
     * Creating INSTANCE runs the constructor during class initialization, so any static lookup
     * finds the bundles already loaded. The bundle fields below have no initializer, and that
     * keeps them from being reset after the constructor has set them.
     */
    private static final FehlerTextFactoryEEL12 INSTANCE = new FehlerTextFactoryEEL12();    
    
    private static ResourceBundle resBundleKurz;
    private static ResourceBundle resBundleLang;
    
    private static final String BUNDLENAME_KURZ = "resources.EEL12_Fehlertexte_kurz";
    private static final String BUNDLENAME_LANG = "resources.EEL12_Fehlertexte_lang";         
    
    public static final String DEFAULT_NOTFOUND_TEXT = "Fehlertext nicht gefunden!";
         
}
