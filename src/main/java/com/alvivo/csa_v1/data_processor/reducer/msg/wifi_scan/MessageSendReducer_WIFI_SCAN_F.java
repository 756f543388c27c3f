/*
 * Builds outgoing Wi-Fi scan request messages from a request name and returns the bytes as the
 * changed data. Each name is mapped to a protocol message type through ProtocolLoader_CSA, then
 * built by MessageReducer_F.MakeMessage. A measurement start is built only when the current tech
 * is WIFI_SCAN_SETUP. It also records the message's transaction id and send time, which the
 * receive reducer uses to match responses and to space repeats 5 seconds apart. Unknown names, or
 * a start under another tech, return null.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.wifi_scan;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F;
import com.alvivo.csa_v1.protocol.ProtocolLoader_CSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;

public class MessageSendReducer_WIFI_SCAN_F implements IReducer_F {
	private final String TAG = getClass().getSimpleName();
    static final String techStr = "WIFI_SCAN:";


	@Override
	public Object update(String processedStr, Action_F action_f, Store_F store_f) {
		Object changedData = null;
		switch (processedStr) {
			case "PARAM_QUERY": {
                // Query, mode setup and stop requests are built with no payload.
                int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("WIFI_SCAN_PARAM_QUERY");
                changedData = MessageReducer_F.MakeMessage.call(msgType, null);
                break;
            }
            case "MODE_SETUP": {
				int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("WIFI_SCAN_PARAM_SET");
				changedData = MessageReducer_F.MakeMessage.call(msgType, null);
				break;
			}
            case "MEAS_START": {
                TechType techType = AppController_CSA.INSTANCE.getCurrentTech();
                if(techType == TechType.WIFI_SCAN_SETUP) {
                    int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("WIFI_SCAN_MEAS_START");
                    changedData = MessageReducer_F.MakeMessage.call(msgType, null);
                    // The transaction id is read from byte offset 8 of the built message, the same
                    // offset the receive reducer reads from each response.
                    short mTID = ByteOrderUtil.getShort((byte[]) changedData, 8);

                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WIFI_SCAN:REQUEST_ID", mTID, true);
                    // The time is taken after the message is built, and the receive reducer
                    // measures its 5-second spacing from it.
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "WIFI_SCAN:REQUEST_TIME", System.currentTimeMillis(), true);
                }
                break;
            }
            case "MEAS_STOP": {
                int msgType = ProtocolLoader_CSA.INSTANCE.msgTypeMap.get("WIFI_SCAN_MEAS_STOP");
                changedData = MessageReducer_F.MakeMessage.call(msgType, null);
                break;
            }
            default:
				break;
		}
        // A null return means nothing was built for this name.
        return changedData;
    }
}
