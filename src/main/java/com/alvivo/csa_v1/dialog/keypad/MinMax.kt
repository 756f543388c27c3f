/*
 * Internal enum with three states: MIN, MAX and NOTHING.
 */
package com.alvivo.csa_v1.dialog.keypad

internal enum class MinMax {
    MIN, MAX, NOTHING
}
