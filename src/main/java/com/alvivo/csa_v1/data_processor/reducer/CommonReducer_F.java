/*
 * Validates and applies measurement settings kept as colon-separated string keys in a Store_F:
 * centre, start and end frequency, span, RBW and VBW, attenuation, reference level, sweep time and
 * time-gate values; it also packs store values into byte arrays. ChangeCommonParameter is the
 * entry point: it takes the key suffix, the action, the store and the tech and measurement types,
 * range-checks the value through ChangeParameterWithRange, then calls calcFrequency, autoRVBW,
 * FeatureChangedBySpan or updateTimeGateAction to keep dependent keys consistent. Dependent keys
 * are written back through AppController_CSA.Act and ActInit, or chained onto the current action
 * with setLink. Limits sit beside each value as :MIN, :MAX, :EXTEND:MIN and :EXTEND:MAX keys, and
 * SettingFreqRange and its variants derive them. The byte helpers turn indexed entries such as
 * KEY[0], KEY[1] into one array in index order.
 */
package com.alvivo.csa_v1.data_processor.reducer;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.ParameterDefineByProfileTable;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.ui.E_UserMessageType;
import com.alvivo.csa_v1.service.eum_station_test.EumService;
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.functions.Action1;
import rx.functions.Func2;
import rx.functions.FuncN;

/**
 * Holds no instance state: every member is a static FuncN, a static method or the nested ValueType
 * enum. All shared state lives in the Store_F passed in or in AppController_CSA.INSTANCE.
 */
public class CommonReducer_F {

    /**
     * Inclusive range test, called as (min, value, max). Each argument is converted to double
     * first, so Integer, Long, Float or numeric-string store values compare by number. Example:
     * (0, 10, 10) gives true and (0, 10.5, 10) gives false.
     */
    public static final FuncN<Boolean> CheckMinMaxData = objects -> {
        Double min = NumbersUtil.convertType(double.class, objects[0]);
        Double data = NumbersUtil.convertType(double.class, objects[1]);
        Double max = NumbersUtil.convertType(double.class, objects[2]);
        boolean isOk = false;

        if (min <= data && data <= max) {
            isOk = true;
        }

        return isOk;
    };


    //--------------------------------------------
    // Frequency by Tech, Meas changed Reducer Functions
    //--------------------------------------------
    public static final FuncN SettingFreqRange = objects -> {
        // Called as (action, store, tech, meas). The two types choose the keys and the store
        // supplies the device bounds TECH:SF:MIN and TECH:EF:MAX plus the minimum span. From these
        // it derives tech-wide limits so that any start, end or centre inside them still leaves
        // room for the narrowest span. Always returns null; results go out only as ActInit writes.
        Action_F f = (Action_F) objects[0];
        Store_F tmpStore = (Store_F) objects[1];
        TechType type = (TechType) objects[2];
        MeasurementType measurementType = (MeasurementType) objects[3];

        // techStr and measStr are the key prefixes. A tech-level key looks like T:SF:MIN, and a
        // per-measurement key looks like T:M:SPAN:MIN.
        String techStr = TechType.GetTechString(type);
        String measStr = MeasurementType.GetMeasString(measurementType);

        //장비 Min Frequency
        String techAndMeasStr = techStr + ":" + measStr + ":";
        long StartFreqMIN = NumbersUtil.convertType(long.class, tmpStore.GetData(techStr + ":SF:MIN")).longValue();
        long EndFreqMAX = NumbersUtil.convertType(long.class, tmpStore.GetData(techStr + ":EF:MAX")).longValue();
        long SpanMIN;
        // The tech-and-measurement span minimum is used when it is stored; otherwise the
        // swept-analyser key SP:SA:SPAN:MIN supplies it.
        if (tmpStore.IsStoredData(techAndMeasStr + "SPAN:MIN")) {
            SpanMIN = NumbersUtil.convertType(long.class, tmpStore.GetData(techAndMeasStr + "SPAN:MIN")).longValue();
        } else {
            SpanMIN = NumbersUtil.convertType(long.class, tmpStore.GetData("SP:SA:SPAN:MIN")).longValue();
        }
        // Example with SF:MIN 100, EF:MAX 1000 and SPAN:MIN 10: SF:MAX 990, EF:MIN 110, SPAN:MAX
        // 900, CF:MIN 105 and CF:MAX 995. The start can rise no higher than one minimum span below
        // the top, and the end can fall no lower than one minimum span above the bottom.
        long StartFreqMAX = EndFreqMAX - SpanMIN;
        long EndFreqMIN = StartFreqMIN + SpanMIN;
        long SpanMAX = EndFreqMAX - StartFreqMIN;

        //장비별 CenterFrequency Min
        long CenterFreqMIN = StartFreqMIN + SpanMIN / 2;
        long CenterFreqMAX = EndFreqMAX - SpanMIN / 2;

        // Order of writes: start ceiling, end floor, span ceiling, then the two centre limits.
        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":SF:MAX", StartFreqMAX, true);
        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":EF:MIN", EndFreqMIN, true);

        // IH_SETUP replaces the span ceiling with the width of the spur-detect target range
        // (TARGET_FREQ:MAX minus TARGET_FREQ:MIN). It stores that ceiling under T:SPAN:MAX,
        // without the measurement segment. The centre limits were already computed from the device
        // SF:MIN, so reassigning StartFreqMIN here does not move CF:MIN or CF:MAX.
        if (type == TechType.IH_SETUP) {
            StartFreqMIN = NumbersUtil.convertType(long.class, tmpStore.GetData(techStr + ":SD:SPUR_DETECT_TARGET_FREQ:MIN")).longValue();
            SpanMAX = NumbersUtil.convertType(long.class, tmpStore.GetData(techStr + ":SD:SPUR_DETECT_TARGET_FREQ:MAX")).longValue() - StartFreqMIN;
            AppController_CSA.INSTANCE.ActInit(
                    ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":SPAN:MAX", SpanMAX, true);
        } else {
            // Other techs store the span ceiling per measurement, under T:M:SPAN:MAX.
            AppController_CSA.INSTANCE.ActInit(
                    ActionType_F.E_ProtocolActionType.SET_PARM, techAndMeasStr + "SPAN:MAX", SpanMAX, true);
        }

        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CF:MIN", CenterFreqMIN, true);
        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CF:MAX", CenterFreqMAX, true);

        return null;
    };

    public static final FuncN SettingFreqRangeWithoutSpanMAX = objects -> {
        // Same derivation as SettingFreqRange, with two differences. The tech-and-measurement
        // SPAN:MIN must exist, because there is no fallback key. SPAN:MAX is computed but never
        // written, so a span ceiling set elsewhere stays in place.
        Action_F f = (Action_F) objects[0];
        Store_F tmpStore = (Store_F) objects[1];
        TechType type = (TechType) objects[2];
        MeasurementType measurementType = (MeasurementType) objects[3];

        String techStr = TechType.GetTechString(type);
        String measStr = MeasurementType.GetMeasString(measurementType);

        //장비 Min Frequency
        String techAndMeasStr = techStr + ":" + measStr + ":";
        long StartFreqMIN = NumbersUtil.convertType(long.class, tmpStore.GetData(techStr + ":SF:MIN")).longValue();
        long EndFreqMAX = NumbersUtil.convertType(long.class, tmpStore.GetData(techStr + ":EF:MAX")).longValue();
        // No fallback here: a missing T:M:SPAN:MIN goes straight to NumbersUtil.
        long SpanMIN = NumbersUtil.convertType(long.class, tmpStore.GetData(techAndMeasStr + "SPAN:MIN")).longValue();
        long StartFreqMAX = EndFreqMAX - SpanMIN;
        long EndFreqMIN = StartFreqMIN + SpanMIN;
        long SpanMAX = EndFreqMAX - StartFreqMIN;

        //장비별 CenterFrequency Min
        long CenterFreqMIN = StartFreqMIN + SpanMIN / 2;
        long CenterFreqMAX = EndFreqMAX - SpanMIN / 2;

        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":SF:MAX", StartFreqMAX, true);
        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":EF:MIN", EndFreqMIN, true);
        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CF:MIN", CenterFreqMIN, true);
        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CF:MAX", CenterFreqMAX, true);

        return null;
    };

    public static final FuncN SettingFreqRangeVD = objects -> {
        // Called as (action, store, tech), with no measurement type. Every key, including SPAN:MIN
        // and SPAN:MAX, sits directly under the tech string. Example with SF:MIN 0, EF:MAX 500 and
        // SPAN:MIN 20: it writes SF:MAX 480, EF:MIN 20, SPAN:MAX 500, CF:MIN 10 and CF:MAX 490.
        Action_F f = (Action_F) objects[0];
        Store_F tmpStore = (Store_F) objects[1];
        TechType type = (TechType) objects[2];

        String techStr = TechType.GetTechString(type);

        //장비 Min Frequency
        long StartFreqMIN = NumbersUtil.convertType(long.class, tmpStore.GetData(techStr + ":SF:MIN")).longValue();
        long EndFreqMAX = NumbersUtil.convertType(long.class, tmpStore.GetData(techStr + ":EF:MAX")).longValue();
        long SpanMIN = NumbersUtil.convertType(long.class, tmpStore.GetData(techStr + ":SPAN:MIN")).longValue();
        long StartFreqMAX = EndFreqMAX - SpanMIN;
        long EndFreqMIN = StartFreqMIN + SpanMIN;
        long SpanMAX = EndFreqMAX - StartFreqMIN;

        //장비별 CenterFrequency Min
        long CenterFreqMIN = StartFreqMIN + SpanMIN / 2;
        long CenterFreqMAX = EndFreqMAX - SpanMIN / 2;

        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":SF:MAX", StartFreqMAX, true);
        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":EF:MIN", EndFreqMIN, true);
        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":SPAN:MAX", SpanMAX, true);
        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CF:MIN", CenterFreqMIN, true);
        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CF:MAX", CenterFreqMAX, true);

        return null;
    };


    //--------------------------------------------
    // Range Value Changed Reducer Functions
    //--------------------------------------------
    public static final FuncN ChangeParameterWithRange = objects -> {
        // Accepted call shapes are (action, store), (action, store, messageType) and (action,
        // store, min, max[, messageType]). The result is set to SUCCESS when the data is in range,
        // and to FAILED with a formatted message when it is not. The action data is returned
        // unchanged, never clamped. Callers such as ChangeCommonParameter therefore read
        // action_f.getResult() afterwards rather than the return value.
        Action_F action_f = (Action_F) objects[0];  //changable Action F;
        Double min, max;
        Object minV;
        Object maxV;
        Store_F tmpStore = (Store_F) objects[1];
        E_UserMessageType msgType = null;
        String errorMsg;
        // Index where the optional message type is looked for. It moves to 4 when explicit limits
        // occupy indexes 2 and 3.
        int erroMsgTypeIdx = 2;

        Boolean b = true;   //for setLink
        //XCAT MMWave 일때 주파수 처리 필요함.
        if ((Boolean) tmpStore.GetData("SYS:XCAT_MM_WAVE:CONNECTED", false)) {
            // When the mm-wave connection flag is set, frequency and span keys are checked here
            // against their own windows and return early. The flag defaults to false when absent.
            String key = action_f.getType();
            // Centre, start and end keys, plus indexed spurious-emission range start and stop
            // entries, pass when inside either the normal or the extended window. Example: a
            // normal window of 100..1000 and an extended window of 2000..5000 accept 3000 but
            // reject 1500. The failure message lists both windows.
            if( key.endsWith(":CF") || key.endsWith(":SF") || key.endsWith(":EF") ||
                    key.contains("SE:RANGE:START_FREQ[") || key.contains("SE:RANGE:STOP_FREQ[")){

                long valueMax, valueMin, valueExtendMax, valueExtendMin;
                // The value and all four limits are read as long, so fractional inputs are
                // truncated before the comparison.
                long value = NumbersUtil.convertType(long.class, action_f.getData()).longValue();
                valueMin = NumbersUtil.convertType(long.class, tmpStore.GetData(key + ":MIN")).longValue();
                valueMax = NumbersUtil.convertType(long.class, tmpStore.GetData(key + ":MAX")).longValue();
                valueExtendMin = NumbersUtil.convertType(long.class, tmpStore.GetData(key + ":EXTEND:MIN")).longValue();
                valueExtendMax = NumbersUtil.convertType(long.class, tmpStore.GetData(key + ":EXTEND:MAX")).longValue();

                if (valueMin <= value && value <= valueMax) {
                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                } else if (valueExtendMin <= value && value <= valueExtendMax) {
                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                } else {
                    action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage(String.format(Locale.ENGLISH,
                            "Data is range out.(%s ~ %s)\n or (%s ~ %s)",
                            ParameterDefineSettingCSA.getHzStringEx(valueMin, true),
                            ParameterDefineSettingCSA.getHzStringEx(valueMax, true),
                            ParameterDefineSettingCSA.getHzStringEx(valueExtendMin, true),
                            ParameterDefineSettingCSA.getHzStringEx(valueExtendMax, true)
                            ), b);
                }
                // Returns here, so the generic min/max logic below never runs for these keys; the
                // value comes back as a long.
                return value;
            }
            else if(key.endsWith(":SPAN")){
                // A span is checked against one window only. The extended span limits apply when
                // the current centre of the tech lies inside the extended frequency range;
                // otherwise the normal span limits apply. The tech is the first colon-separated
                // segment of the action type.
                long valueMax, valueMin;
                long value = NumbersUtil.convertType(long.class, action_f.getData()).longValue();
                String techStr = key.split(":")[0];
                // Stored frequencies go through BigDecimal, so strings in exponent form such as
                // 3.5E9 still parse.
                double centerFreq = removeScientificNotation(tmpStore.GetData(String.format("%s:CF", techStr)).toString()).doubleValue();
                TechType currentTechType = TechType.GetTechObjByString(techStr);
                if(isExtendFreqRange(tmpStore, currentTechType, centerFreq)) {
                    valueMin = NumbersUtil.convertType(long.class, tmpStore.GetData(key + ":EXTEND:MIN")).longValue();
                    valueMax = NumbersUtil.convertType(long.class, tmpStore.GetData(key + ":EXTEND:MAX")).longValue();
                }
                else{
                    valueMin = NumbersUtil.convertType(long.class, tmpStore.GetData(key + ":MIN")).longValue();
                    valueMax = NumbersUtil.convertType(long.class, tmpStore.GetData(key + ":MAX")).longValue();
                }

                if (valueMin <= value && value <= valueMax) {
                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                } else {
                    action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage(String.format(Locale.ENGLISH,
                            "Data is range out.(%s ~ %s)",
                            ParameterDefineSettingCSA.getHzStringEx(valueMin, true),
                            ParameterDefineSettingCSA.getHzStringEx(valueMax, true)
                            ), b);
                }
                return value;
            }
        }

        // A third argument that is not a message type means explicit limits were passed. With only
        // a message type, or nothing, the limits are read from the store under the action type
        // plus :MIN and :MAX.
        if (objects.length > 2 && !(objects[2] instanceof E_UserMessageType)) {
            // have to use min, max
            minV = objects[2];
            maxV = objects[3];
            erroMsgTypeIdx = 4;
        } else {
            // use data store -> found with action_f type
            minV = tmpStore.GetData(action_f.getType() + ":MIN");
            // These store keys are built from the full action type, so the action type must match
            // the name under which its limits were stored.
            maxV = tmpStore.GetData(action_f.getType() + ":MAX");
        }

        // A missing limit becomes 0. When both limits are missing, the check passes only for a
        // value of exactly 0. Any other value is neither accepted nor reported, because the
        // failure branch below skips the zero-and-zero pair.
        if (minV == null) {
            System.err.println("[REDUCER] ChangeParameterWithRange : NOT DEFINED MIN VALUE.");
            minV = 0;
        }
        if (maxV == null) {
            System.err.println("[REDUCER] ChangeParameterWithRange : NOT DEFINED MAX VALUE.");
            maxV = 0;
        }

        if (CommonReducer_F.CheckMinMaxData.call(minV, action_f.getData(), maxV)) {
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else {
            min = NumbersUtil.convertType(double.class, minV);
            max = NumbersUtil.convertType(double.class, maxV);
            // Limits of 0 and 0 leave the result as it was, with no message. ChangeCommonParameter
            // later turns a result still at WAIT into SUCCESS.
            if (min != 0 || max != 0) {
                if (objects.length > erroMsgTypeIdx && objects[erroMsgTypeIdx] instanceof E_UserMessageType) {
                    msgType = (E_UserMessageType) objects[erroMsgTypeIdx];
                }

                action_f.setResult(Action_F.ActionResult.FAILED);
                errorMsg = "";
                // Formatting depends on the message type. FREQ renders Hz text and INT prints
                // whole numbers. DOUBLE and TIME_US pass the limits to getSweepTimeString as they
                // are; the MS variants multiply by 1000 first and TIME_NS divides by 1000.
                // Example: limits 0.001 and 2 with INPUT_RANGE_DOUBLE_MS reach getSweepTimeString
                // as 1.0 and 2000.0. Any other type leaves the message empty.
                if (msgType != null) {
                    switch (msgType) {
                        case INPUT_RANGE_FLOAT:
                            errorMsg = String.format(Locale.ENGLISH, "Data is range out.(%.2f ~ %.2f)",
                                    NumbersUtil.convertType(float.class, minV),
                                    NumbersUtil.convertType(float.class, maxV));
                            break;
                        case INPUT_RANGE_FREQ:
                            errorMsg = String.format(Locale.ENGLISH, "Data is range out.(%s ~ %s)",
                                    ParameterDefineSettingCSA.getHzStringEx(NumbersUtil.convertType(long.class, minV).longValue(), true),
                                    ParameterDefineSettingCSA.getHzStringEx(NumbersUtil.convertType(long.class, maxV).longValue(), true));
                            break;
                        case INPUT_RANGE_INT:
                            errorMsg = String.format(Locale.ENGLISH, "Data is range out.(%d ~ %d)",
                                    NumbersUtil.convertType(int.class, minV),
                                    NumbersUtil.convertType(int.class, maxV));
                            break;
                        case INPUT_RANGE_TIME_US:
                        case INPUT_RANGE_DOUBLE:
                            errorMsg = String.format(Locale.ENGLISH, "Data is range out.(%s ~ %s)",
                                    ParameterDefineSettingCSA.getSweepTimeString(NumbersUtil.convertType(double.class, minV).doubleValue()),
                                    ParameterDefineSettingCSA.getSweepTimeString(NumbersUtil.convertType(double.class, maxV).doubleValue()));
                            break;
                        case INPUT_RANGE_TIME_MS:
                        case INPUT_RANGE_DOUBLE_MS:
                            errorMsg = String.format(Locale.ENGLISH, "Data is range out.(%s ~ %s)",
                                    ParameterDefineSettingCSA.getSweepTimeString(NumbersUtil.convertType(double.class, minV).doubleValue() * 1000.0),
                                    ParameterDefineSettingCSA.getSweepTimeString(NumbersUtil.convertType(double.class, maxV).doubleValue() * 1000.0));
                            break;
                        case INPUT_RANGE_TIME_NS:
                            errorMsg = String.format(Locale.ENGLISH, "Data is range out.(%s ~ %s)",
                                    ParameterDefineSettingCSA.getSweepTimeString(NumbersUtil.convertType(double.class, minV).doubleValue() / 1000.0),
                                    ParameterDefineSettingCSA.getSweepTimeString(NumbersUtil.convertType(double.class, maxV).doubleValue() / 1000.0));
                            break;
                        default:
                            break;
                    }

                    // Only typed messages are echoed to stderr, together with the action type.
                    System.err.println("[RANGE] " + action_f.getType() + " " + errorMsg);
                } else {
                    // Without a message type, the limits print with two decimals, e.g. "(-30.00 ~
                    // 30.00)".
                    errorMsg = String.format(Locale.ENGLISH, "Data is range out.(%.2f ~ %.2f)",
                            NumbersUtil.convertType(float.class, minV),
                            NumbersUtil.convertType(float.class, maxV));
                }

                action_f.setResultMessage(errorMsg, b);
            }
        }

        // An out-of-range value is returned as given, with FAILED in the result.
        return action_f.getData();
    };


    // =============================================================================================
    // --------------------------------------------------------------------------------------------
    // Common parameter Reducer
    // --------------------------------------------------------------------------------------------
    // =============================================================================================
    //API 결과로 수신된 Data에 의한 Reducer
    public static final FuncN ChangeCommonParameter = objects -> {
        // Arguments are (keySuffix, action, store, tech, meas). keySuffix is the part of the key
        // after the tech or tech-and-measurement prefix, and it selects the branch by exact match;
        // MARKER:ACTION is the exception and matches by containment. Each branch sets changedData
        // and usually the result. The tail of the method settles any result still at WAIT and
        // returns changedData.
        String processedStr = (String) objects[0];
        Action_F action_f = (Action_F) objects[1];
        Store_F store_f = (Store_F) objects[2];
        Object changedData = null;
        TechType techType = (TechType) objects[3];
        MeasurementType measType = (MeasurementType) objects[4];

        String techStr = TechType.GetTechString(techType);
        String measStr = MeasurementType.GetMeasString(measType);
        // techAndMeasStr ends in a colon, so suffixes are appended directly, e.g. T:M:SPAN.
        String techAndMeasStr = techStr + ":" + measStr + ":";

        Boolean b = true;   //for setLink
        // CF is range-checked first, and the rest runs only on success. For common spectrum
        // measurements, calcFrequency case 0 then refits SF, EF and SPAN around the new centre and
        // returns the centre as changedData.
        if (processedStr.equals("CF")) {
            changedData = CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FREQ);
            if (action_f.getResult() == Action_F.ActionResult.SUCCESS) {
                if (MeasurementType.IsCommonSpectrumMeasureType(measType)) {
                    changedData = calcFrequency(0, NumbersUtil.convertType(long.class, changedData).longValue(), store_f, action_f, techType, measType);
                }

                // The current span is resent with the centre, because calcFrequency may have
                // narrowed it.
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, techAndMeasStr + "SPAN", store_f.GetData(techAndMeasStr + "SPAN"), false));

                // Only the active tech and measurement, other than SP_HD, keep a :PREV copy of the
                // centre and pass the action to CheckActionSuccessAndSendMessage.
                if (measType != MeasurementType.SP_HD &&
                        techType == AppController_CSA.INSTANCE.getCurrentTech() && measType == AppController_CSA.INSTANCE.getMeasureType()) {
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, action_f.getType().replace("SET:PARM:", "") + ":PREV", changedData, false));
                    ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
                }

                // NR5G recalculates IBW limits for both the CP and MTV groups; every other tech
                // recalculates only the CP group. The same pair of calls recurs after SPAN, SF and
                // EF changes.
                if (techType == TechType.NR5G_SETUP) {
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_MAX_CALC", b, false));
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_FREQUENCY_RANGE_CALC", b, false));
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":MTV:IBW_MAX_CALC", b, false));
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":MTV:IBW_FREQUENCY_RANGE_CALC", b, false));
                } else {
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_MAX_CALC", b, false));
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_FREQUENCY_RANGE_CALC", b, false));
                }

                // For NR5G, the standard profile in NR5G:STD_PROFILE is checked against the new
                // centre with ParameterDefineByProfileTable. If it no longer fits, a toast is
                // shown and the profile is set to 14. SSB frequency, GSCN and SSB range updates
                // are then queued as links in that order.
                if (action_f.getType().startsWith(TechType.GetTechString(TechType.NR5G_SETUP))) {
                    int standardTypeIdx = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:LIMIT:STANDARD")).intValue();
                    long centerFreq = NumbersUtil.convertType(long.class, changedData).longValue();
                    int profileIdx = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:STD_PROFILE")).intValue();
                    if (!ParameterDefineByProfileTable.INSTANCE.isNRProfileEnableCheck(standardTypeIdx, profileIdx, centerFreq)) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.mActivity.getString(R.string.msg_standard_profile_invalid), true);
                        action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:STD_PROFILE", 14, false));
                    }

                    //frequency 계산.
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":SSB:FREQUENCY:CALC", b, false))
                            .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GSCN:RB_OFFSET:RANGE_UPDATE", b, false))
                            .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB_FREQUENCY:RANGE_UPDATE", b, false))
                            .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB_OFFSET:RANGE_UPDATE", b, false));

                    // The value still stored under the action key is compared with the new centre.
                    // Only when it differs are the IBW frequencies moved, keeping their stored
                    // offset from the centre. Example: a new centre of 3,510,000,000 with a CP
                    // offset of -5,000,000 sets NR5G:CP:IBW_FREQUENCY to 3,505,000,000.
                    long preCenterFreq = NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData(action_f.getType())).longValue();
                    if (preCenterFreq != centerFreq) {
                        long cpIbwOffset = NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:CP:IBW_FREQUENCY_OFFSET_BY_CF")).longValue();
                        long mtvIbwOffset = NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:MTV:IBW_FREQUENCY_OFFSET_BY_CF")).longValue();

                        action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CP:IBW_FREQUENCY", centerFreq + cpIbwOffset, false));
                        action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:IBW_FREQUENCY", centerFreq + mtvIbwOffset, false));
                    }
                } else if (action_f.getType().startsWith(TechType.GetTechString(TechType.LTE_SETUP)) || action_f.getType().startsWith(TechType.GetTechString(TechType.WCDMA_SETUP)) || action_f.getType().startsWith(TechType.GetTechString(TechType.SA_SETUP))) {
                    // LTE, WCDMA and SA follow the same rule, with a single CP offset under their
                    // own tech prefix.
                    long centerFreq = NumbersUtil.convertType(long.class, changedData).longValue();
                    long preCenterFreq = NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData(action_f.getType())).longValue();

                    if (preCenterFreq != centerFreq) {
                        long ibwOffset = NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData(techStr + ":CP:IBW_FREQUENCY_OFFSET_BY_CF")).longValue();

                        action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_FREQUENCY", centerFreq + ibwOffset, false));
                    }
                }
            }
        } else if (processedStr.equals("CF:MIN")) {
            // Limit keys and other pass-through suffixes keep the value as given. The result stays
            // WAIT and becomes SUCCESS at the end of the method.
            changedData = action_f.getData();
        } else if (processedStr.equals("CF:MAX")) {
            changedData = action_f.getData();
        } else if (processedStr.equals("SPAN")) {
            // SPAN never fails. calcFrequency case 3 clamps it to the span limits and shifts the
            // centre, and the clamped value becomes changedData.
            action_f.setResult(Action_F.ActionResult.SUCCESS);
            changedData = calcFrequency(3, NumbersUtil.convertType(long.class, action_f.getData()).longValue(), store_f, action_f, techType, measType);

            // The new clamped span is compared with the span still in the store to detect a move
            // into or out of zero span.
            boolean isZeroSpan;
            if (NumbersUtil.convertType(long.class, changedData).longValue() == 0) {
                isZeroSpan = true;
            } else {
                isZeroSpan = false;
            }

            boolean preIsZeroSpan;
            if (NumbersUtil.convertType(long.class, store_f.GetData(techAndMeasStr + "SPAN")).longValue() == 0) {
                preIsZeroSpan = true;
            } else {
                preIsZeroSpan = false;
            }

            // Entering zero span saves the current RBW under RBW:LAST. Leaving zero span restores
            // RBW:LAST, or 1,000,000 when nothing was saved. A change between two non-zero spans
            // reapplies auto RBW and VBW where their AUTO flags are 1.
            if (! preIsZeroSpan && isZeroSpan) {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techAndMeasStr + "RBW:LAST", store_f.GetData(techAndMeasStr + "RBW"), true);
            } else if (preIsZeroSpan && ! isZeroSpan) {
                long lastRBW = NumbersUtil.convertType(long.class, store_f.GetData(techAndMeasStr + "RBW:LAST", 1000000L)).longValue();
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techAndMeasStr + "RBW", lastRBW, true);
            } else {
                long changeSpan = NumbersUtil.convertType(long.class, changedData).longValue();
                // The AUTO flags default to 0 when absent, so a span change alone never starts
                // automatic bandwidth selection.
                int autoRBW = NumbersUtil.convertType(int.class, store_f.GetData(techAndMeasStr + "RBW:AUTO", 0)).intValue();
                int autoVBW = NumbersUtil.convertType(int.class, store_f.GetData(techAndMeasStr + "VBW:AUTO", 0)).intValue();
                autoRVBW(changeSpan, autoRBW, autoVBW);
            }

            // The centre is resent, and measurement-specific limits are refreshed for the new
            // span, before the span itself is sent.
            action_f.setLink(AppController_CSA.INSTANCE.SendMessage(techStr + ":CF", store_f.GetData(techStr + ":CF"), false));
            FeatureChangedBySpan(changedData, techType, measType, store_f);
            // When connected, and this is the active tech and measurement, the action is marked
            // not to be stored and the clamped span is sent directly with SendMessage.
            if (AppController_CSA.INSTANCE.IsConnected()) {
                if (techType == AppController_CSA.INSTANCE.getCurrentTech() && measType == AppController_CSA.INSTANCE.getMeasureType()) {
                    action_f.setStoreData(false);
                    AppController_CSA.INSTANCE.SendMessage(action_f.getType(), changedData, true);
                }
            }

            if (techType == TechType.NR5G_SETUP) {
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_MAX_CALC", b, false));
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_FREQUENCY_RANGE_CALC", b, false));
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":MTV:IBW_MAX_CALC", b, false));
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":MTV:IBW_FREQUENCY_RANGE_CALC", b, false));
            } else {
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_MAX_CALC", b, false));
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_FREQUENCY_RANGE_CALC", b, false));
            }

        } else if (processedStr.equals("SPAN:MIN")) {
            changedData = action_f.getData();
        } else if (processedStr.equals("SPAN:MAX")) {
            changedData = action_f.getData();
        } else if (processedStr.equals("SPAN:LAST")) {
            changedData = action_f.getData();
        } else if (processedStr.equals("SF")) {
            // SF is range-checked, then calcFrequency case 1 clamps the start. It may push the end
            // up to keep the minimum span, and it rewrites SPAN and CF, which are then set and
            // resent here.
            changedData = CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FREQ);
            if (action_f.getResult() == Action_F.ActionResult.SUCCESS) {
                changedData = calcFrequency(1, NumbersUtil.convertType(long.class, changedData).longValue(), store_f, action_f, techType, measType);

                // IH_SETUP keeps its spur-detect target on the new centre.
                if (techType == TechType.IH_SETUP) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":SD:SPUR_DETECT_TARGET_FREQ", store_f.GetData(techStr + ":CF"), true);
                }

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CF", store_f.GetData(techStr + ":CF"), true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, techAndMeasStr + "SPAN", store_f.GetData(techAndMeasStr + "SPAN"), true);

                // In channel power the IBW must fit inside the span. If the new span is narrower,
                // IBW becomes a third of the span; long division already drops the fraction, so
                // floor has nothing left to round. Example: a span of 10,000,000 with an IBW of
                // 20,000,000 gives IBW 3,333,333.
                if (measType == MeasurementType.SP_CHENNEL_POWER) {
                    long ibw = NumbersUtil.convertType(long.class, store_f.GetData(techAndMeasStr + "IBW")).longValue();
                    long span = NumbersUtil.convertType(long.class, store_f.GetData(techAndMeasStr + "SPAN")).longValue();

                    if (span < ibw) {
                        ibw = NumbersUtil.convertType(long.class, Math.floor(span / 3)).longValue();
                        action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techAndMeasStr + "IBW", ibw, false));
                    }
                }

                if (techType == TechType.NR5G_SETUP) {
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_MAX_CALC", b, false));
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_FREQUENCY_RANGE_CALC", b, false));
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":MTV:IBW_MAX_CALC", b, false));
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":MTV:IBW_FREQUENCY_RANGE_CALC", b, false));
                } else {
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_MAX_CALC", b, false));
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_FREQUENCY_RANGE_CALC", b, false));
                }
            }
        } else if (processedStr.equals("SF:MIN")) {
            changedData = action_f.getData();
        } else if (processedStr.equals("SF:MAX")) {
            changedData = action_f.getData();
        } else if (processedStr.equals("EF")) {
            // EF mirrors SF through calcFrequency case 2, which may pull the start down instead of
            // pushing the end up.
            changedData = CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FREQ);
            if (action_f.getResult() == Action_F.ActionResult.SUCCESS) {
                changedData = calcFrequency(2, NumbersUtil.convertType(long.class, changedData).longValue(), store_f, action_f, techType, measType);

                if (techType == TechType.IH_SETUP) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":SD:SPUR_DETECT_TARGET_FREQ", store_f.GetData(techStr + ":CF"), true);
                }

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CF", store_f.GetData(techStr + ":CF"), true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, techAndMeasStr + "SPAN", store_f.GetData(techAndMeasStr + "SPAN"), true);

                if (measType == MeasurementType.SP_CHENNEL_POWER) {
                    long ibw = NumbersUtil.convertType(long.class, store_f.GetData(techAndMeasStr + "IBW")).longValue();
                    long span = NumbersUtil.convertType(long.class, store_f.GetData(techAndMeasStr + "SPAN")).longValue();

                    if (span < ibw) {
                        ibw = NumbersUtil.convertType(long.class, Math.floor(span / 3)).longValue();
                        action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techAndMeasStr + "IBW", ibw, false));
                    }
                }

                if (techType == TechType.NR5G_SETUP) {
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_MAX_CALC", b, false));
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_FREQUENCY_RANGE_CALC", b, false));
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":MTV:IBW_MAX_CALC", b, false));
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":MTV:IBW_FREQUENCY_RANGE_CALC", b, false));
                } else {
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_MAX_CALC", b, false));
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_FREQUENCY_RANGE_CALC", b, false));
                }
            }
        } else if (processedStr.equals("EF:MIN")) {
            changedData = action_f.getData();
        } else if (processedStr.equals("EF:MAX")) {
            // Unlike the other limit keys, EF:MAX marks SUCCESS at once.
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("OFFSET")) {
            // OFFSET is checked as a float range. IH_SETUP resends its whole mode setup instead of
            // the single value.
            changedData = CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FLOAT);
            if (action_f.getResult() == Action_F.ActionResult.SUCCESS) {
                if (techType == TechType.IH_SETUP) {
                    AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(action_f);
                } else {
                    //Apply 전송
                    action_f.setLink(AppController_CSA.INSTANCE.SendMessage(action_f.getType(), action_f.getData(), false));

                    // Every spurious-emission range row receives the new offset, and an
                    // attenuation-table update is requested once per row. A RANGE_SIZE of 0 skips
                    // the loop.
                    float updateOffset = NumbersUtil.convertType(float.class, changedData).floatValue();

                    //SE Range 별 Offset 갱신
                    int rangeSize = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":SE:RANGE_SIZE")).intValue();
                    for (int i = 0; i < rangeSize; i++) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(String.format("SET:PARM:%s:SE:RANGE:OFFSET[%d]", techStr, i), updateOffset);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":SE:UPDATE_ATTEN_TABLE", b, true);
                    }
                }
            }
        } else if (processedStr.equals("OFFSET:MIN")) {
            changedData = action_f.getData();
        } else if (processedStr.equals("OFFSET:MAX")) {
            changedData = action_f.getData();
        } else if (processedStr.equals("ATTEN")) {
            // ATTEN accepts only values whose remainder by 2 is not exactly 1. For example, 3 or
            // 15 fail with "INPUT EVEN NUMBER.", while 4 passes.
            changedData = CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FLOAT);
            if (action_f.getResult() == Action_F.ActionResult.SUCCESS) {
                if (NumbersUtil.convertType(float.class, changedData).floatValue() % 2 == 1) {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                    action_f.setResultMessage("INPUT EVEN NUMBER.", b);
                } else {
                    // In ATTEN_MODE 1 the action goes to CheckActionSuccessAndSendMessage. The AMP
                    // menu is reloaded when it is open, so it shows the new value.
                    if (NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":ATTEN_MODE")).intValue() == 1) {
                        ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
                    }

                    MenuType currentMenuType = AppController_CSA.INSTANCE.getCurrentMenuType();
                    if (currentMenuType == MenuType.AMP) {
                        action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false));
                    }
                }

                // For spurious-emission measurement, the value is also copied into the row chosen
                // by SE:RANGE_SELECT, but only when it differs from that row.
                if (measType == MeasurementType.SP_SE) {
                    //Range Table Attrubite 갱신
                    float updateAtten = NumbersUtil.convertType(float.class, changedData).floatValue();
                    int activeIdx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:SE:RANGE_SELECT", techStr))).intValue();
                    float rangeAtten = NumbersUtil.convertType(float.class, store_f.GetData(String.format("%s:SE:RANGE:ATTEN[%d]", techStr, activeIdx))).floatValue();

                    if (updateAtten != rangeAtten) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(String.format("SET:PARM:%s:SE:RANGE:ATTEN[%d]", techStr, activeIdx), updateAtten);
                    }
                }
            }
        } else if (processedStr.equals("ATTEN_MODE")) {
            // Attenuation mode is accepted as given and linked to a SEND_MSG for T:ATTEN_MODE.
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS)
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, techStr + ":ATTEN_MODE", changedData, false));
        } else if (processedStr.equals("ATTEN:MIN")) {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.equals("ATTEN:MAX")) {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("LNA")) {
            changedData = action_f.getData();

            // LNA refuses a value equal to the one already stored under the action key.
            // CheckDuplicateData reports false when nothing is stored yet.
            if (CheckDuplicateData(store_f, action_f, (o1, o2) -> o1.equals(o2))) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                action_f.setResultMessage("The same value cannot be set.");
            } else {
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);

                MenuType currentMenuType = AppController_CSA.INSTANCE.getCurrentMenuType();
                if (currentMenuType == MenuType.AMP) {
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false));
                }

                if (measType == MeasurementType.SP_SE) {
                    //Range Table Attrubite 갱신
                    float updatePreAmp = NumbersUtil.convertType(float.class, changedData).floatValue();
                    int activeIdx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:SE:RANGE_SELECT", techStr))).intValue();
                    float rangePreAmp = NumbersUtil.convertType(float.class, store_f.GetData(String.format("%s:SE:RANGE:LNA[%d]", techStr, activeIdx))).floatValue();

                    if (updatePreAmp != rangePreAmp) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(String.format("SET:PARM:%s:SE:RANGE:LNA[%d]", techStr, activeIdx), updatePreAmp);
                    }
                }
            }

            // The spectrogram legend level is recalculated for SP_SWEPT_ANALYZER and SP_IH after
            // every LNA request, including a refused duplicate.
            if (measType == MeasurementType.SP_SWEPT_ANALYZER) {
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:SPECTROGRAM_LEGEND_LEVEL_CALC", b, false));
            } else if (measType == MeasurementType.SP_IH) {
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:IH:SPECTROGRAM_LEGEND_LEVEL_CALC", b, false));
            }
        } else if (processedStr.equals("LNA_MODE")) {
            // LNA_MODE is always accepted. It is copied into the selected spurious-emission range
            // row when it differs, and then sent.
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
            if (measType == MeasurementType.SP_SE) {
                //Range Table Attrubite 갱신
                float updatePreAmpMode = NumbersUtil.convertType(float.class, changedData).floatValue();
                int activeIdx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:SE:RANGE_SELECT", techStr))).intValue();
                float rangePreAmpMode = NumbersUtil.convertType(float.class, store_f.GetData(String.format("%s:SE:RANGE:LNA_MODE[%d]", techStr, activeIdx))).floatValue();

                if (updatePreAmpMode != rangePreAmpMode) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(String.format("SET:PARM:%s:SE:RANGE:LNA_MODE[%d]", techStr, activeIdx), updatePreAmpMode);
                }
            }

            ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
        } else if (processedStr.equals("DDR_MODE")) {
            changedData = action_f.getData();

            // For LTE and NR5G, a DDR_MODE change from a stored non-zero value to 0 sets the ACLR
            // and SEM adjacent-screening IS_FIRST_OPTION flags. Every tech then links a MODE_SETUP
            // message.
            switch (techType) {
                case LTE_SETUP:
                case NR5G_SETUP:
                    // The stored value is read before this action is applied, so it is the
                    // previous mode.
                    boolean isPreDDRMode = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":DDR_MODE")).intValue() == 0 ? true : false;
                    boolean isDDRMode = NumbersUtil.convertType(int.class, changedData).intValue() == 0 ? true : false;

                    if (!isPreDDRMode && isDDRMode) {
                        AppController_CSA.INSTANCE.ActInit(
                                ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":ACLR:ADJACENT_SCREENING:IS_FIRST_OPTION", b, true);
                        AppController_CSA.INSTANCE.ActInit(
                                ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":SEM:ADJACENT_SCREENING:IS_FIRST_OPTION", b, true);
                    }
                    break;
                default:
                    break;
            }

            action_f.setResult(Action_F.ActionResult.SUCCESS)
                    .setLink(AppController_CSA.INSTANCE.SendMessage(techStr + ":MODE_SETUP", null, false));
        } else if (processedStr.equals("RBW:AUTO")) {
            // Turning auto RBW on or off reapplies auto RBW for the stored span. Passing 0 for VBW
            // leaves VBW alone.
            changedData = action_f.getData();
            long span = NumbersUtil.convertType(long.class, store_f.GetData(techAndMeasStr + "SPAN")).longValue();
            int autoRBW = NumbersUtil.convertType(int.class, changedData).intValue();
            autoRVBW(span, autoRBW, 0);
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("RBW")) {
            changedData = action_f.getData();

            // Before anything is sent, the frequency limits are rederived for the store's tech and
            // measurement.
            CommonReducer_F.LowRBWFullSpanFunction.call(store_f, action_f, changedData, techAndMeasStr);

            long rbw = NumbersUtil.convertType(long.class, changedData).longValue();
            boolean isTechMeasMatch = techType == AppController_CSA.INSTANCE.getCurrentTech() && measType == AppController_CSA.INSTANCE.getMeasureType();
            // An SA channel-power setting also counts as active while the AUTO_SA tech and
            // measurement are current.
            boolean isAutoSA = techType == TechType.SA_SETUP && measType == MeasurementType.SP_CHENNEL_POWER &&
                    AppController_CSA.INSTANCE.getCurrentTech() == TechType.AUTO_SA_SETUP &&
                    AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.AUTO_SA;

            if (AppController_CSA.INSTANCE.IsConnected() && (isTechMeasMatch || isAutoSA)) {
                // With the 10 MHz exception feature on, a request for 10,000,000 triggers the
                // CHECK_RBW:10MHZ system action when SF is below 250,000,000 or EF is above
                // 6,000,000,000. In that case 3,000,000 is sent instead, and changedData carries
                // that replacement into the action.
                if(FeatureCSA.SUPPORT_SPECTRUM_ENABLE_RBW_10M_EXCEPTION) {
                    if(ChangedRbw10MHzBySpecificBand(store_f, techType, measType, rbw)) {
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                                "CHECK_RBW:10MHZ", b, true);

                        //RBW Setup
                        changedData = 3000000L; //3MHz
                        action_f.setStoreData(false);
                        AppController_CSA.INSTANCE.SendMessage(action_f.getType(), changedData, true);
                    }
                    else{
                        action_f.setStoreData(false);
                        AppController_CSA.INSTANCE.SendMessage(action_f.getType(), changedData, true);
                    }
                }
                else{
                    action_f.setStoreData(false);
                    AppController_CSA.INSTANCE.SendMessage(action_f.getType(), changedData, true);
                }
            }

        } else if (processedStr.equals("VBW:AUTO")) {
            // Same as RBW:AUTO but for VBW; RBW is left alone.
            changedData = action_f.getData();
            long span = NumbersUtil.convertType(long.class, store_f.GetData(techAndMeasStr + "SPAN")).longValue();
            int autoVBW = NumbersUtil.convertType(int.class, changedData).intValue();
            autoRVBW(span, 0, autoVBW);
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("VBW")) {
            // VBW has no range check here. It is sent directly only while connected, and only for
            // the active tech and measurement or the AUTO_SA case.
            changedData = action_f.getData();

            boolean isTechMeasMatch = techType == AppController_CSA.INSTANCE.getCurrentTech() && measType == AppController_CSA.INSTANCE.getMeasureType();
            boolean isAutoSA = techType == TechType.SA_SETUP && measType == MeasurementType.SP_CHENNEL_POWER &&
                    AppController_CSA.INSTANCE.getCurrentTech() == TechType.AUTO_SA_SETUP &&
                    AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.AUTO_SA;
            if (AppController_CSA.INSTANCE.IsConnected() && (isTechMeasMatch || isAutoSA)) {
                action_f.setStoreData(false);
                AppController_CSA.INSTANCE.SendMessage(action_f.getType(), changedData, true);
            }

        } else if (processedStr.equals("REF_LV")) {
            // REF_LV is sent after a successful float range check, and the menu is reloaded. All
            // spurious-emission range rows receive the new level only when the controller's
            // current measurement is SP_SE; the meas argument is not used for this test.
            changedData = CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FLOAT);
            if (action_f.getResult() == Action_F.ActionResult.SUCCESS) {
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false));
                if(AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_SE){
                    int rangeSize = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":SE:RANGE_SIZE")).intValue();
                    for (int i = 0; i < rangeSize; i++) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(String.format("SET:PARM:%s:SE:RANGE:REF_LV[%d]", techStr, i), changedData);
                    }
                }
            }
        } else if (processedStr.equals("REF_LV:MIN")) {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("REF_LV:MAX")) {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("SCALE")) {
            // SCALE uses the store limits with the default two-decimal message. A successful scale
            // recomputes REF_LV:MIN and may raise REF_LV.
            changedData = CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f);

            if (action_f.getResult() == Action_F.ActionResult.SUCCESS) {
                changeRefLvMin_byScale(store_f, NumbersUtil.convertType(float.class, action_f.getData()).floatValue());
            }

            ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
        } else if (processedStr.equals("SCALE:MIN")) {
            changedData = action_f.getData();
        } else if (processedStr.equals("SCALE:MAX")) {
            changedData = action_f.getData();
        } else if (processedStr.equals("MARKER:SELECT")) {
            // Marker and peak-search suffixes are accepted without checks.
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("MARKER:TRACE")) {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.contains("MARKER:ACTION")) {
            // Matches any suffix containing MARKER:ACTION, such as one carrying an index or an
            // extra segment.
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.equals("MARKER:ALL_OFF")) {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.equals("PEAK:TOUCH_SEARCH")) {
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.equals("SWEEP_TIME_MODE")) {
            // After a mode change, the stored sweep time is checked against its stored limits. If
            // it falls outside them, it is reset to 1 in zero-span mode or to 5 otherwise.
            changedData = action_f.getData();

            boolean isOK = CommonReducer_F.CheckMinMaxData.call(store_f.GetData(techAndMeasStr + "SWEEP_TIME:MIN"),
                    store_f.GetData(techAndMeasStr + "SWEEP_TIME"),
                    store_f.GetData(techAndMeasStr + "SWEEP_TIME:MAX"));

            if (!isOK) {
                // Zero span is taken from the controller's mode, not from the stored span.
                boolean isZeroSpan = AppController_CSA.INSTANCE.IsZeroSpanMode();
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techAndMeasStr + "SWEEP_TIME", isZeroSpan ? 1 : 5, true);
            }

            action_f.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
        } else if (processedStr.equals("SWEEP_TIME")) {
            // Manual sweep-time mode (value 1) range-checks the value with millisecond formatting;
            // other modes accept any value.
            if (NumbersUtil.convertType(int.class, store_f.GetData(techAndMeasStr + "SWEEP_TIME_MODE")).intValue() == 1) {
                changedData = CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_DOUBLE_MS);
            } else {
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }

            if (action_f.getResult() == Action_F.ActionResult.SUCCESS) {
                // An unchanged sweep time is refused without a message. A new one reloads the
                // sweep-time menu when that menu is open.
                if (CheckDuplicateData(store_f, action_f, (o1, o2) -> o1.equals(o2))) {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                } else {
                    MenuType currentMenuType = AppController_CSA.INSTANCE.getCurrentMenuType();
                    if (currentMenuType == MenuType.SWEEP_TIME) {
                        action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false));
                    }
                }
            }
        } else if (processedStr.equals("FREQ_WHEEL_STEP")) {
            changedData = CommonReducer_F.ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FREQ);
        }

        // Suffixes with no branch above, mostly time-gate keys, fall through to
        // updateTimeGateAction, which returns null for keys it does not know.
        if (changedData == null) {
            changedData = updateTimeGateAction(processedStr, action_f, store_f);
        }

        // Any branch that left the result at WAIT is settled here: SUCCESS with changedData
        // written into the action, or FAILED when changedData is still null. Results already set
        // to SUCCESS or FAILED are not touched.
        if (action_f.getResult() == Action_F.ActionResult.WAIT) {
            action_f.setResult(Action_F.ActionResult.SUCCESS);

            // On the FAILED path the action data is left as it was.
            if(changedData != null)
                action_f.setData(changedData);
            else
                action_f.setResult(Action_F.ActionResult.FAILED);
        }

        return changedData;
    };

    // =============================================================================================
    // --------------------------------------------------------------------------------------------
    // etc Reducer for ProcessKeyValue
    // --------------------------------------------------------------------------------------------
    // =============================================================================================
    public static final FuncN<Boolean> CheckNextRawDatas = objects -> {
        // Called as (rawData, offset) while walking a byte buffer; returns true while offset still
        // indexes the array. Example: length 8 with offset 7 gives true, and offset 8 gives false.
        byte[] rawdata = (byte[]) objects[0];
        int offset = (int) objects[1];

        if (offset < rawdata.length) {
            return true;
        }

        return false;
    };


    // =============================================================================================
    // --------------------------------------------------------------------------------------------
    // etc Reducer for Frequency
    // --------------------------------------------------------------------------------------------
    // =============================================================================================
    // Update FrequencyKey String.
    public static String GetFrequencyValueKey(Store_F store_f, int frequencyType, int minMax, Object... args) {

        //최근 설정된 Tech와 Measure를 기반으로 하되 추가 Tech와 Measure가 요청되면 추가된 Tech와 Measure를 기반으로한다.
        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        MeasurementType measType = (MeasurementType) store_f.GetData("MEAS_TYPE");

        // Defaults come from the store's TECH_TYPE and MEAS_TYPE, whereas calcFrequency defaults
        // to the controller's current types. When args is non-empty both positions are read, so
        // callers pass tech and meas together; a null in either position keeps that default.
        if (args.length > 0) {
            techType = (TechType) (args[0] != null ? args[0] : techType);
            measType = (MeasurementType) (args[1] != null ? args[1] : measType);
        }

        String techStr = TechType.GetTechString(techType);
        String measStr = MeasurementType.GetMeasString(measType);
        String key = "";

        // Types 0, 1 and 2 give the tech-level CF, SF and EF keys. Type 3 gives the
        // per-measurement span key. Any other type yields an empty base.
        switch (frequencyType) {
            case 0:
                key = String.format("%s:CF", techStr);
                break;
            case 1:
                key = String.format("%s:SF", techStr);
                break;
            case 2:
                key = String.format("%s:EF", techStr);
                break;
            case 3:
                key = String.format("%s:%s:SPAN", techStr, measStr);
                break;
            default:
                break;
        }

        // A negative minMax appends :MIN, a positive one appends :MAX, and zero appends nothing.
        // Example with tech string T and measurement string M: (3, -1) gives T:M:SPAN:MIN, and (1,
        // 1) gives T:SF:MAX.
        if (minMax < 0) {
            key += ":MIN";
        } else if (minMax != 0) {
            key += ":MAX";
        }

        return key;
    }


    // =============================================================================================
    // --------------------------------------------------------------------------------------------
    // etc Reducer for Feature
    // --------------------------------------------------------------------------------------------
    // =============================================================================================
    public static final Boolean CheckDuplicateData(final Store_F store_f, final Action_F action_f, final Func2<Object, Object, Boolean> duplFUnc) {
        Boolean isDuple = false;
        // Compares only when the action key is already stored, and the comparator receives
        // (stored, new). A key never stored counts as not duplicate.
        if (store_f.IsStoredData(action_f.getType())) {
            Object prevData = store_f.GetData(action_f.getType());
            Object newData = action_f.getData();
            isDuple = duplFUnc.call(prevData, newData);
        }

        return isDuple;
    }


    // =============================================================================================
    // --------------------------------------------------------------------------------------------
    // Frequency Change Function
    // --------------------------------------------------------------------------------------------
    // =============================================================================================
    /*
        argument 0:Frequency Changable Type (0:CF, 1:SF, 2:EF, 3:SPAN)
        argument 1:Calculation Target Value
        argument 2:DataStore
        argument 3:Action
        argument 4~: Option(TechType, MeasurementType)
     */

    public static BigDecimal removeScientificNotation(String value) {
        // BigDecimal(String) accepts exponent notation, so "3.5E9" becomes 3500000000 exactly. A
        // non-numeric string raises NumberFormatException.
        return new BigDecimal(value);
    }

    /**
     * True only when the SUPPORT_XCAT_MM_WAVE_DC feature is on and targetFreq lies inside
     * [T:SF:EXTEND:MIN, T:EF:EXTEND:MAX], with both ends inclusive.
     */
    public static boolean isExtendFreqRange(IDataStore store_f, TechType techType, double targetFreq) {
        if (FeatureCSA.SUPPORT_XCAT_MM_WAVE_DC) {
            String techStr = TechType.GetTechString(techType);
            String key;

            key = String.format("%s:SF:EXTEND:MIN", techStr);
            double extendFreqMin = removeScientificNotation(store_f.GetData(key).toString()).doubleValue();
            key = String.format("%s:EF:EXTEND:MAX", techStr);
            double extendFreqMax = removeScientificNotation(store_f.GetData(key).toString()).doubleValue();
            return (extendFreqMin <= targetFreq && targetFreq <= extendFreqMax) ? true : false;
        } else {
            return false;
        }
    }

    /**
     * Refits start, end, centre and span after one of them changes, and returns the adjusted value
     * of the changed quantity: the clamped span, the clamped start, the clamped end, or the centre
     * as given. The other quantities are written with ActInit, and the result is also stored into
     * baseAction's data. Tech and measurement default to the controller's current ones unless args
     * supplies them.
     */
    public static double calcFrequency(int frequencyType, double value, Store_F store_f, Action_F baseAction, Object... args) {
        //최근 설정된 Tech와 Measure를 기반으로 하되 추가 Tech와 Measure가 요청되면 추가된 Tech와 Measure를 기반으로한다.
        TechType techType = AppController_CSA.INSTANCE.getCurrentTech();
        MeasurementType measType = AppController_CSA.INSTANCE.getMeasureType();
        if (args.length > 0) {
            techType = (TechType) (args[0] != null ? args[0] : techType);
            measType = (MeasurementType) (args[1] != null ? args[1] : measType);
        }

        double resValue = value;
        // An absent flag counts as false, so without an mm-wave connection only the normal limits
        // are read.
        boolean isUsedExtendFreqRange = (Boolean) store_f.GetData("SYS:XCAT_MM_WAVE:CONNECTED", false);

        switch (frequencyType) {
            // SPAN clamps the requested span to the span limits, then shifts the centre so the
            // whole span fits between the lowest start and the highest end. Example with CF 500,
            // bounds 100..1000 and span limits 10..900: a request of 2000 becomes 900, the centre
            // moves to 550, and the result is SF 100, EF 1000, span 900.
            case 3: {
                // SPAN
                double currentCenterF = removeScientificNotation(store_f.GetData(GetFrequencyValueKey(store_f, 0, 0, techType, measType)).toString()).doubleValue();
                boolean isExtendFreqRange = false;
                if (isUsedExtendFreqRange) {
                    isExtendFreqRange = isExtendFreqRange(store_f, techType, currentCenterF);
                }

                double startF_min;
                double endF_max;
                double span_min;
                double span_max;
                // The choice of window here depends on the current centre, not on the requested
                // span.
                if (isExtendFreqRange) {
                    String techStr = TechType.GetTechString(techType);
                    String measStr = MeasurementType.GetMeasString(measType);
                    startF_min = removeScientificNotation(store_f.GetData(String.format("%s:SF:EXTEND:MIN", techStr)).toString()).doubleValue();
                    endF_max = removeScientificNotation(store_f.GetData(String.format("%s:EF:EXTEND:MAX", techStr)).toString()).doubleValue();
                    span_min = removeScientificNotation(store_f.GetData(String.format("%s:%s:SPAN:EXTEND:MIN", techStr, measStr)).toString()).doubleValue();
                    span_max = removeScientificNotation(store_f.GetData(String.format("%s:%s:SPAN:EXTEND:MAX", techStr, measStr)).toString()).doubleValue();
                } else {
                    //장비 최소, 최대 Frequency 계산
                    startF_min = removeScientificNotation(store_f.GetData(GetFrequencyValueKey(store_f, 1, -1, techType, measType)).toString()).doubleValue();
                    endF_max = removeScientificNotation(store_f.GetData(GetFrequencyValueKey(store_f, 2, 1, techType, measType)).toString()).doubleValue();

                    //Span Min, Max 계산
                    span_min = removeScientificNotation(store_f.GetData(GetFrequencyValueKey(store_f, 3, -1, techType, measType)).toString()).doubleValue();
                    span_max = removeScientificNotation(store_f.GetData(GetFrequencyValueKey(store_f, 3, 1, techType, measType)).toString()).doubleValue();
                }

                double span = value;

                // IHT Tech는 선택된 band의 filter 범위를 Frequency min, max로 사용한다.
                if (techType == TechType.IH_SETUP) {
                    // IH_SETUP overrides the frequency bounds with the filter edges of the
                    // selected band, using the NR5G band index when none is stored. The span
                    // limits are not overridden.
                    int bandIdx = NumbersUtil.convertType(int.class,
                            store_f.GetData("IH:SD:SEL_BAND",
                                    ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex())
                    ).intValue();
                    ParameterDefineSettingCSA.E_IH_BAND currentBand =
                            ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(bandIdx);

                    startF_min = currentBand.getFilterLow();
                    endF_max = currentBand.getFilterHigh();
                }

                // The requested span is clamped to the span limits, and span follows the clamped
                // value for the centre shift below.
                if (span_min > value) {
                    value = span_min;
                } else if (span_max < value) {
                    value = span_max;
                }
                span = value;

                // These edges still use the old centre; the overflow checks below recompute them
                // against the shifted centre.
                double startFreq = currentCenterF - value / 2.0;
                double endFreq = currentCenterF + value / 2.0;

                // When the span is wider than the whole window, both tests fire and the second one
                // wins, so the centre ends at the upper bound minus half the span.
                if (startF_min > currentCenterF - span / 2.0)
                    currentCenterF = startF_min + span / 2.0;
                if (endF_max < currentCenterF + span / 2.0)
                    currentCenterF = endF_max - span / 2.0;

                //좌측에서 Overflow될 경우 Span을 재계산한다.
                if (startFreq < startF_min) {
                    // After the centre shift, a left overflow sets the start to the bound and the
                    // span to twice the distance from centre to start. In the example above, the
                    // start 50 becomes 100 and the span stays 900.
                    startFreq = startF_min;
                    span = (currentCenterF - startFreq) * 2.0;
                    endFreq = startFreq + span;
                }

                //우측에서 Overflow될 경우 Span을 재계산한다.
                if (endFreq > endF_max) {
                    // A right overflow mirrors this: the end is set to the bound and the span to
                    // twice the distance from the centre to the end.
                    endFreq = endF_max;
                    span = (endFreq - currentCenterF) * 2.0;
                    startFreq = endFreq - span;
                }

                // 계산된 값으로 변경요청
                resValue = span;
                // Writes SF, EF and CF here; the span goes back to ChangeCommonParameter as the
                // return value.
                AppController_CSA.INSTANCE.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM, GetFrequencyValueKey(store_f, 1, 0, techType, measType), startFreq, true);
                AppController_CSA.INSTANCE.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM, GetFrequencyValueKey(store_f, 2, 0, techType, measType), endFreq, true);
                AppController_CSA.INSTANCE.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM, GetFrequencyValueKey(store_f, 0, 0, techType, measType), currentCenterF, true);

                if (techType == TechType.IH_SETUP) {
                    AppController_CSA.INSTANCE.ActInit(
                            ActionType_F.E_ProtocolActionType.SET_PARM, TechType.GetTechString(techType) + ":SD:SPUR_DETECT_TARGET_FREQ", currentCenterF, true);
                }
                break;
            }
            // SF clamps the start to its limits. If the stored end is now closer than the minimum
            // span, it pushes the end up. Example with SF limits 100..990, SPAN:MIN 10 and a
            // stored EF of 300: a start of 295 gives EF 305, span 10 and CF 300; a start of 50
            // becomes 100, giving span 200 and CF 200.
            case 1: {
                // SF
                double startFreq = value;
                boolean isExtendFreqRange = false;
                if (isUsedExtendFreqRange) {
                    isExtendFreqRange = isExtendFreqRange(store_f, techType, startFreq);
                }

                double startF_max;
                double startF_min;
                double span_min;
                if (isExtendFreqRange) {
                    String techStr = TechType.GetTechString(techType);
                    String measStr = MeasurementType.GetMeasString(measType);
                    startF_min = removeScientificNotation(store_f.GetData(String.format("%s:SF:EXTEND:MIN", techStr)).toString()).doubleValue();
                    startF_max = removeScientificNotation(store_f.GetData(String.format("%s:SF:EXTEND:MAX", techStr)).toString()).doubleValue();

                    //Span Value
                    span_min = removeScientificNotation(store_f.GetData(String.format("%s:%s:SPAN:EXTEND:MIN", techStr, measStr)).toString()).doubleValue();
                } else {
                    //Frequency 기본값 설정
                    startF_min = removeScientificNotation(store_f.GetData(GetFrequencyValueKey(store_f, 1, -1, techType, measType)).toString()).doubleValue();
                    startF_max = removeScientificNotation(store_f.GetData(GetFrequencyValueKey(store_f, 1, 1, techType, measType)).toString()).doubleValue();

                    //Span Value
                    span_min = removeScientificNotation(store_f.GetData(GetFrequencyValueKey(store_f, 3, -1, techType, measType)).toString()).doubleValue();
                }

                // The opposite edge comes from the store, so it holds the value from before this
                // request.
                double endFreq = removeScientificNotation(store_f.GetData(GetFrequencyValueKey(store_f, 2, 0, techType, measType)).toString()).doubleValue();

                // StartFrequency Min, Max 범위 체크
                if (startFreq < startF_min)
                    startFreq = startF_min;
                else if (startF_max < startFreq)
                    startFreq = startF_max;

                //start Frequency 설정에 따른 EF 범위 조절.
                if (endFreq < startFreq + span_min)
                    endFreq = startFreq + span_min;

                // Calc Span
                double span = endFreq - startFreq;

                // Calc CF
                double centerF = startFreq + span / 2.0;

                // 계산된 값으로 변경요청
                resValue = startFreq;
                // Writes span, end and centre in that order; the start goes back as the return
                // value.
                AppController_CSA.INSTANCE.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM, GetFrequencyValueKey(store_f, 3, 0, techType, measType), span, true);
                AppController_CSA.INSTANCE.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM, GetFrequencyValueKey(store_f, 2, 0, techType, measType), endFreq, true);
                AppController_CSA.INSTANCE.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM, GetFrequencyValueKey(store_f, 0, 0, techType, measType), centerF, true);

                // The IBW windows must stay inside the new span. For NR5G, a CP window that begins
                // before the new start is reset to an IBW of 10 at start plus 5, with a centre
                // offset of 5 minus half the span (span 200 gives -95). A CP window that ends
                // after the end is placed at end minus 5, with offset half the span minus 5. The
                // MTV window is reset the same way, but its frequency is linked to baseAction and
                // no offset is stored.
                if (techType == TechType.NR5G_SETUP) {
                    long cpIbw = NumbersUtil.convertType(long.class, store_f.GetData("NR5G:CP:IBW")).longValue();
                    long cpIbwFreq = NumbersUtil.convertType(long.class, store_f.GetData("NR5G:CP:IBW_FREQUENCY")).longValue();
                    long cpIbwStartFreq = cpIbwFreq - (cpIbw / 2);
                    long cpIbwEndFreq = cpIbwFreq + (cpIbw / 2);

                    long mtvIbw = NumbersUtil.convertType(long.class, store_f.GetData("NR5G:MTV:IBW")).longValue();
                    long mtvIbwFreq = NumbersUtil.convertType(long.class, store_f.GetData("NR5G:MTV:IBW_FREQUENCY")).longValue();
                    long mtvIbwStartFreq = mtvIbwFreq - (mtvIbw / 2);
                    long mtvIbwEndFreq = mtvIbwFreq + (mtvIbw / 2);

                    if (cpIbwStartFreq < startFreq) {
                        long defaultIbw = 10;
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CP:IBW", defaultIbw, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CP:IBW_FREQUENCY", startFreq + (defaultIbw / 2), true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CP:IBW_FREQUENCY_OFFSET_BY_CF", (defaultIbw / 2) - (span / 2.0), true);
                    } else if (endFreq < cpIbwEndFreq) {
                        long defaultIbw = 10;
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CP:IBW", defaultIbw, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CP:IBW_FREQUENCY", endFreq - (defaultIbw / 2), true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CP:IBW_FREQUENCY_OFFSET_BY_CF", (span / 2.0) - (defaultIbw / 2), true);
                    }

                    if (mtvIbwStartFreq < startFreq) {
                        long defaultIbw = 10;
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:IBW", defaultIbw, true);
                        baseAction.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:IBW_FREQUENCY", startFreq + (defaultIbw / 2), false));
                    } else if (endFreq < mtvIbwEndFreq) {
                        long defaultIbw = 10;
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:IBW", defaultIbw, true);
                        baseAction.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:IBW_FREQUENCY", endFreq - (defaultIbw / 2), false));
                    }
                } else {
                    // Other techs apply the same rule to their single CP window under their own
                    // prefix.
                    String techStr = TechType.GetTechString(techType);

                    long ibw = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:CP:IBW", techStr))).longValue();
                    long ibwFreq = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:CP:IBW_FREQUENCY", techStr))).longValue();
                    long ibwStartFreq = ibwFreq - (ibw / 2);
                    long ibwEndFreq = ibwFreq + (ibw / 2);

                    if (ibwStartFreq < startFreq) {
                        long defaultIbw = 10;
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW", defaultIbw, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_FREQUENCY", startFreq + (defaultIbw / 2), true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_FREQUENCY_OFFSET_BY_CF", (defaultIbw / 2) - (span / 2.0), true);
                    } else if (endFreq < ibwEndFreq) {
                        long defaultIbw = 10;
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW", defaultIbw, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_FREQUENCY", endFreq - (defaultIbw / 2), true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_FREQUENCY_OFFSET_BY_CF", (span / 2.0) - (defaultIbw / 2), true);
                    }
                }
                break;
            }
            // EF mirrors SF: it clamps the end and pulls the start down when the start lies within
            // the minimum span of the end. The IBW checks test the end side first, so a window
            // that spills on both sides is placed against the end.
            case 2: {
                // EF
                double endFreq = value;
                boolean isExtendFreqRange = false;
                if (isUsedExtendFreqRange) {
                    isExtendFreqRange = isExtendFreqRange(store_f, techType, endFreq);
                }

                double stopF_min;
                double stopF_max;
                double span_min;
                if (isExtendFreqRange) {
                    String techStr = TechType.GetTechString(techType);
                    String measStr = MeasurementType.GetMeasString(measType);
                    stopF_min = removeScientificNotation(store_f.GetData(String.format("%s:EF:EXTEND:MIN", techStr)).toString()).doubleValue();
                    stopF_max = removeScientificNotation(store_f.GetData(String.format("%s:EF:EXTEND:MAX", techStr)).toString()).doubleValue();
                    span_min = removeScientificNotation(store_f.GetData(String.format("%s:%s:SPAN:EXTEND:MIN", techStr, measStr)).toString()).doubleValue();
                } else {
                    stopF_min = removeScientificNotation(store_f.GetData(GetFrequencyValueKey(store_f, 2, -1, techType, measType)).toString()).doubleValue();
                    stopF_max = removeScientificNotation(store_f.GetData(GetFrequencyValueKey(store_f, 2, 1, techType, measType)).toString()).doubleValue();
                    span_min = removeScientificNotation(store_f.GetData(GetFrequencyValueKey(store_f, 3, -1, techType, measType)).toString()).doubleValue();
                }

                // The start is read from the store before it is adjusted, so it is the value from
                // before this request.
                double startFreq = removeScientificNotation(store_f.GetData(GetFrequencyValueKey(store_f, 1, 0, techType, measType)).toString()).doubleValue();

                // StopFrequency Min, Max 범위 체크
                if (endFreq < stopF_min)
                    endFreq = stopF_min;
                else if (stopF_max < endFreq)
                    endFreq = stopF_max;

                //stop Frequency 설정에 따른 SF 범위 조절.
                if (startFreq > endFreq - span_min)
                    startFreq = endFreq - span_min;

                // Calc Span
                double span = endFreq - startFreq;

                // Calc CF
                double centerF = startFreq + span / 2.0;

                // 계산된 값으로 변경요청
                resValue = endFreq;
                // Writes span, start and centre in that order; the end goes back as the return
                // value.
                AppController_CSA.INSTANCE.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM, GetFrequencyValueKey(store_f, 3, 0, techType, measType), span, true);
                AppController_CSA.INSTANCE.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM, GetFrequencyValueKey(store_f, 1, 0, techType, measType), startFreq, true);
                AppController_CSA.INSTANCE.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM, GetFrequencyValueKey(store_f, 0, 0, techType, measType), centerF, true);

                if (techType == TechType.NR5G_SETUP) {
                    long cpIbw = NumbersUtil.convertType(long.class, store_f.GetData("NR5G:CP:IBW")).longValue();
                    long cpIbwFreq = NumbersUtil.convertType(long.class, store_f.GetData("NR5G:CP:IBW_FREQUENCY")).longValue();
                    long cpIbwStartFreq = cpIbwFreq - (cpIbw / 2);
                    long cpIbwEndFreq = cpIbwFreq + (cpIbw / 2);

                    long mtvIbw = NumbersUtil.convertType(long.class, store_f.GetData("NR5G:MTV:IBW")).longValue();
                    long mtvIbwFreq = NumbersUtil.convertType(long.class, store_f.GetData("NR5G:MTV:IBW_FREQUENCY")).longValue();
                    long mtvIbwStartFreq = mtvIbwFreq - (mtvIbw / 2);
                    long mtvIbwEndFreq = mtvIbwFreq + (mtvIbw / 2);

                    if (endFreq < cpIbwEndFreq) {
                        long defaultIbw = 10;
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CP:IBW", defaultIbw, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CP:IBW_FREQUENCY", endFreq - (defaultIbw / 2), true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CP:IBW_FREQUENCY_OFFSET_BY_CF", (span / 2.0) - (defaultIbw / 2), true);
                    } else if (cpIbwStartFreq < startFreq) {
                        long defaultIbw = 10;
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CP:IBW", defaultIbw, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CP:IBW_FREQUENCY", startFreq + (defaultIbw / 2), true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CP:IBW_FREQUENCY_OFFSET_BY_CF", (defaultIbw / 2) - (span / 2.0), true);
                    }

                    if (endFreq < mtvIbwEndFreq) {
                        long defaultIbw = 10;
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:IBW", defaultIbw, true);
                        baseAction.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:IBW_FREQUENCY", endFreq - (defaultIbw / 2), false));
                    } else if (mtvIbwStartFreq < startFreq) {
                        long defaultIbw = 10;
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:IBW", defaultIbw, true);
                        baseAction.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:MTV:IBW_FREQUENCY", startFreq + (defaultIbw / 2), false));
                    }
                } else {
                    String techStr = TechType.GetTechString(techType);

                    long ibw = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:CP:IBW", techStr))).longValue();
                    long ibwFreq = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:CP:IBW_FREQUENCY", techStr))).longValue();
                    long ibwStartFreq = ibwFreq - (ibw / 2);
                    long ibwEndFreq = ibwFreq + (ibw / 2);

                    if (endFreq < ibwEndFreq) {
                        long defaultIbw = 10;
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW", defaultIbw, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_FREQUENCY", endFreq - (defaultIbw / 2), true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_FREQUENCY_OFFSET_BY_CF", (span / 2.0) - (defaultIbw / 2), true);
                    } else if (ibwStartFreq < startFreq) {
                        long defaultIbw = 10;
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW", defaultIbw, true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_FREQUENCY", startFreq + (defaultIbw / 2), true);
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CP:IBW_FREQUENCY_OFFSET_BY_CF", (defaultIbw / 2) - (span / 2.0), true);
                    }
                }
                break;
            }
            // CF keeps the centre as given and narrows the stored span symmetrically until both
            // edges fit; it uses a span of 10000000 when none is stored. Example with bounds
            // 100..1000, span 200 and centre 150: the start of 50 is too low, so the span becomes
            // 100, giving SF 100 and EF 200.
            case 0: {
                // CF
                double centerF = value;
                boolean isExtendFreqRange = false;
                if (isUsedExtendFreqRange) {
                    isExtendFreqRange = isExtendFreqRange(store_f, techType, centerF);
                }

                double startF_min;
                double stopF_max;
                if (isExtendFreqRange) {
                    String techStr = TechType.GetTechString(techType);
                    startF_min = removeScientificNotation(store_f.GetData(String.format("%s:SF:EXTEND:MIN", techStr)).toString()).doubleValue();
                    stopF_max = removeScientificNotation(store_f.GetData(String.format("%s:EF:EXTEND:MAX", techStr)).toString()).doubleValue();
                } else {
                    startF_min = removeScientificNotation(store_f.GetData(GetFrequencyValueKey(store_f, 1, -1, techType, measType)).toString()).doubleValue();
                    stopF_max = removeScientificNotation(store_f.GetData(GetFrequencyValueKey(store_f, 2, 1, techType, measType)).toString()).doubleValue();
                }

                double currentSPAN = removeScientificNotation(store_f.GetData(GetFrequencyValueKey(store_f, 3, 0, techType, measType), 10000000).toString()).doubleValue();

                // IH_SETUP again uses the selected band's filter edges as the bounds.
                if (techType == TechType.IH_SETUP) {
                    int bandIdx = NumbersUtil.convertType(int.class,
                            store_f.GetData("IH:SD:SEL_BAND",
                                    ParameterDefineSettingCSA.E_IH_BAND.NR5G.toIndex())
                    ).intValue();
                    ParameterDefineSettingCSA.E_IH_BAND currentBand =
                            ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(bandIdx);

                    startF_min = currentBand.getFilterLow();
                    stopF_max = currentBand.getFilterHigh();
                }

                double startFreq = centerF - currentSPAN / 2.0;
                double endFreq = centerF + currentSPAN / 2.0;

                // 범위를 벗어나면 CF 기준으로 Span을 줄인다.
                if (startFreq < startF_min) {
                    startFreq = startF_min;
                    currentSPAN = (centerF - startFreq) * 2.0;
                }
                if (endFreq > stopF_max) {
                    endFreq = stopF_max;
                    currentSPAN = (endFreq - centerF) * 2.0;
                }

                // Both edges are recomputed from the final span, so they stay symmetric even when
                // only one side was trimmed.
                startFreq = centerF - currentSPAN / 2.0;
                endFreq = centerF + currentSPAN / 2.0;

                // 계산된 값으로 변경요청
                resValue = centerF;
                AppController_CSA.INSTANCE.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM, GetFrequencyValueKey(store_f, 3, 0, techType, measType), currentSPAN, true);
                AppController_CSA.INSTANCE.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM, GetFrequencyValueKey(store_f, 1, 0, techType, measType), startFreq, true);
                AppController_CSA.INSTANCE.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM, GetFrequencyValueKey(store_f, 2, 0, techType, measType), endFreq, true);
                break;
            }
            default:
                break;
        }

        // After any of the four cases, if the 10 MHz exception feature is on and the stored RBW is
        // 10000000, a CHECK_RBW:10MHZ system action is linked to baseAction.
        if (FeatureCSA.SUPPORT_SPECTRUM_ENABLE_RBW_10M_EXCEPTION) {
            //10MHz 예외 처리
            String strTech = TechType.GetTechString(techType);
            String strMeas = MeasurementType.GetMeasString(measType);

            long rbw = NumbersUtil.convertType(long.class, store_f.GetData(strTech + ":" + strMeas + ":RBW")).longValue();
            if (rbw == 10000000L) {
                baseAction.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION,
                        "CHECK_RBW:10MHZ", true, false));
            }
        }

        //Frequency의 최종 계산된 값을 반환한다.
        baseAction.setData(resValue);
        return resValue;
    }


    /**
     * True only when changeValue is exactly 10000000 and T:SF is below 250000000 or T:EF is above
     * 6000000000. Both comparisons are strict, and measType is not consulted.
     */
    public static boolean ChangedRbw10MHzBySpecificBand(Store_F store_f, TechType techType, MeasurementType measType, long changeValue) {
        boolean isBand = false;

        if (changeValue == 10000000L) {
            long startFreq = NumbersUtil.convertType(long.class, store_f.GetData(TechType.GetTechString(techType) + ":SF")).longValue();
            long endFreq = NumbersUtil.convertType(long.class, store_f.GetData(TechType.GetTechString(techType) + ":EF")).longValue();

            if (startFreq < 250000000L || endFreq > 6000000000L)
                isBand = true;

            return isBand;
        }

        return false;
    }

    /**
     * Always rejects: it shows a toast with the current IBW, marks baseAction FAILED and returns
     * span unchanged.
     */
    public static long calcSpan(long span, long ibw, Store_F store_f, Action_F baseAction, Object... args) {
        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        MeasurementType measType = (MeasurementType) store_f.GetData("MEAS_TYPE");
        String techStr = TechType.GetTechString(techType);
        String measStr = MeasurementType.GetMeasString(measType);
        String techAndMeasStr = techStr + ":" + measStr + ":";

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Span 은 IBW 보다 작은 값을 가질 수 없습니다. 현재 IBW = " + ParameterDefineSettingCSA.getHzStringEx(ibw, true), true);
        baseAction.setResult(Action_F.ActionResult.FAILED);

        return span;
    }

    /**
     * Shifts REF_LV by the change in offset, floors it, steps odd results down by one to an even
     * number, and clamps the result to the REF_LV limits. Example: REF_LV -20 with the offset
     * going from 0 to 5 gives -15, then -16; a result of 7 would become 6. It writes only when the
     * result differs from the current level.
     */
    private static void adjustRefLvByOffset(Store_F store_f, float prevOffset, float currentOffset) {
        TechType techType = AppController_CSA.INSTANCE.getCurrentTech();
        String techStr = TechType.GetTechString(techType);

        float currentRefLV = NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":REF_LV")).floatValue();
        float resRef = (currentOffset - prevOffset) + currentRefLV; //Offset 증가분만큼 현재 RefLV 이동
        //Offset의 범위는 RefrenceLV의 MIN/MAX를 동일하게 따른다.
        float REF_Y_MAX_VALUE = NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":REF_LV:MAX")).floatValue();
        float REF_Y_MIN_VALUE = NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":REF_LV:MIN")).floatValue();

        resRef = NumbersUtil.convertType(float.class, Math.floor(resRef)).floatValue();
        // abs makes negative odd values match too, and the decrement moves them away from zero,
        // e.g. -15 becomes -16.
        if (Math.abs(resRef) % 2 == 1) {    //홀수이면 짝수로 맞춘다.
            resRef--;

            if (resRef < REF_Y_MIN_VALUE) resRef = REF_Y_MIN_VALUE;
        }
        // The clamp runs after the even step, so an odd limit can still be the final value.
        if (resRef < REF_Y_MIN_VALUE) resRef = REF_Y_MIN_VALUE;
        if (resRef > REF_Y_MAX_VALUE) resRef = REF_Y_MAX_VALUE;

        if (currentRefLV != resRef) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":REF_LV", resRef, true);
        }
    }

    // RBW, VBW Auto Section
    public static void autoRVBW(long span, int autoRBW, int autoVBW) {
        // Uses the controller's current tech and measurement, not the caller's. It acts only for
        // SP_CHENNEL_POWER, SP_SWEPT_ANALYZER and SP_OBW.
        TechType techType = AppController_CSA.INSTANCE.getCurrentTech();
        MeasurementType measType = AppController_CSA.INSTANCE.getMeasureType();
        String techStr = TechType.GetTechString(techType);
        String measStr = MeasurementType.GetMeasString(measType);
        String techAndMeasStr = techStr + ":" + measStr + ":";

        // Each flag must be exactly 1 for its bandwidth to change.
        boolean isAutoRBW = autoRBW == 1;
        boolean isAutoVBW = autoVBW == 1;
        switch (measType) {
            case SP_CHENNEL_POWER:
            case SP_SWEPT_ANALYZER:
            case SP_OBW:
                if (isAutoRBW) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techAndMeasStr + "RBW", getAutoRBW(span), true);
                }

                if (isAutoVBW) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techAndMeasStr + "VBW", getAutoVBW(span), true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Divides the span by 100 and rounds up to the first step in the RBW/VBW table, entries 0 to
     * 12, that is at least that value; values above entry 11 give entry 12. Example: if _30kHz
     * holds 30000 and _100kHz holds 100000, a span of 5000000 gives 50000 and picks _100kHz.
     */
    public static long getAutoRBW(long span) {
        long rbw;

        long _1Hz = ParameterDefineSettingCSA.getRVBWValue(0);
        long _3Hz = ParameterDefineSettingCSA.getRVBWValue(1);
        long _10Hz = ParameterDefineSettingCSA.getRVBWValue(2);
        long _30Hz = ParameterDefineSettingCSA.getRVBWValue(3);
        long _100Hz = ParameterDefineSettingCSA.getRVBWValue(4);
        long _300Hz = ParameterDefineSettingCSA.getRVBWValue(5);
        long _1kHz = ParameterDefineSettingCSA.getRVBWValue(6);
        long _3kHz = ParameterDefineSettingCSA.getRVBWValue(7);
        long _10kHz = ParameterDefineSettingCSA.getRVBWValue(8);
        long _30kHz = ParameterDefineSettingCSA.getRVBWValue(9);
        long _100kHz = ParameterDefineSettingCSA.getRVBWValue(10);
        long _300kHz = ParameterDefineSettingCSA.getRVBWValue(11);
        long _1MHz = ParameterDefineSettingCSA.getRVBWValue(12);

        long ratio = 100;
        // Long division truncates, so a span of 150 gives 1.
        rbw = span / ratio;
        if (rbw <= _1Hz) {
            rbw = _1Hz;
        } else if (rbw <= _3Hz) {
            rbw = _3Hz;
        } else if (rbw <= _10Hz) {
            rbw = _10Hz;
        } else if (rbw <= _30Hz) {
            rbw = _30Hz;
        } else if (rbw <= _100Hz) {
            rbw = _100Hz;
        } else if (rbw <= _300Hz) {
            rbw = _300Hz;
        } else if (rbw <= _1kHz) {
            rbw = _1kHz;
        } else if (rbw <= _3kHz) {
            rbw = _3kHz;
        } else if (rbw <= _10kHz) {
            rbw = _10kHz;
        } else if (rbw <= _30kHz) {
            rbw = _30kHz;
        } else if (rbw <= _100kHz) {
            rbw = _100kHz;
        } else if (rbw <= _300kHz) {
            rbw = _300kHz;
        } else {
            rbw = _1MHz;
        }

        return rbw;
    }

    /**
     * Same rule and table as getAutoRBW, so auto VBW always equals auto RBW for the same span.
     */
    public static long getAutoVBW(long span) {
        long vbw;

        long _1Hz = ParameterDefineSettingCSA.getRVBWValue(0);
        long _3Hz = ParameterDefineSettingCSA.getRVBWValue(1);
        long _10Hz = ParameterDefineSettingCSA.getRVBWValue(2);
        long _30Hz = ParameterDefineSettingCSA.getRVBWValue(3);
        long _100Hz = ParameterDefineSettingCSA.getRVBWValue(4);
        long _300Hz = ParameterDefineSettingCSA.getRVBWValue(5);
        long _1kHz = ParameterDefineSettingCSA.getRVBWValue(6);
        long _3kHz = ParameterDefineSettingCSA.getRVBWValue(7);
        long _10kHz = ParameterDefineSettingCSA.getRVBWValue(8);
        long _30kHz = ParameterDefineSettingCSA.getRVBWValue(9);
        long _100kHz = ParameterDefineSettingCSA.getRVBWValue(10);
        long _300kHz = ParameterDefineSettingCSA.getRVBWValue(11);
        long _1MHz = ParameterDefineSettingCSA.getRVBWValue(12);

        long ratio = 100;
        vbw = span / ratio;
        if (vbw <= _1Hz) {
            vbw = _1Hz;
        } else if (vbw <= _3Hz) {
            vbw = _3Hz;
        } else if (vbw <= _10Hz) {
            vbw = _10Hz;
        } else if (vbw <= _30Hz) {
            vbw = _30Hz;
        } else if (vbw <= _100Hz) {
            vbw = _100Hz;
        } else if (vbw <= _300Hz) {
            vbw = _300Hz;
        } else if (vbw <= _1kHz) {
            vbw = _1kHz;
        } else if (vbw <= _3kHz) {
            vbw = _3kHz;
        } else if (vbw <= _10kHz) {
            vbw = _10kHz;
        } else if (vbw <= _30kHz) {
            vbw = _30kHz;
        } else if (vbw <= _100kHz) {
            vbw = _100kHz;
        } else if (vbw <= _300kHz) {
            vbw = _300kHz;
        } else {
            vbw = _1MHz;
        }

        return vbw;
    }


    // =============================================================================================
    // --------------------------------------------------------------------------------------------
    // etc Function Section
    // --------------------------------------------------------------------------------------------
    // =============================================================================================
    public static final boolean IsCommonParameter(String processedStr) {
        // Exact, case-sensitive match against the list. The RBW, VBW and SCALE entries also appear
        // in IsMeasureParameter, so a suffix can be both.
        return IsContainStringWithTargetList(processedStr,
                "CF:MIN", "CF", "CF:MAX",
                "SF:MIN", "SF", "SF:MAX",
                "EF:MIN", "EF", "EF:MAX",
                "FREQ_WHEEL_STEP",
                "RBW", "RBW:AUTO", "RBW_MODE",
                "VBW", "VBW:AUTO", "VBW_MODE",
                "REF_LV", "REF_LV:MIN", "REF_LV:MAX",
                "ATTEN", "ATTEN:MIN", "ATTEN:MAX", "ATTEN_MODE",
                "OFFSET", "LNA", "LNA_MODE", "DDR_MODE",
                "SCALE",
                "GATE:STATE", "GATE:VIEW:STATE",
                "GATE:DELAY", "GATE:LENGTH", "GATE:SOURCE",
                "GATE:VIEW:SWEEP_TIME",
                "GATE:VIEW:SWEEP_TIME:MIN", "GATE:VIEW:SWEEP_TIME:MAX",
                "GATE:DELAY:MIN", "GATE:DELAY:MAX",
                "GATE:LENGTH:MIN", "GATE:LENGTH:MAX",
                "GATE:VIEW:START:MS", "GATE:VIEW:STOP:MS",
                "GATE:VIEW:START", "GATE:VIEW:STOP",
                "GATE:VIEW:LENGTH", "GATE:REF_LV", "GATE:SCALE"
        );
    }

    /**
     * Suffixes kept per measurement, under the tech-and-measurement prefix.
     */
    public static final boolean IsMeasureParameter(String processedStr) {
        return IsContainStringWithTargetList(processedStr,
                "SPAN:MIN", "SPAN", "SPAN:MAX", "SPAN:LAST",
                "RBW", "RBW:AUTO", "RBW_MODE",
                "VBW", "VBW:AUTO", "VBW_MODE",
                "SCALE",
                "SWEEP_TIME_MODE", "SWEEP_TIME", "SWEEP_TIME:MIN", "SWEEP_TIME:MAX"
        );
    }

    /**
     * Returns the text before the first separator, or the whole string when the separator is
     * absent. Example: ("LTE:CF", ":") gives "LTE", and ("CF", ":") gives "CF".
     */
    public static String FindAndRemoveFirstSection(String str, String splitor) {
        String res = null;

        if (str.contains(splitor)) {
            int idx = str.indexOf(splitor);
            res = str.substring(0, idx);
        }

        if (res == null) {
            return str;
        }

        return res;
    }

    /**
     * Example: ("NR5G:SPAN", ":", "NR5G") is true, and ("NR5G", ":", "NR") is false because the
     * whole string is compared.
     */
    public static boolean MatchFirstSection(String src, String splitor, String target) {
        String res = FindAndRemoveFirstSection(src, splitor);
        return target.equals(res);
    }

    /**
     * True on the first exact equals match; an empty target list gives false.
     */
    public static final boolean IsContainStringWithTargetList(String searchStr, String... args) {
        boolean isContain = false;

        for (String targetStr : args) {
            if (searchStr.equals(targetStr)) {
                isContain = true;
                break;
            }
        }

        return isContain;
    }


    public static final String GetCurrentTechStr(Store_F storeF) {
        // TECH_TYPE must hold a TechType, or the cast throws.
        TechType techType = (TechType) storeF.GetData("TECH_TYPE");
        return GetCurrentTechStr(techType);
    }

    public static final String GetCurrentTechStr(TechType techType) {
        return TechType.GetTechString(techType);
    }

    /**
     * Returns the integer inside the last [...] pair, or -1 when there is none. Example:
     * "SE:RANGE:ATTEN[3]" gives 3, and "A[1]:B[2]" gives 2.
     */
    public static int CommandIdxParser(String targetStr) {
        int res = -1;

        // The non-greedy group stops at the first closing bracket, so each pair is read separately
        // and the last pair found wins.
        Pattern pattern = Pattern.compile("\\[(.*?)\\]");
        Matcher matcher = pattern.matcher(targetStr);
        while (matcher.find()) {
            String word = matcher.group(1);
            res = NumbersUtil.convertType(int.class, word).intValue();
        }

        return res;
    }

    /**
     * Applies measurement-specific follow-ups after a span change, where changedData is the new
     * span. It then hides the reference trace for the listed spectrum measurements.
     */
    public static void FeatureChangedBySpan(Object changedData, TechType techType, MeasurementType measType, Store_F store_f) {
        String techStr = TechType.GetTechString(techType);
        String measStr = MeasurementType.GetMeasString(measType);
        String techAndMearStr = techStr + ":" + measStr + ":";

        switch (measType) {
            // For channel power, the span window is centred on T:CF. If the IBW window spills
            // outside it, IBW is recentred on CF, and if the span is also narrower than IBW, IBW
            // drops to a third of the span. Example: CF 1000, span 100, IBW 200 at 1000: 900 is
            // below 950, so IBW becomes 33 at 1000. The MTV keys follow when EumService or
            // Private5gService is active.
            case SP_CHENNEL_POWER: {
                long ibw = NumbersUtil.convertType(long.class, store_f.GetData(techAndMearStr + "IBW")).longValue();
                long span = NumbersUtil.convertType(long.class, changedData).longValue();

                System.err.println("[IBW] SPAN=" + span + ", IBW=" + ibw);

                //Center Frequency를 기준으로 Span 범위를 계산
                long cf = NumbersUtil.convertType(long.class, store_f.GetData(techStr + ":CF")).longValue();
                long sf = cf - (span / 2);
                long ef = cf + (span / 2);

                long ibwFreq = NumbersUtil.convertType(long.class, store_f.GetData(techAndMearStr + "IBW_FREQUENCY")).longValue();

                // IBW가 Span 범위를 벗어나는 경우에만 IBW를 재설정한다.
                if ((ibwFreq - (ibw / 2)) < sf || ef < (ibw / 2) + ibwFreq) {
                    // Recentring happens whenever the window spills; shrinking happens only when
                    // span < ibw.
                    if(span < ibw) {
                        //Span의 1/3 값으로 IBW 강제 변경
                        ibw = NumbersUtil.convertType(long.class, Math.floor(span / 3)).longValue();
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techAndMearStr + "IBW", ibw, true);

                        if (EumService.INSTANCE.isActive()) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":MTV:IBW", ibw, true);
                        } else if (Private5gService.INSTANCE.isActive()) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":MTV:IBW", ibw, true);
                        }
                    }

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techAndMearStr + "IBW_FREQUENCY", cf, true);

                    if (EumService.INSTANCE.isActive()) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":MTV:IBW_FREQUENCY", cf, true);
                    } else if (Private5gService.INSTANCE.isActive()) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":MTV:IBW_FREQUENCY", cf, true);
                    }
                }
                break;
            }
            // For ACLR, every carrier IBW gets a minimum of 30000 and a maximum equal to the span.
            // Every offset IBW and spacing gets a maximum equal to the span. The stored carrier
            // and offset counts bound the loops.
            case SP_ACLR: {
                long span = NumbersUtil.convertType(long.class, changedData).longValue();

                //ACLR SPAN 변경시 설정된 Span만큼 IBW 범위를 업데이트해야 한다.
                final int ACLR_CARRIER_VALUES_MAX_COUNT = NumbersUtil.convertType(int.class, store_f.GetData(techAndMearStr + "CARRIER_MAX_COUNT")).intValue();
                for (int i = 0; i < ACLR_CARRIER_VALUES_MAX_COUNT; i++) {
                    AppController_CSA.INSTANCE.DoActionAtInitailize(String.format("%s[%d]:MIN", techAndMearStr + "CARRIER_IBW", i), 30000f);
                    AppController_CSA.INSTANCE.DoActionAtInitailize(String.format("%s[%d]:MAX", techAndMearStr + "CARRIER_IBW", i), span);
                }

                final int ACLR_OFFSET_VALUES_MAX_COUNT = NumbersUtil.convertType(int.class, store_f.GetData(techAndMearStr + "OFFSET_MAX_COUNT")).intValue();
                for (int i = 0; i < ACLR_OFFSET_VALUES_MAX_COUNT; i++) {
                    AppController_CSA.INSTANCE.DoActionAtInitailize(String.format("%s[%d]:MAX", techAndMearStr + "OFFSET_IBW", i), span);
                    AppController_CSA.INSTANCE.DoActionAtInitailize(String.format("%s[%d]:MAX", techAndMearStr + "OFFSET_SPACING", i), span);
                }

                // When ACLR is current, the centre, start and end limits are pulled in from the
                // measurement frequency range. Example: range 100..1000 with span 100 gives CF:MAX
                // 950, CF:MIN 150, SF:MAX 900 and EF:MIN 200.
                if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_ACLR) {
                    long fMin = ParameterDefineSettingCSA.getMeasFreqRangeMin();
                    long fMax = ParameterDefineSettingCSA.getMeasFreqRangeMax();

                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CF:MAX", techStr), fMax - (span / 2), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CF:MIN", techStr), fMin + (span / 2), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SF:MAX", techStr), fMax - span, true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:EF:MIN", techStr), fMin + (span), true);
                }
                break;
            }
            case SP_SEM: {
                // Same limit update as ACLR, without the carrier or offset tables.
                if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_SEM) {
                    long fMin = ParameterDefineSettingCSA.getMeasFreqRangeMin();
                    long fMax = ParameterDefineSettingCSA.getMeasFreqRangeMax();

                    long span = NumbersUtil.convertType(long.class, changedData).longValue();
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CF:MAX", techStr), fMax - (span / 2), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CF:MIN", techStr), fMin + (span / 2), true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SF:MAX", techStr), fMax - span, true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:EF:MIN", techStr), fMin + span, true);
                }
                break;
            }
            // Keeps the spur-detect target at least half a span inside the band filter edges.
            // Example: filter 100..1000 with span 100 gives target limits 150..950.
            case IH_SPECTRUM: {
                long span = NumbersUtil.convertType(long.class, changedData).longValue();
                int bandInx = NumbersUtil.convertType(int.class, store_f.GetData("IH:SD:SEL_BAND")).intValue();
                ParameterDefineSettingCSA.E_IH_BAND bandType = ParameterDefineSettingCSA.E_IH_BAND.FindObjectWithIndex(bandInx);

                long targetFreqMin = NumbersUtil.convertType(long.class, bandType.getFilterLow()).longValue() + (span / 2);
                long targetFreqMax = NumbersUtil.convertType(long.class, bandType.getFilterHigh()).longValue() - (span / 2);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:SPUR_DETECT_TARGET_FREQ:MIN", targetFreqMin, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "IH:SD:SPUR_DETECT_TARGET_FREQ:MAX", targetFreqMax, true);
                break;
            }
            default:
                break;
        }

        // After any span change in these measurements, TRACE:REF:SHOW is set to 0.
        switch (measType) {
            case SP_CHENNEL_POWER:
            case SP_ACLR:
            case SP_SEM:
            case SP_SWEPT_ANALYZER:
            case SP_OBW:
            case SP_SE:
            case SP_HD:
            case SP_IH:
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techAndMearStr + "TRACE:REF:SHOW", 0, true);
                break;
            default:
                break;
        }
    }

    /**
     * Appends one line with the hex dump to TECH.txt under the debug path; the type label starts
     * the line.
     */
    public static void HexStringLogging(String type, byte[] bytes, TechType techType) {
        String hex = ByteOrderUtil.byteArrayToHexStringEx(bytes);
        String tech = TechType.GetTechString(techType);
        AndroidUtils.LogFileWrite(FeatureCSA.N_DEBUG_PATH + "/" + tech + ".txt",
                String.format("[%s. %s Mode Setup] Data(HexString) ", type, tech) + hex + "\n", null, true);
    }

    // Scale 변경에 따라 REF_LV 최소값을 재설정한다.
    public static void changeRefLvMin_byScale(Store_F store_f, float scale) {
        // Sets REF_LV:MIN to ten scale divisions above -200. Example: scale 10 gives 10*10 - 200 =
        // -100, so REF_LV:MIN becomes -100. A REF_LV of -150, whose bottom line of -250 falls
        // below -200, is then raised to -100. XCAN_SETUP is skipped.
        TechType techType = AppController_CSA.INSTANCE.getCurrentTech();
        if (techType != TechType.XCAN_SETUP) {
            String techTypeStr = TechType.GetTechString(techType);
            int graphRowCount = 10;
            float graphYUnitMin = -200.0F;

            float refLvMin = graphRowCount * scale + graphYUnitMin;
            // A scale of 0 or less gives -200 or lower, so the minimum is left as it was.
            if (refLvMin > graphYUnitMin) {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr + ":REF_LV:MIN", refLvMin, true);
            }

            float refLv = NumbersUtil.convertType(float.class, store_f.GetData(techTypeStr + ":REF_LV")).floatValue();
            if (refLv - graphRowCount * scale < graphYUnitMin) {
                float calcRefLv = graphRowCount * scale + graphYUnitMin;
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr + ":REF_LV", calcRefLv, true);
            }
        }
    }

    // Time Gate 관련 parameter 처리
    private static Object updateTimeGateAction(String processedStr, Action_F action_f, Store_F store_f) {
        // Handles time-gate suffixes for the controller's current tech. It returns the action
        // data, or null for any suffix it does not know.
        Object changedData = null;
        String techStr = TechType.GetTechString(AppController_CSA.INSTANCE.getCurrentTech());
        Integer zero = 0;

        switch (processedStr) {
            case "GATE:STATE": {
                changedData = action_f.getData();
                // Gating cannot be switched on in SP_SE; the request fails without a message and
                // returns at once.
                if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_SE
                        && NumbersUtil.convertType(int.class, changedData).intValue() == 1) {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                    return changedData;
                }

                action_f.setResult(Action_F.ActionResult.SUCCESS);
                // Switching gating on with reference clock 0 forces GATE:SOURCE to 0, unless the
                // GPS module is always on. Switching it off clears SYS:SSB_SYNC_FLAG, sets
                // GATE:SOURCE to 4 when GPS is not always on, and turns off the gate view.
                if (NumbersUtil.convertType(int.class, changedData).intValue() == 1) {
                    int refClock = NumbersUtil.convertType(int.class, store_f.GetData("SYS:REF_CLOCK")).intValue();
                    if (!FeatureCSA.SUPPORT_GPS_MODULE_ALWAYS_ON && refClock == 0) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:SOURCE", zero, true);
                    }
                } else {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:SSB_SYNC_FLAG", zero, true);
                    if (!FeatureCSA.SUPPORT_GPS_MODULE_ALWAYS_ON) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:SOURCE", 4, true);
                    }

                    // A missing gate view state counts as 0, so nothing is switched off.
                    int currentGateViewState = NumbersUtil.convertType(int.class, store_f.GetData(techStr + ":GATE:VIEW:STATE", zero)).intValue();
                    if (currentGateViewState == 1) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:VIEW:STATE", zero, true);
                    }
                }

                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
                break;
            }
            case "GATE:VIEW:STATE": {
                changedData = action_f.getData();
                if (AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.SP_SE
                        && NumbersUtil.convertType(int.class, changedData).intValue() == 1) {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                    return changedData;
                }

                action_f.setResult(Action_F.ActionResult.SUCCESS);
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
                break;
            }
            // Range-checked as doubles; setGateParameterSetting then rebalances sweep time, delay
            // and length. changedData keeps the raw value even when the check fails.
            case "GATE:VIEW:SWEEP_TIME":
            case "GATE:DELAY":
            case "GATE:LENGTH": {
                changedData = action_f.getData();
                ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_DOUBLE);
                if (action_f.getResult() == Action_F.ActionResult.SUCCESS) {
                    ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
                    float newValue = NumbersUtil.convertType(float.class, changedData).floatValue();
                    setGateParameterSetting(processedStr, newValue);
                }
                break;
            }
            // The :MS entry is range-checked, then divided by 1000 into GATE:VIEW:START, e.g. 250
            // gives 0.25. The GATE:VIEW:START branch then mirrors it back.
            case "GATE:VIEW:START:MS": {
                changedData = action_f.getData();
                ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_DOUBLE);
                if (action_f.getResult() == Action_F.ActionResult.SUCCESS) {
                    float gateViewStartMS = NumbersUtil.convertType(float.class, changedData).floatValue();
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:VIEW:START", gateViewStartMS / 1000.0F, false));
                }
                break;
            }
            case "GATE:VIEW:START": {
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);

                float gateViewStart = NumbersUtil.convertType(float.class, changedData).floatValue();
                float gateViewStop = NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:VIEW:STOP")).floatValue();
                float gateViewLengthMin = NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:VIEW:LENGTH:MIN")).floatValue();

                // The stop must lie at least GATE:VIEW:LENGTH:MIN after the start. Example: start
                // 0.5, stop 0.55, minimum 0.1: 0.45 is below 0.5, so the stop moves to 0.6 and the
                // linked length is 0.1.
                if (gateViewStop - gateViewLengthMin < gateViewStart) {
                    gateViewStop = gateViewStart + gateViewLengthMin;
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:VIEW:STOP", gateViewStart + gateViewLengthMin, true);
                }

                // The :MS mirror is refreshed to 1000 times the start.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:VIEW:START:MS", 1000.0F * gateViewStart, true);
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);

                // The length uses the corrected stop, so it is never below the minimum.
                float gateViewLength = gateViewStop - gateViewStart;
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:VIEW:LENGTH", gateViewLength, false));
                break;
            }
            // Same as START:MS, feeding GATE:VIEW:STOP.
            case "GATE:VIEW:STOP:MS": {
                changedData = action_f.getData();
                ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_DOUBLE);
                if (action_f.getResult() == Action_F.ActionResult.SUCCESS) {
                    float gateViewStopMS = NumbersUtil.convertType(float.class, changedData).floatValue();
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:VIEW:STOP", gateViewStopMS / 1000.0F, false));
                }
                break;
            }
            case "GATE:VIEW:STOP": {
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);

                float gateViewStart = NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:VIEW:START")).floatValue();
                float gateViewStop = NumbersUtil.convertType(float.class, changedData).floatValue();
                float gateViewLengthMin = NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:VIEW:LENGTH:MIN")).floatValue();

                // The start is pulled back to keep the minimum length. Example: stop 0.3, start
                // 0.25 and minimum 0.1 move the start to 0.2.
                if (gateViewStop - gateViewLengthMin < gateViewStart) {
                    gateViewStart = gateViewStop - gateViewLengthMin;
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:VIEW:START", gateViewStart, true);
                }

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:VIEW:STOP:MS", 1000.0F * gateViewStop, true);

                float gateViewLength = gateViewStop - gateViewStart;
                action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:VIEW:LENGTH", gateViewLength, false));
                break;
            }
            case "GATE:VIEW:LENGTH": {
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
                break;
            }
            // With always-on GPS, any source is accepted and shown. Otherwise source 0 is shown
            // only when the reference clock is 0; with another clock, the reference clock is set
            // to 0 instead of updating the view.
            case "GATE:SOURCE": {
                changedData = action_f.getData();
                if (FeatureCSA.SUPPORT_GPS_MODULE_ALWAYS_ON) {
                    action_f.setResult(Action_F.ActionResult.SUCCESS)
                            .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, techStr + ":GATE:SOURCE", changedData, false));
                } else if (NumbersUtil.convertType(int.class, changedData).intValue() == 0) {
                    int refClock = NumbersUtil.convertType(int.class, store_f.GetData("SYS:REF_CLOCK")).intValue();
                    if (refClock == 0) {
                        action_f.setResult(Action_F.ActionResult.SUCCESS)
                                .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, techStr + ":GATE:SOURCE", changedData, false));
                    } else {
                        action_f.setResult(Action_F.ActionResult.SUCCESS)
                                .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:REF_CLOCK", zero, false));
                    }
                } else {
                    action_f.setResult(Action_F.ActionResult.SUCCESS)
                            .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, techStr + ":GATE:SOURCE", changedData, false));
                }

                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
                break;
            }
            // GATE:REF_LV and GATE:SCALE get a float range check, and the menu reloads on success.
            case "GATE:REF_LV": {
                changedData = ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FLOAT);
                if (action_f.getResult() == Action_F.ActionResult.SUCCESS) {
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false));
                }
                break;
            }
            case "GATE:SCALE": {
                changedData = ChangeParameterWithRange.call(action_f, store_f, E_UserMessageType.INPUT_RANGE_FLOAT);
                if (action_f.getResult() == Action_F.ActionResult.SUCCESS) {
                    action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false));
                }
                break;
            }
            default:
                break;
        }

        return changedData;
    }

    // Gate Sweep Time, Delay, Length 간의 범위를 재설정한다.
    private static void setGateParameterSetting(String processedStr, float value) {
        // Keeps delay plus length at least 10 below the gate sweep time, and refreshes DELAY:MAX
        // and LENGTH:MAX. All three values are floored first.
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        String techStr = TechType.GetTechString(AppController_CSA.INSTANCE.getCurrentTech());
        Integer zero = 0;

        switch (processedStr) {
            case "GATE:VIEW:SWEEP_TIME": {
                double currentSweepTime = Math.floor(NumbersUtil.convertType(float.class, value).floatValue());
                double currentGateDelay = Math.floor(NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:DELAY", 0.0F)).floatValue());
                double currentGateLength = Math.floor(NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:LENGTH", 0.0F)).floatValue());
                float gateDelayMin = NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:DELAY:MIN", 0.0F)).floatValue();
                float gateLengthMin = NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:LENGTH:MIN", 60.0F)).floatValue();

                // Example for a sweep time of 100 with delay 50 and length 60: 100 <= 110 and 100
                // > 60, so the delay becomes 30, DELAY:MAX 30 and LENGTH:MAX 60. With a sweep time
                // of 50 and length 60, the delay drops to 0 and the length to 40.
                if (currentSweepTime <= currentGateDelay + currentGateLength) {
                    if (currentSweepTime > currentGateLength) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:DELAY", currentSweepTime - currentGateLength - 10.0, true);
                        currentGateDelay = currentSweepTime - currentGateLength - 10.0;
                    } else {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:DELAY", 0.0F, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:LENGTH", currentSweepTime - 10.0, true);
                        currentGateDelay = 0.0;
                        currentGateLength = currentSweepTime - 10.0;
                    }
                }

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:DELAY:MAX", currentSweepTime - currentGateLength - 10.0, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:LENGTH:MAX", currentSweepTime - currentGateDelay - 10.0, true);

                // The :MS view limits are derived from value / 1000. The stop maximum is that
                // figure, and the start maximum subtracts GATE:VIEW:LENGTH:MIN * 1000 from it. A
                // stored stop above the new maximum is pulled down to it.
                float currentSweepTimeMS = NumbersUtil.convertType(float.class, value).floatValue() / 1000.0F;
                float gateViewLengthMinMS = NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:VIEW:LENGTH:MIN")).floatValue() * 1000.0F;
                float gateViewStartMSMax = currentSweepTimeMS - gateViewLengthMinMS;
                // String.format without a Locale uses the default locale and six decimals.
                String gateViewStartMSMaxStr = String.format("%f", gateViewStartMSMax);
                String gateViewStopMSMaxStr = String.format("%f", currentSweepTimeMS);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:VIEW:START:MS:MAX", gateViewStartMSMaxStr, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:VIEW:STOP:MS:MAX", gateViewStopMSMaxStr, true);

                float gateViewStopMS = NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:VIEW:STOP:MS")).floatValue();
                if (currentSweepTimeMS < gateViewStopMS) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:VIEW:STOP:MS", currentSweepTimeMS, true);
                }
                break;
            }
            // The same correction as for a sweep-time change. Sweep time and length come from the
            // store, and the delay comes from the new value.
            case "GATE:DELAY": {
                double currentSweepTime = Math.floor(NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:VIEW:SWEEP_TIME", 0.0F)).floatValue());
                double currentGateDelay = Math.floor(NumbersUtil.convertType(float.class, value).floatValue());
                double currentGateLength = Math.floor(NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:LENGTH", 0.0F)).floatValue());
                float gateDelayMin = NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:DELAY:MIN", 0.0F)).floatValue();
                float gateLengthMin = NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:LENGTH:MIN", 60.0F)).floatValue();
                double sweepTimeFloor = Math.floor(currentSweepTime);
                DecimalFormat decimalFormat = new DecimalFormat("##.#");

                if (currentSweepTime <= currentGateDelay + currentGateLength) {
                    if (currentSweepTime > currentGateLength) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:DELAY", currentSweepTime - currentGateLength - 10.0, true);
                    } else {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:DELAY", zero, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:LENGTH", currentSweepTime - 10.0, true);
                    }
                }

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:DELAY:MAX", currentSweepTime - currentGateLength - 10.0, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:LENGTH:MAX", currentSweepTime - currentGateDelay - 10.0, true);
                break;
            }
            // The same correction again, this time with the new length and the stored sweep time
            // and delay.
            case "GATE:LENGTH": {
                double currentSweepTime = Math.floor(NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:VIEW:SWEEP_TIME", 0.0F)).floatValue());
                double currentGateDelay = Math.floor(NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:DELAY", 0.0F)).floatValue());
                double currentGateLength = Math.floor(NumbersUtil.convertType(float.class, value).floatValue());
                float gateDelayMin = NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:DELAY:MIN", 0.0F)).floatValue();
                float gateLengthMin = NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:LENGTH:MIN", 60.0F)).floatValue();

                if (currentSweepTime <= currentGateDelay + currentGateLength) {
                    if (currentSweepTime > currentGateLength) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:DELAY", currentSweepTime - currentGateLength - 10.0, true);
                    } else {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:DELAY", zero, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:LENGTH", currentSweepTime - 10.0, true);
                    }
                }

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:DELAY:MAX", currentSweepTime - currentGateLength - 10.0, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:LENGTH:MAX", currentSweepTime - currentGateDelay - 10.0, true);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Asks whether to switch to auto RBW and VBW. The first button turns both AUTO flags on and,
     * 500 ms later, clears T:M:SWEEP:OVER; the second button has no action.
     */
    public static void sweepOverAlert(TechType techType, MeasurementType measType) {
        String techMeas = TechType.GetTechString(techType) + ":" + MeasurementType.GetMeasString(measType);

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                Lists.newArrayList(new Serializable[]{
                        AppController_CSA.INSTANCE.mActivity.getResources().getString(com.alvivo.lib.contents.R.string.dlg_alert_title_default),            //Title
                        AppController_CSA.INSTANCE.mActivity.getResources().getString(com.alvivo.lib.contents.R.string.dlg_alert_auto_rvbw),                //Message String
                        new String[]{                                                                                              //Button Names
                                AppController_CSA.INSTANCE.mActivity.getResources().getString(com.alvivo.lib.contents.R.string.dlg_alert_auto_rvbw_change),
                                AppController_CSA.INSTANCE.mActivity.getResources().getString(com.alvivo.lib.contents.R.string.dlg_alert_auto_rvbw_maintain)
                        },
                        Lists.newArrayList(new Action1[]{
                                (iDataStore) -> {     //AutoRVBW changed
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techMeas + ":RBW:AUTO", 1, true);
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techMeas + ":VBW:AUTO", 1, true);

                                    // A one-shot Timer that cancels itself inside run, so its
                                    // thread ends after the single task.
                                    final Timer timer = new Timer();
                                    timer.schedule(new TimerTask() {
                                        @Override
                                        public void run() {
                                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeas + ":SWEEP:OVER", 0, true);
                                            timer.cancel();
                                        }
                                    }, 500L);  //500ms delay
                                }, null   //keep
                        })

                }), true);
    }


    /**
     * Called as (store, count, key, valueType). It encodes KEY[0] first, then appends KEY[1] to
     * KEY[count-1] in the default byte order. A count of 0 or 1 still yields KEY[0].
     */
    public static final FuncN<byte[]> MultipleToByteArrays = objects -> {
        Store_F tmpStore = (Store_F) objects[0];
        Integer size = (Integer) objects[1];
        String DataKey = (String) objects[2];
        ValueType valueType = (ValueType) objects[3];

        //index 0을 먼저 넣고 나머지 Index를 Combine한다.
        byte[] byteArrays = CommonReducer_F.ToByteArray.call(valueType, tmpStore.GetData(String.format("%s[%d]", DataKey, 0)));

        // Indexes are formatted as KEY[i], the same bracket form that CommandIdxParser reads.
        for (int i = 1; i < size; i++) {
            byteArrays = CommonReducer_F.CombineByteArrays.call(byteArrays, CommonReducer_F.ToByteArray.call(valueType, tmpStore.GetData(String.format("%s[%d]", DataKey, i))));
        }

        return byteArrays;
    };

    /**
     * Called as (store, count, map of key to ValueType). For each index it appends every map key
     * in the map's iteration order, so entries interleave as A[0], B[0], A[1], B[1]. The byte
     * layout therefore depends on the map type; a LinkedHashMap keeps insertion order. A count of
     * 0 returns null.
     */
    public static final FuncN<byte[]> MultipleToByteArraysEx = objects -> {
        byte[] byteArrays = null;
        Store_F tmpStore = (Store_F) objects[0];
        Integer size = (Integer) objects[1];
        Map<String, ValueType> loopDataMap = (Map<String, ValueType>) objects[2];

        for (int idx = 0; idx < size; idx++) {
            Iterator<String> itr = loopDataMap.keySet().iterator();
            while (itr.hasNext()) {
                String key = itr.next();
                ValueType vType = loopDataMap.get(key);
                byteArrays = CommonReducer_F.CombineByteArrays.call(byteArrays, CommonReducer_F.ToByteArray.call(vType, tmpStore.GetData(String.format("%s[%d]", key, idx))));
            }
        }

        return byteArrays;
    };

    /**
     * Called as (type, value) plus options. STRING takes an optional fixed length at index 2 and a
     * byte order at index 3; other types take an optional byte order at index 2. Without an order,
     * ByteOrderUtil's default is used.
     */
    public static final FuncN<byte[]> ToByteArray = objects -> {
        byte[] retrunArray = null;
        ValueType valType = (ValueType) objects[0];
        Object value = objects[1];

        ByteOrder byteOrder = null;
        if (valType == ValueType.STRING) {
            if (objects.length > 3) {
                byteOrder = (ByteOrder) objects[3];
            }
        } else {
            if (objects.length > 2) {
                byteOrder = (ByteOrder) objects[2];
            }
        }

        switch (valType) {
            case BYTE:
                value = NumbersUtil.convertType(byte.class, value);
                retrunArray = new byte[]{(byte) value};
                break;
            case INT:
                value = NumbersUtil.convertType(int.class, value);
                if (byteOrder == null) {
                    retrunArray = ByteOrderUtil.int2byte((int) value);
                } else {
                    retrunArray = ByteOrderUtil.int2byte((int) value, byteOrder);
                }
                break;
            case FLOAT:
                value = NumbersUtil.convertType(float.class, value);
                if (byteOrder == null) {
                    retrunArray = ByteOrderUtil.float2bytes((float) value);
                } else {
                    retrunArray = ByteOrderUtil.float2bytes((float) value, byteOrder);
                }

                break;
            case LONG:
                value = NumbersUtil.convertType(long.class, value);
                if (byteOrder == null) {
                    retrunArray = ByteOrderUtil.long2bytes((long) value);
                } else {
                    retrunArray = ByteOrderUtil.long2bytes((long) value, byteOrder);
                }
                break;
            case DOUBLE:
                value = NumbersUtil.convertType(double.class, value);
                if (byteOrder == null) {
                    retrunArray = ByteOrderUtil.double2bytes((double) value);
                } else {
                    retrunArray = ByteOrderUtil.double2bytes((double) value, byteOrder);
                }
                break;
            case SHORT:
                value = NumbersUtil.convertType(short.class, value);
                if (byteOrder == null) {
                    retrunArray = ByteOrderUtil.short2bytes((short) value);
                } else {
                    retrunArray = ByteOrderUtil.short2bytes((short) value, byteOrder);
                }
                break;
            // With a fixed length, the text is cut or zero-padded to that length and each char
            // keeps only its low byte, e.g. "AB" at length 4 gives 41 42 00 00. Without a length,
            // getBytes uses the platform default charset.
            case STRING:
                String text = (String) value;
                if (objects.length > 2) {
                    int size = (Integer) objects[2];
                    retrunArray = new byte[size];
                    for (int i = 0; i < retrunArray.length; i++) {
                        if (i < text.length())
                            retrunArray[i] = (byte) text.charAt(i);
                    }
                } else {
                    retrunArray = text.getBytes();
                }
                break;
            // BYTE_ARRAY and INT_ARRAY treat value as a count and return a zero block of that many
            // bytes or four times that many; INT_ARRAY with 3 gives 12 zero bytes.
            case BYTE_ARRAY:
                value = NumbersUtil.convertType(int.class, value);
                retrunArray = new byte[(int) value];
                for (int i = 0; i < retrunArray.length; i++) {
                    retrunArray[i] = 0x00;
                }
                break;

            case INT_ARRAY:
                value = NumbersUtil.convertType(int.class, value);
                retrunArray = new byte[(int) value * 4];
                for (int i = 0; i < retrunArray.length; i++) {
                    retrunArray[i] = 0x00;
                }
                break;
            // value must already be a float[]. The buffer is sized at four bytes per element, and
            // each element is converted with the given order.
            case FLOAT_ARRAY:
                float[] arrayData = (float[]) value;
                ByteBuffer byteBuffer = ByteBuffer.allocate(arrayData.length * 4);

                for (int i = 0; i < arrayData.length; i++) {
                    if (byteOrder == null) {
                        byteBuffer.put(ByteOrderUtil.float2bytes(arrayData[i]));
                    } else {
                        byteBuffer.put(ByteOrderUtil.float2bytes(arrayData[i], byteOrder));
                    }
                }

                retrunArray = byteBuffer.array();
                break;
            default:
                break;
        }
        return retrunArray;
    };

    /**
     * Encoding selector for ToByteArray. BYTE_ARRAY and INT_ARRAY take a count; FLOAT_ARRAY takes
     * the array itself.
     */
    public enum ValueType {
        BYTE,
        SHORT,
        FLOAT,
        INT,
        LONG,
        DOUBLE,
        STRING,
        BYTE_ARRAY,
        INT_ARRAY,
        FLOAT_ARRAY
    }

    /**
     * Concatenates all arguments from left to right. Null parts drop out, because
     * CombineTwoByteArrays returns the other side.
     */
    public static final FuncN<byte[]> CombineByteArrays = objects -> {
        byte[] arrays = (byte[]) objects[0];

        for (int i = 1; i < objects.length; i++) {
            arrays = CommonReducer_F.CombineTwoByteArrays.call(arrays, objects[i]);
        }

        return arrays;
    };

    /**
     * If one side is null, the other is returned as the same array, not a copy; two nulls give
     * null. Otherwise a new array holds one followed by two.
     */
    public static final FuncN<byte[]> CombineTwoByteArrays = objects -> {
        byte[] one = (byte[]) objects[0];
        byte[] two = (byte[]) objects[1];

        if (one == null) {
            return two;
        }
        if (two == null) {
            return one;
        }

        byte[] tmp = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream(one.length + two.length);
        // ByteArrayOutputStream writes to memory; the IOException catch exists because
        // OutputStream.write declares it.
        try {
            out.write(one);
            out.write(two);
            tmp = out.toByteArray().clone();
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return tmp;
    };

    /**
     * Concatenates boxed Byte[] arrays through a list; neither argument may be null.
     */
    public static final FuncN<Byte[]> CombineByteArray = objects -> {
        Byte[] one = (Byte[]) objects[0];
        Byte[] two = (Byte[]) objects[1];

        List<Byte> list = new ArrayList<>(Arrays.asList(one));
        list.addAll(Arrays.asList(two));
        Byte[] combined = list.toArray(new Byte[list.size()]);

        return combined;
    };

    public static final FuncN<byte[]> ConvertByteArrayTobyteArray = objects -> {
        // The FuncN argument array itself is cast, so this works when a Byte[] is passed as the
        // whole argument array, e.g. ConvertByteArrayTobyteArray.call(boxed).
        Byte[] bytes = (Byte[]) objects;
        ByteBuffer buffer = ByteBuffer.allocate(bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            buffer.put(bytes[i].byteValue());
        }

        return buffer.array();
    };

    /**
     * Returns a fresh copy, so callers can change it without touching the source; null in gives
     * null out.
     */
    public static final FuncN<byte[]> CopyByteArray = objects -> {
        byte[] targetArray = (byte[]) objects[0];
        byte[] tmp = null;

        if (targetArray == null) {
            return targetArray;
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(targetArray.length);
        try {
            out.write(targetArray);
            tmp = out.toByteArray().clone();
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return tmp;
    };

    /**
     * Called as (store, action or null, rbw, prefix). An RBW below table entry 9 is raised to
     * entry 9, and a VBW below the resulting RBW is raised to match. With a null action the
     * changes are applied at once; otherwise they are linked to the action. Returns null.
     */
    public static final FuncN<Boolean> ZeroSpanRBWFunction = (objects) -> {
        Store_F store_f = (Store_F) objects[0];
        Action_F baseAction = (Action_F) objects[1];
        Object setRBWValue = objects[2];
        String techAndMeasStr = (String) objects[3];

        //zero span일때 rbw, vbw 주파수 값 설정
        long currentRBW = NumbersUtil.convertType(long.class, setRBWValue).longValue();
        long currentVBW = NumbersUtil.convertType(long.class, store_f.GetData(techAndMeasStr + "VBW")).longValue();

        if (currentRBW < ParameterDefineSettingCSA.getRVBWValue(9)) {
            //▶ RBW 고정처리
            currentRBW = ParameterDefineSettingCSA.getRVBWValue(9);
            if (baseAction == null) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techAndMeasStr + "RBW", ParameterDefineSettingCSA.getRVBWValue(9), true);
            } else {
                baseAction.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techAndMeasStr + "RBW", ParameterDefineSettingCSA.getRVBWValue(9), false));
            }
        }

        // The comparison uses the possibly raised RBW, so raising RBW can also pull VBW up.
        if (currentVBW < currentRBW) {
            if (baseAction == null) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techAndMeasStr + "VBW", currentRBW, true);
            } else {
                baseAction.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techAndMeasStr + "VBW", currentRBW, false));
            }
        }

        return null;
    };

    /**
     * Rederives the frequency limits through SettingFreqRange for the store's TECH_TYPE and
     * MEAS_TYPE, passing baseAction along. The span and prefix arguments do not change the
     * outcome. Returns null.
     */
    public static final FuncN<Boolean> RVBWAutoBySpanFunction = (objects) -> {
        Store_F store_f = (Store_F) objects[0];
        Action_F baseAction = (Action_F) objects[1];
        Object setSPANValue = objects[2];
        String techAndMeasStr = (String) objects[3];

        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        MeasurementType measType = (MeasurementType) store_f.GetData("MEAS_TYPE");

        CommonReducer_F.SettingFreqRange.call(baseAction, store_f, techType, measType);

        return null;
    };

    /**
     * Same as RVBWAutoBySpanFunction: rederives the frequency limits for the store's tech and
     * measurement. The RBW value and prefix do not change the outcome.
     */
    public static final FuncN<Boolean> LowRBWFullSpanFunction = (objects) -> {
        Store_F store_f = (Store_F) objects[0];
        Action_F baseAction = (Action_F) objects[1];
        Object setRBWValue = objects[2];
        String techAndMeasStr = (String) objects[3];

        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        MeasurementType measType = (MeasurementType) store_f.GetData("MEAS_TYPE");

        CommonReducer_F.SettingFreqRange.call(baseAction, store_f, techType, measType);

        return null;
    };
}
