/*
 * Ignores the entered string and only clears the fragment's focused button.
 */
package com.alvivo.csa_v1.dialog.system

internal class ClearFocusEntry(private val fragment: OtaCalculatorRenewalDialogFragment) : (String) -> Unit {
    override fun invoke(str: String) {
        fragment.clearFocusButton()
    }
}
