/*
 * Parses the entered string as a Double and stores it as the fragment's eirp value. It then calls
 * updateView so the screen shows the new value.
 */
package com.alvivo.csa_v1.dialog.system

import com.alvivo.lib.util.NumbersUtil

internal class EirpEntry(private val fragment: OtaCalculatorRenewalDialogFragment) : (String) -> Unit {
    override fun invoke(it: String) {
        fragment.otaCalculatorParamVO.eirp = NumbersUtil.convertType(Double::class.java, it).toDouble()
        fragment.updateView()
    }
}
