/*
 * Receives raw device frames, decodes their 16-byte header, reacts to the header's result code and
 * notification bits, and hands successful payloads to per-technology sub-reducers; it also builds
 * outgoing frames. For a RAW action, update creates a linked DECODE_RAW action. For DECODE_RAW it
 * decodes into the shared msgHeader field, drops frames filtered by the discard or sweep settings,
 * runs processingHeaderNotificationBit, switches on the result code, and finishes with the LTE
 * carrier-aggregation follow-up. Outgoing frames come from MakeMessage or
 * MakeMessageWithNotificationBit. These take an ID from the synchronized GetFlowNumber counter,
 * build the header with MakeMessageHeader and patch in the total length with SetMessageSize. Most
 * state lives in Store_F and the AppController_CSA singleton, which the branches read directly and
 * change through SET_PARM, SEND_MSG, SYS_ACTION and UI_ACTION actions.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg;

import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.core.util.Pair;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.ih.MessageRecvReducer_IH_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.lte.MessageRecvReducer_LTE_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.nr5g.MessageRecvReducer_NR5G_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.pci_scan.MessageRecvReducer_PCI_SCAN_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.sa.MessageRecvReducer_SP_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.sys.MessageRecvReducer_SYS_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.wcdma.MessageRecvReducer_WCDMA_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.wifi_scan.MessageRecvReducer_WIFI_SCAN_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_CONST;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_HD;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_SE;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.IAutoParameter;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_AutoTestService;
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.csa_v1.service.eum_station_test.EumService;
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService;
import com.alvivo.csa_v1.view.CustomAlertDialogOptionVO;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.devconnector.ConnectionLogger;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.script_processor.core.E_ScriptProcessor;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.liblicense.License;

import java.nio.ByteOrder;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.FuncN;

/**
 * Implements IReducer_F so the event processor can call update with a tag. Each instance keeps its
 * own sub-reducers, the reused header and the last external 1PPS alert frame ID. Frame numbering
 * and all the builder functions are static and shared by every caller.
 */
public class MessageReducer_F implements IReducer_F {

    /**
     * Bytes in the fixed header: 4 length + 4 type + 2 frame ID + 1 flow + 1 result + 4
     * notification = 16. The payload starts at this offset, which is why the FW_CTRL_COMMAND
     * branch reads its first body int at HEADER_SIZE.
     */
    public static final int HEADER_SIZE = 16;
    /**
     * Modulus for GetFlowNumber, so generated IDs run from 0 to 4094 and never reach 4095 itself.
     */
    private static final short MAX_FLOW_ID_VALUE = 4095;

    /**
     * Each sub-reducer below gets the same action and store, with the message name as its tag,
     * once the result code is 0x00 or 0x04. Which one runs depends on cmdType & TECH_MASK.
     */
    IReducer_F messageSP_Reducer_f = new MessageRecvReducer_SP_F();
    IReducer_F messageLTE_Reducer_f = new MessageRecvReducer_LTE_F();
    IReducer_F messageWCDMA_Reducer_f = new MessageRecvReducer_WCDMA_F();
    IReducer_F messageNR5G_Reducer_f = new MessageRecvReducer_NR5G_F();
    IReducer_F messagePciScan_Reducer_f = new MessageRecvReducer_PCI_SCAN_F();
    IReducer_F messageIH_Reducer_f = new MessageRecvReducer_IH_F();
    /**
     * Catch-all for common-category messages and MEAS_CTRL_DISCARD_MEASURE replies. Unlike the
     * other sub-reducers, its return value becomes update's result.
     */
    IReducer_F messageSYS_Reducer_f = new MessageRecvReducer_SYS_F();
    IReducer_F messageWIFIScan_Reducer_f = new MessageRecvReducer_WIFI_SCAN_F();

    /**
     * Decoded in place on every DECODE_RAW call and read by everything after it in update,
     * including the carrier-aggregation block, so it only ever holds the most recent frame's
     * header.
     */
    MessageHeader msgHeader = new MessageHeader();
    /**
     * Frame ID of the last measurement timeout that raised the external 1PPS gate alert; a
     * repeated timeout with the same ID does not alert again.
     */
    private int preExt1PPSTimeOutID = 0;

    /**
     * Dispatches on the tag: RAW, DECODE_RAW, any tag containing :DUMP, or failure. The
     * do/while(false) lets break jump to the shared tail that sets the store-data flag. The return
     * null paths inside DECODE_RAW skip that tail and leave the flag as it was. For DECODE_RAW the
     * result stays null unless the system sub-reducer returns something.
     */
    @Override
    public Object update(final String _tag, Action_F action_f, Store_F store_f) {

        Object rst = null;

        do{
            // RAW only checks that data is present and forwards the same object; decoding happens
            // when the linked action, tagged DECODE_RAW, reaches the branch below.
            if (_tag.equals("RAW")) {
                rst = action_f.getData();
                if(rst == null){
                    action_f.setResult(Action_F.ActionResult.FAILED);
                    action_f.setResultMessage("RawData is Null");
                }else{
                    // Hand the raw data over for decoding.
                    action_f.setResult(Action_F.ActionResult.SUCCESS).setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.RECV_MSG,
                            "DECODE_RAW", rst, false));
                }
                break;
            }
            if (_tag.equals("DECODE_RAW")) {
                try {

                    // Overwrites msgHeader from offset 0 of the byte[] payload. Everything below
                    // relies on its fields mCmdType, mFrameID, mErrorCode, mNotification and
                    // mFlow.
                    msgHeader = DecodingMessageHeader.call(action_f.getData(), msgHeader);

                    // With DEBUG_FW_MSG_QUEUE on, the entry keyed by this command type and frame
                    // ID is popped from FwMsgQueue.
                    if(FeatureCSA.DEBUG_FW_MSG_QUEUE){
                        FwMsgQueue.INSTANCE.pop(msgHeader.mCmdType, msgHeader.mFrameID);
                    }

                    // GET_LICENSE replies go to getLicenseRespAction with every result code,
                    // before any filtering. The byte code is cast to a signed int, so 0xB1 arrives
                    // as -79 and, like any nonzero value other than 1, takes the non-no-license
                    // branch.
                    if (msgHeader.mCmdType == ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("GET_LICENSE")) {
                        //Hint status save
                        getLicenseRespAction(store_f, (int) msgHeader.mErrorCode);
                    }

                    // While a discard request ID is stored, every frame is dropped with return
                    // null except two kinds: the frame whose ID matches, which clears the key and
                    // is processed normally, and battery-state replies. Example: with key 0x12,
                    // frames 0x10 and 0x11 are dropped and 0x12 clears the key and passes.
                    if(store_f.IsStoredData("SYS:MEAS_DISCARD:REQUEST_ID")){
                        short discard_id = NumbersUtil.convertType(short.class, store_f.GetData("SYS:MEAS_DISCARD:REQUEST_ID"));
                        if(msgHeader.mFrameID == discard_id){
                            store_f.DestroyData("SYS:MEAS_DISCARD:REQUEST_ID");
                        }else if(msgHeader.mCmdType != ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("GET_BATTERY_STATE")){
                            return null;
                        }
                    }

                    // Sweep filtering does not apply in LTE DL carrier aggregation, which drives
                    // its own per-carrier requests at the end of this branch.
                    if(AppController_CSA.INSTANCE.getMeasureType() != MeasurementType.LTE_DL_CARRIER_AGGREGATION) {
                        // This test requires the low byte to be exactly 0xF1. If sweep mode is 1
                        // or the ignore flag is set, and none of the three test services reports
                        // state 2, only the frame whose ID equals SYS:MEAS_SWEEP_ONCE_ID (default
                        // -1) gets through. All others return null before notifications are read.
                        if ( (msgHeader.mCmdType & 0xFF) == 0xF1) {
                            int isSweepMode = NumbersUtil.convertType(int.class, store_f.GetData("SYS:MEAS_SWEEP_MODE"));
                            boolean isIgnoreMeasResp = (boolean) store_f.GetData("SYS:IGNORE_MEAS_RESP", false);
                            if (isSweepMode == 1 || isIgnoreMeasResp ) {
                                if(ConformanceTestService.INSTANCE.getState() != 2
                                        && EumService.INSTANCE.getState() != 2
                                        && Private5gService.INSTANCE.getState() != 2
                                ){
                                    int sweepOnceID = NumbersUtil.convertType(int.class, store_f.GetData("SYS:MEAS_SWEEP_ONCE_ID", Integer.valueOf(-1)));
                                    if (msgHeader.mFrameID != sweepOnceID) {
                                        return null;
                                    }
                                }
                            }
                        }
                    }

                    // MEAS_CTRL_DISCARD_MEASURE replies never reach the notification handler. The
                    // replay status is read from the global data store rather than store_f.
                    if (msgHeader.mCmdType != ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("MEAS_CTRL_DISCARD_MEASURE")) {
                        boolean isCSVReplayMode = NumbersUtil.convertType(int.class,
                                AppController_CSA.INSTANCE.GetDataStore().GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS")) != 0;

                        if (!isCSVReplayMode){ // CSV 불러오기 시에 Notification 정보를 사용하지 않음.
                            // Arguments are positional and must match the order in which
                            // processingHeaderNotificationBit unpacks them: store, notification,
                            // command type, frame ID, flow.
                            processingHeaderNotificationBit.call(store_f, msgHeader.mNotification, msgHeader.mCmdType, msgHeader.mFrameID, msgHeader.mFlow);
                        }
                    }

                    // Read once before the switch; both the 0x0E branch and the auto-setup step
                    // after a successful mode setup use it.
                    TechType currentTech = (TechType) store_f.GetData("TECH_TYPE");

                    // msgTypeMap.inverse maps the numeric command type back to its name, which
                    // serves as both the log label and the tag passed to sub-reducers. An unknown
                    // type fails the action, and break leaves the do loop, skipping the result
                    // switch and the carrier-aggregation block.
                    String msgName = ProtocolLoader_CSA.INSTANCE.msgTypeMap.inverse().get(msgHeader.mCmdType);
                    if (msgName != null) {
                        if(ConnectionLogger.Instance.isShowFwProtocolMsg()) {
                            ConnectionLogger.Instance.sendMessage(String.format("[RCV] %s - CMD[0x%x], ID[0x%x], Result[0x%x], Size[%d]",
                                    msgName, msgHeader.mCmdType, msgHeader.mFrameID, msgHeader.mErrorCode, ((byte[]) action_f.getData()).length));
                        }
                    } else {
                        action_f.setResult(Action_F.ActionResult.FAILED);
                        action_f.setResultMessage("MSG TYPE IS NOT DEFINED." );
                        break;
                    }

                    // Local copy, so the 0x0C override below leaves msgHeader.mErrorCode
                    // unchanged; the GET_LICENSE call above has already used that field.
                    byte msgErrCode = msgHeader.mErrorCode;

                    // Once the overload prompt has been accepted (IXA_MEMORY_OVERLOAD_FORCE_USED
                    // is stored), 0x0C is treated as 0x00 and the frame goes down the normal
                    // dispatch path instead of showing the prompt again.
                    if(msgErrCode == 0x0C && store_f.IsStoredData("IXA_MEMORY_OVERLOAD_FORCE_USED")){
                        msgErrCode = 0x00;
                    }

                    Log.d("LTESYNC", "errorCode : " + (int) msgErrCode);

                    // A break inside this switch only leaves the switch; the carrier-aggregation
                    // block after the try still runs. Case 0x0E, the 0xA1/0xA2/0x0D group and the
                    // 0xC1 group share code through fall-through, so their order matters.
                    switch (msgErrCode) {
                        case (byte) 0x0E: // measurement timeout
                            // Only the NR5G, LTE and SA setups check the gate. The keys are built
                            // from TechType.GetTechString, so each tech reads its own GATE:STATE
                            // and GATE:SOURCE. Gate state 1 with source 2 leads to the alert.
                            if (currentTech == TechType.NR5G_SETUP || currentTech == TechType.LTE_SETUP || currentTech == TechType.SA_SETUP) {
                                String tech = TechType.GetTechString(currentTech);

                                boolean is_GATE_on = NumbersUtil.convertType(int.class, store_f.GetData(tech + ":GATE:STATE")) == 1;
                                boolean is_GATE_extern = NumbersUtil.convertType(int.class, store_f.GetData(tech + ":GATE:SOURCE")) == 2;

                                if (is_GATE_on && is_GATE_extern) {
                                    boolean isTimeoutAlertEnabled = (boolean) store_f.GetData("GATE_EXTERNAL_1PPS_ALERT_ENABLED", true);
                                    // The alert fires once per frame ID and only while
                                    // GATE_EXTERNAL_1PPS_ALERT_ENABLED is true. The flag is
                                    // cleared before the dialog is requested and set back to true
                                    // 5000 ms after the last callback in the argument list runs,
                                    // so repeated timeouts in between stay silent.
                                    if (preExt1PPSTimeOutID != msgHeader.mFrameID && isTimeoutAlertEnabled){
                                        preExt1PPSTimeOutID = msgHeader.mFrameID;
                                        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "GATE_EXTERNAL_1PPS_ALERT_ENABLED", false, true);
                                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.title_gate_ext_1pps_input_err),
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.msg_gate_ext_1pps_input_err),
                                            new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok)},
                                            Lists.newArrayList((Action1) null, null),
                                            null,
                                            null,
                                            (Action1<IDataStore>) (iDataStore) -> {
                                                // A fresh java.util.Timer thread performs the
                                                // delayed re-enable, which goes through ActInit off
                                                // the UI thread.
                                                new Timer().schedule(new TimerTask() {
                                                    @Override
                                                    public void run() {
                                                        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "GATE_EXTERNAL_1PPS_ALERT_ENABLED", true, true);
                                                    }
                                                }, 5000);
                                            }
                                        ), true);
                                    }
                                }
                            }

                            // During an active PCI scan, a measurement timeout shows a guide whose
                            // callback sends PCI_SCAN:MEAS_START. The return null then ends
                            // processing before the retry and invalid-result handling below.
                            if (currentTech == TechType.PCI_SCAN_SETUP) {
                                boolean isPciScanning = NumbersUtil.convertType(int.class, store_f.GetData("PCI_SCAN:IS_SCANNING", 0)) == 1;
                                if (isPciScanning) AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(
                                        AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.dlg_alert_title),
                                        AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.pci_scan_meas_timeout_msg_guide),
                                        new String[]{AppController_CSA.INSTANCE.mActivity.getResources().getString(com.alvivo.lib.contents.R.string.ok)},
                                        Lists.newArrayList((Action1) iDataStore -> AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SEND_MSG, "PCI_SCAN:MEAS_START", null, true))
                                ), true);
                                return null;
                            }
                            // fall through
                        case (byte) 0xA1:
                        case (byte) 0xA2:
                        case (byte) 0x0D:
                            if ((boolean) store_f.GetData("GLOBAL_AUTO:TEST_STATE", false)) {
                                if (store_f.IsStoredData("GLOBAL_AUTO:MEAS_REQUEST_ID")) {
                                    short requestId = NumbersUtil.convertType(short.class, store_f.GetData("GLOBAL_AUTO:MEAS_REQUEST_ID"));
                                    if (requestId == msgHeader.mFrameID) {
                                        Global_AutoTestService.INSTANCE.measServiceRetry();
                                        break;
                                    }
                                }
                            }
                            if (ConformanceTestService.INSTANCE.isProcessing()) {
                                if (store_f.IsStoredData("CONFORMANCE_TEST:MEAS_REQUEST_ID")) {
                                    short requestId = NumbersUtil.convertType(short.class, store_f.GetData("CONFORMANCE_TEST:MEAS_REQUEST_ID"));
                                    if (requestId == msgHeader.mFrameID) {
                                        ConformanceTestService.INSTANCE.measRetry();
                                    }
                                }
                            }

                            if (EumService.INSTANCE.isProcessing()) {
                                if (store_f.IsStoredData("CONFORMANCE_TEST:MEAS_REQUEST_ID")) {
                                    short requestId = NumbersUtil.convertType(short.class, store_f.GetData("CONFORMANCE_TEST:MEAS_REQUEST_ID"));
                                    if (requestId == msgHeader.mFrameID) {
                                        EumService.INSTANCE.measRetry();
                                        break;
                                    }
                                }
                            }


                            if (Private5gService.INSTANCE.isProcessing()) {
                                if (store_f.IsStoredData("CONFORMANCE_TEST:MEAS_REQUEST_ID")) {
                                    short requestId = NumbersUtil.convertType(short.class, store_f.GetData("CONFORMANCE_TEST:MEAS_REQUEST_ID"));
                                    if (requestId == msgHeader.mFrameID) {
                                        Private5gService.INSTANCE.measRetry();
                                        break;
                                    }
                                }
                            }
                            // fall through
                        case (byte) 0xC1:
                        case (byte) 0xE1:
                        case (byte) 0x01:
                        case (byte) 0x02:
                        case (byte) 0x07:
                        case (byte) 0x08:
                            action_f.setResult(Action_F.ActionResult.FAILED);
                            action_f.setResultMessage("MSG RESULT : INVALID");
                            // In continuous mode, a failed reply with low byte 0xF1 re-sends the
                            // current measurement start (not in auto data viewer mode). A failed
                            // reply with low byte 0x01 re-sends the current mode setup.
                            if (AppController_CSA.INSTANCE.IsContinuesMode()) {
                                if ((msgHeader.mCmdType & 0xFF) == 0xF1 && !AppController_CSA.INSTANCE.IsAutoDataViewerMode()) {
                                    Log.d("MEASSTARTCHECK", "MEAS START, errorCode : " + (int) msgErrCode);
                                    AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(action_f, false);
                                }
                                if ((msgHeader.mCmdType & 0xFF) == 0x01) {
                                    Log.d("MODESETUPTEST", "MODE SETUP, errorCode : " + (int) msgErrCode);
                                    AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
                                }
                            } else if (!(boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:TIME_OUT_FLAG", false)
                                    && (msgHeader.mCmdType & 0xFF) == 0xF1) {
                                // resend the previous measurement request
                                byte[] prevSendMsg = (byte[]) store_f.GetData("PREV:MEAS:MSG", new Object[0]);
                                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SEND_MSG, "RAW_DATA", prevSendMsg, true);
                            }
                            // SET_LICENSE failing with result 0x01 goes through the same license
                            // handling as a GET_LICENSE reply.
                            if (msgErrCode == 0x01 && msgHeader.mCmdType == ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_LICENSE")) {
                                getLicenseRespAction(store_f, msgErrCode);
                            }
                            break;
                        // Result codes 0xB1 to 0xB4 are only acted on for FW_CTRL_COMMAND replies
                        // whose command target matches FW_CMD_UPGRADE. That name is looked up in
                        // measTypeMap, not msgTypeMap.
                        case (byte) 0xB1:
                        case (byte) 0xB2:
                        case (byte) 0xB3:
                        case (byte) 0xB4:
                            if (msgHeader.mCmdType == ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("FW_CTRL_COMMAND")) {
                                // The first body int, right after the 16-byte header, is the
                                // command target.
                                int cmdTarget = ByteOrderUtil.getInt((byte[]) action_f.getData(), HEADER_SIZE);
                                if (cmdTarget == ProtocolLoader_CSA.INSTANCE.measTypeMap.get("FW_CMD_UPGRADE")) {
                                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true);

                                    // With licensing supported and a license key present, the app
                                    // state flags are set to update mode 0, run 1 and continuous
                                    // 1. Otherwise the connected device type is reset to -1.
                                    if (FeatureCSA.SUPPORT_LICENSE && License.INSTANCE.getLicenseKey() != null) {
                                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.UPDATE_MODE, 0);
                                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1);
                                        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1);
                                    } else {
                                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", -1, true);
                                    }

                                    String string = "";
                                    // For 0xB3, a format string takes two arguments: the device's
                                    // stored full firmware version and
                                    // FeatureCSA.GetFWVersionFullName(). The other three codes
                                    // append the latter to a fixed message.
                                    if (msgErrCode == (byte) 0xB3) {
                                        String strFormat = AppController_CSA.INSTANCE.mActivity.getResources().getString(com.alvivo.lib.contents.R.string.unable_to_install_obsolete_fw);
                                        string = String.format(strFormat, store_f.GetData("SYS:VERSION:FW_FULL"), FeatureCSA.GetFWVersionFullName());
                                    } else {
                                        string = AppController_CSA.INSTANCE.mActivity.getResources().getString(com.alvivo.lib.contents.R.string.unable_to_install_fw) + " " + FeatureCSA.GetFWVersionFullName();
                                    }

                                    // The single OK callback is empty, so closing the dialog has
                                    // no further effect.
                                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(
                                            AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.dlg_alert_title_default),
                                            string,
                                            new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok)},
                                            Lists.newArrayList((Action1) iDataStore -> {

                                            })
                                    ), true);

                                }
                            }
                            break;
                        case (byte) 0x00:
                        case (byte) 0x04: {
                            // Debug timing is recorded, as a pair of frame ID and current time,
                            // for any command type whose low byte has all the 0xF1 bits set. That
                            // includes 0xF1 but also 0xF3 and 0xF5, unlike the exact == 0xF1 tests
                            // elsewhere.
                            if (FeatureCSA.DEBUG_MEASURE_TIME_DETAIL) {
                                int measCmdMask = 0xF1;
                                if ((msgHeader.mCmdType & measCmdMask) == measCmdMask) {
                                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:MEAS_RESPONSE_TIME",
                                            new Pair<>(msgHeader.mFrameID, System.currentTimeMillis()), true);
                                }
                            }
                            // techCategory keeps only the TECH_MASK bits of the command type and
                            // is compared with each category mask from msgTypeMap in turn; the
                            // first equal one picks the sub-reducer.
                            int techCategory = msgHeader.mCmdType & ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("TECH_MASK");

                            // A successful mode-setup reply sets MEAS_RUN and MEAS_CONTINUS to 1
                            // unless the tech is AUTO_SETUP. For AUTO_SETUP, the block further
                            // down sends the measurement start itself.
                            if (isModeSetupType(msgHeader.mCmdType) && store_f.GetData("TECH_TYPE") != TechType.AUTO_SETUP) {
                                AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 1);
                                AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 1);
                            }

                            if (techCategory == ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SP_CATEGOTY_MASK")) {
                                messageSP_Reducer_f.update(msgName, action_f, store_f);
                            } else if (techCategory == ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("LTE_CATEGOTY_MASK")) {
                                messageLTE_Reducer_f.update(msgName, action_f, store_f);
                            } else if (techCategory == ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("WCDMA_CATEGOTY_MASK")) {
                                messageWCDMA_Reducer_f.update(msgName, action_f, store_f);
                            } else if (techCategory == ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_CATEGOTY_MASK")) {
                                messageNR5G_Reducer_f.update(msgName, action_f, store_f);
                            } else if (techCategory == ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("PCI_SCAN_CATEGORY_MASK")) {
                                messagePciScan_Reducer_f.update(msgName, action_f, store_f);
                            } else if (techCategory == ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("IH_CATEGOTY_MASK")) {
                                messageIH_Reducer_f.update(msgName, action_f, store_f);
                            } else if (techCategory != ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("COMMON_CATEGOTY_MASK")
                                    && !msgName.equals("MEAS_CTRL_DISCARD_MEASURE")) {
                                if (techCategory == ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("WIFI_SCAN_CATEGORY_MASK")) {
                                    messageWIFIScan_Reducer_f.update(msgName, action_f, store_f);
                                } else {
                                    action_f.setResult(Action_F.ActionResult.FAILED);
                                    action_f.setResultMessage("NOT SUPPORTED TECH.");
                                }
                            } else {
                                rst = messageSYS_Reducer_f.update(msgName, action_f, store_f);
                            }

                            // Auto test step: right after a mode-setup reply (low byte 0x01),
                            // while AUTO:MEAS:IS_STARTED is 1, the response timeout is armed and
                            // the measurement start for the active auto service is sent.
                            // AUTO:SERVICE:ACTIVE:SET and AUTO:MEAS:PARM:SET are cast and
                            // dereferenced directly, so both must be stored once testing has
                            // started.
                            int isTestingStarted = NumbersUtil.convertType(int.class, store_f.GetData("AUTO:MEAS:IS_STARTED", 0));
                            if(currentTech == TechType.AUTO_SETUP
                                    && isTestingStarted == 1
                                    && (msgHeader.mCmdType & 0xFF) == 0x01
                            ){ // mode setup 받은 직후에 시간초과 설정과 송신 명령을 위해
                                Auto_Service currentAutoService = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");
                                IAutoParameter currentParameter = (IAutoParameter)store_f.GetData("AUTO:MEAS:PARM:SET");

                                if (FeatureCSA.DEBUG_AUTO_TEST_PROCESS_LOGGING) {
                                    String tech_string = TechType.GetTechString( (TechType) store_f.GetData("TECH_TYPE") );
                                    AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + AndroidUtils.GetStaticTimeStamp() + "AutoTestProcess.txt",
                                            "\n>> DoSetupParameter : TimeOut Start & Mode Setup (" + tech_string + ", " +currentParameter.getClass().getSimpleName() + ")\n\n",
                                            null, false);
                                }
                                ParameterReducer_AUTO_F.responseTimeOutCheck(currentParameter, true);
                                ParameterReducer_AUTO_F.DoMeasStartAfterModeSetup(ParameterReducer_AUTO_F.getTechType_for_AutoMeas(currentAutoService.getService_name()),
                                        currentParameter);
                            }

                            // Global auto test: a mode-setup reply whose frame ID equals
                            // GLOBAL_AUTO:MODE_SETUP_REQUEST_ID starts the measurement service.
                            // The stored ID is left in place.
                            if(isModeSetupType(msgHeader.mCmdType)){
                                if(store_f.IsStoredData("GLOBAL_AUTO:MODE_SETUP_REQUEST_ID")){
                                    short requestId = NumbersUtil.convertType(short.class, store_f.GetData("GLOBAL_AUTO:MODE_SETUP_REQUEST_ID"));
                                    if(requestId == msgHeader.mFrameID){
                                        Global_AutoTestService.INSTANCE.measServiceStart();
                                    }
                                }
                            }
                            break;
                        }
                        // 0x03 only fails the action; nothing is resent and no flag changes.
                        case (byte) 0x03:
                            action_f.setResult(Action_F.ActionResult.FAILED);
                            action_f.setResultMessage("MSG RESULT : NEED PARM SET");
                            break;
                        case (byte) 0x06:
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "STATE:WAIT_DONE", true, true);
                            break;
                        // 0x09 and 0x0A switch the global FeatureCSA.SUPPORT_KEEP_ALIVE_COUNT off
                        // and on. Only 0x0A turns it back on and then runs the post-update
                        // sequence in FWUpdateCompletedAfterAction.
                        case (byte) 0x09:
                            FeatureCSA.SUPPORT_KEEP_ALIVE_COUNT = false;
                            break;
                        case (byte) 0x0A:
                            FeatureCSA.SUPPORT_KEEP_ALIVE_COUNT = true;
                            FWUpdateCompletedAfterAction();
                            break;
                        // On the first 0x0C with no prior decision, the block flag stops later
                        // 0x0C frames from stacking dialogs, and sweep mode is forced to 1, which
                        // also engages the sweep filter near the top. The first callback removes
                        // the block, records FORCE_USED (so later 0x0C frames count as 0x00) and
                        // sets sweep mode 0. The second callback turns RBW and VBW auto on for the
                        // current tech and measurement, then sets sweep mode 0.
                        case (byte) 0x0C:
                            if (!store_f.IsStoredData("IXA_MEMORY_OVERLOAD_TOAST_BLOCK") && !store_f.IsStoredData("IXA_MEMORY_OVERLOAD_FORCE_USED")) {
                                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "IXA_MEMORY_OVERLOAD_TOAST_BLOCK", true, true);
                                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:MEAS_SWEEP_MODE", 1, true);
                                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:CUSTOM_ALERT:SHOW", new CustomAlertDialogOptionVO(false,
                                        AppController_CSA.INSTANCE.GetContext().getString(R.string.overload_caution),
                                        AppController_CSA.INSTANCE.GetContext().getString(R.string.overload_caution_msg),
                                        AppController_CSA.INSTANCE.GetContext().getString(R.string.confirm),
                                        AppController_CSA.INSTANCE.GetContext().getString(R.string.cancel2),
                                        arg -> {
                                            store_f.DestroyData("IXA_MEMORY_OVERLOAD_TOAST_BLOCK");
                                            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "IXA_MEMORY_OVERLOAD_FORCE_USED", true, true);
                                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:MEAS_SWEEP_MODE", 0, true);
                                        },
                                        arg -> {
                                            // The key prefix is the tech string and the
                                            // measurement string joined by a colon. Both are read
                                            // from AppController_CSA when the callback runs, not
                                            // from this frame.
                                            String techMeasStr = TechType.GetTechString(AppController_CSA.INSTANCE.getCurrentTech())
                                                    + ":" + MeasurementType.GetMeasString(AppController_CSA.INSTANCE.getMeasureType());
                                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, techMeasStr + ":RBW:AUTO", 1, true);
                                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, techMeasStr + ":VBW:AUTO", 1, true);
                                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:MEAS_SWEEP_MODE", 0, true);
                                        }, null, null), true);
                            }
                            break;
                        // 0x05 and any unlisted code leave the action untouched.
                        case (byte) 0x05:
                        default:
                            //no-work
                            break;
                    }
                } catch (Exception err) {
                    err.printStackTrace();
                    break;
                }

                // Carrier-aggregation round robin: when this frame answers
                // LTE:CA:VALID_REQUEST_ID, the measured carrier's sync flag is saved and the next
                // enabled carrier among indices 0 to 3 is requested. This runs for any result code
                // that got this far, failures included.
                if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.LTE_DL_CARRIER_AGGREGATION) {

                    try {
                        short validReqID = NumbersUtil.convertType(short.class, store_f.GetData("LTE:CA:VALID_REQUEST_ID"));
                        if (msgHeader.mFrameID == validReqID) {
                            int check_count = 0;
                            int meas_cc_index = NumbersUtil.convertType(int.class, store_f.GetData("LTE:CA:MEAS_REQUEST_CC_IDX"));
                            int next_cc_index = -1;

                            // The LTE branch of processingHeaderNotificationBit writes
                            // LTE:SYNC_FLAG; that branch already ran for this frame. The value is
                            // copied here into the slot of the carrier just measured.
                            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("LTE:CA:CC_SYNC_FLAG[%d]", meas_cc_index),
                                    store_f.GetData("LTE:SYNC_FLAG"), true);
                            next_cc_index = meas_cc_index;

                            // Walks forward with wrap-around for at most four steps, so the
                            // current carrier itself is the last candidate. Example: measured 2
                            // with states [1,0,0,1] tries 3 and stops there; states [0,0,1,0] try
                            // 3, 0, 1 and finally 2 again. If no carrier is on, nothing is sent.
                            do {
                                next_cc_index = next_cc_index + 1;
                                if (next_cc_index > 3) next_cc_index = 0;

                                boolean isCCOn = NumbersUtil.convertType(int.class, store_f.GetData(String.format("LTE:CA:STATE[%d]", next_cc_index))) == 1;

                                if (isCCOn) {
                                    // With sweep mode 0 the next carrier is always requested. In
                                    // sweep mode the request is withheld when the next carrier
                                    // equals the check index: the reference carrier if it is on,
                                    // otherwise the lowest enabled one. Example: with reference 0
                                    // on and next 0, the cycle stops after one pass.
                                    if (NumbersUtil.convertType(int.class, store_f.GetData("SYS:MEAS_SWEEP_MODE")) == 0) {

                                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SEND_MSG, "LTE:MEAS:START:CA", next_cc_index, true);

                                    } else {

                                        int ref_cc_index = NumbersUtil.convertType(int.class, store_f.GetData("LTE:CA:REF_CC_INDEX"));

                                        int check_index = -1;
                                        boolean isRefCCOn = NumbersUtil.convertType(int.class, store_f.GetData(String.format("LTE:CA:STATE[%d]", ref_cc_index))) == 1;
                                        if (!isRefCCOn) {
                                            for (int i = 0; i < 4; i++) {
                                                if (NumbersUtil.convertType(int.class, store_f.GetData(String.format("LTE:CA:STATE[%d]", i))) == 1) {
                                                    check_index = i;
                                                    break;
                                                }
                                            }
                                        } else {
                                            check_index = ref_cc_index;
                                        }

                                        if (check_index != next_cc_index) {
                                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SEND_MSG, "LTE:MEAS:START:CA", next_cc_index, true);
                                        }
                                    }
                                    break;
                                }

                                check_count++;
                            } while (check_count <= 3);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            } else if(_tag.contains(":DUMP")){
                    // Dump actions carry a two-element list: raw bytes first, parsed form second.
                    // The file name drops :DUMP and turns the remaining colons into underscores,
                    // so type A:B:DUMP writes to A_B_Dump.txt under the debug path, with one hex
                    // line and one parsed line.
                    rst = action_f.getData();
                    List<?> dumpList = (List<?>) rst;
                    String dataTitle = action_f.getType().replaceAll(":DUMP", "");
                    String rawData = ByteOrderUtil.byteArrayToHexStringEx((byte[]) dumpList.get(0));
                    AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + dataTitle.replaceAll(":", "_") + "_Dump.txt",
                            String.format("[%s] ", dataTitle) + "Data(HexString) " + rawData + "\n>>Parsing " + dumpList.get(1) + "\n", null, false);
            } else {
                // Any other tag fails the action and returns null.
                action_f.setResult(Action_F.ActionResult.FAILED);
                action_f.setResultMessage("Can not find Processable Reducer." );
            }

        }while (false);

        // Only an action of type PREV:MEAS:MSG asks the store to keep its data. That is the key
        // the invalid-result branch reads to resend the last measurement request.
        if(action_f.getType().equals("PREV:MEAS:MSG")) action_f.setStoreData(true);
        else action_f.setStoreData(false);

        return rst;
    }

    /**
     * Sets the counter so the next GetFlowNumber call returns 0. Without a reset, the first call
     * after class load returns 1, since the static field starts at 0.
     */
    public static void resetFlowID(){
        mIDOffset = -1;
    }

    private static short mIDOffset;
    /**
     * Synchronized on the class, so concurrent senders get distinct IDs within one cycle. The
     * counter is pre-incremented and then taken modulo 4095: 4093 becomes 4094, and 4094 becomes
     * 4095 % 4095 = 0, so the short never overflows. The result fills the frame-ID slot of
     * outgoing headers.
     */
    public static synchronized short GetFlowNumber(){
        short rstId = 0;
        do{
            rstId = mIDOffset = (short) ( (++mIDOffset) % MAX_FLOW_ID_VALUE );
        }while (false);
        return rstId;
    }

    public static byte[] HEAD_STX = {22,22,22,22};
    public static Byte INFO_TRY_NUM = 0x30;
    public static byte[] BODY_RCODE = {55};
    public static Byte TAIL_ETX = 3;

    /**
     * 메시지 구조 // 리틀 빅 엔디안 기준
     *
     * int Message.Length
     * int Message.Type
     * short FrameIDForRequestMessage
     * byte FlowNumber
     * byte FWResult
     * int Message.Notification
     *
     */

    /**
     * Applies the notification bits of a received message header.
     * input : store, notification, cmdType, frameId, flow
     */
    public static final FuncN<MessageHeader> processingHeaderNotificationBit = (store_f_tmp) -> {
        // Arguments arrive as Object varargs and are unpacked by position. The store is the one
        // update received, but several keys are read from AppController_CSA's global store
        // instead. Each feature block compares the decoded bit with the stored value and acts only
        // when they differ, so repeated identical notifications cause no work. Returns null.
        Store_F tmpStore = (Store_F) store_f_tmp[0];
        int notification = NumbersUtil.convertType(int.class, store_f_tmp[1]);
        int msgCmdType = NumbersUtil.convertType(int.class, store_f_tmp[2]);
        int frameId = NumbersUtil.convertType(int.class, store_f_tmp[3]);
        int msgFlow = NumbersUtil.convertType(int.class, store_f_tmp[4]);

        // Either bit 0 or bit 1 counts as overflow.
        boolean is_ovf = false;
        if(ByteOrderUtil.BitFunc_isSet(notification, 0)
                || ByteOrderUtil.BitFunc_isSet(notification, 1)){    //OVF
            is_ovf = true;
        }

        boolean is_queue_empty = false;
        if (ByteOrderUtil.BitFunc_isSet(notification, 4)) {
            is_queue_empty = true;
        }

        boolean is_meas_busy = ByteOrderUtil.BitFunc_isSet(notification, 5);
        boolean is_fpga_img_on = ByteOrderUtil.BitFunc_isSet(notification, 6);
        boolean is_vcxo_stable = ByteOrderUtil.BitFunc_isSet(notification, 7);
        // Bits 8 and 9 feed both the external-reference pair and the reference-clock pair, so
        // those two features read the same inputs.
        boolean is_ext_ref_detected = ByteOrderUtil.BitFunc_isSet(notification, 8);
        boolean is_ext_ref_lock = ByteOrderUtil.BitFunc_isSet(notification, 9);
        boolean is_ref_clock0 = ByteOrderUtil.BitFunc_isSet(notification, 8);
        boolean is_ref_clock1 = ByteOrderUtil.BitFunc_isSet(notification, 9);
        boolean is_ethernet_used = ByteOrderUtil.BitFunc_isSet(notification, 12);
        boolean is_ssb_signal_fail = ByteOrderUtil.BitFunc_isSet(notification, 13);
        boolean is_sync_fail = ByteOrderUtil.BitFunc_isSet(notification, 14);
        boolean is_tf_fail = ByteOrderUtil.BitFunc_isSet(notification, 15);
        boolean is_oven_cold = ByteOrderUtil.BitFunc_isSet(notification, 16);
        boolean is_overInput = ByteOrderUtil.BitFunc_isSet(notification, 17);
        boolean is_mmWave_dc_connected = ByteOrderUtil.BitFunc_isSet(notification, 19);
        boolean is_clock_lock_1 = ByteOrderUtil.BitFunc_isSet(notification, 24);
        boolean is_clock_lock_2 = ByteOrderUtil.BitFunc_isSet(notification, 25);

        boolean is_preamp_alarm = ByteOrderUtil.BitFunc_isSet(notification, 26);
        boolean is_detect_alarm = ByteOrderUtil.BitFunc_isSet(notification, 27);

        // Outside PCI scan, the preamp alarm follows bit 26 unless DEBUG:AUTO:LNA_BLOCK is nonzero
        // in the global store; in that case the stored alarm is left as it is.
        if(FeatureCSA.SUPPORT_NOTIFICATION_PREAMP_ALARM) {
            if(AppController_CSA.INSTANCE.getCurrentTech() != TechType.PCI_SCAN_SETUP) {
                int lna_block = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("DEBUG:AUTO:LNA_BLOCK", 0));
                if (lna_block == 0) {
                    boolean iPreampAlarm_Before = (boolean) tmpStore.GetData("SYS:ALARM:PREAMP", false);
                    if (is_preamp_alarm != iPreampAlarm_Before) {
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:ALARM:PREAMP", is_preamp_alarm, true);
                    }
                }
            }
        }

        if(FeatureCSA.SUPPORT_NOTIFICATION_DETECT_ALARM) {
            boolean iDetectAlarm_Before = (boolean) tmpStore.GetData("SYS:ALARM:DETECT", false);
            if (is_detect_alarm != iDetectAlarm_Before) {
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:ALARM:DETECT", is_detect_alarm, true);
            }
        }

        if(FeatureCSA.SUPPORT_NOTIFICATION_GPS_LOCK){

            // combine the three external GPS bits (28..30) into one value
            int extGPS_NotiValue = 0;
            // Bits 28, 29 and 30 weigh 1, 2 and 4. Example: notification 0x30000000 sets 28 and
            // 29, giving value 3 and status 1. 0x70000000 gives 7 and status 0. 0x20000000 gives 2
            // and status 4, or 5 when bit 31 is also set.
            extGPS_NotiValue += ((notification & 0x10000000) != 0x00) ? 1 : 0;
            extGPS_NotiValue += ((notification & 0x20000000) != 0x00) ? 2 : 0;
            extGPS_NotiValue += ((notification & 0x40000000) != 0x00) ? 4 : 0;

            boolean isFlagValid = true;
            int externalGPS_newStatus = 0;
            switch (extGPS_NotiValue){
                // For value 0, bit 7 only counts in PCI scan with PCI_SCAN:VCXO_STABLE_APPLY true,
                // which gives status 3; every other case gives 2.
                case 0:
                    is_vcxo_stable = ByteOrderUtil.BitFunc_isSet(notification, 7);
                    if(AppController_CSA.INSTANCE.getCurrentTech() != TechType.PCI_SCAN_SETUP) {
                        is_vcxo_stable = false;
                    }else{
                        boolean vcxo_stable_apply_cia = (boolean) tmpStore.GetData("PCI_SCAN:VCXO_STABLE_APPLY", false);
                        if(!vcxo_stable_apply_cia){
                            is_vcxo_stable = false;
                        }
                    }
                    if(is_vcxo_stable) externalGPS_newStatus = 3;
                    else externalGPS_newStatus = 2;
                    break;
                case 7:
                    externalGPS_newStatus = 0;
                    break;
                case 1:
                case 3:
                case 4:
                case 5:
                case 6:
                    externalGPS_newStatus = 1;
                    break;
                case 2:
                    boolean is_sw_holdover = ByteOrderUtil.BitFunc_isSet(notification, 31);
                    if(is_sw_holdover) externalGPS_newStatus = 5;
                    else externalGPS_newStatus = 4;
                    break;
                default:
                    isFlagValid = false;
            }

            // Written only when the decoded status differs from the stored one. Unless the GPS
            // module is always on, a nonzero SYS:REF_CLOCK forces status 0 whatever the bits say.
            if(isFlagValid){
                int exGPSStatus = NumbersUtil.convertType(int.class, tmpStore.GetData("SYS:EXT_GPS:STATUS"));
                if(exGPSStatus != externalGPS_newStatus) {

                    int check_ref = NumbersUtil.convertType(int.class, tmpStore.GetData("SYS:REF_CLOCK"));
                    if(!FeatureCSA.SUPPORT_GPS_MODULE_ALWAYS_ON){
                        if(check_ref != 0) {
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:EXT_GPS:STATUS", 0, true);
                        }else{
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:EXT_GPS:STATUS", externalGPS_newStatus, true);
                        }
                    }else{
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:EXT_GPS:STATUS", externalGPS_newStatus, true);
                    }
                }
            }
        }

        // An empty queue only counts while the device is not busy. EUM and Private 5G setups
        // neither restart measurement nor set the flag. Elsewhere, continuous mode outside the
        // auto data viewer re-sends the current measurement start. Any other bit combination
        // clears SYS:DEVICE:QUEUE:EMPTY.
        if(FeatureCSA.SUPPORT_NOTIFICATION_QUEUE_EMPTY){
            if(is_queue_empty && !is_meas_busy){
                System.err.println("[NOTI] DEVICE NOTIFY > EMPTY QUEUE!");

                boolean is_eum_test_state = false;
                // EUM / Private 5G setups are left out of the automatic measurement restart
                TechType tmp_current_mode = (TechType)tmpStore.GetData("TECH_TYPE");
                MeasurementType current_meas_type = (MeasurementType) tmpStore.GetData("MEAS_TYPE");

                if (tmp_current_mode == TechType.EUM_SETUP
                        || tmp_current_mode == TechType.PRIVATE5G_SETUP) {
                    is_eum_test_state = true;
                }

                if (!is_eum_test_state){
                    if (!AppController_CSA.INSTANCE.IsAutoDataViewerMode() && AppController_CSA.INSTANCE.IsContinuesMode()) {
                        Log.d("MEASSTARTCHECK", "SUPPORT_NOTIFICATION_QUEUE_EMPTY, AUTO MEAS START");
                        AppController_CSA.INSTANCE.SendCurrentMeasStartEvent(null, true);
                    }

                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:DEVICE:QUEUE:EMPTY", true, true);
                }
            }else{
                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:DEVICE:QUEUE:EMPTY", false, true);
            }
        }

        if(FeatureCSA.SUPPORT_NOTIFICATION_MEAS_BUSY){
            // SYS:MEAS_BUSY, SYS:OVEN_COLD, SYS:ALARM:OVER_INPUT, SYS:OVER_FLOW, SYS:EXT_REF and
            // SYS:CLOCK_LOCK are cast to boolean with no default. Each must already hold a Boolean
            // when its feature is enabled.
            boolean iBusy_Before = (boolean)tmpStore.GetData("SYS:MEAS_BUSY");
            if(iBusy_Before != is_meas_busy){
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:MEAS_BUSY", is_meas_busy, true);
            }
        }

        if(FeatureCSA.SUPPORT_NOTIFICATION_OC){
            boolean iOC_Before = (boolean)tmpStore.GetData("SYS:OVEN_COLD");
            if(iOC_Before != is_oven_cold){
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:OVEN_COLD", is_oven_cold, true);
            }
        }

        if(FeatureCSA.SUPPORT_NOTIFICATION_OVER_INPUT_ALARM){
            boolean iOverInput_Before = (boolean)tmpStore.GetData("SYS:ALARM:OVER_INPUT");
            if(iOverInput_Before != is_overInput){
                // An over-input change also shows a basic toast with the new state before storing
                // it.
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "IH PORT STATE " + is_overInput, true);
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:ALARM:OVER_INPUT", is_overInput, true);
            }
        }

        // In PCI scan, the stored overflow value is not updated; the warning timer is only stopped
        // if the stored value was true. Elsewhere, a change to overflow is stored and, if still
        // set 3000 ms later, starts the repeating warning; a change back stops it.
        if(FeatureCSA.SUPPORT_NOTIFICATION_OVF){
            boolean iOVF_Before = (boolean)tmpStore.GetData("SYS:OVER_FLOW");
            if(AppController_CSA.INSTANCE.getCurrentTech() == TechType.PCI_SCAN_SETUP) {
                if(iOVF_Before) {    // 이전 상태가 ovf 였다면
                    OvfNotificationTimer(false);
                }
            } else {
                if(iOVF_Before != is_ovf){
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:OVER_FLOW", is_ovf, true);
                    if(is_ovf){
                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                // The delayed check reads tmpStore again, so an overflow that
                                // clears within 3000 ms never starts the warning.
                                boolean isOverflow = (boolean) tmpStore.GetData("SYS:OVER_FLOW");
                                if(isOverflow) {
                                    OvfNotificationTimer(true);
                                }
                            }
                        }, 3000);
                    }else{
                        OvfNotificationTimer(false);
                    }
                }
            }
        }

        if(FeatureCSA.SUPPORT_NOTIFICATION_EXT_REF){
            boolean iExtRef_Before = (boolean)tmpStore.GetData("SYS:EXT_REF");
            // The external reference counts only when both the detect bit and the lock bit are
            // set.
            if(iExtRef_Before != (is_ext_ref_detected && is_ext_ref_lock)){
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:EXT_REF", is_ext_ref_detected && is_ext_ref_lock, true);
            }
        }

        if(FeatureCSA.SUPPORT_NOTIFICATION_REF_CLOCK){
            boolean isRefClockChanged = false;
            int refClockIndex_Before = NumbersUtil.convertType(int.class, tmpStore.GetData("SYS:REF_CLOCK"));
            // Bit pair (9,8) maps 00 to index 0, 01 to 1 and 10 to 2. The pair 11 matches none and
            // never flags a change.
            if(!is_ref_clock1 && !is_ref_clock0){
                if(refClockIndex_Before != 0) isRefClockChanged = true;
            }else if(!is_ref_clock1 && is_ref_clock0){
                if(refClockIndex_Before != 1) isRefClockChanged = true;
            }else if(is_ref_clock1 && !is_ref_clock0){
                if(refClockIndex_Before != 2) isRefClockChanged = true;
            }

            if(isRefClockChanged){

                if(!FeatureCSA.SUPPORT_GPS_MODULE_ALWAYS_ON) {
                    // Defaults to 4 when the current tech has no stored gate source, so no switch
                    // happens. A stored source of 0 moves to 4 only when the previous index was 1
                    // or 2.
                    int gateSource_Before = NumbersUtil.convertType(int.class, tmpStore.GetData(TechType.GetTechString(AppController_CSA.INSTANCE.getCurrentTech()) + ":GATE:SOURCE", 4));
                    if (gateSource_Before == 0 && (refClockIndex_Before == 1 || refClockIndex_Before == 2)) {
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, TechType.GetTechString(AppController_CSA.INSTANCE.getCurrentTech()) + ":GATE:SOURCE", 4, true);
                    }
                }
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", refClockIndex_Before, true);
            }
        }

        // Ethernet use is tracked whatever the feature flags say.
        boolean iEthernetUsed_Before = (boolean)tmpStore.GetData("SYS:IS_ETHERNET_USED", false);
        if(is_ethernet_used != iEthernetUsed_Before){
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:IS_ETHERNET_USED", is_ethernet_used, true);
        }

        if(FeatureCSA.SUPPORT_NOTIFICATION_SSB_SEARCH){
            TechType techType = (TechType) tmpStore.GetData("TECH_TYPE");
            MeasurementType measurementType = (MeasurementType)tmpStore.GetData("MEAS_TYPE");
            int before_sync_flag = NumbersUtil.convertType(int.class, tmpStore.GetData("SYS:SSB_SYNC_FLAG"));
            // syncFlag is a 0 to 4 code filled per tech and stays 0 when no condition matches.
            // NR5G compares it with the stored value and reacts. AUTO_SETUP and GLOBAL_AUTO_SETUP
            // only write it from frames whose low byte is 0xF1. LTE writes LTE:SYNC_FLAG instead.
            int syncFlag = 0;

            int isTestingStarted = NumbersUtil.convertType(int.class, tmpStore.GetData("AUTO:MEAS:IS_STARTED", 0));
            if(techType == TechType.NR5G_SETUP) {

                int gate_State = NumbersUtil.convertType(int.class, tmpStore.GetData("NR5G:GATE:STATE"));
                int gate_Source = NumbersUtil.convertType(int.class, tmpStore.GetData("NR5G:GATE:SOURCE"));

                // ERROR_VECTOR and EIRP ignore the SSB bit and the gate. Example: TF failure alone
                // gives 3, TF and sync failure give 4, and sync failure without TF failure matches
                // no branch and stays 0. The & operators evaluate both sides but give the same
                // result as &&.
                switch ( measurementType ) {
                    case NR5G_DL_ERROR_VECTOR:
                    case NR5G_DL_EIRP:
                        if (!is_tf_fail & !is_sync_fail){
                            syncFlag = 2;
                        } else if (is_tf_fail & !is_sync_fail){
                            syncFlag = 3;
                        } else if (is_tf_fail & is_sync_fail){
                            syncFlag = 4;
                        }
                        break;
                    // Multiview maps an SSB-only failure to 2, the same as no failure.
                    case NR5G_DL_UL_MULTIVIEW:
                        if (!is_ssb_signal_fail & !is_tf_fail & !is_sync_fail){
                            syncFlag = 2;
                        } else if (is_ssb_signal_fail & !is_tf_fail & !is_sync_fail){
                            syncFlag = 2;
                        } else if (is_tf_fail & !is_sync_fail){
                            syncFlag = 3;
                        } else if (is_tf_fail & is_sync_fail){
                            syncFlag = 4;
                        }
                        break;
                    case NR5G_DL_CONSTELLATION:
                        // ANAL_TYPE is read from the global store under this tech's prefix; value
                        // 2 forces 0, otherwise the TF/sync table applies.
                        int analType = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(TechType.GetTechString(techType) + ":ANAL_TYPE", 0));
                        boolean is_nontime_alignment_mode = (analType == 2);
                        if(is_nontime_alignment_mode){
                            syncFlag = 0;
                        }else {
                            if (!is_tf_fail & !is_sync_fail){
                                syncFlag = 2;
                            } else if (is_tf_fail & !is_sync_fail){
                                syncFlag = 3;
                            } else if (is_tf_fail & is_sync_fail){
                                syncFlag = 4;
                            }
                        }
                        break;
                    default:
                        // Other measurements depend on the gate, and gate off gives 0. With the
                        // gate on, 2, 3 and 4 need gate source 3. With another source, no failure
                        // gives 0, an SSB-only failure gives 1, and TF failures leave 0.
                        if(gate_State == 0){
                            syncFlag = 0;
                        }else {
                            if (!is_ssb_signal_fail & !is_tf_fail & !is_sync_fail){
                                if(gate_Source != 3){
                                    syncFlag = 0;
                                }else{
                                    syncFlag = 2;
                                }
                            } else if (is_ssb_signal_fail & !is_tf_fail & !is_sync_fail){
                                if(gate_Source != 3){
                                    syncFlag = 1;
                                }else{
                                    syncFlag = 2;
                                }
                            } else if (is_tf_fail & !is_sync_fail){
                                if(gate_Source == 3){
                                    syncFlag = 3;
                                }
                            } else if (is_tf_fail & is_sync_fail){
                                if(gate_Source == 3){
                                    syncFlag = 4;
                                }
                            }
                        }
                        break;
                }

                // On a change, the flag is stored and the menu reloaded. A new value of 4 also
                // sends SYS:LOCATION_PARAM:UPDATE twice, at 4000 ms and 7000 ms (first delay 4000,
                // period 3000, take 2).
                if(syncFlag != before_sync_flag) {
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:SSB_SYNC_FLAG", syncFlag, true);
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
                        if (syncFlag == 4) {

                            Observable.interval(4000, 3000, TimeUnit.MILLISECONDS)
                                    .take(2)
                                    .subscribe(new Subscriber<Long>() {
                                        @Override
                                        public void onCompleted() {
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                        }

                                        @Override
                                        public void onNext(Long time) {
                                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:LOCATION_PARAM:UPDATE", true, true);
                                        }
                                    });
                        }
                }

                // SSB SYNC ERROR 발생 시 확인 하는 과정 발생 코드 작성
                TimerTask beforeTimerTask = (TimerTask) AppController_CSA.INSTANCE.GetDataStore().GetData("TOAST:ALERT:SYNC_ERR_GUIDE:TIMER_TASK");
                // Flags 2 and 3 arm a one-shot guide 60 seconds out, unless a task or the dialog
                // is already stored; the task is stored under TIMER_TASK so later frames see it.
                // Any other flag dismisses a shown guide and cancels a pending task. The guide
                // therefore appears only if no frame in that minute produces a different NR5G
                // flag.
                if(syncFlag == 2 || syncFlag == 3){
                    boolean isSyncErrGuidePopUpShowing = AppController_CSA.INSTANCE.GetDataStore().IsStoredData("TOAST:ALERT:SYNC_ERR_GUIDE:DIALOG_INTERFACE");
                    if(beforeTimerTask == null && !isSyncErrGuidePopUpShowing){
                        //this is New Task

                        final TimerTask newTimerTask = new TimerTask() {
                            @Override
                            public void run() {

                                // These conditions are checked when the timer fires, not when it
                                // was armed. The guide shows only for the four NR5G sync
                                // measurements, with SYS:FW:VERSION:CHECK:OK equal to 1 and
                                // outside app update mode. Otherwise the task cancels itself and
                                // clears its key, so a later 2 or 3 can arm a new one.
                                int fwVersionCheckOk = NumbersUtil.convertType(int.class, tmpStore.GetData("SYS:FW:VERSION:CHECK:OK", 0));
                                MeasurementType currentMeasType = AppController_CSA.INSTANCE.getMeasureType();
                                boolean isSyncSupportMeas = (currentMeasType == MeasurementType.NR5G_DL_CONSTELLATION
                                        || currentMeasType == MeasurementType.NR5G_DL_ERROR_VECTOR
                                        || currentMeasType == MeasurementType.NR5G_DL_EIRP
                                        || currentMeasType == MeasurementType.NR5G_DL_UL_MULTIVIEW
                                );

                                if(isSyncSupportMeas && fwVersionCheckOk == 1 && !AppController_CSA.INSTANCE.IsAppUpdateMode()) {
                                    String title = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_title_input_signal_check);
                                    String msgKeyword_1 = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_sync_correlation_msg_keyword_1);
                                    String msgKeyword_2 = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_sync_correlation_msg_keyword_2);
                                    String msg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_sync_correlation_msg);
                                    // Each keyword is colored 0xFFFFFF00 (opaque yellow in ARGB)
                                    // where it occurs in the message; a keyword missing from the
                                    // text is skipped by the index check.
                                    SpannableStringBuilder stringBuilderMsg = new SpannableStringBuilder(msg);
                                    int st_idx = msg.indexOf(msgKeyword_1);
                                    if(st_idx >= 0) stringBuilderMsg.setSpan(new ForegroundColorSpan(0xFFFFFF00), st_idx, st_idx+msgKeyword_1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                    st_idx = msg.indexOf(msgKeyword_2);
                                    if(st_idx >= 0) stringBuilderMsg.setSpan(new ForegroundColorSpan(0xFFFFFF00), st_idx, st_idx+msgKeyword_2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    String tip = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_sync_correlation_msg_tip);
                                    SpannableStringBuilder stringBuilderTip = new SpannableStringBuilder(tip);

                                    // When the dialog shows, the task key is cleared and the
                                    // DialogInterface stored, which stops new tasks from being
                                    // armed while it is open; dismissing clears that key again.
                                    Action1<Object> showAction = (o) -> {
                                        this.cancel();
                                        AppController_CSA.INSTANCE.GetDataStore().DestroyData("TOAST:ALERT:SYNC_ERR_GUIDE:TIMER_TASK");

                                        if(o instanceof DialogInterface){
                                            DialogInterface dialogInterface = (DialogInterface) o;
                                            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "TOAST:ALERT:SYNC_ERR_GUIDE:DIALOG_INTERFACE", dialogInterface, true);
                                        }
                                    };

                                    Action1<Object> dismissAction = (o) -> {
                                        AppController_CSA.INSTANCE.GetDataStore().DestroyData("TOAST:ALERT:SYNC_ERR_GUIDE:DIALOG_INTERFACE");
                                    };

                                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:BASIC_TIP:SHOW",
                                            Lists.newArrayList(title, stringBuilderMsg, stringBuilderTip, showAction, dismissAction), true);
                                }else{
                                    this.cancel();
                                    AppController_CSA.INSTANCE.GetDataStore().DestroyData("TOAST:ALERT:SYNC_ERR_GUIDE:TIMER_TASK");
                                }
                            }
                        };

                        // A java.util.Timer runs the task on its own thread 60000 ms later. The
                        // TimerTask, not the Timer, is what gets stored and cancelled.
                        new Timer().schedule(newTimerTask, 1000 * 60);  //After 1 minutes Launch this

                        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "TOAST:ALERT:SYNC_ERR_GUIDE:TIMER_TASK", newTimerTask, true);
                    }
                }else{
                    DialogInterface beforeDialogInterface = (DialogInterface) AppController_CSA.INSTANCE.GetDataStore().GetData("TOAST:ALERT:SYNC_ERR_GUIDE:DIALOG_INTERFACE");
                    if(beforeDialogInterface != null){
                        beforeDialogInterface.dismiss();
                    }

                    if(beforeTimerTask != null){
                        beforeTimerTask.cancel();
                        AppController_CSA.INSTANCE.GetDataStore().DestroyData("TOAST:ALERT:SYNC_ERR_GUIDE:TIMER_TASK");
                    }
                }
            }else if (techType == TechType.AUTO_SETUP) {
                // Auto test acts only when a service and a parameter set are stored. A 5GNR
                // service with testing started uses the TF/sync table for CONST, 0 for HD and SE,
                // and the gate table for other parameter types; here the gate keys default to
                // state 0 and source 4. Any other service or state resets a nonzero flag to 0.
                int gate_State = NumbersUtil.convertType(int.class, tmpStore.GetData("NR5G:GATE:STATE", 0));
                int gate_Source = NumbersUtil.convertType(int.class, tmpStore.GetData("NR5G:GATE:SOURCE", 4));
                Auto_Service autoService = (Auto_Service) tmpStore.GetData("AUTO:SERVICE:ACTIVE:SET");
                IAutoParameter currentParameter = (IAutoParameter)tmpStore.GetData("AUTO:MEAS:PARM:SET");

                if (autoService != null && currentParameter != null) {
                    if (autoService.getService_name().contains("5GNR") && isTestingStarted == 1) {

                        if (currentParameter instanceof Auto_Parameter_CONST) {

                            if (!is_tf_fail & !is_sync_fail) {
                                syncFlag = 2;
                            } else if (is_tf_fail & !is_sync_fail) {
                                syncFlag = 3;
                            } else if (is_tf_fail & is_sync_fail) {
                                syncFlag = 4;
                            }

                        } else if (currentParameter instanceof Auto_Parameter_HD
                                || currentParameter instanceof Auto_Parameter_SE) {

                            syncFlag = 0;

                        } else {
                            if (gate_State == 0) {
                                syncFlag = 0;
                            } else {
                                if (!is_ssb_signal_fail & !is_tf_fail & !is_sync_fail) {
                                    if (gate_Source != 3) {
                                        syncFlag = 0;
                                    } else {
                                        syncFlag = 2;
                                    }
                                } else if (is_ssb_signal_fail & !is_tf_fail & !is_sync_fail) {
                                    if (gate_Source != 3) {
                                        syncFlag = 1;
                                    } else {
                                        syncFlag = 2;
                                    }
                                } else if (is_tf_fail & !is_sync_fail) {
                                    if (gate_Source == 3) {
                                        syncFlag = 3;
                                    }
                                } else if (is_tf_fail & is_sync_fail) {
                                    if (gate_Source == 3) {
                                        syncFlag = 4;
                                    }
                                }
                            }
                        }

                        if(syncFlag != before_sync_flag) {
                            int msg_disp_mode = msgCmdType & 0xFF;
                            if (msg_disp_mode == 0xF1) {
                                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:SSB_SYNC_FLAG", syncFlag, true);
                            }
                        }
                    } else {
                        if(before_sync_flag != 0){
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:SSB_SYNC_FLAG", 0, true);
                        }
                    }
                }
            } else if (techType == TechType.GLOBAL_AUTO_SETUP) {
                // Global auto falls back to NR5G tech with SP_CHENNEL_POWER when no test runs or
                // no scenario is set, so the gate table applies. Constellation uses the TF/sync
                // table, and a non-NR5G scenario resets a nonzero flag to 0.
                int gate_State = NumbersUtil.convertType(int.class, tmpStore.GetData("NR5G:GATE:STATE"));
                int gate_Source = NumbersUtil.convertType(int.class, tmpStore.GetData("NR5G:GATE:SOURCE"));

                TechType autoTestTechType = TechType.NR5G_SETUP;
                MeasurementType autoTestMeasType = MeasurementType.SP_CHENNEL_POWER;

                boolean is_auto_test_state = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("GLOBAL_AUTO:TEST_STATE", false);
                if(is_auto_test_state && Global_AutoTestService.INSTANCE.getCurrentTestScenario() != null){
                    autoTestTechType = Global_AutoTestService.INSTANCE.getCurrentTestScenario().getServiceType().getTechType();
                    autoTestMeasType = Global_AutoTestService.INSTANCE.getCurrentTestScenario().getMeasType().getMeasType();
                }
                if(autoTestTechType == TechType.NR5G_SETUP){
                    if(autoTestMeasType == MeasurementType.NR5G_DL_CONSTELLATION){
                        if (!is_tf_fail & !is_sync_fail){
                            syncFlag = 2;
                        } else if (is_tf_fail & !is_sync_fail){
                            syncFlag = 3;
                        } else if (is_tf_fail & is_sync_fail){
                            syncFlag = 4;
                        }
                    }else {
                        if(gate_State == 0){
                            syncFlag = 0;
                        }else {
                            if (!is_ssb_signal_fail & !is_tf_fail & !is_sync_fail){
                                if(gate_Source != 3){
                                    syncFlag = 0;
                                }else{
                                    syncFlag = 2;
                                }
                            } else if (is_ssb_signal_fail & !is_tf_fail & !is_sync_fail){
                                if(gate_Source != 3){
                                    syncFlag = 1;
                                }else{
                                    syncFlag = 2;
                                }
                            } else if (is_tf_fail & !is_sync_fail){
                                if(gate_Source == 3){
                                    syncFlag = 3;
                                }
                            } else if (is_tf_fail & is_sync_fail){
                                if(gate_Source == 3){
                                    syncFlag = 4;
                                }
                            }
                        }
                    }

                    if(syncFlag != before_sync_flag) {
                        int msg_disp_mode = msgCmdType & 0xFF;
                        if (msg_disp_mode == 0xF1) {
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:SSB_SYNC_FLAG", syncFlag, true);
                        }
                    }
                }else{
                    if(before_sync_flag != 0){
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:SSB_SYNC_FLAG", 0, true);
                    }
                }
            } else if (techType == TechType.LTE_SETUP) {
                // LTE writes LTE:SYNC_FLAG on every frame without comparing: sync failure gives 4
                // and wins over TF failure, which gives 2; otherwise 0. The carrier-aggregation
                // block in update copies this value per carrier.
                int valid = 0;

                if(is_sync_fail){
                    valid = 4;
                }else if(is_tf_fail){
                    valid = 2;
                }else{
                    valid = 0;
                }

                Log.d("LTESYNC", "LTE SYNC FLAG : " + valid + ", isSyncFlag : " + is_sync_fail);

                AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "LTE:SYNC_FLAG", valid, true);
            }
        }

        if(FeatureCSA.SUPPORT_NOTIFICATION_CLOCK_LOCK){
            boolean iClockLock_Before = (boolean)tmpStore.GetData("SYS:CLOCK_LOCK");
            // Clock lock is reported when either bit 24 or bit 25 is set.
            if(iClockLock_Before != (is_clock_lock_1 || is_clock_lock_2)){
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:CLOCK_LOCK", is_clock_lock_1 || is_clock_lock_2, true);
            }
        }


        // The FPGA image state from bit 6 is compared with SYS:FPGA_MODE (default 0). On a change,
        // the FPGA boot progress dialog is closed on the UI thread if showing, the new mode is
        // stored, and the version is requested again if the license check passed.
        int current_value = is_fpga_img_on ? 1 : 0;
        int pre_value = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:FPGA_MODE", 0));
        if(pre_value != current_value){
            if(E_ProgressUtils.INSTANCE.isProgressShowing("PROGRESS_DIALOG:FPGA_IMAGE_BOOTING")){
                if(AppController_CSA.INSTANCE.mActivity != null){
                    AppController_CSA.INSTANCE.mActivity.runOnUiThread(() -> {
                        E_ProgressUtils.INSTANCE.DismissBasicProgessDialog(AppController_CSA.INSTANCE.mActivity, "PROGRESS_DIALOG:FPGA_IMAGE_BOOTING");
                    });
                }
            }
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:FPGA_MODE", current_value, true);
            int is_auth = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:LICENSE:CHECK:OK", 0));
            if(is_auth == 1) AppController_CSA.INSTANCE.SendMessage("SYS:GET:VERSION", null, true);
        }

        // Only the disconnect direction is handled: bit 19 clear while the stored mmWave state is
        // true sets it to false, from a new thread.
        if(!is_mmWave_dc_connected){ // false 일경우에만 처리
            boolean before = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:XCAT_MM_WAVE:CONNECTED", false);
            if(before){
                new Thread(() -> AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:XCAT_MM_WAVE:CONNECTED", false, true)).start();
            }
        }


        return null;
    };

    /**
     * Reads a 4-byte int at the index in input[1] from the byte[] in input[0], using
     * ByteOrderUtil's default order. Only the value is returned, so callers advance their own
     * offset by 4, as the *AndApply helpers below do.
     */
    public static final FuncN<Integer> ParsingInnerType = (input) -> {
        byte[] rawData = (byte[]) input[0];
        Integer ref_st_idx = (Integer) input[1];
        Integer rst_idx = ref_st_idx;
        int rst_data = -1;
        do{
            rst_data = ByteOrderUtil.getInt(rawData, ref_st_idx);
            rst_idx = ref_st_idx + 4;
        }while (false);
        return rst_data;
    };

    /**
     * Same as ParsingInnerType, but always reads little-endian.
     */
    public static final FuncN<Integer> ParsingInnerTypeByLittle = (input) -> {
        byte[] rawData = (byte[]) input[0];
        Integer ref_st_idx = (Integer) input[1];
        Integer rst_idx = ref_st_idx;
        int rst_data = -1;
        do{
            int tmp = ByteOrderUtil.getInt(rawData, ref_st_idx, ByteOrder.LITTLE_ENDIAN);
            rst_idx = ref_st_idx + 4;
            rst_data = tmp;
        }while (false);
        return rst_data;
    };

    /**
     * Reads a 4-byte float gain at the given offset in the default order.
     */
    public static final FuncN<Float> ParsingDL_Gain = (input) -> {
        byte[] rawData = (byte[]) input[0];
        Integer ref_st_idx = (Integer) input[1];
        Integer rst_idx = ref_st_idx;
        float rst_data = -1;
        do{

            float tmp = ByteOrderUtil.getFloat(rawData, ref_st_idx);

            rst_idx = ref_st_idx + 4;
            rst_data = tmp;
        }while (false);

        return rst_data;
    };

    /**
     * Reads the pre-amp state as a 4-byte int at the given offset.
     */
    public static final FuncN<Integer> ParsingDL_PreAmp = (input) -> {
        byte[] rawData = (byte[]) input[0];
        Integer ref_st_idx = (Integer) input[1];
        Integer rst_idx = ref_st_idx;
        int rst_data = -1;
        do{
            Integer preAmpState = ByteOrderUtil.getInt(rawData, ref_st_idx);
            rst_idx = ref_st_idx + 4;
            rst_data = preAmpState;
        }while (false);

        return rst_data;
    };

    /**
     * Reads the carrier index as a 4-byte int at the given offset.
     */
    public static final FuncN<Integer> ParsingDL_CarrierIndex = (vap) -> {

        byte[] rawData = (byte[]) vap[0];
        Integer ref_st_idx = (Integer) vap[1];
        Integer rst_idx = ref_st_idx;
        int rst_data = 0;
        do{
            int carrierIndex = ByteOrderUtil.getInt(rawData, ref_st_idx);

            rst_idx = ref_st_idx + 4;
            rst_data = carrierIndex;
        }while (false);
        return rst_data;
    };

    /**
     * Builds a frame through MakeMessage from the command type and payload and returns whether a
     * non-null array came back. The bytes are not passed on from here.
     */
    public static final FuncN<Boolean> SendMessage = (input) -> {

        boolean isNotError = true;
        byte[] rst = MessageReducer_F.MakeMessage.call(input[0], input[1]);
        if(rst == null){
            isNotError = false;
        }
        return isNotError;
    };

    /**
     * Wraps the whole argument array as the payload of a SEND_MSG RAW_DATA action; returns false
     * only when that array reference is null.
     */
    public static final FuncN<Boolean> SendMessageWithMadeByteArrays = (input) -> {

        boolean isNotError = true;
        Object rst = input;
        if(rst == null){
            isNotError = false;
        }else{
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SEND_MSG, "RAW_DATA", rst, true);
        }

        return isNotError;
    };


    /**
     * The header is first built with length 16 as a placeholder and flow, result and notification
     * all zero; the frame ID comes from GetFlowNumber. SetMessageSize then overwrites bytes 0 to 3
     * with the real total, so an 8-byte payload gives 24.
     */
    public static final FuncN<byte[]> MakeMessage = (input) -> {
        byte[] rst = null;

        //input : cmdType, _data, ByteOrder
        ByteOrder byteOrder = null;
        if(input.length > 2) byteOrder = (ByteOrder) input[2];

        rst = CommonReducer_F.CombineTwoByteArrays.call(
                MessageReducer_F.MakeMessageHeader.call(HEADER_SIZE, input[0], GetFlowNumber(), (byte) 0x00, (byte) 0x00, 0, byteOrder),
                (input.length > 1) ? input[1] : null
        );
        rst = SetMessageSize(rst, byteOrder);
        return rst;
    };

    /**
     * Same as MakeMessage, but input[1] fills the notification field, and the payload and byte
     * order move to indexes 2 and 3.
     */
    public static final FuncN<byte[]> MakeMessageWithNotificationBit = (input) -> {
        byte[] rst = null;

        //input : cmdType, notification, _data, ByteOrder
        ByteOrder byteOrder = null;
        if(input.length > 3) byteOrder = (ByteOrder) input[3];

        rst = CommonReducer_F.CombineTwoByteArrays.call(
                MessageReducer_F.MakeMessageHeader.call(HEADER_SIZE, input[0], GetFlowNumber(), (byte) 0x00, (byte) 0x00, input[1], byteOrder),
                (input.length > 2) ? input[2] : null
        );
        rst = SetMessageSize(rst, byteOrder);
        return rst;
    };

    /**
     * Writes the array's own length into its first four bytes, in ByteOrderUtil's default order
     * when byteOrder is null. It must run after header and payload are joined.
     */
    public static final byte[] SetMessageSize(byte[] cmdData, ByteOrder byteOrder){
        byte[] sizeByte = null;
        if(byteOrder == null) sizeByte = ByteOrderUtil.int2byte(cmdData.length);
        else sizeByte = ByteOrderUtil.int2byte(cmdData.length, byteOrder);
        for (int i = 0; (i < sizeByte.length) && (i < 4); i++) {
            cmdData[i] = sizeByte[i];
        }
        return cmdData;
    }

    /**
     * Writes up to four bytes from ByteOrderUtil.int2byte(size, cmdData.length) into the start of
     * the frame, so the caller supplies the length value instead of the array size.
     */
    public static final byte[] SetMessageSize(int size, byte[] cmdData){

        byte[] sizeByte = ByteOrderUtil.int2byte(size, cmdData.length);

        for (int i = 0; (i < sizeByte.length) && (i < 4); i++) {
            cmdData[i] = sizeByte[i];
        }
        return cmdData;
    }

    /**
     * Overwrites bytes 4 to 7, the message-type slot of the header, in the default byte order.
     */
    public static final byte[] SetMessageType(byte[] cmdData, int typeID){

        byte[] sizeByte = ByteOrderUtil.int2byte(typeID);

        for (int i = 0; (i < sizeByte.length) && (i < 4); i++) {
            cmdData[i + 4] = sizeByte[i];
        }
        return cmdData;
    }

    /**
     * Copies the converted value starting at offset. The copy count is limited by both the
     * converted length and offset itself, so offsets of 4 or more write every converted byte, for
     * example HEADER_SIZE for the first body int.
     */
    public static final byte[] SetMessageTargetIntWithOffset(byte[] cmdData, int offset, int value){

        byte[] targetByte = ByteOrderUtil.int2byte(value);

        for (int i = 0; (i < targetByte.length) && (i < offset); i++) {
            cmdData[offset + i] = targetByte[i];
        }
        return cmdData;
    }
    /**
     * Byte-order variant; here cmdData is also passed to the conversion, and the same copy bound
     * applies.
     */
    public static final byte[] SetMessageTargetIntWithOffset(ByteOrder byteOrder, byte[] cmdData, int offset, int value){

        byte[] targetByte = ByteOrderUtil.int2byte(cmdData, value, byteOrder);

        for (int i = 0; (i < targetByte.length) && (i < offset); i++) {
            cmdData[offset + i] = targetByte[i];
        }
        return cmdData;
    }


    /**
     * Input order: size, type, frame ID, flow, result, optional notification, optional ByteOrder.
     * Fields are concatenated as int, int, short, byte, byte, int, 16 bytes in all. The
     * notification stays 0 when absent or when its string form is "0". A missing or null order
     * uses the default conversion.
     */
    public static final FuncN<byte[]> MakeMessageHeader = (input) -> {
        byte[] rst = null;
        do{

            int Message_Size = NumbersUtil.convertType(int.class, input[0]);
            int Message_Type = NumbersUtil.convertType(int.class, input[1]);
            short FrameIDForRequestMessage = NumbersUtil.convertType(short.class, input[2]);
            byte FlowNumber = NumbersUtil.convertType(byte.class, input[3]);
            byte FWResult = NumbersUtil.convertType(byte.class, input[4]);
            int Message_Notification = 0;
            if(input.length > 5 && !String.valueOf(input[5]).equals("0")){
                Message_Notification = NumbersUtil.convertType(int.class, input[5]);
            }

            ByteOrder byteOrder = null;
            if(input.length > 6) {
                if(input[6] != null) {
                    byteOrder = (ByteOrder) input[6];
                }
            }

            if(byteOrder == null){
                rst = CommonReducer_F.CombineByteArrays.call(
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, Message_Size)
                        , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, Message_Type)
                        , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.SHORT, FrameIDForRequestMessage)
                        , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.BYTE, FlowNumber)
                        , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.BYTE, FWResult)
                        , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, Message_Notification)
                );
            }else{
                rst = CommonReducer_F.CombineByteArrays.call(
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, Message_Size, byteOrder)
                        , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, Message_Type, byteOrder)
                        , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.SHORT, FrameIDForRequestMessage, byteOrder)
                        , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.BYTE, FlowNumber, byteOrder)
                        , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.BYTE, FWResult, byteOrder)
                        , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, Message_Notification, byteOrder)
                );
            }
        }while (false);
        return rst;
    };

    /**
     * Rebuilds a frame around a new payload, keeping an existing header's type, frame ID, flow,
     * result and notification, then recomputes the length.
     */
    public static final FuncN<byte[]> RepackingMessage = (input) -> {
        byte[] rst = null;

        //input : header, _data, ByteOrder
        ByteOrder byteOrder = null;
        if(input.length > 2) byteOrder = (ByteOrder) input[2];

        MessageHeader msgTarget = (MessageHeader) input[0];
        rst = CommonReducer_F.CombineTwoByteArrays.call(
                MakeMessageHeader.call(HEADER_SIZE,
                        msgTarget.mCmdType,
                        msgTarget.mFrameID,
                        msgTarget.mFlow,
                        msgTarget.mErrorCode,
                        msgTarget.mNotification,
                        byteOrder),
                (input.length > 1) ? input[1] : null
        );
        rst = SetMessageSize(rst, byteOrder);
        return rst;
    };


    /**
     * Decodes into the header object passed in and returns that same object, so update needs no
     * new header per frame.
     */
    public static final FuncN<MessageHeader> DecodingMessageHeader = (input) -> {
        byte[] decodingTarget = (byte[]) input[0];
        MessageHeader msgHeader = (MessageHeader) input[1];
        msgHeader.decode(decodingTarget, 0);
        return msgHeader;
    };


    /**
     * Saves the hex-string form of the bytes through E_ScriptProcessor under the given file name.
     */
    public static final void ByteArrayToHexStringFile(byte[] input, String fileName){
        String rawData = ByteOrderUtil.byteArrayToHexStringEx(input);
        E_ScriptProcessor.SaveStringFile(rawData, fileName);
    }

    /**
     * Reads the float gain and lowers an odd whole value by one: 5.0 becomes 4.0, while 4.5 and
     * 4.0 stay. It then passes the value to the SP reducer's auto-attenuation setter and returns
     * the offset just past the 4 bytes read.
     */
    public static final int Parsing_DL_GainAndApply(Action_F action_f, String techStr, Store_F store_f, int ref_st_idx){
        float parsingData = ParsingDL_Gain.call(action_f.getData(), ref_st_idx);
        if(parsingData % 2 == 1) {
            parsingData--;
            if (parsingData < 0) parsingData = 0;
        }
        int rst_idx = ref_st_idx + 4;
        MessageRecvReducer_SP_F.AutoAttenValueSetting.call(techStr, parsingData);
        return rst_idx;
    }

    /**
     * Reads the pre-amp int, applies it through the SP reducer's auto pre-amp setter and returns
     * ref_st_idx + 4.
     */
    public static final int Parsing_DL_PreAmpAndApply(Action_F action_f, String techStr, Store_F store_f, int ref_st_idx){
        Integer preAmpState = ParsingDL_PreAmp.call(action_f.getData(), ref_st_idx);
        MessageRecvReducer_SP_F.AutoAttenPreAmpSetting.call(techStr, preAmpState);
        return  ref_st_idx + 4;
    }


    /**
     * Runs on result code 0x0A. It drops the stored base firmware version and records the product
     * serial (empty by default) under SYS:VERSION:FW:UPDATED. SYS:BM:VERSION:CHECK:OK, defaulting
     * to 2, picks the next step. Value 2 closes the progress dialog, shows a non-cancelable
     * completion dialog and sends SYS:FW:REBOOT. Value 0 sets the progress dialog with (10, 9);
     * any other value sets it with (10, 4).
     */
    private void FWUpdateCompletedAfterAction(){
        AppController_CSA.INSTANCE.deleteFwBaseVersion();

        String psn = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:PRODUCT:SERIAL_NUMBER", "");

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SYS:VERSION:FW:UPDATED", psn, true);

        int bm_version_check = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:BM:VERSION:CHECK:OK", 2));
        if(bm_version_check == 2) {
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:NOT_CANCELABLE:SHOW", Lists.newArrayList(
                    com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload,
                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_progress_fw_upgrade_completed)
            ), true);
            AppController_CSA.INSTANCE.SendMessage("SYS:FW:REBOOT", true, true);
        }else if(bm_version_check == 0){
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SET", Lists.newArrayList(10, 9), true);
        }else{
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SET", Lists.newArrayList(10, 4), true);
        }

    }

    /**
     * Returns true when the command type equals one of ten setup message types in msgTypeMap.
     * update uses it for the run-flag update and for the global auto mode-setup check.
     */
    private boolean isModeSetupType(int cmdTypeValue){
        if(cmdTypeValue == ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_SA_PARAM_SET")
                || cmdTypeValue == ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_IH_PARAM_SET")
                || cmdTypeValue == ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("WCDMA_MODE_SETUP")
                || cmdTypeValue == ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("LTE_SET_MODE_SETUP")
                || cmdTypeValue == ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("NR5G_PARM_SET")
                || cmdTypeValue == ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("SET_VD_PARAM_SET")
                || cmdTypeValue == ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("ULNS_PARM_SET")
                || cmdTypeValue == ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("PCI_SCAN_PARAM_SET")
                || cmdTypeValue == ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("WIFI_SCAN_PARAM_SET")
                || cmdTypeValue == ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("LTE_SET_MODE_SETUP_CA")
        ){
            return true;
        }else{
            return false;
        }
    }
    /**
     * true starts the OVER_FLOW timer with 6000 ms and an action that shows the overflow toast on
     * the main thread; false stops it. The Func1 passed along stops the timer once SYS:OVER_FLOW
     * is false. It lets the toast show only while overflowing, outside AUTO_SETUP and outside the
     * auto data viewer.
     */
    public static void OvfNotificationTimer(boolean status){
        if(status){
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList(
                    "OVER_FLOW",    //tag
                    6000,   //time
                    (Action1)(i) -> {
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.mActivity.getResources().getString(R.string.toast_sys_over_flow), true);
                    },
                    AndroidSchedulers.mainThread(),
                    (Func1)(obj) -> {
                        boolean isOverFlow = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:OVER_FLOW");
                        if(!isOverFlow) AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "TIMER:STOP", "OVER_FLOW", true);
                        TechType techType = (TechType) AppController_CSA.INSTANCE.GetDataStore().GetData("TECH_TYPE");
                        boolean isAutoTest = techType == TechType.AUTO_SETUP;
                        return isOverFlow && !isAutoTest && !AppController_CSA.INSTANCE.IsAutoDataViewerMode();
                    }
            ), true);
        }else{
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "TIMER:STOP", "OVER_FLOW", true);
        }
    }

    /**
     * Handles a license reply result. Code 0 sets hint 0. Any other code first clears the license
     * key. For code 1: offline in dev no-license mode (server 1) or the 1x app, the product ID is
     * mapped to a device type and the base firmware check follows. Online, a device type of -1
     * sets hint 1 with alert 101; otherwise the firmware check runs. Offline in any other case
     * sets hint 1 with alert 201.
     */
    private void getLicenseRespAction(Store_F store_f, int error_code) {
        System.err.println("[LICENSE] Get license response error code " + error_code);
        if (error_code == 0) {
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "LICENSE_STATUS_HINT", 0, true);
        } else {
            boolean is_connected_network = AndroidUtils.isNetworkConnected(AppController_CSA.INSTANCE.GetContext());

            License.INSTANCE.setLicenseKey(null);
            if (error_code == 1) {    // no license
                // Mapping in this mode: products 1, 2 and 6 give type 2; 3, 4 and 5 give 3; 7
                // gives 4; anything else gives -1. Device check is set in every case.
                if (FeatureCSA.DEBUG_DEV_NO_LICENSE_MODE && License.INSTANCE.getSelectedLicenseServer() == 1 && !is_connected_network) {
                    short product_id = AppController_CSA.INSTANCE.getConnectedDeviceForNoLicenseMode();

                    switch (product_id) {
                        case 1:
                        case 2:
                        case 6:
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", 2, true);
                            break;
                        case 3:
                        case 4:
                        case 5:
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", 3, true);
                            break;
                        case 7:
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", 4, true);
                            break;
                        default:
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", -1, true);
                            break;
                    }
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_CHECK", true, true);
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION , "CHECK:BASE:FW:VERSION", null, true);

                } else if(FeatureCSA.is1xApp() && !is_connected_network) {
                    // Same mapping as above, using the product ID recorded for SSID license mode.
                    short product_id = AppController_CSA.INSTANCE.getConnectedDeviceForSsidLicenseMode();

                    switch (product_id) {
                        case 1:
                        case 6:
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", 2, true);
                            break;
                        case 2:
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", 2, true);
                            break;
                        case 3:
                        case 4:
                        case 5:
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", 3, true);
                            break;
                        case 7:
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", 4, true);
                            break;
                        default:
                            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_TYPE", -1, true);
                            break;
                    }
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:CONNECT:DEVICE_CHECK", true, true);
                    AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION , "CHECK:BASE:FW:VERSION", null, true);
                } else if (is_connected_network) {

                    int connect_device_type = NumbersUtil.convertType(int.class, store_f.GetData("SYS:CONNECT:DEVICE_TYPE", -1));

                    if (connect_device_type == -1) {
                        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "LICENSE_STATUS_HINT", 1, true);
                        AppController_CSA.INSTANCE.showLicenseCheckAlert(
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_no_license),
                                101
                        );
                    } else {
                        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION , "CHECK:BASE:FW:VERSION", null, true);
                    }
                } else {

                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "LICENSE_STATUS_HINT", 1, true);
                    AppController_CSA.INSTANCE.showLicenseCheckAlert(
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_no_license),
                            201
                    );
                }
            } else {
                // Other codes: offline with license server 1 switches to no-license mode (dev
                // flag) or SSID license mode (1x app) and returns without a hint. Otherwise an
                // expired license sets hint 2, resets the expired flag and shows alert 102. A
                // non-expired one sets hint 1 with alert 101 online or 201 offline.
                if (FeatureCSA.DEBUG_DEV_NO_LICENSE_MODE && License.INSTANCE.getSelectedLicenseServer() == 1 && !is_connected_network) {
                    AppController_CSA.INSTANCE.setNoLicenseMode();
                    return;
                }
                if (FeatureCSA.is1xApp() && License.INSTANCE.getSelectedLicenseServer() == 1 && !is_connected_network) {
                    AppController_CSA.INSTANCE.setSsidLicenseMode();
                    return;
                }
                if (License.INSTANCE.isExpired()) {
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "LICENSE_STATUS_HINT", 2, true);
                    License.INSTANCE.setExpired(false);
                    AppController_CSA.INSTANCE.showLicenseCheckAlert(
                            AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_not_active_license),
                            102
                    );
                } else {
                    AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "LICENSE_STATUS_HINT", 1, true);
                    if (is_connected_network) {
                        AppController_CSA.INSTANCE.showLicenseCheckAlert(
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_no_license),
                                101
                        );
                    } else {
                        AppController_CSA.INSTANCE.showLicenseCheckAlert(
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alert_msg_no_license),
                                201
                        );
                    }
                }
            }
        }
    }

}
