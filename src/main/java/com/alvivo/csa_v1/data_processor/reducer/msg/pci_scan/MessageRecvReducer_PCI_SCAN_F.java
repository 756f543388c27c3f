/*
 * Decodes PCI-scan measurement responses and publishes them as string-keyed maps. update
 * dispatches each action by type and, for a measurement response, picks one of three parsers based
 * on the current tech and the scan flags in the store. Each parser decodes the raw bytes from
 * offset 16, flattens the header and per-cell fields into linked maps, adds a user time offset
 * read from the store, and sends the result to the view and to a CSV-update parameter. The
 * PCI-scan parser also steps a range scan through 21 centre-frequency slots, records where to
 * resume when paused, and clears the scan flags once no scan remains active. The EUM and
 * private-5G parsers request slot 0 again after every response, and for EUM type 4 they forward
 * the first listed cell, with the drone altitude, to the mobile controller.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.pci_scan;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.Nr5gPCIMeasResponseBody;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.libXcalMobile.XcalMobileController;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

import rx.functions.FuncN;

/**
 * Each parser is a final FuncN field that update calls with three arguments in a fixed order: the
 * store, the raw message bytes, and the body start offset.
 */
public class MessageRecvReducer_PCI_SCAN_F implements IReducer_F {
    private final String TAG = getClass().getSimpleName();

    /**
     * Handles a response while a PCI scan is routed here. It always returns null, so the Integer
     * result carries nothing, and all of its effects go through store reads and controller
     * actions.
     */
    private final  FuncN<Integer> Parsing_PCI_SCAN_RespBody = (args)->{
        /**APP : Message Received**/

        Store_F store = (Store_F) args[0];
        byte[] recvRawData = (byte[]) args[1];
        int phyMsgPosition = (int) args[2];

        boolean rangeIsScanning = false;
        Nr5gPCIMeasResponseBody respMsg = new Nr5gPCIMeasResponseBody();

        // 1.Message Decode
        try {
            respMsg.decode(recvRawData, phyMsgPosition);

            // The range scan advances only when the store holds 1. A missing value defaults to 0,
            // so a single response with no scan running is still published, but no further slot is
            // requested.
            rangeIsScanning = NumbersUtil.convertType(int.class, store.GetData("PCI_SCAN:IS_SCANNING", 0)) == 1;
            int currentFreqIndex;
            int centerFreqState;

            if( rangeIsScanning ) {
                // The search starts from the id echoed in the response rather than from a locally
                // kept index, so the next slot follows whichever slot this response belongs to.
                currentFreqIndex = respMsg.getId();

                // The search starts one past the slot just measured and wraps after slot 20, so
                // the slots are 0..20. For example, id 20 tries slot 0 next, and id 5 tries 6, 7,
                // … 20, 0, … 5. It stops at the first slot whose state is 1, or after all 21 slots
                // are checked when none is in state 1.
                int checkedSlots = 0;
                do {
                    currentFreqIndex += 1;
                    if (currentFreqIndex >= 21) currentFreqIndex = 0;
                    // Each slot is addressed by its index in the key; for example, slot 6 reads
                    // PCI_SCAN:CENTER_FREQ_STATE[6]. A state of 1 marks a slot to be measured.
                    centerFreqState = NumbersUtil.convertType(int.class,store.GetData(String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", currentFreqIndex)));
                } while (centerFreqState != 1 && ++checkedSlots < 21);

                // Scan status is read from the controller's data store, not from the store passed
                // in args. Any value other than 1 counts as a pause.
                int scanStatus = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("PCI_SCAN:SCAN_STATUS"));
                // On pause, the id just measured is stored as NEXT_MEAS_IDX, not the next slot
                // found above. Returning here skips publishing this response's data and also skips
                // the flag reset at the end.
                if(scanStatus != 1){
                    //PAUSE
                    AppController_CSA.INSTANCE.ActInit(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            "PCI_SCAN:NEXT_MEAS_IDX",
                            respMsg.getId(),
                            true
                    );
                    return null;
                }

                //다음 측정 데이터가 있을 경우, 다음 메시지 전송
                if (centerFreqState == 1) {
                    // This request is sent before the current response is published. If the loop
                    // found no slot in state 1, nothing is sent, so this response is the last one
                    // of the range scan.
                    AppController_CSA.INSTANCE.Act(
                            ActionType_F.E_ProtocolActionType.SEND_MSG,
                            "PCI_SCAN:MEAS_START",
                            currentFreqIndex,
                            true
                    );
                }
            }
        } catch (Exception ex) {
            // Any exception raised in the try block ends here: the user sees a toast, nothing is
            // published, and the scan flags stay as they were.
            AppController_CSA.INSTANCE.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW",
                    "Decode Err",
                    true
            );
            return null;
        }

        Map<String, Object> cellMeasData = Maps.newLinkedHashMap();
        // The response id is used as the slot index for the attenuation keys. Only attenuation
        // mode 0 copies the reported attenuation back into the store.
        int atenuationMode = NumbersUtil.convertType(int.class, store.GetData(String.format("PCI_SCAN:ATTEN_MODE[%d]", respMsg.getId())));
        if (atenuationMode == 0) {
            float beforeAtenuation = NumbersUtil.convertType(float.class, store.GetData(String.format("PCI_SCAN:ATTEN[%d]", respMsg.getId())));
            // This is an exact float comparison, so any difference triggers a write. An unchanged
            // value causes no SET_PARM action.
            if(beforeAtenuation != respMsg.getAtenuation()){
                AppController_CSA.INSTANCE.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("PCI_SCAN:ATTEN[%d]", respMsg.getId()),
                        respMsg.getAtenuation(),
                        true
                );
            }
        }

        // The linked map keeps insertion order, so anything iterating it sees the header fields
        // first and the cell list, added last, at the end.
        cellMeasData.put("PCI_SCAN:ID", respMsg.getId());
        cellMeasData.put("PCI_SCAN:CENTER_FREQ", respMsg.getCenterFreq());
        cellMeasData.put("PCI_SCAN:CELL_COUNT", respMsg.getCellCount());
        cellMeasData.put("PCI_SCAN:RSSI", respMsg.getmRSSI());
        cellMeasData.put("PCI_SCAN:REP_PATTERN", respMsg.getRepetitionPattern());
        cellMeasData.put("PCI_SCAN:MEAS_MODE", respMsg.getMode());

        // One linked map per decoded cell goes into this list, in decode order, unless it is
        // sorted below.
        List<Map<String, Object>> cellParamList = Lists.newArrayList();
        Nr5gPCIMeasResponseBody.CellParameter[] cellMeasBody = respMsg.getCellMeasBody();

        // debug only: user-defined time offset
        float userDefinedTimeOffset = 0.0f;
        // Mode 0 is handled as the NR case, matching the "5G" label the other parsers give to mode
        // 0. Every other mode takes the LTE offset.
        if (respMsg.getMode() == 0) {
            if (FeatureCSA.SUPPORT_ALG_ROLLBACK) {
                // Stored offsets are divided by 1000 twice, so a stored 2500 adds 0.0025. With the
                // rollback feature on, the pattern C offset is used whatever the slot's SSB
                // pattern is.
                userDefinedTimeOffset = NumbersUtil.convertType(float.class, store.GetData("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_C", 0)) / 1000.f / 1000.f;
            }
            else {
                // NR SSB time offset pattern check
                int ssb_pattern_idx = NumbersUtil.convertType(int.class, store.GetData(String.format("PCI_SCAN:SSB_PATTERN[%d]", respMsg.getId())));
                // The pattern is read for this slot using the response id. Values 1, 2 and 3
                // select offsets A, B and C, and any other value leaves the offset at 0.
                switch (ssb_pattern_idx) {
                    case 1: // pattern A
                        userDefinedTimeOffset = NumbersUtil.convertType(float.class, store.GetData("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_A", 0)) / 1000.f / 1000.f;
                        break;
                    case 2: // pattern B
                        userDefinedTimeOffset = NumbersUtil.convertType(float.class, store.GetData("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_B", 0)) / 1000.f / 1000.f;
                        break;
                    case 3: // pattern C
                        userDefinedTimeOffset = NumbersUtil.convertType(float.class, store.GetData("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_C", 0)) / 1000.f / 1000.f;
                        break;
                    default:
                        break;
                }
            }
        }
        else {
            // All nonzero modes share this single LTE offset key, scaled the same way as the NR
            // offsets.
            userDefinedTimeOffset = NumbersUtil.convertType(float.class, store.GetData("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_LTE", 0)) / 1000.f / 1000.f;
        }

        // An empty cell array gives an empty list, which is still published along with the header
        // fields.
        for (Nr5gPCIMeasResponseBody.CellParameter current_param : cellMeasBody) {
            Map<String, Object> currentCellParam = Maps.newLinkedHashMap();
            currentCellParam.put("PCI_SCAN:CELL_PARAM:PCI", current_param.getPciNum());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:GROUP_ID", current_param.getGroupId());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SECTOR_ID", current_param.getSectorId());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SSB_IDX", current_param.getmSSBIndex());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:PSS_RSRP", current_param.getmPSS_RSRP());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:PSS_RSRQ", current_param.getmPSS_RSRQ());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:PSS_CINR", current_param.getmPSS_CINR());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SSS_RSRP", current_param.getmSSS_RSRP());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SSS_RSRQ", current_param.getmSSS_RSRQ());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SSS_CINR", current_param.getmSSS_CINR());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SSB_RSRP", current_param.getmSSB_RSRP());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SSB_RSRQ", current_param.getmSSB_RSRQ());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SSB_CINR", current_param.getmSSB_CINR());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:DMRS_RSRP", current_param.getmDMRS_RSRP());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:DMRS_RSRQ", current_param.getmDMRS_RSRQ());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:DMRS_CINR", current_param.getmDMRS_CINR());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:DELAY_SPREAD", current_param.getSSS_DelaySpread());
            // The user offset is added to every cell. For example, a decoded offset of 0.0100 with
            // a user offset of 0.0025 is stored as 0.0125.
            float calcTimeOffset = current_param.getTimeOffset() + userDefinedTimeOffset;
            currentCellParam.put("PCI_SCAN:CELL_PARAM:TIME_OFFSET", calcTimeOffset);
            currentCellParam.put("PCI_SCAN:CELL_PARAM:HALF_FN", current_param.getHalfFN());
            cellParamList.add(currentCellParam);
        }
        // Cells are sorted only with the rollback feature on; otherwise they stay in decode order.
        if (FeatureCSA.SUPPORT_ALG_ROLLBACK) {
            cellParamList = sortByRSRP(respMsg.getMode(), cellParamList);
        }

        // The list goes in last, after the header fields, and is sorted first when the rollback
        // feature is on.
        cellMeasData.put("PCI_SCAN:CELL_PARAM_LIST", cellParamList);

        // The view update and the CSV update both receive the map built above.
        AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.UPDATE_VIEW,
                "PCI_SCAN:MEAS_DATA_SET",
                cellMeasData,
                true
        );

        // This write goes to the PCI-scan CSV key; the other two parsers use the EUM CSV key
        // instead.
        AppController_CSA.INSTANCE.Act(
                ActionType_F.E_ProtocolActionType.SET_PARM,
                "PCI_SCAN:CSV_FILE_UPDATE",
                cellMeasData,
                true
        );

        // Replay counts as active for any nonzero value of GLOBAL_REPLAY:PROCESS. A missing value
        // defaults to 0, so replay is off.
        boolean isReplayMode = NumbersUtil.convertType(int.class, store.GetData("PCI_SCAN:GLOBAL_REPLAY:PROCESS", 0)) != 0;
        // The flag is read from the store again here, after the actions above, rather than taken
        // from rangeIsScanning.
        boolean isSharedPCIScanning = NumbersUtil.convertType(int.class, store.GetData("PCI_SCAN:IS_SCANNING", 0)) == 1;

        TechType currentTechType = AppController_CSA.INSTANCE.getCurrentTech();
        // Scan state is never cleared during replay. Outside replay, it is kept only while a scan
        // is still running on the PCI_SCAN_SETUP screen. For example, a scan flag of 1 on
        // PCI_SCAN_SETUP keeps it, while a flag of 0, or a flag of 1 under another tech, resets
        // IS_SCANNING to 0 and VIEW_TYPE to -1.
        if ((isReplayMode == false) && (!isSharedPCIScanning || currentTechType != TechType.PCI_SCAN_SETUP)) {
            AppController_CSA.INSTANCE.ActInit(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "PCI_SCAN:IS_SCANNING",
                    0,
                    true
            );

            AppController_CSA.INSTANCE.ActInit(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "PCI_SCAN:VIEW_TYPE",
                    -1,
                    true
            );
        }
        return null;
    };

    /**
     * Handles a response while on EUM_SETUP with an EUM scan running and not stopped. It uses the
     * same argument layout and null result as the PCI-scan parser.
     */
    private final FuncN<Integer> Parsing_EUM_RespBody = (args)->{
        Store_F store = (Store_F) args[0];
        byte[] recvRawData = (byte[]) args[1];
        int phyMsgPosition = (int) args[2];

        Nr5gPCIMeasResponseBody respMsg = new Nr5gPCIMeasResponseBody();

        try {
            respMsg.decode(recvRawData, phyMsgPosition);
            // Slot 0 is requested again as soon as decoding succeeds, before the data is
            // published, so EUM measures slot 0 repeatedly instead of stepping through slots.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PCI_SCAN:MEAS_START", 0, true);
        } catch (Exception ex) {
            // No new measurement is requested on a decode failure, so the repeat cycle stops at
            // the first response that fails to decode.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Decode Err", true);
            return null;
        }

        Map<String, Object> cellMeasData = Maps.newLinkedHashMap();
        cellMeasData.put("PCI_SCAN:ID", respMsg.getId());
        cellMeasData.put("PCI_SCAN:CENTER_FREQ", respMsg.getCenterFreq());
        cellMeasData.put("PCI_SCAN:CELL_COUNT", respMsg.getCellCount());
        cellMeasData.put("PCI_SCAN:RSSI", respMsg.getmRSSI());
        cellMeasData.put("PCI_SCAN:REP_PATTERN", respMsg.getRepetitionPattern());
        cellMeasData.put("PCI_SCAN:MEAS_MODE", respMsg.getMode());

        List<Map<String, Object>> cellParamList = Lists.newArrayList();
        Nr5gPCIMeasResponseBody.CellParameter[] cellMeasBody = respMsg.getCellMeasBody();

        // debug only: user-defined time offset
        float userDefinedTimeOffset = 0.0f;

        if (respMsg.getMode() == 0) {

            if (FeatureCSA.SUPPORT_ALG_ROLLBACK) {
                userDefinedTimeOffset = NumbersUtil.convertType(float.class, store.GetData("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_C", 0)) / 1000.f / 1000.f;
            }
            else {

                // NR SSB time offset pattern check
                int ssb_pattern_idx = 3;
                // The pattern index is fixed at 3 above, so this switch always takes the pattern C
                // offset, and no per-slot SSB_PATTERN is read.
                switch (ssb_pattern_idx) {
                    case 1: // pattern A
                        userDefinedTimeOffset = NumbersUtil.convertType(float.class, store.GetData("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_A", 0)) / 1000.f / 1000.f;
                        break;
                    case 2: // pattern B
                        userDefinedTimeOffset = NumbersUtil.convertType(float.class, store.GetData("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_B", 0)) / 1000.f / 1000.f;
                        break;
                    case 3: // pattern C
                        userDefinedTimeOffset = NumbersUtil.convertType(float.class, store.GetData("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_C", 0)) / 1000.f / 1000.f;
                        break;
                    default:
                        break;
                }
            }
        }
        else {
            // Every nonzero mode uses the LTE offset, divided by 1000 twice as in the NR case.
            userDefinedTimeOffset = NumbersUtil.convertType(float.class, store.GetData("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_LTE", 0)) / 1000.f / 1000.f;
        }

        for (Nr5gPCIMeasResponseBody.CellParameter current_param : cellMeasBody) {
            Map<String, Object> currentCellParam = Maps.newLinkedHashMap();
            currentCellParam.put("PCI_SCAN:CELL_PARAM:PCI", current_param.getPciNum());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:GROUP_ID", current_param.getGroupId());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SECTOR_ID", current_param.getSectorId());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SSB_IDX", current_param.getmSSBIndex());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:PSS_RSRP", current_param.getmPSS_RSRP());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:PSS_RSRQ", current_param.getmPSS_RSRQ());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:PSS_CINR", current_param.getmPSS_CINR());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SSS_RSRP", current_param.getmSSS_RSRP());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SSS_RSRQ", current_param.getmSSS_RSRQ());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SSS_CINR", current_param.getmSSS_CINR());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SSB_RSRP", current_param.getmSSB_RSRP());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SSB_RSRQ", current_param.getmSSB_RSRQ());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SSB_CINR", current_param.getmSSB_CINR());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:DMRS_RSRP", current_param.getmDMRS_RSRP());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:DMRS_RSRQ", current_param.getmDMRS_RSRQ());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:DMRS_CINR", current_param.getmDMRS_CINR());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:DELAY_SPREAD", current_param.getSSS_DelaySpread());
            // The time offset is the same sum as in the PCI-scan parser, computed inline.
            currentCellParam.put("PCI_SCAN:CELL_PARAM:TIME_OFFSET", current_param.getTimeOffset() + userDefinedTimeOffset);
            currentCellParam.put("PCI_SCAN:CELL_PARAM:HALF_FN", current_param.getHalfFN());
            cellParamList.add(currentCellParam);
        }

        // Only this sort puts the strongest RSRP for the mode first. Without the feature flag, the
        // report below uses the first decoded cell.
        if (FeatureCSA.SUPPORT_ALG_ROLLBACK) {
            cellParamList = sortByRSRP(respMsg.getMode(), cellParamList);
        }
        cellMeasData.put("PCI_SCAN:CELL_PARAM_LIST", cellParamList);

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "PCI_SCAN:MEAS_DATA_SET", cellMeasData, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:EUM_CSV_FILE_UPDATE", cellMeasData, true);

        // Only EUM type 4 forwards a result to the mobile controller. For any other type,
        // processing ends after the CSV update.
        int measType = NumbersUtil.convertType(int.class, store.GetData("EUM:TYPE"));
        if (measType == 4) {
            if (cellParamList.size() > 0) {
                Map<String, Object> cellParam = cellParamList.get(0);
                // These casts unbox the map values, so they need the getters to have stored
                // Integer and Float objects. Any other boxed type would throw ClassCastException
                // here, outside the try block.
                int PCI = (int) cellParam.get("PCI_SCAN:CELL_PARAM:PCI");
                float LTE_RSRP = (float) cellParam.get("PCI_SCAN:CELL_PARAM:PSS_RSRP");
                float NR_RSRP = (float) cellParam.get("PCI_SCAN:CELL_PARAM:SSB_RSRP");
                // The altitude is taken from the store at the moment the response is processed,
                // not from the response itself.
                float ALT = NumbersUtil.convertType(float.class, store.GetData("EUM:DRONE:ALTITUDE"));
                int Mode = respMsg.getMode();

                // Mode 0 reports the SSB RSRP under "5G"; any other mode reports the PSS RSRP
                // under "LTE".
                if (Mode == 0) {
                    System.err.println("[TEST] 5G, " + PCI + ", " + NR_RSRP + ", " + ALT);
                    XcalMobileController.Instance.onMeasurePciScan("5G", PCI, NR_RSRP, ALT);
                } else {
                    System.err.println("[TEST] LTE, " + PCI + ", " + LTE_RSRP + ", " + ALT);
                    XcalMobileController.Instance.onMeasurePciScan("LTE", PCI, LTE_RSRP, ALT);
                }
            } else {
                // With no cells in the list, fixed -9998 values stand in for PCI and RSRP, so the
                // controller still receives one call carrying the current altitude.
                int PCI = -9998;
                float LTE_RSRP = -9998f;
                float NR_RSRP = -9998f;
                float ALT = NumbersUtil.convertType(float.class, store.GetData("EUM:DRONE:ALTITUDE"));
                int Mode = respMsg.getMode();

                if (Mode == 0) {
                    System.err.println("[TEST] 5G, " + PCI + ", " + NR_RSRP + ", " + ALT);
                    XcalMobileController.Instance.onMeasurePciScan("5G", PCI, NR_RSRP, ALT);
                } else {
                    System.err.println("[TEST] LTE, " + PCI + ", " + LTE_RSRP + ", " + ALT);
                    XcalMobileController.Instance.onMeasurePciScan("LTE", PCI, LTE_RSRP, ALT);
                }

            }
        }

        return null;
    };

    /**
     * Handles a response while on PRIVATE5G_SETUP with a private scan running and not stopped. It
     * never sorts the cells, so the reported cell is always the first one decoded.
     */
    private final  FuncN<Integer> Parsing_PRIVATE5G_RespBody = (args)->{
        /**APP : Message Received**/

        Store_F store = (Store_F) args[0];
        byte[] recvRawData = (byte[]) args[1];
        int phyMsgPosition = (int) args[2];

        Nr5gPCIMeasResponseBody respMsg = new Nr5gPCIMeasResponseBody();

        try {
            respMsg.decode(recvRawData, phyMsgPosition);
            // As in the EUM parser, slot 0 is requested again right after a successful decode, and
            // a decode failure ends the cycle.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PCI_SCAN:MEAS_START", 0, true);
        } catch (Exception ex) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Decode Err", true);
            return null;
        }

        Map<String, Object> cellMeasData = Maps.newLinkedHashMap();
        cellMeasData.put("PCI_SCAN:ID", respMsg.getId());
        cellMeasData.put("PCI_SCAN:CENTER_FREQ", respMsg.getCenterFreq());
        cellMeasData.put("PCI_SCAN:CELL_COUNT", respMsg.getCellCount());
        cellMeasData.put("PCI_SCAN:RSSI", respMsg.getmRSSI());
        cellMeasData.put("PCI_SCAN:REP_PATTERN", respMsg.getRepetitionPattern());
        cellMeasData.put("PCI_SCAN:MEAS_MODE", respMsg.getMode());

        List<Map<String, Object>> cellParamList = Lists.newArrayList();
        Nr5gPCIMeasResponseBody.CellParameter[] cellMeasBody = respMsg.getCellMeasBody();

        for (Nr5gPCIMeasResponseBody.CellParameter current_param : cellMeasBody) {
            Map<String, Object> currentCellParam = Maps.newLinkedHashMap();
            currentCellParam.put("PCI_SCAN:CELL_PARAM:PCI", current_param.getPciNum());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:GROUP_ID", current_param.getGroupId());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SECTOR_ID", current_param.getSectorId());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SSB_IDX", current_param.getmSSBIndex());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:PSS_RSRP", current_param.getmPSS_RSRP());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:PSS_RSRQ", current_param.getmPSS_RSRQ());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:PSS_CINR", current_param.getmPSS_CINR());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SSS_RSRP", current_param.getmSSS_RSRP());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SSS_RSRQ", current_param.getmSSS_RSRQ());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SSS_CINR", current_param.getmSSS_CINR());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SSB_RSRP", current_param.getmSSB_RSRP());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SSB_RSRQ", current_param.getmSSB_RSRQ());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:SSB_CINR", current_param.getmSSB_CINR());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:DMRS_RSRP", current_param.getmDMRS_RSRP());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:DMRS_RSRQ", current_param.getmDMRS_RSRQ());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:DMRS_CINR", current_param.getmDMRS_CINR());
            currentCellParam.put("PCI_SCAN:CELL_PARAM:DELAY_SPREAD", current_param.getSSS_DelaySpread());
            // One USER_OFFSET key is used for every mode and is read from the store once per cell.
            // For example, a stored 1000 adds 0.001 to each cell's offset.
            currentCellParam.put("PCI_SCAN:CELL_PARAM:TIME_OFFSET", current_param.getTimeOffset() + (NumbersUtil.convertType(float.class, store.GetData("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET", 0)) / 1000f) / 1000.f);
            currentCellParam.put("PCI_SCAN:CELL_PARAM:HALF_FN", current_param.getHalfFN());
            cellParamList.add(currentCellParam);
        }

        cellMeasData.put("PCI_SCAN:CELL_PARAM_LIST", cellParamList);

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "PCI_SCAN:MEAS_DATA_SET", cellMeasData, true);
        // Both the EUM and private-5G parsers write to the EUM CSV key.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:EUM_CSV_FILE_UPDATE", cellMeasData, true);

        int measType = NumbersUtil.convertType(int.class, store.GetData("EUM:TYPE"));
        // As in the EUM parser, only EUM type 4 forwards the first cell, or the -9998 values when
        // the list is empty, together with the drone altitude.
        if (measType == 4) {
            if (cellParamList.size() > 0) {
                Map<String, Object> cellParam = cellParamList.get(0);
                int PCI = (int) cellParam.get("PCI_SCAN:CELL_PARAM:PCI");
                float LTE_RSRP = (float) cellParam.get("PCI_SCAN:CELL_PARAM:PSS_RSRP");
                float NR_RSRP = (float) cellParam.get("PCI_SCAN:CELL_PARAM:SSB_RSRP");
                float ALT = NumbersUtil.convertType(float.class, store.GetData("EUM:DRONE:ALTITUDE"));
                int Mode = respMsg.getMode();

                if (Mode == 0) {
                    System.err.println("[TEST] 5G, " + PCI + ", " + NR_RSRP + ", " + ALT);
                    XcalMobileController.Instance.onMeasurePciScan("5G", PCI, NR_RSRP, ALT);
                } else {
                    System.err.println("[TEST] LTE, " + PCI + ", " + LTE_RSRP + ", " + ALT);
                    XcalMobileController.Instance.onMeasurePciScan("LTE", PCI, LTE_RSRP, ALT);
                }
            } else {
                int PCI = -9998;
                float LTE_RSRP = -9998f;
                float NR_RSRP = -9998f;
                float ALT = NumbersUtil.convertType(float.class, store.GetData("EUM:DRONE:ALTITUDE"));
                int Mode = respMsg.getMode();

                if (Mode == 0) {
                    System.err.println("[TEST] 5G, " + PCI + ", " + NR_RSRP + ", " + ALT);
                    XcalMobileController.Instance.onMeasurePciScan("5G", PCI, NR_RSRP, ALT);
                } else {
                    System.err.println("[TEST] LTE, " + PCI + ", " + LTE_RSRP + ", " + ALT);
                    XcalMobileController.Instance.onMeasurePciScan("LTE", PCI, LTE_RSRP, ALT);
                }

            }
        }

        return null;
    };

    /**
     * Routes each received action by its type and always returns null; outcomes are reported
     * through setResult on the action. An unknown type is marked FAILED with a message.
     */
    @Override
    public Object update(String actionType, Action_F action, Store_F store) {
        switch (actionType) {
            case "PCI_SCAN_PARAM_SET":
                action.setResult(Action_F.ActionResult.SUCCESS);
                // The flag is cast directly to boolean, so the store must hold a Boolean here; a
                // missing value defaults to false.
                boolean interferer_request = (boolean)store.GetData("PCI_SCAN:MEAS_START_FLAG", false);
                if (interferer_request) {
                    // The flag is removed before any request is sent, so a later parameter set
                    // starts a measurement only if the flag is set again.
                    store.DestroyData("PCI_SCAN:MEAS_START_FLAG");

                    // start measuring at the first enabled center frequency
                    int loopF1 = 0;
                    // Slots 0 to 20 are checked in order, and one MEAS_START is sent for the first
                    // slot in state 1. For example, states 0, 0, 1 start slot 2. If no slot is
                    // enabled, nothing is sent.
                    do {
                        int intValue = NumbersUtil.convertType(int.class, store.GetData(String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", loopF1)));
                        if (intValue == 1) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "PCI_SCAN:MEAS_START", loopF1, true);
                            break;
                        }
                        loopF1++;
                    } while (loopF1 < 21);
                }
                break;
            case "PCI_SCAN_MEAS_START":
                // A response matching none of the three routing conditions below is dropped. This
                // case sets no result on the action.
                TechType currentTech = AppController_CSA.INSTANCE.getCurrentTech();
                boolean isScanning = NumbersUtil.convertType(int.class, store.GetData("PCI_SCAN:IS_SCANNING", 0)) == 1;

                boolean isEumScan = (boolean) store.GetData("EUM:IS_SCANNING", false);
                boolean isEumScanStop = (boolean) store.GetData("EUM:IS_SCAN_STOP", false);

                boolean isPrivateScan = (boolean) store.GetData("PRIVATE5G:IS_SCANNING", false);
                boolean isPrivateScanStop = (boolean) store.GetData("PRIVATE5G:IS_SCAN_STOP", false);

                // On PCI_SCAN_SETUP, a running private scan also routes to the PCI-scan parser,
                // and no stop flag is checked on this branch.
                if (currentTech == TechType.PCI_SCAN_SETUP && (isScanning || isPrivateScan)) {
                    if ( FeatureCSA.DEBUG_PCI_SCAN_MEAS_TIME_CHECK ) {
                        // The request id is read as a short from byte 8 of the raw message. Timing
                        // is recorded only when it matches the id stored for the last MEAS_START.
                        short request_ID = ByteOrderUtil.getShort((byte[]) action.getData(), 8);
                        short reservedRequestTID = NumbersUtil.convertType(short.class, store.GetData("PCI_SCAN:MEAS_START_REQUEST_ID", 0));
                        if (request_ID == reservedRequestTID) {
                            long responseMilliSec = System.currentTimeMillis();
                            long requestMilliSec = NumbersUtil.convertType(long.class, store.GetData("PCI_SCAN:MEAS_START_REQUEST_TIME", 0));

                            Date responseJavaDate = new Date(responseMilliSec);
                            Date requestJavaDate = new Date(requestMilliSec);
                            // Date.getTime returns the same milliseconds it was given, so runTime
                            // is the absolute gap. For example, a request at 1000 and a response
                            // at 1350 gives 350.
                            long runTime = Math.abs(responseJavaDate.getTime() - requestJavaDate.getTime());
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:MEAS_RUN_TIME", runTime, true);
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, true);
                        }
                    }
                    // Every parser is called with body offset 16 into the same raw message bytes.
                    Parsing_PCI_SCAN_RespBody.call(
                                    store
                                    , action.getData()
                                    , 16
                            );

                } else if (currentTech == TechType.EUM_SETUP && (isEumScan && !isEumScanStop)) {
                    Parsing_EUM_RespBody.call(
                                    store
                                    , action.getData()
                                    , 16
                    );
                } else if (currentTech == TechType.PRIVATE5G_SETUP && (isPrivateScan && !isPrivateScanStop)) {
                    Parsing_PRIVATE5G_RespBody.call(
                            store
                            , action.getData()
                            , 16
                    );
                }


                break;
            case "PCI_SCAN_MEAS_STOP":
                // The stop message only marks success; no store state changes here.
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            default:
                action.setResult(Action_F.ActionResult.FAILED)
                        .setResultMessage("[MSG:RECV:PCI] NOT DEFINE RECV PROCESS.");
        }
        return null;
    }

    /**
     * Sorts the given list in place with Collections.sort and returns that same list. Mode 0
     * orders by SSB_RSRP and every other mode by PSS_RSRP, matching the value each parser reports
     * for that mode.
     */
    private List<Map<String, Object>> sortByRSRP(int mode, List<Map<String, Object>> list) {
        String rsrpKey;
        if (mode == 0) {
            rsrpKey = "PCI_SCAN:CELL_PARAM:SSB_RSRP";
        } else {
            rsrpKey = "PCI_SCAN:CELL_PARAM:PSS_RSRP";
        }

        // strongest RSRP first
        Comparator<Map<String, Object>> cmp = new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> data_1, Map<String, Object> data_2) {
                // The key is looked up in each map, and every map the parsers build holds both
                // RSRP keys.
                float rsrp_1 = NumbersUtil.convertType(float.class, data_1.get(rsrpKey));
                float rsrp_2 = NumbersUtil.convertType(float.class, data_2.get(rsrpKey));

                // The comparator returns 1 when the first value is weaker, which gives descending
                // order: -80 sorts before -95. Collections.sort is stable, so cells with equal
                // RSRP keep their decode order.
                if (rsrp_1 == rsrp_2) {
                    return 0;
                } else if (rsrp_1 < rsrp_2) {
                    return 1;
                } else {
                    return -1;
                }
            }
        };

        Collections.sort(list, cmp);
        return list;
    }
}
