package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.KonstruktionsException;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBAE12;
import de.torvonia.da.kernpruefung.bausteine.DBUN12;
import de.torvonia.da.kernpruefung.bausteine.DBZA12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;
import de.torvonia.da.kernpruefung.commons.CommonRueckgabeImpl;
import de.torvonia.da.kernpruefung.commons.InternalPruefer;
import de.torvonia.da.kernpruefung.saetze.Satz;
import de.torvonia.da.utils.FeldPruefer;
import de.torvonia.da.utils.Utilities;

import kernpruefung.Rueckgabe;

/**
 * Checks the DBUN block. Several rules read DSLW: field 004 (index 3) as the employer number,
 * field 006 (index 5) as the creation date and field 020 (index 19) as GKVKZ.
 */
public class DBUNPruefer1200 implements InternalPruefer {
	
	/**
	 * These employer numbers mark an accident of a third party. They are compared with the trimmed
	 * DSLW field 004.
	 */
	private static final String BBNR_DGUV = "22672327";
	private static final String BBNR_SVLFG = "47056789";

	private static final String VERSION_1200 = "12.00";
	
	/**
	 * Führe eine Prüfung eines Satz gegen einen anderen Satz (z.B. Vorlaufsatz bei DEÜV-Sätzen) durch.
	 * Fehlen die Bausteine DBAE, DBZA oder DSLW, werden Dummy-Bausteine erzeugt.
	 * Alle Bausteindaten werden direkt den Prüfmethoden übergeben und nicht innerhalb der Prüfmethoden aus dem Satz ausgelesen.
	 * @param datensatz Der zu prüfende Satz.
	 * @param vorlaufsatz Der Satz, gegen den geprüft werden soll.
	 * @return Objekt mit Informationen über erkannte Fehler.
	 */
	@Override
	public Rueckgabe pruefe(Satz datensatz, Satz vorlaufsatz){
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		/* Extrahiere aus dem Datensatz die relevanten Bausteine. 
		 * Da wir nicht sicher sein können, ob diese Bausteine tatsächlich im Satz vorhanden sind, 
		 * müssen alle Bausteinvariablen auf null geprüft werden, um NPE's zu vermeiden.
		 */
		Baustein dbun = datensatz.getBaustein("DBUN");
		Baustein dbae = datensatz.getBaustein("DBAE");
		Baustein dbza = datensatz.getBaustein("DBZA");
		Baustein dslw = datensatz.getBaustein("DSLW");
		
		boolean dbaeIsDummy = false;
		boolean dbzaIsDummy = false;
		
		// Dummy blocks keep the later getFeld calls from working on null. The flags record which
		// blocks are dummies, so the begin-field rules in ZUSCHL2 and ZUSCHL3 can skip them. DSLW
		// gets no flag because no rule exempts it. The dummies are built even when DBUN is
		// missing.
		try {
			/* Für unsere Prüfung brauchen wir auf jeden Fall mindestens
			 * einen DBAE-Baustein und mindestens einen DBZA-Baustein.
			 * Wenn diese nicht vorhanden sind, erzeuge Dummy-Daten.
			 */
			if (dbae == null) {
				dbae = new BausteinFactoryEEL12().constructBaustein("DBAE");
				dbaeIsDummy = true;
			}
			if (dbza == null) {
				dbza = new BausteinFactoryEEL12().constructBaustein("DBZA");
				dbzaIsDummy = true;
			}
			/* Da wir aus DSLW, Feld *GRUNDDATEN* die GKVKZ extrahieren, benötigen wir den DSLW definitiv */
			if (dslw == null) {
				dslw = new BausteinFactoryEEL12().constructBaustein("DSLW");
			}
		}catch(KonstruktionsException e){
		}
		
		/* none of our business, if dbun.equals(null) */
		if (dbun != null){
			// Without a DBUN block nothing is checked and the empty result is returned.
			rueck.addRueckgabe(pruefeKE(dbun));
			rueck.addRueckgabe(pruefeUNFALLAZ(dbun, dslw));
			rueck.addRueckgabe(pruefeVTAG(dbun, dslw));
			rueck.addRueckgabe(pruefeIKUV(dbun, dslw));
			rueck.addRueckgabe(pruefeZUSCHL1(dbun, dslw));
			rueck.addRueckgabe(pruefeZUSCHL2(dbun, dslw, dbae, dbza, dbaeIsDummy, dbzaIsDummy));
			rueck.addRueckgabe(pruefeZUSCHL3(dbun, dslw, dbae, dbza, dbaeIsDummy, dbzaIsDummy));
			rueck.addRueckgabe(pruefeFREISTZUSCHL(dbun, dslw));
			rueck.addRueckgabe(pruefeEZUV(dbun, dslw));
		}
		
		return rueck;
	}

	
	/**
	 * Prüfe das Kennzeichen (001) des Bausteins DBUN.
	 * Es muss stets "DBUN" sein.
	 * @param dbun Der Baustein DBUN, der geprüft werden soll.
	 * @return Sammelobjekt, das alle Prüfungen zusammenfasst.
	 */
	protected Rueckgabe pruefeKE(Baustein dbun) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String ke = dbun.getFeld(DBUN12.KENNUNG).getContent();
		if (!"DBUN".equals(ke)){
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBUN010"));
		}
		
		return rueck;
	}
	
	
	/**
	 * Prüfe das Feld UNFALLAZ (002) des Bausteins DBUN.
	 * Das Feld ist Kannfeld.
	 * Für Unfälle Dritter ist die Angabe ein Musssfeld.
	 * Ein Unfall eines Dritten ist an der Betriebsnummer im DSLW erkennbar:
	 *   "22672327": DGUV
	 *   "47056789": SVLFG
	 * @param dbun Der Baustein DBUN, der geprüft werden soll.
	 * @param dslw Der Baustein DSLW, der geprüft werden soll.
	 * @return Sammelobjekt, das alle Prüfungen zusammenfasst.
	 */
	protected Rueckgabe pruefeUNFALLAZ(Baustein dbun, Baustein dslw) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String unfallaz = dbun.getFeld(DBUN12.UNFALLAZ).getContent();
		
		// The value is trimmed so padding does not defeat the equality with the constants.
		// UNFALLAZ is required only for those two numbers, and any non-empty value passes.
		String dslw_empnr = dslw.getFeld(DSLW12.EMPNR).getTrimmedContent();
		
		if (Utilities.isEmpty(unfallaz)){
			if (BBNR_DGUV.equals(dslw_empnr) || BBNR_SVLFG.equals(dslw_empnr)){
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBUN011"));
			}
		}
		
		return rueck;
	}


	/**
	 * Prüfe das Feld VTAG (003) des Bausteins DBUN.
	 * Das Feld ist Kannfeld.
	 * Die Eintragung muss ein gültiges Datum sein oder mit Nullen gefüllt sein.
	 * Das Datum darf nicht in der Zukunft (also größer als Erstellungsdatum des Satzes aus DSLW) liegen.
	 * @param dbun Der Baustein DBUN, der geprüft werden soll.
	 * @param dslw Der Baustein DSLW, der geprüft werden soll.
	 * @return Sammelobjekt, das alle Prüfungen zusammenfasst.
	 */
	protected Rueckgabe pruefeVTAG(Baustein dbun, Baustein dslw) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String vtag = dbun.getFeld(DBUN12.VTAG).getContent();
		
		String dslw_ed = dslw.getFeld(DSLW12.ED).getContent();
		
		// An all-zero VTAG passes the validity test. The date check is a string comparison with
		// the DSLW creation date, and a later value of the same digit layout compares greater. All
		// zeroes are never greater than a digit-only date.
		if (!FeldPruefer.isValidDateOrZeroes(vtag)){
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBUN020"));
		}else{
			if (vtag.compareTo(dslw_ed) > 0){
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBUN021"));
			}
		}
		
		return rueck;
	}


	/**
	 * Prüfe das Feld IKUV (004) des Bausteins DBUN.
	 * Das Feld ist Musssfeld, wenn die GKVKZ 21 bzw. 22 lautet, oder wenn sie 23 lautet und
	 * die Betriebsnummer im DSLW die der DGUV bzw. der SVLFG ist.
	 * @param dbun Der Baustein DBUN, der geprüft werden soll.
	 * @param dslw Der Baustein DSLW, der geprüft werden soll.
	 * @return Sammelobjekt, das alle Prüfungen zusammenfasst.
	 */
	protected Rueckgabe pruefeIKUV(Baustein dbun, Baustein dslw) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String ikuv = dbun.getFeld(DBUN12.IKUV).getContent();

		String dslw_gd = dslw.getFeld(DSLW12.GD).getContent();
		String dslw_empnr = dslw.getFeld(DSLW12.EMPNR).getTrimmedContent();
		
		// GKVKZ 23 requires IKUV only for the two employer numbers; it then reports DBUN030 and
		// returns. GKVKZ 23 with any other employer number requires nothing.
		if ("23".equals(dslw_gd)){
			if (Utilities.isEmpty(ikuv)){
				if (BBNR_DGUV.equals(dslw_empnr) || BBNR_SVLFG.equals(dslw_empnr)){
					rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBUN030"));
					return rueck;
				}
			}
		}
		
		// For GKVKZ 21 and 22 IKUV is always required. This cannot overlap the rule above, because
		// 23 is not in this list.
		if (Utilities.isEmpty(ikuv) && Utilities.isInEnum(dslw_gd, "21","22")){
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBUN031"));
		}
		
		return rueck;
	}


	/**
	 * Prüfe das Feld ZUSCHL1 (005) des Bausteins DBUN.
	 * Das Feld ist Musssfeld numerisch und darf ansonsten keine weiteren Einschränkungen haben, außer dass
	 * es bei Unfällen Dritter (GKVKZ = 23, 41 oder 42) nur mit Nullen gefüllt werden darf.
	 * @param dbun Der Baustein DBUN, der geprüft werden soll.
	 * @param dslw Der Baustein DSLW, der geprüft werden soll.
	 * @return Sammelobjekt, das alle Prüfungen zusammenfasst.
	 */
	protected Rueckgabe pruefeZUSCHL1(Baustein dbun, Baustein dslw) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String zuschl1 = dbun.getFeld(DBUN12.ZUSCHL1).getContent();

		String dslw_gd = dslw.getFeld(DSLW12.GD).getContent();
		
		// A non-numeric value gets DBUN040 and is not checked further. A numeric, non-zero value
		// is an error only for GKVKZ 23, 41 and 42.
		if (!Utilities.isNumeric(zuschl1)){
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBUN040"));
		}else {
			if (Utilities.isInEnum(dslw_gd, "23","41","42") && !Utilities.isZeroes(zuschl1)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBUN042"));
			}
		}
		
		return rueck;
	}
	

	/**
	 * Prüfe das Feld ZUSCHL2 (006) des Bausteins DBUN.
	 * Das Feld ist Musssfeld numerisch. Hat es einen Wert ungleich 0, werden abhängig von der
	 * Entgeltart (DBAE, 008) die zugehörigen Angaben im DBAE- bzw. DBZA-Baustein geprüft (außer bei Dummies).
	 * Außerdem darf es bei Unfällen Dritter (GKVKZ = 23, 41 oder 42) nur mit Nullen gefüllt werden.
	 * @param dbun Der Baustein DBUN, der geprüft werden soll.
	 * @param dslw Der Baustein DSLW, der geprüft werden soll.
	 * @param dbae Der Baustein DBAE, der geprüft werden soll.
	 * @param dbza Der Baustein DBZA, der geprüft werden soll.
	 * @param dbaeIsDummy Gibt an, ob es sich bei dbae um ein Dummy-Objekt handelt.
	 * @param dbzaIsDummy Gibt an, ob es sich bei dbza um ein Dummy-Objekt handelt.
	 * @return Sammelobjekt, das alle Prüfungen zusammenfasst.
	 */
	protected Rueckgabe pruefeZUSCHL2(Baustein dbun, Baustein dslw, Baustein dbae, Baustein dbza, boolean dbaeIsDummy, boolean dbzaIsDummy) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String zuschl2 = dbun.getFeld(DBUN12.ZUSCHL2).getContent();
		String eazbeg2 = dbae.getFeld(DBAE12.EAZBEGINN2).getContent();
		String entgart = dbae.getFeld(DBAE12.ENTGART).getContent();
		String azbeg2 = dbza.getFeld(DBZA12.AZBEGINN2).getContent();
		
		String dslw_gd = dslw.getFeld(DSLW12.GD).getContent();
		
		if (!Utilities.isNumeric(zuschl2)){
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBUN050"));
		}else {
			// The else-if chain reports at most one message. Entgeltart 2 or 3 needs the DBAE
			// begin field (index 11), and Entgeltart 1 needs the DBZA begin field (index 4). A
			// dummy DBAE skips both, since its Entgeltart decides the case. DBUN053 appears only
			// when neither begin-field rule fired. An all-zero ZUSCHL2 skips the whole chain.
			if (!Utilities.isZeroes(zuschl2)) {
				/* Da der Wert != 0 ist, darf das zugehörige Beginnfeld nicht Nullen enthalten (außer bei Dummies) */
				if (Utilities.isZeroes(eazbeg2) && !dbaeIsDummy && Utilities.isInEnum(entgart, "2","3") && !dbaeIsDummy){
					rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBUN051"));
				}else if (Utilities.isZeroes(azbeg2) && !dbzaIsDummy && Utilities.isInEnum(entgart, "1") && !dbaeIsDummy){
					rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBUN052"));
				}else if (Utilities.isInEnum(dslw_gd, "23","41","42") && !Utilities.isZeroes(zuschl2)) {
					rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBUN053"));
				}
			}
		}
		
		return rueck;
	}
	
	
	/**
	 * Prüfe das Feld ZUSCHL3 (007) des Bausteins DBUN.
	 * Das Feld ist Musssfeld numerisch. Hat es einen Wert ungleich 0, werden abhängig von der
	 * Entgeltart (DBAE, 008) die zugehörigen Angaben im DBAE- bzw. DBZA-Baustein geprüft (außer bei Dummies).
	 * Außerdem darf es bei Unfällen Dritter (GKVKZ = 23, 41 oder 42) nur mit Nullen gefüllt werden.
	 * @param dbun Der Baustein DBUN, der geprüft werden soll.
	 * @param dslw Der Baustein DSLW, der geprüft werden soll.
	 * @param dbae Der Baustein DBAE, der geprüft werden soll.
	 * @param dbza Der Baustein DBZA, der geprüft werden soll.
	 * @param dbaeIsDummy Gibt an, ob es sich bei dbae um ein Dummy-Objekt handelt.
	 * @param dbzaIsDummy Gibt an, ob es sich bei dbza um ein Dummy-Objekt handelt.
	 * @return Sammelobjekt, das alle Prüfungen zusammenfasst.
	 */
	protected Rueckgabe pruefeZUSCHL3(Baustein dbun,  Baustein dslw,  Baustein dbae,  Baustein dbza, boolean dbaeIsDummy, boolean dbzaIsDummy) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String zuschl3 = dbun.getFeld(DBUN12.ZUSCHL3).getContent();
		String eazbeg3 = dbae.getFeld(DBAE12.EAZBEGINN3).getContent();
		String entgart = dbae.getFeld(DBAE12.ENTGART).getContent();
		String azbeg3 = dbza.getFeld(DBZA12.AZBEGINN3).getContent();
		
		String dslw_gd = dslw.getFeld(DSLW12.GD).getContent();
		
		if (!Utilities.isNumeric(zuschl3)){
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBUN060"));
		}else {
			// This is the same chain as for ZUSCHL2, with DBAE index 15 and DBZA index 7 as begin
			// fields and messages DBUN061 to DBUN063.
			if (!Utilities.isZeroes(zuschl3)) {
				/* Da der Wert != 0 ist, darf das zugehörige Beginnfeld nicht Nullen enthalten (außer bei Dummies) */
				if (Utilities.isZeroes(eazbeg3) && !dbaeIsDummy && Utilities.isInEnum(entgart, "2","3") && !dbaeIsDummy){
					rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBUN061"));
				}else if (Utilities.isZeroes(azbeg3) && !dbzaIsDummy && Utilities.isInEnum(entgart, "1") && !dbaeIsDummy){
					rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBUN062"));
				}else if (Utilities.isInEnum(dslw_gd, "23","41","42") && !Utilities.isZeroes(zuschl3)) {
					rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBUN063"));
				}
			}
		}
		
		return rueck;
	}


	/**
	 * Prüfe das Feld FREISTZUSCHL (008) des Bausteins DBUN.
	 * Das Feld ist Musssfeld numerisch und darf ansonsten keine weiteren Einschränkungen haben, außer dass
	 * es bei GKVKZ = 21, 22, 41 oder 42 nur mit Nullen gefüllt werden darf.
	 * @param dbun Der Baustein DBUN, der geprüft werden soll.
	 * @param dslw Der Baustein DSLW, der geprüft werden soll.
	 * @return Sammelobjekt, das alle Prüfungen zusammenfasst.
	 */
	protected Rueckgabe pruefeFREISTZUSCHL(Baustein dbun, Baustein dslw) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String freistzuschl = dbun.getFeld(DBUN12.FREISTZUSCHL).getContent();
		String dslw_gd = dslw.getFeld(DSLW12.GD).getContent();
		
		if (!Utilities.isNumeric(freistzuschl)){
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBUN070"));
		}else {
			// Unlike ZUSCHL1 and EZUV, the zero rule here covers GKVKZ 21, 22, 41 and 42, but not
			// 23.
			if ( Utilities.isInEnum(dslw_gd, "21","22","41","42") && !Utilities.isZeroes(freistzuschl)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBUN072"));
			}
		}
		
		return rueck;
	}


	/**
	 * Prüfe das Feld EZUV (009) des Bausteins DBUN.
	 * Das Feld ist Musssfeld numerisch und darf ansonsten keine weiteren Einschränkungen haben, außer dass
	 * es bei Unfällen Dritter (GKVKZ = 23, 41 oder 42) nur mit Nullen gefüllt werden darf.
	 * @param dbun Der Baustein DBUN, der geprüft werden soll.
	 * @param dslw Der Baustein DSLW, der geprüft werden soll.
	 * @return Sammelobjekt, das alle Prüfungen zusammenfasst.
	 */
	protected Rueckgabe pruefeEZUV(Baustein dbun, Baustein dslw) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String ezuv = dbun.getFeld(DBUN12.EZUV).getContent();
		String dslw_gd = dslw.getFeld(DSLW12.GD).getContent();
		
		if (!Utilities.isNumeric(ezuv)){
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBUN080"));
		}else {
			if (Utilities.isInEnum(dslw_gd, "23","41","42") && !Utilities.isZeroes(ezuv)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBUN082"));
			}
		}
		
		return rueck;
	}


}
