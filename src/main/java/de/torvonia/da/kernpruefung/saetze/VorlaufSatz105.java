/*
 * Defines the VOSZ header record, which consists of the single VOSZ block, with code VOSZ and name
 * VOSZv105.
 */
package de.torvonia.da.kernpruefung.saetze;

import de.torvonia.da.kernpruefung.bausteine.BausteinCip;
import de.torvonia.da.kernpruefung.bausteine.VOSZ105;

/**
 * Der Vorlaufsatz VOSZ mit dem Baustein VOSZ.
 */
public class VorlaufSatz105 implements SatzCip {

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
		return new BausteinCip[] { new VOSZ105() };
	}

	private static final String KENNUNG = "VOSZ";
	private static final String SATZNAME = "VOSZv105";
}
