/*
 * Routes an outgoing command to a technology-specific send reducer chosen by the command's first
 * colon-separated section, then turns the byte frame it builds into a "DEV_CON:SOCKET:SEND" action
 * linked to the original action. Before routing, update reads the firmware-version flag and, when
 * license support is on, the license flag from the store. The SP, LTE, IH, WCDMA, NR5G, PCI_SCAN,
 * AUTO_SA and PREV:MEAS:MSG paths run only when those checks pass; WIFI_SCAN, EUM, PRIVATE5G, SYS
 * and RAW_DATA are routed regardless. After routing, the frame header is logged, and for setup and
 * measurement-start commands the frame may be handed to a callback or have its frame ID saved.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg;

import android.util.Log;

import androidx.core.util.Pair;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.RootReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.MessageBodyFactory;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.PrimitiveIntRequest;
import com.alvivo.csa_v1.data_processor.reducer.msg.eum.MessageSendReducer_EUM_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.ih.MessageSendReducer_IH_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.lte.MessageSendReducer_LTE_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.nr5g.MessageSendReducer_NR5G_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.pci_scan.MessageSendReducer_PCI_SCAN_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.private5g.MessageSendReducer_PRIVATE5G_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.sa.MessageSendReducer_SP_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.sys.MessageSendReducer_SYS_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.wcdma.MessageSendReducer_WCDMA_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.wifi_scan.MessageSendReducer_WIFI_SCAN_F;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.csa_v1.service.eum_station_test.EumService;
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.devconnector.ConnectionLogger;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import rx.functions.Action1;

/**
 * Each instance creates one sub-reducer per prefix and reuses it on every call, so any state a
 * sub-reducer keeps lasts as long as this object.
 */
public class MessageSendReducer_F implements IReducer_F {
    /**
     * AUTO_SA commands have no reducer of their own and reuse the LTE, WCDMA and NR5G instances
     * below.
     */
    IReducer_F messageSP_SendReducer_f = new MessageSendReducer_SP_F();
    IReducer_F messageLTE_SendReducer_f = new MessageSendReducer_LTE_F();
    IReducer_F messageWCDMA_SendReducer_f = new MessageSendReducer_WCDMA_F();
    IReducer_F messageNR5G_SendReducer_f = new MessageSendReducer_NR5G_F();
    IReducer_F messagePCIScan_SendReducer_f = new MessageSendReducer_PCI_SCAN_F();
    IReducer_F messageIH_SendReducer_f = new MessageSendReducer_IH_F();
	IReducer_F messageSYS_SendReducer_f = new MessageSendReducer_SYS_F();
    IReducer_F messageWIFIScan_SendReducer_f = new MessageSendReducer_WIFI_SCAN_F();
    IReducer_F messageEUM_SendReducer_f = new MessageSendReducer_EUM_F();
	IReducer_F messagePRIVATE5G_SendReducer_f = new MessageSendReducer_PRIVATE5G_F();
    public MessageSendReducer_F() {
		// The returned body is discarded, so only the call's effect on the shared
		// MessageBodyFactory singleton remains.
		MessageBodyFactory.INSTANCE.createBody(new PrimitiveIntRequest(0));
    }

    @Override
    public Object update(String command, Action_F action, Store_F storeF) {
        Object changedData = null;
		// A missing flag defaults to 0, so firmware that was never checked counts as not OK; only
		// the value 1 passes (e.g. 1 gives true, absent gives false).
		int intFwVersionCheckOk = NumbersUtil.convertType(int.class, storeF.GetData("SYS:FW:VERSION:CHECK:OK",0));
		boolean bFwVersionCheckOk = intFwVersionCheckOk == 1 ? true : false;
		boolean bLicenseCheckOk = true;
		boolean bIsMessageAble = true;
        // With license support both stored flags must be 1; without it only the firmware flag
        // decides whether the gated branches can run.
        if(FeatureCSA.SUPPORT_LICENSE) {
        	int intLicenseCheckOk =  NumbersUtil.convertType(int.class, storeF.GetData("SYS:LICENSE:CHECK:OK",0));
			bLicenseCheckOk = intLicenseCheckOk == 1 ? true : false;
			bIsMessageAble = bFwVersionCheckOk && bLicenseCheckOk;
		}else{
			bIsMessageAble = bFwVersionCheckOk;
		}

        // contains matches anywhere in the string, so "LTE:MODE_SETUP" or "NR5G:MEAS:START" both
        // trigger the device-type check; a rejected device returns null at once, before routing,
        // logging or the callback steps.
        if(command.contains("MODE_SETUP") || command.contains("MODE_SETUP_CA") || command.contains("MEAS:START") || command.contains("MEAS_START")) {
            int connectedDeviceType = NumbersUtil.convertType(int.class, storeF.GetData("SYS:CONNECT:DEVICE_TYPE",0));
           if(!FeatureCSA.checkConnectedDeviceType(connectedDeviceType)){
                Log.d("devuser", "MessageSendReducer_F, FAILED");
                action.setResult(Action_F.ActionResult.FAILED);
                action.setResultMessage("Invalid Device connected");
                return null;
            }
        }

        if (command.contains("MODE_SETUP") || command.contains("MODE_SETUP_CA")) {
            // TECH_TYPE is compared by reference against the enum constant; in an auto-setup flow
            // the run and continuous flags are left as they are.
            if(storeF.GetData("TECH_TYPE") != TechType.AUTO_SETUP ) {
                AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0);
                AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0);
            }
        }

		// Every routed branch follows one pattern: RemoveTargetCommand is applied with the matched
		// prefix, the remainder goes to the sub-reducer, and a null result sets data -1 and
		// FAILED, while a non-null frame sets SUCCESS and links the socket-send action built from
		// it.
		if (bIsMessageAble && CommonReducer_F.MatchFirstSection(command, ":", "SP")) {
			command = RootReducer_F.RemoveTargetCommand(command, "SP");
			changedData = messageSP_SendReducer_f.update(command, action, storeF);
			if (changedData == null) {
				action.setData(-1);
                action.setResult(Action_F.ActionResult.FAILED);
				action.setResultMessage("Can not make message body");
            } else {
				action.setResult(Action_F.ActionResult.SUCCESS);
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SOCKET:SEND", changedData, false));
            }
		} else if (bIsMessageAble && CommonReducer_F.MatchFirstSection(command, ":", "LTE")) {
            command = RootReducer_F.RemoveTargetCommand(command, "LTE");
			// The command is logged after the prefix step and the frame after building, so the two
			// lines show what the LTE reducer received and produced.
			Log.d("LTECA", "MessageSendReducer_F, LTE, processedStr : " + command);
            changedData = messageLTE_SendReducer_f.update(command, action, storeF);

			Log.d("LTECA", "MessageSendReducer_F, LTE, changedData is null : " + (changedData == null));
            if (changedData == null) {
                action.setData(-1);
                action.setResult(Action_F.ActionResult.FAILED);
                action.setResultMessage("Can not make message body");
            } else {
				Log.d("LTECA", "MessageSendReducer_F, LTE, changedData : " + changedData);
                action.setResult(Action_F.ActionResult.SUCCESS);
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SOCKET:SEND", changedData, false));
            }
		} else if (bIsMessageAble && CommonReducer_F.MatchFirstSection(command, ":", "IH")) {
            command = RootReducer_F.RemoveTargetCommand(command, "IH");
            changedData = messageIH_SendReducer_f.update(command, action, storeF);
            if (changedData == null) {
                action.setData(-1);
                action.setResult(Action_F.ActionResult.FAILED);
                action.setResultMessage("Can not make message body");
            } else {
                action.setResult(Action_F.ActionResult.SUCCESS);
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SOCKET:SEND", changedData, false));
            }
        } else if (bIsMessageAble && CommonReducer_F.MatchFirstSection(command, ":", "WCDMA")) {
            command = RootReducer_F.RemoveTargetCommand(command, "WCDMA");
            changedData = messageWCDMA_SendReducer_f.update(command, action, storeF);
            if (changedData == null) {
                action.setData(-1);
                action.setResult(Action_F.ActionResult.FAILED);
                action.setResultMessage("Can not make message body");
            } else {
                action.setResult(Action_F.ActionResult.SUCCESS);
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SOCKET:SEND", changedData, false));
            }
		} else if (bIsMessageAble && CommonReducer_F.MatchFirstSection(command, ":", "NR5G")) {
			command = RootReducer_F.RemoveTargetCommand(command, "NR5G");
			changedData = messageNR5G_SendReducer_f.update(command, action, storeF);
			if (changedData == null) {
				action.setData(-1);
                action.setResult(Action_F.ActionResult.FAILED);
				action.setResultMessage("Can not make message body");
            } else {
                // The hex string is computed and dropped; the cast requires the NR5G reducer to
                // return a byte[], otherwise this line throws.
                ByteOrderUtil.byteArrayToHexStringEx((byte[]) changedData);
				action.setResult(Action_F.ActionResult.SUCCESS);
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SOCKET:SEND", changedData, false));
            }
		} else if (bIsMessageAble && CommonReducer_F.MatchFirstSection(command, ":", "PCI_SCAN")) {
            command = RootReducer_F.RemoveTargetCommand(command, "PCI_SCAN");
            changedData = messagePCIScan_SendReducer_f.update(command, action, storeF);
            if (changedData == null) {
                action.setData(-1);
                action.setResult(Action_F.ActionResult.FAILED);
                action.setResultMessage("Can not make message body");
            } else {
                action.setResult(Action_F.ActionResult.SUCCESS);
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SOCKET:SEND", changedData, false));
            }
		} else if (bIsMessageAble && CommonReducer_F.MatchFirstSection(command, ":", "AUTO_SA")) {
            command = RootReducer_F.RemoveTargetCommand(command, "AUTO_SA");
            // The tech stored under "AUTO_SA:CURRENT_TECH" picks the sub-reducer; an absent entry
            // defaults to NR5G_SETUP, and any value other than LTE_SETUP or WCDMA_SETUP also goes
            // to NR5G.
            TechType techType = (TechType) storeF.GetData("AUTO_SA:CURRENT_TECH", TechType.NR5G_SETUP);
            switch( techType ) {
                case LTE_SETUP:
                    changedData = messageLTE_SendReducer_f.update(command, action, storeF);
                    break;
                case WCDMA_SETUP:
                    changedData = messageWCDMA_SendReducer_f.update(command, action, storeF);
                    break;
                case NR5G_SETUP:
                default:
                    changedData = messageNR5G_SendReducer_f.update(command, action, storeF);
                    break;
            }
            if (changedData == null) {
                action.setData(-1);
                action.setResult(Action_F.ActionResult.FAILED);
                action.setResultMessage("Can not make message body");
            } else {
                action.setResult(Action_F.ActionResult.SUCCESS);
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SOCKET:SEND", changedData, false));
            }
		} else if (CommonReducer_F.MatchFirstSection(command, ":", "WIFI_SCAN")) {
            command = RootReducer_F.RemoveTargetCommand(command, "WIFI_SCAN");
            // In app update mode no body is built, so changedData stays null and the action ends
            // FAILED with "Can not make message body".
            if (AppController_CSA.INSTANCE.IsAppUpdateMode() ) {
                int iWifiState = NumbersUtil.convertType(int.class, storeF.GetData("WIFI_SCAN:STATE"));
            } else {
                changedData = messageWIFIScan_SendReducer_f.update(command, action, storeF);
            }
            if (changedData == null) {
                action.setData(-1);
                action.setResult(Action_F.ActionResult.FAILED);
                action.setResultMessage("Can not make message body");
            } else {
                action.setResult(Action_F.ActionResult.SUCCESS);
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SOCKET:SEND", changedData, false));
            }
		} else if (CommonReducer_F.MatchFirstSection(command, ":", "EUM")) {
            command = RootReducer_F.RemoveTargetCommand(command, "EUM");
            changedData = messageEUM_SendReducer_f.update(command, action, storeF);
            if (changedData == null) {
                action.setData(-1);
                action.setResult(Action_F.ActionResult.FAILED);
                action.setResultMessage("Can not make message body");
            } else {
                action.setResult(Action_F.ActionResult.SUCCESS);
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SOCKET:SEND", changedData, false));
            }
        } else if (CommonReducer_F.MatchFirstSection(command, ":", "PRIVATE5G")) {
			command = RootReducer_F.RemoveTargetCommand(command, "PRIVATE5G");
			changedData = messagePRIVATE5G_SendReducer_f.update(command, action, storeF);
			if (changedData == null) {
				action.setData(-1);
				action.setResult(Action_F.ActionResult.FAILED);
				action.setResultMessage("Can not make message body");
			} else {
				action.setResult(Action_F.ActionResult.SUCCESS);
				action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SOCKET:SEND", changedData, false));
			}
		} else if (CommonReducer_F.MatchFirstSection(command, ":", "SYS")) {
			command = RootReducer_F.RemoveTargetCommand(command, "SYS");
			changedData = messageSYS_SendReducer_f.update(command, action, storeF);
			// Unlike the other branches, a failed SYS build leaves the action's data untouched
			// instead of setting it to -1.
			if (changedData == null) {
				action.setResult(Action_F.ActionResult.FAILED);
				action.setResultMessage("Can not make message body");
			} else {
				action.setResult(Action_F.ActionResult.SUCCESS);
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SOCKET:SEND", changedData, false));
            }
		} else if (CommonReducer_F.MatchFirstSection(command, ":", "RAW_DATA")) {
			// The action's own data is sent unchanged: the "RAW_DATA" prefix is not removed, the
			// send is started directly rather than stored as a link, and that data is also
			// returned.
			changedData = action.getData();

			if(changedData != null){
				AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SOCKET:SEND", changedData,true);
				action.setResult(Action_F.ActionResult.SUCCESS);
			}else{
				action.setResult(Action_F.ActionResult.FAILED);
				action.setResultMessage("RAW DATA IS NULL FOR SENDING MSG");
			}

        } else if (bIsMessageAble && command.equals("PREV:MEAS:MSG")) {
			 // Exact match only; the data is returned and marked for storing but nothing is sent
			 // to the device.
			 changedData = action.getData();
			 action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(true);
        } else {
            // Gated prefixes also land here when the checks fail, e.g. "LTE:MEAS:START" with the
            // firmware flag at 0 fails with this message rather than "Can not make message body".
            action.setResult(Action_F.ActionResult.FAILED);
            action.setResultMessage("Can not find Processable Reducer.");
        }

        // The checks use the command after the prefix step; a frame needs at least 16 bytes, with
        // the command type read as an int at offset 4 and the frame ID as a short at offset 8,
        // both printed in hex.
        if(!command.contains("MEAS:START:") && !command.contains("PREV:MEAS:MSG") && changedData instanceof byte[]){
			byte[] debugArray = (byte[])changedData;

			if(debugArray.length >= 16){
				int mCmdType = ByteOrderUtil.getInt(debugArray, 4);
				short mFrameID = ByteOrderUtil.getShort(debugArray,8);
				System.out.println("[Debug][devuser] " + String.format("%s - CMD[0x%x], ID[0x%x], Size[%d]", command, mCmdType, mFrameID, debugArray.length));
			}

        }

        // Same header fields as the console print, but sent to the connection logger when it is
        // enabled, and measurement-start frames are not excluded here.
        if(ConnectionLogger.Instance.isShowFwProtocolMsg() && changedData instanceof byte[]){
			byte[] debugArray = (byte[])changedData;

			if(debugArray.length >= 16){
				int mCmdType = ByteOrderUtil.getInt(debugArray, 4);
				short mFrameID = ByteOrderUtil.getShort(debugArray,8);
				ConnectionLogger.Instance.sendMessage(String.format("[SEND] %s - CMD[0x%x], ID[0x%x], Size[%d]", command, mCmdType, mFrameID, debugArray.length));
			}

        }

		// During a global auto test or while any of the three services is processing, a setup or
		// start action may carry an Action1 as its data, and that callback receives the built
		// frame; failure branches that replaced the data with -1 fail the instanceof test, so no
		// callback runs for them.
		if( ((Boolean) storeF.GetData("GLOBAL_AUTO:TEST_STATE", false) || ConformanceTestService.INSTANCE.isProcessing() || EumService.INSTANCE.isProcessing() || Private5gService.INSTANCE.isProcessing() ) && (command.contains("MODE_SETUP") || command.contains("MODE_SETUP_CA")|| command.contains("MEAS:START")) && (action.getData() instanceof Action1)){
        	Action1<byte[]> saveSendID = (Action1<byte[]>)action.getData();
        	saveSendID.call((byte[])changedData);
		}

		// The save flag is one-shot: it is destroyed on the first MEAS:START command even when no
		// frame was built, and the frame ID (short at offset 8) is stored only for frames of at
		// least 16 bytes.
		if ((Boolean) storeF.GetData("SYS:MEAS_SWEEP_ONCE_ID_SAVE", false) && command.contains("MEAS:START")){
			storeF.DestroyData("SYS:MEAS_SWEEP_ONCE_ID_SAVE");
			if (changedData instanceof byte[]){
				byte[] data = (byte[])changedData;
				if (data != null && data.length >= 16){
					short mFrameID = ByteOrderUtil.getShort(data, 8);
					AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MEAS_SWEEP_ONCE_ID", mFrameID, true);
				}
			}
		}

		// Debug timing pairs the frame ID of each measurement-start frame with the current time in
		// milliseconds, so a later reply with the same ID can be matched to its request time.
		if (FeatureCSA.DEBUG_MEASURE_TIME_DETAIL){
			if (command.contains("MEAS:START")){
				if (changedData instanceof byte[]){
					byte[] data = (byte[])changedData;
					if (data != null && data.length >= 16){
						short mFrameID = ByteOrderUtil.getShort(data, 8);
						AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MEAS_REQUEST_TIME", new Pair<>(mFrameID, System.currentTimeMillis()), true);

					}
				}
			}
		}
        // Null here means either no reducer matched or the chosen one built nothing; the action's
        // result distinguishes the two cases.
        return changedData;
    }
}
