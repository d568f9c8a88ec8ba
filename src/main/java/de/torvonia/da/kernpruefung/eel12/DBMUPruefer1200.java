package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.KonstruktionsException;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBMU12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;
import de.torvonia.da.kernpruefung.commons.CommonRueckgabeImpl;
import de.torvonia.da.kernpruefung.commons.InternalPruefer;
import de.torvonia.da.kernpruefung.saetze.Satz;
import de.torvonia.da.utils.FeldPruefer;
import de.torvonia.da.utils.Utilities;

import kernpruefung.Rueckgabe;

/**
 * Prüfer des DBMU Bausteins ab Version 12.00.<br/>
 */
public class DBMUPruefer1200 implements InternalPruefer {

    /**
     * Versionsnummer 12.00.
     */
    private static final String VERSION_1200 = "12.00";

    /**
     * Runs every DBMU field check and collects all messages into one result. If the record has no
     * DBMU, the result stays empty.
     */
    @Override
    public Rueckgabe pruefe(final Satz pSatz, final Satz pVorlauf) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        Baustein dbmu = pSatz.getBaustein("DBMU");
        Baustein dslw = pSatz.getBaustein("DSLW");

        try {
            // A missing DSLW is replaced by a freshly constructed one, so the storno lookups in
            // BEZAZ1 and NETTO1 to NETTO3 still have a field 22 to read. Only the content "J"
            // counts as storno there, so whatever the constructed DSLW holds is treated as
            // non-storno.
            if (dslw == null) {
                dslw = new BausteinFactoryEEL12().constructBaustein("DSLW");
            }
        } catch (KonstruktionsException e) {
            // Fehler beim Erzeugen eines leeren DSLW wird ignoriert
        }

        if (dbmu != null) {

            // Each check reads its fields afresh and returns its own result. An error in one field
            // therefore never suppresses the checks of other fields that depend on it, and this
            // call order is the order of the messages in the result.
            rueck.addRueckgabe(pruefeKE(dbmu));
            rueck.addRueckgabe(pruefeSCHUTZFRBEGINN(dbmu));
            rueck.addRueckgabe(pruefeBVBEGINN(dbmu));
            rueck.addRueckgabe(pruefeLETZTTAG(dbmu));
            rueck.addRueckgabe(pruefeENDEBVAM(dbmu));
            rueck.addRueckgabe(pruefeENDEBVZUM(dbmu));
            rueck.addRueckgabe(pruefeBVGEKUEND(dbmu));
            rueck.addRueckgabe(pruefeWAEHREELNETTO(dbmu));
            rueck.addRueckgabe(pruefeDATUMAEBIS(dbmu));
            rueck.addRueckgabe(pruefeFEHLZEIT(dbmu));
            rueck.addRueckgabe(pruefeAEUEBER(dbmu));
            rueck.addRueckgabe(pruefeENTGART(dbmu));
            rueck.addRueckgabe(pruefeBEGINN1(dbmu));
            rueck.addRueckgabe(pruefeENDE1(dbmu));
            // Only the checks that honour storno (BEZAZ1, NETTO1, NETTO2, NETTO3) receive DSLW.
            rueck.addRueckgabe(pruefeBEZAZ1(dbmu, dslw));
            rueck.addRueckgabe(pruefeMASTD1(dbmu));
            rueck.addRueckgabe(pruefeAZUNENTSTD1(dbmu));
            rueck.addRueckgabe(pruefeAZUNENTTAGE1(dbmu));
            rueck.addRueckgabe(pruefeAZENTSCHSTD1(dbmu));
            rueck.addRueckgabe(pruefeAZENTSCHTAGE1(dbmu));
            rueck.addRueckgabe(pruefeNETTO1(dbmu, dslw));
            rueck.addRueckgabe(pruefeBEGINN2(dbmu));
            rueck.addRueckgabe(pruefeENDE2(dbmu));
            rueck.addRueckgabe(pruefeBEZAZ2(dbmu));
            rueck.addRueckgabe(pruefeMASTD2(dbmu));
            rueck.addRueckgabe(pruefeAZUNENTSTD2(dbmu));
            rueck.addRueckgabe(pruefeAZUNENTTAGE2(dbmu));
            rueck.addRueckgabe(pruefeAZENTSCHSTD2(dbmu));
            rueck.addRueckgabe(pruefeAZENTSCHTAGE2(dbmu));
            rueck.addRueckgabe(pruefeNETTO2(dbmu, dslw));
            rueck.addRueckgabe(pruefeBEGINN3(dbmu));
            rueck.addRueckgabe(pruefeENDE3(dbmu));
            rueck.addRueckgabe(pruefeBEZAZ3(dbmu));
            rueck.addRueckgabe(pruefeMASTD3(dbmu));
            rueck.addRueckgabe(pruefeAZUNENTSTD3(dbmu));
            rueck.addRueckgabe(pruefeAZUNENTTAGE3(dbmu));
            rueck.addRueckgabe(pruefeAZENTSCHSTD3(dbmu));
            rueck.addRueckgabe(pruefeAZENTSCHTAGE3(dbmu));
            rueck.addRueckgabe(pruefeNETTO3(dbmu, dslw));
            rueck.addRueckgabe(pruefeAZWOECH(dbmu));
        }

        return rueck;
    }

    /**
     * Prüft den Feldinhalt des Satzkennzeichens (KE).
     * <pre>
     * Muss 'DBMU' sein (DBMU010)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeKE(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        // The comparison is exact and case-sensitive; any other content in field 0 gives DBMU010.
        String ke = pDbmu.getFeld(DBMU12.KENNUNG).getContent();

        if (!"DBMU".equals(ke)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU010"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld SCHUTZFRBEGINN.
     * <pre>
     * Muss ein Datum sein (DBMU020)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeSCHUTZFRBEGINN(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String schfrb = pDbmu.getFeld(DBMU12.SCHUTZFRBEGINN).getContent();

        // A single message per call, because only the date format is checked.
        if (!FeldPruefer.isValidDate(schfrb)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU020"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld BVBEGINN.
     * <pre>
     * Muss ein Datum sein (DBMU030)
     * Darf nicht jünger sein als SCHUTZFRBEGINN (DBMU031)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeBVBEGINN(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String bvb = pDbmu.getFeld(DBMU12.BVBEGINN).getContent();
        String schfrb = pDbmu.getFeld(DBMU12.SCHUTZFRBEGINN).getContent();

        // The early return ensures that the ordering check below runs only on a valid BVBEGINN.
        // SCHUTZFRBEGINN itself is validated only by DBMU020.
        if (!FeldPruefer.isValidDate(bvb)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU030"));
            return rueck;
        }

        if (bvb.compareTo(schfrb) > 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU031"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld LETZTTAG.
     * <pre>
     * Muss ein Datum sein (DBMU040)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeLETZTTAG(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String letzttag = pDbmu.getFeld(DBMU12.LETZTTAG).getContent();

        if (!FeldPruefer.isValidDate(letzttag)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU040"));
            return rueck;
        }

        return rueck;
    }

    /**
     * Prüft das Feld ENDEBVAM.
     * <pre>
     * Muss Datum oder Nullen sein (DBMU050)
     * Darf nicht Nullen sein, wenn BVGEKUEND 01, 02, 04, 05 oder 06 ist (DBMU051)
     * Darf nicht größer sein als ENDEBVZUM (DBMU052)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeENDEBVAM(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String endebvam = pDbmu.getFeld(DBMU12.ENDEBVAM).getContent();
        String bvgekuend = pDbmu.getFeld(DBMU12.BVGEKUEND).getContent();
        String endebvzum = pDbmu.getFeld(DBMU12.ENDEBVZUM).getContent();

        // Malformed content yields only DBMU050, so the comparisons below only ever see a date or
        // zeros.
        if (!FeldPruefer.isValidDateOrZeroes(endebvam)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU050"));
            return rueck;
        }

        // "00" and "03" are not in this list, so with those codes ENDEBVAM may stay zeros. The
        // early return skips DBMU052, since zeros cannot sort after a date.
        if (Utilities.isZeroes(endebvam)
                && Utilities.isInEnum(bvgekuend,
                        "01",
                        "02",
                        "04",
                        "05",
                        "06")) {

            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU051"));
            return rueck;
        }

        // Dates are compared as strings, which follows calendar order only when the date layout
        // puts the year first. The comparison runs only when ENDEBVZUM is a real date, so zeros or
        // a malformed ENDEBVZUM are left to its own check (DBMU060).
        if (FeldPruefer.isValidDate(endebvzum)
                && endebvam.compareTo(endebvzum) > 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU052"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld ENDEBVZUM.
     * <pre>
     * Muss Datum oder Nullen sein (DBMU060)
     * Wenn Nullen, dann muss BVGEKUEND 00 sein (DBMU063)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeENDEBVZUM(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String ebvzum = pDbmu.getFeld(DBMU12.ENDEBVZUM).getContent();
        String bvgekuend = pDbmu.getFeld(DBMU12.BVGEKUEND).getContent();

        if (!FeldPruefer.isValidDateOrZeroes(ebvzum)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU060"));
            return rueck;
        }

        // isZeroes on BVGEKUEND matches only "00". Every other code, including a malformed one,
        // gives DBMU063 when ENDEBVZUM is zeros.
        if (Utilities.isZeroes(ebvzum) && !Utilities.isZeroes(bvgekuend)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU063"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld BVGEKUEND.
     * <pre>
     * Darf nur 00 bis 06 sein (DBMU070)
     * Darf nicht 00 sein, wenn ENDEBVAM ein Datum ist (DBMU071)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeBVGEKUEND(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String ebvam = pDbmu.getFeld(DBMU12.ENDEBVAM).getContent();
        String bvgekuend = pDbmu.getFeld(DBMU12.BVGEKUEND).getContent();

        // "03" is a valid code here but is absent from the DBMU051 list in the ENDEBVAM check.
        if (!Utilities.isInEnum(bvgekuend,
                "00",
                "01",
                "02",
                "03",
                "04",
                "05",
                "06")) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU070"));
            return rueck;
        }

        // ENDEBVAM as zeros or malformed content never triggers DBMU071; only a real date combined
        // with "00" does.
        if (FeldPruefer.isValidDate(ebvam)
                && "00".equals(bvgekuend)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU071"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld WAEHREELNETTO.
     * <pre>
     * Darf nicht Nichtnumerisch sein (DBMU090)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeWAEHREELNETTO(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String waehreelnetto = pDbmu.getFeld(DBMU12.WAEHREELNETTO).getContent();

        // Any numeric content passes, zeros included; the zero cases matter only for DATUMAEBIS.
        if (!Utilities.isNumeric(waehreelnetto)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU090"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld DATUMAEBIS.
     * <pre>
     * Muss ein Datum, Nullen oder 99999999 sein (DBMU100)
     * Wenn momentanes Gehalt Nullen sind, muss dieses Datum Nullen sein (DBMU101)
     * Wenn momentanes Gehalt nicht Nullen sind, muss dieses Datum gefüllt sein (DBMU102)
     * Das Datum darf nicht mehr als 60 Monate abweichen (DBMU103)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeDATUMAEBIS(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String datumaebis = pDbmu.getFeld(DBMU12.DATUMAEBIS).getContent();
        String waehreelnetto = pDbmu.getFeld(DBMU12.WAEHREELNETTO).getContent();

        // Three forms are accepted: a date, zeros, or "99999999". Any other content returns with
        // DBMU100 only, so the rules that depend on WAEHREELNETTO are not evaluated.
        if (!FeldPruefer.isValidDateOrZeroes(datumaebis)
                && !"99999999".equals(datumaebis)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU100"));
            return rueck;
        }

        // The 60-month check applies only to a real date, never to zeros or "99999999".
        if (FeldPruefer.isValidDate(datumaebis)
                && FeldPruefer.isDate60MonateAbweichend(datumaebis)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU103"));
        }

        // "99999999" does not count as zeros, so together with a zero WAEHREELNETTO it also gives
        // DBMU101.
        if (Utilities.isZeroes(waehreelnetto)
                && !Utilities.isZeroes(datumaebis)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU101"));
        }

        // Zeros are the only accepted form that fails here. Example: a non-zero WAEHREELNETTO with
        // DATUMAEBIS "00000000" gives DBMU102, while "99999999" or a real date passes.
        if (Utilities.isNumericButNotZeroes(waehreelnetto)
                && !FeldPruefer.isValidDate(datumaebis)
                && !"99999999".equals(datumaebis)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU102"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld FEHLZEIT.
     * <pre>
     * Muss 00 bis 04 oder 99 sein (DBMU110)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeFEHLZEIT(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String fehlzeit = pDbmu.getFeld(DBMU12.FEHLZEIT).getContent();

        // Codes "05" to "98" are rejected, as is anything that is not two characters from the
        // list.
        if (!Utilities.isInEnum(fehlzeit,
                "00",
                "01",
                "02",
                "03",
                "04",
                "99")) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU110"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld AEUEBER.
     * <pre>
     * Muss J oder N sein (DBMU120)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeAEUEBER(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String aeueber = pDbmu.getFeld(DBMU12.AEUEBER).getContent();

        // Exact and case-sensitive, so "j" or "n" gives DBMU120.
        if (!Utilities.isInEnum(aeueber,
                "J",
                "N")) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU120"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld ENTGART.
     * <pre>
     * Darf nur 0 bis 3 sein (DBMU130)
     * Wenn 0, dann darf AEUEBER nicht N sein (DBMU134)
     * Wenn 0, dann darf BVGEKUEND nicht 06 sein (DBMU136)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeENTGART(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String entgart = pDbmu.getFeld(DBMU12.ENTGART).getContent();
        String aeueber = pDbmu.getFeld(DBMU12.AEUEBER).getContent();
        String bvgekuend = pDbmu.getFeld(DBMU12.BVGEKUEND).getContent();

        // ENTGART is a single character. After this check isZeroes can only match "0".
        if (!Utilities.isInEnum(entgart,
                "0",
                "1",
                "2",
                "3")) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU130"));
            return rueck;
        }

        // DBMU134 and DBMU136 are independent, so ENTGART "0" can produce both messages.
        if (Utilities.isZeroes(entgart) && "N"
                .equals(aeueber)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU134"));
        }

        if (Utilities.isZeroes(entgart)
                && "06".equals(bvgekuend)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU136"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld BEGINN1.
     * <pre>
     * Muss Datum oder Nullen sein (DBMU140)
     * Wenn Nullen, darf AEUEBER nicht N sein (DBMU141)
     * Wenn Nullen, darf BVGEKUEND nicht 06 sein (DBMU143)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeBEGINN1(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String b1 = pDbmu.getFeld(DBMU12.BEGINN1).getContent();
        String bvgekuend = pDbmu.getFeld(DBMU12.BVGEKUEND).getContent();
        String aeueber = pDbmu.getFeld(DBMU12.AEUEBER).getContent();

        // The early return keeps malformed BEGINN1 content out of the zeros rules below.
        if (!FeldPruefer.isValidDateOrZeroes(b1)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU140"));
            return rueck;
        }

        // DBMU141 and DBMU143 can fire together when BEGINN1 is zeros.
        if (Utilities.isZeroes(b1) && "N"
                .equals(aeueber)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU141"));
        }

        if (Utilities.isZeroes(b1)
                && "06".equals(bvgekuend)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU143"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld ENDE1.
     * <pre>
     * Muss Datum oder Nullen sein (DBMU150)
     * Wenn BEGINN1 Nullen sind, muss ENDE1 Nullen sein (DBMU151)
     * Wenn BEGINN1 ein Datum ist, dann darf ENDE1 nicht Nullen sein (DBMU152)
     * Wenn ENDE1 ein Datum ist, dann darf ENDE1 nicht kleiner sein als BEGINN1 (DBMU153)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeENDE1(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String e1 = pDbmu.getFeld(DBMU12.ENDE1).getContent();
        String b1 = pDbmu.getFeld(DBMU12.BEGINN1).getContent();

        if (!FeldPruefer.isValidDateOrZeroes(e1)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU150"));
            return rueck;
        }

        // Malformed BEGINN1 content is not zeros and not a date, so neither DBMU151 nor DBMU152
        // reports it; that case belongs to DBMU140.
        if (Utilities.isZeroes(b1) && !Utilities.isZeroes(e1)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU151"));
        }

        if (FeldPruefer.isValidDate(b1) && Utilities.isZeroes(e1)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU152"));
        }

        // Runs only for a real ENDE1. With BEGINN1 as zeros this case is covered by DBMU151, since
        // no date sorts below zeros.
        if (FeldPruefer.isValidDate(e1) && e1.compareTo(b1) < 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU153"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld BEZAZ1.
     * <pre>
     * Muss Numerisch sein (DBMU160)
     * Darf nicht gefüllt sein, wenn ENTGART nicht 1 ist (DBMU162)
     * Darf nicht gefüllt sein, wenn ENTGART 2 oder 3 ist (DBMU164)
     * Darf außer bei Storno nicht Nullen sein, wenn AEUEBER N ist und ENTGART 1 ist (DBMU166)
     * </pre>
     * @param pDbmu DBMU.
     * @param pDslw DSLW.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeBEZAZ1(final Baustein pDbmu,
            final Baustein pDslw) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        // Only "J" counts as storno. Any other content lets DBMU166 fire.
        String kzstorno = pDslw.getFeld(DSLW12.KENNZST).getContent();
        String bezaz1 = pDbmu.getFeld(DBMU12.BEZAZ1).getContent();
        String entgart = pDbmu.getFeld(DBMU12.ENTGART).getContent();
        String aeueber = pDbmu.getFeld(DBMU12.AEUEBER).getContent();

        if (!Utilities.isNumeric(bezaz1)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU160"));
            return rueck;
        }

        // Checks 162 and 164 overlap. A non-zero BEZAZ1 with ENTGART "2" or "3" produces both
        // DBMU162 and DBMU164, while with "0" it produces only DBMU162.
        if (!Utilities.isZeroes(bezaz1)
                && !"1".equals(entgart)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU162"));
        }

        if (!Utilities.isZeroes(bezaz1)
                && Utilities.isInEnum(entgart,
                        "2",
                        "3")) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU164"));
        }

        // All four conditions must hold. A storno record, or one with ENTGART other than "1" or
        // AEUEBER other than "N", may leave BEZAZ1 at zeros.
        if (!"J".equals(kzstorno)
                && Utilities.isZeroes(bezaz1)
                && "1".equals(entgart)
                && "N".equals(aeueber)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU166"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld MASTD1.
     * <pre>
     * Muss Numerisch sein (DBMU170)
     * Darf nicht größer sein als BEZAZ1 (DBMU171)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeMASTD1(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String mastd1 = pDbmu.getFeld(DBMU12.MASTD1).getContent();
        String bezaz1 = pDbmu.getFeld(DBMU12.BEZAZ1).getContent();

        if (!Utilities.isNumeric(mastd1)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU170"));
            return rueck;
        }

        // The fields are compared as strings, so this matches numeric order only when both have
        // the same width with leading zeros. Example: "00120" against "00100" gives DBMU171, while
        // "00099" passes. The check is skipped when BEZAZ1 is not numeric, because that case is
        // already reported as DBMU160.
        if (Utilities.isNumeric(bezaz1) && mastd1.compareTo(bezaz1) > 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU171"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld AZUNENTSTD1.
     * <pre>
     * Muss Numerisch und kleiner als 36100 sein (DBMU180)
     * Darf nicht gefüllt sein, wenn ENTGART 2 oder 3 ist (DBMU181)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeAZUNENTSTD1(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String azunent1 = pDbmu.getFeld(DBMU12.AZUNENTSTD1).getContent();
        String entgart = pDbmu.getFeld(DBMU12.ENTGART).getContent();

        // The bound is also a string comparison, and the left side of the || keeps compareTo away
        // from non-numeric content. With five digits, "36099" passes and "36100" gives DBMU180;
        // the same rule applies to every hours field below.
        if (!Utilities.isNumeric(azunent1)
                || azunent1.compareTo("36100") >= 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU180"));
            return rueck;
        }

        // ENTGART "0" or "1" allows non-zero hours.
        if (!Utilities.isZeroes(azunent1)
                && Utilities.isInEnum(entgart,
                        "2",
                        "3")) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU181"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld AZUNENTTAGE1.
     * <pre>
     * Muss Numerisch sein (DBMU182)
     * Darf nicht größer sein als 30 (DBMU182)
     * Darf nicht gefüllt sein, wenn ENTGART 1 ist (DBMU184)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeAZUNENTTAGE1(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String azunent1 = pDbmu.getFeld(DBMU12.AZUNENTTAGE1).getContent();
        String entgart = pDbmu.getFeld(DBMU12.ENTGART).getContent();

        // String bound: for two-digit content "30" passes, while "31" and anything above gives
        // DBMU182. The same bound holds for every days field below.
        if (!Utilities.isNumeric(azunent1) || azunent1.compareTo("31") >= 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU182"));
            return rueck;
        }

        // isInEnum with one value is an exact match on "1". ENTGART "0", "2" or "3" allows a
        // non-zero day count.
        if (Utilities.isInEnum(entgart, "1")
                && !Utilities.isZeroes(azunent1)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU184"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld AZENTSCHSTD1.
     * <pre>
     * Muss Numerisch und kleiner als 36100 sein (DBMU190)
     * Darf nicht gefüllt sein, wenn ENTGART 2 oder 3 ist (DBMU191)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeAZENTSCHSTD1(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String azent1 = pDbmu.getFeld(DBMU12.AZENTSCHSTD1).getContent();
        String entgart = pDbmu.getFeld(DBMU12.ENTGART).getContent();

        // Same five-digit string bound as AZUNENTSTD1.
        if (!Utilities.isNumeric(azent1) || azent1.compareTo("36100") >= 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU190"));
            return rueck;
        }

        if (!Utilities.isZeroes(azent1)
                && Utilities.isInEnum(entgart,
                        "2",
                        "3")) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU191"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld AZENTSCHTAGE1.
     * <pre>
     * Muss Numerisch sein (DBMU192)
     * Darf nicht größer sein als 30 (DBMU192)
     * Darf nicht gefüllt sein, wenn ENTGART 1 ist (DBMU194)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeAZENTSCHTAGE1(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String entgart = pDbmu.getFeld(DBMU12.ENTGART).getContent();
        String azent1 = pDbmu.getFeld(DBMU12.AZENTSCHTAGE1).getContent();

        // Same two-digit string bound as AZUNENTTAGE1.
        if (!Utilities.isNumeric(azent1) || azent1.compareTo("31") >= 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU192"));
            return rueck;
        }

        // An exact match on "1"; ENTGART "0", "2" or "3" allows non-zero days.
        if (Utilities.isInEnum(entgart, "1")
                && !Utilities.isZeroes(azent1)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU194"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld NETTO1.
     * <pre>
     * Muss Numerisch sein (DBMU200)
     * Darf außer bei Storno nicht Nullen sein, wenn BEGINN1 ein Datum ist (DBMU202)
     * </pre>
     * @param pDbmu DBMU.
     * @param pDslw DSLW.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeNETTO1(final Baustein pDbmu,
            final Baustein pDslw) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        // As with BEZAZ1, only "J" in DSLW field 22 exempts a zero NETTO1.
        String kzstorno = pDslw.getFeld(DSLW12.KENNZST).getContent();
        String netto1 = pDbmu.getFeld(DBMU12.NETTO1).getContent();
        String b1 = pDbmu.getFeld(DBMU12.BEGINN1).getContent();

        if (!Utilities.isNumeric(netto1)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU200"));
            return rueck;
        }

        // A zero NETTO1 is accepted when BEGINN1 is zeros or the record is a storno.
        if (!"J".equals(kzstorno)
                && Utilities.isZeroes(netto1) && FeldPruefer.isValidDate(b1)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU202"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld BEGINN2.
     * <pre>
     * Muss Datum, Nullen oder 99999999 sein (DBMU210)
     * Wenn BEGINN1 Nullen ist, muss BEGINN2 Nullen sein (DBMU211)
     * Wenn BEGINN1 ein Datum ist, darf BEGINN2 nicht Nullen sein (DBMU212)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeBEGINN2(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String b1 = pDbmu.getFeld(DBMU12.BEGINN1).getContent();
        String b2 = pDbmu.getFeld(DBMU12.BEGINN2).getContent();

        // Unlike BEGINN1, BEGINN2 also accepts "99999999".
        if (!FeldPruefer.isValidDateOrZeroes(b2)
                && !"99999999"
                        .equals(b2)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU210"));
            return rueck;
        }

        // Once BEGINN1 is zeros, both a date and "99999999" in BEGINN2 give DBMU211.
        if (Utilities.isZeroes(b1) && !Utilities.isZeroes(b2)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU211"));
        }

        // "99999999" is not zeros, so a date in BEGINN1 requires BEGINN2 to be a date or
        // "99999999". Example: BEGINN1 a date and BEGINN2 "00000000" gives DBMU212.
        if (FeldPruefer.isValidDate(b1) && Utilities.isZeroes(b2)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU212"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld ENDE2.
     * <pre>
     * Muss Datum, Nullen oder 99999999 sein (DBMU220)
     * Wenn BEGINN2 Nullen ist, muss ENDE2 Nullen sein (DBMU221)
     * Wenn BEGINN2 ein Datum ist, muss ENDE2 ein Datum sein (DBMU222)
     * Wenn BEGINN2 und ENDE2 ein Datum sind, darf ENDE2 nicht vor BEGINN2 liegen (DBMU224)
     * Wenn BEGINN2 '99999999' ist, muss ENDE2 '99999999' sein (DBMU226)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeENDE2(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String b2 = pDbmu.getFeld(DBMU12.BEGINN2).getContent();
        String e2 = pDbmu.getFeld(DBMU12.ENDE2).getContent();

        // ENDE2 accepts the same three forms as BEGINN2.
        if (!FeldPruefer.isValidDateOrZeroes(e2)
                && !"99999999"
                        .equals(e2)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU220"));
            return rueck;
        }

        if (Utilities.isZeroes(b2) && !Utilities.isZeroes(e2)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU221"));
        }

        // Both zeros and "99999999" in ENDE2 fail once BEGINN2 is a date.
        if (FeldPruefer.isValidDate(b2) && !FeldPruefer.isValidDate(e2)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU222"));
        }

        // The order is checked only when both are real dates; the sentinel and zero cases are
        // handled by the neighbouring rules.
        if (FeldPruefer.isValidDate(b2) && FeldPruefer.isValidDate(e2)
                && e2.compareTo(b2) < 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU224"));
        }

        // "99999999" must be mirrored exactly. Zeros or a date in ENDE2 give DBMU226.
        if ("99999999".equals(b2)
                && !("99999999"
                        .equals(e2))) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU226"));
        }
        return rueck;
    }

    /**
     * Prüft das Feld BEZAZ2.
     * <pre>
     * Muss Numerisch sein (DBMU230)
     * Darf nicht gefüllt sein, wenn ENTGART nicht 1 ist (DBMU232)
     * Darf nicht gefüllt sein, wenn ENTGART 2 oder 3 ist (DBMU234)
     * Darf nicht gefüllt sein, wenn BEGINN2 Nullen oder 99999999 ist (DBMU236)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeBEZAZ2(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String bezaz2 = pDbmu.getFeld(DBMU12.BEZAZ2).getContent();
        String entgart = pDbmu.getFeld(DBMU12.ENTGART).getContent();
        String b2 = pDbmu.getFeld(DBMU12.BEGINN2).getContent();

        if (!Utilities.isNumeric(bezaz2)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU230"));
            return rueck;
        }

        // Overlaps with DBMU234 exactly as in BEZAZ1, so ENTGART "2" or "3" yields both messages.
        if (!Utilities.isZeroes(bezaz2)
                && !"1".equals(entgart)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU232"));
        }

        if (!Utilities.isZeroes(bezaz2)
                && Utilities.isInEnum(entgart,
                        "2",
                        "3")) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU234"));
        }

        // For these "must stay empty" rules, "99999999" in BEGINN2 counts the same as zeros.
        if (!Utilities.isZeroes(bezaz2)
                && (Utilities.isZeroes(b2)
                        || "99999999"
                                .equals(b2))) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU236"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld MASTD2.
     * <pre>
     * Muss Numerisch sein (DBMU240)
     * Darf nicht größer sein als BEZAZ2 (DBMU241)
     * Darf nicht gefüllt sein, wenn BEGINN2 Nullen oder 99999999 ist (DBMU243)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeMASTD2(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String mastd2 = pDbmu.getFeld(DBMU12.MASTD2).getContent();
        String bezaz2 = pDbmu.getFeld(DBMU12.BEZAZ2).getContent();
        String b2 = pDbmu.getFeld(DBMU12.BEGINN2).getContent();

        if (!Utilities.isNumeric(mastd2)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU240"));
            return rueck;
        }

        // Same string comparison as for MASTD1. It is skipped when BEZAZ2 is not numeric.
        if (Utilities.isNumeric(bezaz2) && mastd2.compareTo(bezaz2) > 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU241"));
        }

        if (!Utilities.isZeroes(mastd2)
                && (Utilities.isZeroes(b2)
                        || "99999999"
                                .equals(b2))) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU243"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld AZUNENTSTD2.
     * <pre>
     * Muss Numerisch und kleiner als 36100 sein (DBMU250)
     * Darf nicht gefüllt sein, wenn ENTGART 2 oder 3 ist (DBMU251)
     * Darf nicht gefüllt sein, wenn BEGINN2 Nullen oder 99999999 ist (DBMU252)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeAZUNENTSTD2(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String azunent2 = pDbmu.getFeld(DBMU12.AZUNENTSTD2).getContent();
        String entgart = pDbmu.getFeld(DBMU12.ENTGART).getContent();
        String b2 = pDbmu.getFeld(DBMU12.BEGINN2).getContent();

        // Same five-digit string bound as AZUNENTSTD1.
        if (!Utilities.isNumeric(azunent2)
                || azunent2.compareTo("36100") >= 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU250"));
            return rueck;
        }

        if (!Utilities.isZeroes(azunent2)
                && Utilities.isInEnum(entgart,
                        "2",
                        "3")) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU251"));
        }

        if (!Utilities.isZeroes(azunent2)
                && (Utilities.isZeroes(b2)
                        || "99999999"
                                .equals(b2))) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU252"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld AZUNENTTAGE2.
     * <pre>
     * Muss Numerisch sein (DBMU253)
     * Darf nicht größer sein als 30 (DBMU253)
     * Darf nicht gefüllt sein, wenn BEGINN2 Nullen oder 99999999 ist (DBMU256)
     * Darf nicht gefüllt sein, wenn ENTGART 1 ist (DBMU258)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeAZUNENTTAGE2(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String azunent2 = pDbmu.getFeld(DBMU12.AZUNENTTAGE2).getContent();
        String b2 = pDbmu.getFeld(DBMU12.BEGINN2).getContent();
        String entgart = pDbmu.getFeld(DBMU12.ENTGART).getContent();

        // The bound holds as in the first period. Here the early return skips the BEGINN2 and
        // ENTGART rules for malformed content.
        if (!Utilities.isNumeric(azunent2)
                || azunent2.compareTo("31") >= 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU253"));
            return rueck;
        }

        if (!Utilities.isZeroes(azunent2)
                && (Utilities.isZeroes(b2)
                        || "99999999"
                                .equals(b2))) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU256"));
        }

        if (Utilities.isInEnum(entgart, "1")
                && !Utilities.isZeroes(azunent2)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU258"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld AZENTSCHSTD2.
     * <pre>
     * Muss Numerisch und kleiner als 36100 sein (DBMU260)
     * Darf nicht gefüllt sein, wenn ENTGART 2 oder 3 ist (DBMU261)
     * Darf nicht gefüllt sein, wenn BEGINN2 Nullen oder 99999999 ist (DBMU262)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeAZENTSCHSTD2(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String azentsch2 = pDbmu.getFeld(DBMU12.AZENTSCHSTD2).getContent();
        String entgart = pDbmu.getFeld(DBMU12.ENTGART).getContent();
        String b2 = pDbmu.getFeld(DBMU12.BEGINN2).getContent();

        // Same five-digit string bound as AZUNENTSTD1.
        if (!Utilities.isNumeric(azentsch2)
                || azentsch2.compareTo("36100") >= 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU260"));
            return rueck;
        }

        if (!Utilities.isZeroes(azentsch2)
                && Utilities.isInEnum(entgart,
                        "2",
                        "3")) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU261"));
        }

        if (!Utilities.isZeroes(azentsch2)
                && (Utilities.isZeroes(b2)
                        || "99999999"
                                .equals(b2))) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU262"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld AZENTSCHTAGE2.
     * <pre>
     * Muss Numerisch sein (DBMU263)
     * Darf nicht größer sein als 30 (DBMU263)
     * Darf nicht gefüllt sein, wenn BEGINN2 Nullen oder 99999999 ist (DBMU267)
     * Darf nicht gefüllt sein, wenn ENTGART 1 ist (DBMU269)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeAZENTSCHTAGE2(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String azentsch2 = pDbmu.getFeld(DBMU12.AZENTSCHTAGE2).getContent();
        String b2 = pDbmu.getFeld(DBMU12.BEGINN2).getContent();
        String entgart = pDbmu.getFeld(DBMU12.ENTGART).getContent();

        // Same two-digit string bound as AZUNENTTAGE1.
        if (!Utilities.isNumeric(azentsch2)
                || azentsch2.compareTo("31") >= 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU263"));
            return rueck;
        }

        if (!Utilities.isZeroes(azentsch2)
                && (Utilities.isZeroes(b2)
                        || "99999999"
                                .equals(b2))) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU267"));
        }

        if ("1".equals(entgart)
                && !Utilities.isZeroes(azentsch2)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU269"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld NETTO2.
     * <pre>
     * Muss Numerisch sein (DBMU270)
     * Darf außer bei Storno nicht Nullen sein, wenn BEGINN2 ein Datum ist (DBMU272)
     * Darf nicht gefüllt sein, wenn BEGINN2 Nullen oder 99999999 ist (DBMU274)
     * </pre>
     * @param pDbmu DBMU.
     * @param pDslw DSLW.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeNETTO2(final Baustein pDbmu,
            final Baustein pDslw) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String kzstorno = pDslw.getFeld(DSLW12.KENNZST).getContent();
        String netto2 = pDbmu.getFeld(DBMU12.NETTO2).getContent();
        String b2 = pDbmu.getFeld(DBMU12.BEGINN2).getContent();

        if (!Utilities.isNumeric(netto2)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU270"));
            return rueck;
        }

        // DBMU272 needs BEGINN2 to be a real date and DBMU274 needs it to be zeros or "99999999",
        // so at most one of the two fires.
        if (!"J".equals(kzstorno)
                && Utilities.isZeroes(netto2) && FeldPruefer.isValidDate(b2)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU272"));
        }

        if (!Utilities.isZeroes(netto2) && (Utilities.isZeroes(b2)
                || "99999999"
                        .equals(b2))) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU274"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld BEGINN3.
     * <pre>
     * Muss Datum, Nullen oder 99999999 sein (DBMU280)
     * Wenn BEGINN2 Nullen sind, muss BEGINN3 Nullen sein (DBMU281)
     * Wenn BEGINN2 '99999999' ist, muss BEGINN3 '99999999' sein (DBMU283)
     * Wenn BEGINN1 ein Datum ist, darf BEGINN3 nicht Nullen sein (DBMU284)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeBEGINN3(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String b1 = pDbmu.getFeld(DBMU12.BEGINN1).getContent();
        String b2 = pDbmu.getFeld(DBMU12.BEGINN2).getContent();
        String b3 = pDbmu.getFeld(DBMU12.BEGINN3).getContent();

        // BEGINN3 accepts the same three forms as BEGINN2.
        if (!FeldPruefer.isValidDateOrZeroes(b3)
                && !"99999999"
                        .equals(b3)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU280"));
            return rueck;
        }

        // Zeros in BEGINN2 force zeros in BEGINN3, and "99999999" forces "99999999".
        if (Utilities.isZeroes(b2) && !Utilities.isZeroes(b3)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU281"));
        }

        if ("99999999".equals(b2)
                && !("99999999"
                        .equals(b3))) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU283"));
        }

        // This compares with BEGINN1, not BEGINN2. Together with DBMU281 it means that once
        // BEGINN1 is a date, neither BEGINN2 nor BEGINN3 may be zeros.
        if (FeldPruefer.isValidDate(b1) && Utilities.isZeroes(b3)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU284"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld ENDE3.
     * <pre>
     * Muss Datum, Nullen oder 99999999 sein (DBMU290)
     * Wenn BEGINN3 Nullen und ENDE3 nicht Nullen, dann ungültig (DBMU291)
     * Wenn BEGINN3 ein Datum ist, darf ENDE3 nicht Nullen oder 99999999 sein (DBMU292)
     * Wenn ENDE3 ein Datum ist, muss ENDE3 kleiner sein als BEGINN2 (DBMU293)
     * Wenn ENDE3 ein Datum ist, darf ENDE3 nicht kleiner sein als BEGINN3 (DBMU294)
     * Wenn BEGINN3 '99999999' ist, muss ENDE3 '99999999' sein (DBMU296)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeENDE3(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String b2 = pDbmu.getFeld(DBMU12.BEGINN2).getContent();
        String b3 = pDbmu.getFeld(DBMU12.BEGINN3).getContent();
        String e3 = pDbmu.getFeld(DBMU12.ENDE3).getContent();

        // ENDE3 accepts the same three forms as BEGINN3.
        if (!FeldPruefer.isValidDateOrZeroes(e3)
                && !"99999999"
                        .equals(e3)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU290"));
            return rueck;
        }

        // Malformed BEGINN3 content is neither zeros nor a date, so DBMU291 and DBMU292 leave it
        // to DBMU280.
        if (Utilities.isZeroes(b3) && !Utilities.isZeroes(e3)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU291"));
        }

        // A real BEGINN3 requires a real ENDE3; zeros and "99999999" both give DBMU292.
        if (FeldPruefer.isValidDate(b3) && (Utilities.isZeroes(e3)
                || "99999999"
                        .equals(e3))) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU292"));
        }

        // ENDE3 is held against BEGINN2, not BEGINN3. When BEGINN2 is "99999999", every
        // eight-digit date sorts below it and passes. When BEGINN2 is zeros, any date fires here,
        // and that combination also raises DBMU281 or DBMU291.
        if (FeldPruefer.isValidDate(e3) && e3.compareTo(b2) >= 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU293"));
        }

        // Runs only for a real ENDE3. With zeros in BEGINN3 the case is already covered by
        // DBMU291.
        if (FeldPruefer.isValidDate(e3) && e3.compareTo(b3) < 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU294"));
        }

        // As with ENDE2, "99999999" must be mirrored exactly.
        if ("99999999".equals(b3)
                && !("99999999"
                        .equals(e3))) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU296"));
        }
        return rueck;
    }

    /**
     * Prüft das Feld BEZAZ3.
     * <pre>
     * Muss Numerisch sein (DBMU300)
     * Darf nicht gefüllt sein, wenn ENTGART nicht 1 ist (DBMU302)
     * Darf nicht gefüllt sein, wenn ENTGART 2 oder 3 ist (DBMU304)
     * Darf nicht gefüllt sein, wenn BEGINN3 Nullen oder 99999999 ist (DBMU306)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeBEZAZ3(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String bezaz3 = pDbmu.getFeld(DBMU12.BEZAZ3).getContent();
        String entgart = pDbmu.getFeld(DBMU12.ENTGART).getContent();
        String b3 = pDbmu.getFeld(DBMU12.BEGINN3).getContent();

        if (!Utilities.isNumeric(bezaz3)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU300"));
            return rueck;
        }

        // Overlaps with DBMU304 exactly as in BEZAZ1, so ENTGART "2" or "3" yields both messages.
        if (!Utilities.isZeroes(bezaz3)
                && !"1".equals(entgart)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU302"));
        }

        if (!Utilities.isZeroes(bezaz3)
                && Utilities.isInEnum(entgart,
                        "2",
                        "3")) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU304"));
        }

        // As in the second period, "99999999" in BEGINN3 counts as empty for this rule.
        if (!Utilities.isZeroes(bezaz3)
                && (Utilities.isZeroes(b3)
                        || "99999999"
                                .equals(b3))) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU306"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld MASTD3.
     * <pre>
     * Muss Numerisch sein (DBMU310)
     * Darf nicht größer sein als BEZAZ3 (DBMU311)
     * Darf nicht gefüllt sein, wenn BEGINN3 Nullen oder 99999999 ist (DBMU313)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeMASTD3(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String bezaz3 = pDbmu.getFeld(DBMU12.BEZAZ3).getContent();
        String mastd3 = pDbmu.getFeld(DBMU12.MASTD3).getContent();
        String b3 = pDbmu.getFeld(DBMU12.BEGINN3).getContent();

        if (!Utilities.isNumeric(mastd3)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU310"));
            return rueck;
        }

        // String comparison of equal-width numbers, skipped when BEZAZ3 is not numeric.
        if (Utilities.isNumeric(bezaz3) && mastd3.compareTo(bezaz3) > 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU311"));
        }

        if (!Utilities.isZeroes(mastd3)
                && (Utilities.isZeroes(b3)
                        || "99999999"
                                .equals(b3))) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU313"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld AZUNENTSTD3.
     * <pre>
     * Muss Numerisch und kleiner als 36100 sein (DBMU320)
     * Darf nicht gefüllt sein, wenn ENTGART 2 oder 3 ist (DBMU321)
     * Darf nicht gefüllt sein, wenn BEGINN3 Nullen oder 99999999 ist (DBMU322)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeAZUNENTSTD3(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String azunent3 = pDbmu.getFeld(DBMU12.AZUNENTSTD3).getContent();
        String entgart = pDbmu.getFeld(DBMU12.ENTGART).getContent();
        String b3 = pDbmu.getFeld(DBMU12.BEGINN3).getContent();

        // Same bound and width rule as in the first period.
        if (!Utilities.isNumeric(azunent3)
                || azunent3.compareTo("36100") >= 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU320"));
            return rueck;
        }

        if (!Utilities.isZeroes(azunent3)
                && Utilities.isInEnum(entgart,
                        "2",
                        "3")) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU321"));
        }

        if (!Utilities.isZeroes(azunent3)
                && (Utilities.isZeroes(b3)
                        || "99999999"
                                .equals(b3))) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU322"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld AZUNENTTAGE3.
     * <pre>
     * Muss Numerisch sein (DBMU323)
     * Darf nicht größer sein als 30 (DBMU323)
     * Darf nicht gefüllt sein, wenn BEGINN3 Nullen oder 99999999 ist (DBMU327)
     * Darf nicht gefüllt sein, wenn ENTGART 1 ist (DBMU329)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeAZUNENTTAGE3(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String entgart = pDbmu.getFeld(DBMU12.ENTGART).getContent();
        String azunent3 = pDbmu.getFeld(DBMU12.AZUNENTTAGE3).getContent();
        String b3 = pDbmu.getFeld(DBMU12.BEGINN3).getContent();

        // Same two-digit bound as the first-period day fields.
        if (!Utilities.isNumeric(azunent3)
                || azunent3.compareTo("31") >= 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU323"));
            return rueck;
        }

        if (!Utilities.isZeroes(azunent3)
                && (Utilities.isZeroes(b3)
                        || "99999999"
                                .equals(b3))) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU327"));
        }

        if ("1".equals(entgart)
                && !Utilities.isZeroes(azunent3)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU329"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld AZENTSCHSTD3.
     * <pre>
     * Muss Numerisch und kleiner als 36100 sein (DBMU330)
     * Darf nicht gefüllt sein, wenn ENTGART 2 oder 3 ist (DBMU331)
     * Darf nicht gefüllt sein, wenn BEGINN3 Nullen oder 99999999 ist (DBMU333)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeAZENTSCHSTD3(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String azentsch3 = pDbmu.getFeld(DBMU12.AZENTSCHSTD3).getContent();
        String entgart = pDbmu.getFeld(DBMU12.ENTGART).getContent();
        String b3 = pDbmu.getFeld(DBMU12.BEGINN3).getContent();

        // Same bound as AZUNENTSTD1, checked before the dependency on BEGINN3.
        if (!Utilities.isNumeric(azentsch3)
                || azentsch3.compareTo("36100") >= 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU330"));
            return rueck;
        }

        if (!Utilities.isZeroes(azentsch3)
                && Utilities.isInEnum(entgart,
                        "2",
                        "3")) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU331"));
        }

        if (!Utilities.isZeroes(azentsch3)
                && (Utilities.isZeroes(b3)
                        || "99999999"
                                .equals(b3))) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU333"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld AZENTSCHTAGE3.
     * <pre>
     * Muss Numerisch sein (DBMU335)
     * Darf nicht größer sein als 30 (DBMU335)
     * Darf nicht gefüllt sein, wenn BEGINN3 Nullen oder 99999999 ist (DBMU337)
     * Darf nicht gefüllt sein, wenn ENTGART 1 ist(DBMU339)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeAZENTSCHTAGE3(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String entgart = pDbmu.getFeld(DBMU12.ENTGART).getContent();
        String azentsch3 = pDbmu.getFeld(DBMU12.AZENTSCHTAGE3).getContent();
        String b3 = pDbmu.getFeld(DBMU12.BEGINN3).getContent();

        // Same two-digit bound, returning early so the dependency rules only see numeric content.
        if (!Utilities.isNumeric(azentsch3)
                || azentsch3.compareTo("31") >= 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU335"));
            return rueck;
        }

        // The same rule as in the second period with the operands swapped; the result does not
        // depend on the order.
        if ((Utilities.isZeroes(b3)
                || "99999999"
                        .equals(b3))
                && !Utilities.isZeroes(azentsch3)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU337"));
        }

        if ("1".equals(entgart)
                && !Utilities.isZeroes(azentsch3)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU339"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld NETTO3.
     * <pre>
     * Muss Numerisch sein (DBMU340)
     * Darf außer bei Storno nicht Nullen sein, wenn BEGINN3 ein Datum ist (DBMU342)
     * Darf nicht gefüllt sein, wenn BEGINN3 Nullen oder 99999999 ist (DBMU344)
     * </pre>
     * @param pDbmu DBMU.
     * @param pDslw DSLW.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeNETTO3(final Baustein pDbmu,
            final Baustein pDslw) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String kzstorno = pDslw.getFeld(DSLW12.KENNZST).getContent();
        String netto3 = pDbmu.getFeld(DBMU12.NETTO3).getContent();
        String b3 = pDbmu.getFeld(DBMU12.BEGINN3).getContent();

        if (!Utilities.isNumeric(netto3)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU340"));
            return rueck;
        }

        // Only "J" in DSLW field 22 exempts a zero NETTO3 when BEGINN3 is a date.
        if (!"J".equals(kzstorno) && Utilities.isZeroes(netto3)
                && FeldPruefer.isValidDate(b3)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU342"));
        }

        // DBMU342 and DBMU344 exclude each other through BEGINN3, as in NETTO2.
        if (!Utilities.isZeroes(netto3)
                && (Utilities.isZeroes(b3)
                        || "99999999"
                                .equals(b3))) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU344"));
        }

        return rueck;
    }

    /**
     * Prüft das Feld AZWOECH.
     * <pre>
     * Muss Numerisch sein (DBMU350)
     * Darf nicht gefüllt sein, wenn BEZAZ1 0 ist (DBMU351)
     * </pre>
     * @param pDbmu DBMU.
     * @return Rueckgabe.
     */
    protected Rueckgabe pruefeAZWOECH(final Baustein pDbmu) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        String bezaz1 = pDbmu.getFeld(DBMU12.BEZAZ1).getContent();
        String azwoech = pDbmu.getFeld(DBMU12.AZWOECH).getContent();

        // The early return keeps DBMU351 from running on malformed AZWOECH content.
        if (!Utilities.isNumeric(azwoech)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU350"));
            return rueck;
        }

        // Only a zero BEZAZ1 forbids a weekly value. Non-numeric BEZAZ1 content is not reported
        // here, since that belongs to DBMU160.
        if (Utilities.isZeroes(bezaz1) && !Utilities.isZeroes(azwoech)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,
                    "DBMU351"));
        }

        return rueck;
    }
}
