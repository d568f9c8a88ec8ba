package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBHE12;
import de.torvonia.da.kernpruefung.commons.CommonRueckgabeImpl;
import de.torvonia.da.kernpruefung.commons.InternalPruefer;
import de.torvonia.da.kernpruefung.saetze.Satz;
import de.torvonia.da.utils.FeldPruefer;
import de.torvonia.da.utils.Utilities;

import kernpruefung.Rueckgabe;

/**
 * Prueft den Datenbaustein DBHE des Beschaeftigtendatensatzes.
 * 
 */
public class DBHEPruefer1200 implements InternalPruefer
{
  private static final String VERSION_1200 = "12.00";

  /** {@inheritDoc} */
  @Override
  public Rueckgabe pruefe(Satz datensatz, Satz vorlaufsatz)
  {
    // Each check runs independently, and all messages are merged into this result.
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    Baustein dbhe = datensatz.getBaustein("DBHE");

    // A record without DBHE yields an empty result.
    if (dbhe != null)
    {
      rueck.addRueckgabe(pruefeKE(dbhe));
      rueck.addRueckgabe(pruefeZAHLBEGINN(dbhe));
      rueck.addRueckgabe(pruefeEELBRUTTO(dbhe));
      rueck.addRueckgabe(pruefeEELNETTO(dbhe));
    }

    return rueck;
  }

  /**
   * Prueft, ob KE den Wert "DBHE" enthaelt.
   * 
   * @param dbhe
   *          der zu pruefende DBHE-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeKE(Baustein dbhe)
  {
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    String ke = dbhe.getFeld(DBHE12.KENNUNG).getContent();

    if (!"DBHE".equals(ke))
    {
      rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBHE010"));
    }

    return rueck;
  }

  /**
   * Prueft, ob ZAHLBEGINN gueltig ist.
   * 
   * @param dbhe
   *          der zu pruefende DBHE-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeZAHLBEGINN(Baustein dbhe)
  {
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    String zahlb = dbhe.getFeld(DBHE12.ZAHLBEGINN).getContent();

    // A start date of all zeros is not accepted here, unlike fields checked with
    // isValidDateOrZeroes.
    if (!FeldPruefer.isValidDate(zahlb))
    {
      rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBHE020"));
    }

    return rueck;
  }

  /**
   * Prueft, ob EELBRUTTO gueltig ist.
   * 
   * @param dbhe
   *          der zu pruefende DBHE-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeEELBRUTTO(Baustein dbhe)
  {
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    String eelbrutto = dbhe.getFeld(DBHE12.EELBRUTTO).getContent();

    // Only digits are required; an all-zero amount passes, unlike FREISTBRUTTO in DBFR.
    if (!Utilities.isNumeric(eelbrutto))
    {
      rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBHE040"));
    }

    return rueck;
  }

  /**
   * Prueft, ob EELNETTO gueltig ist.
   * 
   * @param dbhe
   *          der zu pruefende DBHE-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeEELNETTO(Baustein dbhe)
  {
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    String eelnetto = dbhe.getFeld(DBHE12.EELNETTO).getContent();

    if (!Utilities.isNumeric(eelnetto))
    {
      rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBHE050"));
    }

    return rueck;
  }

}
