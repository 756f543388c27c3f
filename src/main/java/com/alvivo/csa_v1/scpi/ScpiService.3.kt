package com.alvivo.csa_v1.scpi

import android.util.Log
import com.google.gson.Gson
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.csa_v1.data_processor.reducer.sys.SYSMainReducer_F
import com.alvivo.csa_v1.net.DefineParameterSCPI
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.devconnector.scpi.SCPI
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.graph.model.MarkerManager
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.NumbersUtil
import java.util.Timer
import java.util.TimerTask

/**
 * Implements Store_F.IView_F so that it can register with the data store and be notified about
 * keys such as SYS:FPGA_MODE and <tech>:ATTEN_MODE.
 */
class ScpiService : Store_F.IView_F {

    /**
     * Returned as JSON by COMMON_SPECTRUM_MEASURE_DATA. When it is null, that command answers
     * "None".
     */
    private var measureData: Any? = null

    /**
     * The measurement type command whose reply waits for SYS:FPGA_MODE to reach the required
     * value.
     */
    private var techMeasScpi: SCPI? = null
    /**
     * The auto scale command kept after registering on the tech's ATTEN_MODE key.
     */
    private var autoScaleScpi: SCPI? = null
    /**
     * Supplies marker x/y values for delta frequency and marker power. Every use goes through a
     * null check or a ?. chain.
     */
    private var markerManager: MarkerManager? = null
    /**
     * The FPGA mode last read while switching measurement type. An absent key reads as 0.
     */
    private var currentFPGAMode: Int = 0

    /**
     * Handles one SCPI command and sends its result through sendResultData. It returns true for
     * every command listed, including rejected ones, and false only for commands not handled here.
     */
    private fun commonExecute(scpi: SCPI): Boolean {
        System.err.println("[SCPI] commonExecute scpi.tech : ${scpi.tech}, scpi.meas : ${scpi.meas}")
        val scpiService = this
        val dataStore = AppController_CSA.GetDataStore()
        val currentTechType = AppController_CSA.getCurrentTech() as TechType
        val currentMeasType = AppController_CSA.getMeasureType() as MeasurementType
        // techType and measType come from the command's own tech and meas strings, not from the
        // app's current state. Most keys below are built from them.
        val techType = DefineParameterSCPI.getTechType(scpi.tech)
        val measType = DefineParameterSCPI.getMeasureType(scpi.tech, scpi.meas)
        System.err.println("[SCPI] commonExecute scpi.scpiCommand : ${scpi.scpiCommand}")
        System.err.println(
            "[SCPI] commonExecute techType : ${techType}, currentTechType : ${currentTechType}, " +
                    "currentMeasType : ${currentMeasType}, measType : ${measType}"
        )
        // Result codes follow one pattern. 4 follows a failed tech/meas check or an unsupported
        // measurement type, and 2 an unparseable value. 3 marks a parsed value outside its stored
        // MIN..MAX. 1 marks an index error, an unknown tech for MEASURE_TYPE, or a direction the
        // command does not offer.
        when(scpi.scpiCommand) {
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_TYPE -> {
                // Type 0 applies scpi.value and type 1 fills scpi.result. The same split holds in
                // every branch below. Any other type sends nothing but still returns true.
                if (scpi.type == 0) {
                    // The measurement to switch to comes from scpi.value, resolved against the
                    // command's tech. scpi.meas is not used for this.
                    val targetMeasType = DefineParameterSCPI.getMeasureType(scpi.tech, scpi.value)
                    if (techType == null) {
                        // An unknown tech gets result 1. A known tech with an unknown measurement
                        // gets result 2.
                        sendResultData(1, scpi)
                    } else if (targetMeasType == null) {
                        sendResultData(2, scpi)
                    } else {
                        // The menu follows the new tech, and for LTE and NR5G also whether the
                        // target measurement is a downlink type. Any tech not listed falls back to
                        // MenuType.MODE.
                        val menuType: MenuType = if (techType == TechType.SA_SETUP) {
                            MenuType.SP_MEASURE_SETTING
                        } else if (techType == TechType.LTE_SETUP) {
                            if (MeasurementType.IsLteDLMeasureType(targetMeasType)) {
                                MenuType.LTE_DL_MEASURE_SETTING
                            } else {
                                MenuType.LTE_MEASURE_SETTING
                            }
                        } else if (techType == TechType.NR5G_SETUP) {
                            if (MeasurementType.IsNR5GDLMeasureType(targetMeasType)) {
                                MenuType.NR5G_DL_MEASURE_SETTING
                            } else {
                                MenuType.NR5G_MEASURE_SETTING
                            }
                        } else if (techType == TechType.WCDMA_SETUP) {
                            MenuType.WCDMA_MEASURE_SETTING
                        } else if (techType == TechType.AUTO_SETUP) {
                            MenuType.AUTO_MODE_SETUP
                        } else if (techType == TechType.PCI_SCAN_SETUP) {
                            MenuType.NR5G_MODE_SETUP
                        } else if (techType == TechType.IH_SETUP) {
                            MenuType.IH_MODE_SETUP
                        } else if (techType == TechType.WIFI_SCAN_SETUP) {
                            MenuType.WIFI_SCAN_MODE_SETUP
                        } else {
                            MenuType.MODE
                        }
                        // The three SYS actions go in the order TECH_TYPE, MEAS_TYPE, MENU_TYPE.
                        // The graph and menu reloads are issued only after all three.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SYS_ACTION,
                            "TECH_TYPE",
                            techType,
                            true
                        )
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SYS_ACTION,
                            "MEAS_TYPE",
                            targetMeasType,
                            true
                        )
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SYS_ACTION,
                            "MENU_TYPE",
                            menuType,
                            true
                        )
                        // Both reloads come after the tech, measurement and menu updates above.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "GRAPH:RELOAD",
                            null,
                            true
                        )
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "MENU:RELOAD",
                            null,
                            true
                        )

                        // The default of 0 means an absent SYS:FPGA_MODE counts as mode 0.
                        // Non-analysis measurements are then answered by the timer, and analysis
                        // measurements wait for the mode to change.
                        currentFPGAMode = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData("SYS:FPGA_MODE", 0)
                        ) as Int

                        // Measurements in analysisMeasList are answered once SYS:FPGA_MODE is 1,
                        // and all others once it is 0. When the mode already matches, the reply is
                        // sent after a fixed delay. When it does not match, the reply is deferred.
                        if (SYSMainReducer_F.analysisMeasList.contains(targetMeasType)) {
                            if (currentFPGAMode == 1) {
                                // java.util.Timer runs the task on its own background thread.
                                // sendResultData therefore runs 1500 ms later and off the caller's
                                // thread, after commonExecute has already returned true.
                                Timer().schedule(object : TimerTask() {
                                    override fun run() {
                                        sendResultData(0, scpi)
                                    }
                                }, 1500)
                            } else {
                                // Deferred path: this service registers as a view on SYS:FPGA_MODE
                                // and keeps the command in techMeasScpi. No result is sent from
                                // this method on this path, so the reply must come from whatever
                                // handles that view update.
                                dataStore.registerView(scpiService, "SYS:FPGA_MODE")
                                techMeasScpi = scpi
                            }
                        } else {
                            if (currentFPGAMode == 0) {
                                Timer().schedule(object : TimerTask() {
                                    override fun run() {
                                        sendResultData(0, scpi)
                                    }
                                }, 1500)
                            } else {
                                dataStore.registerView(scpiService, "SYS:FPGA_MODE")
                                techMeasScpi = scpi
                            }
                        }
                    }
                } else if (scpi.type == 1) {
                    // A measurement type query always gets result 4. No current value is returned.
                    sendResultData(4, scpi)
                }
                // Returns true for every outcome of this command, including rejections and the
                // deferred FPGA path.
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_STD_PROFILE -> {
                if (scpi.type == 0) {
                    var profile: Int? = null
                    if (techType == null) {
                        sendResultData(1, scpi)
                    } else if (techType != currentTechType) {
                        sendResultData(4, scpi)
                    } else if (techType == TechType.NR5G_SETUP) {
                        // Only NR5G and LTE have a profile lookup. Every other tech leaves profile
                        // null.
                        profile = DefineParameterSCPI.getProfile5GNR(scpi.value)
                    } else if (techType == TechType.LTE_SETUP) {
                        profile = DefineParameterSCPI.getProfileLTE(scpi.value)
                    }
                    if (profile == null) {
                        sendResultData(2, scpi)
                    } else {
                        // The profile is stored under "<tech>:STD_PROFILE". The query reads the
                        // literal NR5G:STD_PROFILE and LTE:STD_PROFILE keys.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format("%s:STD_PROFILE", TechType.GetTechString(techType)),
                            profile,
                            true
                        )
                        sendResultData(0, scpi)
                    }
                } else if (scpi.type == 1) {
                    var profile: Int? = null
                    if (techType == null) {
                        sendResultData(4, scpi)
                    } else if (techType != currentTechType) {
                        sendResultData(4, scpi)
                    } else if (techType == TechType.NR5G_SETUP) {
                        // The stored profile is converted back to text by
                        // ParameterDefineSettingCSA.GetProfile.
                        profile = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData("NR5G:STD_PROFILE")
                        )
                        scpi.result = ParameterDefineSettingCSA.GetProfile(profile)
                    } else if (techType == TechType.LTE_SETUP) {
                        profile = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData("LTE:STD_PROFILE")
                        )
                        scpi.result = ParameterDefineSettingCSA.GetProfile(profile)
                    }
                    if (profile == null) {
                        sendResultData(1, scpi)
                    } else {
                        sendResultData(0, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_NR5G_SCS -> {
                System.err.println("[SCPI] SCS")
                // SCS needs only a matching tech, not a measurement.
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    // getSubcarrierSpacing yields a Long. Any value it cannot map gets result 2.
                    val scs: Long? = DefineParameterSCPI.getSubcarrierSpacing(scpi.value)
                    if (scs != null) {
                        System.out.println("[SCPI] NR5G_SCS, scs : ${scs}")
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "NR5G:REF_SUBCARRIER_SPACING",
                            scs,
                            true
                        )
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    // Non-null cast. NR5G:REF_SUBCARRIER_SPACING has to hold a value for the
                    // query.
                    val scs: Long = NumbersUtil.convertType(
                        Long::class.java,
                        dataStore.GetData("NR5G:REF_SUBCARRIER_SPACING")
                    ) as Long
                    scpi.result = DefineParameterSCPI.getSubcarrierSpacingString(scs)
                    sendResultData(0, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_CF -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    // This command writes CF without a range check. COMMON_SWEEP_MEASURE_CF_MIN
                    // writes the same key but first checks CF:MIN..CF:MAX.
                    val freq: Long? = DefineParameterSCPI.getHzValue(scpi.value)
                    if (freq != null) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format("%s:CF", TechType.GetTechString(techType)),
                            freq,
                            true
                        )
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val freq: Long = NumbersUtil.convertType(
                        Long::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:CF",
                                TechType.GetTechString(techType)
                            )
                        )
                    ) as Long
                    scpi.result = DefineParameterSCPI.getHzString(freq)
                    sendResultData(0, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_CF_MIN -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    // Shares the CF key with COMMON_SWEEP_MEASURE_CF. Only this command rejects
                    // values outside the stored bounds with result 3.
                    val freq: Long? = DefineParameterSCPI.getHzValue(scpi.value)
                    if (freq != null) {
                        val cfMin: Long = NumbersUtil.convertType(
                            Long::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:CF:MIN",
                                    TechType.GetTechString(techType)
                                )
                            )
                        ) as Long
                        val cfMax: Long = NumbersUtil.convertType(
                            Long::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:CF:MAX",
                                    TechType.GetTechString(techType)
                                )
                            )
                        ) as Long
                        // Inclusive range read from the tech's CF:MIN and CF:MAX. Both bounds
                        // themselves are accepted.
                        if ((cfMin..cfMax).contains(freq)) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:CF", TechType.GetTechString(techType)),
                                freq,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(3, scpi)
                        }
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val freq: Long = NumbersUtil.convertType(
                        Long::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:CF",
                                TechType.GetTechString(techType)
                            )
                        )
                    ) as Long
                    scpi.result = DefineParameterSCPI.getHzString(freq)
                    sendResultData(0, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_SF -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val startFreq: Long? = DefineParameterSCPI.getHzValue(scpi.value)
                    if (startFreq != null) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format("%s:SF", TechType.GetTechString(techType)),
                            startFreq,
                            true
                        )
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val freq: Long = NumbersUtil.convertType(
                        Long::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:SF",
                                TechType.GetTechString(techType)
                            )
                        )
                    ) as Long
                    scpi.result = DefineParameterSCPI.getHzString(freq)
                    sendResultData(0, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_EF -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val endFreq: Long? = DefineParameterSCPI.getHzValue(scpi.value)
                    if (endFreq != null) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format("%s:EF", TechType.GetTechString(techType)),
                            endFreq,
                            true
                        )
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val freq: Long = NumbersUtil.convertType(
                        Long::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:EF",
                                TechType.GetTechString(techType)
                            )
                        )
                    ) as Long
                    scpi.result = DefineParameterSCPI.getHzString(freq)
                    sendResultData(0, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_FREQ_STEP -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val stepFreq: Long? = DefineParameterSCPI.getHzValue(scpi.value)
                    if (stepFreq != null) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format("%s:FREQ_WHEEL_STEP", TechType.GetTechString(techType)),
                            stepFreq,
                            true
                        )
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val freq: Long = NumbersUtil.convertType(
                        Long::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:FREQ_WHEEL_STEP",
                                TechType.GetTechString(techType)
                            )
                        )
                    ) as Long
                    scpi.result = DefineParameterSCPI.getHzString(freq)
                    sendResultData(0, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_SPAN -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    // A span can be set only for SP_CHENNEL_POWER, SP_OBW and SP_SWEPT_ANALYZER.
                    // The query below accepts any IsCommonSpectrumMeasureType type, so the two
                    // sets are checked separately.
                    val isSupported = !(measType != MeasurementType.SP_CHENNEL_POWER
                            && measType != MeasurementType.SP_OBW
                            && measType != MeasurementType.SP_SWEPT_ANALYZER)
                    if (isSupported) {
                        val span: Long? = DefineParameterSCPI.getHzValue(scpi.value)
                        if (span != null) {
                            val spanMin: Long = NumbersUtil.convertType(
                                Long::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:SPAN:MIN",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    )
                                )
                            ) as Long
                            val spanMax: Long = NumbersUtil.convertType(
                                Long::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:SPAN:MAX",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    )
                                )
                            ) as Long
                            // Inclusive on both ends. A span equal to SPAN:MAX is accepted, and
                            // one a single Hz above it gets result 3.
                            if ((spanMin..spanMax).contains(span)) {
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:SPAN",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    ),
                                    span,
                                    true
                                )
                                sendResultData(0, scpi)
                            } else {
                                sendResultData(3, scpi)
                            }
                        } else {
                            sendResultData(2, scpi)
                        }
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    // Uses the common spectrum check, not the three-type list used for setting.
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val span: Long = NumbersUtil.convertType(
                            Long::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:SPAN",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                )
                            )
                        ) as Long
                        scpi.result = DefineParameterSCPI.getHzString(span)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_SPAN_MAX -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    // Same three supported types as setting the span.
                    val isSupported = !(measType != MeasurementType.SP_CHENNEL_POWER
                            && measType != MeasurementType.SP_OBW
                            && measType != MeasurementType.SP_SWEPT_ANALYZER)
                    if (isSupported) {
                        // scpi.value is ignored. The stored SPAN:MAX is copied into SPAN without a
                        // range check, and result 0 follows.
                        val fullSpan: Long? = NumbersUtil.convertType(
                            Long::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:SPAN:MAX",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                )
                            )
                        ) as Long?
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:%s:SPAN",
                                TechType.GetTechString(techType),
                                MeasurementType.GetMeasString(measType)
                            ),
                            fullSpan,
                            true
                        )
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    // Full span is an action only. A query gets result 1.
                    sendResultData(1, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_SPAN_LAST -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported = !(measType != MeasurementType.SP_CHENNEL_POWER
                            && measType != MeasurementType.SP_OBW
                            && measType != MeasurementType.SP_SWEPT_ANALYZER)
                    if (isSupported) {
                        // Copies the stored SPAN:LAST into SPAN. As with full span, no value is
                        // parsed and no range is checked.
                        val lastSpan: Long? = NumbersUtil.convertType(
                            Long::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:SPAN:LAST",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                )
                            )
                        ) as Long?
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:%s:SPAN",
                                TechType.GetTechString(techType),
                                MeasurementType.GetMeasString(measType)
                            ),
                            lastSpan,
                            true
                        )
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    sendResultData(1, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_AUTO_SCALE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val sweepMode: Int? =
                        NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData("SYS:MEAS_SWEEP_MODE")
                        ) as Int?
                    if (sweepMode != null && sweepMode == 1) {
                        // SWEEP sets SYS:MEAS_SWEEP_MODE to 1. Auto scale first switches a mode of
                        // 1 back to 0. Any other or absent mode is left as it is.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "SYS:MEAS_SWEEP_MODE",
                            0,
                            true
                        )
                    }
                    // The tech string comes from the store's TECH_TYPE, not from the command. The
                    // watched key therefore follows the tech that is active in the store.
                    val techStr = TechType.GetTechString(dataStore.GetData("TECH_TYPE") as TechType?)
                    // Registers this service for updates of <tech>:ATTEN_MODE. The command is kept
                    // in autoScaleScpi so it stays reachable after this call returns.
                    dataStore.registerView(scpiService, techStr + ":ATTEN_MODE")
                    autoScaleScpi = scpi
                    // The format string has no placeholder, so the tech argument is ignored and
                    // the key is always SP:AUTO_SCALE for every tech.
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.SYS_ACTION,
                        String.format("SP:AUTO_SCALE",
                            TechType.GetTechString(techType)),
                        null,
                        true
                    )
                    // Result 0 is sent as soon as the auto scale action is issued, not when it
                    // completes.
                    sendResultData(0, scpi)
                } else if (scpi.type == 1) {
                    sendResultData(1, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_REFERENCE_LEVEL_DOMAIN -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // toIntOrNull accepts only whole numbers. A value such as -10.5 gets
                        // result 2.
                        val refLevel: Int? = scpi.value.toIntOrNull()
                        if (refLevel != null) {
                            val refLvMin: Int = NumbersUtil.convertType(
                                Int::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:REF_LV:MIN",
                                        TechType.GetTechString(techType)
                                    )
                                )
                            ) as Int
                            val refLvMax: Int = NumbersUtil.convertType(
                                Int::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:REF_LV:MAX",
                                        TechType.GetTechString(techType)
                                    )
                                )
                            ) as Int
                            // Inclusive range from the tech's REF_LV:MIN and REF_LV:MAX.
                            if ((refLvMin..refLvMax).contains(refLevel)) {
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:REF_LV",
                                        TechType.GetTechString(techType)
                                    ),
                                    refLevel,
                                    true
                                )
                                sendResultData(0, scpi)
                            } else {
                                sendResultData(3, scpi)
                            }
                        } else {
                            sendResultData(2, scpi)
                        }
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // Read as nullable. For a missing key, %d formats null as the text "null".
                        val refLevel: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:REF_LV",
                                    TechType.GetTechString(techType)
                                )
                            )
                        ) as Int?
                        scpi.result = String.format("%d", refLevel)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_REFERENCE_LEVEL_TIME -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // Writes the same REF_LV key as the domain variant above, but without the
                        // MIN/MAX check.
                        val refLevel: Int? = scpi.value.toIntOrNull()
                        if (refLevel != null) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:REF_LV",
                                    TechType.GetTechString(techType)
                                ),
                                refLevel,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val refLevel: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:REF_LV",
                                    TechType.GetTechString(techType)
                                )
                            )
                        ) as Int?
                        scpi.result = String.format("%d", refLevel)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_REFERENCE_LEVEL_GATE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // The gate reference level is a separate key, GATE:REF_LV, and it has no
                        // range check.
                        val refLevel: Int? = scpi.value.toIntOrNull()
                        if (refLevel != null) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:GATE:REF_LV",
                                    TechType.GetTechString(techType)
                                ),
                                refLevel,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val refLevel: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:GATE:REF_LV",
                                    TechType.GetTechString(techType)
                                )
                            )
                        ) as Int?
                        scpi.result = String.format("%d", refLevel)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_AMP_SCALE_FREQ_DOMAIN -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // toFloatOrNull also accepts NaN and Infinity.
                        val scale: Float? = scpi.value.toFloatOrNull()
                        if (scale != null) {
                            val scaleMin: Float = NumbersUtil.convertType(
                                Float::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:SCALE:MIN",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    )
                                )
                            ) as Float
                            val scaleMax: Float = NumbersUtil.convertType(
                                Float::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:SCALE:MAX",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    )
                                )
                            ) as Float
                            // NaN is never contained in a float range, so it gets result 3. An
                            // infinite value also falls outside any finite MIN..MAX.
                            if ((scaleMin..scaleMax).contains(scale)) {
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:SCALE",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    ),
                                    scale,
                                    true
                                )
                                sendResultData(0, scpi)
                            } else {
                                sendResultData(3, scpi)
                            }
                        } else {
                            sendResultData(2, scpi)
                        }
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val scale: Float? = NumbersUtil.convertType(
                            Float::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:SCALE",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                )
                            )
                        ) as Float?
                        scpi.result = String.format("%.2f", scale)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COM_AMP_SCALE_FREQ_DOMAIN -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // This variant writes the same SCALE key as COMMON_AMP_SCALE_FREQ_DOMAIN
                        // but does not check SCALE:MIN/MAX.
                        val scale: Float? = scpi.value.toFloatOrNull()
                        System.out.println("[SCPI] COM_AMP_SCALE_FREQ_DOMAIN SET scale : ${scale}")
                        if (scale != null) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:SCALE",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                ),
                                scale,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val scale: Float? = NumbersUtil.convertType(
                            Float::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:SCALE",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                )
                            )
                        ) as Float?
                        System.out.println("[SCPI] COM_AMP_SCALE_FREQ_DOMAIN GET scale : ${scale}")
                        // String.format uses the default locale, so the decimal separator follows
                        // the device locale. A null scale is formatted as "null".
                        scpi.result = String.format("%.2f", scale)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_AMP_SCALE_REFERENCE_LEVEL_GATE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val scale: Float? = scpi.value.toFloatOrNull()
                        if (scale != null) {
                            // The gate scale is stored per tech only, without the measurement
                            // string in the key.
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:GATE:SCALE",
                                    TechType.GetTechString(techType)
                                ),
                                scale,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val scale: Float? = NumbersUtil.convertType(
                            Float::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:GATE:SCALE",
                                    TechType.GetTechString(techType)
                                )
                            )
                        ) as Float?
                        scpi.result = String.format("%.2f", scale)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_AMP_ATTENUATION -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val atten: Int? = scpi.value.toIntOrNull()
                    if (atten != null) {
                        val attenMin: Int = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:ATTEN:MIN",
                                    TechType.GetTechString(techType)
                                )
                            )
                        ) as Int
                        val attenMax: Int = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:ATTEN:MAX",
                                    TechType.GetTechString(techType)
                                )
                            )
                        ) as Int
                        // Attenuation must lie in the inclusive stored range and be even. An odd
                        // value such as 11 gets result 3 even inside the range. Negative odd
                        // values fail too, since -3 % 2 is -1.
                        if ((attenMin..attenMax).contains(atten) && (atten % 2) == 0) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:ATTEN",
                                    TechType.GetTechString(techType)
                                ),
                                atten,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(3, scpi)
                        }
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    // Nullable read. When the key is absent, %d produces the text "null" rather
                    // than failing.
                    val atten: Int? = NumbersUtil.convertType(
                        Int::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:ATTEN",
                                TechType.GetTechString(techType)
                            )
                        )
                    ) as Int?
                    scpi.result = String.format("%d", atten)
                    sendResultData(0, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_AMP_OFFSET -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val offset: Float? = scpi.value.toFloatOrNull()
                    if (offset != null) {
                        val offsetMin: Float = NumbersUtil.convertType(
                            Float::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:OFFSET:MIN",
                                    TechType.GetTechString(techType)
                                )
                            )
                        ) as Float
                        val offsetMax: Float = NumbersUtil.convertType(
                            Float::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:OFFSET:MAX",
                                    TechType.GetTechString(techType)
                                )
                            )
                        ) as Float
                        // Inclusive float range from the tech's OFFSET:MIN and OFFSET:MAX. NaN
                        // falls outside it and gets result 3.
                        if ((offsetMin..offsetMax).contains(offset)) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:OFFSET",
                                    TechType.GetTechString(techType)
                                ),
                                offset,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(3, scpi)
                        }
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val offset: Float? = NumbersUtil.convertType(
                        Float::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:OFFSET",
                                TechType.GetTechString(techType)
                            )
                        )
                    ) as Float?
                    scpi.result = String.format("%.2f", offset)
                    sendResultData(0, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_AMP_PREAMP -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    // The on/off value is stored under the tech's LNA key.
                    val preAmp: Int? = DefineParameterSCPI.getOnOff(scpi.value)
                    if (preAmp != null) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format("%s:LNA", TechType.GetTechString(techType)),
                            preAmp,
                            true
                        )
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    // Non-null cast. The tech's LNA key has to hold a value for the query.
                    val preAmp: Int = NumbersUtil.convertType(
                        Int::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:LNA",
                                TechType.GetTechString(techType)
                            )
                        )
                    ) as Int
                    scpi.result = DefineParameterSCPI.getOnOffString(preAmp)
                    sendResultData(0, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COM_AMP_RBW -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    // The negated chain of != checks is a membership test. It is true only for
                    // SP_CHENNEL_POWER, SP_OBW, SP_ACLR and SP_SWEPT_ANALYZER.
                    val isSupported = !(measType != MeasurementType.SP_CHENNEL_POWER
                            && measType != MeasurementType.SP_OBW
                            && measType != MeasurementType.SP_ACLR
                            && measType != MeasurementType.SP_SWEPT_ANALYZER)
                    if (isSupported) {
                        // getRVBW's result is not stored directly. It is mapped by
                        // ParameterDefineSettingCSA.getRVBWValue, and that mapped value is what
                        // the query later reads.
                        val rbw: Int? = DefineParameterSCPI.getRVBW(scpi.value)
                        if (rbw != null) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:RBW",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                ),
                                ParameterDefineSettingCSA.getRVBWValue(rbw),
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    val isSupported = !(measType != MeasurementType.SP_CHENNEL_POWER
                            && measType != MeasurementType.SP_OBW
                            && measType != MeasurementType.SP_ACLR
                            && measType != MeasurementType.SP_SWEPT_ANALYZER)
                    if (isSupported) {
                        // Read back as a Long and formatted with getHzString. The key holds the
                        // mapped value written by the set path.
                        val rbw: Long = NumbersUtil.convertType(
                            Long::class.java,
                            dataStore.GetData(String.format("%s:%s:RBW", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType)))
                        ) as Long
                        scpi.result = DefineParameterSCPI.getHzString(rbw)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COM_AUTO_RBW -> {
                // Only the tech is checked here. The RBW:AUTO key is still built with measType
                // from the command.
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val autoRBW : Int? = DefineParameterSCPI.getOnOff(scpi.value)

                    Log.d("devtest", "COM_AUTO_RBW SET, autoRBW : $autoRBW")
                    if (autoRBW != null) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:%s:RBW:AUTO",
                                TechType.GetTechString(techType),
                                MeasurementType.GetMeasString(measType)
                            ),
                            autoRBW,
                            true
                        )
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(2, scpi)
                    }

                } else if (scpi.type == 1) {
                    var autoRBW : Int = NumbersUtil.convertType(
                        Int::class.java,
                        dataStore.GetData(String.format("%s:%s:RBW:AUTO", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType)))
                    ) as Int

                    Log.d("devtest", "COM_AUTO_RBW GET, autoRBW : $autoRBW")

                    scpi.result = DefineParameterSCPI.getOnOffString(autoRBW)
                    sendResultData(0, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COM_AMP_VBW -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    // Same four supported types as RBW. The parsed value is likewise mapped by
                    // getRVBWValue before it is stored.
                    val isSupported = !(measType != MeasurementType.SP_CHENNEL_POWER
                            && measType != MeasurementType.SP_OBW
                            && measType != MeasurementType.SP_ACLR
                            && measType != MeasurementType.SP_SWEPT_ANALYZER)
                    if (isSupported) {
                        val vbw: Int? = DefineParameterSCPI.getRVBW(scpi.value)
                        if (vbw != null) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:VBW",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                ),
                                ParameterDefineSettingCSA.getRVBWValue(vbw),
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    val isSupported = !(measType != MeasurementType.SP_CHENNEL_POWER
                            && measType != MeasurementType.SP_OBW
                            && measType != MeasurementType.SP_ACLR
                            && measType != MeasurementType.SP_SWEPT_ANALYZER)
                    if (isSupported) {
                        val vbw: Long = NumbersUtil.convertType(
                            Long::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:VBW",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                )
                            )
                        ) as Long
                        scpi.result = DefineParameterSCPI.getHzString(vbw)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COM_AUTO_VBW -> {
                // Same tech-only check as COM_AUTO_RBW. The key still includes the measurement
                // string.
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val autoVBW : Int? = DefineParameterSCPI.getOnOff(scpi.value)

                    Log.d("SCPI", "COM_AUTO_VBW SET, autoVBW : $autoVBW")
                    if (autoVBW != null) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:%s:VBW:AUTO",
                                TechType.GetTechString(techType),
                                MeasurementType.GetMeasString(measType)
                            ),
                            autoVBW,
                            true
                        )
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(2, scpi)
                    }

                } else if (scpi.type == 1) {
                    var autoVBW : Int = NumbersUtil.convertType(
                        Int::class.java,
                        dataStore.GetData(String.format("%s:%s:VBW:AUTO", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType)))
                    ) as Int

                    Log.d("SCPI", "COM_AUTO_VBW GET, autoVBW : $autoVBW")

                    scpi.result = DefineParameterSCPI.getOnOffString(autoVBW)
                    sendResultData(0, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COM_AMP_SWEEP_TIME -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    // Sweep time can only be queried. A set gets result 1.
                    sendResultData(1, scpi)
                } else if (scpi.type == 1) {
                    val isSupported = MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val sweepTime: Double = NumbersUtil.convertType(
                            Double::class.java,
                            dataStore.GetData(String.format("%s:%s:SWEEP_TIME", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType)))
                        ) as Double

                        // The stored Double is scaled by 1000 before formatting. A stored 0.025 is
                        // passed as 25.0.
                        scpi.result = ParameterDefineSettingCSA.getSweepTimeString(sweepTime*1000)

                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_SWEEP_MODE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    // Supported set for sweep mode: every common spectrum type plus the five
                    // constellation, carrier aggregation and code-domain types listed.
                    val isSupported = (MeasurementType.IsCommonSpectrumMeasureType(measType)
                            || measType == MeasurementType.NR5G_DL_CONSTELLATION
                            || measType == MeasurementType.LTE_DL_CONSTELLATION
                            || measType == MeasurementType.LTE_DL_CARRIER_AGGREGATION
                            || measType == MeasurementType.WCDMA_CODE_DOMAIN
                            || measType == MeasurementType.WCDMA_MA_POLAR_VECTOR)
                    if (isSupported) {
                        val sweepMode: Int? = DefineParameterSCPI.getSweepMode(scpi.value)
                        if (sweepMode != null) {
                            // Sweep mode is a single global SYS key shared by all techs and
                            // measurements, not a per-tech key.
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                "SYS:MEAS_SWEEP_MODE",
                                sweepMode,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    val isSupported = (MeasurementType.IsCommonSpectrumMeasureType(measType)
                            || measType == MeasurementType.NR5G_DL_CONSTELLATION
                            || measType == MeasurementType.LTE_DL_CONSTELLATION
                            || measType == MeasurementType.LTE_DL_CARRIER_AGGREGATION
                            || measType == MeasurementType.WCDMA_CODE_DOMAIN
                            || measType == MeasurementType.WCDMA_MA_POLAR_VECTOR)
                    if (isSupported) {
                        // The default of 0 means an unset sweep mode is reported as mode 0.
                        val sweepMode: Int =
                            NumbersUtil.convertType(
                                Int::class.java,
                                dataStore.GetData("SYS:MEAS_SWEEP_MODE", 0)
                            ) as Int
                        scpi.result = DefineParameterSCPI.getSweepModeString(sweepMode)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SWEEP_MEASURE_SWEEP -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported = (MeasurementType.IsCommonSpectrumMeasureType(measType)
                            || measType == MeasurementType.NR5G_DL_CONSTELLATION
                            || measType == MeasurementType.LTE_DL_CONSTELLATION
                            || measType == MeasurementType.LTE_DL_CARRIER_AGGREGATION
                            || measType == MeasurementType.WCDMA_CODE_DOMAIN
                            || measType == MeasurementType.WCDMA_MA_POLAR_VECTOR)
                    if (isSupported) {
                        // This order is kept: sweep mode 1, then the once-id save flag, then both
                        // run flags cleared, and only then the start event.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "SYS:MEAS_SWEEP_MODE",
                            1,
                            true
                        )
                        // This key goes through ActInit rather than Act, unlike every other
                        // parameter in this method.
                        AppController_CSA.ActInit(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "SYS:MEAS_SWEEP_ONCE_ID_SAVE",
                            true,
                            true
                        )
                        // MEAS_RUN and MEAS_CONTINUS are both cleared before
                        // SendCurrentMeasStartEvent is called.
                        AppController_CSA.SetAppStateFlag(
                            IAppController.E_AppStateFlagIdx.MEAS_RUN,
                            0
                        )
                        AppController_CSA.SetAppStateFlag(
                            IAppController.E_AppStateFlagIdx.MEAS_CONTINUS,
                            0
                        )
                        AppController_CSA.SendCurrentMeasStartEvent(null, true)

                        // Result 0 is sent once the start event is issued, not when the sweep
                        // finishes.
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    sendResultData(1, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COM_SWEEP_DDR_MODE -> {
                // DDR mode is checked against the tech only, and it is stored per tech.
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val ddrMode: Int? = DefineParameterSCPI.getDDRModeOnOff(scpi.value)
                    System.out.println("[SCPI] COM_SWEEP_DDR_MODE SET ddrMode : ${ddrMode}")
                    if (ddrMode != null) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format("%s:DDR_MODE", TechType.GetTechString(techType)),
                            ddrMode,
                            true
                        )
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    // Non-null cast. The tech's DDR_MODE key has to hold a value for the query to
                    // answer.
                    val ddrMode: Int = NumbersUtil.convertType(
                        Int::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:DDR_MODE",
                                TechType.GetTechString(techType)
                            )
                        )
                    ) as Int
                    System.out.println("[SCPI] COM_SWEEP_DDR_MODE GET ddrMode : ${ddrMode}")
                    scpi.result = DefineParameterSCPI.getDDRModeOnOffString(ddrMode)
                    sendResultData(0, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COM_AMP_TRACE_TYPE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val traceMode: Int? = DefineParameterSCPI.getTraceMode(scpi.value)
                        if (traceMode != null) {
                            // TRACE_SEL_IDX is written before the indexed TRACE_MODE key,
                            // following the select-then-write order used for markers.
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:TRACE_SEL_IDX",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                ),
                                scpi.index,
                                true
                            )
                            // The key is indexed by scpi.index. For example, index 2 writes
                            // "<tech>:<meas>:TRACE_MODE[2]".
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:TRACE_MODE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                ),
                                traceMode,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val index: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:TRACE_SEL_IDX",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                )
                            )
                        ) as Int?
                        val traceMode: Int = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:TRACE_MODE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        ) as Int
                        scpi.result = DefineParameterSCPI.getTraceModeString(traceMode)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COM_AMP_RAW_AVERAGE_TYPE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // TRACE_TYPE[index] written here is the same key
                        // COMMON_SPECTRUM_MARKER_CHANGE_TRACE reads to decide whether a marker may
                        // move to that trace.
                        val traceType: Int? = DefineParameterSCPI.getTraceType(scpi.value)
                        if (traceType != null) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:TRACE_SEL_IDX",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                ),
                                scpi.index,
                                true
                            )
                            // The trace is selected first, then its TRACE_TYPE slot is written.
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:TRACE_TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                ),
                                traceType,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val index: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:TRACE_SEL_IDX",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                )
                            )
                        ) as Int?
                        val traceType: Int = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:TRACE_TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        ) as Int
                        scpi.result = DefineParameterSCPI.getTraceTypeString(traceType)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COM_AMP_DETECTOR -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    // SP_SEM is excluded even though it passes the common spectrum check.
                    if (isSupported && measType != MeasurementType.SP_SEM) {
                        val traceDetector: Int? = DefineParameterSCPI.getTraceDetector(scpi.value)
                        if (traceDetector != null) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:TRACE_SEL_IDX",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                ),
                                scpi.index,
                                true
                            )
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:DETECTOR_TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                ),
                                traceDetector,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    // The query excludes SP_SEM the same way as the set.
                    if (isSupported && measType != MeasurementType.SP_SEM) {
                        val index: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:TRACE_SEL_IDX",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                )
                            )
                        ) as Int?
                        val traceDetector: Int = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:DETECTOR_TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        ) as Int
                        scpi.result = DefineParameterSCPI.getTraceDetectorString(traceDetector)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COM_AMP_TRACE_AVERAGE_NUM -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val traceAvgHoldNum: Int? = scpi.value.toIntOrNull()
                        if (traceAvgHoldNum != null) {
                            val avgHoldNumMin: Int = NumbersUtil.convertType(
                                Int::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:AVG_HOLD_NUM:MIN",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    )
                                )
                            ) as Int
                            val avgHoldNumMax: Int = NumbersUtil.convertType(
                                Int::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:AVG_HOLD_NUM:MAX",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    )
                                )
                            ) as Int
                            // Inclusive range from the per-measurement AVG_HOLD_NUM:MIN and
                            // AVG_HOLD_NUM:MAX.
                            if ((avgHoldNumMin..avgHoldNumMax).contains(traceAvgHoldNum)) {
                                // The count is stored in slot [0] for every trace index.
                                // scpi.index only has to pass the index check above.
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:AVG_HOLD_NUM[0]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    ),
                                    traceAvgHoldNum,
                                    true
                                )
                                sendResultData(0, scpi)
                            } else {
                                sendResultData(3, scpi)
                            }
                        } else {
                            sendResultData(2, scpi)
                        }
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // Reads slot [0], matching the write above.
                        val traceAvgHoldNum: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:AVG_HOLD_NUM[0]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                )
                            )
                        ) as Int?
                        scpi.result = String.format("%d", traceAvgHoldNum)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COM_SEM_LIMIT_STANDARD -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val limitStandard: Int? = DefineParameterSCPI.getLimitStandard(scpi.value)
                    println("[SCPI] limitStandard : ${limitStandard}")
                    if (limitStandard != null) {
                        // Stored per tech. getLimitStandardString converts it back for the query.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format("%s:LIMIT:STANDARD", TechType.GetTechString(techType)),
                            limitStandard,
                            true
                        )
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val limitStandard: Int? = NumbersUtil.convertType(
                        Int::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:LIMIT:STANDARD",
                                TechType.GetTechString(techType)
                            )
                        )
                    ) as Int?
                    scpi.result = DefineParameterSCPI.getLimitStandardString(limitStandard)
                    sendResultData(0, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COM_SEM_LIMIT_RADIATED -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val limitRadiated: Int? = DefineParameterSCPI.getLimitRadiated(scpi.value)
                    if (limitRadiated != null) {
                        // The radiated setting is stored under LIMIT:POWER_TYPE, not under a key
                        // named after the command.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format("%s:LIMIT:POWER_TYPE", TechType.GetTechString(techType)),
                            limitRadiated,
                            true
                        )
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val limitRadiated: Int? = NumbersUtil.convertType(
                        Int::class.java,
                        dataStore.GetData(
                            String.format(
                                "%s:LIMIT:POWER_TYPE",
                                TechType.GetTechString(techType)
                            )
                        )
                    ) as Int?
                    scpi.result = DefineParameterSCPI.getLimitRadiatedString(limitRadiated)
                    sendResultData(0, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COM_SEM_LIMIT_OUTPUT_POWER_UNIT -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val outputPowerUnit: Int? =
                        DefineParameterSCPI.getLimitOutpowerUnit(scpi.value)
                    if (outputPowerUnit != null) {
                        // The output power unit is global. It also decides which limit key
                        // COM_SEM_LIMIT_OUTPUT_POWER uses.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "SYS:BAND_PRESET:UNIT_TYPE",
                            outputPowerUnit,
                            true
                        )
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val outputPowerUnit: Int? = NumbersUtil.convertType(
                        Int::class.java,
                        dataStore.GetData("SYS:BAND_PRESET:UNIT_TYPE")
                    ) as Int?
                    scpi.result = DefineParameterSCPI.getLimitOutpowerUnitString(outputPowerUnit)
                    sendResultData(0, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COM_SEM_LIMIT_OUTPUT_POWER -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                // The unit is read from the global SYS:BAND_PRESET:UNIT_TYPE key, not from the
                // tech. It decides which limit key both directions use.
                val unitType: Int? = NumbersUtil.convertType(
                    Int::class.java,
                    AppController_CSA.GetDataStore()
                        .GetData("SYS:BAND_PRESET:UNIT_TYPE")
                ) as Int?
                var limitKey = "%s:LIMIT:OUTPUT_POWER_WATT"
                // Only the dBm unit selects LIMIT:OUTPUT_POWER. Any other unit, or an unset unit,
                // selects LIMIT:OUTPUT_POWER_WATT.
                if (unitType != null && unitType == ParameterDefineLimit.UnitType.dBm.idx) {
                    limitKey = "%s:LIMIT:OUTPUT_POWER"
                }
                if (scpi.type == 0) {
                    val outputPower: Float? = scpi.value.toFloatOrNull()
                    if (outputPower != null) {
                        // The number is stored as received under the unit-specific key, without
                        // conversion between units. For example, 30 with unit dBm goes to the
                        // tech's LIMIT:OUTPUT_POWER.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                limitKey,
                                TechType.GetTechString(techType)
                            ),
                            outputPower,
                            true
                        )
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    // Reads from the same unit-dependent key as the write. After a unit change,
                    // the query may return the value stored under the other key.
                    val outputPower: Float? = NumbersUtil.convertType(
                        Float::class.java,
                        dataStore.GetData(
                            String.format(limitKey, TechType.GetTechString(techType))
                        )
                    ) as Float?
                    scpi.result = String.format("%.2f", outputPower)
                    sendResultData(0, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COM_SEM_MARKER_TYPE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val markerType: Int? = DefineParameterSCPI.getMarkerType(scpi.value)
                        if (markerType != null) {
                            // The single combination marker 0 with type 1 is never written. That
                            // request still gets result 0 below, with the stored type left as it
                            // was.
                            if (scpi.index != 0 || markerType != 1) {
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:MARKER:SELECT",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    ),
                                    scpi.index,
                                    true
                                )
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:MARKER:TYPE[%d]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType),
                                        scpi.index
                                    ),
                                    markerType,
                                    true
                                )
                            }
                            // Sent for every parsed marker type, including the skipped combination
                            // above.
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // Non-null cast on MARKER:TYPE[index]. The query expects the marker's type
                        // to be stored.
                        val markerType: Int = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:MARKER:TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        ) as Int
                        scpi.result = DefineParameterSCPI.getMarkerTypeString(markerType)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_MARKER_CHANGE_TRACE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // The trace number from the command is one-based. A value of 2 addresses
                        // stored trace index 1.
                        val markerTrace: Int? = scpi.value.toIntOrNull()
                        if (markerTrace != null) {
                            // The stored TRACE_TYPE of the target trace is checked first, using
                            // the converted zero-based index. A value of 0 looks up index -1.
                            val traceType: Int? = NumbersUtil.convertType(
                                Int::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:TRACE_TYPE[%d]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType),
                                        markerTrace-1
                                    )
                                )
                            ) as Int?
                            if (traceType == null || traceType != 2) {
                                // The marker is moved only when the target trace's type is absent
                                // or not 2. Otherwise nothing is written, but result 0 is still
                                // sent.
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:MARKER:SELECT",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    ),
                                    scpi.index,
                                    true
                                )
                                // MARKER:SELECT is written before the indexed TRACE key, as in the
                                // other marker commands. The stored trace index is zero-based.
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:MARKER:TRACE[%d]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType),
                                        scpi.index
                                    ),
                                    markerTrace - 1,
                                    true
                                )
                            }
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // The default of 0 means a marker with no stored trace reports trace 1.
                        val markerTrace: Int = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:MARKER:TRACE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                ),
                                0
                            )
                        ) as Int
                        // Converts back to one-based. A stored 0 is reported as 1.
                        scpi.result = String.format("%d", (markerTrace + 1))
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_MARKER_FREQUENCY -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val markerType: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:MARKER:TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        ) as Int?
                        // A Long for a normal marker, a Double offset from the target for marker type 1
                        val markerFreq: Any? =
                            if (markerType == null || markerType != 1) {
                                // For any marker type other than 1, including an unset one, the
                                // parsed frequency is stored unchanged as a Long. An unparseable
                                // value leaves markerFreq null and gets result 2.
                                var hzValue = DefineParameterSCPI.getHzValue(scpi.value)
                                hzValue
                            } else {
                                // Marker type 1 stores an offset instead of an absolute value. The
                                // requested frequency minus the xValue of deltaTargetMarker is
                                // written. For example, 1000000 requested with the target at
                                // 900000.0 stores 100000.0.
                                var targetXValue: Double?
                                targetXValue = markerManager?.markerList?.get(scpi.index!!)?.deltaTargetMarker?.xValue
                                var hzValue = DefineParameterSCPI.getHzValue(scpi.value)?.toDouble()
                                if (hzValue != null) {
                                    (hzValue - targetXValue!!)
                                } else {
                                    null
                                }
                            }
                        // markerFreq is either a Long or a Double depending on the branch above.
                        // Both go to the same MARKER:FREQUENCY[index] key.
                        if (markerFreq != null) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:MARKER:SELECT",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                ),
                                scpi.index,
                                true
                            )
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:MARKER:FREQUENCY[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                ),
                                markerFreq,
                                true
                            )
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // Read back as a Long, whichever of the Long or Double forms the set path
                        // stored.
                        val markerFreq: Long = NumbersUtil.convertType(
                            Long::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:MARKER:FREQUENCY[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        ) as Long
                        scpi.result = DefineParameterSCPI.getHzString(markerFreq)
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_MARKER_RELATIVE -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // The reference marker number is one-based. A value of 3 refers to stored
                        // marker index 2.
                        val markerRelative: Int? = scpi.value.toIntOrNull()
                        if (markerRelative != null) {
                            // The reference can only be set on a marker whose own type is 1. For
                            // other types, nothing is written and result 0 is still sent.
                            val markerType: Int? = NumbersUtil.convertType(
                                Int::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:MARKER:TYPE[%d]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType),
                                        scpi.index
                                    )
                                )
                            ) as Int?
                            if (markerType != null && markerType == 1) {
                                // Looks up the type of the referenced marker, using the zero-based
                                // index derived from the command value.
                                val relativeMarkerType: Int? = NumbersUtil.convertType(
                                    Int::class.java,
                                    dataStore.GetData(
                                        String.format(
                                            "%s:%s:MARKER:TYPE[%d]",
                                            TechType.GetTechString(techType),
                                            MeasurementType.GetMeasString(measType),
                                            markerRelative - 1
                                        )
                                    )
                                ) as Int?
                                // The reference marker must be set and must not be the marker itself
                                if (relativeMarkerType == null || relativeMarkerType != 3) {
                                    // Compares zero-based indexes. For marker 2, a command value
                                    // of 3 is dropped without a write.
                                    if (scpi.index != markerRelative - 1) {
                                        AppController_CSA.Act(
                                            ActionType_F.E_ProtocolActionType.SET_PARM,
                                            String.format(
                                                "%s:%s:MARKER:SELECT",
                                                TechType.GetTechString(techType),
                                                MeasurementType.GetMeasString(measType)
                                            ),
                                            scpi.index,
                                            true
                                        )
                                        // Stored zero-based. The query below adds 1 back.
                                        AppController_CSA.Act(
                                            ActionType_F.E_ProtocolActionType.SET_PARM,
                                            String.format(
                                                "%s:%s:MARKER:RELATIVE[%d]",
                                                TechType.GetTechString(techType),
                                                MeasurementType.GetMeasString(measType),
                                                scpi.index
                                            ),
                                            markerRelative - 1,
                                            true
                                        )
                                    }
                                }
                            }
                            // Result 0 is sent whether or not the reference was written.
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val markerType: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:MARKER:TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        ) as Int?
                        if (markerType == null || markerType != 1) {
                            // Markers that are not type 1 report an empty string rather than a
                            // number.
                            scpi.result = ""
                        } else {
                            // The default of 0 means a type 1 marker without a stored reference
                            // reports marker 1.
                            val markerRelative: Int = NumbersUtil.convertType(
                                Int::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:MARKER:RELATIVE[%d]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType),
                                        scpi.index
                                    ),
                                    0
                                )
                            ) as Int
                            scpi.result = String.format("%d", (markerRelative + 1))
                        }
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_MARKER_DELTA_FREQUENCY -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val markerFreq: Long? = DefineParameterSCPI.getHzValue(scpi.value)
                        if (markerFreq != null) {
                            val markerType: Int? = NumbersUtil.convertType(
                                Int::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:MARKER:TYPE[%d]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType),
                                        scpi.index
                                    )
                                )
                            ) as Int?
                            if (markerType != null && markerType == 1) {
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:MARKER:SELECT",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    ),
                                    scpi.index,
                                    true
                                )
                                // This writes the same MARKER:FREQUENCY[index] key as
                                // COMMON_SPECTRUM_MARKER_FREQUENCY. Here the parsed Long is stored
                                // as given, with no subtraction of the target marker's xValue.
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:MARKER:FREQUENCY[%d]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType),
                                        scpi.index
                                    ),
                                    markerFreq,
                                    true
                                )
                            }
                            // Result 0 is sent even when the marker type is not 1 and nothing was
                            // written.
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val markerType: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:MARKER:TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        ) as Int?
                        if (markerType != null && markerType == 1) {
                            // markerManager is a mutable property, so it is copied to a local for
                            // the null check to cover both list lookups below.
                            val manager = markerManager
                            // Distance of the marker from its target marker
                            val relativeMarkerFreq: Double? = if (manager != null) {
                                // The difference of the two xValues is truncated by toLong before
                                // formatting. For example, 1500000.7 minus 1000000.0 gives 500000.
                                manager.markerList.get(scpi.index!!).xValue -
                                        manager.markerList.get(scpi.index!!).deltaTargetMarker.xValue
                            } else {
                                null
                            }
                            scpi.result = DefineParameterSCPI.getHzString(relativeMarkerFreq!!.toLong())
                        }
                        // When the marker type is not 1, no result text is set in this branch, yet
                        // result 0 is still sent.
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_MARKER_POWER -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val markerPower: Float? = scpi.value.toFloatOrNull()
                        if (markerPower != null) {
                            val markerType: Int? = NumbersUtil.convertType(
                                Int::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:MARKER:TYPE[%d]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType),
                                        scpi.index
                                    )
                                )
                            ) as Int?
                            if (markerType != null && markerType == 2) {
                                // Marker power is written only for type 2. Other types get result
                                // 0 with no write.
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:MARKER:SELECT",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    ),
                                    scpi.index,
                                    true
                                )
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:MARKER:POWER[%d]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType),
                                        scpi.index
                                    ),
                                    markerPower,
                                    true
                                )

                                // The graph is reloaded only after a marker power write, and only
                                // for marker type 2.
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                                    "GRAPH:RELOAD",
                                    null,
                                    true
                                )
                            }
                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val markerType: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:MARKER:TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        ) as Int?
                        if (markerType == null || markerType != 3) {
                            // If markerManager is null, the ?. chain yields null.
                            val markerPower: Float? =
                                markerManager?.markerList?.get(scpi.index!!)?.yValue
                            // A null power is formatted as "null dBm".
                            scpi.result = String.format("%.2f dBm", markerPower)
                        } else {
                            // Type 3 markers report an empty string.
                            scpi.result = ""
                        }
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_MARKER_SET_AS_CF -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val markerType: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:MARKER:TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        ) as Int?
                        if (markerType == null || markerType != 3) {
                            // The marker's stored frequency is copied into the tech CF with no
                            // range check. Type 3 markers are skipped, and result 0 is still sent.
                            val markerFreq: Long? = NumbersUtil.convertType(
                                Long::class.java,
                                dataStore.GetData(
                                    String.format(
                                        "%s:%s:MARKER:FREQUENCY[%d]",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType),
                                        scpi.index
                                    )
                                )
                            ) as Long?
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:CF", TechType.GetTechString(techType)),
                                markerFreq,
                                true
                            )
                        }
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    sendResultData(1, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_PEAK_SEARCH_MAX -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // Peak max checks no marker type, unlike NEXT and PREV, which skip type 3
                        // markers.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:%s:MARKER:SELECT",
                                TechType.GetTechString(techType),
                                MeasurementType.GetMeasString(measType)
                            ),
                            scpi.index,
                            true
                        )
                        // ONE_STEP is written as 1 on every request.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:%s:PEAK:ONE_STEP",
                                TechType.GetTechString(techType),
                                MeasurementType.GetMeasString(measType)
                            ),
                            1,
                            true
                        )
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    sendResultData(1, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_PEAK_SEARCH_NEXT -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // NEXT is skipped for type 3 markers, and result 0 is still sent.
                        val markerType: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:MARKER:TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        ) as Int?
                        if (markerType == null || markerType != 3) {
                            val markerPeakType = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:%s:MARKER:TYPE[%d]", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType), scpi.index))) as Int?
                            if (markerPeakType == null || markerPeakType != 3) {
                                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:MARKER:SELECT",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    ),
                                    scpi.index,
                                    true
                                )
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format(
                                        "%s:%s:PEAK:NEXT",
                                        TechType.GetTechString(techType),
                                        MeasurementType.GetMeasString(measType)
                                    ),
                                    1,
                                    true
                                )
                            }
                        }
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    sendResultData(1, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_PEAK_SEARCH_PREVIOUS -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // Same type 3 skip as NEXT, but with PREV.
                        val markerType: Int? = NumbersUtil.convertType(
                            Int::class.java,
                            dataStore.GetData(
                                String.format(
                                    "%s:%s:MARKER:TYPE[%d]",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType),
                                    scpi.index
                                )
                            )
                        ) as Int?
                        if (markerType == null || markerType != 3) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:MARKER:SELECT",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                ),
                                scpi.index,
                                true
                            )
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format(
                                    "%s:%s:PEAK:PREV",
                                    TechType.GetTechString(techType),
                                    MeasurementType.GetMeasString(measType)
                                ),
                                1,
                                true
                            )
                        }
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    sendResultData(1, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_PEAK_SEARCH_OFF -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        // Peak search off always selects marker 0, whatever scpi.index holds. The
                        // index is checked above but not used here.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:%s:MARKER:SELECT",
                                TechType.GetTechString(techType),
                                MeasurementType.GetMeasString(measType)
                            ),
                            0,
                            true
                        )
                        // ALL_OFF is written as 1 and then 0, so the key is back at 0 after every
                        // request.
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:%s:MARKER:ALL_OFF",
                                TechType.GetTechString(techType),
                                MeasurementType.GetMeasString(measType)
                            ),
                            1,
                            true
                        )
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(
                                "%s:%s:MARKER:ALL_OFF",
                                TechType.GetTechString(techType),
                                MeasurementType.GetMeasString(measType)
                            ),
                            0,
                            true
                        )
                        sendResultData(0, scpi)
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    sendResultData(1, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COM_MARKER_PEAK_PEAKTRACKING -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (isIndexError(scpi)) {
                    sendResultData(1, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    val isSupported =
                        MeasurementType.IsCommonSpectrumMeasureType(measType)
                    if (isSupported) {
                        val onOff = DefineParameterSCPI.getOnOff(scpi.value)
                        System.out.println("[SCPI] COM_MARKER_PEAK_PEAKTRACKING index : ${scpi.index}, value : ${scpi.value}, onOff : ${onOff}")

                        if (onOff != null) {
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:%s:MARKER:SELECT", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType)),
                                scpi.index,
                                true
                            )
                            // The marker's type is derived from the on/off value by
                            // getMarkerType2. The query reads it back through
                            // getMarkerTypeString2.
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:%s:MARKER:TYPE[%d]", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType), scpi.index),
                                DefineParameterSCPI.getMarkerType2(onOff),
                                true
                            )

                            // PEAK:CONTINUS takes the raw onOff value.
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:%s:PEAK:CONTINUS", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType)),
                                onOff,
                                true
                            )

                            // The three peak step keys get the inverse of onOff. Tracking on
                            // clears ONE_STEP, PREV and NEXT, and tracking off sets all three to
                            // 1.
                            val markerPeakOpt = if(onOff == 1) {
                                0
                            } else {
                                1
                            }

                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:%s:PEAK:ONE_STEP", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType)),
                                markerPeakOpt,
                                true
                            )
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:%s:PEAK:PREV", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType)),
                                markerPeakOpt,
                                true
                            )
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:%s:PEAK:NEXT", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType)),
                                markerPeakOpt,
                                true
                            )

                            // Turning tracking off also reselects marker 0 and sets its type to 3.
                            // This touches marker 0 whatever index the command named.
                            if(onOff == 0) {
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format("%s:%s:MARKER:SELECT", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType)),
                                    0,
                                    true
                                )
                                // The index is passed as the constant 0 here, not scpi.index.
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format("%s:%s:MARKER:TYPE[%d]", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType), 0),
                                    3,
                                    true
                                )
                            }

                            sendResultData(0, scpi)
                        } else {
                            sendResultData(2, scpi)
                        }
                    } else {
                        sendResultData(4, scpi)
                    }
                } else if (scpi.type == 1) {
                    // Unlike the set path, the query has no measurement-type support check. It
                    // only needs the tech/meas and index checks above.
                    val markerType: Int = NumbersUtil.convertType(Int::class.java, dataStore.GetData(String.format("%s:%s:MARKER:TYPE[%d]", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType), scpi.index))) as Int
                    System.out.println("[SCPI] COM_MARKER_PEAK_PEAKTRACKING GET, markerType : $markerType")
                    scpi.result = DefineParameterSCPI.getMarkerTypeString2(markerType)
                    sendResultData(0, scpi)
                }
                return true
            }
            SCPI.SCPICommand.COMMON_SPECTRUM_MEASURE_DATA -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }
                if (scpi.type == 0) {
                    // Measure data is query only. A set gets result 1.
                    sendResultData(1, scpi)
                } else if (scpi.type == 1) {
                    // The query returns the literal "None" when measureData is null. Otherwise
                    // measureData is serialized with a new Gson instance.
                    scpi.result = if (measureData == null) "None" else Gson().toJson(measureData)
                    sendResultData(0, scpi)
                }
                return true
            }
            else -> return false
        }
    }
}
