/*
 * Enumerates the kinds of map screen; the constants carry no data or behavior.
 */
package com.alvivo.lib.map.google.model;

public enum E_MapType
{
    INTERFERENCE_FINDER,
    NR5G_COVERAGE_SCAN,
    EIRP,
    EUM,
    Dialog,
    SP_IH
    ;
}
