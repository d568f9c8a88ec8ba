package de.torvonia.da.kernpruefung.bausteine;

import de.torvonia.da.kernpruefung.KonstruktionsException;

/**
 * Erzeugt Bausteine aus Rohdaten.
 */
public interface BausteinFactory {

	/**
	 * @param rohdaten
	 *            Zeichenkette, die mit der Kennung des Bausteins beginnt
	 * @return der Baustein, dessen Felder vom Anfang der Rohdaten geschnitten sind
	 * @throws KonstruktionsException
	 *             wenn zu den Rohdaten keine Bausteindefinition passt
	 */
	Baustein constructBaustein(String rohdaten) throws KonstruktionsException;
}
