/*
 * Applies a 5G band preset for the given tech type and then builds a conformance test scenario
 * from it. The function sends a mode preset and pauses the measurement flags. It loads version
 * parameters for the common title cid and for each measurement's title cid, reapplies the saved
 * offset, and turns the measurement flags back on. It then closes the band and progress dialogs
 * and clones or creates a scenario. It fills the scenario with vendor, antenna and KHONS
 * identifiers from the arguments and the data store, hands it to the conformance test service, and
 * finally shows the offset dialog.
 */
package com.alvivo.csa_v1.ini

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestConst
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestScenario
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.libkhons.room.VersionManager
import java.util.Locale
import kotlinx.coroutines.delay

suspend fun BandPresetManager.measureSetting5gKhons(techType: TechType, categoryCid: Int, arg: Array<String>) {
    // The offset is read before the preset is sent, so the value stored under "<tech>:OFFSET"
    // before the preset is the one setParameter reapplies later.
    val currentOffset = NumbersUtil.convertType(
        Float::class.javaPrimitiveType,
        AppController_CSA.INSTANCE.GetDataStore().GetData(TechType.GetTechString(techType) + ":OFFSET")
    )

    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MODE_PRESET", techType, true)
    delay(300)

    // Both measurement flags stay at 0 while parameters are loaded, and are set back to 1 only
    // after setParameter has run.
    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0)
    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0)

    val disableItemList: ArrayList<ItemType> = ArrayList<ItemType>()
    // Only WCDMA_SETUP disables the CDP and MA measurements; for any other tech an empty list is
    // passed, so nothing is disabled.
    if (techType == TechType.WCDMA_SETUP){
        disableItemList.add(ItemType.CONFORMANCE_TEST_MEAS_WCDMA_CDP)
        disableItemList.add(ItemType.CONFORMANCE_TEST_MEAS_WCDMA_MA)
    }
    ConformanceTestService.setDisableMeas(disableItemList)

    // Register the title cids categoryCid + 1 .. categoryCid + 9
    for (index: Int in 1..9){
        System.err.println("[KHONS] categoryCid ${categoryCid}, titleCid : ${categoryCid + index}")
        VersionManager.setTitleCid(AppController_CSA.INSTANCE.GetContext(), techType, categoryCid + index)
    }

    // Common parameters load first, then each measurement type's title cid from titleCidMap, so
    // measurement-specific values are applied after the common ones.
    loadParameterFromVersion(techType, VersionManager.commonTitleCid)

    for (key: MeasurementType in VersionManager.titleCidMap.keys){
        loadParameterFromVersion(techType, VersionManager.getTitleCid(key))
    }

    setParameter(techType, currentOffset)

    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1)
    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1)

    AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null)
    delay(300)
    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:FREQBAND_KHONS_5G:CLOSE", null, true)
    E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.INSTANCE.mActivity, "PRESET:BAND:APPLY")

    val currentTechType = AppController_CSA.INSTANCE.getCurrentTech()
    // The service is initialized if needed before the current scenario is requested. If the
    // scenario is null, the function returns here: the preset is already applied, but no scenario
    // is prepared and no offset dialog is shown.
    if( !ConformanceTestService.isActive() ) {
        ConformanceTestService.serviceInit(null)
    }

    val currentScenario: ConformanceTestScenario = ConformanceTestService.getCurrentScenario()
    ?: return

    var scenario: ConformanceTestScenario
    // A retest copies the current scenario. Otherwise a new one is built for the current tech, and
    // the !! throws if there is no current tech.
    if (ConformanceTestService.isReTest()) {
        scenario = currentScenario.clone()
    } else {
        scenario = ConformanceTestScenario(currentTechType!!, 10)
    }
    var vendor: String
    var antenna: String
    // Explicit arguments are used only when at least two are given; otherwise vendor and antenna
    // come from the current scenario.
    if (arg.isNotEmpty() && arg.size >= 2) {
        vendor = arg[0]
        antenna = arg[1]
    } else {
        vendor = currentScenario.vendor
        antenna = currentScenario.antennaType
    }
    // service keeps the raw vendor text. vendor is then replaced by a localized menu title, or by
    // "-" when no known vendor name matches.
    scenario.service = vendor
    if (vendor.contains("SAMSUNG") || vendor.contains("삼성")) {
        vendor = AppController_CSA.INSTANCE.GetContext().getString(R.string.menu_title_quick_setting_samsung)
    } else if (vendor.contains("NOKIA") || vendor.contains("노키아")) {
        vendor = AppController_CSA.INSTANCE.GetContext().getString(R.string.menu_title_quick_setting_nokia)
    } else if (vendor.contains("ERICSSON") || vendor.contains("에릭슨")) {
        vendor = AppController_CSA.INSTANCE.GetContext().getString(R.string.menu_title_quick_setting_ericsson)
    } else {
        vendor = "-"
    }
    scenario.vendor = vendor
    // Pick the antenna item whose prefix (before '_') appears in the given antenna type
    for (item: String in ConformanceTestConst.antennaKhonsItems) {
        // Only the part of an item before its first '_' is compared, ignoring case. The loop does
        // not stop at a match, so the last matching item wins. If nothing matches, antennaType
        // keeps the value the scenario already had.
        if (antenna.uppercase(Locale.ROOT)
                .contains(item.uppercase(Locale.ROOT)
                    .split("_")[0])
        ) {
            scenario.antennaType = item
        }
    }

    /** KHONS ID */
    scenario.khonsID = AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:KHONS:K_ID", "") as String
    /** KHONS Class Name */
    scenario.setupClassName = AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:KHONS:SETUP_CLASS_NAME", "") as String
    /** KHONS Category Cid */
    scenario.categoryCid = AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:KHONS:CATEGORY_CID", 0) as Int


    // The SE range filter is set for the current tech whenever any of the three test services is
    // active.
    if (ConformanceTestService.isActive() || EumService.isActive || Private5gService.isActive()) {
        ConformanceTestService.setSERangeFilterParameterAllIdx(AppController_CSA.INSTANCE.getCurrentTech() as TechType)
    }

    ConformanceTestService.serviceReady(scenario)


    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:OFFSET:SHOW", null, true)
    ConformanceTestService.hasOnlyTempScenario()
}
