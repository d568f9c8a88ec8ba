/*
 * Checks one DBVO block of a record against the 12.00 rules and collects the message codes DBVO010
 * to DBVO113 in a CommonRueckgabeImpl. pruefe takes the DBVO and DSLW blocks from the record,
 * builds a fresh DSLW when the record has none, then runs each field check in a fixed order and
 * merges their results. Many rules read the DSLW field GD next to the DBVO fields, so one GD value
 * steers several rules. The last check walks the repeating blocks counted by ANZAHLAU and tags
 * each message with its block number. Nothing is kept between calls.
 */
package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.KonstruktionsException;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBVO12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;
import de.torvonia.da.kernpruefung.commons.CommonRueckgabeImpl;
import de.torvonia.da.kernpruefung.commons.InternalPruefer;
import de.torvonia.da.kernpruefung.saetze.Satz;
import de.torvonia.da.utils.FeldPruefer;
import de.torvonia.da.utils.Utilities;

import kernpruefung.Rueckgabe;

public class DBVOPruefer1200 implements InternalPruefer {

    /**
     * Compared with the trimmed DSLW field EMPNR in DBVO095 and DBVO096, where it splits the
     * allowed KZAU values.
     */
    private static final String BBNR_DSRV = "66667777"; //$NON-NLS-1$

    /**
     * Passed with every message code to FehlerTextFactoryEEL12.getRawForDBFE, so all messages here
     * are looked up under this one version.
     */
    private static final String VERSION_1200 = "12.00"; //$NON-NLS-1$

    @Override
    public Rueckgabe pruefe(Satz datensatz, Satz vorlaufsatz) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        Baustein dbvo = datensatz.getBaustein("DBVO"); //$NON-NLS-1$
        Baustein dslw = datensatz.getBaustein("DSLW"); //$NON-NLS-1$
        try {

            if (dslw == null) {
                dslw = new BausteinFactoryEEL12().constructBaustein("DSLW"); //$NON-NLS-1$
            }
        } catch (KonstruktionsException ce) {
            // sollte wirklich nie auftreten...
        }

        // Without a DBVO block no check runs and the empty result is returned.
        if (dbvo != null) {

            // Each check builds its own result and none reads another's, so all of them run and
            // the call order only fixes the order of messages.
            rueck.addRueckgabe(this.pruefeKENNUNG(dbvo));
            rueck.addRueckgabe(this.pruefeGRUNDAV(dbvo, dslw));
            rueck.addRueckgabe(this.pruefeAUABAG(dbvo));
            rueck.addRueckgabe(this.pruefeAUABSV(dbvo, dslw));
            rueck.addRueckgabe(this.pruefeKZAKAU(dbvo, dslw));
            rueck.addRueckgabe(this.pruefeMONATSFRISTAB(dbvo, dslw));
            rueck.addRueckgabe(this.pruefeANZAHLAU(dbvo));

            // Runs even when ANZAHLAU failed DBVO060; a count that cannot be read gives no block
            // to check.
            rueck.addRueckgabe(this.pruefeVAR_FIELDS(dbvo, dslw));
        }

        return rueck;
    }

    /**
     * Prueft DBVO010.
     */
    protected Rueckgabe pruefeKENNUNG(Baustein dbvo) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

        String ke = dbvo.getFeld(DBVO12.KENNUNG).getContent();

        // Calling equals on the literal keeps a null content from throwing; it then counts as a
        // mismatch.
        if (!"DBVO".equals(ke)) { //$NON-NLS-1$

            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO010")); //$NON-NLS-1$
        }
        return rueck;
    }

    /**
     * Prueft DBVO020, DBVO022.
     */
    protected Rueckgabe pruefeGRUNDAV(Baustein dbvo, Baustein dslw) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

        String grundav = dbvo.getFeld(DBVO12.GRUNDAV).getContent();
        String dslw_gd = dslw.getFeld(DSLW12.GD).getContent(); //$NON-NLS-1$

        // The early return means DBVO022 is only checked once GRUNDAV is "1", "2" or "3". Example:
        // GRUNDAV "3" with GD "41" gives DBVO022, while GRUNDAV "1" passes whatever GD is.
        if (!Utilities.isInEnum(grundav, "1", "2", "3")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO020")); //$NON-NLS-1$
            return rueck;
        }

        if ("3".equals(grundav) && !Utilities.isInEnum(dslw_gd, "11", "12")) { //$NON-NLS-1$ //$NON-NLS-2$

            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO022")); //$NON-NLS-1$
            return rueck;
        }

        return rueck;
    }

    /**
     * Prueft DBVO030.
     */
    protected Rueckgabe pruefeAUABAG(Baustein dbvo) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

        String auabag = dbvo.getFeld(DBVO12.AUABAG).getContent();

        // Unlike AUABSV, AUABAG must be a real date and zeroes are rejected; the block loop later
        // uses it as the upper bound for begin and end dates.
        if (!FeldPruefer.isValidDate(auabag)) {

            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO030")); //$NON-NLS-1$
        }

        return rueck;
    }

    /**
     * Prueft DBVO040, DBVO041, DBVO042, DBVO043.
     */
    protected Rueckgabe pruefeAUABSV(Baustein dbvo, Baustein dslw) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

        String auabsv = dbvo.getFeld(DBVO12.AUABSV).getContent();
        String kzakau = dbvo.getFeld(DBVO12.KZAKAU).getContent();
        String auabag = dbvo.getFeld(DBVO12.AUABAG).getContent();

        String gd = dslw.getFeld(DSLW12.GD).getContent();

        // Every rule here returns at its first hit, so a record gets at most one of DBVO040 to
        // DBVO043. Example: KZAKAU "4" with a set AUABSV gives DBVO041, and DBVO042 and DBVO043
        // are not checked.
        if (!FeldPruefer.isValidDateOrZeroes(auabsv)) {

            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO040")); //$NON-NLS-1$
            return rueck;
        }

        if ("4".equals(kzakau) && !Utilities.isZeroes(auabsv)) { //$NON-NLS-1$

            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO041")); //$NON-NLS-1$
            return rueck;
        }

        if (!Utilities.isZeroes(auabsv) && "41".equals(gd)) { //$NON-NLS-1$

            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO042")); //$NON-NLS-1$
            return rueck;
        }

        // The isZeroes guard keeps an unset AUABSV from counting as a match when AUABAG holds the
        // same text.
        if (auabsv.equals(auabag) && !Utilities.isZeroes(auabsv)) {

            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO043")); //$NON-NLS-1$
            return rueck;
        }

        return rueck;
    }

    /**
     * Prueft DBVO050, DBVO051.
     */
    protected Rueckgabe pruefeKZAKAU(Baustein dbvo, Baustein dslw) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

        String kzakau = dbvo.getFeld(DBVO12.KZAKAU).getContent();
        String gd = dslw.getFeld(DSLW12.GD).getContent();

        // Only "0" and "4" pass, and only values that pass reach DBVO051.
        if (!Utilities.isInEnum(kzakau, "0", "4")) { //$NON-NLS-1$ //$NON-NLS-2$

            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO050")); //$NON-NLS-1$
            return rueck;
        }

        if (!Utilities.isZeroes(kzakau) && Utilities.isInEnum(gd, "11", "12", "41")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO051")); //$NON-NLS-1$
            return rueck;
        }

        return rueck;
    }

    /**
     * Prueft DBVO052, DBVO054, DBVO056.
     */
    protected Rueckgabe pruefeMONATSFRISTAB(Baustein dbvo, Baustein dslw) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

        String monatsfr = dbvo.getFeld(DBVO12.MONATSFRISTAB).getContent();
        String kzakau = dbvo.getFeld(DBVO12.KZAKAU).getContent();
        String gd = dslw.getFeld(DSLW12.GD).getContent();
        String kennzst = dslw.getFeld(DSLW12.KENNZST).getContent();

        // These three rules have no early return, so one record can get DBVO052 together with
        // DBVO054 or DBVO056.
        if (!FeldPruefer.isValidDateOrZeroes(monatsfr)) {

            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO052")); //$NON-NLS-1$
        }

        // Both DBVO054 and DBVO056 are skipped when KENNZST is "J"; kennzst is dereferenced
        // directly, so its content must not be null.
        if (!kennzst.equals("J") && Utilities.isInEnum(gd, "11", "12", "41") && !Utilities.isZeroes(monatsfr)) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO054")); //$NON-NLS-1$
        }

        if (!kennzst.equals("J") && gd.equals("61") && kzakau.equals("0") && Utilities.isZeroes(monatsfr)) {  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO056")); //$NON-NLS-1$
        }

        return rueck;
    }

    /**
     * Prueft DBVO060.
     */
    protected Rueckgabe pruefeANZAHLAU(Baustein dbvo) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

        String anzahlau = dbvo.getFeld(DBVO12.ANZAHLAU).getContent();

        // A count of "00" is reported like a non-numeric one, because a DBVO without blocks is not
        // accepted.
        if (!Utilities.isNumeric(anzahlau) || "00".equals(anzahlau)) { //$NON-NLS-1$

            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO060")); //$NON-NLS-1$
        }

        return rueck;
    }

    /**
     * Prueft die variablen Felder.
     */
    protected Rueckgabe pruefeVAR_FIELDS(Baustein dbvo, Baustein dslw) {

        CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

        String auabag = dbvo.getFeld(DBVO12.AUABAG).getContent();
        String kzakau = dbvo.getFeld(DBVO12.KZAKAU).getContent();

        String dslw_gd = dslw.getFeld(DSLW12.GD).getContent();
        String dslw_empnr = dslw.getFeld(DSLW12.EMPNR).getTrimmedContent();

        int cnt = 0;
        try {

            // A count that cannot be parsed leaves cnt at 0, so the loop below does not run.
            // Example: ANZAHLAU "03" gives cnt 3 and checks blocks 1, 2 and 3.
            cnt = Integer.parseInt(dbvo.getFeld(DBVO12.ANZAHLAU).getContent());
        } catch (NumberFormatException e) {

            // ignore
        }

        // hoechstens 99 Bloecke
        cnt = Math.min(DBVO12.MAX_BLOECKE, cnt);
        // Block numbers start at 1, so entry 0 of the position arrays is never read here.
        int i = 1;

        // cnt counts the blocks left and i names the current one; both change only at the end of
        // the body.
        while (cnt > 0) { // durch die Bloecke iterieren

            // DBVO070, DBVO072
            // Dates are compared with String.compareTo, which only gives calendar order when both
            // values have the same fixed width with the year first.
            String beginnauNN = dbvo.getFeld(DBVO12.BEGINNAU[i]).getContent();

            // Begin must be strictly before AUABAG: equal strings give compareTo 0 and thus
            // DBVO072.
            if (!FeldPruefer.isValidDate(beginnauNN)) {

                // Passing i puts the block number into the message text.
                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO070", i)); //$NON-NLS-1$
            } else if (FeldPruefer.isValidDate(beginnauNN) && beginnauNN.compareTo(auabag) >= 0) {

                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO072", i)); //$NON-NLS-1$
            }

            // DBVO074, DBVO078, DBVO079
            String endeauNN = dbvo.getFeld(DBVO12.ENDEAU[i]).getContent();
            if (!FeldPruefer.isValidDate(endeauNN)) {
                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO074", i)); //$NON-NLS-1$
            } else {

                if (FeldPruefer.isValidDate(endeauNN) && endeauNN.compareTo(auabag) >= 0) {
                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO078", i)); //$NON-NLS-1$
                }

                // The order check needs a valid begin; when begin is invalid, DBVO070 is already
                // reported for this block and DBVO079 is not raised.
                if (FeldPruefer.isValidDate(beginnauNN) && (endeauNN.compareTo(beginnauNN) < 0)) {
                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO079", i)); //$NON-NLS-1$
                }
            }

            // DBVO080, DBVO082, DBVO084

            String kznachweisNN = dbvo.getFeld(DBVO12.KZNACHWEIS[i]).getContent();

            // An invalid KZNACHWEIS skips only DBVO082 and DBVO084; the later groups still compare
            // against the same value.
            if (!Utilities.isInEnum(kznachweisNN, "0", "1", "2", "4")) { //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO080", i)); //$NON-NLS-1$
            } else {

                if (Utilities.isInEnum(dslw_gd, "11", "12", "41") && !Utilities.isZeroes(kznachweisNN)) {

                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO082", i)); //$NON-NLS-1$
                }

                // For GD "61" the value "0" is refused, although it passes DBVO080.
                if ("61".equals(dslw_gd) && !Utilities.isInEnum(kznachweisNN, "1", "2", "4")) {

                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO084", i)); //$NON-NLS-1$
                }
            }

            // DBVO086, DBVO087, DBVO088, DBVO089
            String tnaubegNN = dbvo.getFeld(DBVO12.TEILNACHWEISAUBEG[i]).getContent();

            if (!FeldPruefer.isValidDateOrZeroes(tnaubegNN)) {

                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO086", i)); //$NON-NLS-1$
            } else {

                // KZNACHWEIS "1" or "4" forbids a partial begin date and "2" requires one.
                // Example: KZNACHWEIS "2" with zeroes gives DBVO088.
                if (Utilities.isInEnum(kznachweisNN, "1", "4") && !Utilities.isZeroes(tnaubegNN)) {

                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO087", i)); //$NON-NLS-1$
                }

                if ("2".equals(kznachweisNN) && Utilities.isZeroes(tnaubegNN)) {

                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO088", i)); //$NON-NLS-1$
                }

                if (Utilities.isInEnum(dslw_gd, "11", "12", "41") && !Utilities.isZeroes(tnaubegNN)) {

                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO089", i)); //$NON-NLS-1$
                }
            }

            // DBVO090, DBVO091, DBVO092, DBVO093
            String tnauendeNN = dbvo.getFeld(DBVO12.TEILNACHWEISAUENDE[i]).getContent();

            if (!FeldPruefer.isValidDateOrZeroes(tnauendeNN)) {

                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO090", i)); //$NON-NLS-1$
            } else {

                // An end date is only required once the begin is a real date, and DBVO092 only
                // compares the two when the end is set.
                if (FeldPruefer.isValidDate(tnaubegNN) && Utilities.isZeroes(tnauendeNN)) {

                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO091", i)); //$NON-NLS-1$
                }

                if (FeldPruefer.isValidDate(tnaubegNN) && !Utilities.isZeroes(tnauendeNN)
                        && tnauendeNN.compareTo(tnaubegNN) < 0) {

                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO092", i)); //$NON-NLS-1$
                }

                if ("41".equals(dslw_gd) && !Utilities.isZeroes(tnauendeNN)) {

                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO093", i)); //$NON-NLS-1$
                }
            }

            // DBVO094, DBVO095, DBVO096, DBVO097
            String kzauNN = dbvo.getFeld(DBVO12.KZAU[i]).getContent();

            if (!Utilities.isInEnum(kzauNN, "0", "1", "2", "3", "5")) {

                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO094", i)); //$NON-NLS-1$
            } else {

                // GD "11" or "12" with EMPNR equal to BBNR_DSRV requires KZAU "1"; GD "41" with
                // any other EMPNR requires "0".
                if (Utilities.isInEnum(dslw_gd, "11", "12") && BBNR_DSRV.equals(dslw_empnr) && !"1".equals(kzauNN)) {

                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO095", i)); //$NON-NLS-1$
                }

                if ("41".equals(dslw_gd) && !BBNR_DSRV.equals(dslw_empnr) && !"0".equals(kzauNN)) {

                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO096", i)); //$NON-NLS-1$
                }

                // For GD "61", KZAU "0" is only accepted when KZAKAU or this block's KZNACHWEIS is
                // "4".
                if ("61".equals(dslw_gd) && "0".equals(kzauNN) && !"4".equals(kzakau) && !"4".equals(kznachweisNN)) {

                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO097", i)); //$NON-NLS-1$
                }
            }

            // DBVO100, DBVO101, DBVO102, DBVO103
            String teilanraubegNN = dbvo.getFeld(DBVO12.TEILANRAUBEG[i]).getContent();

            if (!FeldPruefer.isValidDateOrZeroes(teilanraubegNN)) {

                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO100", i)); //$NON-NLS-1$
            } else {

                // TEILANRAUBEG must be set for KZAU "5" and stay zeroes for "1", "2" and "3"; for
                // KZAU "0" only the GD rule DBVO103 can object to a set date.
                if (Utilities.isZeroes(teilanraubegNN) && "5".equals(kzauNN)) {

                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO101", i)); //$NON-NLS-1$
                }

                if (!Utilities.isZeroes(teilanraubegNN) && Utilities.isInEnum(kzauNN, "1", "2", "3")) {

                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO102", i)); //$NON-NLS-1$
                }

                if (!Utilities.isZeroes(teilanraubegNN) && Utilities.isInEnum(dslw_gd, "11", "12", "41")) {

                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO103", i)); //$NON-NLS-1$
                }
            }

            // DBVO110, DBVO111, DBVO112, DBVO113
            String teilanrauendeNN = dbvo.getFeld(DBVO12.TEILANRAUENDE[i]).getContent();

            if (!FeldPruefer.isValidDateOrZeroes(teilanrauendeNN)) {

                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO110", i)); //$NON-NLS-1$
            } else {

                // As with the partial proof dates, the end is only required once the begin is a
                // real date.
                if (FeldPruefer.isValidDate(teilanraubegNN) && Utilities.isZeroes(teilanrauendeNN)) {

                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO111", i)); //$NON-NLS-1$
                }

                // Unlike DBVO092, this compares against the begin without first checking that the
                // begin is a real date.
                if (FeldPruefer.isValidDate(teilanrauendeNN) && teilanrauendeNN.compareTo(teilanraubegNN) < 0) {

                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO112", i)); //$NON-NLS-1$
                }

                if (!Utilities.isZeroes(teilanrauendeNN) && "41".equals(dslw_gd)) {

                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBVO113", i)); //$NON-NLS-1$
                }
            }

            // Both counters advance together, so i runs from 1 up to the capped count.
            cnt--;
            i++;
        }

        return rueck;
    }
}
