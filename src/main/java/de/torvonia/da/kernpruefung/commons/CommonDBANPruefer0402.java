/*
 * Looks up the DBAN block of a data record and, if present, reports DBAN010 at version 12.00 when
 * its Kennung field is not exactly DBAN.
 */
package de.torvonia.da.kernpruefung.commons;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBAN2;
import de.torvonia.da.kernpruefung.saetze.Satz;

import kernpruefung.Rueckgabe;

/**
 * Prueft den Baustein DBAN. Ohne DBAN ist das Ergebnis leer.
 */
public class CommonDBANPruefer0402 implements InternalPruefer {

	@Override
	public Rueckgabe pruefe(final Satz datensatz, final Satz vorlaufsatz) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		Baustein dban = datensatz.getBaustein("DBAN");
		if (dban != null) {
			rueck.addRueckgabe(pruefeKE(dban));
		}
		// Returns rueck without messages when the record has no DBAN.
		return rueck;
	}

	/**
	 * Feld 0 muss genau "DBAN" sein, sonst DBAN010.
	 */
	protected Rueckgabe pruefeKE(final Baustein dban) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		// getContent is space-padded, so raw data holding only DBA yields "DBA " and fails.
		if (!"DBAN".equals(dban.getFeld(DBAN2.KENNUNG).getContent())) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBAN010"));
		}
		return rueck;
	}

	private static final String VERSION_1200 = "12.00";
}
