/*
 * Converts an Excel day serial number in the 1900 date system to a LocalDate.
 */
package com.alvivo.lib.util;

import java.time.LocalDate;

public class ExcelDateConverter {
    public static LocalDate fromExcelSerial(long serial) {
        // Serials from 61 on skip Excel's nonexistent 29 February 1900: serial 1 gives 1 January
        // 1900, and serial 61 gives 1 March 1900.
        return LocalDate.of(1899, 12, 31).plusDays(serial >= 61 ? serial - 1 : serial);
    }
}
