/*
 * Defines the DSLW record through its code DSLW, its name DSLWv12 and the ordered block
 * definitions a DSLW record may hold. The array starts with DSLW, has nine DBFE slots next, and
 * then one slot for each optional block.
 */
package de.torvonia.da.kernpruefung.saetze;

import de.torvonia.da.kernpruefung.bausteine.BausteinCip;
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
import de.torvonia.da.kernpruefung.bausteine.DSLW12;

/**
 * Der Entgeltersatz-Datensatz DSLW: der Baustein DSLW, bis zu neun DBFE (FEAN 1 bis 9) und
 * die optionalen Bausteine in der Reihenfolge der Merkmale MMNA bis MMID.
 */
public class EntgeltersatzSatz12 implements SatzCip {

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
		// Builds a fresh array of new definition objects on each call, so a caller that changes it
		// affects no one else. Index 0 is DSLW, indexes 1 to 9 are the DBFE slots, and DBVO sits
		// at index 20 between DBMU and DBHE, giving 28 entries. DBVO12 is created here without a
		// block count, unlike in BausteinFactoryEEL12.
		return new BausteinCip[] {
				new DSLW12(), new DBFE76(), new DBFE76(), new DBFE76(), new DBFE76(), new DBFE76(),
				new DBFE76(), new DBFE76(), new DBFE76(), new DBFE76(), new DBNA2(), new DBAN2(),
				new DBAL12(), new DBAE12(), new DBZA12(), new DBEE12(), new DBAW12(), new DBFR12(),
				new DBUN12(), new DBMU12(), new DBVO12(), new DBHE12(), new DBBE12(), new DBLT12(),
				new DBSF12(), new DBTK12(), new DBAP12(), new DBID12()
		};
	}

	/**
	 * The four leading characters by which a DSLW record is recognised.
	 */
	private static final String KENNUNG = "DSLW";
	private static final String SATZNAME = "DSLWv12";
}
