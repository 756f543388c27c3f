package com.alvivo.csa_v1.dialog.system

/**
 * Section of a user preset file that LineParser is reading; the "#..." marker lines switch it.
 */
enum class ParsingType {
    NON,
    LOAD_MEAS_TYPE,
    LOAD_PARM,
    LOAD_SCAN1_SETTING,
    LOAD_SCAN1_DATA
}
