/*
 * Parses the entered string as an Int into the single ssbCount field, which is not per vendor,
 * then refreshes the view.
 */
package com.alvivo.csa_v1.dialog.system

import com.alvivo.lib.util.NumbersUtil

internal class SsbCountEntry(private val fragment: OtaCalculatorRenewalDialogFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.otaCalculatorParamVO.ssbCount = NumbersUtil.convertType(Int::class.java, it).toInt()
        fragment.updateView()
    }
}
