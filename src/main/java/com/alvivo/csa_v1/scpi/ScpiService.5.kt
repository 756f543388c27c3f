package com.alvivo.csa_v1.scpi

import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getAnalyzerTypeString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getAutoManual
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getAutoManualString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getCarrierIndex
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getCarrierIndexString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getDuplexer
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getDuplexerString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getHzString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getHzValue
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getLimitOutpowerUnit
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getLimitOutpowerUnitString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getLocation
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getLocationString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getLteAnalyzerType
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getMHzValue
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getMeasureType
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getMhzOnlyString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getOnOff
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getOnOffString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getProfileLTE
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getResultByMeasureData
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getSyncFlagString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getTechType
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getTestModel
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getTestModelString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getTimeInterval
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getTransmissionPeriodicity
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getTransmissionPeriodicityString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getWcdmaCodeDomainSelect
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getWcdmaCodeDomainSelectString
import com.alvivo.csa_v1.net.DefineParameterSCPI.Companion.getlteAnalyzerTypeString
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.devconnector.scpi.SCPI
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

/**
 * Runs parsed SCPI commands for the demodulation measurements against the parameter store. It
 * implements Store_F.IView_F so that it can register itself on store keys, which the auto-scale
 * command relies on.
 */
class ScpiService  : Store_F.IView_F {

    /**
     * Holds the single auto-scale request that has not been answered yet. A second auto-scale
     * command replaces the first.
     */
    private var autoScaleScpi: SCPI? = null

    /**
     * Latest measurement object used to answer the result queries. While it is null, those queries
     * answer "None" with code 0.
     */
    private var measureData: Any? = null

    /**
     * Handles one command and reports whether any branch claimed its ordinal. Type 0 carries a
     * value to write and type 1 asks for the current value in scpi.result. Reply codes used here:
     * 0 after a write or read; 1 when the command does not take that direction; 2 when scpi.value
     * cannot be parsed or mapped; 3 when it parses but falls outside the allowed range or step; 4
     * when the tech or measurement check fails. A type other than 0 or 1 matches no inner branch,
     * so no reply is sent.
     */
    private fun demodulationExecute(scpi: SCPI): Boolean {

        System.err.println("[SCPI] demodulationExecute scpi.tech : ${scpi.tech}, scpi.meas : ${scpi.meas}, scpi.scpiCommand : ${scpi.scpiCommand}")

        val dataStore = AppController_CSA.GetDataStore()
        // techType builds the tech-prefixed keys from ordinal 365 on, and it is the only gate in
        // ordinal 335.
        val techType = getTechType(scpi.tech)
        val measType = getMeasureType(scpi.tech, scpi.meas)

        System.err.println("[SCPI] demodulationExecute techType : ${techType}, measType : ${measType}")

        System.err.println("[SCPI] scpi.scpiCommand : ${scpi.scpiCommand}")
        // Branches are keyed by the ordinal of SCPI.SCPICommand
        when (scpi.scpiCommand.ordinal) {
            // Branches match on the enum ordinal. Inserting, removing or reordering
            // SCPI.SCPICommand constants therefore silently moves commands to other branches.
            // These numbers must follow the declaration order of that enum.
            182 -> {
                // The check runs before the direction is looked at. A mismatch replies 4 even for
                // an otherwise valid value, and nothing is written to the store.
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                // This command is query-only. A write attempt answers 1 and leaves the store
                // unchanged.
                if (scpi.type == 0) {

                    sendResultData(1, scpi)

                } else if(scpi.type == 1){

                    // NR5G sync state is read from a SYS-prefixed key, not an NR5G one.
                    val sync = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:SSB_SYNC_FLAG"))
                    println("[SCPI] Nr5G sync : $sync")
                    scpi.result = getSyncFlagString(sync)

                    println("[SCPI] Nr5G getSyncFlagString : ${getSyncFlagString(sync)}")

                    sendResultData(0, scpi)
                }
                return true
            }
            183 -> {
                // This branch calls isTechError, while the result and limit commands call
                // isTechMeasError. Keep whichever check a branch uses when moving or copying it.
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    // An unrecognised duplexer string maps to null and answers 2 without writing.
                    val value = getDuplexer(scpi.value)

                    if (value != null) {
                        println("[SCPI], NR5G_DUPLEXER duplexer : " + value)
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:MEAS_DUPLEX",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    // The query reads the same NR5G:MEAS_DUPLEX key the write path sets, so a
                    // write is visible on the next read.
                    val value = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:MEAS_DUPLEX"))

                    println("[SCPI], NR5G_DUPLEXER duplexerString : " + getDuplexerString(value))
                    scpi.result = getDuplexerString(value)

                    sendResultData(0, scpi) // 성공
                }

                return true
            }
            163 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    // getTimeInterval turns the text into the stored form. A null result answers
                    // 2.
                    val value = getTimeInterval(scpi.value)

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:SSB:TIME_INTERVAL",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val timeInterval = NumbersUtil.convertType(Int::class.java, dataStore.GetData(
                            "NR5G:SSB:TIME_INTERVAL", 2))

                    // The query multiplies the stored value by 10 and appends " ms", so a stored 2
                    // reads back as "20 ms". The value getTimeInterval stores must use that same
                    // scale or the reported interval will not match what was written.
                    var resultData = String.format("%d ms", timeInterval * 10)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            164 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    // An unknown location string maps to null and answers 2.
                    val value = getLocation(scpi.value)

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:SSB:LOCATION_MODE",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val getData = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:SSB:LOCATION_MODE"))

                    scpi.result = getLocationString(getData)
                    sendResultData(0, scpi)
                }
                return true
            }
            165 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    // getOnOff maps the text to the stored flag. Anything it does not recognise is
                    // null and answers 2.
                    val value = getOnOff(scpi.value)

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:OFFSET:CONFIG_MODE",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val getData = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:OFFSET:CONFIG_MODE"))

                    scpi.result = getOnOffString(getData)

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            166 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    // toIntOrNull returns null for blanks, decimals such as "5.0", and digits
                    // beyond the Int range, all of which answer 2. A leading sign is accepted, so
                    // negative offsets are written as given.
                    val value = scpi.value.toIntOrNull()

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:RB:OFFSET",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val rbOffset = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:RB:OFFSET"))

                    // With "%d", String.format prints "null" when the stored value is missing, and
                    // the reply still carries code 0.
                    var resultData = String.format("%d", rbOffset)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            167 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toIntOrNull()

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:K_SSB",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val kSSB = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:K_SSB"))

                    var resultData = String.format("%d", kSSB)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            168 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = getHzValue(scpi.value)

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:SSB:OFFSET",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    // Hz values are read back as Long. A frequency such as 3,500,000,000 Hz
                    // exceeds the Int range.
                    val getData = NumbersUtil.convertType(Long::class.java, dataStore.GetData("NR5G:SSB:OFFSET"))

                    scpi.result = getHzString(getData)

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            169 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = getHzValue(scpi.value)

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:SSB:FREQUENCY",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    // getHzString formats the Long back into the reply text used by the SSB
                    // frequency query.
                    val ssbFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData("NR5G:SSB:FREQUENCY"))

                    var resultData = getHzString(ssbFreq)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            170 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = getOnOff(scpi.value)

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:BAND:CONFIG_MODE",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val configMode = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:BAND:CONFIG_MODE"))

                    var resultData = getOnOffString(configMode)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            171 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toIntOrNull()

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:GSCN",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val gscn = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:GSCN"))

                    var resultData = String.format("%d", gscn)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            184 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val strValue = scpi.value

                    // getAutoManual maps the text to the attenuation mode. Unknown text answers 2.
                    val value = getAutoManual(strValue)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:ATTEN_MODE",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    // The reply text comes from getAutoManualString on the stored mode.
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData(
                            "NR5G:ATTEN_MODE"))
                    scpi.result = getAutoManualString(type)

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            185 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    // Analyzer type 0 is written without reading scpi.value. Any supplied value is
                    // ignored, and the reply is always 0 once the check passes.
                    AppController_CSA.Act(
                        E_ProtocolActionType.SET_PARM, "NR5G:ANAL_TYPE",
                        0 as Any, true)
                    sendResultData(0, scpi) // 성공
                } else if(scpi.type == 1){
                    val analyzerType = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:ANAL_TYPE"))

                    val resultString: String
                    // A null or nonzero analyzer type appends the test model after ", ", giving
                    // "<type>, <model>". Only type 0 reports the analyzer type alone. Ordinals 185
                    // to 187 build the same reply from the same keys.
                    if (analyzerType == null || analyzerType != 0) {
                        val testModel = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:TEST_MODEL"))

                        resultString = getAnalyzerTypeString(analyzerType) + ", " + getTestModelString(testModel)
                    } else {
                        resultString = getAnalyzerTypeString(analyzerType)
                    }

                    scpi.result = resultString
                    sendResultData(0, scpi) // 성공
                }

                return true
            }
            186 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    // Analyzer type 1 is written before the test model is parsed. An unknown model
                    // therefore still leaves NR5G:ANAL_TYPE at 1 while the reply is 2.
                    AppController_CSA.Act(
                        E_ProtocolActionType.SET_PARM, "NR5G:ANAL_TYPE",
                        1 as Any, true)

                    // getTestModel maps the text to the stored model. A null result skips the
                    // model write.
                    val value = getTestModel(scpi.value)

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:TEST_MODEL",
                            value as Any, true
                        )
                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if(scpi.type == 1){
                    val analyzerType = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:ANAL_TYPE"))

                    val resultString: String
                    if (analyzerType == null || analyzerType != 0) {
                        val testModel = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:TEST_MODEL"))

                        resultString = getAnalyzerTypeString(analyzerType) + ", " + getTestModelString(testModel)
                    } else {
                        resultString = getAnalyzerTypeString(analyzerType)
                    }

                    scpi.result = resultString
                    sendResultData(0, scpi) // 성공
                }

                return true
            }
            187 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    // Same order as ordinal 186, with analyzer type 2. The type change stays in
                    // place even when the model text is rejected.
                    AppController_CSA.Act(
                        E_ProtocolActionType.SET_PARM, "NR5G:ANAL_TYPE",
                        2 as Any, true)

                    val value = getTestModel(scpi.value)

                    if(value != null){
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:TEST_MODEL",
                            value as Any, true
                        )
                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if(scpi.type == 1){
                    val analyzerType = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:ANAL_TYPE"))

                    val resultString: String
                    if (analyzerType == null || analyzerType != 0) {
                        val testModel = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:TEST_MODEL"))

                        resultString = getAnalyzerTypeString(analyzerType) + ", " + getTestModelString(testModel)
                    } else {
                        resultString = getAnalyzerTypeString(analyzerType)
                    }

                    scpi.result = resultString
                    sendResultData(0, scpi) // 성공
                }
            }
            188 -> {
            }
            189 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    // The slot is written as any Int that toIntOrNull accepts. No range is checked
                    // here.
                    val value = scpi.value.toIntOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:SLOT",
                            value as Any, true)
                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:CONST:SLOT"))

                    var resultData = String.format("%d", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            in 190..193 -> {
                return true
            }
            194 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toIntOrNull()

                    if (value != null) {
                        // The DL slot is written without a range check. Bounds, if any, are left
                        // to whatever consumes NR5G:FRAME:DL_SLOT.
                        println("[SCPI] NR5G_TDD_CONFIG_PATTERN1_DL_SLOT, dlSlot : $value")
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:FRAME:DL_SLOT",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        println("[SCPI] NR5G_TDD_CONFIG_PATTERN1_DL_SLOT, dlSlot is null")
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:FRAME:DL_SLOT"))

                    var resultData = String.format("%d", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }

                    return true
            }
            195 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toIntOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:FRAME:DL_SYMBOL",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:FRAME:DL_SYMBOL"))

                    var resultData = String.format("%d", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }

                return true
            }
            196 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toIntOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:FRAME:UL_SLOT",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:FRAME:UL_SLOT"))

                    var resultData = String.format("%d", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }

                return true
            }
            197 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toIntOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:FRAME:UL_SYMBOL",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:FRAME:UL_SYMBOL"))

                    var resultData = String.format("%d", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }

                return true
            }
            198 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    // getTransmissionPeriodicity maps the text to the stored value. Unknown text
                    // answers 2.
                    val value = getTransmissionPeriodicity(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:TRANSMISSION_PERIODICITY",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }

                } else if (scpi.type == 1) {

                    // Periodicity is read back as Float, unlike the Int reads used for the other
                    // NR5G frame keys.
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:TRANSMISSION_PERIODICITY"))
                    scpi.result = getTransmissionPeriodicityString(type)

                    sendResultData(0, scpi) // 성공
                }

                return true
            }
            in 199..208 -> {
                return true
            }
            209 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = getOnOff(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:FREQ_OFFSET_STATE",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:CONST:LIMIT:FREQ_OFFSET_STATE"))

                    scpi.result = getOnOffString(type)
                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            210 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    // toFloatOrNull also accepts exponent forms such as "1e1", as well as "NaN"
                    // and "Infinity". These are written as given because no range check follows.
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:FREQ_OFFSET",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:CONST:LIMIT:FREQ_OFFSET"))

                    // String.format without a locale uses the device default. In a comma-decimal
                    // locale 1.5 is answered as "1,50" rather than "1.50".
                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            211 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    // getHzValue parses the tolerance into the Hz value that the query reads back
                    // as Long.
                    val value = getHzValue(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:TOLERANCE",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Long::class.java, dataStore.GetData("NR5G:CONST:LIMIT:TOLERANCE"))

                    scpi.result = getHzString(type)
                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            212 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = getOnOff(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:MODULATION_QUALITY_STATE",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:CONST:LIMIT:MODULATION_QUALITY_STATE"))

                    scpi.result = getOnOffString(type)
                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            213 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_QPSK",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:CONST:LIMIT:EVM_QPSK"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            214 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_16QAM",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:CONST:LIMIT:EVM_16QAM"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            215 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_64QAM",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:CONST:LIMIT:EVM_64QAM"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            216 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_256QAM",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:CONST:LIMIT:EVM_256QAM"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            217 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_1024QAM",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:CONST:LIMIT:EVM_1024QAM"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            218 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = getOnOff(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:TIME_ALIGNMENT_ERR_STATE",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("NR5G:CONST:LIMIT:TIME_ALIGNMENT_ERR_STATE"))

                    scpi.result = getOnOffString(type)
                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            219 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:TIME_ALIGNMENT_ERR:US",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("NR5G:CONST:LIMIT:TIME_ALIGNMENT_ERR:US"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            in 220..248 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0){

                    sendResultData(1, scpi)

                }else if(scpi.type == 1){
                    // measureData is a mutable property, so it cannot be smart-cast after the null
                    // check and needs !!. Every ordinal in this range is answered from the same
                    // cached object, and the write direction answers 1.
                    scpi.result = if (measureData != null) getResultByMeasureData(
                        scpi,
                        measureData!!) else "None"

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            258 -> {
                // LTE duplex goes through isTechError here, but through isTechMeasError in ordinal
                // 260, which writes the same key.
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                // Ordinals 258 and 260 both write LTE:MEAS_DUPLEX. A change through either one is
                // seen by both queries.
                if (scpi.type == 0) {
                    val value = getDuplexer(scpi.value)

                    if (value != null) {
                        println("[SCPI], LTE_DUPLEXER duplexer : " + value)
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:MEAS_DUPLEX",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val value = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:MEAS_DUPLEX"))

                    println("[SCPI], LTE_DUPLEXER duplexerString : " + getDuplexerString(value))
                    scpi.result = getDuplexerString(value)

                    sendResultData(0, scpi) // 성공
                }

                return true
            }
            259 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {

                    sendResultData(1, scpi)

                } else if(scpi.type == 1){

                    // LTE sync is read from LTE:SYNC_FLAG, while the NR5G sync query uses
                    // SYS:SSB_SYNC_FLAG.
                    val sync = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:SYNC_FLAG"))
                    println("[SCPI] lte sync : $sync")
                    scpi.result = getSyncFlagString(sync)

                    println("[SCPI] lte getSyncFlagString : ${getSyncFlagString(sync)}")

                    sendResultData(0, scpi)
                }
                return true
            }
            260 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    // Same key as ordinal 258, so the constellation setup and the general LTE
                    // duplex setting cannot differ.
                    val value = getDuplexer(scpi.value)

                    if (value != null) {
                        println("[SCPI], LTE_CONST_SETUP_DUPLEXER duplexer : " + value)
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:MEAS_DUPLEX",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val value = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:MEAS_DUPLEX"))

                    println("[SCPI], LTE_CONST_SETUP_DUPLEXER duplexerString : " + getDuplexerString(value))
                    scpi.result = getDuplexerString(value)

                    sendResultData(0, scpi) // 성공
                }

                return true
            }
            261 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    println("[SCPI], scpi.value : ${scpi.value}")

                    // getLteAnalyzerType maps the text to the stored type. Unknown text answers 2.
                    val value = getLteAnalyzerType(scpi.value)

                    if (value != null) {
                        println("[SCPI], analyzerType : " + value)
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:ANAL_TYPE",
                            value as Any, true
                        )
                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val analyzerType = NumbersUtil.convertType(Int::class.java,
                            dataStore.GetData("LTE:ANAL_TYPE"))
                    scpi.result = getlteAnalyzerTypeString(analyzerType)
                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            262 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    // Any Int is written. Unlike the per-carrier UL/DL configuration in ordinal
                    // 337, there is no MIN/MAX check here.
                    val value = scpi.value.toIntOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:UL_DL_CONFIGURATION",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:UL_DL_CONFIGURATION"))

                    var resultData = String.format("%d", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            263 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toIntOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:SPECIAL_SUBFRAME_CONFIGURATION",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:SPECIAL_SUBFRAME_CONFIGURATION"))

                    var resultData = String.format("%d", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            264 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    // The LTE subframe is written without a range check. The per-carrier version
                    // in ordinal 339 checks MIN and MAX.
                    val subFrame = scpi.value.toIntOrNull()
                    println("[SCPI] subFrame : $subFrame")

                    if (subFrame != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:SUB_FRAME",
                            subFrame as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CONST:SUB_FRAME"))

                    var resultData = String.format("%d", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            in 278..280 -> {
                return true
            }
            265 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    // SYS:BAND_PRESET:UNIT_TYPE is a system key shared with ordinal 367. It also
                    // decides which key ordinal 266 writes and reads.
                    var value = getLimitOutpowerUnit(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "SYS:BAND_PRESET:UNIT_TYPE",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {

                    val getData = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:BAND_PRESET:UNIT_TYPE"))
                    scpi.result = getLimitOutpowerUnitString(getData)

                    sendResultData(0, scpi) // 성공
                }

                return true
            }
            266 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                // The unit is read before the direction is checked, so a write and a later read
                // pick the same key as long as the unit has not changed in between.
                val unitType =
                    NumbersUtil.convertType(Int::class.java, dataStore.GetData(
                            "SYS:BAND_PRESET:UNIT_TYPE"))

                // Any unit other than dBm, including a missing value, selects the watt key. With
                // dBm both directions use LTE:LIMIT:OUTPUT_POWER. Changing the unit afterwards
                // makes the query read the other key; the earlier value is not converted.
                val dataTag =
                    if (unitType != ParameterDefineLimit.UnitType.dBm.idx) "LTE:LIMIT:OUTPUT_POWER_WATT"
                    else "LTE:LIMIT:OUTPUT_POWER"

                if (scpi.type == 0) {
                    val value = scpi.value.toFloatOrNull()


                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, dataTag,
                            value as Any, true
                        )
                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    // The value is read from whichever key dataTag selected above, so the reply
                    // follows the current unit.
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData(dataTag))

                        var resultData = String.format("%.2f", type)
                        scpi.result = resultData

                        sendResultData(0, scpi) // 성공 

                }
                return true
            }
            267 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = getOnOff(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:FREQ_OFFSET_STATE",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CONST:LIMIT:FREQ_OFFSET_STATE"))

                    scpi.result = getOnOffString(type)
                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            268 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:FREQ_OFFSET",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CONST:LIMIT:FREQ_OFFSET"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            269 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = getHzValue(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:TOLERANCE",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Long::class.java, dataStore.GetData("LTE:CONST:LIMIT:TOLERANCE"))

                    scpi.result = getHzString(type)
                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            270 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = getOnOff(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:ERR_VECTOR_MAGNITUDE_STATE",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CONST:LIMIT:ERR_VECTOR_MAGNITUDE_STATE"))

                    scpi.result = getOnOffString(type)
                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            271 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:EVM_QPSK",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CONST:LIMIT:EVM_QPSK"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            272 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:EVM_16QAM",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CONST:LIMIT:EVM_16QAM"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            273 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:EVM_64QAM",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CONST:LIMIT:EVM_64QAM"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            274 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:EVM_256QAM",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CONST:LIMIT:EVM_256QAM"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            275 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:EVM_1024QAM",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CONST:LIMIT:EVM_1024QAM"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            276 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = getOnOff(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:TIME_ALIGNMENT_ERR_STATE",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CONST:LIMIT:TIME_ALIGNMENT_ERR_STATE"))

                    scpi.result = getOnOffString(type)
                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            277 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CONST:LIMIT:TIME_ALIGNMENT_ERR",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CONST:LIMIT:TIME_ALIGNMENT_ERR"))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            in 281..329 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0){

                    sendResultData(1, scpi)

                }else if(scpi.type == 1){
                    scpi.result = if (measureData != null) getResultByMeasureData(
                        scpi,
                        measureData!!) else "None"

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            330 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    // getCarrierIndex maps the text to an index. Unknown text answers 2.
                    val refCarrierIndex = getCarrierIndex(scpi.value)
                    println("[SCPI] refCarrierIndex : $refCarrierIndex")

                    if (refCarrierIndex != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CA:REF_CC_INDEX",
                            refCarrierIndex as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    // The reference carrier is kept separately from LTE:CA:CC_INDEX. Only CC_INDEX
                    // selects the carrier that the per-carrier commands address.
                    val refCarrierIndex = NumbersUtil.convertType(Int::class.java,
                            dataStore.GetData("LTE:CA:REF_CC_INDEX"))
                    scpi.result = getCarrierIndexString(refCarrierIndex)
                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            331 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    // This index is read by ordinals 332 to 344 each time they run. It must be set
                    // here before those per-carrier writes target the intended carrier.
                    val carrierIndex = getCarrierIndex(scpi.value)
                    println("[SCPI] carrierIndex : $carrierIndex")

                    if (carrierIndex != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CA:CC_INDEX",
                            carrierIndex as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))
                    scpi.result = getCarrierIndexString(carrierIndex)
                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            332 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                // The carrier index is read on every command. If it is missing, Kotlin string
                // templates insert the text "null", giving keys such as "LTE:CA:STATE[null]".
                val carrierIndex =
                    NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))
                println("[SCPI] carrierIndex : $carrierIndex")

                if (scpi.type == 0) {
                    val caState = getOnOff(scpi.value)

                    println("[SCPI] caState : $caState")

                    // The on/off state is stored under the key of the current carrier only. Other
                    // carriers keep their own state.
                    if (caState != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CA:STATE[$carrierIndex]",
                            caState as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val caState = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:STATE[$carrierIndex]"))
                    scpi.result = getOnOffString(caState)
                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            333 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                val carrierIndex =
                    NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))

                if (scpi.type == 0) {
                    // getMHzValue parses the text. A null result answers 2 before the range is
                    // looked up.
                    val caFreq = getMHzValue(scpi.value)

                    if (caFreq != null) {

                        println("SCPI, caFreq : $caFreq")

                        // The bounds come from per-carrier MIN and MAX keys, so each carrier can
                        // have its own frequency window.
                        val caFreqMin = NumbersUtil.convertType(Long::class.java,
                                dataStore.GetData("LTE:CA:CF[$carrierIndex]:MIN"))

                        val caFreqMax = NumbersUtil.convertType(Long::class.java,
                                dataStore.GetData("LTE:CA:CF[$carrierIndex]:MAX"))

                        println("[SCPI], caFreqMin : $caFreqMin, caFreqMax : $caFreqMax")
                        // LongRange is inclusive at both ends. With MIN 700 and MAX 2700, both 700
                        // and 2700 are accepted and 2701 answers 3. If MIN exceeds MAX the range
                        // is empty and every value answers 3.
                        val range = LongRange(caFreqMin, caFreqMax)
                        if (caFreq in range) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM, "LTE:CA:CF[$carrierIndex]",
                                caFreq as Any, true
                            )

                            sendResultData(0, scpi) // 성공
                        } else {
                            // Out-of-range frequencies answer 3 without a toast, unlike ordinals
                            // 337 to 340.
                            sendResultData(3, scpi)
                        }
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {

                    val caFreq = NumbersUtil.convertType(Long::class.java, dataStore.GetData("LTE:CA:CF[$carrierIndex]"))
                    // The query reports the stored frequency through getMhzOnlyString.
                    scpi.result = getMhzOnlyString(caFreq)

                    sendResultData(0, scpi) // 성공

                }
                return true
            }
            334 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))

                if (scpi.type == 0) {
                    val value = getDuplexer(scpi.value)

                    if (value != null) {
                        println("[SCPI], LTE_CA_DUPLEXER duplexer : " + value)
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CA:MEAS_DUPLEX[$carrierIndex]",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val value =
                        NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:MEAS_DUPLEX[$carrierIndex]"))

                    println("[SCPI], LTE_CA_DUPLEXER duplexerString : " + getDuplexerString(value))
                    scpi.result = getDuplexerString(value)

                    sendResultData(0, scpi) // 성공
                }

                return true
            }
            335 -> {
                // This branch does not call isTechMeasError. Only a null techType stops it.
                val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))

                if (scpi.type == 0) {
                    var profileLTE: Int? = null

                    // A null techType answers 1 in the write direction and 4 in the read
                    // direction.
                    if (techType == null) {
                        sendResultData(1, scpi)
                    } else {
                        // An unrecognised profile leaves profileLTE null and answers 2.
                        profileLTE = getProfileLTE(scpi.value)
                    }

                    if (profileLTE == null) {
                        sendResultData(2, scpi)
                    } else {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CA:STD_PROFILE[$carrierIndex]",
                            profileLTE as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    }
                } else if (scpi.type == 1) {
                    var profileLTE: Int? = null

                    if (techType == null) {
                        sendResultData(4, scpi)
                    } else {
                        profileLTE = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:STD_PROFILE[$carrierIndex]"))
                        // GetProfile turns the stored profile number into the reply text. A null
                        // read then answers 1.
                        scpi.result = ParameterDefineSettingCSA.GetProfile(profileLTE)
                    }

                    if (profileLTE == null) {
                        sendResultData(1, scpi)
                    } else {
                        sendResultData(0, scpi) // 성공
                    }
                }

                return true
            }
            336 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))

                if (scpi.type == 0) {
                    val value = getLteAnalyzerType(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CA:ANAL_TYPE[$carrierIndex]",
                            value as Any, true
                        )
                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val analyzerType = NumbersUtil.convertType(Int::class.java,
                            dataStore.GetData("LTE:CA:ANAL_TYPE[$carrierIndex]"))
                    scpi.result = getlteAnalyzerTypeString(analyzerType)
                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            337 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))
                println("[SCPI] LTE_CA_TDD_CONFIG_ULDLCONF, carrierIndex : $carrierIndex")

                if (scpi.type == 0) {
                    // toIntOrNull rejects decimals and blanks with 2 before the per-carrier bounds
                    // are read.
                    val value = scpi.value.toIntOrNull()
                    println("[SCPI] LTE_CA_TDD_CONFIG_ULDLCONF, uldlConf : $value")

                    if (value != null) {
                        val min = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:UL_DL_CONFIGURATION[$carrierIndex]:MIN"))
                        val max = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:UL_DL_CONFIGURATION[$carrierIndex]:MAX"))

                        // IntRange is inclusive. With MIN 0 and MAX 6, values 0 to 6 are written
                        // and 7 shows the toast and answers 3. If MIN exceeds MAX, every value is
                        // rejected.
                        if (value in IntRange(min, max)) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:CA:UL_DL_CONFIGURATION[$carrierIndex]", value as Any, true
                            )

                            sendResultData(0, scpi) // 성공
                        } else {

                            // Besides the reply code, the permitted range is shown on screen. With
                            // bounds 0 and 6 it reads "Data is range out.(0 ~ 6)".
                            AppController_CSA.Act(
                                E_ProtocolActionType.UI_ACTION,
                                "TOAST:BASIC:SHOW",
                                java.lang.String.format("Data is range out.(%d ~ %d)", min,
                                        max), true)

                            sendResultData(3, scpi)
                        }
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val value = NumbersUtil.convertType(Int::class.java,
                            dataStore.GetData("LTE:CA:UL_DL_CONFIGURATION[$carrierIndex]"))
                    val resultStrig = String.format("%d", value)
                    scpi.result = resultStrig
                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            338 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))

                if (scpi.type == 0) {
                    val value = scpi.value.toIntOrNull()

                    if (value != null) {
                        // Special subframe bounds are per carrier, like the UL/DL configuration
                        // bounds above.
                        val min = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:SPECIAL_SUBFRAME_CONFIGURATION[$carrierIndex]:MIN"))
                        val max = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:SPECIAL_SUBFRAME_CONFIGURATION[$carrierIndex]:MAX"))

                        if (value in IntRange(min, max)) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:CA:SPECIAL_SUBFRAME_CONFIGURATION[$carrierIndex]",
                                value as Any, true
                            )

                            sendResultData(0, scpi) // 성공
                        } else {

                            AppController_CSA.Act(
                                E_ProtocolActionType.UI_ACTION,
                                "TOAST:BASIC:SHOW",
                                java.lang.String.format("Data is range out.(%d ~ %d)", min,
                                        max), true)

                            sendResultData(3, scpi)
                        }
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val value = NumbersUtil.convertType(Int::class.java,
                            dataStore.GetData("LTE:CA:SPECIAL_SUBFRAME_CONFIGURATION[$carrierIndex]"))
                    // String.valueOf on a missing value yields "null", and the reply still carries
                    // 0.
                    var resultStrig = java.lang.String.valueOf(value)
                    scpi.result = resultStrig
                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            339 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))

                if (scpi.type == 0) {
                    // The subframe is checked against per-carrier MIN and MAX, with the same toast
                    // and code 3 as the UL/DL configuration.
                    val subFrame = scpi.value.toIntOrNull()
                    println("[SCPI] subFrame : $subFrame")

                    if (subFrame != null) {
                        val min = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:SUB_FRAME[$carrierIndex]:MIN"))
                        val max = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:SUB_FRAME[$carrierIndex]:MAX"))

                        if (subFrame in IntRange(min, max)) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:CA:SUB_FRAME[$carrierIndex]", subFrame as Any, true
                            )

                            sendResultData(0, scpi) // 성공
                        } else {

                            AppController_CSA.Act(
                                E_ProtocolActionType.UI_ACTION,
                                "TOAST:BASIC:SHOW",
                                java.lang.String.format("Data is range out.(%d ~ %d)", min,
                                        max), true)

                            sendResultData(3, scpi)

                        }
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type =
                        NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:SUB_FRAME[$carrierIndex]"))

                    var resultData = java.lang.String.valueOf(type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            340 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))

                if (scpi.type == 0) {
                    // The scale is parsed as Double to match the Double bounds and the Double
                    // read-back.
                    val scale = scpi.value.toDoubleOrNull()
                    println("[SCPI] scale : $scale")

                    if (scale != null) {
                        val min = NumbersUtil.convertType(Double::class.java,
                                dataStore.GetData("LTE:CA:SCALE[$carrierIndex]:MIN"))

                        val max = NumbersUtil.convertType(Double::class.java,
                                dataStore.GetData("LTE:CA:SCALE[$carrierIndex]:MAX"))

                        // min..max on Double is a closed range. With 0.5..2.0, 2.0 is accepted and
                        // 2.01 is rejected.
                        val range = min..max

                        if (scale in range) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:CA:SCALE[$carrierIndex]", scale as Any, true
                            )

                            sendResultData(0, scpi) // 성공
                        } else {

                            // The toast prints the bounds with two decimals, for example "Data is
                            // range out.(0.50 ~ 2.00)".
                            AppController_CSA.Act(
                                E_ProtocolActionType.UI_ACTION,
                                "TOAST:BASIC:SHOW",
                                java.lang.String.format("Data is range out.(%.2f ~ %.2f)", min,
                                        max), true)
                            sendResultData(3, scpi)

                        }
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type =
                        NumbersUtil.convertType(Double::class.java, dataStore.GetData("LTE:CA:SCALE[$carrierIndex]"))

                    // String.valueOf prints the Double in its shortest form, such as "1.5" or
                    // "0.1". Unlike "%.2f", this does not depend on the locale.
                    var resultData = java.lang.String.valueOf(type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            341 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    // Sweep mode 1 is switched to 0 before auto scale starts. Any other value, or
                    // a missing one, is left as it is.
                    val sweepMode = NumbersUtil.convertType(Int::class.java,
                            dataStore.GetData("SYS:MEAS_SWEEP_MODE"))

                    if (sweepMode != null) {
                        if (sweepMode == 1) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "SYS:MEAS_SWEEP_MODE", 0 as Any, true
                            )
                        }
                    }

                    // The view is registered on LTE:ATTEN_MODE and the request is stored before
                    // SP:AUTO_SCALE is triggered. A store update raised by the action therefore
                    // always finds both in place. No reply is sent from this branch.
                    dataStore.registerView(this, "LTE:ATTEN_MODE")
                    autoScaleScpi = scpi

                    // SP:AUTO_SCALE is sent with a null value. The pending request in
                    // autoScaleScpi is what ties the later store update to this command.
                    AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION,
                            "SP:AUTO_SCALE", null,
                            true)

                } else if (scpi.type == 1) {
                    // Auto scale has no query form and answers 1.
                    sendResultData(1, scpi)
                }
                return true
            }
            342 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))

                if (scpi.type == 0) {
                    // toIntOrNull means fractional attenuations such as "10.5" answer 2 rather
                    // than being rounded.
                    val atten = scpi.value.toIntOrNull()

                    if (atten != null) {
                        val min = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:ATTEN[$carrierIndex]:MIN"))
                        val max = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:ATTEN[$carrierIndex]:MAX"))

                        // The value must lie within the per-carrier bounds and be even. With MIN 0
                        // and MAX 30, 10 is written, while 11 and 32 both answer 3.
                        if (atten in IntRange(min, max) && atten % 2 == 0) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:CA:ATTEN[$carrierIndex]", atten as Any, true
                            )

                            sendResultData(0, scpi) // 성공
                        } else {
                            sendResultData(3, scpi)
                        }
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type =
                        NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:ATTEN[$carrierIndex]"))

                    var resultData = java.lang.String.valueOf(type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            343 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))

                println("[SCPI] LTE_CA_AMPLITUDE_OFFSET, carrierImdex : $carrierIndex")

                if (scpi.type == 0) {
                    val offset = scpi.value.toFloatOrNull()

                    println("[SCPI] LTE_CA_AMPLITUDE_OFFSET, SET offset : $offset")

                    if (offset != null) {
                        val min = NumbersUtil.convertType(Float::class.java,
                                dataStore.GetData("LTE:CA:OFFSET[$carrierIndex]:MIN"))

                        val max = NumbersUtil.convertType(Float::class.java,
                                dataStore.GetData("LTE:CA:OFFSET[$carrierIndex]:MAX"))

                        // min..max on Float is a closed range, so both bounds are accepted.
                        val range = min..max

                        if (offset in range) {
                            AppController_CSA.Act(
                                E_ProtocolActionType.SET_PARM,
                                "LTE:CA:OFFSET[$carrierIndex]", offset as Any, true
                            )

                            sendResultData(0, scpi) // 성공
                        } else {
                            // Out-of-range offsets answer 3 without a toast.
                            sendResultData(3, scpi)

                        }
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val offset =
                        NumbersUtil.convertType(Float::class.java, dataStore.GetData("LTE:CA:OFFSET[$carrierIndex]"))

                    println("[SCPI] LTE_CA_AMPLITUDE_OFFSET, GET offset : $offset")

                    // "%.2f" follows the default locale here as well, so the decimal separator may
                    // be a comma.
                    scpi.result = java.lang.String.format("%.2f", offset)
                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            344 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                val carrierIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:CC_INDEX"))

                if (scpi.type == 0) {
                    // The pre-amp flag is stored per carrier under LTE:CA:LNA with the current
                    // index.
                    val preAmp = getOnOff(scpi.value)

                    if (preAmp != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "LTE:CA:LNA[$carrierIndex]",
                            preAmp as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type =
                        NumbersUtil.convertType(Int::class.java, dataStore.GetData("LTE:CA:LNA[$carrierIndex]"))

                    scpi.result = getOnOffString(type)
                    sendResultData(0, scpi)
                }
                return true
            }
            in 345..352 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0){

                    sendResultData(1, scpi)

                }else if(scpi.type == 1){
                    // The same !! and "None" handling as the other result ranges. Each of these
                    // ordinals reads from the cached measurement object.
                    scpi.result = if (measureData != null) getResultByMeasureData(
                        scpi,
                        measureData!!) else "None"

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            365 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = getWcdmaCodeDomainSelect(scpi.value)

                    if (value != null) {
                        // The key prefix comes from the active tech. For a tech string T the key
                        // is "T:CDP:MEAS_POWER:TYPE", so the same command writes a different key
                        // under each tech. The query builds the identical key.
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            String.format(
                                    "%s:CDP:MEAS_POWER:TYPE", TechType.GetTechString(techType)),
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    // The read builds the key exactly as the write does. Changing one format
                    // string without the other would split them apart.
                    val type = NumbersUtil.convertType(Int::class.java,
                            dataStore.GetData(String.format(
                                    "%s:CDP:MEAS_POWER:TYPE", TechType.GetTechString(techType))))

                    scpi.result = getWcdmaCodeDomainSelectString(type)

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            366 -> {
                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toIntOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            String.format(
                                    "%s:CDP:SLOT:INDEX", TechType.GetTechString(techType)),
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Int::class.java,
                            dataStore.GetData(String.format(
                                    "%s:CDP:SLOT:INDEX", TechType.GetTechString(techType))))

                    var resultData = String.format("%d", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            367 -> {
                // Ordinals 367 to 371 call isTechError, while 365 and 366 call isTechMeasError.
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    var value = getLimitOutpowerUnit(scpi.value)

                    if (value != null) {
                        // This is the same shared unit key as ordinal 265, so setting it here also
                        // changes which output-power key ordinal 266 uses.
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM, "SYS:BAND_PRESET:UNIT_TYPE",
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {

                    val getData = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:BAND_PRESET:UNIT_TYPE"))
                    scpi.result = getLimitOutpowerUnitString(getData)

                    sendResultData(0, scpi) // 성공
                }

                return true
            }
            368 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = getOnOff(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            String.format(
                                    "%s:CDP:LIMIT:CPICH_MAX_STATE", TechType.GetTechString(techType)),
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Int::class.java,
                            dataStore.GetData(String.format(
                                    "%s:CDP:LIMIT:CPICH_MAX_STATE", TechType.GetTechString(techType))))

                    var resultData = getOnOffString(type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            369 -> {
                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            String.format(
                                    "%s:CDP:LIMIT:CPICH_MAX", TechType.GetTechString(techType)),
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Float::class.java,
                            dataStore.GetData(String.format(
                                    "%s:CDP:LIMIT:CPICH_MAX", TechType.GetTechString(techType))))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            370 -> {

                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = getOnOff(scpi.value)

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            String.format(
                                    "%s:CDP:LIMIT:CPICH_MIN_STATE", TechType.GetTechString(techType)),
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Int::class.java,
                            dataStore.GetData(String.format(
                                    "%s:CDP:LIMIT:CPICH_MIN_STATE", TechType.GetTechString(techType))))

                    var resultData = getOnOffString(type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            371 -> {

                if (isTechError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0) {
                    val value = scpi.value.toFloatOrNull()

                    if (value != null) {
                        AppController_CSA.Act(
                            E_ProtocolActionType.SET_PARM,
                            String.format(
                                    "%s:CDP:LIMIT:CPICH_MIN", TechType.GetTechString(techType)),
                            value as Any, true
                        )

                        sendResultData(0, scpi) // 성공
                    } else {
                        sendResultData(2, scpi)
                    }
                } else if (scpi.type == 1) {
                    val type = NumbersUtil.convertType(Float::class.java,
                            dataStore.GetData(String.format(
                                    "%s:CDP:LIMIT:CPICH_MIN", TechType.GetTechString(techType))))

                    var resultData = String.format("%.2f", type)
                    scpi.result = resultData

                    sendResultData(0, scpi) // 성공
                }
                return true
            }
            in 372..380 -> {

                if (isTechMeasError(scpi)) {
                    sendResultData(4, scpi)
                    return true
                }

                if (scpi.type == 0){

                    sendResultData(1, scpi)

                }else if(scpi.type == 1){
                    // Results for this range come from the cached measurement object. The write
                    // direction answers 1.
                    scpi.result = if (measureData != null) getResultByMeasureData(
                        scpi,
                        measureData!!) else "None"

                    sendResultData(0, scpi) // 성공
                }

                return true
            }
            else -> {
                // Only ordinals that no branch lists return false, and no reply is sent for them.
                return false
            }
        }
        // Branches that finish without their own return reach this line and still report the
        // command as handled.
        return true
    }
}
