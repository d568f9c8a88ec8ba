package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.bausteine.BausteinCip;
import de.torvonia.da.kernpruefung.bausteine.DBAN2;
import de.torvonia.da.kernpruefung.bausteine.DBAP12;
import de.torvonia.da.kernpruefung.bausteine.DBHE12;
import de.torvonia.da.kernpruefung.bausteine.DBID12;
import de.torvonia.da.kernpruefung.bausteine.DBNA2;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;
import de.torvonia.da.kernpruefung.bausteine.VOSZ105;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Builds test records from blocks and checks them as a caller does.
 */
final class TestSaetze {

	static final String ABSNR = "12345671";
	static final String EMPNR = "98765432";
	static final String ED = "20260101120000000000";

	static final String VOSZ = baustein(new VOSZ105(), "VOSZ", "AGEEL", ABSNR, EMPNR, ED);

	/** DSLW with GD 99: only DBNA, DBAN and DBAP are flagged. */
	static final String DSLW = baustein(new DSLW12(), "DSLW", "LEIST", ABSNR, EMPNR, "12", ED, "0", "0",
			"65170839J003", "19390817", ABSNR, "DSID-1", "PROD1", "MOD1", "00000000000000000000", "", EMPNR, "",
			"N", "99", "00", "1", "N", "J", "J", "N", "N", "N", "N", "N", "N", "N", "N", "N", "N", "N", "N", "N",
			"N", "J", "N");
	static final String DBNA = baustein(new DBNA2(), "DBNA", "Muster", "Erika");
	static final String DBAN = baustein(new DBAN2(), "DBAN", "D", "10115", "Berlin", "Musterweg", "1");
	static final String DBAP = baustein(new DBAP12(), "DBAP", "W", "Ansprechpartnerin", "030 123456", "",
			"info@example.org", "Firma", "", "", "10115", "Berlin", "Musterweg", "1");

	/** A DSLW record without faults. */
	static final String SATZ = DSLW + DBNA + DBAN + DBAP;

	/** DBID is allowed with MMID J under any GD; DBHE needs MMHE J and GD 71. */
	static final String DBID = baustein(new DBID12(), "DBID", "AZ-SV/2025-4711", "AZ-VU/0815");
	static final String DBHE = baustein(new DBHE12(), "DBHE", "20250101", "00150000", "00100000");

	private TestSaetze() {
	}

	/**
	 * Fills the fields of a block in index order, each padded with blanks to its length; fields
	 * without a value are blank.
	 */
	static String baustein(BausteinCip cip, String... felder) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < cip.getDefFeldCount(); i++) {
			sb.append(String.format("%-" + cip.getDefFeldLen(i) + "s", i < felder.length ? felder[i] : ""));
		}
		return sb.toString();
	}

	/** Replaces field idx of a block built by {@link #baustein}. */
	static String setze(BausteinCip cip, String block, int idx, String wert) {
		int pos = 0;
		for (int i = 0; i < idx; i++) {
			pos += cip.getDefFeldLen(i);
		}
		int len = cip.getDefFeldLen(idx);
		return block.substring(0, pos) + String.format("%-" + len + "s", wert) + block.substring(pos + len);
	}

	/** Checks the record under the header record and returns the codes of all messages in order. */
	static List<String> codes(String satz, String vosz) {
		List<String> codes = new ArrayList<>();
		for (String meldung : new KernpruefungEEL12Impl().pruefe(satz, vosz).getMeldungen()) {
			codes.add(meldung.substring(4, 11));
		}
		return codes;
	}

	static List<String> codes(String satz) {
		return codes(satz, VOSZ);
	}

	/** The codes of the record under {@link #VOSZ} that start with praefix, e.g. "DBMU". */
	static List<String> codesVon(String satz, String praefix) {
		return codes(satz).stream().filter(c -> c.startsWith(praefix)).collect(Collectors.toList());
	}
}
