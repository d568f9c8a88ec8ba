package de.torvonia.da.kernpruefung.commons;

import java.util.ArrayList;
import java.util.List;

import kernpruefung.Rueckgabe;

/**
 * Sammelt die Fehlermeldungen einer Pruefung in ihrer Reihenfolge und den Abbruchtext.
 */
public class CommonRueckgabeImpl implements Rueckgabe {

	private final List<String> meldungen = new ArrayList<>();
	/** null, solange die Pruefung nicht abgebrochen wurde */
	private String abbruch;

	public void addMeldung(final String meldung) {
		meldungen.add(meldung);
	}

	/**
	 * Haengt die Meldungen der anderen Rueckgabe in ihrer Reihenfolge an.
	 */
	public void addRueckgabe(final Rueckgabe rueckgabe) {
		meldungen.addAll(rueckgabe.getMeldungen());
	}

	public void setAbbruch(final String abbruch) {
		this.abbruch = abbruch;
	}

	@Override
	public List<String> getMeldungen() {
		return meldungen;
	}

	@Override
	public String getAbbruch() {
		return abbruch;
	}
}
