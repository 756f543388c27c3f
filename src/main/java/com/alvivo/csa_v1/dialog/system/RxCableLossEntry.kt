/*
 * Parses the entered string as a Double into rxCableLossArray at the current vendorIdx. Other
 * slots are left untouched, and the view is then refreshed.
 */
package com.alvivo.csa_v1.dialog.system

import com.alvivo.lib.util.NumbersUtil

internal class RxCableLossEntry(private val fragment: OtaCalculatorRenewalDialogFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.otaCalculatorParamVO.rxCableLossArray[fragment.otaCalculatorParamVO.vendorIdx] = NumbersUtil.convertType(Double::class.java, it).toDouble()
        fragment.updateView()
    }
}
