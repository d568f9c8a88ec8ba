/*
 * Validates the DBBE block of a record: pruefe fetches the block and, only when it is present,
 * runs four field checks in fixed order, merging the messages each returns into one result. Each
 * check builds its own CommonRueckgabeImpl and adds error codes resolved against version 12.00, so
 * a missing block yields a result with no messages.
 */
package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBBE12;
import de.torvonia.da.kernpruefung.commons.CommonRueckgabeImpl;
import de.torvonia.da.kernpruefung.commons.InternalPruefer;
import de.torvonia.da.kernpruefung.saetze.Satz;
import de.torvonia.da.utils.FeldPruefer;
import de.torvonia.da.utils.Utilities;

import kernpruefung.Rueckgabe;

/**
 * Prüft den Baustein DBBE
 *
 */
public class DBBEPruefer1200 implements InternalPruefer {

    /**
     * Version key passed to every error-text lookup in this class.
     */
    private static final String VERSION_1200 = "12.00"; //$NON-NLS-1$

    @Override
    public Rueckgabe pruefe(Satz satz, Satz vosz) {
        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        Baustein baustein = satz.getBaustein("DBBE"); //$NON-NLS-1$

        if (baustein != null) {

            rueck.addRueckgabe(pruefeKE(baustein));
            rueck.addRueckgabe(pruefeZAHLBEGINN(baustein));
            rueck.addRueckgabe(pruefeBEITRPFLBRUTTO(baustein));
            rueck.addRueckgabe(pruefeBEITRPFLNETTO(baustein));

        }

        return rueck;
    }

    /**
     * Exact string match, so any other content, including padded text, raises DBBE010.
     */
    protected Rueckgabe pruefeKE(Baustein dbbe) {
        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String ke = dbbe.getFeld(DBBE12.KENNUNG).getContent();
        if (!"DBBE".equals(ke)) { //$NON-NLS-1$
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBBE010")); //$NON-NLS-1$
        }
        return rueck;
    }

    protected Rueckgabe pruefeZAHLBEGINN(Baustein dbbe) {
        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String zahlb = dbbe.getFeld(DBBE12.ZAHLBEGINN).getContent();
        // DBBE020 Zahlungsbeginn ist nicht
        // numerisch oder beinhaltet kein gueltiges Datum
        if (!FeldPruefer.isValidDate(zahlb)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBBE020")); //$NON-NLS-1$
        }
        return rueck;
    }

    protected Rueckgabe pruefeBEITRPFLBRUTTO(Baustein dbbe) {
        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String beitrbrutto = dbbe.getFeld(DBBE12.BEITRPFLBRUTTO).getContent();

        // DBBE030 Der beitragspflichtige
        // Bruttoverdienst ist nicht numerisch
        if (!Utilities.isNumeric(beitrbrutto)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBBE030")); //$NON-NLS-1$
        }

        return rueck;
    }

    /**
     * Reads the gross amount as well, because DBBE041 compares net against gross; gross itself is
     * validated separately in pruefeBEITRPFLBRUTTO.
     */
    protected Rueckgabe pruefeBEITRPFLNETTO(Baustein dbbe) {
        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String beitrbrutto = dbbe.getFeld(DBBE12.BEITRPFLBRUTTO).getContent();
        String beitrnetto = dbbe.getFeld(DBBE12.BEITRPFLNETTO).getContent();

        // DBBE040 Der beitragspflichtige
        // Nettoverdienst ist nicht numerisch
        if (!Utilities.isNumeric(beitrnetto)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBBE040")); //$NON-NLS-1$

            // Early return keeps the comparison below from running on non-numeric net values, so
            // DBBE041 is only reported for a numeric net amount.
            return rueck;
        }

        // DBBE041 Der beitragspflichtige
        // Nettoverdienst ist groesser als der
        // beitragspflichtige Bruttoverdienst
        if (Utilities.isNumeric(beitrnetto) && beitrnetto.compareTo(beitrbrutto) > 0) {
            // compareTo orders by characters, which matches numeric order for equal-length
            // zero-padded values: net 00500 against gross 00400 compares greater and raises
            // DBBE041.
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBBE041")); //$NON-NLS-1$
        }

        return rueck;
    }

}
