/*
 * Adapts the DBNA checks inherited from CommonDBNAPruefer0400 to format 12.00 by replacing only
 * the KENNZAB rule.
 */
package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBNA2;
import de.torvonia.da.kernpruefung.commons.CommonDBNAPruefer0400;
import de.torvonia.da.kernpruefung.commons.CommonRueckgabeImpl;

import kernpruefung.Rueckgabe;

public class DBNAPruefer1200 extends CommonDBNAPruefer0400 {

	private static final String VERSION_1200 = "12.00";



	/* (non-Javadoc)
	 * @see de.torvonia.da.kernpruefung.commons.CommonDBNAPruefer0400#pruefeKENNZAB(de.torvonia.da.kernpruefung.bausteine.Baustein)
	 */
	@Override
	protected Rueckgabe pruefeKENNZAB(final Baustein dbna) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		final String kennzab = dbna.getFeld(DBNA2.KENNZAB).getTrimmedContent();
		// Any content left after getTrimmedContent, even a single character, yields DBNA090 from
		// the 12.00 texts.
		if (!kennzab.isEmpty()) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBNA090"));
		}
		return rueck;
	}





}
