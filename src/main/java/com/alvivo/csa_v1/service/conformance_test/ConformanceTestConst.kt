/*
 * Holds the option lists offered by the conformance test form fields, and maps carrier choices to
 * the names printed in reports. Most lists begin with ConformanceTestScenario.defaultStr and end
 * with the localized manual-input label; the Khons lists have neither. Several labels are read
 * from string resources through AppController_CSA's context when the object is first touched, so
 * that context must exist by then. Only mobileCarrierItems can change, and setMobileCarrierItem is
 * what replaces it.
 */
package com.alvivo.csa_v1.service.conformance_test

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.contents.R

object ConformanceTestConst {
    /**
     * getText yields a CharSequence, so it is cast here to fit the String arrays below.
     */
    val strManualInput = AppController_CSA.GetContext().getText(R.string.direct_input) as String
    val mobileCarrierSKT = "SKT"
    val mobileCarrierKT = "KT"
    val mobileCarrierLGU = "LGU+"
    /**
     * Starts out as the same list that setMobileCarrierItem(false) builds.
     */
    var mobileCarrierItems = arrayOf(ConformanceTestScenario.defaultStr, mobileCarrierSKT, mobileCarrierKT, mobileCarrierLGU, strManualInput)
    val antennaItems = arrayOf(ConformanceTestScenario.defaultStr,"2T2R", "4T4R", "8T8R", "32TRX", "64TRX", "128TRX", "256TRX", strManualInput)
    /**
     * Plain port numbers 1 to 10, with no default or manual-input entry.
     */
    val rfPortItems = arrayOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "10")
    val stationTypeItems = arrayOf(ConformanceTestScenario.defaultStr, "RU", AppController_CSA.GetContext().getString(com.alvivo.R.string.dlg_auto_station_search_install_type_rf), AppController_CSA.GetContext().getString(com.alvivo.R.string.dlg_auto_station_search_install_type_opt), "Femto", strManualInput)
    val vendorItems = arrayOf(ConformanceTestScenario.defaultStr, AppController_CSA.GetContext().getString(com.alvivo.R.string.menu_title_quick_setting_huawei), AppController_CSA.GetContext().getString(com.alvivo.R.string.menu_title_quick_setting_samsung), AppController_CSA.GetContext().getString(com.alvivo.R.string.menu_title_quick_setting_ericsson), AppController_CSA.GetContext().getString(com.alvivo.R.string.menu_title_quick_setting_nokia), strManualInput)
    val antennaMountTablePlaceItems = arrayOf(ConformanceTestScenario.defaultStr, "옥내", "옥외", "지하", "터널", strManualInput)
    val antennaMountTableFormItems = arrayOf(ConformanceTestScenario.defaultStr, "첨탑", "강관주", "통신주", "쌍통신주", "원폴", "프레임", "모노폴", strManualInput)
    /**
     * Has a default entry but no manual-input entry.
     */
    val defaultOXItems = arrayOf(ConformanceTestScenario.defaultStr, "O", "X")

    val stationTypeKhonsItems = arrayOf("RU", AppController_CSA.GetContext().getString(com.alvivo.R.string.ct_repeater_in_building), AppController_CSA.GetContext().getString(com.alvivo.R.string.ct_repeater_ground))
    val antennaKhonsItems = arrayOf("4T4R", "8T8R", "32TRX", "64TRX", "중계기_지상")
    /**
     * Ends with a dash entry instead of manual input.
     */
    val vendorKhonsItems = arrayOf(AppController_CSA.GetContext().getString(com.alvivo.R.string.menu_title_quick_setting_huawei), AppController_CSA.GetContext().getString(com.alvivo.R.string.menu_title_quick_setting_samsung), AppController_CSA.GetContext().getString(com.alvivo.R.string.menu_title_quick_setting_ericsson), AppController_CSA.GetContext().getString(com.alvivo.R.string.menu_title_quick_setting_nokia), "-")

    // Accuver builds offer only the default entry and manual input, without the carrier list
    fun setMobileCarrierItem(isAccuver: Boolean) {
        mobileCarrierItems = if (isAccuver)
            arrayOf(ConformanceTestScenario.defaultStr, strManualInput)
        else
            arrayOf(ConformanceTestScenario.defaultStr, mobileCarrierSKT, mobileCarrierKT, mobileCarrierLGU, strManualInput)
    }

    /**
     * Only the three carrier codes are mapped; for example "KT" becomes 주식회사 케이티, while the
     * default entry or typed text is returned unchanged.
     */
    fun mobileCarrierItemToReportName(itemStr: String): String {
        return when (itemStr) {
            mobileCarrierSKT -> "에스케이텔레콤 주식회사"
            mobileCarrierKT -> "주식회사 케이티"
            mobileCarrierLGU -> "주식회사 엘지유플러스"
            else -> itemStr
        }
    }
}
