/*
 * Parses a data record and its Vorlaufsatz with SatzFactoryEEL12, then runs the version's block
 * checkers on the result. The constructor validates the requested TA version against TA_VERSIONEN
 * and builds one checker per record or block kind. pruefe picks checkers by the record identifier:
 * only the DSKO checker for DSKO records, and nineteen checkers, record level first, for DSLW
 * records. All messages are merged into one CommonRueckgabeImpl, and a parsing failure is reported
 * as an abort instead.
 */
package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.KonstruktionsException;
import de.torvonia.da.kernpruefung.commons.CommonRueckgabeImpl;
import de.torvonia.da.kernpruefung.commons.InternalPruefer;
import de.torvonia.da.kernpruefung.saetze.Satz;
import de.torvonia.da.kernpruefung.saetze.SatzFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kernpruefung.Kernpruefung;
import kernpruefung.Rueckgabe;

/**
 * Implementierung der Kernpruefung fuer EEL.
 * 
 * Geprueft werden DSKO- und DSLW-Saetze; der zugehoerige Vorlaufsatz wird mitgegeben.
 */
public class KernpruefungEEL12Impl implements Kernpruefung {

	/** Die verwendete Pruefversion bei Aufruf des Konstruktors */
	private String version;

	/**
	 * Left null unless the version is 12.00. Since TA_VERSIONEN holds only 12.00, every
	 * successfully constructed instance has all twenty checkers set.
	 */
	private InternalPruefer dskoPruefer;
	private InternalPruefer dslwPruefer;
	private InternalPruefer dbnaPruefer;
	private InternalPruefer dbanPruefer;
	private InternalPruefer dbalPruefer;
	private InternalPruefer dbaePruefer;
	private InternalPruefer dbzaPruefer;
	private InternalPruefer dbeePruefer;
	private InternalPruefer dbawPruefer;
	private InternalPruefer dbfrPruefer;
	private InternalPruefer dbunPruefer;
	private InternalPruefer dbmuPruefer;
	private InternalPruefer dbvoPruefer;
	private InternalPruefer dbhePruefer;
	private InternalPruefer dbbePruefer;
	private InternalPruefer dbltPruefer;
	private InternalPruefer dbsfPruefer;
	private InternalPruefer dbtkPruefer;
	private InternalPruefer dbapPruefer;
	private InternalPruefer dbidPruefer;

	private SatzFactory factory;

	private static final String AKTUELLE_TA_VERSION = "12.00";

	public KernpruefungEEL12Impl() {
		// Relies on AKTUELLE_TA_VERSION being listed in TA_VERSIONEN; otherwise this constructor
		// would throw.
		this(KernpruefungEEL12Impl.getDefaultTAVersion());
	}

	/**
	 * Konstruktor, der auf die TA-Version ueber den String version die Pruef-Version setzt.
	 * 
	 * @param version
	 *            die TA-Version im Format "xx.xx"
	 */
	public KernpruefungEEL12Impl(final String version) {
		// A null or unlisted version, such as 11.00, throws IllegalArgumentException before any
		// field is set. The contains call of Arrays.asList handles null without failing.
		if (!prueftVersion(version)) {
			throw new IllegalArgumentException("nicht implementierte Version: "
					+ version);
		}
		this.version = version;

		if ("12.00".equals(version)) {
			dskoPruefer = new DSKOPruefer1200();
			dslwPruefer = new DSLWPruefer1200();
			dbnaPruefer = new DBNAPruefer1200();
			dbanPruefer = new DBANPruefer1200();
			dbalPruefer = new DBALPruefer1200();
			dbaePruefer = new DBAEPruefer1200();
			dbzaPruefer = new DBZAPruefer1200();
			dbeePruefer = new DBEEPruefer1200();
			dbawPruefer = new DBAWPruefer1200();
			dbfrPruefer = new DBFRPruefer1200();
			dbunPruefer = new DBUNPruefer1200();
			dbmuPruefer = new DBMUPruefer1200();
			dbvoPruefer = new DBVOPruefer1200();
			dbhePruefer = new DBHEPruefer1200();
			dbbePruefer = new DBBEPruefer1200();
			dbltPruefer = new DBLTPruefer1200();
			dbsfPruefer = new DBSFPruefer1200();
			dbtkPruefer = new DBTKPruefer1200();
			dbapPruefer = new DBAPPruefer1200();
			dbidPruefer = new DBIDPruefer1200();
		}

		factory = new SatzFactoryEEL12();
	}

	@Override
	public Rueckgabe pruefe(final String satz, final String vosz) {
		CommonRueckgabeImpl  rueckEEL = new CommonRueckgabeImpl();

		try {
			// The Vorlaufsatz is parsed first, so a malformed one aborts before the data record is
			// parsed. The factory accepts any of its four record kinds for either argument.
			Satz vorlaufsatz = factory.constructSatz(vosz);
			Satz datensatz = factory.constructSatz(satz);

			// Records of the other kinds the factory can build, NCSZ and VOSZ, match neither
			// branch and yield an empty result.
			if (datensatz.getUsedCip().getDefKennung().equals("DSKO")) {
				rueckEEL.addRueckgabe(dskoPruefer.pruefe(datensatz, vorlaufsatz));
			}

			if (datensatz.getUsedCip().getDefKennung().equals("DSLW")) {
				rueckEEL.addRueckgabe(dslwPruefer.pruefe(datensatz, vorlaufsatz));
				rueckEEL.addRueckgabe(dbnaPruefer.pruefe(datensatz, vorlaufsatz));
				rueckEEL.addRueckgabe(dbanPruefer.pruefe(datensatz, vorlaufsatz));
				rueckEEL.addRueckgabe(dbalPruefer.pruefe(datensatz, vorlaufsatz));
				rueckEEL.addRueckgabe(dbaePruefer.pruefe(datensatz, vorlaufsatz));
				
				// The DBZA checker reads DBAE from the same parsed record, not from the DBAE
				// checker's outcome, so this order only fixes the order of the messages.
				rueckEEL.addRueckgabe(dbzaPruefer.pruefe(datensatz, vorlaufsatz));
				rueckEEL.addRueckgabe(dbeePruefer.pruefe(datensatz, vorlaufsatz));
				rueckEEL.addRueckgabe(dbawPruefer.pruefe(datensatz, vorlaufsatz));
				rueckEEL.addRueckgabe(dbfrPruefer.pruefe(datensatz, vorlaufsatz));
				rueckEEL.addRueckgabe(dbunPruefer.pruefe(datensatz, vorlaufsatz));
				rueckEEL.addRueckgabe(dbmuPruefer.pruefe(datensatz, vorlaufsatz));
				rueckEEL.addRueckgabe(dbvoPruefer.pruefe(datensatz, vorlaufsatz));
				rueckEEL.addRueckgabe(dbhePruefer.pruefe(datensatz, vorlaufsatz));
				rueckEEL.addRueckgabe(dbbePruefer.pruefe(datensatz, vorlaufsatz));
				rueckEEL.addRueckgabe(dbltPruefer.pruefe(datensatz, vorlaufsatz));
				rueckEEL.addRueckgabe(dbsfPruefer.pruefe(datensatz, vorlaufsatz));
				rueckEEL.addRueckgabe(dbtkPruefer.pruefe(datensatz, vorlaufsatz));
				rueckEEL.addRueckgabe(dbapPruefer.pruefe(datensatz, vorlaufsatz));
				rueckEEL.addRueckgabe(dbidPruefer.pruefe(datensatz, vorlaufsatz));
			}

		} catch (KonstruktionsException ex) {
			// If either record cannot be parsed, no checker has run yet, and the result carries
			// only the abort text.
			rueckEEL.setAbbruch(ex.getLocalizedMessage());
		}

		return rueckEEL;
	}

	/**
	 * Returns the version passed to the constructor, which after validation is always an entry of
	 * TA_VERSIONEN.
	 */
	public String getPruefVersion() {
		return version;
	}

	/**
	 * Liefert die Versionen der implementierten Kernpruefung.
	 * 
	 * @return unmodifizierbare Liste mit allen TA-Versionen
	 */
	public static List<String> getTAVersionen() {
		// Read-only view of the fixed-size list, so callers can neither add nor replace versions.
		return Collections.unmodifiableList(TA_VERSIONEN);
	}

	/**
	 * Liefert die Standard-TA-Version.
	 * 
	 * @return die Standard-TA-Version
	 */
	public static String getDefaultTAVersion() {
		return AKTUELLE_TA_VERSION;
	}

	/**
	 * Prüft, ob zu einer Version die TA-Version existiert.
	 * 
	 * @param version
	 *            die zu prüfende TA-Version
	 * @return true, wenn die Version existiert, sonst false
	 */
	public static boolean prueftVersion(final String version) {
		// Exact, case-sensitive string match; variants such as 12.0 or 12.00 with surrounding
		// spaces are rejected.
		return TA_VERSIONEN.contains(version);
	}

	/** Konstante Liste aller implementierten TA-Versionen */
	private static final List<String> TA_VERSIONEN = Arrays
			.asList("12.00");

}
