/*
 * Holds two fixed int ids, _all and dlg_title, as public constants.
 */
package com.alvivo.lib.devconnector;

public class BR {

    public static final int _all = 0;

    public static final int dlg_title = 1;

}
