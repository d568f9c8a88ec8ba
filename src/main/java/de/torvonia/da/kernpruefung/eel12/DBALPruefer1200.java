/*
 * Validates the DBAL block of a record for version 12.00 and merges each check's messages into one
 * result. pruefe looks up the DBAL and DSLW blocks, then runs seventeen field checks in a fixed
 * order. Each check builds and returns its own result. Most checks read only DBAL fields; the
 * DATUMAB check also reads the GD field of DSLW. Many checks pair two fields, such as begin and
 * end dates or an end date and a reason code, so one faulty field can cause messages from more
 * than one check. The vorlaufsatz argument is not read.
 */
package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.FehlerTextFactoryEEL12;
import de.torvonia.da.kernpruefung.KonstruktionsException;
import de.torvonia.da.kernpruefung.bausteine.Baustein;
import de.torvonia.da.kernpruefung.bausteine.DBAL12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;
import de.torvonia.da.kernpruefung.commons.CommonRueckgabeImpl;
import de.torvonia.da.kernpruefung.commons.InternalPruefer;
import de.torvonia.da.kernpruefung.saetze.Satz;
import de.torvonia.da.utils.FeldPruefer;
import de.torvonia.da.utils.Utilities;

import kernpruefung.Rueckgabe;

public class DBALPruefer1200 implements InternalPruefer {

	@Override
	public Rueckgabe pruefe(Satz datensatz, Satz vorlaufsatz) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		// The DBAL lookup decides whether any check runs; a record without a DBAL block yields an
		// empty result.
		Baustein dbal = datensatz.getBaustein("DBAL");
		Baustein dslw = datensatz.getBaustein("DSLW");
		try {
			// A missing DSLW block is replaced by a newly constructed one, so pruefeDATUMAB reads
			// the GD value that this new block holds rather than a field of the record.
			if (dslw == null) {
				dslw = new BausteinFactoryEEL12().constructBaustein("DSLW");
			}
		} catch (KonstruktionsException e) {
			// Problem wird hier ignoriert
		}
		
		if (dbal != null) {
			rueck.addRueckgabe(pruefeKENNUNG(dbal));
			rueck.addRueckgabe(pruefeDATUMAB(dbal, dslw));
			rueck.addRueckgabe(pruefeAEERSTTAG(dbal));
			rueck.addRueckgabe(pruefeDATUMEGZBIS(dbal));
			rueck.addRueckgabe(pruefeENDEBVAM(dbal));
			rueck.addRueckgabe(pruefeENDEBVZUM(dbal));
			rueck.addRueckgabe(pruefeGRUNDBEEND(dbal));
			rueck.addRueckgabe(pruefePFLZUSCHL(dbal));
			rueck.addRueckgabe(pruefeKINDERUNTER25(dbal));
			rueck.addRueckgabe(pruefeARBZEITMOD(dbal));
			rueck.addRueckgabe(pruefeMMKUG(dbal));
			rueck.addRueckgabe(pruefeKUGBEGINN(dbal));
			rueck.addRueckgabe(pruefeKUGENDE(dbal));
			rueck.addRueckgabe(pruefeLAGBEGINN1(dbal));
			rueck.addRueckgabe(pruefeLAGENDE1(dbal));
			rueck.addRueckgabe(pruefeLAGBEGINN2(dbal));
			rueck.addRueckgabe(pruefeLAGENDE2(dbal));
		} 
		
		return rueck;
	}
	
	
	/**
	 * equals is exact and case-sensitive on the raw content, so only the literal "DBAL" passes;
	 * anything else gives DBAL010.
	 */
	protected Rueckgabe pruefeKENNUNG(Baustein dbal) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String ke = dbal.getFeld(DBAL12.KENNUNG).getContent();
		if (!"DBAL".equals(ke)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL010"));
		}

		return rueck;
	}

	/**
	 * Runs in two stages. A value that is neither a date nor all zeroes gives DBAL020 and returns
	 * at once, so DBAL021 is never added on top. If DSLW's GD is in GDKOMBI03, zeroes are no
	 * longer accepted. Example: GD "04" with an all-zero DATUMAB passes the first test, fails
	 * isValidDate and yields DBAL021.
	 */
	protected Rueckgabe pruefeDATUMAB(Baustein dbal, Baustein dslw) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String dslw_gd = dslw.getFeld(DSLW12.GD).getContent();
		String datumab = dbal.getFeld(DBAL12.DATUMAB).getContent();
		if (!FeldPruefer.isValidDateOrZeroes(datumab)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL020"));
			return rueck;
		}
		
		if (Utilities.isInEnum(dslw_gd, GDKOMBI03)) {
			if (!FeldPruefer.isValidDate(datumab)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL021"));
			}
		}
		
		return rueck;
	}

	/**
	 * Only "J", "N" or a single blank are accepted; any other content gives DBAL030.
	 */
	protected Rueckgabe pruefeAEERSTTAG(Baustein dbal) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String aeersttag = dbal.getFeld(DBAL12.AEERSTTAG).getContent();
		if (!Utilities.isInEnum(aeersttag, "J", "N", " ")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL030"));
			return rueck;
		}
		
		return rueck;
	}

	/**
	 * Unlike the other date fields here, DATUMEGZBIS gets no all-zeroes alternative, so zeroes
	 * fail isValidDate and give DBAL040.
	 */
	protected Rueckgabe pruefeDATUMEGZBIS(Baustein dbal) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String datumegzbis = dbal.getFeld(DBAL12.DATUMEGZBIS).getContent();
		if (!FeldPruefer.isValidDate(datumegzbis)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL040"));
		}
		return rueck;
	}

	/**
	 * Field 4 may be all zeroes unless field 6 holds 01, 02, 04, 05 or 06. If field 4 is all
	 * zeroes, it sorts after field 5 only when field 5 starts with a character before '0', such
	 * as a blank. If field 5 is all zeroes and field 4 is a date,
	 * DBAL072 is reported.
	 */
	protected Rueckgabe pruefeENDEBVAM(Baustein dbal) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String endebvam = dbal.getFeld(DBAL12.ENDEBVAM).getContent();
		String gdbeend = dbal.getFeld(DBAL12.GRUNDDBEEND).getContent();
		String endebvzum = dbal.getFeld(DBAL12.ENDEBVZUM).getContent();
		// A malformed value returns at once, so no reason-code or ordering message follows it.
		if (!FeldPruefer.isValidDateOrZeroes(endebvam)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL070"));
			return rueck;
		}

		// Reason codes 01, 02, 04, 05 and 06 demand a real end date. With 00, 03 or any unknown
		// code the field may stay zero; unknown codes are reported separately by pruefeGRUNDBEEND.
		if (Utilities.isInEnum(gdbeend, "01", "02", "04", "05", "06")) {
			if (Utilities.isZeroes(endebvam)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL071"));
				return rueck;
			}
		}

		// endebvam muss <= endebvzum sein
		if (endebvam.compareTo(endebvzum)>0) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL072"));
		}
		
		return rueck;
	}

	/**
	 * ENDEBVZUM must be a date or all zeroes (DBAL080). It may be zero only while ENDEBVAM is not
	 * a real date. A malformed ENDEBVAM fails isValidDate, so it never triggers DBAL082 here;
	 * pruefeENDEBVAM reports it.
	 */
	protected Rueckgabe pruefeENDEBVZUM(Baustein dbal) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String endebvam = dbal.getFeld(DBAL12.ENDEBVAM).getContent();
		String endebvzum = dbal.getFeld(DBAL12.ENDEBVZUM).getContent();
		if (!FeldPruefer.isValidDateOrZeroes(endebvzum)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL080"));
			return rueck;
		}

		if (FeldPruefer.isValidDate(endebvam)) {
			if (Utilities.isZeroes(endebvzum)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL082"));
			}
		}

		return rueck;
	}

	/**
	 * Mirrors the DBAL071 rule in pruefeENDEBVAM from the other side: reason "00" together with a
	 * real ENDEBVAM date gives DBAL092. A code outside 00 to 06 gives only DBAL090, and the date
	 * pairing is skipped.
	 */
	protected Rueckgabe pruefeGRUNDBEEND(Baustein dbal) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String endebvam = dbal.getFeld(DBAL12.ENDEBVAM).getContent();
		String gdbeend = dbal.getFeld(DBAL12.GRUNDDBEEND).getContent();
		if (!Utilities.isInEnum(gdbeend, "00", "01", "02", "03", "04", "05", "06")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL090"));
		} else {
			if (FeldPruefer.isValidDate(endebvam)) {
				if (gdbeend.equals("00")) {
					rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL092"));
				}
			}
		}

		return rueck;
	}

	/**
	 * Strictly "J" or "N"; unlike AEERSTTAG, a blank is rejected with DBAL100.
	 */
	protected Rueckgabe pruefePFLZUSCHL(Baustein dbal) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String pfzuschl = dbal.getFeld(DBAL12.PFLZUSCHLAG).getContent();
		if (!Utilities.isInEnum(pfzuschl, "J", "N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL100"));
		}

		return rueck;
	}

	/**
	 * Both failures share DBAL105. The value must first be numeric and then be "2" to "5" or all
	 * zeroes. Example: "1" passes isNumeric, is not in the list and is not zeroes, so it gives
	 * DBAL105.
	 */
	protected Rueckgabe pruefeKINDERUNTER25(Baustein dbal) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String kindU25 = dbal.getFeld(DBAL12.KINDERUNTER25).getContent();
		if (!Utilities.isNumeric(kindU25)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL105"));
		} else {
			if (!Utilities.isInEnum(kindU25, "2", "3", "4", "5") && !Utilities.isZeroes(kindU25)) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL105"));
			}
		}

		return rueck;
	}

	/**
	 * Strictly "J" or "N"; any other value gives DBAL110.
	 */
	protected Rueckgabe pruefeARBZEITMOD(Baustein dbal) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();

		String azmod = dbal.getFeld(DBAL12.ARBZEITMOD).getContent();
		if (!Utilities.isInEnum(azmod, "J", "N")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL110"));
		}

		return rueck;
	}

	/**
	 * pruefeKUGBEGINN reads the same field without relying on this check; there, an invalid MMKUG
	 * simply leaves KUGBEGIN free to be zero.
	 */
	protected Rueckgabe pruefeMMKUG(Baustein dbal) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String mmkug = dbal.getFeld(DBAL12.MMKUG).getContent();
		if (!Utilities.isInEnum(mmkug, "0", "1", "2", "3", "4")) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL120"));
		}
		
		return rueck;
	}

	/**
	 * MMKUG "1" or "2" turns the zero-allowed rule into a real-date requirement (DBAL131). With
	 * "0", "3", "4" or any other value, zeroes remain accepted.
	 */
	protected Rueckgabe pruefeKUGBEGINN(Baustein dbal) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String mmkug = dbal.getFeld(DBAL12.MMKUG).getContent();
		String kugb = dbal.getFeld(DBAL12.KUGBEGIN).getContent();
		if (!FeldPruefer.isValidDateOrZeroes(kugb)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL130"));
		} else {
			if (("1".equals(mmkug)) || ("2".equals(mmkug))) {
				if (!FeldPruefer.isValidDate(kugb)) {
					rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL131"));
					return rueck;
				}
			}
		}
		
		return rueck;
	}

	/**
	 * After the format check, the pairing with KUGBEGIN returns early on its first message. A zero
	 * begin forbids a non-zero end (DBAL141), and a real begin date forbids a zero end (DBAL142).
	 * Otherwise a non-zero end must not sort before the begin (DBAL143). An end equal to the begin
	 * is accepted, because compareTo then returns 0.
	 */
	protected Rueckgabe pruefeKUGENDE(Baustein dbal) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String kugb = dbal.getFeld(DBAL12.KUGBEGIN).getContent();
		String kuge = dbal.getFeld(DBAL12.KUGENDE).getContent();
		if (!FeldPruefer.isValidDateOrZeroes(kuge)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL140"));
			return rueck;
		} else {
			if (Utilities.isZeroes(kugb)) {
				if (!Utilities.isZeroes(kuge)) {
					rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL141"));
					return rueck;
				}
			} else if (FeldPruefer.isValidDate(kugb)) {
				if (Utilities.isZeroes(kuge)) {
					rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL142"));
					return rueck;
				}
			} 
			
			// This ordering check also runs when KUGBEGIN is malformed, since neither branch above
			// matched. The outcome then depends only on raw String order.
			if (!Utilities.isZeroes(kuge)) {
				if (kuge.compareTo(kugb)<0) {
					rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL143"));
				}
			}
		}
		
		return rueck;
	}

	/**
	 * Only the format is checked here; the pairing with LAGENDE1 is done in pruefeLAGENDE1.
	 */
	protected Rueckgabe pruefeLAGBEGINN1(Baustein dbal) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String lagb1 = dbal.getFeld(DBAL12.LAGBEGINN1).getContent();
		if (!FeldPruefer.isValidDateOrZeroes(lagb1)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL160"));
		} 
		
		return rueck;
	}

	/**
	 * Applies the same three pairing rules as pruefeKUGENDE, but without early returns, so several
	 * messages can be collected. The ordering check is keyed on LAGENDE1 being a real date rather
	 * than merely non-zero.
	 */
	protected Rueckgabe pruefeLAGENDE1(Baustein dbal) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String lagb1 = dbal.getFeld(DBAL12.LAGBEGINN1).getContent();
		String lage1 = dbal.getFeld(DBAL12.LAGENDE1).getContent();
		if (!FeldPruefer.isValidDateOrZeroes(lage1)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL170"));
			return rueck;
		} else {
			if (Utilities.isZeroes(lagb1)) {
				if (!Utilities.isZeroes(lage1)) {
					rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL171"));
				}
			}
			
			if (FeldPruefer.isValidDate(lagb1)) {
				if (Utilities.isZeroes(lage1)) {
					rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL172"));
				}
			}
			
			if (FeldPruefer.isValidDate(lage1)) {
				if (lage1.compareTo(lagb1)<0) {
					rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL173"));
				}
			}
		}
		return rueck;
	}

	/**
	 * The second period must start strictly after LAGENDE1 ends. An equal value gives DBAL181,
	 * unlike the end-versus-begin checks, which accept equality. When the format check fails,
	 * isValidDate is also false, so only DBAL180 is added.
	 */
	protected Rueckgabe pruefeLAGBEGINN2(Baustein dbal) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String lage1 = dbal.getFeld(DBAL12.LAGENDE1).getContent();
		String lagb2 = dbal.getFeld(DBAL12.LAGBEGINN2).getContent();
		if (!FeldPruefer.isValidDateOrZeroes(lagb2)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL180"));
		} 

		if (FeldPruefer.isValidDate(lagb2)){
			if (lagb2.compareTo(lage1)<=0) {
				rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL181"));
			}
		}
		
		return rueck;
	}

	/**
	 * Applies the LAGENDE1 rules to the second period: a zero begin forbids an end (DBAL191), a
	 * begin date demands an end (DBAL192), and the end must not sort before the begin (DBAL193).
	 */
	protected Rueckgabe pruefeLAGENDE2(Baustein dbal) {
		CommonRueckgabeImpl rueck = new CommonRueckgabeImpl();
		
		String lagb2 = dbal.getFeld(DBAL12.LAGBEGINN2).getContent();
		String lage2 = dbal.getFeld(DBAL12.LAGENDE2).getContent();
		if (!FeldPruefer.isValidDateOrZeroes(lage2)) {
			rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL190"));
		} else {
			if (Utilities.isZeroes(lagb2)) {
				if (!Utilities.isZeroes(lage2)) {
					rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL191"));
				}
			}
			
			if (FeldPruefer.isValidDate(lagb2)) {
				if (Utilities.isZeroes(lage2)) {
					rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL192"));
				}
			}
			
			if (FeldPruefer.isValidDate(lage2)) {
				if (lage2.compareTo(lagb2)<0) {
					rueck.addMeldung(FehlerTextFactoryEEL12.getRawForDBFE(VERSION_1200,"DBAL193"));
				}
			}
		}
		
		return rueck;
	}
	
	
	
	/**
	 * DSLW GD codes for which pruefeDATUMAB rejects an all-zero DATUMAB.
	 */
	private static final String[] GDKOMBI03 = {"01", "04", "11", "12", "21", "22", "31"};
	/**
	 * Passed alongside every error code to FehlerTextFactoryEEL12.getRawForDBFE.
	 */
	private static final String VERSION_1200 = "12.00";

}
