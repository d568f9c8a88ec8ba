/*
 * Inherits all DBAN checks from CommonDBANPruefer0402 unchanged and adds no members.
 */
package de.torvonia.da.kernpruefung.eel12;

import de.torvonia.da.kernpruefung.commons.CommonDBANPruefer0402;

public class DBANPruefer1200 extends CommonDBANPruefer0402 {

}
