package de.torvonia.da.kernpruefung.saetze;

import de.torvonia.da.kernpruefung.KonstruktionsException;

/**
 * Erzeugt Saetze aus Rohdaten.
 */
public interface SatzFactory {

	/**
	 * @return true, wenn die Factory fuer den Satzkopf zustaendig ist
	 */
	boolean isResponsibleFor(String satzkopf);

	/**
	 * @return die Satzdefinition zum Satzkopf
	 * @throws KonstruktionsException
	 *             wenn die Factory nicht zustaendig ist
	 */
	SatzCip getCip(String satzkopf) throws KonstruktionsException;

	/**
	 * @return die Kennungen aller Saetze, fuer die die Factory zustaendig ist
	 */
	String[] getSatzkoepfe();

	/**
	 * @return der aus den Rohdaten erzeugte Satz
	 * @throws KonstruktionsException
	 *             wenn aus den Rohdaten kein Satz erzeugt werden kann
	 */
	Satz constructSatz(String raw) throws KonstruktionsException;
}
