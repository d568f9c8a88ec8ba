/*
 * Validates the DBAP block of a record for version 12.00. pruefe runs thirteen checks when the
 * block is present and merges their results. Most checks only require a field to be non-empty or
 * to hold a listed code. The email field is trimmed and tested against two patterns. FAXAP, NAME2,
 * STRASSE and HAUSNR have no rule and return the shared PRUECK_EMPTY.
 */
package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBAP12;
import de.torvonia.da.kernpruefung.commons.CommonRueckgabeImpl;
import de.torvonia.da.kernpruefung.commons.InternalPruefer;
import de.torvonia.da.kernpruefung.saetze.Satz;
import de.torvonia.da.utils.Utilities;

import java.util.regex.Pattern;

import kernpruefung.Rueckgabe;

public class DBAPPruefer1200 implements InternalPruefer {

	/**
	 * Matches the whole value against one character set. The set holds letters including ÄÖÜäöü,
	 * digits and the listed punctuation, but no space, so an inner blank gives DBAP052.
	 */
	private static final Pattern PATTERN_EMAIL1 = Pattern.compile("[A-ZÄÖÜa-zäöü0-9!\"#$%&'()*+,./:;<=>?@§^_`-]*");
	private static final Pattern PATTERN_EMAIL2 = Pattern.compile("^[^@§]+[@§]{1}[^@§]+$");

	@Override
	public Rueckgabe pruefe(Satz datensatz, Satz vorlaufsatz) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		Baustein dbap = datensatz.getBaustein("DBAP");
		if (dbap != null) {
			rueck.addRueckgabe(pruefeKE(dbap));
			
			rueck.addRueckgabe(pruefeANRAP(dbap));
			rueck.addRueckgabe(pruefeNAMEAP(dbap));
			rueck.addRueckgabe(pruefeTELAP(dbap));
			rueck.addRueckgabe(pruefeFAXAP(dbap));
			rueck.addRueckgabe(pruefeEMAILAP(dbap));
			
			rueck.addRueckgabe(pruefeNAME1(dbap));
			rueck.addRueckgabe(pruefeNAME2(dbap));
			rueck.addRueckgabe(pruefeNAME3(dbap));
			
			rueck.addRueckgabe(pruefePLZ(dbap));
			rueck.addRueckgabe(pruefeORT(dbap));
			rueck.addRueckgabe(pruefeSTRASSE(dbap));
			rueck.addRueckgabe(pruefeHAUSNR(dbap));
			
		} 
		
		return rueck;
	}
	
	/**
	 * Exact, case-sensitive comparison with the literal "DBAP"; anything else gives DBAP010.
	 */
	protected Rueckgabe pruefeKE(Baustein dbap) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String ke = dbap.getFeld(DBAP12.KENNUNG).getContent();
		if (!"DBAP".equals(ke)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAP010"));
		}

		return rueck;
	}

	// Ansprechpartner/Bearbeiter
	
	protected Rueckgabe pruefeANRAP(Baustein dbap) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String anredeap = dbap.getFeld(DBAP12.ANREDEAP).getContent();
		if (!Utilities.isInEnum(anredeap, "M", "W", "S")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAP020"));
		}
		
		return rueck;
	}

	protected Rueckgabe pruefeNAMEAP(Baustein dbap) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String nameap = dbap.getFeld(DBAP12.NAMEAP).getContent();
		if (Utilities.isEmpty(nameap)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAP030"));
		}
		
		return rueck;
	}

	protected Rueckgabe pruefeTELAP(Baustein dbap) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String telefonap = dbap.getFeld(DBAP12.TELEFONAP).getContent();
		if (Utilities.isEmpty(telefonap)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAP040"));
		}
		
		return rueck;
	}

	protected Rueckgabe pruefeFAXAP(Baustein dbap) {
		
		return PRUECK_EMPTY;
	}

	protected Rueckgabe pruefeEMAILAP(Baustein dbap) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String emailap = dbap.getFeld(DBAP12.EMAILAP).getTrimmedContent();
		if (Utilities.isEmpty(emailap)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAP050"));
			return rueck;
		} else {
			if (!PATTERN_EMAIL1.matcher(emailap).matches()) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAP052"));
			}
			if (!PATTERN_EMAIL2.matcher(emailap).matches()) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAP054"));
			}
		}
		
		return rueck;
	}

	// Namenszeile
	
	protected Rueckgabe pruefeNAME1(Baustein dbap) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String name1 = dbap.getFeld(DBAP12.NAME1).getContent();
		if (Utilities.isEmpty(name1)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAP060"));
		}
		
		return rueck;
	}

	/**
	 * NAME2 has no rule of its own; its only constraint is enforced in pruefeNAME3.
	 */
	protected Rueckgabe pruefeNAME2(Baustein dbap) {
		
		return PRUECK_EMPTY;
	}

	/**
	 * NAME3 may be filled only when NAME2 is filled; an empty NAME2 with a non-empty NAME3 gives
	 * DBAP064.
	 */
	protected Rueckgabe pruefeNAME3(Baustein dbap) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String name2 = dbap.getFeld(DBAP12.NAME2).getContent();
		String name3 = dbap.getFeld(DBAP12.NAME3).getContent();
		if (Utilities.isEmpty(name2)) {
			if (!Utilities.isEmpty(name3)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAP064"));
			}
		} 

		return rueck;
	}
	
	protected Rueckgabe pruefePLZ(Baustein dbap) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String plz = dbap.getFeld(DBAP12.PLZ).getContent();
		if (Utilities.isEmpty(plz)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAP070"));
		}
		
		return rueck;
	}

	protected Rueckgabe pruefeORT(Baustein dbap) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String ort = dbap.getFeld(DBAP12.ORT).getContent();
		if (Utilities.isEmpty(ort)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAP080"));
		}
		
		return rueck;
	}

	/**
	 * No rule applies to STRASSE; the shared empty result is returned.
	 */
	protected Rueckgabe pruefeSTRASSE(Baustein dbap) {
		
		return PRUECK_EMPTY;
	}

	protected Rueckgabe pruefeHAUSNR(Baustein dbap) {
		
		return PRUECK_EMPTY;
	}

	/**
	 * One instance shared by every check that has no rule and merged into many results, so no
	 * message may ever be added to it.
	 */
	private static final Rueckgabe PRUECK_EMPTY = new CommonRueckgabeImpl();
	private static final String VERSION_1200 = "12.00";


}
