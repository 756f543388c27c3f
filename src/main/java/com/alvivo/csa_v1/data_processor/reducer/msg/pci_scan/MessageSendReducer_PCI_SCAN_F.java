/*
 * Builds outgoing PCI_SCAN protocol messages, choosing the message by the key passed to update:
 * parameter set, RF clear, measurement start and measurement stop. update looks up the message
 * type by name in ProtocolLoader_CSA's msgTypeMap and wraps a payload from one of the FuncN
 * builders, which concatenate fields in a fixed order, mostly read from Store_F keys prefixed
 * "PCI_SCAN:" and indexed by frequency. A MODE_SETUP action whose data is not an Integer instead
 * dispatches a SEND_MSG for RF_SET_CLEAR, and its builder returns null. Starting a measurement
 * records the requested index in the store, and with the debug timing feature on it also measures
 * how long one cycle over the active frequencies takes.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.pci_scan;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.sa.MessageSendReducer_SP_F;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Date;

import rx.functions.FuncN;

import static com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.CombineByteArrays;
import static com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.ToByteArray;
import static com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.ValueType;
import static com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SEND_MSG;
import static com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SET_PARM;
import static com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.UI_ACTION;

public class MessageSendReducer_PCI_SCAN_F implements IReducer_F {
    /**
     * Prefix joined to each indexed store key in the parameter-set builder, e.g.
     * "PCI_SCAN:CENTER_FREQ[%d]".
     */
    static final String techStr = "PCI_SCAN:";

    /**
     * Expects objects[0] to be the Store_F and objects[1] the Action_F, whose data is the
     * frequency index to describe.
     */
    public static final FuncN<byte[]> MakeMessage_PCI_SCAN_ParamSet = objects -> {
        Store_F store = (Store_F)objects[0];
        Action_F action = (Action_F)objects[1];
        Object gData = action.getData();

        // Any non-Integer data, null included, takes this branch; the dispatched key ends in
        // RF_SET_CLEAR, the same name as a case in update.
        if(!(gData instanceof Integer)){
            // No frequency index given: request an RF set clear instead
            AppController_CSA.INSTANCE.Act(
                    SEND_MSG,
                    "PCI_SCAN:RF_SET_CLEAR",
                    true,
                    true
            );
            return null;
        } else {
            int idx = NumbersUtil.convertType(int.class, gData);
            // Indices below 9 give measurement mode 0 and the rest give 1, e.g. idx 4 gives 0 and
            // idx 12 gives 1.
            int meas_mode = 0;
            if(idx < 9){
                meas_mode = 0;
            } else {
                meas_mode = 1;
            }
            // Field order is the payload layout, so adding, removing or reordering a field shifts
            // every later one; SSB_PATTERN is the only field read with a second GetData argument,
            // 3.
            return CombineByteArrays.call(
                    ToByteArray.call(ValueType.INT, idx),
                    ToByteArray.call(ValueType.INT, 0),
                    ToByteArray.call(ValueType.LONG, store.GetData(String.format(techStr + "CENTER_FREQ[%d]", idx))),
                    ToByteArray.call(ValueType.INT, store.GetData(String.format(techStr + "ATTEN_MODE[%d]", idx))),
                    ToByteArray.call(ValueType.FLOAT, store.GetData(String.format(techStr + "ATTEN[%d]", idx))),
                    ToByteArray.call(ValueType.FLOAT, store.GetData(String.format(techStr + "OFFSET[%d]", idx))),
                    ToByteArray.call(ValueType.INT, 0),
                    ToByteArray.call(ValueType.INT, store.GetData(String.format(techStr + "LNA[%d]", idx))),
                    ToByteArray.call(ValueType.INT_ARRAY, 5),
                    ToByteArray.call(ValueType.INT, meas_mode),
                    ToByteArray.call(ValueType.INT, store.GetData(String.format(techStr + "SUB_CARRIER_SPACING_IDX[%d]", idx))),
                    ToByteArray.call(ValueType.INT, store.GetData(String.format(techStr + "NUMBER_OF_SS_IDX[%d]", idx))),
                    ToByteArray.call(ValueType.INT, store.GetData(String.format(techStr + "TIME_INTERVAL_IDX[%d]", idx))),
                    ToByteArray.call(ValueType.LONG, store.GetData(String.format(techStr + "SSB_FREQ[%d]", idx))),
                    ToByteArray.call(ValueType.INT, store.GetData(String.format(techStr + "STD_PROFILE[%d]", idx))),
                    ToByteArray.call(ValueType.INT, store.GetData(
                            String.format(techStr + "SSB_PATTERN[%d]", idx), 3)
                    )
            );
        }
    };

    /**
     * Same sixteen-field layout as the parameter set, filled with fixed values for index 0, which
     * keeps measurement mode 0 in line with the below-9 rule; the argument is ignored.
     */
    public static final FuncN<byte[]> MakeMessage_PCI_SCAN_ParamSet_RF_Clear =
            o -> CombineByteArrays.call(
                    ToByteArray.call(ValueType.INT, 0),
                    ToByteArray.call(ValueType.INT, 0),
                    ToByteArray.call(ValueType.LONG, 1000000000L),
                    ToByteArray.call(ValueType.INT, 1),
                    ToByteArray.call(ValueType.FLOAT, 10),
                    ToByteArray.call(ValueType.FLOAT, 0),
                    ToByteArray.call(ValueType.INT, 0),
                    ToByteArray.call(ValueType.INT, 0),
                    ToByteArray.call(ValueType.INT_ARRAY, 5),
                    ToByteArray.call(ValueType.INT, 0),
                    ToByteArray.call(ValueType.INT, 1),
                    ToByteArray.call(ValueType.INT, 4),
                    ToByteArray.call(ValueType.INT, 2),
                    ToByteArray.call(ValueType.LONG, 1000000000L),
                    ToByteArray.call(ValueType.INT, 14),
                    ToByteArray.call(ValueType.INT, 3)
            );

    /**
     * Stores the index before building the payload, so a later MEAS_START without Integer data
     * falls back to this same index.
     */
    private final FuncN<byte[]> MakeMessage_PCI_SCAN_MeasStart = objects -> {
        int freqIdx = NumbersUtil.convertType(int.class, objects[0]);
        AppController_CSA.INSTANCE.ActInit(SET_PARM, "PCI_SCAN:MEAS_START_REQUEST_FREQ_IDX", freqIdx, true);
        return CombineByteArrays.call(
                ToByteArray.call(ValueType.INT, freqIdx)
        );
    };

    @Override
    public Object update(String key, Action_F action, Store_F store) {
        // Stays null for an unmatched key and for RF_SET_CLEAR while a scan is running.
        Object o = null;

        int msgType;
        switch(key){
            case "RF_SET_CLEAR": {
                int isScanning = NumbersUtil.convertType(int.class, store.GetData("PCI_SCAN:IS_SCANNING", 0));
                // The clear is built only when the stored scanning flag reads 0; while scanning,
                // nothing is sent.
                if(isScanning == 0) {
                    msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("PCI_SCAN_PARAM_SET");
                    // The flag word from SetBitFlag(0, 8, true) is passed as the notification
                    // argument, so this message, unlike the others, goes through
                    // MakeMessageWithNotificationBit.
                    int req_noti = MessageSendReducer_SP_F.SetBitFlag(0, 8, true);
                    o = MessageReducer_F.MakeMessageWithNotificationBit.call(msgType, req_noti, MakeMessage_PCI_SCAN_ParamSet_RF_Clear.call());
                }
            } break;
            case "MODE_SETUP": {
                msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("PCI_SCAN_PARAM_SET");
                o = MessageReducer_F.MakeMessage.call(msgType,
                        MakeMessage_PCI_SCAN_ParamSet.call(store, action));
            } break;
            case "MEAS_START": {
                msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("PCI_SCAN_MEAS_START");

                int freqIdx = 0;
                Object gData = action.getData();
                // Integer data takes priority; otherwise the index stored by the last start
                // request is reused, defaulting to 0.
                if(gData instanceof Integer){
                    freqIdx = NumbersUtil.convertType(int.class, gData);
                } else {
                    freqIdx = NumbersUtil.convertType(int.class, store.GetData("PCI_SCAN:MEAS_START_REQUEST_FREQ_IDX", 0));
                }
                o = MessageReducer_F.MakeMessage.call(msgType, MakeMessage_PCI_SCAN_MeasStart.call(freqIdx));

                if(FeatureCSA.DEBUG_PCI_SCAN_MEAS_TIME_CHECK){
                    // Reads a short at byte offset 8 of the finished message as its ID, so this
                    // relies on the header layout produced by MakeMessage.
                    short msgID = ByteOrderUtil.getShort((byte[])o, 8);
                    AppController_CSA.INSTANCE.ActInit(SET_PARM, "PCI_SCAN:MEAS_START_REQUEST_ID",
                            msgID, true);
                    AppController_CSA.INSTANCE.ActInit(SET_PARM, "PCI_SCAN:MEAS_START_REQUEST_TIME",
                            System.currentTimeMillis(), true);

                    // Remember the first active center frequency; a cycle is measured from it
                    if(!store.IsStoredData("PCI_SCAN:CYCLE_RUN_TIME:ACTIVE_MIN_IDX")){
                        // Only indices 0 to 20 are checked, and only the first whose state is 1 is
                        // stored; once stored, it is never recomputed here.
                        int minNotZeroIdx = 0;
                        for (int i = 0; i < 21; i++) {
                            String key_cnt = String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", i);
                            int num = NumbersUtil.convertType(int.class, store.GetData(key_cnt));
                            if(num == 1){
                                minNotZeroIdx = i;
                                AppController_CSA.INSTANCE.ActInit(SET_PARM, "PCI_SCAN:CYCLE_RUN_TIME:ACTIVE_MIN_IDX",
                                        minNotZeroIdx, true);
                                break;
                            }
                        }
                    }

                    int activeMinIdx = NumbersUtil.convertType(int.class, store.GetData("PCI_SCAN:CYCLE_RUN_TIME:ACTIVE_MIN_IDX"));
                    // A cycle boundary is a start request for the first active index, e.g. with
                    // states 1 at indices 3, 5 and 7, only starts for index 3 mark cycles.
                    if(activeMinIdx == freqIdx){
                        // The first boundary only records its time; each later boundary reports
                        // the time elapsed since the previous one.
                        if(store.IsStoredData("PCI_SCAN:CYCLE_RUN_TIME:REQUEST_TIME")){
                            long curTimestamp = System.currentTimeMillis();
                            long preTimestamp = NumbersUtil.convertType(long.class, store.GetData("PCI_SCAN:CYCLE_RUN_TIME:REQUEST_TIME", 0));

                            Date cur = new Date(curTimestamp);
                            Date pre = new Date(preTimestamp);

                            // The Date objects return the same millisecond values they were given,
                            // so this is the absolute gap, e.g. 12000 and 4500 give 7500.
                            long diffTimestamp = Math.abs(cur.getTime() - pre.getTime());

                            AppController_CSA.INSTANCE.ActInit(SET_PARM, "PCI_SCAN:ONE_CYCLE_RUN_TIME", diffTimestamp, true);
                            // Reloads the menu after the new cycle time is stored.
                            AppController_CSA.INSTANCE.Act(UI_ACTION, "MENU:RELOAD", true, true);
                        }
                        // Written after the comparison so the next boundary measures from this
                        // start.
                        AppController_CSA.INSTANCE.ActInit(SET_PARM, "PCI_SCAN:CYCLE_RUN_TIME:REQUEST_TIME",
                                System.currentTimeMillis(), true);
                    }
                }
            } break;
            case "MEAS_STOP": {
                msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("PCI_SCAN_MEAS_STOP");
                // Stop carries no payload; only the message type identifies it.
                o = MessageReducer_F.MakeMessage.call(msgType, null);
            } break;
        }

        return o;
    }
}
