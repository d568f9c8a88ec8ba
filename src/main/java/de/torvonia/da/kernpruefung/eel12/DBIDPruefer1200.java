package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBID12;
import de.torvonia.da.kernpruefung.commons.CommonRueckgabeImpl;
import de.torvonia.da.kernpruefung.commons.InternalPruefer;
import de.torvonia.da.kernpruefung.saetze.Satz;

import kernpruefung.Rueckgabe;

/**
 * Prueft den Datenbaustein DBID des Beschaeftigtendatensatzes.
 * 
 */
public class DBIDPruefer1200 implements InternalPruefer
{
  private static final String VERSION_1200 = "12.00";
  /**
   * This single instance is shared by all calls and all instances, so it must never receive
   * messages. Adding one would make it appear in every later result.
   */
  private static final Rueckgabe EMPTYRUECK = new CommonRueckgabeImpl();

  /** {@inheritDoc} */
  @Override
  public Rueckgabe pruefe(Satz datensatz, Satz vorlaufsatz)
  {
    // AZSV and AZVU are still invoked so their results are merged like the others; currently they
    // contribute nothing.
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    Baustein dbid = datensatz.getBaustein("DBID");

    // A record without DBID yields an empty result.
    if (dbid != null)
    {
      rueck.addRueckgabe(pruefeKE(dbid));
      rueck.addRueckgabe(pruefeAZSV(dbid));
      rueck.addRueckgabe(pruefeAZVU(dbid));
    }

    return rueck;
  }

  /**
   * Prueft, ob die KE = "DBID" ist.
   * 
   * @param dbid
   *          der zu pruefende DBID-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeKE(Baustein dbid)
  {
    CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

    String ke = dbid.getFeld(DBID12.KENNUNG).getContent();

    if (!"DBID".equals(ke))
    {
      rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBID010"));
    }

    return rueck;
  }

  /**
   * Pruefung des Kennzeichens AZSV.
   * 
   * @param dbid
   *          der zu pruefende DBID-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeAZSV(Baustein dbid)
  {
    // prüfung findet nicht statt
    return EMPTYRUECK;
  }

  /**
   * Pruefung des Kennzeichens AZVU.
   * 
   * @param dbid
   *          der zu pruefende DBID-Baustein
   * @return Ergebnis
   */
  protected Rueckgabe pruefeAZVU(Baustein dbid)
  {
    // prüfung findet nicht statt
    return EMPTYRUECK;
  }

}
