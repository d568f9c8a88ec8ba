package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBFR12;
import de.torvonia.da.kernpruefung.bausteine.VOSZ105;
import de.torvonia.da.kernpruefung.commons.CommonRueckgabeImpl;
import de.torvonia.da.kernpruefung.commons.InternalPruefer;
import de.torvonia.da.kernpruefung.saetze.Satz;
import de.torvonia.da.utils.FeldPruefer;
import de.torvonia.da.utils.Utilities;

import kernpruefung.Rueckgabe;

/**
 * Prueft den Datenbaustein DBFR des Beschaeftigtendatensatzes.
 * 
 */
public class DBFRPruefer1200 implements InternalPruefer
{
  /**
   * Passed with every message code, so that all messages from this class are looked up under
   * format version 12.00.
   */
  private static final String VERSION_1200 = "12.00";

  /** {@inheritDoc} */
  @Override
  public Rueckgabe pruefe(Satz datensatz, Satz vorlaufsatz)
  {
    // Each field check returns its own result and they are merged here. A failed check does not
    // stop the later ones, so one record can collect several messages.
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    Baustein dbfr = datensatz.getBaustein("DBFR");
    // VOSZ is only read by the FREISTVOM check. It must be present whenever DBFR is, because its
    // field 4 is read without a null test.
    Baustein vosz = vorlaufsatz.getBaustein("VOSZ");

    // A record without DBFR yields an empty result rather than an error.
    if (dbfr != null)
    {
      rueck.addRueckgabe(pruefeKE(dbfr));
      rueck.addRueckgabe(pruefeENDEBVZUM(dbfr));
      rueck.addRueckgabe(pruefeFREISTVOM(dbfr, vosz));
      rueck.addRueckgabe(pruefeFREISTBIS(dbfr));
      rueck.addRueckgabe(pruefeVAEERSTTAG(dbfr));
      rueck.addRueckgabe(pruefeTAGE(dbfr));
      rueck.addRueckgabe(pruefeKEINEFREIST(dbfr));
      rueck.addRueckgabe(pruefeBEGRZFREIST(dbfr));
      rueck.addRueckgabe(pruefeBEZFREISTVOM(dbfr));
      rueck.addRueckgabe(pruefeBEZFREISTBIS(dbfr));
      rueck.addRueckgabe(pruefeBEZFREISTJAHR(dbfr));
      rueck.addRueckgabe(pruefeFREISTBRUTTO(dbfr));
      rueck.addRueckgabe(pruefeFREISTNETTO(dbfr));
      rueck.addRueckgabe(pruefeFREISTEZ(dbfr));
      rueck.addRueckgabe(pruefeKINDERUNTER25(dbfr));
    }

    return rueck;
  }

  /**
   * Prueft, ob KE == "DBFR" ist.
   * 
   * @param dbfr
   *          der zu pruefende DBFR-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeKE(Baustein dbfr)
  {
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    String ke = dbfr.getFeld(DBFR12.KENNUNG).getContent();

    if (!"DBFR".equals(ke))
    {
      rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR010"));
    }

    return rueck;
  }

  /**
   * Prueft, ob ENDEBVZUM ein gueltiges Datum oder nur 0en enthaelt
   * 
   * @param dbfr
   *          der zu pruefende DBFR-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeENDEBVZUM(Baustein dbfr)
  {
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    String endebvzum = dbfr.getFeld(DBFR12.ENDEBVZUM).getContent();

    if (!FeldPruefer.isValidDateOrZeroes(endebvzum))
    {
      rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR020"));
    }

    return rueck;
  }

  /**
   * Prueft, ob FREISTVOM gueltig ist und nicht mindestens dem Erstellungsdatum der Datei entspricht.
   * 
   * @param dbfr
   *          der zu pruefende DBFR-Baustein
   * @param vosz
   *          der zu dieser Datei gehoerende VOSZ-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeFREISTVOM(Baustein dbfr, Baustein vosz)
  {
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    String freistvom = dbfr.getFeld(DBFR12.FREISTVOM).getContent();
    String erstellDatum = vosz.getFeld(VOSZ105.ED).getContent();

    // Both branches report DBFR030, so an invalid date and a date that is too late give the same
    // message.
    if (!FeldPruefer.isValidDate(freistvom))
    {
      rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR030"));
    }
    else if (freistvom.compareTo(erstellDatum) >= 0)
    {
      rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR030"));
    }

    return rueck;
  }

  /**
   * Prueft, ob FREISTBIS gueltig ist bzw. das Datum passt.
   * 
   * @param dbfr
   *          der zu pruefende DBFR-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeFREISTBIS(Baustein dbfr)
  {
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    String freistbis = dbfr.getFeld(DBFR12.FREISTBIS).getContent();
    // FREISTVOM is not validated here; DBFR030 reports that separately. The order check below runs
    // only once FREISTBIS itself is a valid date.
    String freistvom = dbfr.getFeld(DBFR12.FREISTVOM).getContent();

    if (!FeldPruefer.isValidDate(freistbis))
    {
      rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR040"));
    }
    else
    {
      // An equal start and end date passes.
      if (freistbis.compareTo(freistvom) < 0)
      {
        rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR042"));
      }
    }

    return rueck;
  }

  /**
   * Prueft, ob VAEERSTTAG gueltig ist (J oder N)
   * 
   * @param dbfr
   *          der zu pruefende DBFR-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeVAEERSTTAG(Baustein dbfr)
  {
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    String vaeersttag = dbfr.getFeld(DBFR12.VAEERSTTAG).getContent();

    if (!Utilities.isInEnum(vaeersttag, "J", "N"))
    {
      rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR050"));
    }

    return rueck;
  }

  /**
   * Prueft, ob TAGE gueltig ist (numerisch).
   * 
   * @param dbfr
   *          der zu pruefende DBFR-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeTAGE(Baustein dbfr)
  {
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    String tage = dbfr.getFeld(DBFR12.TAGE).getContent();

    if (!Utilities.isNumeric(tage))
    {
      rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR060"));
    }

    return rueck;
  }

  /**
   * Prueft, ob KEINEFREIST gueltig ist (0, 1, 2 oder 3).
   * 
   * @param dbfr
   *          der zu pruefende DBFR-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeKEINEFREIST(Baustein dbfr)
  {
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    String keinefreist = dbfr.getFeld(DBFR12.KEINEFREIST).getContent();

    if (!Utilities.isInEnum(keinefreist, "0", "1", "2", "3"))
    {
      rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR070"));
    }

    return rueck;
  }

  /**
   * Prueft, ob BEGRZFREIST gueltig ist (numerisch und innerhalb des Bereichs 00-50).
   * 
   * @param dbfr
   *          der zu pruefende DBFR-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeBEGRZFREIST(Baustein dbfr)
  {
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    String keinefreist = dbfr.getFeld(DBFR12.KEINEFREIST).getContent();
    String begrzfreist = dbfr.getFeld(DBFR12.BEGRZFREIST).getContent();

    // The bounds are checked as text, which holds for two-digit values: "07" passes, "51" fails.
    // The cross-checks below run only after this range check succeeds.
    if (!Utilities.isNumeric(begrzfreist) || begrzfreist.compareTo("00") < 0 || begrzfreist.compareTo("50") > 0)
    {
      rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR080"));
    }
    else
    {
      // If KEINEFREIST is 1 to 3, BEGRZFREIST must be "00". If it is 0, BEGRZFREIST must not be
      // "00". Any other KEINEFREIST value is reported by DBFR070 and adds no message here.
      if (Utilities.isInEnum(keinefreist, "1", "2", "3"))
      {
        if (!"00".equals(begrzfreist))
        {
          rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR082"));
        }
      }

      if ("0".equals(keinefreist))
      {
        if ("00".equals(begrzfreist))
        {
          rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR084"));
        }
      }
    }

    return rueck;
  }

  /**
   * Prueft, ob BEZFREISTVOM gueltig ist (nur 0en oder gueltiges Datum).
   * 
   * @param dbfr
   *          der zu pruefende DBFR-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeBEZFREISTVOM(Baustein dbfr)
  {
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    String bezfreistvom = dbfr.getFeld(DBFR12.BEZFREISTVOM).getContent();
    String keinefreist = dbfr.getFeld(DBFR12.KEINEFREIST).getContent();

    // Only the all-zero form counts as "no date" in the checks below. It is matched against the
    // literal "00000000", so a zero string of another length would not count.
    if (!FeldPruefer.isValidDateOrZeroes(bezfreistvom))
    {
      rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR090"));
    }
    else
    {
      // This follows the same rule as BEGRZFREIST: KEINEFREIST 1 to 3 forbids a date, and
      // KEINEFREIST 0 requires one.
      if (Utilities.isInEnum(keinefreist, "1", "2", "3"))
      {
        if (!"00000000".equals(bezfreistvom))
        {
          rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR094"));
        }
      }

      if ("0".equals(keinefreist))
      {
        if ("00000000".equals(bezfreistvom))
        {
          rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR096"));
        }
      }
    }

    return rueck;
  }

  /**
   * Prueft, ob BEZFREISTBIS gueltig ist (nur 0en oder gueltiges Datum).
   * 
   * @param dbfr
   *          der zu pruefende DBFR-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeBEZFREISTBIS(Baustein dbfr)
  {
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    String bezfreistbis = dbfr.getFeld(DBFR12.BEZFREISTBIS).getContent();
    // BEZFREISTVOM is read unvalidated; its format is covered by DBFR090.
    String bezfreistvom = dbfr.getFeld(DBFR12.BEZFREISTVOM).getContent();

    if (!FeldPruefer.isValidDateOrZeroes(bezfreistbis))
    {
      rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR100"));
    }
    else
    {
      // An end date without a start date is reported by DBFR102. In that case the order check
      // cannot also fire, because a non-zero date never sorts before all zeros.
      if (Utilities.isZeroes(bezfreistvom) && !Utilities.isZeroes(bezfreistbis))
      {
        rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR102"));
      }

      // An all-zero end date skips the order check. Otherwise the end must not be earlier than the
      // start, and equal dates pass.
      if (!Utilities.isZeroes(bezfreistbis) && bezfreistbis.compareTo(bezfreistvom) < 0)
      {
        rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR104"));
      }
    }

    return rueck;
  }

  /**
   * Prueft, ob BEZFREISTJAHR gueltig ist (nur numerische Zeichen).
   * 
   * @param dbfr
   *          der zu pruefende DBFR-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeBEZFREISTJAHR(Baustein dbfr)
  {
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    String bezfreistjahr = dbfr.getFeld(DBFR12.BEZFREISTJAHR).getContent();

    if (!Utilities.isNumeric(bezfreistjahr))
    {
      rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR110"));
    }

    return rueck;
  }

  /**
   * Prueft, ob FREISTBRUTTO gueltig ist (nur numerische Zeichen, nicht alles 0).
   * 
   * @param dbfr
   *          der zu pruefende DBFR-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeFREISTBRUTTO(Baustein dbfr)
  {
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    String freistbrutto = dbfr.getFeld(DBFR12.FREISTBRUTTO).getContent();

    // Unlike TAGE or the DBHE amounts, an all-zero amount is rejected here.
    if (!Utilities.isNumericButNotZeroes(freistbrutto))
    {
      rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR120"));
    }

    return rueck;
  }

  /**
   * Prueft, ob FREISTNETTO gueltig ist (nur numerische Zeichen, nicht alles 0).
   * 
   * @param dbfr
   *          der zu pruefende DBFR-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeFREISTNETTO(Baustein dbfr)
  {
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    String freistnetto = dbfr.getFeld(DBFR12.FREISTNETTO).getContent();

    if (!Utilities.isNumericButNotZeroes(freistnetto))
    {
      rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR130"));
    }

    return rueck;
  }

  /**
   * Prueft, ob FREISTEZ gueltig ist (J oder N).
   * 
   * @param dbfr
   *          der zu pruefende DBFR-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeFREISTEZ(Baustein dbfr)
  {
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    String freistez = dbfr.getFeld(DBFR12.FREISTEZ).getContent();

    if (!Utilities.isInEnum(freistez, "J", "N"))
    {
      rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR140"));
    }

    return rueck;
  }

  /**
   * Prueft, ob KINDERUNTER25 gueltig ist (0 oder 2-5).
   * 
   * @param dbfr
   *          der zu pruefende DBFR-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeKINDERUNTER25(Baustein dbfr)
  {
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    String kindU25 = dbfr.getFeld(DBFR12.KINDERUNTER25).getContent();

    // Every failure reports DBFR150. Allowed values are exactly "2", "3", "4" or "5", or a value
    // made only of zeros; "1" or "6" fails.
    if (!Utilities.isNumeric(kindU25))
    {
      rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR150"));
    }
    else
    {
      if (!Utilities.isInEnum(kindU25, "2", "3", "4", "5") && !Utilities.isZeroes(kindU25))
      {
        rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBFR150"));
      }
    }

    return rueck;
  }
}
