/*
 * Parses the entered string as a Float into txAntVertTiltArray at the current vendorIdx. Other
 * slots are left untouched, and the view is then refreshed.
 */
package com.alvivo.csa_v1.dialog.system

import com.alvivo.lib.util.NumbersUtil

internal class TxAntVertTiltEntry(private val fragment: OtaCalculatorRenewalDialogFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.otaCalculatorParamVO.txAntVertTiltArray[fragment.otaCalculatorParamVO.vendorIdx] = NumbersUtil.convertType(Float::class.java, it).toFloat()
        fragment.updateView()
    }
}
