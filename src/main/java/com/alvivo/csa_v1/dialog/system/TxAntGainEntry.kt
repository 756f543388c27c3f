/*
 * Parses the entered string as a Double into txAntGainArray at the current vendorIdx. Other slots
 * are left untouched, and the view is then refreshed.
 */
package com.alvivo.csa_v1.dialog.system

import com.alvivo.lib.util.NumbersUtil

internal class TxAntGainEntry(private val fragment: OtaCalculatorRenewalDialogFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.otaCalculatorParamVO.txAntGainArray[fragment.otaCalculatorParamVO.vendorIdx] = NumbersUtil.convertType(Double::class.java, it).toDouble()
        fragment.updateView()
    }
}
