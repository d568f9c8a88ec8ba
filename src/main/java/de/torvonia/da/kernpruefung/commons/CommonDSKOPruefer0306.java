package de.torvonia.da.kernpruefung.commons;

import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.VOSZ105;
import de.torvonia.da.kernpruefung.saetze.Satz;

import kernpruefung.Rueckgabe;

/**
 * Prueft den Baustein DSKO gegen den VOSZ des Vorlaufsatzes. Ohne DSKO ist das Ergebnis leer.
 */
public abstract class CommonDSKOPruefer0306 implements InternalPruefer {

	@Override
	public Rueckgabe pruefe(final Satz datensatz, final Satz vorlaufsatz) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		Baustein dsko = datensatz.getBaustein("DSKO");
		Baustein vosz = vorlaufsatz.getBaustein("VOSZ");

		// Without a VOSZ a VOSZ built from its kennung alone is used, as in DSLWPruefer1200.
		if (vosz == null) {
			vosz = new Baustein(new VOSZ105(), "VOSZ");
		}

		if (dsko != null) {
			rueck.addRueckgabe(pruefeKE(dsko, vosz));
		}
		return rueck;
	}

	/**
	 * Prueft die Kennung des DSKO gegen den Vorlaufsatz.
	 */
	protected abstract Rueckgabe pruefeKE(Baustein dsko, Baustein vosz);
}
