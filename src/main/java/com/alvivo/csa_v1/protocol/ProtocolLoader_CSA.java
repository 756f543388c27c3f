/*
 * Loads the protocol script from a raw resource through the script processor, and turns each entry
 * into an initial action dispatched into the app store. LoadProtocol must run first: it installs
 * the addon and callbacks, then each line is split by parsingOneScript. Each line is then routed
 * by the addon's current mode into one of three name-to-code BiMaps or the parameter map. After
 * the run, CreateActionType dispatches every entry. The BiMaps stay filled for lookups such as
 * GetMessageTypeStringByMsgTypeInt, while the parameter map is emptied.
 */
package com.alvivo.csa_v1.protocol;

import android.app.Activity;
import android.content.Context;

import com.google.common.collect.BiMap;
import com.google.common.collect.HashBiMap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.script_processor.addOn.AddOnProtocolProcessor;
import com.alvivo.lib.script_processor.core.E_ScriptProcessor;
import com.alvivo.lib.util.NumbersUtil;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import rx.Observable;

public enum ProtocolLoader_CSA {
    INSTANCE;

    /**
     * BiMap allows reverse lookup by code; a put whose code is already bound to another name
     * throws IllegalArgumentException, while a repeated name just replaces its code.
     */
    public final BiMap<String, Integer> msgTypeMap = HashBiMap.create();
    public final BiMap<String, Integer> msgResCodeMap = HashBiMap.create();
    public final BiMap<String, Integer> measTypeMap = HashBiMap.create();
    /**
     * Holds values only between a script run and CreateActionType, which empties it.
     */
    private final Map<String, Object> parmMap = Maps.newHashMap();
    public List<String> actionTypeList = Lists.newLinkedList();

    /**
     * Tabs count as spaces; the key is the first token and the option the last, so middle tokens
     * are dropped: "FREQ\t0x10" gives [FREQ, 0x10]. A lone token gives an empty option unless it
     * contains '#', then both are empty; the '#' check applies only to one-token lines, a leading
     * space makes the key empty, and the list always has two entries.
     */
    public static List<String> parsingOneScript(final String oneLine) {
        String key = "";
        String option = "";

        String[] tmp = oneLine.replace("\t", " ").split(" ");

        if (tmp.length > 1) {
            key = tmp[0];
            option = tmp[tmp.length - 1];
        } else if (tmp.length == 1 && !tmp[0].contains("#")) {
            key = tmp[0];
            option = "";
        }

        return Lists.newArrayList(key, option);
    }

    /**
     * Converts a "value_unit" parameter (Hz, KHz, MHz, GHz) to a value in Hz.
     * Strings without "_" are returned unchanged.
     */
    public static Object ParameterUnitProcessor(final String rawParameter) {

        // Worked case "1.5_GHz": 1.5 times 1e9 gives 1.5E9, String.valueOf prints "1.5E9",
        // BigDecimal parses that and longValue yields 1500000000. An unknown unit leaves the
        // number as is, and any fraction of a Hz is dropped by longValue.
        if (rawParameter.contains("_")) {
            final String unit = rawParameter.split("_")[1];
            Double value = NumbersUtil.convertType(double.class, rawParameter.split("_")[0]);

            switch (unit) {
                case "Hz":
                    break;
                case "KHz":
                    value = value * 1000.0;
                    break;
                case "MHz":
                    value = value * 1000.0 * 1000.0;
                    break;
                case "GHz":
                    value = value * 1000.0 * 1000.0 * 1000.0;
                    break;
            }

            return removeScientificNotation(String.valueOf(value)).longValue();

        }

        return rawParameter;
    }

    /**
     * BigDecimal accepts exponent notation such as 1.5E9, which Long.parseLong would reject.
     */
    public static BigDecimal removeScientificNotation(final String value) {
        return new BigDecimal(value);
    }

    ////////////////////////////// SCRIPT LOADER FUNCTION ////////////////////////////////////

    public Observable<Object> LoadProtocol(final String protocolFileName, final Activity activity) {
        //TODO : 초기 프로토콜 LOADING 시, 현재 경로를 SCRIPT RUNNER 에게 알려줌.
        E_ScriptProcessor.SCRIPT_DIR = FeatureCSA.USER_ROOT_DIR + "/";
        // The addon supplies the processor mode that routes each line below, so it must be
        // installed before the command callbacks run.
        E_ScriptProcessor.INSTANCE.setScriptAddon(new AddOnProtocolProcessor(E_ScriptProcessor.INSTANCE));
        // Maps null to null, false to null and true to true; a non-Boolean input fails the cast.
        E_ScriptProcessor.INSTANCE.SetCommandControlFunc((o) -> {

            if (o == null) return o;

            if (!(boolean) o) return null;
            else {
                return true;
            }
        });
        E_ScriptProcessor.INSTANCE.SetCommandExcuteFunc((o) -> {

            final String oneLine = (String) o;
            final List<String> parsedList = parsingOneScript(oneLine);
            final AddOnProtocolProcessor.ProtocolProcessorMode mode = (AddOnProtocolProcessor.ProtocolProcessorMode) E_ScriptProcessor.INSTANCE.getScriptAddon().getProcessorMode();

            switch (mode) {
                case MSG_TYPE:

                    // Codes are read as hex with an optional 0x or 0X prefix, so "0x1A" and "1A"
                    // both give 26 and a bare "10" gives 16; a non-hex option throws
                    // NumberFormatException.
                    final Integer opt = Integer.parseInt(parsedList.get(1).replaceFirst("(?i)^0x", ""), 16);
                    msgTypeMap.put(parsedList.get(0), opt);
                    break;
                case MEAS_TYPE:

                    final Integer measCode = Integer.parseInt(parsedList.get(1).replaceFirst("(?i)^0x", ""), 16);
                    measTypeMap.put(parsedList.get(0), measCode);
                    break;
                case MSG_RESULT_CODE:

                    final Integer code = Integer.parseInt(parsedList.get(1).replaceFirst("(?i)^0x", ""), 16);
                    msgResCodeMap.put(parsedList.get(0), code);
                    break;
                case PARM:

                    parmMap.put(parsedList.get(0), ParameterUnitProcessor(parsedList.get(1)));
                    break;
                case COMPLETED:

                    E_ScriptProcessor.INSTANCE.setCompleted(true);
                    break;
            }

            // Each line returns the completion flag, which this callback sets only on a
            // COMPLETED-mode line.
            return E_ScriptProcessor.INSTANCE.isCompleted();

        });

        //try load
        int protocolFileID = -1;

        System.err.println("[APP] PROTOCOL LOADING : SEARCH");

        if (protocolFileID == -1) {
            System.err.println("[APP] PROTOCOL FILE IS NOT DETECTED. LOAD EMBEDED PROTOCOL.");
            protocolFileID = R.raw.protocol_csa;
        }

        if (protocolFileID != -1) {
            // Each item the script run emits first sets the progress bar to 3 and then runs
            // CreateActionType; that clears parmMap, so parameters parsed before a later item are
            // not dispatched again, while the BiMaps are kept.
            return E_ScriptProcessor.INSTANCE.ScriptFileExcutor(activity.getResources().openRawResource(protocolFileID), true)
                    .map(o -> {

                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "SET:PROGRESS_BAR", 3, true);

                        return o;

                    }).map(o -> {

                        CreateActionType();
                        return o;

                    }).asObservable();
        }

        return null;
    }

    /**
     * Copies a raw resource to filePath, replacing any existing file, through
     * {@link AndroidUtils#CopyConfigFileWithRawResId}.
     */
    public void CopyConfigFile(final Context activity, final int fileID, final String filePath) throws IOException {
        AndroidUtils.CopyConfigFileWithRawResId(activity, fileID, filePath);
    }

    /**
     * Dispatches one initial action per entry through the root reducer into the app store: types
     * as MSG:TYPE:, measurements as MSG:MEAS: and result codes as MSG:RES:, each followed by the
     * name and carrying its code, and parameters under their bare name carrying the converted
     * value.
     */
    private void CreateActionType() {

        for (final String msgTypeName : msgTypeMap.keySet()) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchForInitailize(
                    //ActionType
                    "MSG:TYPE:" + msgTypeName,
                    //AppData
                    msgTypeMap.get(msgTypeName),
                    //Reducer
                    AppController_CSA.INSTANCE.RootReducer,
                    //Store
                    AppController_CSA.INSTANCE.StoreCSA
            );
        }

        for (final String measTypeName : measTypeMap.keySet()) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchForInitailize(
                    //ActionType
                    "MSG:MEAS:" + measTypeName,
                    //AppData
                    measTypeMap.get(measTypeName),
                    //Reducer
                    AppController_CSA.INSTANCE.RootReducer,
                    //Store
                    AppController_CSA.INSTANCE.StoreCSA
            );
        }

        for (final String resCodeName : msgResCodeMap.keySet()) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchForInitailize(
                    //ActionType
                    "MSG:RES:" + resCodeName,
                    //AppData
                    msgResCodeMap.get(resCodeName),
                    //Reducer
                    AppController_CSA.INSTANCE.RootReducer,
                    //Store
                    AppController_CSA.INSTANCE.StoreCSA
            );
        }

        for (final String paramName : parmMap.keySet()) {
            actionTypeList.add(paramName);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchForInitailize(
                    //ActionType
                    paramName,
                    //AppData
                    parmMap.get(paramName),
                    //Reducer
                    AppController_CSA.INSTANCE.RootReducer,
                    //Store
                    AppController_CSA.INSTANCE.StoreCSA
            );
        }

        //Init
        parmMap.clear();
        // With the parmMap clear above, a second call dispatches no parameter actions unless the
        // script has run again, while type and code actions would be dispatched again.
        actionTypeList.clear();

    }

    public synchronized String GetMessageTypeStringByMsgTypeInt(final Integer typeInt) {

        // Looks up the code in the inverse view of measTypeMap, so it returns a measurement-type
        // name, or null for an unknown code.
        return INSTANCE.measTypeMap.inverse().get(typeInt);

    }

}
