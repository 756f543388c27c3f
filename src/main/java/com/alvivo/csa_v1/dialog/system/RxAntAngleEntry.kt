/*
 * Parses the entered string as a Float into rxAntAngleArray at the current vendorIdx. Other slots
 * are left untouched, and the view is then refreshed.
 */
package com.alvivo.csa_v1.dialog.system

import com.alvivo.lib.util.NumbersUtil

internal class RxAntAngleEntry(private val fragment: OtaCalculatorRenewalDialogFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.otaCalculatorParamVO.rxAntAngleArray[fragment.otaCalculatorParamVO.vendorIdx] = NumbersUtil.convertType(Float::class.java, it).toFloat()
        fragment.updateView()
    }
}
