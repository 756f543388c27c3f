/*
 * Applies a loaded band-preset INI and then brings the measurement UI and instrument back into a
 * running state. It does this as an RxJava Subscriber: each emitted Ini applies the configured
 * section through BandPresetManager, completion runs the follow-up actions, and an error turns the
 * progress dialog into a cancelable failure message. Both terminal paths set MEAS_RUN and
 * MEAS_CONTINUS to 1 and send the current mode setup event, so measurement resumes whether or not
 * the load succeeded. Some completion steps are deferred by 1.5 seconds onto a Timer thread; the
 * rest run immediately in onCompleted.
 */
package com.alvivo.csa_v1.ini

import android.util.Log

import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.NumbersUtil

import java.util.Timer
import java.util.TimerTask

import org.ini4j.Ini

import rx.Subscriber
import rx.functions.Action1

/**
 * dl_ul and sectionKey are sent together as the pre-load item, and progressKey names the progress
 * dialog that is dismissed on success or rewritten on error.
 */
internal class BandPresetLoadSubscriber(private val currentTechType: TechType,
                                                   private val currentMeasType: MeasurementType, private val dl_ul: Int,
                                                   private val sectionKey: String?,
                                                   private val dataStore: Store_F,
                                                   private val completeAction: Action1<Void?>?,
                                                   private val progressKey: String,
                                                   private val bandPresetManager: BandPresetManager) : Subscriber<Ini>() {
    override fun onCompleted() {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:ALL_DISMISS", null, true)
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:FREQBAND:CLOSE", null, true)
        val techStr = TechType.GetTechString(currentTechType)
        // The task runs once after 1500 ms and cancels its own Timer first, so the timer thread
        // ends after this single run.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                // When automatic ACLR sweep time is not supported, sweep time is forced to 200; a
                // stored 100 triggers a set to 200, while a stored 200 sends nothing.
                if (!FeatureCSA.SUPPORT_SPECTRUM_ACLR_SWEEP_TIME_AUTO && currentMeasType == MeasurementType.SP_ACLR) {
                    val sweep_time = NumbersUtil.convertType(Float::class.javaPrimitiveType, dataStore.GetData("$techStr:ACLR:SWEEP_TIME"))
                    if (sweep_time != 200f) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:ACLR:SWEEP_TIME", 200f, true)
                    }
                }
                // Because the dismiss sits inside the delayed task, the progress dialog stays
                // visible for about 1.5 seconds after completion.
                E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.INSTANCE.mActivity, progressKey)
                if (FeatureCSA.SUPPORT_AUTO_SA && currentTechType == TechType.AUTO_SA_SETUP) {
                    // The offset falls back to 0f when none is stored, and it is set before
                    // SP:AUTO_SCALE is triggered.
                    val offset = NumbersUtil.convertType(Float::class.javaPrimitiveType, dataStore.GetData("AUTO_SA:OFFSET", 0f))
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:OFFSET", offset, true)
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SP:AUTO_SCALE", null, true)
                }
                if (MeasurementType.IsCommonSpectrumMeasureType(currentMeasType)) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GRAPH:SP:AUTO:REF_LV", true, true)
                }
            }
        }, 1500)
        // Only harmonic-distortion and spurious-emission measurements get a tech-specific reload;
        // other types fall through with no action.
        when (currentMeasType) {
            MeasurementType.SP_HD -> {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:HD:RELOAD", true, true)
            }
            MeasurementType.SP_SE -> {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techStr:SE:RELOAD", true, true)
            }
            else -> {}
        }
        // The graph reload is skipped for SA_SETUP always, and for AUTO_SA_SETUP only when
        // SUPPORT_AUTO_SA is enabled.
        if ((!FeatureCSA.SUPPORT_AUTO_SA || currentTechType != TechType.AUTO_SA_SETUP) && currentTechType != TechType.SA_SETUP) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true)
        }
        // The list holds dl_ul boxed as an Integer followed by sectionKey, which may be null.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                "SYS:BAND_PRESET:PRE_LOAD_ITEM", Lists.newArrayList(Integer.valueOf(dl_ul), sectionKey), true)
        // A completion hook stored in the data store is one-shot: it is called with the store and
        // then destroyed, so a later preset load does not run it again.
        if (dataStore.IsStoredData("BAND_PRESET_COMPLETE_ACTION")) {
            val act = "BAND_PRESET_COMPLETE_ACTION"
            val complete = dataStore.GetData(act) as Action1<IDataStore>
            complete.call(dataStore)
            dataStore.DestroyData(act)
        }
        if (ConformanceTestService.isActive() || EumService.isActive || Private5gService.isActive()) {
            ConformanceTestService.setSERangeFilterParameterAllIdx(AppController_CSA.INSTANCE.getCurrentTech())
        }
        // These flags and the mode setup event are also sent in onError.
        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1)
        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1)
        AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null)
        // For LTE downlink carrier aggregation, four MODE_SETUP_CA messages with indices 0 to 3
        // are built through Act, with its last argument false, and each is passed to
        // CreateActionWithDispatch.
        if (currentMeasType == MeasurementType.LTE_DL_CARRIER_AGGREGATION) {
            Log.d("jdoe", "BandPreset set up LTE_DL_CARRIER_AGGREGATION")
            ActionCreator_F.CreateActionWithDispatch(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "LTE:MODE_SETUP_CA", 0, false))
            ActionCreator_F.CreateActionWithDispatch(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "LTE:MODE_SETUP_CA", 1, false))
            ActionCreator_F.CreateActionWithDispatch(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "LTE:MODE_SETUP_CA", 2, false))
            ActionCreator_F.CreateActionWithDispatch(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "LTE:MODE_SETUP_CA", 3, false))
        }
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.mActivity.getString(R.string.msg_frequency_band_set_complete), true)
        // The caller's completion callback runs last, after the success toast, and always receives
        // null.
        if (completeAction != null) {
            completeAction.call(null)
        }
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        // On failure the progress dialog is not dismissed; it becomes cancelable and shows the
        // load-failure text, so the user closes it.
        E_ProgressUtils.SetCancelableBasicProgessDialog(AppController_CSA.INSTANCE.mActivity, progressKey, true)
        E_ProgressUtils.ChangeMessageBasicProgessDialog(AppController_CSA.INSTANCE.mActivity, progressKey,
                AppController_CSA.INSTANCE.mActivity.getText(R.string.toast_sys_state_load_fail).toString())
        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1)
        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1)
        AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null)
    }

    override fun onNext(ini: Ini) {
        // The Ini contents are not read here; only sectionKey is applied. A null key applies
        // nothing, yet onCompleted still runs the full restore sequence.
        if (sectionKey != null) {
            bandPresetManager.apply(sectionKey)
        }
    }
}
