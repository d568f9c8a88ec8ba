package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBTK12;
import de.torvonia.da.kernpruefung.commons.CommonRueckgabeImpl;
import de.torvonia.da.kernpruefung.commons.InternalPruefer;
import de.torvonia.da.kernpruefung.saetze.Satz;
import de.torvonia.da.utils.Utilities;

import kernpruefung.Rueckgabe;

/**
 * Checks the DBTK block field by field. Each check builds its own result and pruefe merges them,
 * so an empty result means no message.
 */
public class DBTKPruefer1200 implements InternalPruefer {

	private static final String VERSION_1200 = "12.00";
	
	/**
	 * Führe eine Prüfung eines Satz gegen einen anderen Satz (z.B. Vorlaufsatz bei DEÜV-Sätzen) durch.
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
		Baustein dbtk = datensatz.getBaustein("DBTK");
		
		/* none of our business, if dbtk.equals(null) */
		if (dbtk != null){
			// Without a DBTK block nothing is checked and the empty result is returned.
			rueck.addRueckgabe(pruefeKE(dbtk));
			rueck.addRueckgabe(pruefeBRUTTOSOLL(dbtk));
			rueck.addRueckgabe(pruefeNETTOSOLL(dbtk));
			rueck.addRueckgabe(pruefeTRANSFERKUG(dbtk));
			rueck.addRueckgabe(pruefeBRUTTOIST(dbtk));
			rueck.addRueckgabe(pruefeNETTOIST(dbtk));
			rueck.addRueckgabe(pruefeAUFSTOCKUNGSBETRAG(dbtk));
		}
		
		return rueck;
	}

	
	/**
	 * Prüfe das Kennzeichen (001) des Bausteins DBTK.
	 * Es muss stets "DBTK" sein.
	 * @param dbtk Der Baustein DBTK, der geprüft werden soll.
	 * @return Sammelobjekt, das alle Prüfungen zusammenfasst.
	 */
	protected Rueckgabe pruefeKE(Baustein dbtk) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String ke = dbtk.getFeld(DBTK12.KENNUNG).getContent();
		if (!"DBTK".equals(ke)){
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBTK010"));
		}
		
		return rueck;
	}
	
	
	/**
	 * Prüfe das Feld BRUTTOSOLL (002) des Bausteins DBTK.
	 * Es muss den Wert != 0 haben.
	 * @param dbtk Der Baustein DBTK, der geprüft werden soll.
	 * @return Sammelobjekt, das alle Prüfungen zusammenfasst.
	 */
	protected Rueckgabe pruefeBRUTTOSOLL(Baustein dbtk) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String bsoll = dbtk.getFeld(DBTK12.BRUTTOSOLL).getContent();
		// isNumericButNotZeroes rejects an all-zero value, so BRUTTOSOLL, NETTOSOLL and
		// TRANSFERKUG must be non-zero. The IST fields and AUFSTOCKUNGSBETRAG use isNumeric and
		// accept zeroes.
		if (!Utilities.isNumericButNotZeroes(bsoll)){
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBTK020"));
		}
		
		return rueck;
	}
	

	/**
	 * Prüfe das Feld NETTOSOLL (003) des Bausteins DBTK.
	 * Es muss numerisch mit Wert != 0 sein. Desweiteren darf es nicht größer als BRUTTOSOLL sein.
	 * @param dbtk Der Baustein DBTK, der geprüft werden soll.
	 * @return Sammelobjekt, das alle Prüfungen zusammenfasst.
	 */
	protected Rueckgabe pruefeNETTOSOLL(Baustein dbtk) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String bsoll = dbtk.getFeld(DBTK12.BRUTTOSOLL).getContent();
		String nsoll = dbtk.getFeld(DBTK12.NETTOSOLL).getContent();
		if (!Utilities.isNumericButNotZeroes(nsoll)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBTK030"));
		}else {
			// The amounts are compared as strings. For digit strings of equal length this is
			// numeric order: "000500" vs "000400" gives DBTK031. This is reached only when
			// NETTOSOLL itself is valid, and BRUTTOSOLL is not validated again here.
			if (nsoll.compareTo(bsoll) > 0){
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBTK031"));
			}
		}
		
		return rueck;
	}


	/**
	 * Prüfe das Feld TRANSFERKUG (004) des Bausteins DBTK.
	 * Es muss den Wert != 0 haben.
	 * @param dbtk Der Baustein DBTK, der geprüft werden soll.
	 * @return Sammelobjekt, das alle Prüfungen zusammenfasst.
	 */
	protected Rueckgabe pruefeTRANSFERKUG(Baustein dbtk) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String transkug = dbtk.getFeld(DBTK12.TRANSFERKUG).getContent();
		if (!Utilities.isNumericButNotZeroes(transkug)){
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBTK040"));
		}
		
		return rueck;
	}
	

	/**
	 * Prüfe das Feld BRUTTOIST (005) des Bausteins DBTK.
	 * Es muss den Wert >= 0 haben.
	 * @param dbtk Der Baustein DBTK, der geprüft werden soll.
	 * @return Sammelobjekt, das alle Prüfungen zusammenfasst.
	 */
	protected Rueckgabe pruefeBRUTTOIST(Baustein dbtk) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String bist = dbtk.getFeld(DBTK12.BRUTTOIST).getContent();
		if (!Utilities.isNumeric(bist)){
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBTK050"));
		}
		
		return rueck;
	}


	/**
	 * Prüfe das Feld NETTOIST (006)des Bausteins DBTK.
	 * Es muss numerisch mit Wert >= 0 sein. Desweiteren darf es nicht größer als BRUTTOIST sein.
	 * @param dbtk Der Baustein DBTK, der geprüft werden soll.
	 * @return Sammelobjekt, das alle Prüfungen zusammenfasst.
	 */
	protected Rueckgabe pruefeNETTOIST(Baustein dbtk) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String bist = dbtk.getFeld(DBTK12.BRUTTOIST).getContent();
		String nist = dbtk.getFeld(DBTK12.NETTOIST).getContent();
		if (!Utilities.isNumeric(nist)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBTK060"));
		}else {
			// This is the same string comparison as for the SOLL pair. An all-zero NETTOIST is
			// never greater than a digit-only BRUTTOIST, so it always passes this rule.
			if (nist.compareTo(bist) > 0){
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBTK061"));
			}
		}

		return rueck;
	}


	/**
	 * Prüfe das Feld AUFSTOCKUNGSBETRAG (007)des Bausteins DBTK.
	 * Es muss den Wert >= 0 haben.
	 * @param dbtk Der Baustein DBTK, der geprüft werden soll.
	 * @return Sammelobjekt, das alle Prüfungen zusammenfasst.
	 */
	protected Rueckgabe pruefeAUFSTOCKUNGSBETRAG(Baustein dbtk) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String aufst = dbtk.getFeld(DBTK12.AUFSTOCKUNGSBETRAG).getContent();
		if (!Utilities.isNumeric(aufst)){
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBTK070"));
		}
		
		return rueck;
	}



}
