package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.KonstruktionsException;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBAE12;
import de.torvonia.da.kernpruefung.bausteine.DBAW12;
import de.torvonia.da.kernpruefung.bausteine.DBZA12;
import de.torvonia.da.kernpruefung.commons.CommonRueckgabeImpl;
import de.torvonia.da.kernpruefung.commons.InternalPruefer;
import de.torvonia.da.kernpruefung.saetze.Satz;
import de.torvonia.da.utils.Utilities;

import kernpruefung.Rueckgabe;

/**
 * Checks the DBAW block of a record against the DBAE and DBZA blocks of the same record. The vosz
 * argument is not read.
 */
public class DBAWPruefer1200 implements InternalPruefer {

    private static final String VERSION_1200 = "12.00"; //$NON-NLS-1$

    @Override
    public Rueckgabe pruefe(Satz satz, Satz vosz) {
        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        Baustein baustein = satz.getBaustein("DBAW"); //$NON-NLS-1$

        Baustein dbae = satz.getBaustein("DBAE"); //$NON-NLS-1$
        Baustein dbza = satz.getBaustein("DBZA"); //$NON-NLS-1$
        // The flags record that DBAE or DBZA was absent from the record and only stands in as a
        // newly built block.
        boolean dbae_is_dummy = false;
        boolean dbza_is_dummy = false;
        try {
            // A missing block is replaced by a newly built one, so the field reads in pruefeTAGE2
            // and pruefeTAGE3 do not hit null. Rules that need the real block test the flags
            // instead.
            if (dbae == null) {
                dbae = new BausteinFactoryEEL12().constructBaustein("DBAE"); //$NON-NLS-1$
                dbae_is_dummy = true;
            }
            if (dbza == null) {
                dbza = new BausteinFactoryEEL12().constructBaustein("DBZA"); //$NON-NLS-1$
                dbza_is_dummy = true;
            }
        } catch (KonstruktionsException exc) {
        }

        // Without a DBAW block nothing is checked and the result carries no messages.
        if (baustein != null) {

            rueck.addRueckgabe(pruefeKE(baustein));
            rueck.addRueckgabe(pruefeTAGE1(baustein));
            rueck.addRueckgabe(pruefeTAGE2(baustein, dbae, dbza, dbae_is_dummy, dbza_is_dummy));
            rueck.addRueckgabe(pruefeTAGE3(baustein, dbae, dbza, dbae_is_dummy, dbza_is_dummy));

        }

        return rueck;
    }

    protected Rueckgabe pruefeKE(Baustein dbaw) {
        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String ke = dbaw.getFeld(DBAW12.KENNUNG).getContent();
        // DBAW010 - Die Kennung des DBAW ist nicht DBAW
        if (!"DBAW".equals(ke)) { //$NON-NLS-1$
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAW010")); //$NON-NLS-1$
        }
        return rueck;
    }

    protected Rueckgabe pruefeTAGE1(Baustein dbaw) {
        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        // The range test compares strings, so it matches numeric order only for equal digit
        // counts: "09" and "31" pass, "32" fails.
        String tage1 = dbaw.getFeld(DBAW12.TAGE1).getContent();
        // DBAW040 - Die Anzahl der Tage, für
        // die in der ersten Meldung der AU
        // Beträge in DBAE gemeldet wurden,
        // ist nicht numerisch
        // oder nicht im Bereich 0 - 31
        if (!Utilities.isNumeric(tage1) || tage1.compareTo("31") > 0) { //$NON-NLS-1$
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAW040")); //$NON-NLS-1$
        }
        return rueck;
    }

    /**
     * Each rule returns after its message, so at most one of DBAW070, DBAW071 and DBAW072 is
     * reported. The cross checks only run on a numeric day count within range.
     */
    protected Rueckgabe pruefeTAGE2(Baustein dbaw, Baustein dbae, Baustein dbza, boolean dbae_is_dummy, boolean dbza_is_dummy) {
        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        // An all-zero tage2 means there is no second report, which switches off DBAW071 and
        // DBAW072.
        String tage2 = dbaw.getFeld(DBAW12.TAGE2).getContent();
        String eazbeginn2 = dbae.getFeld(DBAE12.EAZBEGINN2).getContent();
        String entgart = dbae.getFeld(DBAE12.ENTGART).getContent();
        // DBAW071 applies to entgart 2 or 3 and needs a real DBAE. DBAW072 applies to entgart 1
        // and needs both DBAE and DBZA to be real, since entgart is read from DBAE.
        String azbeginn2 = dbza.getFeld(DBZA12.AZBEGINN2).getContent();

        // DBAW070 - Die Anzahl der Tage, für
        // die in der zweiten Meldung der AU
        // Beträge in DBAE gemeldet wurden,
        // ist nicht numerisch
        // oder nicht im Bereich 0 - 31.
        if (!Utilities.isNumeric(tage2) || tage2.compareTo("31") > 0) { //$NON-NLS-1$
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAW070")); //$NON-NLS-1$
            return rueck;
        }

        // DBAW071 - Die zweite AU-Meldung
        // liegt vor, aber in DBAE wurde nicht
        // der Beginn der erst angefangenen
        // Arbeitswoche.
        if (!Utilities.isZeroes(tage2) && Utilities.isZeroes(eazbeginn2) && !dbae_is_dummy &&
                Utilities.isInEnum(entgart, "2", "3") && !dbae_is_dummy) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAW071")); //$NON-NLS-1$
            return rueck;
        }

        // DBAW072 - Die zweite AU-Meldung
        // liegt vor, aber in DBZA wurde nicht
        // der Beginn der erst angefangenen
        // Kalenderwoche.
        if (!Utilities.isZeroes(tage2) && Utilities.isZeroes(azbeginn2) && !dbza_is_dummy &&
                Utilities.isInEnum(entgart, "1") && !dbae_is_dummy) { //$NON-NLS-1$
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAW072")); //$NON-NLS-1$
        }

        return rueck;
    }

    /**
     * Same sequence as pruefeTAGE2 for the third report, using DBAE field 15, DBZA field 7 and the
     * messages DBAW100 to DBAW102.
     */
    protected Rueckgabe pruefeTAGE3(Baustein dbaw, Baustein dbae, Baustein dbza, boolean dbae_is_dummy, boolean dbza_is_dummy) {
        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String tage3 = dbaw.getFeld(DBAW12.TAGE3).getContent();
        String eazbeginn3 = dbae.getFeld(DBAE12.EAZBEGINN3).getContent();
        String entgart = dbae.getFeld(DBAE12.ENTGART).getContent();
        String azbeginn3 = dbza.getFeld(DBZA12.AZBEGINN3).getContent();

        // DBAW100 - Die Anzahl der Tage, für
        // die in der dritten AU-Meldung
        // Beträge in DBAE gemeldet wurden,
        // ist nicht numerisch oder nicht im
        // Bereich 0 - 31
        if (!Utilities.isNumeric(tage3) || tage3.compareTo("31") > 0) { //$NON-NLS-1$
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAW100")); //$NON-NLS-1$
            return rueck;
        }

        // DBAW101 - Die dritte AU-Meldung
        // liegt vor, aber in DBAE wurde nicht
        // der Beginn der zweiten erst
        // angefangenen Arbeitswoche gemeldet
        if (!Utilities.isZeroes(tage3) && Utilities.isZeroes(eazbeginn3) && !dbae_is_dummy &&
                Utilities.isInEnum(entgart, "2", "3") && !dbae_is_dummy) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAW101")); //$NON-NLS-1$
            return rueck;
        }

        // DBAW102 - Die dritte AU-Meldung
        // liegt vor, aber in DBZA wurde nicht
        // der Beginn der zweiten erst
        // angefangenen Kalenderwoche
        // gemeldet
        if (!Utilities.isZeroes(tage3) && Utilities.isZeroes(azbeginn3) && !dbza_is_dummy &&
                Utilities.isInEnum(entgart, "1") && !dbae_is_dummy) { //$NON-NLS-1$
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAW102")); //$NON-NLS-1$
        }

        return rueck;
    }

}
