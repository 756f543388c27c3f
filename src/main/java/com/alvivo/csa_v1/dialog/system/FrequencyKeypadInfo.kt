/*
 * Parses the entered string as a Float and divides it by one million, so 3500000000 becomes
 * 3500.0. It stores the result in the frequencyMHzArray slot at the current vendorIdx, then
 * refreshes the view.
 */
package com.alvivo.csa_v1.dialog.system

import com.alvivo.lib.util.NumbersUtil

internal class FrequencyKeypadInfo(private val fragment: OtaCalculatorRenewalDialogFragment) : (String) -> Unit {
    override fun invoke(value: String) {
        NumbersUtil.convertType(Float::class.java, value).apply {
            fragment.otaCalculatorParamVO.frequencyMHzArray[fragment.otaCalculatorParamVO.vendorIdx] = this.div(1_000_000.0f)
            fragment.updateView()
        }
    }
}
