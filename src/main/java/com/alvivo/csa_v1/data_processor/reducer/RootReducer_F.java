/*
 * Routes each incoming command string to one sub-reducer by matching a protocol action type,
 * strips that type plus one separator character to form the action's new type, and lets the
 * sub-reducer fill in the action's result and data. Message-send and XCAN paths run only while the
 * matching connection is up, and otherwise fail the action with a message. After dispatch, update
 * returns whatever data the action now holds and shows a toast for failures flagged for the user.
 * The constructor reads AppController_CSA.INSTANCE.mActivity, so that activity must be set before
 * this reducer is built.
 */
package com.alvivo.csa_v1.data_processor.reducer;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.MessageSendReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.xcan.XcanMsgRecvReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.xcan.XcanMsgSendReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.SYSMainReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.ui.UIMainReducer_F;
import com.alvivo.csa_v1.protocol.XcanProtocolManager;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;

public class RootReducer_F implements IReducer_F {
    /*
    sub level reducer 선언
     */
    IReducer_F parameterReducer_f;
    /**
     * Left null by the constructor and created on the first UI action, using whatever activity is
     * current at that time.
     */
    IReducer_F uiMainReducer_f;
    public IReducer_F sysMainReducer_f;
    IReducer_F messageReducer_f;
    IReducer_F messageSendReducer_f;

    private IReducer_F xcanMsgSendReducer_f;
    private IReducer_F xcanMsgRecvReducer_f;

    public RootReducer_F() {
        parameterReducer_f = new ParameterReducer_F();
        sysMainReducer_f = new SYSMainReducer_F(AppController_CSA.INSTANCE.mActivity);
        messageReducer_f = new MessageReducer_F();
        messageSendReducer_f = new MessageSendReducer_F();

        xcanMsgSendReducer_f = new XcanMsgSendReducer_F();
        xcanMsgRecvReducer_f = new XcanMsgRecvReducer_F();
    }

    /**
     * Returns the part of originalCmd after the first occurrence of targetCmd and one more
     * character. For example, "AB:CD" with target "AB" gives idx 0+2+1=3 and returns "CD". When
     * targetCmd is absent the input comes back unchanged. When it is present, at least one
     * character must follow it, or idx passes the end and substring throws.
     */
    public static String RemoveTargetCommand(String originalCmd, String targetCmd)
    {
        String tmp = originalCmd;

        if(tmp.contains(targetCmd) ) {
            int idx = tmp.indexOf(targetCmd) + targetCmd.length() +1;
            tmp = tmp.substring(idx, tmp.length());
        }

        return tmp;
    }

    /*
    root reducer 에서는 state data를 보유하지 않습니다.
    모든 state data는 각 sub level reducer 에서 보유합니다.
     */
    @Override
    public Object update(String originalCommand, Action_F action, Store_F store) {
        // Branches are tried in this order and the first match wins. GET_PARM, SET_PARM,
        // UI_ACTION, SYS_ACTION and UPDATE_VIEW match anywhere in the command, while the message
        // and XCAN types must be a prefix. Return values from sub-reducers are ignored; results
        // travel on the action object.
        if (originalCommand.contains(ActionType_F.E_ProtocolActionType.GET_PARM.getStrValue())) {
            String s = RemoveTargetCommand(originalCommand, ActionType_F.E_ProtocolActionType.GET_PARM.getStrValue());
            action.setType(s);// action type 재설정
            parameterReducer_f.update(s, action, store);
        } else if (originalCommand.contains(ActionType_F.E_ProtocolActionType.SET_PARM.getStrValue())) {
            String s = RemoveTargetCommand(originalCommand, ActionType_F.E_ProtocolActionType.SET_PARM.getStrValue());
            action.setType(s);// action type 재설정
            parameterReducer_f.update(s, action, store);
        } else if (originalCommand.startsWith(ActionType_F.E_ProtocolActionType.SEND_MSG.getStrValue())) {
            String s = RemoveTargetCommand(originalCommand, ActionType_F.E_ProtocolActionType.SEND_MSG.getStrValue());
            action.setType(s);// action type 재설정

            // Outgoing messages reach the sub-reducer only while the app reports a connection.
            // Otherwise the action is failed with a message that the toast check below may show.
            if(AppController_CSA.INSTANCE.IsConnected()) {
                messageSendReducer_f.update(s, action, store);
            }else{
                action.setResult(Action_F.ActionResult.FAILED);
                action.setResultMessage("Connection State is NOT CONNECTED");
            }
        } else if (originalCommand.startsWith(ActionType_F.E_ProtocolActionType.RECV_MSG.getStrValue())) {
            String s = RemoveTargetCommand(originalCommand, ActionType_F.E_ProtocolActionType.RECV_MSG.getStrValue());
            action.setType(s);// action type 재설정
            messageReducer_f.update(s, action, store);
        } else if (originalCommand.contains(ActionType_F.E_ProtocolActionType.UI_ACTION.getStrValue())) {
            if (uiMainReducer_f == null) {
                uiMainReducer_f = new UIMainReducer_F(AppController_CSA.INSTANCE.mActivity);// activate UIMainReducer_F
            }
            String s = RemoveTargetCommand(originalCommand, ActionType_F.E_ProtocolActionType.UI_ACTION.getStrValue());
            action.setType(s);// action type 재설정
            uiMainReducer_f.update(s, action, store);
        } else if (originalCommand.contains(ActionType_F.E_ProtocolActionType.SYS_ACTION.getStrValue())) {
            String s = RemoveTargetCommand(originalCommand, ActionType_F.E_ProtocolActionType.SYS_ACTION.getStrValue());
            action.setType(s);// action type 재설정
            sysMainReducer_f.update(s, action, store);
        } else if (originalCommand.contains(ActionType_F.E_ProtocolActionType.UPDATE_VIEW.getStrValue())) {
            // UPDATE_VIEW has no sub-reducer: only the type is rewritten and the action is marked
            // successful, leaving its data as it was.
            action.setType(RemoveTargetCommand(originalCommand, ActionType_F.E_ProtocolActionType.UPDATE_VIEW.getStrValue()));// action type 재설정
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (originalCommand.startsWith(ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG.getStrValue())) {
            String s = RemoveTargetCommand(originalCommand, ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG.getStrValue());
            action.setType(s);// action type 재설정

            // XCAN send and receive both depend on XcanProtocolManager's connection state, which
            // is checked apart from the connection used for SEND_MSG.
            if(XcanProtocolManager.INSTANCE.isConnected()) {
                xcanMsgSendReducer_f.update(s, action, store);
            }else{
                action.setResult(Action_F.ActionResult.FAILED);
                action.setResultMessage("XCAN Connection State is NOT CONNECTED");
            }
        } else if (originalCommand.startsWith(ActionType_F.E_ProtocolActionType.XCAN_RECV_MSG.getStrValue())) {
            String s = RemoveTargetCommand(originalCommand, ActionType_F.E_ProtocolActionType.XCAN_RECV_MSG.getStrValue());
            action.setType(s);// action type 재설정

            if(XcanProtocolManager.INSTANCE.isConnected()) {
                xcanMsgRecvReducer_f.update(s, action, store);
            }else{
                action.setResult(Action_F.ActionResult.FAILED);
                action.setResultMessage("XCAN Connection State is NOT CONNECTED");
            }
        }

        // A command that matches no branch leaves the action's type unchanged, yet its existing
        // data is still returned, and an earlier failure can still raise a toast.
        Object changedData = action.getData();
        ShowToastForActionFailMessage(action);

        return changedData;
    }

    private void ShowToastForActionFailMessage(Action_F action)
    {
        // All three conditions must hold. A failed action with an empty message, or one not
        // flagged for the user, shows nothing.
        if(action.getResult() == Action_F.ActionResult.FAILED && action.isResultMessageUserShow() &&  !action.getResultMessage().equals("") ) {
            // Posting through runOnUiThread builds and shows the toast on the UI thread, whatever
            // thread update runs on.
            AppController_CSA.INSTANCE.mActivity.runOnUiThread(() -> {

                        float txt_size = 16.0f;

                        if (FeatureCSA.SUPPORT_VIEW_SIZE_RATIO != 1.0f)//화면 비율이 기본값이 아니면 폰트사이즈 줄이기
                            txt_size = 14.0f;

                        Toast toast = Toast.makeText(AppController_CSA.INSTANCE.mActivity.getApplicationContext(), action.getResultMessage(), Toast.LENGTH_SHORT);
                        // getView can return null for text toasts, and then the toast keeps its
                        // default text size. Otherwise the first child is taken as the message
                        // TextView and resized to 16dp, or to 14dp when the view size ratio is not
                        // 1.0.
                        ViewGroup vg = (ViewGroup)toast.getView();
                        if (vg != null) {
                            TextView tv = (TextView)vg.getChildAt(0);
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,txt_size);
                        }
                        toast.show();
                    }
            );
        }
    }
}
