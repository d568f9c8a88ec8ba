/*
 * Stand-in: the interface package "kernpruefung" is provided by the calling program and is not
 * part of this project. This replacement holds only the members that this project calls.
 */
package kernpruefung;

import java.util.List;

/**
 * Ergebnis einer Kernpruefung.
 */
public interface Rueckgabe {

    /**
     * @return die Fehlermeldungen in ihrer Reihenfolge
     */
    List<String> getMeldungen();

    /**
     * @return der Abbruchtext, oder null, wenn die Pruefung gelaufen ist
     */
    String getAbbruch();
}
