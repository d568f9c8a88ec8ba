package de.torvonia.da.kernpruefung.saetze;

import de.torvonia.da.kernpruefung.bausteine.BausteinCip;

/**
 * Definition eines Satzes: Kennung, Name und die Bausteine in der Reihenfolge, in der sie im Satz
 * stehen koennen.
 */
public interface SatzCip {

	/** @return der Name der Satzdefinition */
	String getDefName();

	/** @return die vierstellige Kennung, mit der der Satz beginnt */
	String getDefKennung();

	/** @return die Bausteindefinitionen in ihrer Reihenfolge im Satz */
	BausteinCip[] getBausteinCips();
}
