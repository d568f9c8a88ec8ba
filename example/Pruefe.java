/*
 * Checks each later line of the file named by the first argument against its first line as the
 * header, printing each record's first up to four characters and the outcome.
 */
import de.torvonia.da.kernpruefung.eel12.KernpruefungEEL12Impl;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import kernpruefung.Kernpruefung;
import kernpruefung.Rueckgabe;

/**
 * Beispiel: prueft jeden Datensatz einer Datei gegen den Vorlaufsatz in ihrer ersten Zeile.
 */
public class Pruefe {

	public static void main(String[] args) throws Exception {
		// An empty file makes get(0) throw; a file with only the header prints nothing.
		List<String> zeilen = Files.readAllLines(Path.of(args[0]));
		String vosz = zeilen.get(0);
		Kernpruefung pruefung = new KernpruefungEEL12Impl();
		for (String satz : zeilen.subList(1, zeilen.size())) {
			Rueckgabe rueck = pruefung.pruefe(satz, vosz);
			// Math.min keeps lines shorter than four characters from throwing; an empty line
			// prints just the colon.
			System.out.println(satz.substring(0, Math.min(4, satz.length())) + ":");
			if (rueck.getAbbruch() != null) {
				System.out.println("  Abbruch: " + rueck.getAbbruch());
			} else if (rueck.getMeldungen().isEmpty()) {
				System.out.println("  keine Fehler");
			}
			// This loop also runs after an Abbruch, so any messages are printed below it.
			for (String meldung : rueck.getMeldungen()) {
				System.out.println("  " + meldung);
			}
		}
	}
}
