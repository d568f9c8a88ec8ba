/*
 * Turns a raw block string into a Baustein by reading its first four characters as the definition
 * code. DBVO is handled on its own because its definition is built on each call with the block
 * count read from the ANZAHLAU field. Every other code is looked up in the fixed CIPS list. Input
 * that is too short, or whose code is unknown, ends in a KonstruktionsException.
 */
package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.KonstruktionsException;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.BausteinCip;
import de.torvonia.da.kernpruefung.bausteine.BausteinFactory;
import de.torvonia.da.kernpruefung.bausteine.DBAE12;
import de.torvonia.da.kernpruefung.bausteine.DBAL12;
import de.torvonia.da.kernpruefung.bausteine.DBAN2;
import de.torvonia.da.kernpruefung.bausteine.DBAP12;
import de.torvonia.da.kernpruefung.bausteine.DBAW12;
import de.torvonia.da.kernpruefung.bausteine.DBBE12;
import de.torvonia.da.kernpruefung.bausteine.DBEE12;
import de.torvonia.da.kernpruefung.bausteine.DBFE76;
import de.torvonia.da.kernpruefung.bausteine.DBFR12;
import de.torvonia.da.kernpruefung.bausteine.DBHE12;
import de.torvonia.da.kernpruefung.bausteine.DBID12;
import de.torvonia.da.kernpruefung.bausteine.DBLT12;
import de.torvonia.da.kernpruefung.bausteine.DBMU12;
import de.torvonia.da.kernpruefung.bausteine.DBNA2;
import de.torvonia.da.kernpruefung.bausteine.DBSF12;
import de.torvonia.da.kernpruefung.bausteine.DBTK12;
import de.torvonia.da.kernpruefung.bausteine.DBUN12;
import de.torvonia.da.kernpruefung.bausteine.DBVO12;
import de.torvonia.da.kernpruefung.bausteine.DBZA12;
import de.torvonia.da.kernpruefung.bausteine.DSKO4;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;
import de.torvonia.da.kernpruefung.bausteine.NCSZ63;
import de.torvonia.da.kernpruefung.bausteine.VOSZ105;

import java.util.Arrays;
import java.util.List;

/**
 * Erzeugt die Bausteine des EEL-Verfahrens 1.2. Die Bausteindefinition wird an den ersten vier
 * Zeichen der Rohdaten erkannt.
 */
public class BausteinFactoryEEL12 implements BausteinFactory {

	@Override
	public Baustein constructBaustein(final String rohdaten) throws KonstruktionsException {
		// Fewer than four characters cannot hold a code. The message appends the input as it
		// stands, so a null input shows as "null".
		if ((rohdaten == null) || (rohdaten.length() < 4)) {
			throw new KonstruktionsException(KEXTEXT01 + rohdaten);
		}
		String kennung = rohdaten.substring(0, 4);
		// DBVO is tested before the loop because CIPS holds no DBVO definition, and its definition
		// needs the count of blocks.
		if ("DBVO".equals(kennung)) {
			return new Baustein(new DBVO12(getAnzahlAU(rohdaten)), rohdaten);
		}
		// A linear search in CIPS order; the first definition whose code equals the four
		// characters is used.
		for (BausteinCip cip : CIPS) {
			if (cip.getDefKennung().equals(kennung)) {
				return new Baustein(cip, rohdaten);
			}
		}
		throw new KonstruktionsException(KEXTEXT02 + kennung);
	}

	/**
	 * Liest ANZAHLAU (Zeichen 30 bis 32) des DBVO wie DBVOPruefer1200 mit Integer.parseInt.
	 * Nicht lesbar oder fehlend: 0; mindestens 0, hoechstens 99.
	 */
	private static int getAnzahlAU(final String rohdaten) {
		// A DBVO shorter than 32 characters has no complete ANZAHLAU field, so the count falls
		// back to 0.
		if (rohdaten.length() < ANZAHLAU_ENDE) {
			return 0;
		}
		try {
			// Reads the two characters at indexes 30 and 31. "07" gives 7, "-3" parses to -3 and
			// is clamped to 0, and a value above DBVO12.MAX_BLOECKE is cut to that maximum. "ab"
			// or " 7" throws NumberFormatException and yields 0.
			int anzahl = Integer.parseInt(rohdaten.substring(ANZAHLAU_ENDE - 2, ANZAHLAU_ENDE));
			return Math.max(0, Math.min(DBVO12.MAX_BLOECKE, anzahl));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** Ende des Feldes ANZAHLAU im festen Teil des DBVO */
	private static final int ANZAHLAU_ENDE = 32;

	/** Die Bausteindefinitionen fester Laenge */
	private static final List<BausteinCip> CIPS = Arrays.asList(new DSLW12(), new DSKO4(), new VOSZ105(),
			new NCSZ63(), new DBFE76(), new DBNA2(), new DBAN2(), new DBAL12(), new DBAE12(), new DBZA12(),
			new DBEE12(), new DBAW12(), new DBFR12(), new DBUN12(), new DBMU12(), new DBHE12(), new DBBE12(),
			new DBLT12(), new DBSF12(), new DBTK12(), new DBAP12(), new DBID12());

	private static final String KEXTEXT01 = "BausteinFactory: Rohdaten zu kurz: ";
	private static final String KEXTEXT02 = "BausteinFactory: unbekannte Kennung: ";
}
