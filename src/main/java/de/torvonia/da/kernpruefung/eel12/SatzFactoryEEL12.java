package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.KonstruktionsException;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.BausteinCip;
import de.torvonia.da.kernpruefung.bausteine.BausteinFactory;
import de.torvonia.da.kernpruefung.saetze.EntgeltersatzSatz12;
import de.torvonia.da.kernpruefung.saetze.KommunikationsSatz4;
import de.torvonia.da.kernpruefung.saetze.NachlaufSatz63;
import de.torvonia.da.kernpruefung.saetze.Satz;
import de.torvonia.da.kernpruefung.saetze.SatzCip;
import de.torvonia.da.kernpruefung.saetze.SatzFactory;
import de.torvonia.da.kernpruefung.saetze.VorlaufSatz105;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * In der SatzFactory EEL1.2 werden die Saetze des EEL-Dialogs
 * mit den entsprechenden Datenstrukturen abgebildet.
 * 
 */
public class SatzFactoryEEL12 implements SatzFactory {

    /*
     * (non-Javadoc)
     * 
     * @see de.torvonia.da.kernpruefung.saetze.SatzFactory#isResponsibleFor(java.lang.String)
     */
    @Override
    public boolean isResponsibleFor(final String satzkopf) {
        // Responsibility depends only on the first four characters, but at least nine are
        // required. constructSatz relies on this when it cuts substring(0, 9).
        if ((satzkopf == null) || satzkopf.length() < 9) {
            return false;
        }
        return this.kennungen.contains(satzkopf.substring(0, 4));
    }

    /**
     * Liefert die passende CIP der übergebenen Rohdaten.
     * 
     * @param satzkopf
     *            : Zeichenkette, deren Anfang den Satzkopf der Rohdaten enthält.
     * @return die passende / implementierte Satz-CIP
     * 
     * @throws KonstruktionsException
     *             wenn die Factory nicht zuständig für die Rohdaten ist bzw. der
     *             Rohdaten-String nicht als bekannte CIP-Inhalt erkannt wird
     */
    @Override
    public SatzCip getCip(final String satzkopf) throws KonstruktionsException {
        if (!isResponsibleFor(satzkopf)) {
            throw new KonstruktionsException(KEXTEXT01 + satzkopf);
        }
        // Index into KENNUNGS. The switch cases depend on the array order, so reordering KENNUNGS
        // swaps the CIP classes.
        int found = -1;
        for (int i = 0; i < KENNUNGS.length; ++i) {
            if (satzkopf.startsWith(KENNUNGS[i])) {
                found = i;
                break;
            }
        }
        SatzCip cip = null;
        switch (found) {
        case 0:
            cip = new EntgeltersatzSatz12();
            break;
        case 1:
            cip = new KommunikationsSatz4();
            break;
        case 2:
            cip = new NachlaufSatz63();
            break;
        case 3:
            cip = new VorlaufSatz105();
            break;
        default:
            throw new KonstruktionsException(KEXTEXT01 + satzkopf);
        }
        return cip;
    }

    /**
     * Liefert alle Kennwörter der zuständigen Sätze.
     * 
     * Zu jedem dieser Kennwörter ist in dieser Factory eine Struktur implementiert.
     * 
     * @return Kennwörter der implementierten Sätze.
     */
    @Override
    public String[] getSatzkoepfe() {
        // Returns a copy, so callers cannot change the array used by getCip.
        return Arrays.copyOf(KENNUNGS, KENNUNGS.length);
    }

    /**
     * Erzeugt aus den Rohdaten einen Satz und liest die Bausteine in der Reihenfolge der Satz-CIP ein.
     * Zeichen, die keinem Baustein zugeordnet werden können, werden als Rest am vorherigen Baustein
     * bzw. am Satz abgelegt; Bausteine, die nicht erzeugt werden können, werden übergangen.
     * 
     * @param raw
     *            die Rohdaten, deren Anfang der Satzanfang sein muss
     * @return der erzeugte Satz mit allen wohlgeformten Bausteinen
     * @throws KonstruktionsException
     *             wenn diese Factory nicht zuständig ist oder die Rohdaten zu kurz sind
     */
    @Override
    public Satz constructSatz(final String raw) throws KonstruktionsException {

        if (!isResponsibleFor(raw)) {
        	// Only the four-character prefix goes into the message. Null or shorter input is
        	// appended as it is.
        	if( (raw != null) && (raw.length() >= 4) ){
        		throw new KonstruktionsException(KEXTEXT01 + raw.substring(0,4));
        	} else {
        		throw new KonstruktionsException(KEXTEXT01 + raw);
        	}
        }
        // Minimum length is 41. isResponsibleFor already guarantees nine characters, so the
        // substring cannot fail.
        if (raw.length() < 41) {
            throw new KonstruktionsException(KEXTEXT02 + raw.substring(0, 9));
        }

        BausteinFactory bFactory = new BausteinFactoryEEL12();

        SatzCip satzCip = getCip(raw);
        int version = 1;
        Satz satz = new Satz(satzCip.getDefName(), version, satzCip);

        BausteinCip[] bausteinCips = satzCip.getBausteinCips();
        int cipIdx = 0;
        String actRohdaten = raw;
        Baustein baustein = null;

        // Each CIP is tried once, in CIP order. indexOf searches the whole remaining data, so a
        // Baustein may be found after skipped characters, which then become the rest of the
        // previous Baustein.
        while (cipIdx < bausteinCips.length) {
            String expKennung = bausteinCips[cipIdx].getDefKennung();
            int posKennung = actRohdaten.indexOf(expKennung);

            // Kennung nicht gefunden: weiter mit der nächsten CIP
            if (posKennung < 0) {
                ++cipIdx;
                continue;
            }

            // gefundene Kennung ist nur der Anfang von "DBALL": überspringen
            if ((posKennung > 0) && (actRohdaten.indexOf("DBALL") == posKennung)) {
                ++cipIdx;
                continue;
            }

            // gefundene Kennung ist nur der Anfang von "DBAEC": überspringen
            if ((posKennung > 0) && (actRohdaten.indexOf("DBAEC") == posKennung)) {
                ++cipIdx;
                continue;
            }

            try {
                // 1.) Kennung steht direkt am Anfang: vorheriger Baustein hat keinen Rest
                if ((posKennung == 0) && (baustein != null)) {
                    // Records an empty rest, so the previous Baustein always gets a rest entry.
                    baustein.addRest("");
                }

                // 2.) Zeichen vor der Kennung als Rest dem vorherigen Baustein zuordnen
                if (posKennung > 0) {
                    if (baustein != null) {
                        String rest = actRohdaten.substring(0, posKennung);
                        baustein.addRest(rest);

                        // 3.) Rohdaten ab der Kennung weiterverarbeiten
                        actRohdaten = actRohdaten.substring(posKennung);
                    } else {
                        // Characters before the first Baustein: the exception is caught below,
                        // this CIP is dropped, and the data stay unshortened.
                        throw new KonstruktionsException(KEXTEXT04);
                    }
                }

                // 4.) Baustein erzeugen und seine Länge von den Rohdaten abtrennen
                baustein = bFactory.constructBaustein(actRohdaten);
                actRohdaten = actRohdaten.substring(baustein.getLengthOhneRest());
                satz.addBaustein(baustein);
            } catch (KonstruktionsException kExc) {
                // ignoriert
            }
            ++cipIdx;
        }

        // 5.) unverarbeitete Rohdaten als Rest am Satz ablegen
        satz.addRest(actRohdaten);

        return satz;
    }

    /** Konstante Liste der implementierten Satz-Kennungen */
    private static final String[] KENNUNGS = { "DSLW",
            "DSKO",
            "NCSZ",
            "VOSZ",
    };

    /**
     * Built from KENNUNGS so that isResponsibleFor and getCip accept the same prefixes.
     */
    private final Set<String> kennungen = new HashSet<>(Arrays.asList(KENNUNGS));

	
    private static final String KEXTEXT01 = "SatzFactory nicht zuständig für die Rohdaten: ";
    private static final String KEXTEXT02 = "Rohdatenstring zu kurz, Zeichen: ";
    private static final String KEXTEXT04 = "Rohdatenstring: undefinierter Inhalt: ";
}
