package de.torvonia.da.kernpruefung.eel12;

import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codes;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.codesVon;
import static de.torvonia.da.kernpruefung.eel12.TestSaetze.setze;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.torvonia.da.kernpruefung.bausteine.DBVO12;
import de.torvonia.da.kernpruefung.bausteine.DSLW12;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The DBVO checker: the fixed part, which reads GD and KENNZST of the DSLW, and the AU blocks.
 */
class DBVOPrueferTest {

	private static final DBVO12 CIP = new DBVO12(2);
	/** DSLW with GD 61, which requires DBVO. */
	private static final String DSLW_61 = setze(new DSLW12(),
			setze(new DSLW12(), TestSaetze.DSLW, DSLW12.GD, "61"), DSLW12.MMVO, "J");

	private static String satz(String dslw, String dbvo) {
		return dslw + TestSaetze.DBNA + TestSaetze.DBAN + dbvo + TestSaetze.DBAP;
	}

	private static String satz(String dbvo) {
		return satz(DSLW_61, dbvo);
	}

	private static String dbvo(int idx, String wert) {
		return setze(CIP, TestSaetze.DBVO, idx, wert);
	}

	@Test
	void validDbvoHasNoMessageAndGrundavIsChecked() {
		assertEquals(List.of(), codes(satz(TestSaetze.DBVO)));
		assertEquals(List.of("DBVO020"), codes(satz(dbvo(DBVO12.GRUNDAV, "4"))));
		// 3 is allowed for GD 11 and 12 only
		assertEquals(List.of("DBVO022"), codes(satz(dbvo(DBVO12.GRUNDAV, "3"))));
	}

	@Test
	void auabsvGivesAtMostOneMessage() {
		String gleich = dbvo(DBVO12.AUABSV, "20250301");

		assertEquals(List.of("DBVO043"), codes(satz(gleich)));
		assertEquals(List.of("DBVO041"), codes(satz(setze(CIP, gleich, DBVO12.KZAKAU, "4"))));
	}

	@Test
	void gd61RulesAndTheirExemptions() {
		// no Monatsfrist (DBVO056) and KZAU 0 in block 1 (DBVO097)
		String dbvo = setze(CIP, dbvo(DBVO12.MONATSFRISTAB, "00000000"), DBVO12.KZAU[1], "0");
		String akut = setze(CIP, setze(CIP, dbvo, DBVO12.KZAKAU, "4"), DBVO12.AUABSV, "00000000");

		assertEquals(List.of("DBVO056", "DBVO097"), codes(satz(dbvo)));
		assertEquals(List.of(), codes(satz(akut)));
		assertEquals(List.of("DBVO097"), codes(satz(setze(new DSLW12(), DSLW_61, DSLW12.KENNZST, "J"), dbvo)));
		assertEquals(List.of("DBVO056"), codes(satz(setze(CIP, dbvo, DBVO12.KZNACHWEIS[1], "4"))));
	}

	@Test
	void blockRulesReadTheirOwnBlock() {
		// block 2 begins on 20250115; its end lies after the begin of block 1
		assertEquals(List.of("DBVO079"), codes(satz(dbvo(DBVO12.ENDEAU[2], "20250114"))));
		// KZNACHWEIS 2 in block 1, whose partial proof begin is zeroes while that of block 2 is a date
		assertEquals(List.of("DBVO088"), codes(satz(dbvo(DBVO12.KZNACHWEIS[1], "2"))));
	}

	@Test
	void anzahlauMustCountAtLeastOneBlock() {
		String ohneBloecke = TestSaetze.DBVO.substring(0, new DBVO12().getDefLength());

		assertEquals(List.of("DBVO060"), codes(satz(setze(new DBVO12(), ohneBloecke, DBVO12.ANZAHLAU, "00"))));
		assertEquals(List.of("DBVO060"), codes(satz(setze(new DBVO12(), ohneBloecke, DBVO12.ANZAHLAU, "AB"))));
		// "+1" is read as one block, as the checker reads it
		String einBlock = setze(new DBVO12(), TestSaetze.DBVO.substring(0, new DBVO12(1).getDefLength()),
				DBVO12.ANZAHLAU, "+1");
		assertEquals(List.of("DBVO060", "DBVO097"), codes(satz(setze(new DBVO12(1), einBlock, DBVO12.KZAU[1], "0"))));
	}

	@Test
	void gd41WantsZeroesInHeaderAndBlocks() {
		String dslw41 = setze(new DSLW12(), DSLW_61, DSLW12.GD, "41");

		assertEquals(List.of("DBVO042", "DBVO054", "DBVO082", "DBVO096", "DBVO082", "DBVO089", "DBVO093", "DBVO096",
				"DBVO103", "DBVO113"), codesVon(satz(dslw41, TestSaetze.DBVO), "DBVO"));
		// with the receiver 66667777 KZAU need not be 0
		assertEquals(List.of("DBVO042", "DBVO054", "DBVO082", "DBVO082", "DBVO089", "DBVO093", "DBVO103", "DBVO113"),
				codesVon(satz(setze(new DSLW12(), dslw41, DSLW12.EMPNR, "66667777"), TestSaetze.DBVO), "DBVO"));
	}
}
