package de.torvonia.da.kernpruefung.bausteine;

/**
 * Ein Baustein, dessen Felder nach seiner Definition vom Anfang der Rohdaten geschnitten werden.
 * Enden die Rohdaten vor einem Feld, wird das Feld mit Leerzeichen aufgefuellt.
 */
public class Baustein {

	private final BausteinCip cip;
	private final Feld[] felder;
	/** Anzahl der Zeichen, die der Baustein aus den Rohdaten genommen hat */
	private final int lengthOhneRest;
	/** Zeichen nach dem Baustein, die kein anderer Baustein genommen hat */
	private String rest = "";

	public Baustein(final BausteinCip cip, final String rohdaten) {
		this.cip = cip;
		this.felder = new Feld[cip.getDefFeldCount()];
		this.lengthOhneRest = Math.min(cip.getDefLength(), rohdaten.length());
		int pos = 0;
		for (int i = 0; i < felder.length; i++) {
			int len = cip.getDefFeldLen(i);
			String content = rohdaten.substring(Math.min(pos, lengthOhneRest), Math.min(pos + len, lengthOhneRest));
			felder[i] = new Feld(String.format("%-" + len + "s", content));
			pos += len;
		}
	}

	public Feld getFeld(final int idx) {
		return felder[idx];
	}

	public BausteinCip getUsedCip() {
		return cip;
	}

	public int getLengthOhneRest() {
		return lengthOhneRest;
	}

	public void addRest(final String rest) {
		this.rest += rest;
	}

	public int getLengthMitRest() {
		return lengthOhneRest + rest.length();
	}
}
