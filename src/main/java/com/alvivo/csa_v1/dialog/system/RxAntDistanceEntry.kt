/*
 * Parses the entered string as a Float into rxAntDistanceArray at the current vendorIdx. Other
 * slots are left untouched, and the view is then refreshed.
 */
package com.alvivo.csa_v1.dialog.system

import com.alvivo.lib.util.NumbersUtil

internal class RxAntDistanceEntry(private val fragment: OtaCalculatorRenewalDialogFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.otaCalculatorParamVO.rxAntDistanceArray[fragment.otaCalculatorParamVO.vendorIdx] = NumbersUtil.convertType(Float::class.java, it).toFloat()
        fragment.updateView()
    }
}
