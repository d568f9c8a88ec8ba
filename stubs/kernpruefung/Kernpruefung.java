/*
 * Stand-in: the interface package "kernpruefung" is provided by the calling program and is not
 * part of this project. This replacement holds only the members that this project calls.
 */
package kernpruefung;

/**
 * Eine Kernpruefung prueft einen Datensatz mit seinem Vorlaufsatz.
 */
public interface Kernpruefung {

    /**
     * @param satz
     *            der zu pruefende Datensatz
     * @param vosz
     *            der zugehoerige Vorlaufsatz
     * @return das Ergebnis der Pruefung
     */
    Rueckgabe pruefe(String satz, String vosz);
}
