package de.torvonia.da.kernpruefung.commons;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBNA2;
import de.torvonia.da.kernpruefung.saetze.Satz;

import kernpruefung.Rueckgabe;

/**
 * Prueft den Baustein DBNA. Ohne DBNA ist das Ergebnis leer. Die Regel fuer KENNZAB gibt die
 * Version vor.
 */
public abstract class CommonDBNAPruefer0400 implements InternalPruefer {

	@Override
	public Rueckgabe pruefe(final Satz datensatz, final Satz vorlaufsatz) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		Baustein dbna = datensatz.getBaustein("DBNA");
		if (dbna != null) {
			rueck.addRueckgabe(pruefeKE(dbna));
			rueck.addRueckgabe(pruefeKENNZAB(dbna));
		}
		return rueck;
	}

	/**
	 * Feld 0 muss genau "DBNA" sein, sonst DBNA010.
	 */
	protected Rueckgabe pruefeKE(final Baustein dbna) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		if (!"DBNA".equals(dbna.getFeld(DBNA2.KENNUNG).getContent())) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBNA010"));
		}
		return rueck;
	}

	/**
	 * Prueft das Kennzeichen KENNZAB (Feld 6).
	 */
	protected abstract Rueckgabe pruefeKENNZAB(Baustein dbna);

	private static final String VERSION_1200 = "12.00";
}
