package com.alvivo.csa_v1.service.conformance_test

import com.google.common.collect.Lists
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.NumbersUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

enum class ConformanceTestService : Store_F.IView_F {
    /**
     * Single shared instance; the filter flags and the dialog range are shared by every caller.
     */
    INSTANCE;

    var dataStore: Store_F? = null
    private var isMountedFilter = false
    private var temporaryTech: TechType? = null
    private var showFilterDialogForSE: SERangeDefine? = null

    fun serviceScenarioSetup() {
        val currentTech = AppController_CSA.getCurrentTech() as TechType
        // On a tech change the measurement type is reset to channel power before the new tech is
        // applied.
        if (currentTech != temporaryTech) {
            AppController_CSA.ActInit(
                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "MEAS_TYPE",
                MeasurementType.SP_CHENNEL_POWER,
                true
            )

            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.SYS_ACTION,
                "TECH_TYPE",
                temporaryTech,
                true
            )
        }
        // temporaryTech must be set before this call, because the !! throws otherwise. Range
        // parameters are applied even when no scenario exists and the method returns on the next
        // line.
        setSERangeFilterParameterAllIdx(temporaryTech!!)
        val currentScenario = getCurrentScenario() ?: return
        when {
            isInit() -> {
                serviceReady(ConformanceTestScenario(temporaryTech, 10))
            }
            isAdd() -> {
                serviceReady(ConformanceTestScenario(temporaryTech, 10))
            }
            isReTest() -> {
                // A retest clones the current scenario so that the new run does not change the
                // previous one; init and add both start from a fresh scenario.
                serviceReady(currentScenario.clone())
            }
        }
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.SYS_ACTION,
            "MENU_TYPE",
            MenuType.CONFORMANCE_TEST_MEAS,
            true
        )
        // The reload is sent after MENU_TYPE so the menu is rebuilt for the measurement menu.
        AppController_CSA.Act(
            ActionType_F.E_ProtocolActionType.UI_ACTION,
            "MENU:RELOAD",
            null,
            true
        )
    }

    // Polls every 500 ms until the filter is reported as mounted
    private suspend fun waitMountFilter(): Boolean {
        // Runs on Dispatchers.Default so the polling delay does not hold the caller's thread.
        return withContext(CoroutineScope(Dispatchers.Default).coroutineContext) {
            var cnt = 0
            if(isMountedFilter) return@withContext true
            delay(500)
            // There is no timeout: the loop ends only when isMountedFilter becomes true, so the
            // result is always true. Progress is logged every second; for example, cnt 4 logs 2000
            // ms.
            while(true) {
                cnt++
                if (cnt % 2 == 0) {
                    log("Filter mount waiting... : ${cnt * 500} ms")
                }
                if(isMountedFilter) break
                delay(500)
            }
            true
        }
    }

    // region Set SE Range Filter Parameter

    enum class SERangeDefine(val startFreq: Long, val stopFreq: Long) {
        R1(30_000_000L, 1_000_000_000L),
        R2(1_000_000_000L, 3_360_000_000L),
        R3(3_740_000_000L, 20_000_000_000L);

        /**
         * Half-open range: startFreq is included and stopFreq is not, so 1_000_000_000 belongs to
         * R2, not R1. Nothing covers 3_360_000_000 up to 3_740_000_000, so a midpoint there
         * matches no range and no setting is applied.
         */
        fun checkCenterFreq(cf: Long): Boolean {
            return cf < stopFreq && startFreq <= cf
        }
    }

    fun setSERangeFilterParameterAllIdx(techType: TechType) {
        val techTypeStr = TechType.GetTechString(techType)
        val rangeSize =
            NumbersUtil.convertType(Int::class.java, dataStore?.GetData("${techTypeStr}:SE:RANGE_SIZE"))
        for (idx in 0 until rangeSize) {
            val state =
                NumbersUtil.convertType(Int::class.java, dataStore?.GetData("${techTypeStr}:SE:RANGE:STATE[$idx]"))
            // A missing state counts as off; only ranges whose state is exactly 1 are updated.
            val isStateOn = if(state != null) {
                state == 1
            } else {
                false
            }
            if(isStateOn) {
                // The dialog flag is false here, so a bulk update never changes the filter mount
                // state.
                setSERangeFilterParameter(techType, idx, true, true, false)
            }
        }
    }

    fun setSERangeFilterParameter(
        techType: TechType,
        rangeIdx: Int,
        isAttenSetup: Boolean,
        isPreAmpSetup: Boolean,
        isShowFilterDialog: Boolean
    ) {
        log("Set SE Filter Parameter, Tech : ${techType}, Idx : ${rangeIdx}")
        val techTypeStr = TechType.GetTechString(techType)
        // LTE, NR5G, WCDMA 대한 제한 사항
        when (techType) {
            TechType.NR5G_SETUP -> {
                val offset =
                    NumbersUtil.convertType(Float::class.java, dataStore?.GetData("${techTypeStr}:SE:RANGE:OFFSET[$rangeIdx]"))
                val outputPower =
                    NumbersUtil.convertType(Float::class.java, dataStore?.GetData("${techTypeStr}:LIMIT:OUTPUT_POWER"))
                val powerTypeIdx = NumbersUtil.convertType(
                    Int::class.java,
                    dataStore?.GetData("${techTypeStr}:LIMIT:POWER_TYPE")
                )
                val powerType = ParameterDefineLimit.PowerType.getPowerTypeByIdx(powerTypeIdx)
                val startFreq = NumbersUtil.convertType(
                    Long::class.java,
                    dataStore?.GetData("${techTypeStr}:SE:RANGE:START_FREQ[$rangeIdx]")
                )
                val stopFreq = NumbersUtil.convertType(
                    Long::class.java,
                    dataStore?.GetData("${techTypeStr}:SE:RANGE:STOP_FREQ[$rangeIdx]")
                )

                // Integer division of the midpoint; for example, 1_000_000_000 and 2_000_000_000
                // give 1_500_000_000, which falls in R2. The range is picked only by this
                // midpoint, not by the full span.
                val cf = (startFreq + stopFreq) / 2
                // Level handed to the tables, converted to Int; for example, output power 23.0 and
                // offset 10.0 give 13.
                val inputLv = NumbersUtil.convertType(Int::class.java, outputPower - offset)
                var targetRangeDefine : SERangeDefine? = null
                var isTableFilterUsed = false
                var isTablePreAmpOn = false
                // The default list keeps index 1 present, so the String cast below has an entry to
                // read when nothing is preloaded.
                val preLoadItem = AppController_CSA.GetDataStore().GetData("SYS:BAND_PRESET:PRE_LOAD_ITEM",
                    Lists.newArrayList(0, "")) as List<*>
                val bandSectionKey = preLoadItem[1] as String
                val quickSetupItemIdx = NumbersUtil.convertType(Int::class.java,
                    dataStore?.GetData("SYS:QUICK_SETTING", -1)) // 아무것도 선택되지 않으면 -1
                val bandManufactureType = BandManufactureTypes.getBandManufactureTypeByBandSectionKey(bandSectionKey, quickSetupItemIdx)
                log("SE Filter Param, Input Lv : ${inputLv}")
                // When no band manufacture type is found, the whole NR5G branch does nothing,
                // including leaving isMountedFilter and showFilterDialogForSE as they were.
                if(bandManufactureType != null) {
                    // R1 never uses the filter or the LNA and skips the reference power lookup.
                    if(SERangeDefine.R1.checkCenterFreq(cf)) {
                        targetRangeDefine = SERangeDefine.R1
                        isTableFilterUsed = false
                        isTablePreAmpOn = false
                    }
                    else if(SERangeDefine.R2.checkCenterFreq(cf)) {
                        targetRangeDefine = SERangeDefine.R2
                        val _refPower = getRefPowerByInputLv(bandManufactureType, targetRangeDefine, inputLv)
                        // The offset is added back to the table reference power. With OTA_TRP a
                        // peak of -22 turns the filter and LNA on, and exactly -23 keeps them off
                        // because the comparison is strict.
                        val peakValue = _refPower + offset
                        log("SE Filter Param, Ref. Power : ${_refPower}")
                        log("SE Filter Param, Peak Value : ${peakValue}")
                        when(powerType) {
                            ParameterDefineLimit.PowerType.OTA_TRP -> {
                                if (-23 < peakValue) {
                                    isTableFilterUsed = true
                                    isTablePreAmpOn = true
                                }
                                else {
                                    isTableFilterUsed = false
                                    isTablePreAmpOn = false
                                }
                            }
                            ParameterDefineLimit.PowerType.ConductedTab -> {
                                if (-32 < peakValue) {
                                    isTableFilterUsed = true
                                    isTablePreAmpOn = true
                                }
                                else {
                                    isTableFilterUsed = false
                                    isTablePreAmpOn = false
                                }
                            }
                            else -> {
                                // 값이 없으면 그대로 둔다.
                            }
                        }
                    }
                    else if(SERangeDefine.R3.checkCenterFreq(cf)) {
                        targetRangeDefine = SERangeDefine.R3
                        val _refPower = getRefPowerByInputLv(bandManufactureType, targetRangeDefine, inputLv)
                        val peakValue = _refPower + offset
                        log("SE Filter Param, Ref. Power : ${_refPower}")
                        log("SE Filter Param, Peak Value : ${peakValue}")
                        when(powerType) {
                            ParameterDefineLimit.PowerType.OTA_TRP -> {
                                if (-23 < peakValue) {
                                    isTableFilterUsed = true
                                    isTablePreAmpOn = true
                                }
                                else {
                                    isTableFilterUsed = false
                                    isTablePreAmpOn = false
                                }
                            }
                            ParameterDefineLimit.PowerType.ConductedTab -> {
                                if (-32 < peakValue) {
                                    isTableFilterUsed = true
                                    isTablePreAmpOn = true
                                }
                                else {
                                    isTableFilterUsed = false
                                    isTablePreAmpOn = false
                                }
                            }
                            else -> {
                                // 값이 없으면 그대로 둔다.
                            }
                        }
                    }
                    log("SE Filter Param, Band Manufacture : ${bandManufactureType}")
                    log("SE Filter Param, Target Range : ${targetRangeDefine}")
                    log("SE Filter Param, Filter Used : ${isTableFilterUsed}")
                    log("SE Filter Param, PreAmp On : ${isTablePreAmpOn}")
                    // Stays null when the midpoint is outside R1 to R3; attenuation, LNA and the
                    // dialog state are then all left untouched.
                    if(targetRangeDefine != null) {
                        // Atten Setup
                        if(isAttenSetup) {
                            val isAttenSetBlock =
                                dataStore?.GetData("${techTypeStr}:SE:UPDATE_ATTEN_TABLE:BLOCK[$rangeIdx]", false) as Boolean
                            if(isAttenSetBlock.not()) {
                                val _atten = getAttenByInputLv(
                                    isTablePreAmpOn,
                                    bandManufactureType,
                                    targetRangeDefine,
                                    inputLv
                                )
                                log("SE Filter Param, Atten : ${_atten}")
                                // The per-range value is stored first. The live ATTEN below is
                                // sent only when this range is the selected one and the SE
                                // measurement is running, so other ranges change silently.
                                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"${techTypeStr}:SE:RANGE:ATTEN[${rangeIdx}]", _atten, true)
                                val rangeIdxActive = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("${techTypeStr}:SE:RANGE_SELECT"))
                                if(rangeIdxActive != null) {
                                    if(rangeIdx == rangeIdxActive && AppController_CSA.getMeasureType() == MeasurementType.SP_SE) {
                                        AppController_CSA.Act(
                                            ActionType_F.E_ProtocolActionType.SET_PARM,
                                            "${techTypeStr}:ATTEN",
                                            _atten,
                                            true
                                        )
                                    }
                                }
                            }
                        }
                        // Pre Amp Setup
                        if(isPreAmpSetup) {
                            var isPreAmpSetEnable = false
                            var _preAmp = 0

                            val isPreAmpSetBlock =
                                dataStore?.GetData("${techTypeStr}:SE:UPDATE_LNA:BLOCK[$rangeIdx]", false) as Boolean
                            if(isPreAmpSetBlock) {
                                val preManualPreAmpValue = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("${techTypeStr}:SE:UPDATE_LNA[$rangeIdx]"))
                                val currentPreAmpValue = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("${techTypeStr}:SE:RANGE:LNA[$rangeIdx]"))
                                // While the LNA is blocked, a write happens only when the stored
                                // manual value differs from the range's current value, and the
                                // value written is then 1; when they match, nothing is sent.
                                if(preManualPreAmpValue != currentPreAmpValue) {
                                    isPreAmpSetEnable = true
                                    _preAmp = 1
                                }
                            }
                            else {
                                isPreAmpSetEnable = true
                                _preAmp = if(isTablePreAmpOn) 1 else 0
                            }

                            if(isPreAmpSetEnable) {
                                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"${techTypeStr}:SE:RANGE:LNA[${rangeIdx}]", _preAmp, true)
                                val rangeIdxActive = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("${techTypeStr}:SE:RANGE_SELECT"))
                                if(rangeIdxActive != null) {
                                    if(rangeIdx == rangeIdxActive && AppController_CSA.getMeasureType() == MeasurementType.SP_SE) {
                                        AppController_CSA.Act(
                                            ActionType_F.E_ProtocolActionType.SET_PARM,
                                            "${techTypeStr}:LNA",
                                            _preAmp,
                                            true
                                        )
                                    }
                                }
                            }
                        }
                        // Dialog Setup
                        if(isShowFilterDialog) {
                            if(isTableFilterUsed) {
                                // Clearing the flag makes waitMountFilter wait until the mount is
                                // reported again. showFilterDialogForSE names the range that needs
                                // the filter, or null when none does.
                                isMountedFilter = false
                                showFilterDialogForSE = targetRangeDefine
                            }
                            else {
                                isMountedFilter = false
                                showFilterDialogForSE = null
                            }
                        }
                    }
                }
            }
            TechType.WCDMA_SETUP,
            TechType.LTE_SETUP -> {
                isMountedFilter = false
                showFilterDialogForSE = null
                if(isAttenSetup) {
                    // LTE and WCDMA use a fixed attenuation of 14, never touch the LNA and never
                    // ask for a filter.
                    val _atten = 14
                    log("SE Filter Param, Atten : ${_atten}")
                    val isAttenSetBlock =
                        dataStore?.GetData("${techTypeStr}:SE:UPDATE_ATTEN_TABLE:BLOCK[$rangeIdx]", false) as Boolean
                    if(isAttenSetBlock.not()) {
                        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"${techTypeStr}:SE:RANGE:ATTEN[${rangeIdx}]", _atten, true)
                        val rangeIdxActive = NumbersUtil.convertType(Int::class.java, dataStore?.GetData("${techTypeStr}:SE:RANGE_SELECT"))
                        if(rangeIdxActive != null) {
                            if(rangeIdx == rangeIdxActive && AppController_CSA.getMeasureType() == MeasurementType.SP_SE) {
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    "${techTypeStr}:ATTEN",
                                    _atten,
                                    true
                                )
                            }
                        }
                    }
                }
            }
            else -> {
                isMountedFilter = false
                showFilterDialogForSE = null
            }
        }
    }
    // endregion
}
