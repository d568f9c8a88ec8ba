package de.torvonia.da.kernpruefung.saetze;

import de.torvonia.da.kernpruefung.bausteine.Baustein;

import java.util.ArrayList;
import java.util.List;

/**
 * Ein Satz aus Bausteinen in der Reihenfolge der Rohdaten. Zeichen nach dem letzten Baustein, die
 * keinem Baustein zugeordnet werden konnten, sind der Rest des Satzes.
 */
public class Satz {

	private final String name;
	private final int version;
	private final SatzCip cip;
	private final List<Baustein> bausteine = new ArrayList<>();
	private String rest = "";

	public Satz(final String name, final int version, final SatzCip cip) {
		this.name = name;
		this.version = version;
		this.cip = cip;
	}

	public void addBaustein(final Baustein baustein) {
		bausteine.add(baustein);
	}

	public void addRest(final String rest) {
		this.rest += rest;
	}

	/**
	 * @return der erste Baustein mit der Kennung, oder null
	 */
	public Baustein getBaustein(final String kennung) {
		for (Baustein baustein : bausteine) {
			if (baustein.getUsedCip().getDefKennung().equals(kennung)) {
				return baustein;
			}
		}
		return null;
	}

	public Baustein getBaustein(final int idx) {
		return bausteine.get(idx);
	}

	/**
	 * @return alle Bausteine mit der Kennung in ihrer Reihenfolge, eventuell leer
	 */
	public List<Baustein> getBausteine(final String kennung) {
		List<Baustein> result = new ArrayList<>();
		for (Baustein baustein : bausteine) {
			if (baustein.getUsedCip().getDefKennung().equals(kennung)) {
				result.add(baustein);
			}
		}
		return result;
	}

	/**
	 * @return die Laenge aller Bausteine mit ihren Resten plus dem Rest des Satzes, also die Laenge
	 *         der Rohdaten
	 */
	public int getLengthMitRest() {
		int len = rest.length();
		for (Baustein baustein : bausteine) {
			len += baustein.getLengthMitRest();
		}
		return len;
	}

	public SatzCip getUsedCip() {
		return cip;
	}
}
