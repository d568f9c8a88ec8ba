package de.torvonia.da.kernpruefung.bausteine;

/**
 * Der Typ eines Feldes in einer Bausteindefinition.
 */
public enum FeldType {
	ALPHANUMERIC, NUMERIC
}
