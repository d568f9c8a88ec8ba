package de.torvonia.da.kernpruefung.bausteine;

/**
 * Definition eines Bausteins: Kennung, Name und die Felder mit Namen, Laenge und Typ. Feldindizes
 * laufen von 0 bis getDefFeldCount() - 1.
 */
public interface BausteinCip {

	/** @return die Laenge des Bausteins, die Summe aller Feldlaengen */
	int getDefLength();

	/** @return die Anzahl der Felder */
	int getDefFeldCount();

	/** @return der Kurzname des Feldes idx */
	String getDefFeldKName(int idx);

	/** @return der Langname des Feldes idx */
	String getDefFeldLName(int idx);

	/** @return die Laenge des Feldes idx */
	int getDefFeldLen(int idx);

	/** @return der Typ des Feldes idx */
	FeldType getDefFeldType(int idx);

	/** @return die vierstellige Kennung, mit der der Baustein beginnt */
	String getDefKennung();

	/** @return der Name der Bausteindefinition */
	String getDefName();
}
