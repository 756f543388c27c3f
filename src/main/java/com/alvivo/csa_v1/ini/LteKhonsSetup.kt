/*
 * Prepares a conformance-test scenario from a sheet of a spreadsheet workbook and loads its
 * pass/fail limits into the instrument parameters. runLteKhonsSetup makes sure
 * ConformanceTestService is running, then builds a scenario: a clone of the last one on a retest,
 * otherwise a new one. It tags the scenario with the vendor and the data-store IDs and disables
 * the measurements the sheet excludes. It then opens or creates the upload workbook, reads the
 * limits and sends each enabled one as a SET_PARM action. Only after all of that does it hand the
 * scenario to serviceReady, close the progress dialog and show the offset dialog.
 */
package com.alvivo.csa_v1.ini

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.csa_v1.service.conformance_test.report.ExcelReportKT
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import kotlinx.coroutines.delay

suspend fun runLteKhonsSetup(vendor: String, sheetName: String, serviceName: String, mimoType: String, output: String, bandPresetManager: BandPresetManager){
    // The cast fails with a ClassCastException if the controller returns anything other than a
    // TechType.
    val currentTech = AppController_CSA.getCurrentTech() as TechType

    if (!ConformanceTestService.isActive()) {
        ConformanceTestService.serviceInit(null)
    }

    // If there is still no current scenario after initialisation, the function returns quietly and
    // changes nothing.
    val lastScenario = ConformanceTestService.getCurrentScenario() ?: return
    val scenarioTemp = if (ConformanceTestService.isReTest()) lastScenario.clone() else ConformanceTestScenario(currentTech, 10)

    when {
        // Matching uses contains on the English or Korean spelling, so any vendor text that
        // includes either spelling matches. Text that matches none of the three vendors is stored
        // as "-".
        vendor.contains("SAMSUNG") || vendor.contains("삼성") -> scenarioTemp.vendor = AppController_CSA.GetContext().getString(R.string.menu_title_quick_setting_samsung)
        vendor.contains("NOKIA") || vendor.contains("노키아") -> scenarioTemp.vendor = AppController_CSA.GetContext().getString(R.string.menu_title_quick_setting_nokia)
        vendor.contains("ERICSSON") || vendor.contains("에릭슨") -> scenarioTemp.vendor = AppController_CSA.GetContext().getString(R.string.menu_title_quick_setting_ericsson)
        else -> scenarioTemp.vendor = "-"
    }

    // Missing keys fall back to the empty-string default, so khonsID and setupClassName are never
    // null.
    scenarioTemp.khonsID = AppController_CSA.GetDataStore().GetData("SYS:KHONS:K_ID", "") as String
    scenarioTemp.setupClassName = AppController_CSA.GetDataStore().GetData("SYS:KHONS:SETUP_CLASS_NAME", "") as String
    scenarioTemp.sheetName = sheetName
    scenarioTemp.service = serviceName
    scenarioTemp.mimo = mimoType
    scenarioTemp.output = output

    val disableList = arrayListOf<ItemType>()

    // Sheet names are matched exactly. FEMTO sheets, and any name not listed here, leave the list
    // empty, so setDisableMeas then receives an empty list and no measurement is disabled.
    when (sheetName) {
        "LTE_RIU_측정결과입력" -> {
            disableList.add(ItemType.CONFORMANCE_TEST_MEAS_ACLR)
            disableList.add(ItemType.CONFORMANCE_TEST_MEAS_SEM)
            disableList.add(ItemType.CONFORMANCE_TEST_MEAS_SE)
        }
        "LTE_RU_측정결과입력" -> {
            disableList.add(ItemType.CONFORMANCE_TEST_MEAS_ACLR)

        }
        "광중계기_측정결과입력" -> {
            if(currentTech == TechType.WCDMA_SETUP){
                disableList.add(ItemType.CONFORMANCE_TEST_MEAS_OBW)
            }
        }
        "RF중계기_측정결과입력" -> {
            if (currentTech == TechType.WCDMA_SETUP) {
                disableList.add(ItemType.CONFORMANCE_TEST_MEAS_OBW)
                disableList.add(ItemType.CONFORMANCE_TEST_MEAS_ACLR)
                disableList.add(ItemType.CONFORMANCE_TEST_MEAS_WCDMA_CDP)
            } else {
                disableList.add(ItemType.CONFORMANCE_TEST_MEAS_OBW)
                disableList.add(ItemType.CONFORMANCE_TEST_MEAS_ACLR)
            }
        }
        "초소형중계기_측정결과입력" -> {
            disableList.add(ItemType.CONFORMANCE_TEST_MEAS_CP)
            disableList.add(ItemType.CONFORMANCE_TEST_MEAS_OBW)
            disableList.add(ItemType.CONFORMANCE_TEST_MEAS_ACLR)
            disableList.add(ItemType.CONFORMANCE_TEST_MEAS_SEM)
            disableList.add(ItemType.CONFORMANCE_TEST_MEAS_SE)
        }
        "FEMTO_측정결과입력" -> {
        }
    }

    ConformanceTestService.setDisableMeas(disableList)

    delay(200)

    val techString = TechType.GetTechString(currentTech)

    val excelUtil = ExcelReportKT()
    // An existing upload file is reused as it is. A new workbook is built and saved only when none
    // can be read from that path.
    var workbook = excelUtil.getWorkbook(ConformanceTestService.getLteKhonsUploadFilePath())
    if (workbook == null) {
        workbook = excelUtil.createWorkbook(sheetName, scenarioTemp.khonsID, vendor, serviceName, output)
        excelUtil.saveExcelFile(workbook, ConformanceTestService.getLteKhonsUploadFilePath())
    }

    delay(1500)

    val limitInfo = excelUtil.getLimitInfo(workbook, sheetName, serviceName)

    // The limit standard is set to Manual before any individual limit is written below.
    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techString:LIMIT:STANDARD", ParameterDefineLimit.StandardType.Manual.idx, true)

    if (limitInfo.cpLimitState) {
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techString:CP:LIMIT:MIN_POWER_STATE", 1, true)
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techString:CP:LIMIT:MIN_POWER", limitInfo.cpLimitMin, true)
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techString:CP:LIMIT:MAX_POWER_STATE", 1, true)
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techString:CP:LIMIT:MAX_POWER", limitInfo.cpLimitMax, true)
    }

    // The OBW maximum is read in MHz and sent in Hz, so 20 becomes 20,000,000.
    if (limitInfo.obwLimitState) {
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techString:OBW:LIMIT:MAX_OBW_STATE", 1, true)
        // MHz to Hz
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techString:OBW:LIMIT:MAX_OBW", limitInfo.obwLimitMax * 1000000L, true)
    }

    if (limitInfo.aclrLimitState) {
        // The upper array is read with the lower array's indices, so it must be at least as long.
        // An offset is skipped only when both its limits are 0. Otherwise the lower limit is
        // negated, and the upper one is used when the lower is 0. For example, 0 and 45 give -45,
        // while 44.2 and 45 give -44.2.
        for (i in limitInfo.aclrLowerLimitMinArray.indices) {
            val lowMinLimit = limitInfo.aclrLowerLimitMinArray[i]
            val highMinLimit = limitInfo.aclrUpperLimitMinArray[i]
            if (lowMinLimit != 0.0 || highMinLimit != 0.0) {
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techString:ACLR:OFFSET_REL_LIMIT[$i]", if (lowMinLimit == 0.0) -highMinLimit else -lowMinLimit, true)
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techString:ACLR:OFFSET_REL_LIMIT[$i]", if (lowMinLimit == 0.0) -highMinLimit else -lowMinLimit, true)
            }
        }
    }

    // The SEM and SE ranges for the current technology are set up here, before their per-index
    // limits are written.
    bandPresetManager.setRangeSemAndSe(currentTech)

    // SEM uses the same choice as ACLR but without negation, and writes one value to both the
    // start limit and the stop limit of each segment. For example, 0 and -13 give -13 for both.
    if (limitInfo.semLimitState) {
        for (i in limitInfo.semLowerLimitMaxArray.indices) {
            val lowMaxLimit = limitInfo.semLowerLimitMaxArray[i]
            val highMaxLimit = limitInfo.semUpperLimitMaxArray[i]
            if (lowMaxLimit != 0.0 || highMaxLimit != 0.0) {
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techString:SEM:DOMAIN:ABS:START_LIMIT[$i]", if (lowMaxLimit == 0.0) highMaxLimit else lowMaxLimit, true)
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techString:SEM:DOMAIN:ABS:STOP_LIMIT[$i]", if (lowMaxLimit == 0.0) highMaxLimit else lowMaxLimit, true)
            }
        }
    }

    // SE entries equal to 0 are treated as unset and are skipped, so their existing limits stay in
    // place.
    if (limitInfo.seLimitState) {
        for (i in limitInfo.seLimitMaxArray.indices) {
            val maxLimit = limitInfo.seLimitMaxArray[i]
            if (maxLimit != 0.0) {
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techString:SE:RANGE:LIMIT[$i]", maxLimit, true)
            }
        }
    }

    // Only WCDMA switches its CDP power reporting to absolute.
    if (currentTech == TechType.WCDMA_SETUP) {
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "$techString:CDP:MEAS_POWER:TYPE", ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.ABSOLUTE.toIndex(), true)
    }

    // The scenario is handed over only after every parameter has been queued.
    ConformanceTestService.serviceReady(scenarioTemp)

    E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, "KHONS:SET")

    // The progress dialog is closed first, and then the offset dialog is requested through a UI
    // action.
    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:OFFSET:SHOW", null, true);

}
