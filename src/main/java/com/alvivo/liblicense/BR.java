/*
 * Holds two fixed int ids: 0 for _all and 1 for dlg_title.
 */
package com.alvivo.liblicense;

public class BR {
  public static final int _all = 0;

  public static final int dlg_title = 1;
}
