/*
 * Handles spur-session action types by matching the type string in one if/else chain, returning
 * the action's payload for most types with SUCCESS, or null with FAILED and a message for unknown
 * types. Several branches dispatch follow-up actions through AppController_CSA.INSTANCE, chiefly
 * "DEV_CON:HTTP:SPUR_SESSION", whose argument list starts with an integer code: 0 from CREATE, 1
 * or 3 from QUIT, 2 from JOIN, 5 from CF. QUIT is gated by the store value
 * "SPUR:SESSION:QUIT:COMPLETE", which it re-initialises to false before sending. CLEAR links a
 * dispatch that sets that value back to true. The two static helpers read the current session's
 * flag and ID from the "SYS:SPUR:SESSION:INFO" map.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys;

import android.app.Activity;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

import rx.functions.Action1;

public class SYSSpurReducer_F implements IReducer_F {
    Activity mainActivity;

    public SYSSpurReducer_F(Activity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * The returned object is the action's own payload in every branch except CHECK:ACTION and the
     * unknown-type branch, which return null; branches that call setStoreData(false) still return
     * the payload.
     */
    @Override
    public Object update(String actionType, Action_F action, Store_F store) {
        Object data = null;

        // equals is called on actionType, so a null type throws NullPointerException before any
        // branch runs.
        if (actionType.equals("SPUR:SESSION:CHECK")) {
            data = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (actionType.equals("SPUR:SESSION:CHECK:ACTION")) {
            // No data is returned here; the result of dispatching
            // "DEV_CON:HTTP:CHECK_SPUR_SESSION_VALID" with a final argument of false becomes this
            // action's link.
            action.setResult(Action_F.ActionResult.SUCCESS).setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "DEV_CON:HTTP:CHECK_SPUR_SESSION_VALID", null, false)).setStoreData(false);
        } else if (actionType.equals("SPUR:QUIT:PROCEEDING")) {
            data = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (actionType.equals("SPUR:MANUAL:LIST")) {
            data = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (actionType.equals("SPUR:MANUAL:AZIMUTH")) {
            data = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (actionType.equals("SPUR:MANUAL:GPS_X")) {
            data = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (actionType.equals("SPUR:MANUAL:GPS_Y")) {
            data = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (actionType.equals("SPUR:IS:CLEAN")) {
            data = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (actionType.equals("SPUR:MANUAL:SPUR:LIST")) {
            data = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (actionType.equals("SPUR:MANUAL:TOP3:LIST")) {
            data = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (actionType.equals("SPUR:MANUAL:UPDATE")) {
            data = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (actionType.equals("SPUR:MANUAL:DETECTED_FLAG")) {
            data = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (actionType.equals("SPUR:MANUAL:TOP3:SHOW")) {
            data = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (actionType.equals("SPUR:SESSION:CREATE")) {
            data = action.getData();
            // The session ID slot is an empty string because no session exists yet; the payload
            // goes third. Compare QUIT, which puts the current ID second.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "DEV_CON:HTTP:SPUR_SESSION", Lists.newArrayList(0, "", data), true);
            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        } else if (actionType.equals("SPUR:SESSION:QUIT")) {
            data = action.getData();
            // The default of true means that if the key was never stored, the first QUIT proceeds.
            boolean isQuitComplete = (boolean) store.GetData("SPUR:SESSION:QUIT:COMPLETE", true);
            if (isQuitComplete) {
                // The value is re-initialised to false before the request is sent. Once that
                // reaches the store, a repeated QUIT skips this block and only reports success,
                // until CLEAR's link sets the key back to true.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                        "SPUR:SESSION:QUIT:COMPLETE", false, true);
                // Example: info {"FLAG": 2} sends code 3 and links nothing. Any other flag,
                // including the default 1 when no info is stored, sends code 1 and links
                // SPUR:SESSION:CLEAR.
                if (SYSSpurReducer_F.GetCurrentSpurSessionFlag(store) == 2) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                            "DEV_CON:HTTP:SPUR_SESSION", Lists.newArrayList(3,
                                    SYSSpurReducer_F.GetCurrentSpurSessionID(store)), true);
                } else {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                            "DEV_CON:HTTP:SPUR_SESSION", Lists.newArrayList(1,
                                    SYSSpurReducer_F.GetCurrentSpurSessionID(store)), true);
                    action.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                            "SPUR:SESSION:CLEAR", null, false));
                }
            }
            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        } else if (actionType.equals("SPUR:SESSION:QUIT:COMPLETE")) {
            data = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (actionType.equals("SPUR:SESSION:JOIN")) {
            data = action.getData();
            // JOIN sends code 2 with the payload alone and no session ID, unlike CF and QUIT.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "DEV_CON:HTTP:SPUR_SESSION", Lists.newArrayList(2, data), true);
            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        } else if (actionType.equals("SPUR:SESSION:LEAVE")) {
            data = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        } else if (actionType.equals("SPUR:SESSION:CF")) {
            data = action.getData();
            // If no session info is stored, the ID slot holds "" (see GetCurrentSpurSessionID).
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "DEV_CON:HTTP:SPUR_SESSION", Lists.newArrayList(5,
                            SYSSpurReducer_F.GetCurrentSpurSessionID(store), data), true);
            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        } else if (actionType.equals("SPUR:SESSION:SEL")) {
            data = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (actionType.equals("SPUR:SESSION:DETECTED:INFO")) {
            data = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (actionType.equals("SPUR_TABLE_LIST:TOP3")) {
            data = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (actionType.equals("SPUR:SESSION:CLEAR")) {
            data = action.getData();
            // Eight session keys are removed from the store. The two cached ones below are
            // overwritten with "X" through SAVE:CACHE:DIRECT rather than deleted.
            store.DestroyData("SPUR:SESSION:SEL");
            store.DestroyData("SYS:SPUR:SESSION:INFO");
            store.DestroyData("SYS:SPUR:SESSION:ID");
            store.DestroyData("SYS:SPUR:SESSION:FLAG");
            store.DestroyData("SYS:SPUR:SESSION:STATUS");
            store.DestroyData("SYS:SPUR:SESSION:OWNER_INFO");
            store.DestroyData("SYS:SPUR:SESSION:USER_INFO_LIST");
            store.DestroyData("SYS:SPUR:SESSION:LIST");
            Map<String, Object> dataForCache = Maps.newHashMap();
            dataForCache.put("NAME", "SYS:SPUR:SESSION:ID");
            dataForCache.put("VALUE", "X");
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "SAVE:CACHE:DIRECT", dataForCache, true);
            dataForCache = Maps.newHashMap();
            dataForCache.put("NAME", "SYS:SPUR:SESSION:FLAG");
            dataForCache.put("VALUE", "X");
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "SAVE:CACHE:DIRECT", dataForCache, true);
            // The CHECK value is reset to false alongside the cleared session keys.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                    "SPUR:SESSION:CHECK", false, true);
            // The TOP3 clear message is sent only while the current tech is IH_SETUP.
            if (AppController_CSA.INSTANCE.getCurrentTech() == TechType.IH_SETUP) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG,
                        "IH:SD:SPUR_TABLE_LIST:TOP3:CLEAR", 0, true);
            }
            // The linked dispatch sets QUIT:COMPLETE to true, re-opening the gate checked in the
            // QUIT branch.
            action.setResult(Action_F.ActionResult.SUCCESS).
                    setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                            "SPUR:SESSION:QUIT:COMPLETE", true, false)).setStoreData(false);
        } else if (actionType.equals("SPUR:SESSION:FORCE_CLEAR_ALERT")) {
            // The alert takes a title, body, two button labels and a callback list of the same
            // length. The lambda sits first, beside "exit", and runs CLEAR followed by
            // USER:INFO:CLEAR. The null sits beside "cancel".
            data = action.getData();
            String alertTitle = AppController_CSA.INSTANCE.GetContext().getResources().
                    getString(R.string.alter_title_ih_session_quit);
            String alertContent = AppController_CSA.INSTANCE.GetContext().getResources().
                    getString(com.alvivo.lib.contents.R.string.alter_comment_ih_pci_ulns_force_quit);
            String str_positive = AppController_CSA.INSTANCE.GetContext().getResources().
                    getString(R.string.exit);
            String str_negative = AppController_CSA.INSTANCE.GetContext().getResources().
                    getString(R.string.cancel);
            String[] btnNames = { str_positive, str_negative };
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:ALERT:SHOW", Lists.newArrayList(alertTitle, alertContent, btnNames, Lists.<Action1<IDataStore>>newArrayList(
                            __ -> {
                                AppController_CSA.INSTANCE.
                                        Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                                "SPUR:SESSION:CLEAR", null, true);
                                AppController_CSA.INSTANCE.
                                        Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                                "USER:INFO:CLEAR", null, true);
                            }, null)), true);
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else {
            // Unknown types leave data null, so the caller gets null together with FAILED and this
            // message.
            action.setResult(Action_F.ActionResult.FAILED);
            action.setResultMessage("NOT DETECTED SYS:SPUR REDUCER.");
        }

        return data;
    }

    /**
     * Returns 1 when no session info is stored. Otherwise the "FLAG" entry is converted to int by
     * NumbersUtil.convertType, e.g. a stored 2 yields 2, which makes QUIT send code 3.
     */
    public static int GetCurrentSpurSessionFlag(Store_F store) {
        if (store.IsStoredData("SYS:SPUR:SESSION:INFO")) {
            Map<String, Object> sessionInfo = (Map<String, Object>) store.GetData("SYS:SPUR:SESSION:INFO");
            return NumbersUtil.convertType(int.class, sessionInfo.get("FLAG"));
        } else {
            return 1;
        }
    }

    /**
     * Presence is tested by a null check on GetData, not IsStoredData. A missing map gives "", a
     * map without SESSION_ID gives null, and a non-String value throws ClassCastException at the
     * cast.
     */
    public static String GetCurrentSpurSessionID(Store_F store) {
        Map<String, Object> sessionInfo = (Map<String, Object>)store.GetData("SYS:SPUR:SESSION:INFO");
        if (sessionInfo != null) {
            String sessionId = (String) sessionInfo.get("SESSION_ID");
            return sessionId;
        } else {
            return "";
        }
    }
}
