package de.torvonia.da.kernpruefung;

/**
 * Wird geworfen, wenn aus Rohdaten kein Satz oder Baustein erzeugt werden kann.
 */
public class KonstruktionsException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * @param message
	 *            der Grund, der auch als Abbruchtext der Pruefung dient
	 */
	public KonstruktionsException(final String message) {
		super(message);
	}
}
