/*
 * A completion callback that only clears the fragment's focused button.
 */
package com.alvivo.csa_v1.dialog.system

internal class RxAntAngleDone(private val fragment: OtaCalculatorRenewalDialogFragment) : () -> Unit {
    override fun invoke() {
        fragment.clearFocusButton()
    }
}
