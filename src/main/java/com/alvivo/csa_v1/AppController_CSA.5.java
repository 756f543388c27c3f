package com.alvivo.csa_v1;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.common.collect.Lists;
import com.alvivo.csa_v1.data_processor.reducer.sys.SYSMainReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.ui.FunctionsForParameter;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;
import java.util.List;
import rx.functions.Func1;
import rx.functions.FuncN;

public enum AppController_CSA implements IAppController {
    INSTANCE;
    public IReducer_F RootReducer;
    public Store_F StoreCSA;

    public Activity mActivity;

    /**
     * Feature values are stored as ints, with 1 meaning on. A Boolean default becomes a 1 or 0
     * lookup default and comes back as a Boolean. An Integer default comes back as the stored int.
     * Any other value type uses default 0 and comes back as a Boolean.
     */
    private static Object settingFeatureFunc(IDataStore store, String key, Object value) {
        if(value instanceof Boolean) {
            return (NumbersUtil.convertType(int.class, store.GetData(key, (((Boolean) value).booleanValue()) ? 1 : 0)).intValue()==1);
        } else if(value instanceof Integer) {
            return NumbersUtil.convertType(int.class, store.GetData(key, ((Integer) value).intValue()));
        } else {
            return (NumbersUtil.convertType(int.class, store.GetData(key, 0)).intValue()==1);
        }
    }

    /**
     * The base ratio is always 0.75; only the second ratio depends on the screen. The smallest
     * side in dp picks it. For example, 1080x1920 px at density 3.0 is 360x640 dp, so the smallest
     * side is 360 and the ratio is 0.85. Only tablets reach 1.0, at 600 dp or more; phones stop at
     * 0.95.
     */
    private float calcViewRatio() {
        int smallest_width;
        float ratio=0.75f;
        float another_ratio=0.95f;
        if (Device.isTabletDevice(mActivity)) {
            DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
            float heightInDp = metrics.heightPixels / metrics.density;
            float widthInDp = metrics.widthPixels / metrics.density;
            smallest_width = (int) ((widthInDp < heightInDp) ? widthInDp : heightInDp);
            if (smallest_width >= 600) {
                another_ratio = 1.0f;
            } else if (smallest_width >= 400) {
                another_ratio = 0.95f;
            } else {
                another_ratio = 0.85f;
            }
        } else {
            DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
            float heightInDp = metrics.heightPixels / metrics.density;
            float widthInDp = metrics.widthPixels / metrics.density;
            smallest_width = (int) ((widthInDp < heightInDp) ? widthInDp : heightInDp);

            if (smallest_width >= 400) {
                another_ratio = 0.95f;
            } else {
                another_ratio = 0.85f;
            }
        }
        // Both ratios go into shared FeatureCSA fields, so views reading them see whatever the
        // latest call computed.
        FeatureCSA.SUPPORT_VIEW_SIZE_RATIO = ratio;
        FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO = another_ratio;

        return ratio;
    }

    private void init_appStateFlag() {
        // Stores a checker closure under APP:MODE:CHECK_FUNC. It reads APP:MODE:FLAG, default 0,
        // on every call, so checks see the current bits rather than a snapshot. Until this action
        // is dispatched, CheckAppStateFlag answers false for every flag.
        INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP:MODE:CHECK_FUNC", (Func1<Integer, Boolean>)(w_num) -> {
            return SYSMainReducer_F.IsSetAppStateFlag(INSTANCE.GetDataStore().GetData("APP:MODE:FLAG", 0L), w_num);
        }, true);

        //기기 제어권 확보 실패시 접속 우선이 아닌 제어 우선 모드
        SetAppStateFlag(E_AppStateFlagIdx.DEVICE_CONN_LOST_MODE, 0);

        // Measurement starts out both continuous and running.
        SetAppStateFlag(E_AppStateFlagIdx.MEAS_CONTINUS, 1);
        SetAppStateFlag(E_AppStateFlagIdx.MEAS_RUN, 1);

    }

    public void setFeatures() {
        FeatureCSA.SUPPORT_SPECTRUM = true;
        FeatureCSA.SUPPORT_LTE = true;
        FeatureCSA.SUPPORT_NR5G = true;
        FeatureCSA.SUPPORT_PCI_SCAN = true;
        FeatureCSA.SUPPORT_WCDMA = true;
        FeatureCSA.SUPPORT_IH = true;
        FeatureCSA.SUPPORT_AUTO_TEST = true;
        FeatureCSA.SUPPORT_GLOBAL_AUTO_TEST = false;
        FeatureCSA.SUPPORT_WIFI_SCAN = false;
        FeatureCSA.SUPPORT_AUTO_SA = false;

        FeatureCSA.SUPPORT_SE = true;

        FeatureCSA.SUPPORT_NR5G_CONSTELLATION = true;
        FeatureCSA.SUPPORT_NR5G_EIRP = FeatureCSA.DEBUG_DEV_MODE;
        FeatureCSA.SUPPORT_NR5G_MULTI_VIEW = true;

        FeatureCSA.SUPPORT_LTE_CONSTELLATION = true;
        FeatureCSA.SUPPORT_LTE_MQS = true;

        FeatureCSA.SUPPORT_WCDMA_CODE_DOMAIN = true;
        FeatureCSA.SUPPORT_WCDMA_POLAR_VECTOR = true;



        FeatureCSA.SUPPORT_GLOBAL_SERVER_API = false;

        FeatureCSA.SUPPORT_BAND_PRESET_KR = true;

        FeatureCSA.SUPPORT_SCPI_WIFI_AP = true;
        FeatureCSA.SUPPORT_SCPI_BLUETOOTH = true;

        FeatureCSA.SUPPORT_XCAL_MOBILE_DM_LINK = false;
    }

    /**
     * Dispatched at once. The action data is the list [flag index, bit].
     */
    public void SetAppStateFlag(E_AppStateFlagIdx flag_idx, int set_bit) {
        INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP:MODE:FLAG", true, flag_idx.toIndex(), set_bit);
    }

    public boolean CheckAppStateFlag(E_AppStateFlagIdx flag_idx) {
        Func1<Integer, Boolean> tmp = StoreCSA.GetData("APP:MODE:CHECK_FUNC");
        // Flags read before init_appStateFlag has run are treated as cleared.
        if(tmp == null) {
            return false;
        }
        return tmp.call(flag_idx.toIndex());
    }

    @Override
    public <STORE extends IDataStore> STORE GetDataStore() {
        // Unchecked cast: the caller's chosen store type is not verified here.
        return (STORE)StoreCSA;
    }

    public String GetTechMeasTypeString() {
        // An empty store falls back to the swept spectrum analyzer mode.
        TechType tech_type = StoreCSA.GetData("TECH_TYPE", TechType.SA_SETUP);
        MeasurementType measurement_type = StoreCSA.GetData("MEAS_TYPE", MeasurementType.SP_SWEPT_ANALYZER);
        return GetTechMeasTypeString(tech_type, measurement_type);
    }

    public String GetTechMeasTypeString(TechType tech_type, MeasurementType measurement_type) {
        // Gives "TECH:MEAS" with no trailing colon. The start and reload keys built below add
        // their own colons.
        return String.format("%s:%s", TechType.GetTechString(tech_type), MeasurementType.GetMeasString(measurement_type));
    }

    public boolean IsConnected() {
        return CheckAppStateFlag(E_AppStateFlagIdx.DEVICE_WIFI_AP_SOCKET_CONNECTED) || CheckAppStateFlag(E_AppStateFlagIdx.DEVICE_USB_SOCKET_CONNECTED);
    }

    public boolean IsConnnRetryMode() {
        //기기 제어권 확보 실패시 접속 우선이 아닌 제어 우선 모드
        return INSTANCE.CheckAppStateFlag(E_AppStateFlagIdx.DEVICE_CONN_LOST_MODE);
    }

    public boolean IsZeroSpanMode() {
        // Zero span only applies to the SA tech; every other tech answers false without reading a
        // span.
        if(getCurrentTech() != TechType.SA_SETUP) {
            return false;
        }

        String tech_str = TechType.GetTechString(getCurrentTech());
        String meas_str = MeasurementType.GetMeasString(getMeasureType());

        return (NumbersUtil.convertType(long.class, GetDataStore().GetData(String.format("%s:%s:SPAN", tech_str, meas_str))).longValue() == 0L);
    }

    public boolean IsActiveMode() {
        Boolean result = INSTANCE.CheckAppStateFlag(E_AppStateFlagIdx.MEAS_RUN);
        if( result == null ) return false;
        else return result.booleanValue();
    }

    public boolean IsContinuesMode() {
        Boolean result = INSTANCE.CheckAppStateFlag(E_AppStateFlagIdx.MEAS_CONTINUS);

        if( result == null ) return false;
        else {
            if( result.booleanValue() == true ) {
                // Continuous only when the flag is set and SYS:MEAS_SWEEP_MODE is 0. A missing
                // sweep mode counts as 0.
                return NumbersUtil.convertType(int.class, GetDataStore().GetData("SYS:MEAS_SWEEP_MODE", 0)).intValue() == 0;
            } else {
                return false;
            }
        }
    }

    public boolean IsPreventAutomaticParamMode() {
        Boolean result = INSTANCE.CheckAppStateFlag(E_AppStateFlagIdx.PREVENT_AUTOMATIC_PARAM);
        if( result == null ) return false;
        else return result.booleanValue();
    }

    public boolean IsAppUpdateMode() {
        return INSTANCE.CheckAppStateFlag(E_AppStateFlagIdx.UPDATE_MODE);
    }

    public boolean IsAutoDataViewerMode() {
        return INSTANCE.CheckAppStateFlag(E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE);
    }

    public boolean IsInitCompleted() {
        return INSTANCE.CheckAppStateFlag(E_AppStateFlagIdx.SERVICE_RUN);
    }

    public boolean IsActivityDestroyed() {
        // Without an application object, the activity is reported as destroyed.
        if( INSTANCE.mApplication == null ) {
            return true;
        } else {
            return ((Application_CSA) INSTANCE.mApplication).isActivityDestroyed();
        }
    }

    public boolean HasIFSpurSessionInfo() {
        if(INSTANCE.GetDataStore() != null) {
            return INSTANCE.GetDataStore().IsStoredData("SYS:SPUR:SESSION:INFO");
        } else {
            return false;
        }
    }

    public void DoActionCommand(String command_msg, Object data) {
        ActionCreator_F.INSTANCE.CreateActionWithDispatch(command_msg, data, RootReducer, INSTANCE.StoreCSA);
    }

    public Action_F ActInit(ActionType_F.E_ProtocolActionType type, String action_key, Object data, boolean dispatch) {
        // Marked INIT before any dispatch, so reducers see the init result on this action.
        Action_F tmp = ActionCreator_F.INSTANCE.CreateActionWithNotDispatchNotDefined(ActionType_F.GetActionType(type, action_key), data);
        tmp.setResult(Action_F.ActionResult.INIT);

        if(dispatch) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatch(tmp);
        }
        return tmp;
    }

    public Action_F Act(ActionType_F.E_ProtocolActionType type, String action_key, Object data, boolean dispatch) {
        Action_F tmp = ActionCreator_F.INSTANCE.CreateActionWithNotDispatchNotDefined(ActionType_F.GetActionType(type, action_key), data);

        if(dispatch) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatch(tmp);
        }
        return tmp;
    }

    public Action_F Act(ActionType_F.E_ProtocolActionType type, String action_key, boolean dispatch, Object... data) {
        // The varargs are wrapped in a list, so reducers receive one list as the action data.
        Action_F tmp = ActionCreator_F.INSTANCE.CreateActionWithNotDispatchNotDefined(ActionType_F.GetActionType(type, action_key), Lists.newArrayList(data));

        if(dispatch) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatch(tmp);
        }

        return tmp;
    }

    public Action_F DoActionSendMessageLinkedAction(Action_F action, String msg, Object data) {
        // The message is built undispatched and attached to the given action.
        action.setLink(Act(ActionType_F.E_ProtocolActionType.SEND_MSG, msg, data, false));
        return action;
    }

    public Action_F SendMessage(String protocol_msg, Object data, boolean dispatch) {
        return Act(ActionType_F.E_ProtocolActionType.SEND_MSG, protocol_msg, data, dispatch);
    }

    public Action_F DoActionSendWithTypeWithFunction(ActionType_F.E_ProtocolActionType type, String action_key, Object data, boolean dispatch, FuncN<Boolean> call_func) {
        // The predicate receives the store as its only argument. When it returns false, no action
        // is built and null is returned.
        Boolean result = call_func.call(StoreCSA);
        if(result) {
            Action_F tmp = ActionCreator_F.INSTANCE.CreateActionWithNotDispatchNotDefined(ActionType_F.GetActionType(type, action_key), data);
            if(dispatch) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatch(tmp);
            }
            return tmp;
        } else {
            return null;
        }
    }

    public void DoActionAtInitailize(String protocol_msg, Object obj) {
        ActionCreator_F.INSTANCE.CreateActionWithDispatchForInitailize(protocol_msg, obj, RootReducer, INSTANCE.StoreCSA);
    }

    public void SendCurrentModeSetupEvent(Action_F action) {
        SendCurrentModeSetupEvent(action, getCurrentTech(), getMeasureType());
    }

    /**
     * TechType data on the action overrides the tech name used for the message. The carrier
     * aggregation check below still uses the type parameter.
     */
    public void SendCurrentModeSetupEvent(Action_F action, TechType type, MeasurementType meas_type) {
        String tech_str = TechType.GetTechString(type);

        if(action != null && action.getData() instanceof TechType) {
            tech_str = TechType.GetTechString((TechType) action.getData());
        }

        // AUTO has no mode setup message.
        if(tech_str.equals("AUTO")) {
            return;
        }

        Action_F tmpAction = INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, String.format("%s:MODE_SETUP", tech_str), null, false);

        // With a parent action, the message is linked to it; without one, it is dispatched now.
        if(action != null) {
            action.setLink(tmpAction);
        } else {
            ActionCreator_F.INSTANCE.CreateActionWithDispatch(tmpAction);
        }

        if(type == TechType.LTE_SETUP && meas_type == MeasurementType.LTE_DL_CARRIER_AGGREGATION) {
            Log.d("LTECA", "SYSMainReducer_F LTE_DL_CARRIER_AGGREGATION, MODE_SETUP_CA");
            // This init flag is dispatched immediately even when the setup messages are only
            // linked.
            INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CA:INIT_MODE_SETUP_FLAG", true, true);
            if(action != null) {
                // One MODE_SETUP_CA message per index 0 to 3.
                for (int i=0; i < 4; i++) {
                    action.setLink(INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "LTE:MODE_SETUP_CA", i, false));
                }
            } else {
                for (int i = 0; i < 4; i++) {
                    INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "LTE:MODE_SETUP_CA", i, true);
                }
            }
        }
    }

    public void SendCurrentMeasStartEvent(Action_F action, boolean force) {
        // Nothing is sent unless connected, and either running or forced. Forcing does not bypass
        // the connection check.
        if(IsConnected() && (IsActiveMode() || force)) {
            TechType tech_type = getCurrentTech();
            MeasurementType meas_type = getMeasureType();
            String tech_type_string = TechType.GetTechString(tech_type);
            String meas_type_string =  MeasurementType.GetMeasString(meas_type);
            String tech_meas_string = String.format("%s:%s:", tech_type_string, meas_type_string);
            // AUTO and SN never get a start message.
            if (tech_type_string.equals("AUTO") || tech_type_string.equals("SN")) {
                return;
            }

            if (action != null) {
                if(tech_type == TechType.PCI_SCAN_SETUP ||
                        meas_type == MeasurementType.LTE_DL_CARRIER_AGGREGATION) //스캔과 CA는 자동으로 start나가는것 막아야함
                {
                    return;
                }else {
                    Log.d("MEASSTARTCHECK", "MEASSTART2, measStr : " + meas_type_string);
                    // For example, the key is "LTE:MEAS:START:" followed by the measurement
                    // string.
                    Action_F tmpAction = INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, String.format("%s:MEAS:START:%s", tech_type_string, meas_type_string), null, false);
                    action.setLink(tmpAction);
                }

            } else {
                if(tech_type == TechType.PCI_SCAN_SETUP ||
                        meas_type == MeasurementType.LTE_DL_CARRIER_AGGREGATION) //스캔과 CA는 자동으로 start나가는것 막아야함
                {
                    return;
                }else {
                    Log.d("MEASSTARTCHECK", "MEASSTART3");
                    INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, String.format("%s:MEAS:START:%s", tech_type_string, meas_type_string), null, true);
                }

            }
        }
    }

    public void SendCurrentMeasStartEventWithType(Action_F action, boolean force) {
        if(IsConnected() && (IsActiveMode() || force)) {
            String tech_type_string = TechType.GetTechString(getCurrentTech());
            String meas_type_string = MeasurementType.GetMeasString(getMeasureType());

            // List data on the action is read as [TechType, MeasurementType] and replaces the
            // current mode. Unlike SendCurrentMeasStartEvent, there is no AUTO, SN, scan or CA
            // filtering here.
            if (action != null && action.getData() instanceof List) {
                List<Object> data = (List<Object>) action.getData();
                TechType tech_type = (TechType) data.get(0);
                MeasurementType meas_type = (MeasurementType) data.get(1);

                tech_type_string = TechType.GetTechString(tech_type);
                meas_type_string =  MeasurementType.GetMeasString(meas_type);
            }

            if (action != null) {
                Action_F tmpAction = INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, String.format("%s:MEAS:START:%s", tech_type_string, meas_type_string), null, false);
                action.setLink(tmpAction);
            } else {
                INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, String.format("%s:MEAS:START:%s", tech_type_string, meas_type_string), null, true);
            }
        }
    }

    public Action_F SendMeasMsgControlEvent(Action_F action, boolean isActivate) {
        Action_F tmpAction = null;
        if (action != null) {
            // Built undispatched. Both the run flag and the start message are attached to the
            // caller's action, with the start message linked onto the flag action.
            tmpAction = INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP:MODE:FLAG", false, E_AppStateFlagIdx.MEAS_RUN.toIndex(), (isActivate) ? 1 : 0);
            Log.d("MEASSTARTCHECK", "SendMeasMsgControlEvent, baseAction != null, isActivate : " + isActivate);
            if(isActivate) {
                // force is true here, so a run flag not yet applied does not block the start; only
                // the connection is still checked.
                SendCurrentMeasStartEvent(tmpAction, isActivate);
            }
            action.setLink(tmpAction);
        } else {
            // Dispatched first, so the run flag is set before the start message is dispatched.
            tmpAction = INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP:MODE:FLAG", true, E_AppStateFlagIdx.MEAS_RUN.toIndex(), (isActivate) ? 1 : 0);
            Log.d("MEASSTARTCHECK", "SendMeasMsgControlEvent, baseAction is null, isActivate : " + isActivate);
            if(isActivate) {
                SendCurrentMeasStartEvent(tmpAction, isActivate);
            }
        }

        return tmpAction;
    }

    private void DoParameterReload(Store_F store) {
        // No defaults are used here, unlike GetTechMeasTypeString().
        TechType tech_type = store.GetData("TECH_TYPE");
        MeasurementType meas_type = store.GetData("MEAS_TYPE");

        String tech_string = TechType.GetTechString(tech_type);
        String meas_string = MeasurementType.GetMeasString(meas_type);
        String TechMeasStr = String.format("%s:%s:", tech_string, meas_string);

        // The reload key ends in "RELOAD" after the "tech:meas:" prefix.
        INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasStr + "RELOAD", null, true);
    }

    @Override
    public <V extends IValueParam> void DoCurrentTechAndMeasTypeSetting(V value) {
        // The setting is applied first, and reload is decided from its result.
        IValueParam val = FunctionsForParameter.CurrentTechAndMeasTypeSetting.apply(value);

        if(val.getNeedToReload()) {
            // Popups are closed and graphs reloaded before the parameter reload, and only when a
            // reload is needed.
            Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "POPUP:CLOSE:ALL", null, true);
            Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true);
            DoParameterReload(INSTANCE.GetDataStore());
        }
        // Menus are reloaded on every call, reload or not.
        Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
        Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:SUB:RELOAD", null, true);
    }

    @Override
    public <V extends IValueParam> void DoChangeValueFunctionWithSelectiveItem(V value) {
    }

    @Override
    public <T extends IItemType, V, P extends ISetupParameter> V DoGetValueByItemType(T type, P param) {
        return null;
    }

    @Override
    public <T extends IItemType, V, P extends ISetupParameter> void DoSetParameterByItemType(T type, V value, P param) {
    }

    @Override
    public <T extends IItemType, V, P extends ISetupParameter> void DoChangeItemValue(T type, V value, P param) {
    }

    @Override
    public <T extends IItemType, V extends IValueParam> void DoSetValueToContentsByItemType(T ItemType, V value) {
    }

    @Override
    public <iT extends IItemType, mT extends IMenuType, P extends ISetupParameter> mT DoGetPreMenuTypeWithItem(iT type, P param) {
        return null;
    }
}
