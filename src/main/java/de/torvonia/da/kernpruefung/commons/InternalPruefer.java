package de.torvonia.da.kernpruefung.commons;

import de.torvonia.da.kernpruefung.saetze.Satz;

import kernpruefung.Rueckgabe;

/**
 * Ein Pruefer fuer einen Teil eines Datensatzes.
 */
public interface InternalPruefer {

	/**
	 * @param datensatz
	 *            der zu pruefende Datensatz
	 * @param vorlaufsatz
	 *            der zugehoerige Vorlaufsatz
	 * @return alle Fehlermeldungen dieses Pruefers, leer wenn nichts zu pruefen ist
	 */
	Rueckgabe pruefe(Satz datensatz, Satz vorlaufsatz);
}
