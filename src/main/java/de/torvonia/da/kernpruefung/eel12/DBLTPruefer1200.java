/*
 * Validates the DBLT block of a data record, both on its own and against the GD and KENNZST fields
 * of the record's DSLW block. pruefe fetches both blocks and substitutes a factory-built DSLW when
 * the record has none. It then runs twelve field checks in a fixed order and merges each check's
 * own Rueckgabe into one result. No state is kept between calls, and each check is a protected
 * method that reads its fields independently, so subclasses can override a single rule. Each check
 * adds at most one message, because later rules are skipped by early returns, else-if chains or
 * mutually exclusive GD values.
 */
package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.KonstruktionsException;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBLT12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;
import de.torvonia.da.kernpruefung.commons.CommonRueckgabeImpl;
import de.torvonia.da.kernpruefung.commons.InternalPruefer;
import de.torvonia.da.kernpruefung.saetze.Satz;
import de.torvonia.da.utils.FeldPruefer;
import de.torvonia.da.utils.Utilities;

import kernpruefung.Rueckgabe;

public class DBLTPruefer1200 implements InternalPruefer {

	/**
	 * Passed with every message code to FehlerTextFactoryEEL12.getRawForDBFE, so all messages of
	 * this class are requested for format 12.00.
	 */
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

		final Baustein dblt = datensatz.getBaustein("DBLT");
		Baustein dslw = datensatz.getBaustein("DSLW");

		// The substitution runs before the DBLT presence test, so it happens even when the record
		// has no DBLT. It gives the GD- and KENNZST-dependent checks a DSLW to read. A
		// KonstruktionsException is swallowed, which leaves dslw null.
		try {
			if (dslw == null) {
				dslw = new BausteinFactoryEEL12().constructBaustein("DSLW");
			}
		} catch (final KonstruktionsException e) {
			// Konstruktionsfehler wird ignoriert
		}

		// An absent DBLT produces an empty result rather than a message.
		if (dblt == null) {
			// fehlender Baustein ist kein Fehler
			return rueck;
		}

		// Each check builds and returns its own Rueckgabe, and none of them looks at another
		// check's outcome.
		rueck.addRueckgabe(this.pruefeKE(dblt));
		rueck.addRueckgabe(this.pruefeBVSEIT(dblt, dslw));
		rueck.addRueckgabe(this.pruefeBVBIS(dblt, dslw));
		rueck.addRueckgabe(this.pruefeBVALS(dblt, dslw));
		rueck.addRueckgabe(this.pruefeAUSBVERH(dblt));
		rueck.addRueckgabe(this.pruefeVORER(dblt, dslw));
		rueck.addRueckgabe(this.pruefeVWL(dblt));
		rueck.addRueckgabe(this.pruefeBRUTTOSB(dblt));
		rueck.addRueckgabe(this.pruefeNETTOSB(dblt));
		rueck.addRueckgabe(this.pruefeMMVERZICHTBEITRAGSFREI(dblt, dslw));
		rueck.addRueckgabe(this.pruefeAEUEBERGANG(dblt, dslw));
		rueck.addRueckgabe(this.pruefeRECHTSKREIS(dblt, dslw));

		return rueck;
	}

	protected Rueckgabe pruefeKE(final Baustein dblt) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		// Compared with equals, so the content must be exactly "DBLT"; padding or lowercase
		// letters fail.
		final String ke = dblt.getFeld(DBLT12.KENNUNG).getContent();
		if (!"DBLT".equals(ke)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT010"));
		}
		return rueck;
	}


	/**
	 * Rules are applied in priority order: date validity first, then the GD "22" rule, then the
	 * rule for GD "11", "12" and "31". An invalid date with GD "22" therefore reports only
	 * DBLT020. Example: GD "11" with BVSEIT all zeroes passes the date test, is not "22", is in
	 * the enum and is zeroes, so it yields DBLT022.
	 */
	protected Rueckgabe pruefeBVSEIT(final Baustein dblt, final Baustein dslw) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		final String bvseit = dblt.getFeld(DBLT12.BVSEIT).getContent();
		final String dslw_gd = dslw.getFeld(DSLW12.GD).getContent();
		if (!FeldPruefer.isValidDateOrZeroes(bvseit)) {

			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT020"));
			return rueck;
		} else if ("22".equals(dslw_gd) && !Utilities.isZeroes(bvseit)) {

			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT021"));
			return rueck;

		} else if (Utilities.isInEnum(dslw_gd, "11", "12", "31") && Utilities.isZeroes(bvseit)) {

			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT022"));
		}
		return rueck;
	}

	/**
	 * Same date test and GD "22" rule as BVSEIT. No other GD value makes a filled BVBIS mandatory,
	 * so zeroes pass for GD "11", "12" and "31".
	 */
	protected Rueckgabe pruefeBVBIS(final Baustein dblt, final Baustein dslw) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		final String bvbis = dblt.getFeld(DBLT12.BVBIS).getContent();
		final String dslw_gd = dslw.getFeld(DSLW12.GD).getContent();
		if (!FeldPruefer.isValidDateOrZeroes(bvbis)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT030"));
			return rueck;
		} else if ("22".equals(dslw_gd) && !Utilities.isZeroes(bvbis)) {

			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT031"));
		}
		return rueck;
	}

	protected Rueckgabe pruefeBVALS(final Baustein dblt, final Baustein dslw) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		final String bvals = dblt.getFeld(DBLT12.BVALS).getContent();
		final String dslw_gd = dslw.getFeld(DSLW12.GD).getContent();

		// Emptiness is tested with isEmpty, not isZeroes. The two ifs cannot both fire, because GD
		// cannot be in {"12","31"} and equal "22" at once.
		if (Utilities.isInEnum(dslw_gd, "12", "31") && Utilities.isEmpty(bvals)) {

			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT035"));
		}
		if ("22".equals(dslw_gd) && !Utilities.isEmpty(bvals)) {

			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT036"));
		}

		return rueck;
	}

	protected Rueckgabe pruefeAUSBVERH(final Baustein dblt) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		final String ausbverh = dblt.getFeld(DBLT12.AUSBVERH).getContent();
		// Only "J" or "N" are allowed; unlike VORER, a blank is rejected.
		if (!Utilities.isInEnum(ausbverh, "J", "N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT040"));
		}
		return rueck;
	}

	protected Rueckgabe pruefeVORER(final Baustein dblt, final Baustein dslw) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		final String dslw_gd = dslw.getFeld(DSLW12.GD).getContent();
		final String vorer = dblt.getFeld(DBLT12.VORER).getContent();
		final String dslw_kennzst = dslw.getFeld(DSLW12.KENNZST).getContent();

		// The value set is checked first and returns early. The GD rules apply only when KENNZST
		// is "N"; with any other KENNZST only the value set matters. Example: GD "31", KENNZST
		// "N", VORER "J" is not empty, so it yields DBLT052.
		if (!Utilities.isInEnum(vorer, "J", "N", " ")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT050"));
			return rueck;
		} else if (Utilities.isInEnum(dslw_gd, "22", "31") && "N".equals(dslw_kennzst) && !Utilities.isEmpty(vorer)) {

			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT052"));
		} else if (Utilities.isInEnum(dslw_gd, "11", "12") && "N".equals(dslw_kennzst) && Utilities.isEmpty(vorer)) {

			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT054"));
		}
		return rueck;
	}

	protected Rueckgabe pruefeVWL(final Baustein dblt) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		final String vwl = dblt.getFeld(DBLT12.VWL).getContent();
		// Only the numeric format is checked; no value range is enforced.
		if (!Utilities.isNumeric(vwl)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT190"));
		}
		return rueck;
	}

	protected Rueckgabe pruefeBRUTTOSB(final Baustein dblt) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		final String bruttosb = dblt.getFeld(DBLT12.BRUTTOSB).getContent();
		if (!Utilities.isNumeric(bruttosb)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT200"));
		}
		return rueck;
	}

	protected Rueckgabe pruefeNETTOSB(final Baustein dblt) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		// BRUTTOSB is read again here but not re-validated; its numeric check is the separate
		// pruefeBRUTTOSB.
		final String bruttosb = dblt.getFeld(DBLT12.BRUTTOSB).getContent();
		final String nettosb = dblt.getFeld(DBLT12.NETTOSB).getContent();
		if (!Utilities.isNumeric(nettosb)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT210"));
			return rueck;
		} else if (Utilities.isZeroes(bruttosb) && !Utilities.isZeroes(nettosb)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT211"));
			return rueck;
		} else if (!Utilities.isZeroes(nettosb) && nettosb.compareTo(bruttosb) > 0) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT212"));
		}
		return rueck;
	}

	protected Rueckgabe pruefeMMVERZICHTBEITRAGSFREI(final Baustein dblt, final Baustein dslw) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		final String mmvzbtrfr = dblt.getFeld(DBLT12.MMVERZBEITRFR).getContent();
		final String dslw_gd = dslw.getFeld(DSLW12.GD).getContent();
		// Pattern: the value must be J, N or blank. For GD "22"/"31" the field must be empty; for
		// GD "11"/"12" it must be filled. Any other GD value gets only the value-set check.
		if (!Utilities.isInEnum(mmvzbtrfr, "J", "N", " ")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT220"));
			return rueck;
		} else if (Utilities.isInEnum(dslw_gd, "22", "31") && !Utilities.isEmpty(mmvzbtrfr)) {

			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT221"));
		}else if (Utilities.isInEnum(dslw_gd, "11", "12") && Utilities.isEmpty(mmvzbtrfr)) {

			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT222"));
		}
		return rueck;
	}

	protected Rueckgabe pruefeAEUEBERGANG(final Baustein dblt, final Baustein dslw) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		final String aeueb = dblt.getFeld(DBLT12.AEUEBERGANG).getContent();
		final String dslw_gd = dslw.getFeld(DSLW12.GD).getContent();

		// Same rule shape as MMVERZBEITRFR, with codes 230 to 232.
		if (!Utilities.isInEnum(aeueb, "J", "N", " ")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT230"));
			return rueck;
		}else if (Utilities.isInEnum(dslw_gd, "22", "31") && !Utilities.isEmpty(aeueb)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT231"));
		}else if (Utilities.isInEnum(dslw_gd, "11", "12") && Utilities.isEmpty(aeueb)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT232"));
		}
		return rueck;
	}

	protected Rueckgabe pruefeRECHTSKREIS(final Baustein dblt, final Baustein dslw) {
		final CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		final String rk = dblt.getFeld(DBLT12.RECHTSKREIS).getContent();
		final String dslw_gd = dslw.getFeld(DSLW12.GD).getContent();

		// Unlike the J/N fields, GD "31" belongs to the group that must be filled. Only GD "22"
		// requires the field to be empty.
		if (!Utilities.isInEnum(rk, "W", "O", " ")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT250"));
			return rueck;
		} else if ("22".equals(dslw_gd) && !Utilities.isEmpty(rk)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT251"));
			return rueck;
		} else if (Utilities.isInEnum(dslw_gd, "11", "12", "31") && Utilities.isEmpty(rk)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DBLT252"));
		}
		return rueck;
	}
}
