/*
 * Constant int ids, zero for _all and one for dlg_title.
 */
package com.alvivo;

public class BR {
  public static final int _all = 0;

  public static final int dlg_title = 1;
}
