package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.KonstruktionsException;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBEE12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;
import de.torvonia.da.kernpruefung.bausteine.VOSZ105;
import de.torvonia.da.kernpruefung.commons.CommonRueckgabeImpl;
import de.torvonia.da.kernpruefung.commons.InternalPruefer;
import de.torvonia.da.kernpruefung.saetze.Satz;
import de.torvonia.da.utils.FeldPruefer;
import de.torvonia.da.utils.Utilities;

import kernpruefung.Rueckgabe;

/**
 * Checks the DBEE block using field 19 of DSLW and field 1 of the VOSZ block taken from vosz, so
 * vosz must not be null.
 */
public class DBEEPruefer1200 implements InternalPruefer {

    private static final String VERSION_1200 = "12.00"; //$NON-NLS-1$

    @Override
    public Rueckgabe pruefe(Satz satz, Satz vosz) {
        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        Baustein dbee = satz.getBaustein("DBEE"); //$NON-NLS-1$
        Baustein dslw = satz.getBaustein("DSLW"); //$NON-NLS-1$

        Baustein vosz_bst = vosz.getBaustein("VOSZ"); //$NON-NLS-1$

        // A missing DSLW is replaced by a newly built block so field 19 can be read. There is no
        // flag, so the rules then run on that block's content.
        try {
            if (dslw == null) {
                dslw = new BausteinFactoryEEL12().constructBaustein("DSLW"); //$NON-NLS-1$
            }
        } catch (KonstruktionsException exc) {
        }

        // The five checks are independent, and a message in one does not stop the others.
        if (dbee != null) {

            rueck.addRueckgabe(pruefeKE(dbee));
            rueck.addRueckgabe(pruefeEELABAG(dbee, dslw));
            rueck.addRueckgabe(pruefeEELABSV(dbee, dslw));
            rueck.addRueckgabe(pruefeEELENDE(dbee, dslw, vosz_bst));
            rueck.addRueckgabe(pruefeEELENDEGRUND(dbee, dslw));

        }

        return rueck;
    }

    protected Rueckgabe pruefeKE(Baustein dbee) {
        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String ke = dbee.getFeld(DBEE12.KENNUNG).getContent();
        // DBEE010 - Die Kennung des DBEE ist nicht DBEE
        if (!"DBEE".equals(ke)) { //$NON-NLS-1$
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBEE010")); //$NON-NLS-1$
        }
        return rueck;
    }

    protected Rueckgabe pruefeEELABAG(Baustein dbee, Baustein dslw) {
        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String eelabag = dbee.getFeld(DBEE12.EELABAG).getContent();
        // An all-zero start passes DBEE020 and is reported by DBEE022 unless gd is 62.
        String gd = dslw.getFeld(DSLW12.GD).getContent();

        // DBEE020 - Der Beginn der
        // elektronischen Lohnabrechnung ist
        // nicht numerisch oder beinhaltet kein
        // gültiges Datum
        if (!FeldPruefer.isValidDateOrZeroes(eelabag)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBEE020")); //$NON-NLS-1$
            // Returning keeps DBEE022 from being tested on an invalid date.
            return rueck;
        }

        // DBEE022 - Der Beginn der
        // elektronischen Lohnabrechnung wurde
        // nicht gemeldet
        if (Utilities.isZeroes(eelabag) && !"62".equals(gd)) { //$NON-NLS-1$
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBEE022")); //$NON-NLS-1$
        }

        return rueck;
    }

    protected Rueckgabe pruefeEELABSV(Baustein dbee, Baustein dslw) {
        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String eelabsv = dbee.getFeld(DBEE12.EELABSV).getContent();
        // DBEE034 only fires on a non-zero start, so two all-zero dates are accepted.
        String eelabag = dbee.getFeld(DBEE12.EELABAG).getContent();
        String gd = dslw.getFeld(DSLW12.GD).getContent();

        // DBEE030 - Der Beginn der
        // elektronischen Lohnabrechnung für die
        // Sozialversicherung ist nicht numerisch
        // oder beinhaltet kein gültiges Datum
        if (!FeldPruefer.isValidDateOrZeroes(eelabsv)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBEE030")); //$NON-NLS-1$
            return rueck;
        }

        // DBEE032 - Es liegt ein Ereignis
        // Altersrente vor, aber der Beginn der
        // elektronischen Lohnabrechnung für die
        // Sozialversicherung wurde gemeldet
        if ("42".equals(gd) && !Utilities.isZeroes(eelabsv)) { //$NON-NLS-1$
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBEE032")); //$NON-NLS-1$
        }

        // DBEE034 - Der Beginn der
        // elektronischen Lohnabrechnung für die
        // Sozialversicherung ist identisch mit
        // Feld 3: Beginn der elektronischen
        // Lohnabrechnung
        if (eelabag.equals(eelabsv) && !Utilities.isZeroes(eelabsv)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBEE034")); //$NON-NLS-1$
        }

        return rueck;
    }

    protected Rueckgabe pruefeEELENDE(Baustein dbee, Baustein dslw, Baustein vosz) {
        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        // 99999999 is accepted as an end value besides a valid date or zeroes. DBEE054 in
        // pruefeEELENDEGRUND requires code 02 with it.
        String eelende = dbee.getFeld(DBEE12.EELENDE).getContent();
        String eelabsv = dbee.getFeld(DBEE12.EELABSV).getContent();
        String eelendegrund = dbee.getFeld(DBEE12.EELENDEGRUND).getContent();
        // DBEE044 compares by string order. An all-zero eelabsv, which DBEE030 allows, never sorts
        // above an end date of the same length.
        String gd = dslw.getFeld(DSLW12.GD).getContent();
        // The 60-month test runs only for real dates, so zeroes and 99999999 skip it. Both DBEE040
        // and DBEE041 end the method, so the later rules see a usable end value. vosz_vfmm selects
        // the rules: DBEE042 applies only for AGEEL, DBEE046 only for SVEEL, DBEE048 for all but
        // AGEEL.
        String vosz_vfmm = vosz.getFeld(VOSZ105.VFMM).getContent();

        // DBEE040 - Das Ende der
        // elektronischen Lohnabrechnung ist
        // nicht numerisch oder beinhaltet kein
        // gültiges Datum
        if (!FeldPruefer.isValidDateOrZeroes(eelende) && !"99999999".equals(eelende)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBEE040")); //$NON-NLS-1$
            return rueck;
        }
        // DBEE041 - Das Ende der
        // elektronischen Lohnabrechnung weicht
        // um mehr als 60 Monate ab
        if (FeldPruefer.isValidDate(eelende) && FeldPruefer.isDate60MonateAbweichend(eelende)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBEE041")); //$NON-NLS-1$
            return rueck;
        }
        // DBEE042 - Es liegt ein Ereignis
        // Altersrente vor, aber das Ende der
        // elektronischen Lohnabrechnung wurde
        // gemeldet
        if ("42".equals(gd) && "AGEEL".equals(vosz_vfmm) && !Utilities.isZeroes(eelende)) { //$NON-NLS-1$
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBEE042")); //$NON-NLS-1$
        }

        // DBEE044 - Das Ende der
        // elektronischen Lohnabrechnung ist
        // kleiner Feld 4: Beginn der
        // elektronischen Lohnabrechnung für die
        // Sozialversicherung
        if (FeldPruefer.isValidDate(eelende) && eelende.compareTo(eelabsv) < 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBEE044")); //$NON-NLS-1$
        }

        // DBEE046 - Die Anmeldung bei der
        // Krankenversicherung ist nicht besetzt,
        // aber Das Ende der elektronischen
        // Lohnabrechnung wurde gemeldet
        if ("SVEEL".equals(vosz_vfmm) && "01".equals(eelendegrund) && !Utilities.isZeroes(eelende)) { //$NON-NLS-1$
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBEE046")); //$NON-NLS-1$
        }

        // DBEE048 - Das Kennzeichen ist 02 - 06
        // oder 99, aber das Ende der
        // elektronischen Lohnabrechnung wurde
        // nicht gemeldet
        if (!"AGEEL".equals(vosz_vfmm) && Utilities.isInEnum(eelendegrund, "02", "03", "04", "05", "06", "99") && //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                Utilities.isZeroes(eelende)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBEE048")); //$NON-NLS-1$
        }

        return rueck;

    }

    /**
     * None of these rules returns early, so several of DBEE050 to DBEE056 can be reported for the
     * same block. "00" is in the allowed list, so a zero code passes DBEE050 and is caught only by
     * DBEE052 when a real end date is present.
     */
    protected Rueckgabe pruefeEELENDEGRUND(Baustein dbee, Baustein dslw) {
        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String eelende = dbee.getFeld(DBEE12.EELENDE).getContent();
        String eelendegrund = dbee.getFeld(DBEE12.EELENDEGRUND).getContent();
        // With gd 42 the code must be zero (DBEE056), in line with DBEE032 and DBEE042 on the date
        // fields.
        String gd = dslw.getFeld(DSLW12.GD).getContent();

        // DBEE050 - Das Kennzeichen Ende der
        // elektronischen Lohnabrechnung für die
        // Sozialversicherung ist nicht besetzt
        if (!Utilities.isInEnum(eelendegrund, "01", "02", "03", "04", "05", "06", "99", "00")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBEE050")); //$NON-NLS-1$
        }

        // Das Ende der elektronischen
        // Lohnabrechnung Wurde gemeldet, aber
        // Das Kennzeichen wurde nicht besetzt
        if (FeldPruefer.isValidDate(eelende) && Utilities.isZeroes(eelendegrund)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBEE052")); //$NON-NLS-1$
        }

        // DBEE054 - Das Ende der
        // elektronischen Lohnabrechnung ist
        // 99999999 aber Das Kennzeichen = 02
        // nicht besetzt
        if ("99999999".equals(eelende) && !"02".equals(eelendegrund)) { //$NON-NLS-1$
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBEE054")); //$NON-NLS-1$
        }

        // DBEE056 - Es liegt ein Ereignis
        // Altersrente vor, aber Das Kennzeichen
        // wurde gemeldet
        if ("42".equals(gd) && !Utilities.isZeroes(eelendegrund)) { //$NON-NLS-1$
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBEE056")); //$NON-NLS-1$
        }

        return rueck;
    }

}
