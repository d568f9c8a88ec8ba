/*
 * Replaces the inherited identifier check for DSKO records. Instead of a DSKO field, it reads VFMM
 * from the Vorlaufsatz and reports DSKO004 when that value is not one of the KE_ZULAESSIG entries.
 */
package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.VOSZ105;
import de.torvonia.da.kernpruefung.commons.CommonDSKOPruefer0306;
import de.torvonia.da.kernpruefung.commons.CommonRueckgabeImpl;
import de.torvonia.da.utils.Utilities;

import kernpruefung.Rueckgabe;

public class DSKOPruefer1200 extends CommonDSKOPruefer0306 {

	@Override
	protected Rueckgabe pruefeKE(final Baustein dsko, final Baustein vosz) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		String vosz_vfmm = vosz.getFeld(VOSZ105.VFMM).getContent();
		// The dsko parameter is not read; the outcome depends on VFMM alone, and an empty result
		// means the value was accepted.
		if (!Utilities.isInEnum(vosz_vfmm, KE_ZULAESSIG)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, DSKO_004));
		}
		return rueck;
	}

	/** erlaubte Werte für das Feld VFMM des Vorlaufsatzes */
	private static final String[] KE_ZULAESSIG = { "AGEEL", "SVEEL",
			"WLTKV", "WLTRV", "WLTUV", "RVTBA", "KVTWL", "RVTWL", "UVTWL"
	};

	private static final String VERSION_1200 = "12.00";
	private static final String DSKO_004 = "DSKO004";
}
