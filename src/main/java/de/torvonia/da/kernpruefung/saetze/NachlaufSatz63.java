/*
 * Defines the NCSZ trailer record, which consists of the single NCSZ block, with code NCSZ and
 * name NCSZv63.
 */
package de.torvonia.da.kernpruefung.saetze;

import de.torvonia.da.kernpruefung.bausteine.BausteinCip;
import de.torvonia.da.kernpruefung.bausteine.NCSZ63;

/**
 * Der Nachlaufsatz NCSZ mit dem Baustein NCSZ.
 */
public class NachlaufSatz63 implements SatzCip {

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
		return new BausteinCip[] { new NCSZ63() };
	}

	private static final String KENNUNG = "NCSZ";
	private static final String SATZNAME = "NCSZv63";
}
