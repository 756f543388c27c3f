/*
 * Applies a saved user-preset text to the running app, where each line holds a parameter name and
 * a value separated by a space. A null text only shows a failure toast. Outside XCAN setup, the
 * file's software-version line is first checked against the running app variant. After that,
 * measurement flags are paused, progress is shown and every line is either dispatched through
 * ActInit or written to the store only. NR5G-style limit defaults are added when the file lacks
 * them. The finally block restores the flags, dismisses dialogs and reloads the mode, graph and
 * menus whether or not parsing threw.
 */
package com.alvivo.csa_v1.dialog.system

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.liblicense.License

internal fun stateApply(fullStr: String?, fragment: SystemUserPresetDialogFragment) {
    if (fullStr == null) {
        AppController_CSA.Act(
            E_ProtocolActionType.UI_ACTION,
            "TOAST:BASIC:SHOW",
            AppController_CSA.GetContext().resources.getString(R.string.toast_sys_state_load_fail),
            true
        )
    } else {
        // Splitting on \n and later stripping \r from each line makes CRLF and LF files parse the
        // same.
        val lineStrArray = fullStr.split("\n")

        /** 환경변수 / 버전 / ..... 의 형태로....  */
        // environment Variable - version - ....
        if (AppController_CSA.currentTech != TechType.XCAN_SETUP){
            // Only the first line is checked, so a file whose first line is not the version line
            // skips the variant check entirely.
            if (lineStrArray[0].startsWith("SYS:VERSION:SW")) {
                val temp = lineStrArray[0].replace("\r", "").split(" ")
                var vName: String = "N/A"
                var isFileMatch = true
                if (1 < temp.size) {
                    // Example: "SYS:VERSION:SW 3.1" gives temp[1]="3.1", which starts with "3", so
                    // the file is accepted only if is2xApp() is true and any mismatch toast names
                    // "2x". A token starting with another digit leaves isFileMatch true.
                    if (temp[1].startsWith("2")){
                        isFileMatch = FeatureCSA.is1xApp()
                        vName = "1x"
                    } else if (temp[1].startsWith("3")) {
                        isFileMatch = FeatureCSA.is2xApp()
                        vName = "2x"
                    } else if (temp[1].startsWith("4")) {
                        isFileMatch = FeatureCSA.is4xApp()
                        vName = "4x"
                    }

                    if (!isFileMatch) {
                        val msgFormat = AppController_CSA.GetContext().resources.getString(R.string.msg_format_user_preset_file_match_error)
                        val msg = String.format(msgFormat, vName)
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION,"TOAST:BASIC:SHOW",msg,true)
                        // This returns before progress is shown or flags are cleared, so nothing
                        // needs restoring and the finally block is not reached.
                        return
                    }
                }
            }
        }


        // progress Dialog 을 띄우고,
        val progressMsg = fragment.fragmentActivity.resources.getString(R.string.progress_comment_state_apply)
        fragment.showProgress(progressMsg)

        // Measurement run and continuous flags are set to 0 while parameters change; the finally
        // block sets both back to 1.
        AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0)
        AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0)

        var isNRLimitExist = false

        try {
            var tmp: List<String>
            var vName: String
            var vValue: String
            // tech and meas start from the current state and are replaced by TECH_TYPE and
            // MEAS_TYPE lines, so a parameter line is routed by whichever of those lines came
            // before it in the file.
            var tech = TechType.GetTechString(AppController_CSA.currentTech)
            var meas = MeasurementType.GetMeasString(AppController_CSA.measureType)

            /**
             * 1. Peak label, Trace Ref 등은 건너뛴다.
             * 2. Current Tech, Meas 계열 이면 dispatch 로
             * 3. 아니면, store 에만 넣는다.
             **/

            for (str in lineStrArray) {
                tmp = str.replace("\r", "").split(" ") // 공백 문자 제거하고....
                // Empty or single-token lines are skipped, and only tmp[1] is used, so a value
                // containing spaces keeps just its first word.
                if (1 < tmp.size) {
                    vName = tmp[0]
                    vValue = tmp[1]

                    // Check NR5G Limit Standard Parameter
                    if (!isNRLimitExist) {
                        if (vName == "NR5G:LIMIT:STANDARD") {
                            isNRLimitExist = true
                        }
                    }
                    if (vName == "SYS:VERSION:SW"){ // 파일의 App 버전 로그 출력
                        System.err.println("[UserPreset] File AppVersion : $vValue")
                    } else if (vName == "TECH_TYPE") {
                        // valueOf throws on an unknown name; the catch block then aborts all
                        // remaining lines, while earlier lines stay applied.
                        val _techType = TechType.valueOf(vValue)
                        tech = TechType.GetTechString(_techType)
                        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,"TECH_TYPE",_techType, true)
                    } else if (vName == "MEAS_TYPE") {
                        val _measType = MeasurementType.valueOf(vValue)
                        meas = MeasurementType.GetMeasString(_measType)
                        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,"MEAS_TYPE",_measType, true)

                    } else if(vName.contains("PEAK:") || vName.contains("TRACE:REF")) {
                        continue
                    } else if (vName.contains("SSB_SUBFRAME_INDEX")){
                        continue
                    } else {
                        // tech / meas type 과 같은 것
                        if (vName.startsWith("$tech:$meas")){
                            if (vValue == "true")
                            {
                                AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,vName,true,true)
                            }else if(vValue == "false")
                            {
                                AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,vName,false,true)
                            }
                            else
                            {
                                AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM,vName,vValue,true)
                            }

                        } else{
                            if (vValue == "true"){
                                ActionCreator_F.UpdateStoreDataOnly(vName,true)
                            } else if(vValue == "false") {
                                ActionCreator_F.UpdateStoreDataOnly(vName,false)
                            } else {
                                ActionCreator_F.UpdateStoreDataOnly(vName,vValue)
                            }
                        }
                    } // end of if
                } // end of if
            } // end of for


            // NR5G Limit Standard Parameter 가 없으면 Set Parameter 를 추가해줍니다.
            if (!isNRLimitExist) {
                // These values are set for each of the four techs after the loop, so they replace
                // any SA, LTE or WCDMA limit values read from the same file. UPDATE_ARGUMENT goes
                // through Act with its last argument false, unlike the ActInit calls before it.
                val techTypes = arrayOf(TechType.SA_SETUP, TechType.NR5G_SETUP, TechType.LTE_SETUP, TechType.WCDMA_SETUP)
                for (_techType in techTypes) {
                    tech = TechType.GetTechString(_techType)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "$tech:LIMIT:STANDARD", ParameterDefineLimit.StandardType.Manual.idx, true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "$tech:LIMIT:POWER_TYPE", ParameterDefineLimit.defaultPowerType.idx, true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "$tech:LIMIT:OUTPUT_POWER", ParameterDefineLimit.defaultOutputPower, true)
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "$tech:LIMIT:OUTPUT_POWER_WATT", ParameterDefineLimit.dBmToWatt(ParameterDefineLimit.defaultOutputPower.toDouble()), true)
                    AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "$tech:LIMIT:UPDATE_ARGUMENT", true, false)
                }
            }

            // currentTech is re-read here because the limit loop above may have overwritten the
            // local tech string.
            val techType = AppController_CSA.currentTech
            tech = TechType.GetTechString(techType)
            AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "$tech:MARKER:INIT", null, true)
            // If License.product is not numeric, toInt throws and the catch path runs, but the
            // parameters already applied stay set.
            ParameterDefineSettingCSA.setMeasFreqRange(License.product.toInt() == 5)
            AppController_CSA.FrequencyRangeSetting(false)

            if (FeatureCSA.SUPPORT_CONFORMANCE_TEST && (
                    techType == TechType.NR5G_SETUP ||
                    techType == TechType.LTE_SETUP ||
                    techType == TechType.WCDMA_SETUP))
            {
                // The tech is recorded for the conformance service, and TECH_TYPE is forwarded as
                // a SYS_ACTION only while the service is active.
                ConformanceTestService.temporaryTech = techType

                if (ConformanceTestService.isActive())
                {
                    // Service 가 구동 중이면 TECH_TYPE 을 SYS_ACTION 으로 전달
                    AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", techType, true)
                }
            }

        } catch (e: Exception) {
            // Any exception dismisses the dialog and progress and shows the failure toast, but
            // finally still runs, so flags are restored and reloads are sent after a partial
            // apply.
            e.printStackTrace()
            fragment.fragmentDialog?.dismiss()
            fragment.dismissProgress()
            AppController_CSA.Act(
                E_ProtocolActionType.UI_ACTION,
                "TOAST:BASIC:SHOW",
                AppController_CSA.GetContext().resources.getString(R.string.toast_sys_state_load_fail),
                true
            )
        } finally {
            AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1)
            AppController_CSA.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1)
            if (AppController_CSA.currentTech == TechType.XCAN_SETUP) {
                // For XCAN, progress is dismissed here only when resetXcanWaveFormSetting returns
                // false; a true result leaves it showing at this point.
                if (!fragment.resetXcanWaveFormSetting()) fragment.dismissProgress()
            } else {
                fragment.dismissProgress()
            }

            /**
             * 1. Application 화면 이 먼저 Dismiss
             * 2. 각 Fragment 들이 destroy 됨과 동시에, 다이얼로그도 dismiss
             * 3. 그 이후 다시 빌드
             * **/
            if (!AppController_CSA.IsActivityDestroyed() && fragment.fragmentDialog != null)
            {
                // This is guarded on a live activity and a non-null dialog. After an exception,
                // the dialog was already dismissed in the catch block and is dismissed again here.
                fragment.fragmentDialog!!.dismiss()
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION,
                    "DIALOG:ALL_DISMISS", null, true)
            }

            // XCAN reloads its current measurement tab through a "XCAN:<meas>:RELOAD" parameter;
            // every other tech resends the current mode setup event instead.
            if (AppController_CSA.currentTech == TechType.XCAN_SETUP)
            {
                val meas = MeasurementType.GetMeasString(AppController_CSA.measureType)
                val tab = String.format("XCAN:%s:RELOAD",meas)
                AppController_CSA.Act(E_ProtocolActionType.SET_PARM,tab,true,true)
            }
            else
            {
                AppController_CSA.SendCurrentModeSetupEvent(null)
            }

            // The graph, menu and submenu reloads come last, after the mode reload, so the screens
            // are rebuilt from the applied parameters.
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true)
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION,"MENU:RELOAD",null,true)
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION,"MENU:SUB:RELOAD",null,true)


        } // end of try
    } // end of if
}
