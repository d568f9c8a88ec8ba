/*
 * Checks the DBAE block of a record against the 12.00 field rules and collects every rule
 * violation into one combined result. pruefe looks up the DBAE, DBAL and DBSF blocks, substitutes
 * freshly built DBAL and DBSF blocks when they are absent, and then runs a fixed sequence of
 * per-field checks only if DBAE exists. Each check reads field contents as strings, builds its own
 * result, and adds message texts looked up by rule code; pruefe merges these results in call
 * order. Most checks read only DBAE. The BRUTTO1 and NETTO1 checks also read DBAL (and, for
 * BRUTTO1, DBSF). The three EAZBEGINN/EAZENDE date pairs and their amounts are checked against
 * each other, with dates compared as yyyyMMdd strings.
 */
package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.KonstruktionsException;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBAE12;
import de.torvonia.da.kernpruefung.bausteine.DBAL12;
import de.torvonia.da.kernpruefung.bausteine.DBSF12;
import de.torvonia.da.kernpruefung.commons.CommonRueckgabeImpl;
import de.torvonia.da.kernpruefung.commons.InternalPruefer;
import de.torvonia.da.kernpruefung.saetze.Satz;
import de.torvonia.da.utils.FeldPruefer;
import de.torvonia.da.utils.Utilities;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import kernpruefung.Rueckgabe;

/**
 * The only field is a static constant, so calls share no state. The SimpleDateFormat and Calendar
 * objects used by the date checks are created locally on each call.
 */
public class DBAEPruefer1200 implements InternalPruefer {

    /**
     * Passed with every rule code to FehlerTextFactoryEEL12.getRawForDBFE, so each message text is
     * looked up for format version 12.00.
     */
    private static final String VERSION_1200 = "12.00";

    /**
     * Returns one combined result. If the record has no DBAE block, no check runs and the result
     * holds no messages. Messages appear in the order the checks are called below, and within each
     * check in the order its rules fire.
     */
    @Override
    public Rueckgabe pruefe(final Satz datensatz,
            final Satz vorlaufsatz) {
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        Baustein dbae = datensatz.getBaustein("DBAE");
        Baustein dbal = datensatz.getBaustein("DBAL");
        Baustein dbsf = datensatz.getBaustein("DBSF");

        // Missing DBAL and DBSF blocks are replaced by newly constructed ones, so
        // pruefeBRUTTO1 and pruefeNETTO1 can read their fields. A KonstruktionsException leaves
        // the block as it was.
        try{
            if (dbal == null) {
                dbal = new BausteinFactoryEEL12().constructBaustein("DBAL");
            }

            if (dbsf == null) {
                dbsf = new BausteinFactoryEEL12().constructBaustein("DBSF");
            }
        } catch (KonstruktionsException ignore) {
        }

        // Every check receives DBAE; only pruefeBRUTTO1 and pruefeNETTO1 also receive the DBAL or
        // DBSF blocks prepared above. The checks run independently, so one check's failure does
        // not stop the others.
        if (dbae != null) {
            rueck.addRueckgabe(pruefeKE(dbae));
            rueck.addRueckgabe(pruefeWAEHREELBRUTTO(dbae));
            rueck.addRueckgabe(pruefeDATUMAEBIS(dbae));
            rueck.addRueckgabe(pruefeEAZBEGINN1(dbae));
            rueck.addRueckgabe(pruefeEAZENDE1(dbae));
            rueck.addRueckgabe(pruefeBRUTTO1(dbae, dbal, dbsf));
            rueck.addRueckgabe(pruefeNETTO1(dbae, dbal));
            rueck.addRueckgabe(pruefeUMGEWAE(dbae));
            rueck.addRueckgabe(pruefeENTGART(dbae));
            rueck.addRueckgabe(pruefeBRUTTOAE(dbae));
            rueck.addRueckgabe(pruefeNETTOAE(dbae));
            rueck.addRueckgabe(pruefeEAZBEGINN2(dbae));
            rueck.addRueckgabe(pruefeEAZENDE2(dbae));
            rueck.addRueckgabe(pruefeBRUTTO2(dbae));
            rueck.addRueckgabe(pruefeNETTO2(dbae));
            rueck.addRueckgabe(pruefeEAZBEGINN3(dbae));
            rueck.addRueckgabe(pruefeEAZENDE3(dbae));
            rueck.addRueckgabe(pruefeBRUTTO3(dbae));
            rueck.addRueckgabe(pruefeNETTO3(dbae));
            rueck.addRueckgabe(pruefeEZKV(dbae));
            rueck.addRueckgabe(pruefeEZRV(dbae));
            rueck.addRueckgabe(pruefeEZALV(dbae));
        }


        return rueck;
    }

    // DBAE010
    protected Rueckgabe pruefeKE(final Baustein dbae) {
        // Rule DBAE010 requires the block's identifier field to hold exactly "DBAE". The
        // comparison is case-sensitive, and padding or a missing value also fails it.
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String ke = dbae.getFeld(DBAE12.KENNUNG).getContent();

        if (!"DBAE".equals(ke)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE010"));
        }

        return rueck;
    }

    // DBAE040: WAHREEL muss nummerisch sein
    // DBAE042: höheren WAHREEL erfassen
    protected Rueckgabe pruefeWAEHREELBRUTTO(final Baustein dbae) {
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String waehreel = dbae.getFeld(DBAE12.WAEHREELBRUTTO).getContent();

        // A non-numeric value yields only DBAE040 and returns early, so the Integer.parseInt below
        // only ever sees content that passed the numeric test.
        if (!Utilities.isNumeric(waehreel)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE040"));
            return rueck;
        }

        // An all-zero value is exempt from the minimum. Otherwise the value is parsed as a decimal
        // int, where leading zeros are harmless. For example, "00004999" becomes 4999, which is
        // below 5000 and yields DBAE042, while "00005000" passes.
        if (!Utilities.isZeroes(waehreel)) {
            int waehreelValue = Integer.parseInt(waehreel);
            if (waehreelValue < 5000) {
                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE042"));
            }
        }

        return rueck;
    }

    // DBAE045: DATUMAEBIS darf nur 00000000, 99999999 oder Datum
    // DBAE046: DATUMAEBIS darf nicht mehr als 60 Monate abweichen
    // DBAE047: bei WAHREEL = 00000000 muss DATUMAEBIS 00000000 sein
    // DBAE048: bei WAHREEL > 00000000 darf DATUMAEBIS nicht 00000000 sein
    protected Rueckgabe pruefeDATUMAEBIS(final Baustein dbae) {
        // DATUMAEBIS is checked against WAEHREELBRUTTO, so the same WAEHREELBRUTTO content drives
        // both this method and pruefeWAEHREELBRUTTO.
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String datumaebis = dbae.getFeld(DBAE12.DATUMAEBIS).getContent();
        final String waehreel = dbae.getFeld(DBAE12.WAEHREELBRUTTO).getContent();

        // The date field may be a valid date, all zeros, or exactly "99999999". Anything else
        // yields only DBAE045 and returns, so the later rules only ever see one of these three
        // forms.
        if (!FeldPruefer.isValidDateOrZeroes(datumaebis) && !"99999999".equals(datumaebis)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE045"));
            return rueck;
        }

        // The 60-month rule applies only to a real date; 00000000 and 99999999 skip it.
        if (FeldPruefer.isValidDate(datumaebis) && FeldPruefer.isDate60MonateAbweichend(datumaebis)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE046"));
        }

        // "99999999" is not all zeros. So with WAEHREELBRUTTO at zero, both 99999999 and any real
        // date yield DBAE047. A real date can also collect DBAE046 in the same call.
        if (Utilities.isZeroes(waehreel) && !Utilities.isZeroes(datumaebis)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE047"));
        }

        // After the DBAE045 guard, a date that is neither valid nor 99999999 can only be all
        // zeros. This rule therefore fires when DATUMAEBIS is 00000000 while WAEHREELBRUTTO is
        // numeric and non-zero. It and DBAE047 need opposite WAEHREELBRUTTO states, so at most one
        // of them fires.
        if (!FeldPruefer.isValidDate(datumaebis) && !"99999999".equals(datumaebis) && Utilities.isNumericButNotZeroes(waehreel)) {
            if (!FeldPruefer.isValidDate(datumaebis) && !"99999999".equals(datumaebis)) {
                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE048"));
            }
        }

        return rueck;
    }

    // EAZBEGINN1 muss gültiges Datum sein
    protected Rueckgabe pruefeEAZBEGINN1(final Baustein dbae) {
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String eazb1 = dbae.getFeld(DBAE12.EAZBEGINN1).getContent();

        // Unlike the later EAZBEGINN fields, 00000000 is not accepted here; the first period must
        // have a real start date.
        if (!FeldPruefer.isValidDate(eazb1)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE050"));
        }

        return rueck;
    }

    // EAZENDE1 muss korrekt sein
    // DBAE60 EAZENDE1 ungültig
    // DBAE61 EAZENDE1 < EAZBEGINN1
    // DBAE62 MM von EAZBEG1 MM von EAZEN1 nicht gleich
    protected Rueckgabe pruefeEAZENDE1(final Baustein dbae) {
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String eazb1 = dbae.getFeld(DBAE12.EAZBEGINN1).getContent();
        final String eaze1 = dbae.getFeld(DBAE12.EAZENDE1).getContent();

        // An invalid end yields DBAE060 and nothing else. The ordering and month rules need both
        // dates valid, so an invalid EAZBEGINN1 silently skips them, because pruefeEAZBEGINN1
        // already reports it.
        if (!FeldPruefer.isValidDate(eaze1)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE060"));
        }
        else if (FeldPruefer.isValidDate(eazb1)) {
            // Both values are valid yyyyMMdd strings of equal length, so lexicographic order
            // equals calendar order. For example, "20240110" is less than "20240115", which yields
            // DBAE061.
            if (eaze1.compareTo(eazb1) < 0) {
                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE061"));
            }
            // The first six characters are yyyyMM. The end may lie in the start month or in the
            // month right after it. For begin 20240115: end 20240210 is rolled back to 20240110,
            // whose 202401 matches, so no message; end 20240310 is rolled to 20240210, whose
            // 202402 differs, so DBAE062. An end before the begin in an earlier month collects
            // both DBAE061 and DBAE062.
            if (!eaze1.substring(0, 6).equals(eazb1.substring(0, 6))) {
                final DateFormat df = new SimpleDateFormat("yyyyMMdd");
                final Date date;
                try {
                    date = df.parse(eaze1);
                } catch(final ParseException ignore) {
                    return rueck;
                }
                final Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                // Calendar clamps the day when the previous month is shorter. For example,
                // 20240331 minus one month gives 20240229, so only the yyyyMM part matters in the
                // comparison below.
                calendar.add(Calendar.MONTH, -1);
                final String eaze1_rolled = df.format(calendar.getTime());

                if (!eaze1_rolled.substring(0, 6).equals(eazb1.substring(0, 6))) {
                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE062"));
                }
            }
        }

        return rueck;
    }

    // DBAE70 BRUTTO muss nummerisch sein
    // DBAE71 bei MMKUG aus DBAL = 1 oder 2 bei DHEU <= 0 muss BRUTTO > 0 sein
    // DBAE72 bei MMKUG aus DBAL = 3 muss BRUTTO = 0 sein
    protected Rueckgabe pruefeBRUTTO1(final Baustein dbae, final Baustein dbal, final Baustein dbsf) {
        // The DBAL and DBSF values come from the blocks prepared in pruefe, which may be freshly
        // constructed ones when the record lacked them.
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String dbal_mmkug = dbal.getFeld(DBAL12.MMKUG).getContent();
        final String dbsf_dheu = dbsf.getFeld(DBSF12.DHEU).getContent();
        final String brutto1 = dbae.getFeld(DBAE12.BRUTTO1).getContent();

        // Unlike most checks here, DBAE070 does not return early, so the MMKUG rules below still
        // run on non-numeric content.
        if (!Utilities.isNumeric(brutto1)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE070"));
        }

        // MMKUG is matched as the exact strings "1", "2" or "3"; other contents such as "01"
        // trigger none of the MMKUG rules.
        if ("1".equals(dbal_mmkug) || "2".equals(dbal_mmkug)) {
            // For MMKUG 1 or 2, DBAE071 fires only when both DHEU and BRUTTO1 are all zeros. A
            // non-zero DHEU allows a zero BRUTTO1.
            if (Utilities.isZeroes(dbsf_dheu) && Utilities.isZeroes(brutto1)) {
                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE071"));
            }
        }

        // For MMKUG 3, any BRUTTO1 content that is not all zeros yields DBAE072.
        if ("3".equals(dbal_mmkug)) {
            if (!Utilities.isZeroes(brutto1)) {
                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE072"));
            }
        }

        return rueck;
    }

    // DBAE80 NETTO muss numerisch sein
    // DBAE81 NETTO darf nicht größer als BRUTTO sein
    // DBAE82 bei MMKUG aus DBAL = 1 oder 2 muss NETTO > 0 sein
    // DBAE83 bei MMKUG aus DBAL = 3 muss NETTO = 0 sein
    protected Rueckgabe pruefeNETTO1(final Baustein dbae, final Baustein dbal) {
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String dbal_mmkug = dbal.getFeld(DBAL12.MMKUG).getContent();
        final String brutto1 = dbae.getFeld(DBAE12.BRUTTO1).getContent();
        final String netto1 = dbae.getFeld(DBAE12.NETTO1).getContent();

        // A non-numeric NETTO1 yields only DBAE080 and ends the check, so no MMKUG rule is
        // evaluated for it.
        if (!Utilities.isNumeric(netto1)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE080"));
            return rueck;
        }

        // The amounts are compared as strings, which matches numeric order only for equal-length
        // digit strings. For example, "00001500" against "00001200" compares greater and yields
        // DBAE081. BRUTTO1 is not tested for being numeric here; pruefeBRUTTO1 reports that.
        if (netto1.compareTo(brutto1) > 0) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE081"));
        }

        // Same exact-string MMKUG matching as in pruefeBRUTTO1. For 1 or 2 a zero net amount is
        // reported, and for 3 a non-zero one, so the two rules cannot fire together.
        if ("1".equals(dbal_mmkug) || "2".equals(dbal_mmkug)) {
            if (Utilities.isZeroes(netto1)) {
                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE082"));
            }
        }

        if ("3".equals(dbal_mmkug)) {
            if (!Utilities.isZeroes(netto1)) {
                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE083"));
            }
        }

        return rueck;
    }

    // DBAE90 UMGEWAE muss nummerisch sein
    protected Rueckgabe pruefeUMGEWAE(final Baustein dbae) {
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String umgewae = dbae.getFeld(DBAE12.UMGEWAE).getContent();

        // Only the numeric form of UMGEWAE is checked; its value is not limited here.
        if (!Utilities.isNumeric(umgewae)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE090"));
        }

        return rueck;
    }

    // DBAE100 ENTGART muss 1 bis 3 sein
    protected Rueckgabe pruefeENTGART(final Baustein dbae) {
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String entgart = dbae.getFeld(DBAE12.ENTGART).getContent();

        // ENTGART must be exactly one of "1", "2" or "3". pruefeBRUTTOAE, pruefeEAZBEGINN2 and
        // others compare against these same strings.
        if (!Utilities.isInEnum(entgart, "1", "2", "3")) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE100"));
        }

        return rueck;
    }

    // DBAE110 BRUTTOAE muss nummerisch sein
    // DBAE111 BRUTTOAE muss 0 sein wenn ENTGART = 1 oder 3
    // DBAE112 BRUTTOAE muss <> 0 sein wenn ENTGART = 2 und BRUTTO2 <> 0
    // DBAE113 BRUTTOAE <> BRUTTO
    protected Rueckgabe pruefeBRUTTOAE(final Baustein dbae) {
        // Each rule below returns right after adding its message, so this check reports at most
        // one of DBAE110 to DBAE113, the first that applies in this order.
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String entgart = dbae.getFeld(DBAE12.ENTGART).getContent();
        final String bruttoae = dbae.getFeld(DBAE12.BRUTTOAE).getContent();
        final String brutto2 = dbae.getFeld(DBAE12.BRUTTO2).getContent();
        final String brutto1 = dbae.getFeld(DBAE12.BRUTTO1).getContent();

        if (!Utilities.isNumeric(bruttoae)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE110"));
            return rueck;
        }

        // ENTGART 1 or 3 forbids any additional gross amount.
        if (("1".equals(entgart) || "3".equals(entgart)) && !Utilities.isZeroes(bruttoae)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE111"));
            return rueck;
        }

        // With ENTGART 2, a non-zero BRUTTO2 requires a non-zero BRUTTOAE. A zero or non-numeric
        // BRUTTO2 lets a zero BRUTTOAE through.
        if (entgart.equals("2") && Utilities.isNumericButNotZeroes(brutto2) && Utilities.isZeroes(bruttoae)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE112"));
            return rueck;
        }

        // The comparison is exact string equality with BRUTTO1 and is skipped when BRUTTOAE is all
        // zeros. For example, both fields "00002500" yield DBAE113.
        if (bruttoae.equals(brutto1) && !Utilities.isZeroes(bruttoae)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE113"));
        }

        return rueck;
    }

    // DBAE120: NETTOAE muss nummerisch sein
    // DBAE121: NETTOAE darf nicht größer als BRUTTOAE sein
    // DBAE122: bei BRUTTOAE > 0 muss NETTOAE > 0 sein
    protected Rueckgabe pruefeNETTOAE(final Baustein dbae) {
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String bruttoae = dbae.getFeld(DBAE12.BRUTTOAE).getContent();
        final String nettoae = dbae.getFeld(DBAE12.NETTOAE).getContent();

        // The two relational rules run only when both amounts are numeric. A non-numeric BRUTTOAE
        // is left to pruefeBRUTTOAE's DBAE110.
        if (!Utilities.isNumeric(nettoae)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE120"));
        } else if (Utilities.isNumeric(bruttoae)) {
            // Same string ordering as the other net/gross rules; it is reliable for equal-length
            // digit strings.
            if (nettoae.compareTo(bruttoae) > 0) {
                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE121"));
            }

            // A non-zero BRUTTOAE demands a non-zero NETTOAE. A zero BRUTTOAE allows a zero
            // NETTOAE.
            if (Utilities.isNumericButNotZeroes(bruttoae)) {
                if (Utilities.isZeroes(nettoae)) {
                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE122"));
                }
            }

        }

        return rueck;
    }

    // DBAE130: EAZBEGINN2 muss gültiges Datum oder 00000000 sein
    // DBAE131: EAZBEGINN2 muss 00000000 sein bei ENTGART=1
    protected Rueckgabe pruefeEAZBEGINN2(final Baustein dbae) {
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String eazb2 = dbae.getFeld(DBAE12.EAZBEGINN2).getContent();
        final String entgart = dbae.getFeld(DBAE12.ENTGART).getContent();

        // The second start date may be a real date or 00000000, meaning no second period. Any
        // other form yields only DBAE130.
        if (!FeldPruefer.isValidDateOrZeroes(eazb2)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE130"));
            return rueck;
        }

        // With ENTGART 1 the second period must be empty. ENTGART 2 or 3 places no requirement on
        // it here.
        if (entgart.equals("1")) {
            if (!Utilities.isZeroes(eazb2)) {
                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE131"));
            }
        }

        return rueck;
    }

    // DBAE140: EAZENDE2 muss gültiges Datum oder 00000000 sein
    // DBAE141: EAZENDE2 muss 00000000 sein, wenn EAZBEGINN2 = 00000000 ist
    // DBAE142: EAZENDE2 darf nicht 00000000 sein, wenn EAZBEGINN2 gültig ist
    // DBAE143: EAZENDE2 < EAZBEGINN2
    // DBAE144: EAZENDE2 >= EAZBEGINN1
    // DBAE145: MM von EAZENDE2 ungleich MM von EAZBEGINN2
    protected Rueckgabe pruefeEAZENDE2(final Baustein dbae) {
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String eazb1 = dbae.getFeld(DBAE12.EAZBEGINN1).getContent();
        final String eazb2 = dbae.getFeld(DBAE12.EAZBEGINN2).getContent();
        final String eaze2 = dbae.getFeld(DBAE12.EAZENDE2).getContent();

        // Like pruefeBRUTTOAE, each rule returns after its message, so at most one of DBAE140 to
        // DBAE145 is reported.
        if (!FeldPruefer.isValidDateOrZeroes(eaze2)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE140"));
            return rueck;
        }

        // If EAZBEGINN2 itself is malformed, no pairing rule runs, because pruefeEAZBEGINN2
        // reports it as DBAE130.
        if (FeldPruefer.isValidDateOrZeroes(eazb2)) {
            // Start and end must be set together: a zero start with a set end yields DBAE141, and
            // a real start with a zero end yields DBAE142. Past these two rules, a real end always
            // has a real start.
            if (Utilities.isZeroes(eazb2) && !Utilities.isZeroes(eaze2)) {
                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE141"));
                return rueck;
            }

            if (FeldPruefer.isValidDate(eazb2) && Utilities.isZeroes(eaze2)) {
                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE142"));
                return rueck;
            }

            // From here both EAZBEGINN2 and EAZENDE2 are valid dates, so the yyyyMMdd string
            // comparisons order them by calendar date.
            if (FeldPruefer.isValidDate(eaze2)) {
                if (eaze2.compareTo(eazb2) < 0) {
                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE143"));
                    return rueck;
                }

                if (FeldPruefer.isValidDate(eaze2)) {
                    // The second period must end strictly before the first period starts. For
                    // example, EAZBEGINN1 20240301 with EAZENDE2 20240305, or with 20240301
                    // itself, yields DBAE144, while 20240229 passes. EAZBEGINN1 is not
                    // re-validated here.
                    if (eaze2.compareTo(eazb1) >= 0) {
                        rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE144"));
                        return rueck;
                    }
                }

                // Same one-month rule as for EAZENDE1, applied to the second period. A parse
                // failure returns without a message.
                if (!eaze2.substring(0, 6).equals(eazb2.substring(0, 6))) {
                    final DateFormat df = new SimpleDateFormat("yyyyMMdd");
                    final Date date;
                    try {
                        date = df.parse(eaze2);
                    } catch(final ParseException ignore) {
                        return rueck;
                    }
                    final Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.MONTH, -1);
                    final String eaze2_rolled = df.format(calendar.getTime());

                    if (!eaze2_rolled.substring(0, 6).equals(eazb2.substring(0, 6))) {
                        rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE145"));
                    }
                }
            }
        }

        return rueck;
    }

    // DBAE150: BRUTTO2 muss nummerisch sein
    // DBAE151: BRUTTO2 darf nicht > 0 sein, wenn EAZENDE2 = 00000000 ist
    protected Rueckgabe pruefeBRUTTO2(final Baustein dbae) {
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String eaze2 = dbae.getFeld(DBAE12.EAZENDE2).getContent();
        final String brutto2 = dbae.getFeld(DBAE12.BRUTTO2).getContent();

        // With a numeric BRUTTO2 and a zero EAZENDE2, any non-zero amount yields DBAE151, because
        // an amount needs a closed second period. A non-numeric BRUTTO2 yields only DBAE150.
        if (!Utilities.isNumeric(brutto2)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE150"));
        } else if (Utilities.isZeroes(eaze2) && !Utilities.isZeroes(brutto2)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE151"));
        }

        return rueck;
    }

    // DBAE160: NETTO2 muss nummerisch sein
    // DBAE161: NETTO2 darf nicht größer als BRUTTO2 sein
    // DBAE162: BRUTTO2 > 0 - NETTO2 darf nicht 0 sein
    protected Rueckgabe pruefeNETTO2(final Baustein dbae) {
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String brutto2 = dbae.getFeld(DBAE12.BRUTTO2).getContent();
        final String netto2 = dbae.getFeld(DBAE12.NETTO2).getContent();

        // A non-numeric NETTO2 ends the check. A non-numeric BRUTTO2 silently skips the relational
        // rules below, since pruefeBRUTTO2 reports it.
        if (!Utilities.isNumeric(netto2)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE160"));
            return rueck;
        }

        if (Utilities.isNumeric(brutto2)) {
            // Same equal-length string ordering as for NETTO1.
            if (netto2.compareTo(brutto2) > 0) {
                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE161"));
            }

            // A non-zero BRUTTO2 demands a non-zero NETTO2.
            if (!Utilities.isZeroes(brutto2)) {
                if (Utilities.isZeroes(netto2)) {
                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE162"));
                }
            }
        }

        return rueck;
    }

    // DBAE170: EAZBEGINN3 muss gültiges Datum oder 00000000 sein
    // DBAE171: EAZBEGINN3 muss 00000000 sein, wenn EAZENDE2 = 00000000
    protected Rueckgabe pruefeEAZBEGINN3(final Baustein dbae) {
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String eaze2 = dbae.getFeld(DBAE12.EAZENDE2).getContent();
        final String eazb3 = dbae.getFeld(DBAE12.EAZBEGINN3).getContent();

        // Accepts a real date or 00000000, like EAZBEGINN2. Any other form yields only DBAE170.
        if (!FeldPruefer.isValidDateOrZeroes(eazb3)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE170"));
            return rueck;
        }

        // A third period may only start when the second period has an end date. With EAZENDE2 at
        // 00000000, any set EAZBEGINN3 yields DBAE171.
        if (Utilities.isZeroes(eaze2) && !Utilities.isZeroes(eazb3)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE171"));
        }

        return rueck;
    }

    // DBAE180: EAZENDE3 muss gültiges Datum oder 00000000 sein
    // DBAE181: EAZENDE3 muss 00000000 sein, wenn EAZBEGINN3 = 00000000 ist
    // DBAE182: EAZENDE3 darf nicht 00000000 sein, wenn EAZBEGINN3 gültig ist
    // DBAE183: EAZENDE3 < EAZBEGINN3
    // DBAE184: EAZENDE3 >= EAZBEGINN2
    // DBAE185: MM von EAZENDE3 ungleich MM von EAZBEGINN3
    protected Rueckgabe pruefeEAZENDE3(final Baustein dbae) {
        // Mirrors pruefeEAZENDE2, shifted one period back. As there, each rule returns after its
        // message, so at most one of DBAE180 to DBAE185 is reported.
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String eazb2 = dbae.getFeld(DBAE12.EAZBEGINN2).getContent();
        final String eazb3 = dbae.getFeld(DBAE12.EAZBEGINN3).getContent();
        final String eaze3 = dbae.getFeld(DBAE12.EAZENDE3).getContent();

        if (!FeldPruefer.isValidDateOrZeroes(eaze3)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE180"));
            return rueck;
        }

        // A malformed EAZBEGINN3 skips the pairing rules; pruefeEAZBEGINN3 reports it.
        if (FeldPruefer.isValidDateOrZeroes(eazb3)) {
            if (Utilities.isZeroes(eazb3) && !Utilities.isZeroes(eaze3)) {
                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE181"));
                return rueck;
            }

            if (FeldPruefer.isValidDate(eazb3) && Utilities.isZeroes(eaze3)) {
                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE182"));
                return rueck;
            }

            // From here both EAZBEGINN3 and EAZENDE3 are valid dates, because the two zero-pairing
            // rules above return.
            if (FeldPruefer.isValidDate(eaze3)) {
                if (eaze3.compareTo(eazb3) < 0) {
                    rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE183"));
                    return rueck;
                }

                if (FeldPruefer.isValidDate(eaze3)) {
                    // The third period must end before EAZBEGINN2, the start of the second period.
                    // An EAZBEGINN2 of 00000000 sorts below every other eight-digit date, so any
                    // valid EAZENDE3 then yields DBAE184.
                    if (eaze3.compareTo(eazb2) >= 0) {
                        rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE184"));
                        return rueck;
                    }
                }

                // This is the same one-month rule as for EAZENDE1.
                if (!eaze3.substring(0, 6).equals(eazb3.substring(0, 6))) {
                    final DateFormat df = new SimpleDateFormat("yyyyMMdd");
                    final Date date;
                    try {
                        date = df.parse(eaze3);
                    } catch(final ParseException ignore) {
                        return rueck;
                    }
                    final Calendar calendar = Calendar.getInstance();
                    calendar.setTime(date);
                    calendar.add(Calendar.MONTH, -1);
                    final String eaze3_rolled = df.format(calendar.getTime());

                    if (!eaze3_rolled.substring(0, 6).equals(eazb3.substring(0, 6))) {
                        rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE185"));
                    }
                }
            }
        }

        return rueck;
    }

    // DBAE190: BRUTTO3 muss nummerisch sein
    // DBAE191: BRUTTO3 darf nicht > 0 sein, wenn EAZENDE3 = 00000000
    protected Rueckgabe pruefeBRUTTO3(final Baustein dbae) {
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String brutto3 = dbae.getFeld(DBAE12.BRUTTO3).getContent();
        final String eaze3 = dbae.getFeld(DBAE12.EAZENDE3).getContent();

        // A non-numeric BRUTTO3 yields only DBAE190.
        if (!Utilities.isNumeric(brutto3)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE190"));
            return rueck;
        }

        // As with BRUTTO2, a non-zero amount requires the matching period end EAZENDE3 to be set.
        if (Utilities.isZeroes(eaze3) && !Utilities.isZeroes(brutto3)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE191"));
        }

        return rueck;
    }

    // DBAE200: NETTO3 muss nummerisch sein
    // DBAE201: NETTO3 darf nicht größer als BRUTTO3 sein
    // DBAE202: BRUTTO3 > 0, NETTO3 darf nicht 0 sein
    protected Rueckgabe pruefeNETTO3(final Baustein dbae) {
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String brutto3 = dbae.getFeld(DBAE12.BRUTTO3).getContent();
        final String netto3 = dbae.getFeld(DBAE12.NETTO3).getContent();

        // A non-numeric NETTO3 ends the check. The relational rules need a numeric BRUTTO3, which
        // pruefeBRUTTO3 enforces separately.
        if (!Utilities.isNumeric(netto3)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE200"));
            return rueck;
        }

        if (Utilities.isNumeric(brutto3)) {
            // Same equal-length string ordering as the other net/gross comparisons.
            if (netto3.compareTo(brutto3) > 0) {
                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE201"));
            }

            // A non-zero BRUTTO3 demands a non-zero NETTO3, matching DBAE162 for the second
            // period.
            if (!Utilities.isZeroes(brutto3) && Utilities.isZeroes(netto3)) {
                rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE202"));
            }
        }

        return rueck;
    }

    // DBAE210: EZKV muss nummerisch sein
    protected Rueckgabe pruefeEZKV(final Baustein dbae) {
        // Only the numeric form is checked; no range or relation to other fields is enforced.
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String ezkv = dbae.getFeld(DBAE12.EZKV).getContent();

        if (!Utilities.isNumeric(ezkv)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE210"));
        }

        return rueck;
    }

    // DBAE220: EZRV muss nummerisch sein
    protected Rueckgabe pruefeEZRV(final Baustein dbae) {
        // Same numeric-only rule as EZKV, reported under its own code.
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String ezrv = dbae.getFeld(DBAE12.EZRV).getContent();

        if (!Utilities.isNumeric(ezrv)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE220"));
        }

        return rueck;
    }

    // DBAE230: EZALV muss nummerisch sein
    protected Rueckgabe pruefeEZALV(final Baustein dbae) {
        // Same numeric-only rule as EZKV and EZRV, reported under its own code.
        final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
        final String ezalv = dbae.getFeld(DBAE12.EZALV).getContent();

        if (!Utilities.isNumeric(ezalv)) {
            rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAE230"));
        }

        return rueck;
    }

}
