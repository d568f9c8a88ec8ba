/*
 * Validates the DBSF block of a data record: dates, numeric fields, and the rule tying KZDHEU to
 * DHEU, HEUNETTO and six amount fields of the record's DBAE block. pruefe substitutes a
 * factory-built DBAE when the record has none and passes a flag recording that substitution. The
 * flag lets pruefeKZDHEU skip its DBAE cross-checks for the substitute. Nine checks run in a fixed
 * order, and each returns its own Rueckgabe, which is merged into the result.
 */
package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.KonstruktionsException;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBAE12;
import de.torvonia.da.kernpruefung.bausteine.DBSF12;
import de.torvonia.da.kernpruefung.commons.CommonRueckgabeImpl;
import de.torvonia.da.kernpruefung.commons.InternalPruefer;
import de.torvonia.da.kernpruefung.saetze.Satz;
import de.torvonia.da.utils.FeldPruefer;
import de.torvonia.da.utils.Utilities;

import kernpruefung.Rueckgabe;

public class DBSFPruefer1200 implements InternalPruefer {

	private static final String VERSION_1200 = "12.00";




	/*
	 * (non-Javadoc)
	 *
	 * @see de.torvonia.da.kernpruefung.commons.InternalPruefer#pruefe(de.torvonia.da.
	 * kernpruefung.saetze.Satz,
	 * de.torvonia.da.kernpruefung.saetze.Satz)
	 */
	@Override
	public Rueckgabe pruefe(final Satz datensatz, final Satz vorlaufsatz) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		final Baustein dbsf = datensatz.getBaustein("DBSF");
		Baustein dbae = datensatz.getBaustein("DBAE");
		// Set to true only after constructBaustein returns. If construction throws, the flag stays
		// false and dbae stays null.
		boolean dbaeIsDummy = false;

		try {
			if (dbae == null) {
				dbae = new BausteinFactoryEEL12().constructBaustein("DBAE");
				dbaeIsDummy = true;
			}
		} catch (final KonstruktionsException e) {
			// Konstruktionsfehler wird ignoriert
		}


		// An absent DBSF produces an empty result; the DBAE substitution above has already
		// happened by then.
		if (dbsf == null) {
			// fehlender Baustein ist kein Fehler
			return rueck;
		}


		rueck.addRueckgabe(this.pruefeKE(dbsf));
		rueck.addRueckgabe(this.pruefeAUBORD(dbsf));
		rueck.addRueckgabe(this.pruefeAUINLAND(dbsf));
		rueck.addRueckgabe(this.pruefeUANSPRUCH(dbsf));
		rueck.addRueckgabe(this.pruefeVERLAENGVON(dbsf));
		rueck.addRueckgabe(this.pruefeVERLAENGBIS(dbsf));
		rueck.addRueckgabe(this.pruefeKZDHEU(dbsf, dbae, dbaeIsDummy));
		rueck.addRueckgabe(this.pruefeDHEU(dbsf));
		rueck.addRueckgabe(this.pruefeHEUNETTO(dbsf));


		return rueck;
	}


	protected Rueckgabe pruefeKE(final Baustein dbsf) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		final String ke = dbsf.getFeld(DBSF12.KENNUNG).getContent();
		// Compared with equals, so only the exact content "DBSF" passes.
		if (!"DBSF".equals(ke)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBSF010"));
		}
		return rueck;
	}


	protected Rueckgabe pruefeAUBORD(final Baustein dbsf) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		final String aubord = dbsf.getFeld(DBSF12.AUBORD).getContent();
		// AUBORD, AUINLAND, VERLAENGVON and VERLAENGBIS each accept a valid date or all zeroes,
		// and are checked independently of one another.
		if (!FeldPruefer.isValidDateOrZeroes(aubord)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBSF020"));
		}
		return rueck;
	}


	protected Rueckgabe pruefeAUINLAND(final Baustein dbsf) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		final String auinl = dbsf.getFeld(DBSF12.AUINLAND).getContent();
		if (!FeldPruefer.isValidDateOrZeroes(auinl)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBSF030"));
		}
		return rueck;
	}


	protected Rueckgabe pruefeUANSPRUCH(final Baustein dbsf) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		final String uanspr = dbsf.getFeld(DBSF12.UANSPRUCH).getContent();
		// Only the numeric format of UANSPRUCH is checked.
		if (!Utilities.isNumeric(uanspr)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBSF040"));
		}
		return rueck;
	}


	protected Rueckgabe pruefeVERLAENGVON(final Baustein dbsf) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		final String verlvon = dbsf.getFeld(DBSF12.VERLAENGVON).getContent();
		if (!FeldPruefer.isValidDateOrZeroes(verlvon)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBSF050"));
		}
		return rueck;
	}


	protected Rueckgabe pruefeVERLAENGBIS(final Baustein dbsf) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		final String verlbis = dbsf.getFeld(DBSF12.VERLAENGBIS).getContent();
		if (!FeldPruefer.isValidDateOrZeroes(verlbis)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBSF060"));
		}
		return rueck;
	}


	protected Rueckgabe pruefeKZDHEU(final Baustein dbsf, final Baustein dbae, final boolean dbaeIsDummy) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		final String kzdheu = dbsf.getFeld(DBSF12.KZDHEU).getContent();
		final String waehreelbrutto = dbae.getFeld(DBAE12.WAEHREELBRUTTO).getContent();
		final String brutto1 = dbae.getFeld(DBAE12.BRUTTO1).getContent();
		final String ezkv = dbae.getFeld(DBAE12.EZKV).getContent();
		final String ezrv = dbae.getFeld(DBAE12.EZRV).getContent();
		final String ezalv = dbae.getFeld(DBAE12.EZALV).getContent();
		final String umgewae = dbae.getFeld(DBAE12.UMGEWAE).getContent();

		// A non-numeric KZDHEU stops here, so none of the DBAE cross-checks run on it.
		if (!Utilities.isNumeric(kzdheu)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBSF090"));
			return rueck;
		}

		// The substitute DBAE holds no record data, so comparing against it is skipped.
		if (dbaeIsDummy) {
			return rueck;
		}

		// With a non-zero KZDHEU, each of the six DBAE fields must be zero. Each violation adds
		// its own message, so up to six can appear. Example: KZDHEU "01" with non-zero BRUTTO1 and
		// EZKV yields DBSF092 and DBSF093.
		if (!Utilities.isZeroes(kzdheu) && !Utilities.isZeroes(waehreelbrutto)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBSF091"));
		}
		if (!Utilities.isZeroes(kzdheu) && !Utilities.isZeroes(brutto1)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBSF092"));
		}
		if (!Utilities.isZeroes(kzdheu) && !Utilities.isZeroes(ezkv)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBSF093"));
		}
		if (!Utilities.isZeroes(kzdheu) && !Utilities.isZeroes(ezrv)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBSF094"));
		}
		if (!Utilities.isZeroes(kzdheu) && !Utilities.isZeroes(ezalv)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBSF095"));
		}
		if (!Utilities.isZeroes(kzdheu) && !Utilities.isZeroes(umgewae)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBSF096"));
		}
		return rueck;
	}


	protected Rueckgabe pruefeDHEU(final Baustein dbsf) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		final String kzdheu = dbsf.getFeld(DBSF12.KZDHEU).getContent();
		final String dheu = dbsf.getFeld(DBSF12.DHEU).getContent();

		// KZDHEU's own numeric test lives in pruefeKZDHEU and is not repeated here.
		if (!Utilities.isNumeric(dheu)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBSF100"));
			return rueck;
		}

		// DHEU must be zero exactly when KZDHEU is zero, and the two ifs are mutually exclusive.
		// Example: KZDHEU "00" with DHEU "0120" yields DBSF101; KZDHEU "01" with DHEU all zeroes
		// yields DBSF102.
		if (Utilities.isZeroes(kzdheu) && !Utilities.isZeroes(dheu)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBSF101"));
		}
		if (!Utilities.isZeroes(kzdheu) && Utilities.isZeroes(dheu)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBSF102"));
		}
		return rueck;
	}


	protected Rueckgabe pruefeHEUNETTO(final Baustein dbsf) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		final String kzdheu = dbsf.getFeld(DBSF12.KZDHEU).getContent();
		final String dheunetto = dbsf.getFeld(DBSF12.HEUNETTO).getContent();

		if (!Utilities.isNumeric(dheunetto)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBSF110"));
			return rueck;
		}

		// Same zero pairing with KZDHEU as DHEU, reported with codes DBSF111 and DBSF112.
		if (Utilities.isZeroes(kzdheu) && !Utilities.isZeroes(dheunetto)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBSF111"));
		}
		if (!Utilities.isZeroes(kzdheu) && Utilities.isZeroes(dheunetto)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBSF112"));
		}
		return rueck;
	}
}
