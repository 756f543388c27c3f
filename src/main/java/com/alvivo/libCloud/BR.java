/*
 * Declares two integer constants: _all as 0, dlg_title as 1.
 */
package com.alvivo.libCloud;

public class BR {
  public static final int _all = 0;

  public static final int dlg_title = 1;
}
