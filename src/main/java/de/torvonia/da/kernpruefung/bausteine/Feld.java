package de.torvonia.da.kernpruefung.bausteine;

/**
 * Ein Feld eines Bausteins. Der Inhalt hat immer genau die definierte Feldlaenge.
 */
public class Feld {

	private final String content;

	/**
	 * @param content
	 *            der Inhalt, bereits auf die Feldlaenge mit Leerzeichen aufgefuellt
	 */
	Feld(final String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public String getTrimmedContent() {
		return content.trim();
	}
}
