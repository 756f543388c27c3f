package com.alvivo.csa_v1.scpi

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.csa_v1.ini.BandPresetManager
import com.alvivo.csa_v1.net.DefineParameterSCPI
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.devconnector.scpi.SCPI
import com.alvivo.lib.dialog.DialogFactory
import com.alvivo.lib.dialog.DialogType
import com.alvivo.lib.event_processor.action_based.ActionCreator_F
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.liblicense.License
import rx.functions.Action1
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Each accepted reply is passed to responseResultData together with respTerminationChar.
 */
class ScpiService(private val responseResultData: (Any?, String) -> Unit) : Store_F.IView_F {
    private var currentSection = 0
    private var isCompleted = false
    private lateinit var respTerminationChar: String
    private lateinit var currentBandTechType: TechType
    private var systemErrorMessage = ""

    var completed: Boolean
        get() = isCompleted
        set(isCompleted) {
            this.isCompleted = isCompleted
        }

    private fun stateApply(fullStr: String?) {
        // A null input shows the load-failure toast and returns before the measurement flags are
        // cleared, so measurement keeps running.
        if (fullStr == null) {
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                    AppController_CSA.GetContext().resources.getString(R.string.toast_sys_state_load_fail), true)
            return
        }

        // 파일 버전 판독하여 앱 다를 경우 오류 표시
        val lineStrArray = fullStr.split("\n")
        var fileProduct = ""
        var isFileMatch = true
        // The product check runs only when the first line is the version line. With no version
        // line, or a version starting with a digit other than 2, 3 or 4, isFileMatch stays true
        // and the file is applied anyway. For example, "SYS:VERSION:SW 3.1" is applied only in a
        // 2x app.
        if (lineStrArray[0].startsWith("SYS:VERSION:SW")) {
            val temp = lineStrArray[0].replace("\r", "").split(" ")
            if (1 < temp.size) {
                if (temp[1].startsWith("2")) {
                    fileProduct = "1x"
                    isFileMatch = FeatureCSA.is1xApp()
                } else if (temp[1].startsWith("3")) {
                    fileProduct = "2x"
                    isFileMatch = FeatureCSA.is2xApp()
                } else if (temp[1].startsWith("4")) {
                    fileProduct = "4x"
                    isFileMatch = FeatureCSA.is4xApp()
                } else {
                    fileProduct = "N/A"
                }
            }
        }
        // A mismatch returns before the progress dialog and before measurement stops, so nothing
        // is changed.
        if (!isFileMatch) {
            val msgFormat = AppController_CSA.GetContext().resources.getString(R.string.msg_format_user_preset_file_match_error)
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", String.format(msgFormat, fileProduct), true)
            return
        }
        showProgress(AppController_CSA.GetContext().resources.getString(R.string.progress_comment_state_apply))

        // 설정 적용을 위해 측정 중지
        AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0)
        AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0)

        var line: String
        var hasLimitStandardParameter = false
        try {
            var techTypeStr = TechType.GetTechString(AppController_CSA.getCurrentTech() as TechType)
            var measTypeStr = MeasurementType.GetMeasString(AppController_CSA.getMeasureType() as MeasurementType)
            // techTypeStr and measTypeStr start from the app's current mode and change when a
            // TECH_TYPE or MEAS_TYPE line is read. Lines before those are matched against the old
            // prefix, so line order in the file matters.
            for (k in lineStrArray.indices) {
                line = lineStrArray[k].replace("\r", "")
                // Splitting on a single space keeps only the first word of a value. Lines without
                // a space, blank lines included, are skipped.
                val tmp = line.split(" ")
                if (1 < tmp.size) {
                    val paramName = tmp[0]
                    // The strings true and false are stored as Booleans below; every other value,
                    // numbers included, stays a String.
                    val paramValue = tmp[1]
                    if (!hasLimitStandardParameter && paramName == "NR5G:LIMIT:STANDARD") {
                        hasLimitStandardParameter = true
                    }

                    // 버전 정보는 참조용으로만
                    if (paramName == "SYS:VERSION:SW") {
                        System.err.println("[UserPreset] File AppVersion : $paramValue")
                    } else if (paramName == "TECH_TYPE") {
                        // valueOf throws on an unknown name. The catch block then runs with every
                        // earlier line already applied, leaving a partial state.
                        val value = TechType.valueOf(paramValue)
                        techTypeStr = TechType.GetTechString(value)
                        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "TECH_TYPE", value, true)
                    } else if (paramName == "MEAS_TYPE") {
                        val value = MeasurementType.valueOf(paramValue)
                        measTypeStr = MeasurementType.GetMeasString(value)
                        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "MEAS_TYPE", value, true)
                    } else if (paramName.contains("PEAK:") || paramName.contains("TRACE:REF") || paramName.contains("SSB_SUBFRAME_INDEX")){
                        // 항목은 적용하면 안됨
                    } else if (paramName.startsWith("$techTypeStr:$measTypeStr")) {
                        // 현재 tech 혹은 meas type에 관한 설정은 store만 변경할 수 없으므로 action을 알맞게 생성하여 변경함
                        when(paramValue) {
                            "true" ->
                                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, paramName, true, true)
                            "false" ->
                                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, paramName, false, true)
                            else ->
                                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, paramName, paramValue, true)
                        }
                    } else {
                        // 기타 store만 별도 설정하면 되는 작업(parameter Event발생 X)
                        when(paramValue) {
                            "true" ->
                                ActionCreator_F.UpdateStoreDataOnly(paramName, true)
                            "false" ->
                                ActionCreator_F.UpdateStoreDataOnly(paramName, false)
                            else ->
                                ActionCreator_F.UpdateStoreDataOnly(paramName, paramValue)
                        }
                    }
                }
            }

            // Only NR5G:LIMIT:STANDARD is looked for, yet its absence resets the limits of all
            // four techs. Limit values read from the file for the other techs are overwritten
            // here.
            if (!hasLimitStandardParameter) {
                val techTypeList = arrayOf(TechType.SA_SETUP, TechType.NR5G_SETUP, TechType.LTE_SETUP, TechType.WCDMA_SETUP)
                for (techType in techTypeList) {
                    val defaultLimitParametersTechName = TechType.GetTechString(techType)
                    // 각 tech mode에 대하여 Limit 기본값 적용
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                            "$defaultLimitParametersTechName:LIMIT:STANDARD",
                            ParameterDefineLimit.StandardType.Manual.idx, true)
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                            "$defaultLimitParametersTechName:LIMIT:POWER_TYPE",
                            ParameterDefineLimit.defaultPowerType.idx, true)
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                            "$defaultLimitParametersTechName:LIMIT:OUTPUT_POWER",
                            ParameterDefineLimit.defaultOutputPower, true)
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                            "$defaultLimitParametersTechName:LIMIT:OUTPUT_POWER_WATT",
                            ParameterDefineLimit.dBmToWatt(ParameterDefineLimit.defaultOutputPower), true)
                    // Sent with Act and a last argument of false, unlike the ActInit calls above,
                    // after the tech's four limit values are in place.
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                            "$defaultLimitParametersTechName:LIMIT:UPDATE_ARGUMENT",
                            true, false)
                }
            }

            val currentTechType = AppController_CSA.getCurrentTech() as TechType
            val currentTechName = TechType.GetTechString(currentTechType)

            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, currentTechName + ":MARKER:INIT", null, true)

            ParameterDefineSettingCSA.setMeasFreqRange(License.getProduct() == 5)

            AppController_CSA.FrequencyRangeSetting(false)

            // The progress dialog is closed here only while the activity exists, whereas the
            // failure path closes it unconditionally.
            if (!AppController_CSA.IsActivityDestroyed()) {
                dismissProgress()
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:ALL_DISMISS", null, true)
            }
            if (FeatureCSA.SUPPORT_CONFORMANCE_TEST) {
                if (currentTechType == TechType.NR5G_SETUP || currentTechType == TechType.LTE_SETUP || currentTechType == TechType.WCDMA_SETUP) {
                    ConformanceTestService.setTemporaryTech(currentTechType)
                    if (ConformanceTestService.isActive()) {
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", currentTechType, true)
                    }
                }
            }

            // 측정 상태 업데이트
            AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1)
            AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1)
            AppController_CSA.SendCurrentModeSetupEvent(null)
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true)
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:SUB:RELOAD", null, true)
        } catch (e: Exception) {
            // Measurement is restarted here as on the success path, so a failed load never leaves
            // it stopped.
            e.printStackTrace()
            // 로딩 실패에 대한 처리
            dismissProgress()
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                    AppController_CSA.GetContext().resources.getString(R.string.toast_sys_state_load_fail), true)

            // 측정 상태 업데이트
            AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1)
            AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1)
            AppController_CSA.SendCurrentModeSetupEvent(null)
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true)
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
        }
    }

    /**
     * The list carries the layout id first, then the message text.
     */
    private fun showProgress(msg: String) {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SHOW", Lists.newArrayList<Any>(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, msg), true)
    }

    private fun changeProgress(msg: String) {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CHANGE", Lists.newArrayList<Any>(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, msg), true)
    }

    private fun dismissProgress() {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true)
    }

    /**
     * quickSettingIdx defaults to -1. Any other value, null included, is sent as SYS:QUICK_SETTING
     * once the band preset completes; only -1 sends NR5G:SSB_SETTING_RANGE_UPDATE instead.
     * currentBandTechType must be assigned before this call, because the log line below already
     * reads it.
     */
    private fun setBandParameter(sectionKey: String?, uldl: Int, quickSettingIdx: Int? = -1) {
        println(
            "[SCPI] setBandParameter, sectionKey : $sectionKey, uldl : $uldl, quickSettingIdx : $quickSettingIdx, currentBandTechType : $currentBandTechType"
        )

        val loadedIni = BandPresetManager.loadIniFile()

        // The completion callback is registered before the tech switch and the ini load, so it is
        // in place when loadModeParameter runs.
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "BAND_PRESET_COMPLETE_ACTION",
            Action1<IDataStore?> { dataStore: IDataStore? ->
                if (quickSettingIdx == null || quickSettingIdx != -1) {
                    // Tech 별 preset index 설정
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        "SYS:QUICK_SETTING", quickSettingIdx, true
                    )
                } else {
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        "NR5G:SSB_SETTING_RANGE_UPDATE", true, true
                    )
                }
            }, true)

        val currentTechType = AppController_CSA.getCurrentTech() as TechType
        // Order matters here. The measurement type goes back to channel power first, then
        // ConformanceTestService gets the tech, and only then is the TECH_TYPE action sent.
        if (currentTechType != currentBandTechType) {
            // measure type 을 기본 값(channel power)으로 설정한 후 tech type 설정
            AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_CHENNEL_POWER, true)

            // 1. ConformanceTestService 값 설정
            ConformanceTestService.setTemporaryTech(currentBandTechType)
            // 2. TechType Action 호출
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", currentBandTechType, true)
        }

        val currentTechName = TechType.GetTechString(currentBandTechType)
        val standardIdx: Int = ParameterDefineLimit.StandardType.Manual.idx

        // LIMIT:STANDARD is forced to Manual even when the ini file fails to load.
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$currentTechName:LIMIT:STANDARD", standardIdx, true)

        // Without an ini file, the tech switch and the Manual standard above stay in effect, and
        // no mode parameters are loaded.
        if (loadedIni == null) {
            System.err.println("[SCPI] loadedINI is null ")
            return
        } else {
            // Tech 별 parameter 설정
            BandPresetManager.loadModeParameter(loadedIni, sectionKey, uldl)
        }
    }

    /**
     * Returns true only when the activity exists, is not destroyed, has an active window, and
     * createDialog does not throw. The dialog is created while holding the activity's lock.
     */
    private fun ShowDialogWithType(dType: DialogType, vararg args: Any?): Boolean {
        var result = false
        if (AppController_CSA.mActivity != null && !AppController_CSA.mActivity!!.isDestroyed &&
                AppController_CSA.mActivity!!.window.isActive) {
            synchronized(AppController_CSA.mActivity!!) {
                try {
                    DialogFactory.getInstance().createDialog(AppController_CSA.mActivity, dType, null, null)
                    result = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return result
    }

    /**
     * Results are accepted once per section. A reply tagged with another section is dropped as
     * stale, and after the first accepted reply every later one is ignored. Every error code, not
     * only 0, sets isCompleted, so a failure also ends the section.
     */
    private fun sendResultData(errorCode: Int, scpi: SCPI) {
        if (scpi.section != currentSection) {
            System.err.println("[SCPI] scpi section : ${scpi.section}, current section $currentSection")
            return
        }
        if (isCompleted) {
            // already completed
            return
        }
        when (errorCode) {
            0 -> {
                // On success only a non-empty String or a ByteArray reaches the callback. A null
                // or other result type still completes the section with message "0".
                // respTerminationChar must already be set here, or the lateinit read throws.
                if (scpi.result != null) {
                    if (scpi.result is String) {
                        if ((scpi.result as String?)!!.isNotEmpty()) {
                            responseResultData.invoke(scpi.result.toString(), respTerminationChar)
                        }
                    } else if (scpi.result is ByteArray) {
                        responseResultData.invoke(scpi.result as Any, respTerminationChar)
                    }
                }
                // normal response
                systemErrorMessage = "0"
            }
            1 -> systemErrorMessage = "Err(01) : \"Syntax Error\""
            2 -> systemErrorMessage = "Err(02) : \"Invalid parameter(" + scpi.value + ")\""
            3 -> systemErrorMessage = "Err(03) : \"Parameter out of range\""
            4 -> systemErrorMessage = "Err(04) : \"Not support current mode(" + scpi.tech + ":" + scpi.meas + ")\""
            5 -> systemErrorMessage = "Err(05) : \"Not connected to IXA device\""
            6 -> systemErrorMessage = "Err(06) : \"Fail to measure(time out)\""
            else -> systemErrorMessage = "Unknown Reason"
        }
        isCompleted = true
        scpi.scpiCommand.let {
            System.err.println("[SCPI] Result : " + it.command + ", systemErrorMessage " + systemErrorMessage + ", result " + scpi.result)
        }
    }

    /**
     * Saves the image under /sdcard/<app name>/CAPTURE/ as JPEG at quality 50. A file with the
     * same name is overwritten, since createNewFile leaves an existing file and FileOutputStream
     * truncates it. Any exception is printed and swallowed, so the caller gets no result.
     */
    private fun byteArrayToImageFile(imageData: ByteArray, fileName: String) {
        var out: OutputStream? = null

        val scrShotFilePath = "/sdcard/${FeatureCSA.getAppName()}/CAPTURE/"
        val rootDir = File(scrShotFilePath)
        if (!rootDir.exists()) {
            rootDir.mkdirs()
        }

        val fileCacheItem = File(scrShotFilePath + fileName)
        try {
            val bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
            fileCacheItem.createNewFile()

            out = FileOutputStream(fileCacheItem)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            out?.close()
        }
    }

    /**
     * True when scpi.tech maps to no TechType, or to one other than the app's current tech.
     */
    private fun isTechError(scpi: SCPI): Boolean {
        val currentTechType = AppController_CSA.getCurrentTech() as TechType
        val tech: TechType? = DefineParameterSCPI.getTechType(scpi.tech)
        println(
            "[SCPI] isTechError, scpi : " + scpi.scpiCommand + ", scpi.Type : " + scpi.type + ", currentTechType : " + currentTechType
        )
        val result = tech == null || tech != currentTechType
        println("[SCPI] isTechError, result : $result")
        return result
    }
}
