/*
 * Declares one static integer, _all, initialised to zero and not final.
 */
package com.alvivo.libKhons;

public class BR {
  public static int _all = 0;
}
