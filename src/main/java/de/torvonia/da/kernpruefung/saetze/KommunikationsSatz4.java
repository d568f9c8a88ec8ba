/*
 * Defines the DSKO communication record, which consists of the single DSKO block, with code DSKO
 * and name DSKOv4.
 */
package de.torvonia.da.kernpruefung.saetze;

import de.torvonia.da.kernpruefung.bausteine.BausteinCip;
import de.torvonia.da.kernpruefung.bausteine.DSKO4;

/**
 * Der Kommunikationsdatensatz DSKO mit dem Baustein DSKO.
 */
public class KommunikationsSatz4 implements SatzCip {

	@Override
	public String getDefName() {
		return SATZNAME;
	}

	@Override
	public String getDefKennung() {
		return KENNUNG;
	}

	@Override
	public BausteinCip[] getBausteinCips() {
		// Each call returns a new one-element array.
		return new BausteinCip[] { new DSKO4() };
	}

	private static final String KENNUNG = "DSKO";
	private static final String SATZNAME = "DSKOv4";
}
