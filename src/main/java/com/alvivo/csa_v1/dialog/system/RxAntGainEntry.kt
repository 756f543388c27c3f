/*
 * Parses the entered string as a Double into rxAntGainArray at the current vendorIdx. Other slots
 * are left untouched, and the view is then refreshed.
 */
package com.alvivo.csa_v1.dialog.system

import com.alvivo.lib.util.NumbersUtil

internal class RxAntGainEntry(private val fragment: OtaCalculatorRenewalDialogFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.otaCalculatorParamVO.rxAntGainArray[fragment.otaCalculatorParamVO.vendorIdx] = NumbersUtil.convertType(Double::class.java, it).toDouble()
        fragment.updateView()
    }
}
