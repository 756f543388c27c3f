/*
 * Ties the controller to its menus and contents through marker types. The empty nested interfaces
 * let each module's enums stand in as item, menu, measurement and parameter types. The generic Do*
 * methods take and return those markers, so the caller picks the concrete type at the call site.
 * IValueParam holds one editable value with its display and input settings. Components get the one
 * controller reference through IAppCtrlListener.setAppController, and they select tech,
 * measurement and menu, send messages and start or stop measuring through it.
 */
package com.alvivo.lib.app;

import android.os.Message;

import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The app controller as menus, menu items, contents and reducers see it (AppController_CSA), with
 * the marker types of what it handles: item, menu, measurement and parameter types, value
 * parameters and message bodies.
 */
public interface IAppController {

    /** Bit positions in the APP:MODE:FLAG word (SetAppStateFlag / CheckAppStateFlag). */
    enum E_AppStateFlagIdx {
        /**
         * Each constant's bit number is its ordinal, so inserting or reordering constants moves
         * every later flag to another bit; as declared, ACTIVITY_RUN is bit 0 and
         * PREVENT_AUTOMATIC_PARAM bit 12.
         */
        ACTIVITY_RUN,
        SERVICE_RUN,
        MEAS_RUN,
        MEAS_CONTINUS,
        DEVICE_WIFI_AP_CONNECTED,
        DEVICE_WIFI_AP_SOCKET_CONNECTED,
        DEVICE_USB_CABLE_CONNECTED,
        DEVICE_USB_SOCKET_CONNECTED,
        DEVICE_CONN_LOST_MODE,
        AUTO_TEST_MODE,
        AUTO_DATA_VIEWER_MODE,
        UPDATE_MODE,
        PREVENT_AUTOMATIC_PARAM;

        public int toIndex() {
            // Same as ordinal(), for example MEAS_RUN gives 2 and AUTO_TEST_MODE gives 9.
            return ordinal();
        }

        /** Null when no flag has this bit. */
        public static E_AppStateFlagIdx toObjByIndex(int idx) {
            // Linear scan over the 13 constants: an index from 0 to 12 finds exactly one flag (9
            // gives AUTO_TEST_MODE), while 13 or a negative index matches none and falls through
            // to null.
            for (E_AppStateFlagIdx flag : values()) {
                if (flag.toIndex() == idx) return flag;
            }
            return null;
        }
    }

    /**
     * Marker types with no members (MeasurementType implements IMeasurementType, for example);
     * they only serve as bounds for the generic methods below.
     */
    interface IItemType {}

    interface IMenuType {}

    interface IMeasurementType {}

    interface IParameterType {}

    interface ISetupParameter {}

    interface IMessageBody {}

    interface IRespMessageBody {}

    interface IAppMode {}

    /**
     * Callback through which a component receives the controller reference.
     */
    interface IAppCtrlListener {
        void setAppController(IAppController appCtrl);
    }

    /**
     * isNotSupport takes a tech and a measurement type and answers for that pair; its type
     * parameters only tie the two arguments to the marker interfaces.
     */
    interface IItem {
        void onClick();

        void onLongClick();

        boolean isHidden();

        <NOT_TECH_TYPE extends IParameterType, NOT_MEAS_TYPE extends IMeasurementType> boolean isNotSupport(NOT_TECH_TYPE nSTechType, NOT_MEAS_TYPE nSMeasType);
    }

    interface IMarkerManager {
        void setTraceID(int id);

        int getTraceID();

        void setSelMarkerID(int id);

        int getSelMarkerID();
    }

    /**
     * Every setter returns IValueParam, so a value and all its settings can be built in one
     * chained expression.
     */
    interface IValueParam {
        IValueParam setDisableIndex(List disable);
        List<Integer> getDisableIndex();
        boolean isSetted();
        IValueParam setSetted(boolean setted);
        Func1<Object, Object> getGetValueFunc();
        IValueParam setGetValueFunc(Func1<Object, Object> func);
        IValueParam setReverseIdx(boolean isReverseIdx);
        boolean getReverseIdx();
        IValueParam setValueName(String vName);
        String getValueName();
        /**
         * The index arguments are varargs, so setValue(v) alone passes an empty index array.
         */
        IValueParam setValue(Object value, Integer... valueIndex);
        <T> T getValue();
        IValueParam setSelectedValue(boolean isSelected);
        boolean getSelectedValue();
        IValueParam setEnableValue(boolean isEnable);
        boolean getEnableValue();
        /**
         * The generic getters here return whatever type the caller assigns the result to; the cast
         * is unchecked, so a wrong type fails only where the result is used, not inside the
         * getter.
         */
        IValueParam setTarget(Object target);
        <T> T getTarget();
        IValueParam setActor(Object act);
        <T> T getActor();
        IValueParam setValueType(Object vType);
        <T> T getValueType();
        IValueParam setNeedToReload(boolean isNeed);
        boolean getNeedToReload();
        IValueParam setActiveParam(Object actParam);
        <T> T getActiveParam();
        IValueParam setAppCotroller(Object appCtrl);
        <T> T getAppCotroller();
        IValueParam setValueUnitType(Object unit);
        <T> T getValueUnitType();
        IValueParam setVisible(boolean visible);
        boolean getVisible();
        IValueParam setValueClear();
        IValueParam setWheelUsed(boolean isUsed);
        boolean getWheelUsed();
        IValueParam setWheelStep(double step);
        double getWheelStep();
        IValueParam setWheelRealTime(boolean isRealTime);
        boolean getWheelRealTime();
        /**
         * The dismiss action is handed a Double.
         */
        IValueParam setDismissAction(Action1<Double> action);
        Action1<Double> getDismissAction();
    }

    /**
     * The reducer store is reached through the controller, so components need no other reference
     * to it.
     */
    IDataStore GetDataStore();

    <V extends IValueParam> void DoCurrentTechAndMeasTypeSetting(V value);

    <V extends IValueParam> void DoChangeValueFunctionWithSelectiveItem(V value);

    <T extends IItemType, V, P extends ISetupParameter> V DoGetValueByItemType(T type, P param);

    <T extends IItemType, V, P extends ISetupParameter> void DoSetParameterByItemType(T type, V value, P param);

    <T extends IItemType, V, P extends ISetupParameter> void DoChangeItemValue(T type, V value, P param);

    <T extends IItemType, V extends IValueParam> void DoSetValueToContentsByItemType(T ItemType, V value);

    <iT extends IItemType, mT extends IMenuType, P extends ISetupParameter> mT DoGetPreMenuTypeWithItem(iT type, P param);

    <T extends IItemType, P extends ISetupParameter, ITEM extends IItem> ITEM DoGetItemByItemType(T itemType, P paramBase);

    <ITEM extends IItemType, VAL extends IValueParam> void DoSetItemValueByItemType(ITEM itemType, VAL valueParam);

    <MEAS_T extends IMeasurementType, RESQ extends IRespMessageBody, PARM extends ISetupParameter> void DoCurrentContentUpdate(MEAS_T measurementType, RESQ respMessageBody, PARM combineParam);

    <VAL extends IValueParam> void DoChangeItemValueWithTouchGesture(VAL valueParam);

    <VAL extends IValueParam> void DoChangeItemValueWithWheelAction(VAL valueParam);

    <T extends IParameterType, P extends ISetupParameter> P DoGetParameterByParamType(T paramType);

    <iT extends IItemType, PARM extends ISetupParameter> void DoSendMessageByItemType(iT iT, PARM param);

    <iT extends IItemType, PARM extends ISetupParameter, msgBody extends IMessageBody> void DoSendMessageByItemTypeWithBody(iT iT, PARM param, msgBody meMessageBody);

    void DoMeasurementStart();

    void DoMeasurementStop();

    void DoTurnOnAlarmSound();

    /**
     * Measure mode is a plain int index, unlike the typed tech, measurement and menu setters
     * below.
     */
    void setMeasureMode(int modeIdx);

    int getMeasureMode();

    <MODE extends IAppMode> MODE getAppMode();

    ISetupParameter getActiveParameter();

    <T extends IParameterType> void setCurrentTech(T techTypeBase);

    /**
     * The getter returns the marker type while the setter is generic over it, so a caller that
     * needs the concrete enum casts the result.
     */
    IParameterType getCurrentTech();

    IMeasurementType getMeasureType();

    <T extends IMeasurementType> T getPreMeasureType();

    <T extends IMeasurementType> void setMeasureType(T measTypeBase);

    <T extends IMenuType> void setMenuType(T menuTypeBase);

    IMenuType getCurrentMenuType();

    void sendMeasureMessage(ISetupParameter activeParam);

    void sendActiveParamSettingMessage(ISetupParameter activeParam);

    boolean IsParameterUpdateEnable();

    void setParameterUpdateEnable(boolean enable);

    void requestSendMessageToUIHandler(Message msg);

    void registerAppCtrlListener(IAppCtrlListener appCtrlListener);

    void onExitAction();

    String getINIFilePath();

    /**
     * cmd picks the logging action and the varargs carry its arguments, whose count and types
     * depend on cmd.
     */
    void CtrlLoggingData(int cmd, Object... objects);

    boolean isRecordLogging();
}
