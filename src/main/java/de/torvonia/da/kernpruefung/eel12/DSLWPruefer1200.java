/*
 * Checks one record whose first block is a DSLW block against the VOSZ block of its header record,
 * and gathers every broken rule as a "DSLW…" message in one result. pruefe fetches the blocks once
 * and runs the field checks in a fixed order, then finishes with the cross-field checks in
 * pruefeKombis. If the header has no VOSZ block, pruefe first tries to construct one. Each check
 * builds its own CommonRueckgabeImpl, looks its message texts up by code with version "12.00", and
 * returns that result to be merged. The checks share only the static lookup tables at the end of
 * the class and do not depend on one another's outcome.
 */
package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.utils.FeldPruefer.BEVSNR;
import static de.torvonia.da.utils.FeldPruefer.isDateInFuture;
import static de.torvonia.da.utils.FeldPruefer.isDateMoreThan150YearsOld;
import static de.torvonia.da.utils.FeldPruefer.isValidBBNR;
import static de.torvonia.da.utils.FeldPruefer.isValidDate;
import static de.torvonia.da.utils.FeldPruefer.isValidDate0000;
import static de.torvonia.da.utils.FeldPruefer.isValidDateOrZeroes;
import static de.torvonia.da.utils.FeldPruefer.isValidGesAbsnr;
import static de.torvonia.da.utils.FeldPruefer.isValidRVNR1;
import static de.torvonia.da.utils.FeldPruefer.isValidRVNR2;
import static de.torvonia.da.utils.FeldPruefer.isValidRVNR3;
import static de.torvonia.da.utils.FeldPruefer.isValidTime;
import static de.torvonia.da.utils.Utilities.isEmpty;
import static de.torvonia.da.utils.Utilities.isInEnum;
import static de.torvonia.da.utils.Utilities.isNumeric;
import static de.torvonia.da.utils.Utilities.isZeroes;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.KonstruktionsException;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.BausteinCip;
import de.torvonia.da.kernpruefung.bausteine.DBAE12;
import de.torvonia.da.kernpruefung.bausteine.DBAL12;
import de.torvonia.da.kernpruefung.bausteine.DBAN2;
import de.torvonia.da.kernpruefung.bausteine.DBAP12;
import de.torvonia.da.kernpruefung.bausteine.DBAW12;
import de.torvonia.da.kernpruefung.bausteine.DBBE12;
import de.torvonia.da.kernpruefung.bausteine.DBEE12;
import de.torvonia.da.kernpruefung.bausteine.DBFE76;
import de.torvonia.da.kernpruefung.bausteine.DBFR12;
import de.torvonia.da.kernpruefung.bausteine.DBHE12;
import de.torvonia.da.kernpruefung.bausteine.DBID12;
import de.torvonia.da.kernpruefung.bausteine.DBLT12;
import de.torvonia.da.kernpruefung.bausteine.DBMU12;
import de.torvonia.da.kernpruefung.bausteine.DBNA2;
import de.torvonia.da.kernpruefung.bausteine.DBSF12;
import de.torvonia.da.kernpruefung.bausteine.DBTK12;
import de.torvonia.da.kernpruefung.bausteine.DBUN12;
import de.torvonia.da.kernpruefung.bausteine.DBVO12;
import de.torvonia.da.kernpruefung.bausteine.DBZA12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;
import de.torvonia.da.kernpruefung.bausteine.VOSZ105;
import de.torvonia.da.kernpruefung.commons.CommonRueckgabeImpl;
import de.torvonia.da.kernpruefung.commons.InternalPruefer;
import de.torvonia.da.kernpruefung.saetze.Satz;

import java.util.List;
import java.util.regex.Pattern;

import kernpruefung.Rueckgabe;

/**
 * Validator for version 12.00 records. It has no instance fields, only static final tables, so one
 * instance can check any number of records.
 */
class DSLWPruefer1200 implements InternalPruefer {

	@Override
	public Rueckgabe pruefe(Satz datensatz, Satz vorlaufsatz) {
		// Collects the results of all checks below. It is returned empty when the record has no
		// DSLW block.
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		Baustein dslw = datensatz.getBaustein("DSLW");
		Baustein dbae = datensatz.getBaustein("DBAE");
		Baustein dbmu = datensatz.getBaustein("DBMU");
		Baustein vosz = vorlaufsatz.getBaustein("VOSZ");
		List<Baustein> dbfe = datensatz.getBausteine("DBFE");

		// Makes sure the checks that read VFMM or ABSN from the header get a block to read from.
		// If construction throws a KonstruktionsException, the exception is swallowed and vosz
		// keeps its previous value.
		try {
			if (vosz == null) {
				vosz = new BausteinFactoryEEL12().constructBaustein("VOSZ");
			}
		} catch (KonstruktionsException e) {

		}

		// All checks depend on the DSLW block, so a record without one yields no messages at all.
		if (dslw != null) {
			// pruefeLaenge and pruefeKombis read the DSLW fields through datensatz.getBaustein(0).
			// They therefore rely on the DSLW block being the first block of the record.
			rueck.addRueckgabe(pruefeLaenge(datensatz));

			rueck.addRueckgabe(pruefeKE(dslw, vosz));
			rueck.addRueckgabe(pruefeVF(dslw));
			rueck.addRueckgabe(pruefeABSNR(dslw, vosz));
			rueck.addRueckgabe(pruefeEMPNR(dslw));
			rueck.addRueckgabe(pruefeVERNR(dslw));
			rueck.addRueckgabe(pruefeED(dslw));
			// pruefeFEKZ and pruefeFEAN both read FEKZ. An invalid FEKZ gives DSLW061 here, and
			// pruefeFEAN then simply matches neither the "0" rule nor the "1" rule.
			rueck.addRueckgabe(pruefeFEKZ(dslw, vosz));
			rueck.addRueckgabe(pruefeFEAN(dslw, dbfe));
			rueck.addRueckgabe(pruefeVSNR(dslw, vosz));
			rueck.addRueckgabe(pruefeGEBDAT(dslw));
			rueck.addRueckgabe(pruefeBBNRVU(dslw));
			rueck.addRueckgabe(pruefeDSID(dslw));
			rueck.addRueckgabe(pruefePRODID(dslw, vosz));
			rueck.addRueckgabe(pruefeMODID(dslw, vosz));
			rueck.addRueckgabe(pruefeDATVERARB(dslw));
			rueck.addRueckgabe(pruefeRESERVE(dslw));
			rueck.addRueckgabe(pruefeBBNRKK(dslw, vosz));
			rueck.addRueckgabe(pruefeBBNRAS(dslw));
			rueck.addRueckgabe(pruefeRUECKEEL(dslw, dbae, dbmu, vosz));
			rueck.addRueckgabe(pruefeGD(dslw));
			rueck.addRueckgabe(pruefeKORRGD(dslw));
			rueck.addRueckgabe(pruefeABRECHPROG(dslw, vosz));
			rueck.addRueckgabe(pruefeKENNZST(dslw, vosz));

			// Runs last and rechecks the MM flag fields as value, presence and GD combinations,
			// independent of the single-field checks above.
			rueck.addRueckgabe(pruefeKombis(datensatz, vosz));
		}

		return rueck;
	}

	/**
	 * Computes the length the record must have: the used definition length of the first block,
	 * plus FEAN times the DBFE length, plus the definition length of each optional block whose MM
	 * flag is "J". If the actual length differs, it reports DSLW910. For example, with a
	 * first-block length of 100, a DBFE length of 40, FEAN "2" and only MMNA set, the expected
	 * length is 180 plus the DBNA length.
	 */
	protected Rueckgabe pruefeLaenge(Satz datensatz) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		Baustein kopf = datensatz.getBaustein(0);

		int sollLen = kopf.getUsedCip().getDefLength();
		int fean = 0;
		// A non-numeric FEAN adds no DBFE length here. pruefeFEAN reports that case separately as
		// DSLW070.
		try {
			fean = Integer.parseInt(kopf.getFeld(DSLW12.FEAN).getContent());
		} catch (NumberFormatException e) {

		}
		sollLen += fean * new DBFE76().getDefLength();
		// Each flag must equal exactly "J" to add its block length. "N", blanks or any other value
		// add nothing, so an invalid flag only shows up in pruefeKombis.
		if (kopf.getFeld(DSLW12.MMNA).getContent().equals("J")) {
			sollLen += new DBNA2().getDefLength();
		}
		if (kopf.getFeld(DSLW12.MMAN).getContent().equals("J")) {
			sollLen += new DBAN2().getDefLength();
		}
		if (kopf.getFeld(DSLW12.MMAL).getContent().equals("J")) {
			sollLen += new DBAL12().getDefLength();
		}
		if (kopf.getFeld(DSLW12.MMAE).getContent().equals("J")) {
			sollLen += new DBAE12().getDefLength();
		}
		if (kopf.getFeld(DSLW12.MMZA).getContent().equals("J")) {
			sollLen += new DBZA12().getDefLength();
		}
		if (kopf.getFeld(DSLW12.MMEE).getContent().equals("J")) {
			sollLen += new DBEE12().getDefLength();
		}
		if (kopf.getFeld(DSLW12.MMAW).getContent().equals("J")) {
			sollLen += new DBAW12().getDefLength();
		}
		if (kopf.getFeld(DSLW12.MMFR).getContent().equals("J")) {
			// For DBFR the length comes from the cip the record's DBFR block actually uses, and
			// from the default DBFR12 definition only when the record has no such block. A record
			// using another DBFR layout is therefore measured by that layout.
			BausteinCip db = new DBFR12();
			Baustein db1 = datensatz.getBaustein("DBFR");
			if (db1 != null) {
				db = db1.getUsedCip();
			}
			sollLen += db.getDefLength();
		}
		if (kopf.getFeld(DSLW12.MMUN).getContent().equals("J")) {
			sollLen += new DBUN12().getDefLength();
		}
		if (kopf.getFeld(DSLW12.MMMU).getContent().equals("J")) {
			sollLen += new DBMU12().getDefLength();
		}
		if (kopf.getFeld(DSLW12.MMVO).getContent().equals("J")) {
			// Same rule as for DBFR: the DBVO block present in the record decides the length, with
			// DBVO12 as the default.
			BausteinCip db = new DBVO12();
			Baustein db1 = datensatz.getBaustein("DBVO");
			if (db1 != null) {
				db = db1.getUsedCip();
			}
			sollLen += db.getDefLength();
		}
		if (kopf.getFeld(DSLW12.MMHE).getContent().equals("J")) {
			sollLen += new DBHE12().getDefLength();
		}
		if (kopf.getFeld(DSLW12.MMBE).getContent().equals("J")) {
			sollLen += new DBBE12().getDefLength();
		}
		if (kopf.getFeld(DSLW12.MMLT).getContent().equals("J")) {
			sollLen += new DBLT12().getDefLength();
		}
		if (kopf.getFeld(DSLW12.MMSF).getContent().equals("J")) {
			sollLen += new DBSF12().getDefLength();
		}
		if (kopf.getFeld(DSLW12.MMTK).getContent().equals("J")) {
			sollLen += new DBTK12().getDefLength();
		}
		if (kopf.getFeld(DSLW12.MMAP).getContent().equals("J")) {
			sollLen += new DBAP12().getDefLength();
		}
		if (kopf.getFeld(DSLW12.MMID).getContent().equals("J")) {
			sollLen += new DBID12().getDefLength();
		}
		// Compared as a whole, so one surplus or missing block yields a single DSLW910 without
		// saying which block caused it.
		int isLen = datensatz.getLengthMitRest();
		if (isLen != sollLen) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW910"));
		}
		return rueck;
	}

	/**
	 * Accepts the header only if its untrimmed VFMM is one of the nine values in VOSZ_VFMM.
	 * Otherwise it reports DSLW010.
	 */
	protected Rueckgabe pruefeKE(Baustein dslw, Baustein vosz) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String vosz_vfmm = vosz.getFeld(VOSZ105.VFMM).getContent();

		if (!isInEnum(vosz_vfmm, VOSZ_VFMM)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW010"));
		}

		return rueck;
	}

	protected Rueckgabe pruefeVF(Baustein dslw) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		// Exact, untrimmed comparison, so padding or lower case gives DSLW012.
		if (!dslw.getFeld(DSLW12.VF).getContent().equals("LEIST")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW012"));
		}

		return rueck;
	}

	/**
	 * Checks ABSNR in one of two ways. All-digit values must pass isValidBBNR (DSLW020), and all
	 * others must pass isValidGesAbsnr (DSLW024). Under VFMM "AGEEL" it must also equal the
	 * header's ABSN (DSLW022). Both sides are trimmed, so differing padding does not count as a
	 * mismatch.
	 */
	protected Rueckgabe pruefeABSNR(Baustein dslw, Baustein vosz) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String bbnrab = dslw.getFeld(DSLW12.ABSNR).getTrimmedContent();
		String vosz_vfmm = vosz.getFeld(VOSZ105.VFMM).getContent();
		String vosz_bbnrab = vosz.getFeld(VOSZ105.ABSN).getTrimmedContent();

		// Digits alone decide the branch, so exactly one of DSLW020 and DSLW024 can appear.
		if (isNumeric(bbnrab)) {
			if (!isValidBBNR(bbnrab)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW020"));
			}
		} else {
			if (!isValidGesAbsnr(bbnrab)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW024"));
			}
		}
		if ("AGEEL".equals(vosz_vfmm) && !(vosz_bbnrab.equals(bbnrab))) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW022"));
		}

		return rueck;
	}

	/**
	 * Checks EMPNR with the same digit split as ABSNR (DSLW030/DSLW034). It then ties some GD
	 * values to fixed receiver numbers: GD 11 or 12 require BBNR_RV (DSLW031), GD 22 requires
	 * BBNR_UV or BBNR_LG (DSLW032), and GD 31 requires BBNR_BA (DSLW033).
	 */
	protected Rueckgabe pruefeEMPNR(Baustein dslw) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String bbnrep = dslw.getFeld(DSLW12.EMPNR).getTrimmedContent();
		String gd = dslw.getFeld(DSLW12.GD).getContent();

		if (isNumeric(bbnrep)) {
			if (!isValidBBNR(bbnrep)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW030"));
			}
		} else {
			if (!isValidGesAbsnr(bbnrep)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW034"));
			}
		}
		// GD is read untrimmed while EMPNR is trimmed. For example, GD "11" with EMPNR equal to
		// BBNR_UV gives DSLW031.
		if (isInEnum(gd, "11", "12") && !BBNR_RV.equals(bbnrep)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW031"));
		}
		if (isInEnum(gd, "22") && !BBNR_UV.equals(bbnrep) && !BBNR_LG.equals(bbnrep)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW032"));
		}
		if (isInEnum(gd, "31") && !BBNR_BA.equals(bbnrep)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW033"));
		}

		return rueck;
	}

	protected Rueckgabe pruefeVERNR(Baustein dslw) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String vernr = dslw.getFeld(DSLW12.VERNR).getContent();

		// Only the exact string "12" passes, so "12 " or "012" give DSLW041.
		if (!"12".equals(vernr)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW041"));
		}

		return rueck;
	}

	/**
	 * Reads ED by position: characters 0–8 are checked as a date, 8–14 as a time, and 14–20 must
	 * be digits. ED must therefore hold at least 20 characters for the later substrings.
	 */
	protected Rueckgabe pruefeED(Baustein dslw) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String ed = dslw.getFeld(DSLW12.ED).getContent();

		// An invalid date ends the check at once, so a broken date never produces a future-date or
		// time message as well.
		if (!isValidDate(ed.substring(0, 8))) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW051"));
			return rueck;
		}

		// A date in the future is reported (DSLW052) but does not stop the time checks.
		if (isDateInFuture(ed.substring(0, 8))) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW052"));
		}

		// The trailing six digits are checked only when the time is valid. Both failures share
		// code DSLW053, which therefore appears at most once.
		if (!isValidTime(ed.substring(8, 14))) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW053"));
		}

		else {
			if (!isNumeric(ed.substring(14, 20))) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW053"));
			}
		}

		return rueck;
	}

	/**
	 * FEKZ must be "0" or "1" (DSLW061), and under "AGEEL" it must be "0" (DSLW063).
	 */
	protected Rueckgabe pruefeFEKZ(Baustein dslw, Baustein vosz) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String vosz_vfmm = vosz.getFeld(VOSZ105.VFMM).getContent();

		String fekz = dslw.getFeld(DSLW12.FEKZ).getContent();

		if (!isInEnum(fekz, "0", "1")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW061"));
			// Returns early so that an invalid FEKZ does not also raise DSLW063.
			return rueck;
		}

		if ("AGEEL".equals(vosz_vfmm) && !("0".equals(fekz))) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW063"));
		}

		return rueck;
	}

	/**
	 * Ties the count field FEAN to FEKZ and to the number of DBFE blocks in the record.
	 */
	protected Rueckgabe pruefeFEAN(Baustein dslw, List<Baustein> dbfe) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String fekz = dslw.getFeld(DSLW12.FEKZ).getContent();
		String fean = dslw.getFeld(DSLW12.FEAN).getContent();

		// The early return also guards Integer.parseInt below from non-numeric input.
		if (!isNumeric(fean)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW070"));
			return rueck;
		}

		if ("0".equals(fekz) && !"0".equals(fean)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW071"));
		}
		// This is a string comparison, so with FEKZ "1" a value such as "01" fails even though it
		// is numerically 1.
		if ("1".equals(fekz) && !isInEnum(fean, "1", "2", "3", "4", "5", "6", "7", "8", "9")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW072"));
		}

		// Checked whatever FEKZ is. For example, FEAN "2" with three DBFE blocks gives DSLW073.
		int fean_int = Integer.parseInt(fean);
		if (dbfe.size() != fean_int) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW073"));
		}
		return rueck;
	}

	/**
	 * VSNR is optional, and an empty value skips every check.
	 */
	protected Rueckgabe pruefeVSNR(Baustein dslw, Baustein vosz) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String vsnr = dslw.getFeld(DSLW12.VSNR).getContent();

		if (isEmpty(vsnr)) {
			return rueck;
		}

		// Returns on failure because the later checks, such as the two-character prefix, assume
		// the shape isValidRVNR1 accepts.
		if (!isValidRVNR1(vsnr)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW081"));
			return rueck;
		}

		// The first two characters must be one of the BEVSNR values from FeldPruefer (DSLW082).
		if (!isInEnum(vsnr.substring(0, 2), BEVSNR)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW082"));
		}

		// The two remaining checks run independently, so DSLW083 and DSLW084 can both appear.
		if (!isValidRVNR2(vsnr)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW083"));
		}

		if (!isValidRVNR3(vsnr)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW084"));
		}

		return rueck;
	}

	protected Rueckgabe pruefeGEBDAT(Baustein dslw) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String gebdat = dslw.getFeld(DSLW12.GEBDAT).getContent();

		if (!isValidDate0000(gebdat)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW092"));
			// Muss direkt zurückgegeben werden, denn sonst wird eventuell auf ungültige
			// Daten geprüft
			return rueck;
		}

		// Age and future checks are independent of each other and each adds its own code.
		if (isDateMoreThan150YearsOld(gebdat)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW093"));
		}

		if (isDateInFuture(gebdat)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW094"));
		}

		return rueck;
	}

	protected Rueckgabe pruefeBBNRVU(Baustein dslw) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		// Unlike BBNRKK and BBNRAS, BBNRVU has no exemption for an empty value: it is passed to
		// isValidBBNR as it stands after trimming.
		String bbnrvu = dslw.getFeld(DSLW12.BBNRVU).getTrimmedContent();

		if (!isValidBBNR(bbnrvu)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW100"));
		}

		return rueck;
	}

	protected Rueckgabe pruefeDSID(Baustein dslw) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String dsid = dslw.getFeld(DSLW12.DSID).getTrimmedContent();
		String kennzst = dslw.getFeld(DSLW12.KENNZST).getContent();

		// Nulldaten sind zur Stornierung erlaubt. -> Dann muss DSID nicht befüllt sein
		if (!PATTERN_DSID.matcher(dsid).matches() && kennzst.equals("N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW102"));
		}

		return rueck;
	}

	protected Rueckgabe pruefePRODID(Baustein dslw, Baustein vosz) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String prodid = dslw.getFeld(DSLW12.PRODID).getTrimmedContent();
		String vosz_vfmm = vosz.getFeld(VOSZ105.VFMM).getContent();

		// PRODID is required only when the header's VFMM is "AGEEL". It is trimmed first, so a
		// value of only spaces counts as empty.
		if ("AGEEL".equals(vosz_vfmm)) {
			if (isEmpty(prodid)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW104"));
			}
		}

		return rueck;
	}

	protected Rueckgabe pruefeMODID(Baustein dslw, Baustein vosz) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String modid = dslw.getFeld(DSLW12.MODID).getTrimmedContent();
		String vosz_vfmm = vosz.getFeld(VOSZ105.VFMM).getContent();

		// Same rule as PRODID, for MODID with DSLW105.
		if ("AGEEL".equals(vosz_vfmm)) {
			if (isEmpty(modid)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW105"));
			}
		}

		return rueck;
	}

	/**
	 * DATVERARB shares ED's layout: a date in 0–8, a time in 8–14 and six digits in 14–20. An
	 * all-zero value is allowed, and it skips the ordering and time checks.
	 */
	protected Rueckgabe pruefeDATVERARB(Baustein dslw) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String datverarb = dslw.getFeld(DSLW12.DATVERARB).getContent();
		String ed = dslw.getFeld(DSLW12.ED).getContent();

		// Empty or non-numeric values end the check with DSLW106, because the substring and
		// ordering checks below need a full digit string.
		if (isEmpty(datverarb)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW106"));
			return rueck;
		}
		if (!isNumeric(datverarb)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW106"));
			return rueck;
		}
		// The date part may be a valid date or zeroes. A failure here adds DSLW106 but lets the
		// remaining checks run.
		if (!isValidDateOrZeroes(datverarb.substring(0, 8))) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW106"));
		}
		// Plain string comparison. For equal-length digit strings it matches chronological order,
		// so a processing time earlier than ED gives DSLW107.
		if (!isZeroes(datverarb) && (datverarb.compareTo(ed) < 0)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW107"));
		}

		// Both branches report DSLW108, which therefore appears at most once. When the value is
		// all zeros, neither branch adds anything.
		if (!isZeroes(datverarb) && !isValidTime(datverarb.substring(8, 14))) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW108"));
		} else {
			if (!isZeroes(datverarb) && !isNumeric(datverarb.substring(14, 20))) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW108"));
			}
		}

		return rueck;
	}

	protected Rueckgabe pruefeRESERVE(Baustein dslw) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String reserve = dslw.getFeld(DSLW12.RESERVE).getContent();

		// RESERVE must satisfy isEmpty; any other content gives DSLW109.
		if (!isEmpty(reserve)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW109"));
		}

		return rueck;
	}

	/**
	 * A filled BBNRKK must be valid (DSLW110). It may be empty only when the trimmed EMPNR equals
	 * BBNR_UV (DSLW112). Under "AGEEL" it must not be one of five listed numbers, which include
	 * BBNR_LG (DSLW111).
	 */
	protected Rueckgabe pruefeBBNRKK(Baustein dslw, Baustein vosz) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String bbnrep = dslw.getFeld(DSLW12.EMPNR).getTrimmedContent();
		String bbnrkk = dslw.getFeld(DSLW12.BBNRKK).getTrimmedContent();
		String vosz_vfmm = vosz.getFeld(VOSZ105.VFMM).getContent();

		if (!isEmpty(bbnrkk) && !isValidBBNR(bbnrkk)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW110"));
		}

		// Returns after DSLW112 because the exclusion list below cannot match an empty value
		// anyway.
		if (isEmpty(bbnrkk) && !BBNR_UV.equals(bbnrep)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW112"));
			return rueck;
		}

		if ("AGEEL".equals(vosz_vfmm)
				&& isInEnum(bbnrkk, "32023311", "35382142", "37912580", BBNR_LG, "15451439")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW111"));
		}

		return rueck;
	}

	protected Rueckgabe pruefeBBNRAS(Baustein dslw) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String bbnras = dslw.getFeld(DSLW12.BBNRAS).getTrimmedContent();

		if (!isEmpty(bbnras) && !isValidBBNR(bbnras)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW120"));
		}

		return rueck;
	}

	/**
	 * Checks RUECKEEL against the header's VFMM, against GD, and against the amounts in the DBAE
	 * and DBMU blocks. Several codes can appear together. For example, under "AGEEL" with GD "41",
	 * RUECKEEL "J" and a positive DBAE amount, both DSLW172 and DSLW174 are added.
	 */
	protected Rueckgabe pruefeRUECKEEL(Baustein dslw, Baustein dbae, Baustein dbmu, Baustein vosz) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String rueckeel = dslw.getFeld(DSLW12.RUECKEEL).getContent();
		String vosz_vfmm = vosz.getFeld(VOSZ105.VFMM).getContent();
		String gd = dslw.getFeld(DSLW12.GD).getContent();

		// "AGEEL" allows "J" or "N", and "SVEEL" allows only "N". Other VFMM values leave RUECKEEL
		// unchecked by these two rules.
		if ("AGEEL".equals(vosz_vfmm) && !isInEnum(rueckeel, "J", "N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW170"));
		}

		if ("SVEEL".equals(vosz_vfmm) && !isInEnum(rueckeel, "N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW171"));
		}

		if ("AGEEL".equals(vosz_vfmm) && isInEnum(gd, "41", "42") && !"N".equals(rueckeel)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW172"));
		}

		// A non-numeric amount is skipped here. A numeric one above zero, such as "000150" parsed
		// to 150, requires RUECKEEL "J" (DSLW174). A zero amount places no demand.
		if (dbae != null) {
			String waehreelB = dbae.getFeld(DBAE12.WAEHREELBRUTTO).getContent();
			if (isNumeric(waehreelB)) {
				int waehreelValue = Integer.parseInt(waehreelB);
				if (waehreelValue > 0) {
					if (!isInEnum(rueckeel, "J")) {
						rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW174"));
					}
				}
			}
		}

		// Same rule for DBMU's net amount, with code DSLW176.
		if (dbmu != null) {
			String waehreelN = dbmu.getFeld(DBMU12.WAEHREELNETTO).getContent();
			if (isNumeric(waehreelN)) {
				int waehreelValue = Integer.parseInt(waehreelN);
				if (waehreelValue > 0) {
					if (!isInEnum(rueckeel, "J")) {
						rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW176"));
					}
				}
			}
		}

		return rueck;
	}

	/**
	 * GD must be one of GD_GD (DSLW190). Otherwise it returns, since the receiver rules below
	 * assume a known GD.
	 */
	protected Rueckgabe pruefeGD(Baustein dslw) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String gd = dslw.getFeld(DSLW12.GD).getContent();
		String bbnrep = dslw.getFeld(DSLW12.EMPNR).getContent();

		if (!isInEnum(gd, GD_GD)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW190"));
			return rueck;
		}

		// Compares the first eight untrimmed characters of EMPNR, unlike pruefeEMPNR, which trims.
		// BBNR_BA forbids GD 41, 42, 66 and 99 (DSLW193). EMPNR must hold at least eight
		// characters.
		if (BBNR_BA.equals(bbnrep.substring(0, 8))) {
			if (isInEnum(gd, "41", "42", "66", "99")) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW193"));
			}
		}

		// With BBNR_RV as receiver, only GD "41" is forbidden (DSLW195).
		if (BBNR_RV.equals(bbnrep.substring(0, 8))) {
			if ("41".equals(gd)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW195"));
			}
		}

		return rueck;
	}

	/**
	 * A non-zero KORRGD must be a known GD code (DSLW196). GD "66" requires a KORRGD other than
	 * "00" (DSLW197), and every other GD requires "00" (DSLW198). For example, GD "66" with "00"
	 * gives DSLW197, and GD "01" with "41" gives DSLW198.
	 */
	protected Rueckgabe pruefeKORRGD(Baustein dslw) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String korrgd = dslw.getFeld(DSLW12.KORRGD).getContent();
		String gd = dslw.getFeld(DSLW12.GD).getContent();

		// Returns after DSLW196 so that an unknown code does not also raise DSLW198.
		if (!isZeroes(korrgd) && !isInEnum(korrgd, GD_GD)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW196"));
			return rueck;
		}

		if ("66".equals(gd) && isInEnum(korrgd, "00")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW197"));
			return rueck;
		}
		if (!"66".equals(gd) && !isInEnum(korrgd, "00")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW198"));
			return rueck;
		}

		return rueck;
	}

	/**
	 * ABRPRGR must be "0", "1" or "2" (DSLW199). Under "AGEEL" with KENNZST "N" it must be "1" or
	 * "2" (DSLW200), and under "SVEEL" it must be "0" (DSLW202). For example, "3" under "SVEEL"
	 * gives both DSLW199 and DSLW202.
	 */
	protected Rueckgabe pruefeABRECHPROG(Baustein dslw, Baustein vosz) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String abrprgr = dslw.getFeld(DSLW12.ABRPRGR).getContent();
		String vosz_vfmm = vosz.getFeld(VOSZ105.VFMM).getContent();
		String kennzst = dslw.getFeld(DSLW12.KENNZST).getContent();

		if (!isInEnum(abrprgr, "0", "1", "2")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW199"));
		}

		if ("AGEEL".equals(vosz_vfmm) && kennzst.equals("N") && !isInEnum(abrprgr, "1", "2")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW200"));
		}
		if ("SVEEL".equals(vosz_vfmm) && !isInEnum(abrprgr, "0")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW202"));
		}

		return rueck;
	}

	protected Rueckgabe pruefeKENNZST(Baustein dslw, Baustein vosz) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		// KENNZST must be exactly "J" or "N". Other checks (DSID, ABRECHPROG, MMVO, MMTK) also
		// branch on these two values.
		String kzstorno = dslw.getFeld(DSLW12.KENNZST).getContent();

		if (!isInEnum(kzstorno, "J", "N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW205"));
		}

		return rueck;
	}

	/**
	 * Each section below checks one MM flag in the same way. First the value is checked, and an
	 * invalid value gets only the section's base code. For a valid value the section checks that
	 * the block exists when the flag is "J", that it is absent when the flag is "N", and that the
	 * flag agrees with the GD tables. Sections run independently, so one record can collect
	 * messages from many sections.
	 */
	protected Rueckgabe pruefeKombis(Satz datensatz, Baustein vosz) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		Baustein dslw = datensatz.getBaustein(0);

		Baustein dbmu = datensatz.getBaustein("DBMU");
		Baustein dbal = datensatz.getBaustein("DBAL");
		Baustein dblt = datensatz.getBaustein("DBLT");
		Baustein dbae = datensatz.getBaustein("DBAE");

		String gd = dslw.getFeld(DSLW12.GD).getContent();
		String kzstorno = dslw.getFeld(DSLW12.KENNZST).getContent();

		String mmna = dslw.getFeld(DSLW12.MMNA).getContent(); // 210
		// MMNA must be exactly "J", and then a DBNA block must exist. "N" is not accepted here.
		if (!"J".equals(mmna)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW210"));
		} else {
			if ("J".equals(mmna) && datensatz.getBaustein("DBNA") == null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW212"));
			}
		}

		String mman = dslw.getFeld(DSLW12.MMAN).getContent(); // 220
		// Same rule as MMNA, for MMAN with the DBAN block.
		if (!"J".equals(mman)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW220"));
		} else {
			if ("J".equals(mman) && datensatz.getBaustein("DBAN") == null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW222"));
			}
		}

		String mmal = dslw.getFeld(DSLW12.MMAL).getContent(); // 230
		if (!isInEnum(mmal, "J", "N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW230"));
		} else {
			if ("J".equals(mmal) && datensatz.getBaustein("DBAL") == null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW231"));
			}

			// GD values in GD_AL_J force "J" and those in GD_AL_N force "N". For example, GD "02"
			// with MMAL "J" gives DSLW233.
			if (isInEnum(gd, GD_AL_J) && !"J".equals(mmal)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW232"));
			}
			if (isInEnum(gd, GD_AL_N) && !"N".equals(mmal)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW233"));
			}
			if ("N".equals(mmal) && datensatz.getBaustein("DBAL") != null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW234"));
			}
		}

		String mmae = dslw.getFeld(DSLW12.MMAE).getContent(); // 240
		if (!isInEnum(mmae, "J", "N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW240"));
		} else {
			if ("J".equals(mmae) && datensatz.getBaustein("DBAE") == null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW241"));
			}

			if (isInEnum(gd, GD_AE_J) && !"J".equals(mmae)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW242"));
			}
			if (isInEnum(gd, GD_AE_N) && !"N".equals(mmae)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW243"));
			}

			// GD "03" is in neither MMAE table, so for it the DBMU field ENDEBVZUM decides: a
			// valid date requires "J" (DSLW244) and zeroes require "N" (DSLW245). Without a DBMU
			// block, GD "03" leaves MMAE free.
			if ("03".equals(gd)) {
				if (dbmu != null) {
					String dbmu_endebvzum = dbmu.getFeld(DBMU12.ENDEBVZUM).getContent();
					if (isValidDate(dbmu_endebvzum) && !"J".equals(mmae)) {
						rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW244"));
					}
					if (isZeroes(dbmu_endebvzum) && !"N".equals(mmae)) {
						rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW245"));
					}
				}
			}
			if ("N".equals(mmae) && datensatz.getBaustein("DBAE") != null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW246"));
			}
		}

		String mmza = dslw.getFeld(DSLW12.MMZA).getContent(); // 250
		if (!isInEnum(mmza, "J", "N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW250"));
		} else {
			if ("J".equals(mmza) && datensatz.getBaustein("DBZA") == null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW251"));
			}

			// MMZA has only an "N" table. Outside GD_ZA_N the flag is decided by the DBMU and DBAE
			// rules below or left free.
			if (isInEnum(gd, GD_ZA_N) && !"N".equals(mmza)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW252"));
			}
			if ("N".equals(mmza) && datensatz.getBaustein("DBZA") != null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW253"));
			}

			// With GD "03" and MMZA "J", DBMU's BVGEKUEND must not be zeroes (DSLW254). Without a
			// DBMU block, nothing is checked here.
			if (gd.equals("03")) {
				if ("J".equals(mmza)) {
					if (dbmu != null) {
						String dbmu_bvgekuend = dbmu.getFeld(DBMU12.BVGEKUEND).getContent();
						if (isZeroes(dbmu_bvgekuend)) {
							rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW254"));
						}
					}
				}
			}
			// DBAE's ENTGART "1" requires MMZA "J" (DSLW256), and "2" or "3" require "N"
			// (DSLW258). Other values place no demand.
			if (dbae != null) {
				String entgart = dbae.getFeld(DBAE12.ENTGART).getContent();
				if ("1".equals(entgart) && !"J".equals(mmza)) {
					rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW256"));
				}
				if (isInEnum(entgart, "2", "3") && !"N".equals(mmza)) {
					rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW258"));
				}
			}

		}

		String mmee = dslw.getFeld(DSLW12.MMEE).getContent(); // 260
		if (!isInEnum(mmee, "J", "N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW260"));
		} else {
			if ("J".equals(mmee) && datensatz.getBaustein("DBEE") == null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW261"));
			}

			// GD_EE_N leaves out only "42" and "62". The rule below requires "J" for exactly
			// those, so every code in GD_GD fixes MMEE.
			if (isInEnum(gd, GD_EE_N) && !"N".equals(mmee)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW262"));
			}
			if ("N".equals(mmee) && datensatz.getBaustein("DBEE") != null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW263"));
			}
			if (isInEnum(gd, "42", "62") && !"J".equals(mmee)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW264"));
			}
		}

		String mmaw = dslw.getFeld(DSLW12.MMAW).getContent(); // 270
		if (!isInEnum(mmaw, "J", "N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW270"));
		} else {
			if ("J".equals(mmaw) && datensatz.getBaustein("DBAW") == null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW271"));
			}

			if (isInEnum(gd, GD_AW_N) && !"N".equals(mmaw)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW272"));
			}
			if ("N".equals(mmaw) && datensatz.getBaustein("DBAW") != null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW273"));
			}
			// Same BVGEKUEND rule as in the MMZA section, here for MMAW "J" with GD "03"
			// (DSLW274).
			if (gd.equals("03") && "J".equals(mmaw)) {
				if (dbmu != null) {
					String dbmu_bvgekuend = dbmu.getFeld(DBMU12.BVGEKUEND).getContent();
					if (isZeroes(dbmu_bvgekuend)) {
						rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW274"));
					}
				}
			}
		}

		String mmfr = dslw.getFeld(DSLW12.MMFR).getContent(); // 280
		if (!isInEnum(mmfr, "J", "N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW280"));
		} else {
			if ("J".equals(mmfr) && datensatz.getBaustein("DBFR") == null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW281"));
			}

			// GD_FR_J and GD_FR_N together cover every code in GD_GD, so MMFR is fixed by GD
			// alone.
			if (isInEnum(gd, GD_FR_J) && !"J".equals(mmfr)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW282"));
			}
			if (isInEnum(gd, GD_FR_N) && !"N".equals(mmfr)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW283"));
			}
			if ("N".equals(mmfr) && datensatz.getBaustein("DBFR") != null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW284"));
			}

		}

		String mmun = dslw.getFeld(DSLW12.MMUN).getContent(); // 290
		// Trimmed here, so these EMPNR comparisons ignore padding, unlike pruefeGD.
		String bbnrep = dslw.getFeld(DSLW12.EMPNR).getTrimmedContent();

		if (!isInEnum(mmun, "J", "N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW290"));
		} else {
			if ("J".equals(mmun) && datensatz.getBaustein("DBUN") == null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW291"));
			}

			// GD_UN_J and GD_UN_N leave out 41, 42, 51 and 99. For those codes the two receiver
			// rules below decide.
			if (isInEnum(gd, GD_UN_N) && !"N".equals(mmun)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW292"));
			}
			if ("N".equals(mmun) && datensatz.getBaustein("DBUN") != null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW293"));
			}

			if (isInEnum(gd, GD_UN_J) && !"J".equals(mmun)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW294"));
			}
			// BBNR_UV as receiver forbids MMUN "N" (DSLW295). With GD "99", any other receiver
			// requires "N" (DSLW297).
			if (BBNR_UV.equals(bbnrep) && "N".equals(mmun)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW295"));
			}
			if ("99".equals(gd) && !BBNR_UV.equals(bbnrep) && !"N".equals(mmun)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW297"));
			}
		}

		String mmmu = dslw.getFeld(DSLW12.MMMU).getContent(); // 300
		if (!isInEnum(mmmu, "J", "N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW300"));
		} else {
			if ("J".equals(mmmu) && datensatz.getBaustein("DBMU") == null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW301"));
			}

			// Only GD "03" requires MMMU "J", which matches pruefeLaenge and the GD "03" rules
			// that read the DBMU block.
			if (isInEnum(gd, GD_MU_J) && !"J".equals(mmmu)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW302"));
			}
			if (isInEnum(gd, GD_MU_N) && !"N".equals(mmmu)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW303"));
			}
			if ("N".equals(mmmu) && datensatz.getBaustein("DBMU") != null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW304"));
			}

		}

		String mmvo = dslw.getFeld(DSLW12.MMVO).getContent(); // 320
		if (!isInEnum(mmvo, "J", "N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW320"));
		} else {
			if ("J".equals(mmvo) && datensatz.getBaustein("DBVO") == null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW321"));
			}

			// GD 41 and 61 require "J". GD 11 and 12 are in neither table and leave MMVO free
			// unless the DBLT rule below applies.
			if (isInEnum(gd, GD_VO_J) && !"J".equals(mmvo)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW322"));
			}
			if (isInEnum(gd, GD_VO_N) && !"N".equals(mmvo)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW323"));
			}
			if ("N".equals(mmvo) && datensatz.getBaustein("DBVO") != null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW324"));
			}

			// When DBLT's VORER is "J" and KENNZST is not "J", MMVO must be "J" (DSLW326),
			// whatever the GD.
			if (dblt != null) {
				String vorer = dblt.getFeld(DBLT12.VORER).getContent();
				if ("J".equals(vorer) && !"J".equals(kzstorno)) {
					if (!"J".equals(mmvo)) {
						rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW326"));
					}
				}
			}
		}

		String mmhoeent = dslw.getFeld(DSLW12.MMHE).getContent(); // 330
		if (!isInEnum(mmhoeent, "J", "N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW330"));
		} else {
			if ("J".equals(mmhoeent) && datensatz.getBaustein("DBHE") == null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW331"));
			}

			// MMHE is "J" only for GD "71". GD_HE_J and GD_HE_N together cover all of GD_GD.
			if (isInEnum(gd, GD_HE_J) && !"J".equals(mmhoeent)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW332"));
			}
			if (isInEnum(gd, GD_HE_N) && !"N".equals(mmhoeent)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW333"));
			}
			if ("N".equals(mmhoeent) && datensatz.getBaustein("DBHE") != null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW334"));
			}

		}

		String mmbe = dslw.getFeld(DSLW12.MMBE).getContent(); // 340
		if (!isInEnum(mmbe, "J", "N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW340"));
		} else {
			if ("J".equals(mmbe) && datensatz.getBaustein("DBBE") == null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW341"));
			}

			// MMBE is "J" only for GD "51". Its two tables also cover all of GD_GD.
			if (isInEnum(gd, GD_BE_J) && !"J".equals(mmbe)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW342"));
			}
			if (isInEnum(gd, GD_BE_N) && !"N".equals(mmbe)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW343"));
			}
			if ("N".equals(mmbe) && datensatz.getBaustein("DBBE") != null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW344"));
			}

		}

		String mmlt = dslw.getFeld(DSLW12.MMLT).getContent(); // 350
		if (!isInEnum(mmlt, "J", "N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW350"));
		} else {
			if ("J".equals(mmlt) && datensatz.getBaustein("DBLT") == null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW351"));
			}

			// MMLT is "J" for GD 11, 12, 22 and 31. Its two tables cover all of GD_GD.
			if (isInEnum(gd, GD_LT_J) && !"J".equals(mmlt)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW352"));
			}
			if (isInEnum(gd, GD_LT_N) && !"N".equals(mmlt)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW353"));
			}
			if ("N".equals(mmlt) && datensatz.getBaustein("DBLT") != null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW354"));
			}

		}

		String mmsf = dslw.getFeld(DSLW12.MMSF).getContent(); // 360
		if (!isInEnum(mmsf, "J", "N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW360"));
		} else {
			if ("J".equals(mmsf) && datensatz.getBaustein("DBSF") == null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW361"));
			}

			// MMSF has only an "N" table. GD codes outside it leave the flag free apart from the
			// block presence checks.
			if (isInEnum(gd, GD_SF_N) && !"N".equals(mmsf)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW362"));
			}
			if ("N".equals(mmsf) && datensatz.getBaustein("DBSF") != null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW363"));
			}

		}

		String mmtk = dslw.getFeld(DSLW12.MMTK).getContent(); // 370
		if (!isInEnum(mmtk, "J", "N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW370"));
		} else {
			if ("J".equals(mmtk) && datensatz.getBaustein("DBTK") == null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW371"));
			}

			if (isInEnum(gd, GD_TK_N) && !"N".equals(mmtk)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW372"));
			}

			// When DBAL's MMKUG is "3" and KENNZST is "N", a GD outside GD_TK_J forbids MMTK "J"
			// (DSLW373).
			if (dbal != null) {
				if ("3".equals(dbal.getFeld(DBAL12.MMKUG).getContent()) && "N".equals(kzstorno)) {
					if (!isInEnum(gd, GD_TK_J) && "J".equals(mmtk)) {
						rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW373"));
					}
				}
			}
			if ("N".equals(mmtk) && datensatz.getBaustein("DBTK") != null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW374"));
			}

			// An MMKUG of "0", "1" or "2" requires MMTK "N" (DSLW375), whatever the GD.
			if (dbal != null && isInEnum(dbal.getFeld(DBAL12.MMKUG).getContent(), "0", "1", "2") && !"N".equals(mmtk)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW375"));
			}
		}

		String mmap = dslw.getFeld(DSLW12.MMAP).getContent(); // 380
		// Like MMNA and MMAN, MMAP must be exactly "J", and then a DBAP block must exist
		// (DSLW382).
		if (!"J".equals(mmap)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW380"));
		} else {
			if ("J".equals(mmap) && datensatz.getBaustein("DBAP") == null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW382"));
			}

			if ("N".equals(mmap) && datensatz.getBaustein("DBAP") != null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW384"));
			}
		}

		String mmid = dslw.getFeld(DSLW12.MMID).getContent(); // 390
		// MMID has no GD table. Only block presence has to match the flag: "N" with a DBID block
		// gives DSLW392, and "J" without one gives DSLW394.
		if (!isInEnum(mmid, "J", "N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW390"));
		} else {
			if ("N".equals(mmid) && datensatz.getBaustein("DBID") != null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW392"));
			}

			if ("J".equals(mmid) && datensatz.getBaustein("DBID") == null) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200, "DSLW394"));
			}
		}

		return rueck;
	}

	/**
	 * The nine VFMM values pruefeKE accepts in the header. The exact strings "AGEEL" and "SVEEL"
	 * also switch extra rules in several checks.
	 */
	private static final String[] VOSZ_VFMM = { "AGEEL", "SVEEL", "WLTKV", "WLTRV", "WLTUV", "RVTBA", "KVTWL", "RVTWL",
			"UVTWL" };
	/**
	 * Every GD code pruefeGD accepts. pruefeKORRGD uses the same list for a non-zero KORRGD.
	 */
	private static final String[] GD_GD = { "01", "02", "03", "04", "11", "12", "21", "22", "23", "31", "41", "42", "51",
			"61", "62", "66", "71", "99" };
	/**
	 * In each GD_xx_J/GD_xx_N pair, a GD in the J table forces the matching MM flag to "J" and one
	 * in the N table forces "N". A GD in neither table leaves the flag to the other rules of its
	 * section.
	 */
	private static final String[] GD_AL_J = { "01", "04", "11", "12", "21", "22", "31" };
	private static final String[] GD_AL_N = { "02", "03", "23", "41", "42", "51", "61", "62", "66", "71", "99" };
	private static final String[] GD_AE_J = { "01", "04", "11", "12", "21", "22", "31" };
	private static final String[] GD_AE_N = { "02", "23", "41", "42", "51", "61", "62", "66", "71", "99" };
	private static final String[] GD_ZA_N = { "02", "23", "41", "42", "51", "61", "62", "66", "71", "99" };
	private static final String[] GD_EE_N = { "01", "02", "03", "04", "11", "12", "21", "22", "23", "31", "41", "51",
			"61", "66", "71", "99" };
	private static final String[] GD_AW_N = { "02", "23", "41", "42", "51", "61", "62", "66", "71", "99" };
	private static final String[] GD_FR_J = { "02", "23" };
	private static final String[] GD_FR_N = { "01", "03", "04", "11", "12", "21", "22", "31", "41", "42", "51", "61",
			"62", "66", "71", "99" };
	private static final String[] GD_UN_J = { "21", "22", "23" };
	private static final String[] GD_UN_N = { "01", "02", "03", "04", "11", "12", "31", "61", "62", "66", "71" };
	private static final String[] GD_MU_J = { "03" };
	private static final String[] GD_MU_N = { "01", "02", "04", "11", "12", "21", "22", "23", "31", "41", "42", "51",
			"61", "66", "62", "71", "99" };
	private static final String[] GD_VO_J = { "41", "61" };
	private static final String[] GD_VO_N = { "01", "02", "03", "04", "21", "22", "23", "31", "42", "51", "62", "66",
			"71", "99" };
	private static final String[] GD_HE_J = { "71" };
	private static final String[] GD_HE_N = { "01", "02", "03", "04", "11", "12", "21", "22", "23", "31", "41", "42",
			"51", "66", "61", "62", "99" };
	private static final String[] GD_BE_J = { "51" };
	private static final String[] GD_BE_N = { "01", "02", "03", "04", "11", "12", "21", "22", "23", "31", "41", "42",
			"61", "62", "66", "71", "99" };
	private static final String[] GD_LT_J = { "11", "12", "22", "31" };
	private static final String[] GD_LT_N = { "01", "02", "03", "04", "21", "23", "41", "42", "51", "61", "62", "66",
			"71", "99" };
	private static final String[] GD_SF_N = { "02", "23", "41", "42", "51", "61", "62", "66", "71", "99" };
	private static final String[] GD_TK_J = { "01", "03", "04", "11", "12", "21", "22", "31" };
	private static final String[] GD_TK_N = { "02", "23", "41", "42", "51", "61", "62", "66", "71", "99" };

	/**
	 * Fixed eight-digit numbers compared with EMPNR in pruefeEMPNR, pruefeGD and pruefeKombis.
	 * BBNR_UV and BBNR_LG are also compared with BBNRKK in pruefeBBNRKK.
	 */
	private static final String BBNR_UV = "22672327";
	private static final String BBNR_LG = "47056789";
	private static final String BBNR_RV = "66667777";
	private static final String BBNR_BA = "76641777";

	/**
	 * Compiled once and shared, because pruefeDSID runs for every record.
	 */
	private static final Pattern PATTERN_DSID = Pattern.compile("[-A-Za-z0-9 ./]*");
	/**
	 * Passed with every message lookup so the texts match format version 12.00.
	 */
	private static final String VERSION_1200 = "12.00";
}
