package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.bausteine.BausteinCip;
import de.torvonia.da.kernpruefung.bausteine.DBAE12;
import de.torvonia.da.kernpruefung.bausteine.DBAL12;
import de.torvonia.da.kernpruefung.bausteine.DBAN2;
import de.torvonia.da.kernpruefung.bausteine.DBAP12;
import de.torvonia.da.kernpruefung.bausteine.DBAW12;
import de.torvonia.da.kernpruefung.bausteine.DBBE12;
import de.torvonia.da.kernpruefung.bausteine.DBEE12;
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

	/** Valid together under GD 01 with MMAL, MMAE and MMZA J (DBAE ENTGART 1 asks for DBZA). */
	static final String DBAL = baustein(new DBAL12(), "DBAL", "20250101", "J", "20250301", "00000000", "00000000", "00",
			"N", "0", "N", "0", "00000000", "00000000", "00000000", "00000000", "00000000", "00000000");
	static final String DBAE = baustein(new DBAE12(), "DBAE", "00000000", "00000000", "20241201", "20241231", "00350000",
			"00250000", "00000000", "1", "00000000", "00000000", "00000000", "00000000", "00000000", "00000000",
			"00000000", "00000000", "00000000", "00000000", "00000000", "00000000", "00000000");
	static final String DBZA = baustein(new DBZA12(), "DBZA", "4000", "0500", "0001", "20240101", "20241130", "0001",
			"20230101", "20231231", "0001");

	/** DBMU, carried with GD 03 and MMMU J: three periods going back from January 2025. */
	static final String DBMU = baustein(new DBMU12(), "DBMU", "20250301", "20200401", "20250228", "00000000",
			"00000000", "00", "00000000", "00000000", "00", "N", "1",
			"20250101", "20250131", "17300", "00500", "00000", "00", "00800", "00", "00250000",
			"20241201", "20241231", "16800", "00000", "00000", "00", "00000", "00", "00240000",
			"20241101", "20241130", "17600", "00000", "00000", "00", "00000", "00", "00245000", "4000");

	/** DBEE, carried with GD 62 and MMEE J; the end is not yet reported. */
	static final String DBEE = baustein(new DBEE12(), "DBEE", "20240101", "20240201", "00000000", "00");

	/** DBVO with two AU blocks, valid under GD 61 (MMVO J); block 2 fills the partial dates. */
	static final String DBVO = baustein(new DBVO12(2), "DBVO", "1", "20250301", "20250303", "0", "20250201", "02",
			"20250101", "20250110", "1", "00000000", "00000000", "1", "00000000", "00000000",
			"20250115", "20250120", "2", "20250115", "20250118", "5", "20250116", "20250120");
	/** DBFR, valid under GD 02 or 23 (MMFR J). */
	static final String DBFR = baustein(new DBFR12(), "DBFR", "00000000", "20251201", "20251231", "N", "30", "0",
			"10", "20251201", "20251231", "20", "00300000", "00200000", "N", "0");
	/** DBUN, valid under GD 99 with EMPNR 22672327 (MMUN J); its amounts are not zero. */
	static final String DBUN = baustein(new DBUN12(), "DBUN", "UV-AZ-4711", "20251115", "120123456", "00001000",
			"00002000", "00003000", "00004000", "00005000");

	/** Valid DBAW, DBSF, DBTK, DBLT and DBBE blocks; DBLT fits GD 11 and 12, DBAW has one report. */
	static final String DBAW = baustein(new DBAW12(), "DBAW", "05", "00", "00");
	static final String DBSF = baustein(new DBSF12(), "DBSF", "20250110", "20250115", "30", "20250201", "20250228",
			"0000", "00000000", "00000000");
	static final String DBTK = baustein(new DBTK12(), "DBTK", "00300000", "00200000", "00050000", "00150000",
			"00100000", "00020000");
	static final String DBLT = baustein(new DBLT12(), "DBLT", "20200101", "00000000", "Sachbearbeiterin", "N", "N",
			"000040", "00000000", "00000000", "N", "N", "W");
	static final String DBBE = baustein(new DBBE12(), "DBBE", "20250101", "00250000", "00180000");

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
