/*
 * Handles parameter changes for the XCAN signal generator setup. `update` receives the key suffix
 * of a changed parameter, marks the action successful and returns the value to be stored. It
 * chains follow-up actions through `AppController_CSA`, mostly by linking a `CREATE_RAW_DATA` send
 * so the new settings reach the device after the change. The `MOD` branch adjusts the amplitude
 * ceiling and may clamp the amplitude. The waveform-extension branches start and stop the named
 * timer `XCAN_SG_WAVEFORM_EXTENSION_TIMER`, which cycles a CF index in `store_f` and resends raw
 * data on each tick.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.xcan

import com.google.common.collect.Lists
import com.google.common.collect.Maps
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.protocol.XcanProtocolManager
import com.alvivo.csa_v1.view.CustomAlertDialogOptionVO
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.contents.R
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F
import com.alvivo.lib.util.NumbersUtil
import rx.functions.Action1
import rx.schedulers.Schedulers

class ParameterReducer_SG_F : IReducer_F {
    private val techType = TechType.XCAN_SETUP
    /**
     * Prefix of the tech string and the measurement string joined by a colon, built once in
     * `init`; the `RF` branch appends `":MOD"` to it to address the modulation parameter.
     */
    private val techMeasStr: String

    init {
        val measType = MeasurementType.SIGNAL_GENERATOR
        techMeasStr = String.format("%s:%s", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType))
    }

    /**
     * Returns `changedData`, which stays null for `RELOAD`, `INIT` and unknown keys; other keys
     * return the action's own data, whatever its value.
     */
    override fun update(processedStr: String, action_f: Action_F, store_f: Store_F): Any? {
        var changedData: Any? = null
        when (processedStr) {
            "RELOAD" -> {
                // `RELOAD` carries nothing to store and only re-links the device send.
                action_f.setStoreData(false)
                action_f.setResult(Action_F.ActionResult.SUCCESS)
                setLinkSendMsgSetSGParameter(action_f)
            }

            "AMPLITUDE_WHEEL_STEP" -> {
                // The wheel step is stored but not sent to the device, so no send link is set
                // here.
                changedData = action_f.getData()
                action_f.setResult(Action_F.ActionResult.SUCCESS)
            }

            "RF" -> {
                changedData = action_f.getData()
                action_f.setResult(Action_F.ActionResult.SUCCESS)
                // When RF is turned off (`rfOn == 0`), modulation is also set to 0 before the send
                // is linked; a null conversion result is not 0 and skips this.
                val rfOn = NumbersUtil.convertType<Int?>(Int::class.javaPrimitiveType, changedData)
                if (rfOn == 0) {
                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        "$techMeasStr:MOD",
                        0,
                        true
                    )
                }

                // Runs for both RF on and off so the device always gets the new RF state.
                setLinkSendMsgSetSGParameter(action_f)
            }

            "CF" -> {
                changedData = action_f.getData()
                action_f.setResult(Action_F.ActionResult.SUCCESS)
                setLinkSendMsgSetSGParameter(action_f)
            }

            "MOD" -> {
                changedData = action_f.getData()
                action_f.setResult(Action_F.ActionResult.SUCCESS)
                val mod = NumbersUtil.convertType<Int?>(Int::class.javaPrimitiveType, changedData)
                // Any value other than 1, including a null conversion, sets the amplitude ceiling
                // to 0.
                if (mod != 1) {
                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        "XCAN:SG:AMPLITUDE:MAX",
                        0,
                        true
                    )
                } else {
                    // With `MOD == 1` the ceiling becomes -10; for example a stored amplitude of
                    // -5 is above it and is set to -10, while -20 is left unchanged.
                    val maxAmp = -10
                    val ampVal: Float =
                        NumbersUtil.convertType(
                            Float::class.javaPrimitiveType,
                            store_f.GetData("XCAN:SG:AMPLITUDE"),
                        )
                    if(maxAmp < ampVal){ // max amp < amp value
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "XCAN:SG:AMPLITUDE",
                            maxAmp,
                            true
                        )
                    }

                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        "XCAN:SG:AMPLITUDE:MAX",
                        maxAmp,
                        true
                    )

                    // The file-list dialog opens only while the device is connected and no
                    // waveform set has completed.
                    if (XcanProtocolManager.isConnected && !XcanProtocolManager.isWaveformSetComplete) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "DIALOG:XCAN:WAVEFORM_FILE_LIST", true, true
                        )
                    }
                }

                // Sent after the ceiling and amplitude actions above have been issued.
                setLinkSendMsgSetSGParameter(action_f)
            }

            "AMPLITUDE" -> {
                changedData = action_f.getData()
                action_f.setResult(Action_F.ActionResult.SUCCESS)
                setLinkSendMsgSetSGParameter(action_f)
            }

            "WAVEFORM_FILE_NAME" -> {
                changedData = action_f.getData()
                action_f.setResult(Action_F.ActionResult.SUCCESS)
                //Cache Save
                val datas: MutableMap<String?, Any?> = Maps.newHashMap()
                // Caches the action's type as the name and the data as a string; null data is
                // cached as the text `"null"`.
                datas["NAME"] = action_f.getType()
                datas["VALUE"] = changedData.toString()

                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.SYS_ACTION, "SAVE:CACHE:DIRECT",
                    datas, true
                )

                // Reloads the menu as a linked action, so it runs after this update rather than
                // immediately.
                action_f.setLink(
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null,
                        false
                    )
                )

                // An empty file name leaves any running extension timer untouched.
                if(changedData.toString().isNotEmpty()){
                    // If extension is on, the timer is stopped and extension is set to 1 again as
                    // a linked action, so the `WAVEFORM_EXTENSION` handling runs with the new file
                    // name.
                    val waveformExtension = NumbersUtil.convertType<Int?>(Int::class.javaPrimitiveType, store_f.GetData("XCAN:SG:WAVEFORM_EXTENSION")) == 1
                    if(waveformExtension){
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:STOP",
                            "XCAN_SG_WAVEFORM_EXTENSION_TIMER", true
                        )
                        action_f.setLink(
                            AppController_CSA.Act(
                                ActionType_F.E_ProtocolActionType.SET_PARM, "XCAN:SG:WAVEFORM_EXTENSION",
                                1, false
                            )
                        )
                    }
                }
            }

            "WAVEFORM_EXTENSION" -> {
                changedData = action_f.getData()
                action_f.setResult(Action_F.ActionResult.SUCCESS)
                // Only the value 1 counts as on; any other value, or null, stops the timer.
                val waveformExtension = NumbersUtil.convertType<Int?>(Int::class.javaPrimitiveType, changedData) == 1
                if(waveformExtension){
                    val fileName = store_f.GetData<Any>("XCAN:SG:WAVEFORM_FILE_NAME").toString()
                    // Extension runs only for file names containing `"20MHz"`; other files get an
                    // alert instead of a timer.
                    if(fileName.contains("20MHz")){
                        // Interval read from the store as a `Long` and passed in the timer start
                        // list with the timer name, a tick callback and a new-thread scheduler.
                        val interval = NumbersUtil.convertType<Long?>(Long::class.javaPrimitiveType, store_f.GetData("XCAN:SG:WAVEFORM_EXTENSION:INTERVAL_TIME_MS"))
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:START",
                            Lists.newArrayList("XCAN_SG_WAVEFORM_EXTENSION_TIMER", interval, Action1<Void> {
                                // The index is re-read from the store on every tick, so changes
                                // made elsewhere are picked up.
                                val cfIdx: Int = NumbersUtil.convertType(
                                    Int::class.javaPrimitiveType,
                                    store_f.GetData("XCAN:SG:WAVEFORM_EXTENSION:CF_IDX")
                                )
                                // Cycle the CF index through 0..5 on each tick
                                if(cfIdx < 5){
                                    // For example 4 becomes 5, and the following tick turns 5 into
                                    // 0.
                                    AppController_CSA.ActInit(
                                        ActionType_F.E_ProtocolActionType.SET_PARM, "XCAN:SG:WAVEFORM_EXTENSION:CF_IDX",
                                        cfIdx +1 , true
                                    )
                                }else{
                                    AppController_CSA.ActInit(
                                        ActionType_F.E_ProtocolActionType.SET_PARM, "XCAN:SG:WAVEFORM_EXTENSION:CF_IDX",
                                        0 , true
                                    )
                                }

                                // Sent directly on each tick after the index update, rather than
                                // linked, since the tick has no action of its own to link to.
                                AppController_CSA.Act(
                                    ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG, "CREATE_RAW_DATA",
                                    131074, true
                                )
                            }, Schedulers.newThread()), true
                        )
                    }else{
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:CUSTOM_ALERT:SHOW",
                            CustomAlertDialogOptionVO(
                                true,
                                AppController_CSA.GetContext().getString(R.string.dlg_alert_title_default),
                                AppController_CSA.GetContext().getString(com.alvivo.lib.R.string.msg_waveform_extension_support_guide)
                            ),
                            true
                        )

                    }
                }else{
                    // Extension off stops the named timer; stopping it when it is not running is
                    // not guarded against here.
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:STOP",
                        "XCAN_SG_WAVEFORM_EXTENSION_TIMER", true
                    )
                }
            }

            "WAVEFORM_EXTENSION:INTERVAL_TIME_MS" -> {
                changedData = action_f.getData()
                action_f.setResult(Action_F.ActionResult.SUCCESS)
                // The timer is stopped first so the old interval is not kept; it is restarted
                // below only if extension is on.
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:STOP",
                    "XCAN_SG_WAVEFORM_EXTENSION_TIMER", true
                )

                val waveformExtension = NumbersUtil.convertType<Int?>(Int::class.javaPrimitiveType, store_f.GetData("XCAN:SG:WAVEFORM_EXTENSION")) == 1
                if(waveformExtension){
                    // Re-setting extension to 1 starts the timer again, reading the newly stored
                    // interval.
                    action_f.setLink(
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.SET_PARM, "XCAN:SG:WAVEFORM_EXTENSION",
                            1, false
                        )
                    )
                }
            }

            "INIT" -> {}

            else -> {}
        }

        return changedData
    }

    /**
     * Links the `CREATE_RAW_DATA` send, with the same code the timer tick uses, onto the action so
     * it runs after the store update; passing false defers it, unlike the direct send in the
     * timer.
     */
    private fun setLinkSendMsgSetSGParameter(action_f: Action_F) {
        action_f.setLink(
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG, "CREATE_RAW_DATA",
                131074, false
            )
        )
    }
}
