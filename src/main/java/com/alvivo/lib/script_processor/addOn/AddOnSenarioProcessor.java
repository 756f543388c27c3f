/*
 * Parses a scenario script line by line for E_ScriptProcessor and builds a ScriptResultObject with
 * measured values and pass/fail checks. "#" header lines switch the section. A SENARIO line
 * creates the scenario's result sets, TYPE and DESCRIPTION lines fill in the result object, and
 * RESULT lines subscribe to event streams whose values collect in the scenario's multimap, with
 * their ranges kept in a check map. RUN lines either run commands (runnable mode) or become setup
 * parameters. At "#END" the collected values are tested against the ranges, and the result object
 * is saved or returned. The active name, the result object, the mode and the subscription list are
 * instance state shared across calls, so a SENARIO line must come before any line that uses the
 * result object.
 */
package com.alvivo.lib.script_processor.addOn;

import android.net.ParseException;
import android.util.Log;

import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.alvivo.lib.event_processor.E_EventFactory;
import com.alvivo.lib.event_processor.E_EventItemType;
import com.alvivo.lib.script_processor.core.E_ScriptProcessor;
import com.alvivo.lib.script_processor.core.IScriptProcessorAddOn;
import com.alvivo.lib.script_processor.result_set.E_ScriptResultObjectMarker;
import com.alvivo.lib.script_processor.result_set.E_ScriptResultSet;
import com.alvivo.lib.script_processor.result_set.MeasurementResultObject;
import com.alvivo.lib.script_processor.result_set.ScriptResultObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Scenario 형식의 스크립트를 처리하는 후처리기
 * <br>
 * AddOnSenarioProcessor는 E_ScriptProcessor의 후처리기로 스크립트를 파싱하여 측정 결과를 생성합니다.<br>
 * 또한 IScriptProcessorAddOn를 구현하여 Interface를 준수하여야 합니다
 */
public class AddOnSenarioProcessor implements IScriptProcessorAddOn {
    public static final String DateFormatString = "yyyyMMddHHmmssSSS";
    public static final String DateDispFormatString = "yyyy-MM-dd HH:mm:ss:SSS";
    /**
     * Static switch: when false, SaveResultSet still computes and stores the JSON path but writes
     * no file.
     */
    public static boolean FEATURE_CREATE_JSON_RESULT_FILE = false;
    E_ScriptProcessor coreProcessor;
    /**
     * Kept so that the END handling and reset() can unsubscribe every RESULT subscription.
     */
    private final List<Subscription> resultParamSubs = Lists.newArrayList();
    private ScriptResultObject scriptResultObject;
    private String mActiveSenarioName = "";
    private E_ScriptProcessor.IScriptProcessorMode mProcessorMode;

    public AddOnSenarioProcessor(E_ScriptProcessor core) {
        this.coreProcessor = core;
        E_ScriptProcessor.IsPrintDEBUG = true;
    }

    /**
     * Unsubscribes and forgets all RESULT subscriptions and sets the mode to NONE; the scenario's
     * sets in E_ScriptResultSet are left in place.
     */
    @Override
    public void reset() {
        scriptResultObject = null;
        setResultParamMapAllUnSub();
        resultParamSubs.clear();
        mActiveSenarioName = "";
        mProcessorMode = ScriptProcessorMode.NONE;
    }

    public void SetProcessorMode(E_ScriptProcessor.IScriptProcessorMode mode) {
        mProcessorMode = mode;
        if (E_ScriptProcessor.IsPrintDEBUG) {
            Log.d(getClass().getSimpleName(), String.format("CHANGE:MODE::%s", mode.ToModeName()));
        }
    }

    @Override
    public E_ScriptProcessor.IScriptProcessorMode getProcessorMode() {
        return mProcessorMode;
    }

    /**
     * Sends a two-item list [mode, result object] to the event observable named by the first
     * string that the mapped SCRIPT_PROGRESS stream yields. The field is read when the subscriber
     * runs, not when this method is called.
     */
    private void sendScriptProgressState(final ScriptProcessorMode mode) {
        E_EventItemType.SCRIPT_PROGRESS.toObservable().map(E_EventFactory.INSTANCE.toStringFunc(new String[]{"PROCESS"}, "SYSTEM")).subscribe(strings -> {
            final List<Object> sendList = Lists.newArrayList();
            sendList.add(mode);
            sendList.add(scriptResultObject);

            E_EventFactory.INSTANCE.GetEventObservable(strings.get(0)).onNext(sendList);
        });
    }

    /**
     * Maps the event type's observable through toStringFunc with the given actions and "SYSTEM",
     * then hands each resulting list to resultFunc.
     */
    public static void EventRunningAction(E_EventItemType eType, String[] actions, int tech, Action1<List<String>> resultFunc) {
        eType.toObservable().map(E_EventFactory.INSTANCE.toStringFunc(actions, "SYSTEM")).subscribe(resultFunc);
    }

    /**
     * Only unsubscribes; callers clear the list afterwards so the same subscriptions are not
     * unsubscribed twice.
     */
    private void setResultParamMapAllUnSub() {
        for (Subscription sub : resultParamSubs) {
            sub.unsubscribe();
        }
    }

    @Override
    public Func1 GetOneStringLineExcuteFunc() {
        return new Func1<Object, Object>() {
            @Override
            public Object call(Object item) {
                String oneLine = (String) item;
                Object returnData = null;

                if (!oneLine.equals("")) {
                    // A "#" line never reaches the section switch below. It either changes the
                    // mode (an exact whole-line match only) or is dropped.
                    if (oneLine.contains("#")) {
                        for (ScriptProcessorMode mode : ScriptProcessorMode.values()) {
                            if (mode.IsEqualName(oneLine)) {
                                SetProcessorMode(mode);

                                if (coreProcessor.isRunnableMode()) {
                                    sendScriptProgressState(mode);
                                }

                                break;
                            }
                        }

                        // This tests the mode after the match, so any later "#" line seen while
                        // the mode is still END repeats the end handling.
                        if (getProcessorMode() == ScriptProcessorMode.END) {
                            makeMeasureResultObject();
                            if (coreProcessor.isRunnableMode()) {
                                setMeasTime(false);

                                // The end time must be set first, because SaveResultSet builds the
                                // file name from it.
                                returnData = SaveResultSet(GetActiveSenarioName());
                                coreProcessor.setCompleted(true);
                                sendScriptProgressState(ScriptProcessorMode.COMPLETED);
                                // Cleared only after makeMeasureResultObject and the save, which
                                // both read these sets.
                                ClearSenarioResultSet(GetActiveSenarioName());

                                // All result subscriptions registered for this script are
                                // unsubscribed here.
                                setResultParamMapAllUnSub();
                                resultParamSubs.clear();
                                SetActiveSenarioName("");
                                return returnData;
                            } else {
                                // In non-runnable mode the subscriptions and result sets stay in
                                // place until reset() or a new SENARIO line with the same name.
                                // The returned path is the script path itself.
                                scriptResultObject.setResultFilePath(coreProcessor.scriptFilePath);
                                SetActiveSenarioName("");
                                coreProcessor.setCompleted(true);
                                return scriptResultObject;
                            }
                        }

                        return null;
                    }
                    if (E_ScriptProcessor.IsPrintDEBUG) {
                        System.out.println("SCRIPT:ONE_LINE::" + oneLine);
                    }

                    // The mode is null until reset() or a matching header runs, and switching on
                    // null throws NullPointerException, so a header must come first. Plain lines
                    // in NONE, START, END or COMPLETED are ignored.
                    switch ((ScriptProcessorMode) getProcessorMode()) {
                        // 현재 Script Mode에 따른 처리
                        case SENARIO:
                            CreateSenario(oneLine);
                            // The whole line, spaces included, becomes the scenario name that
                            // RESULT and END use.
                            SetActiveSenarioName(oneLine);
                            break;
                        case TYPE:
                            SetScriptType(oneLine);
                            break;
                        case DESCRIPTION:
                            setSenarioDescription(oneLine);
                            break;
                        case RESULT:
                            // Uses the active name, so RESULT lines placed before any SENARIO line
                            // look up sets under the empty name.
                            SetSenarioResultParameter(GetActiveSenarioName(), oneLine);
                            break;
                        case RUN:
                            if (coreProcessor.isRunnableMode()) {
                                // Each RUN line overwrites the start time, so the stored start
                                // time is that of the last command.
                                setMeasTime(true);
                                coreProcessor.RunCommandExcuteFunc(oneLine);

                                try {
                                    Thread.sleep(1);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                    Thread.currentThread().interrupt();
                                }

                                sendScriptProgressState((ScriptProcessorMode) getProcessorMode());
                            } else {
                                // Without a runnable core, RUN lines are only recorded as setup
                                // parameters.
                                SetSenarioSettingParameter(oneLine);
                            }
                            break;
                    }
                }

                return null;
            }
        };
    }

    /**
     * Deletes any earlier sets with the same name, creates a fresh value multimap and check map,
     * and replaces the result object with a new one named after the scenario.
     */
    private void CreateSenario(String senarioName) {
        ClearSenarioResultSet(senarioName);
        E_ScriptResultSet.INSTANCE.CreateResultSetMultiMap(senarioName);
        E_ScriptResultSet.INSTANCE.CreateResultCheckSetMap(senarioName);
        setSenarioName(senarioName);

        Log.d(getClass().getSimpleName(), String.format("CREATE:SENARIO::%s", senarioName));
    }

    private void SetSenarioResultParameterList(String senarioName, List<String> resultParamList) {
        for (String key : resultParamList) {
            SetSenarioResultParameter(senarioName, key);
        }
    }

    /**
     * Range 조건식을 비교하게 위해 테스팅하는 함수
     * 참 또는 거짓을 반환한다.
     */
    public boolean testConditionFunc(Number compareValue, String range, String rangeSplitor) {
        // An empty range always passes. A range without the splitter must equal the value exactly:
        // "5" passes only 5.0. With "~", "1~3" passes values from 1 to 3 inclusive, "~3" passes
        // values up to 3, and "1~" passes values of 1 or more. Text that is not numeric throws
        // NumberFormatException.
        boolean isFlag = true;
        Double value = compareValue.doubleValue();
        double comV = 0.0D;
        if (range.equals("")) {
            return true;
        }
        int idx = range.indexOf(rangeSplitor);
        if (idx == -1) {
            comV = Double.parseDouble(range);
            if (comV != value.doubleValue()) {
                isFlag = false;
            }
        } else {
            String[] comVs = range.split(rangeSplitor);
            double comV1;
            double comV2;
            if (range.length() - 1 > idx) {
                if (range.charAt(0) == rangeSplitor.toCharArray()[0]) {
                    comV1 = Double.parseDouble(comVs[1]);
                    if (comV1 < value.doubleValue()) {
                        isFlag = false;
                    }
                } else {
                    comV1 = Double.parseDouble(comVs[0]);
                    comV2 = Double.parseDouble(comVs[1]);
                    if (comV1 > value.doubleValue() || comV2 < value.doubleValue()) {
                        isFlag = false;
                    }
                }
            } else if (range.length() - 1 == idx) {
                comV1 = Double.parseDouble(comVs[0]);
                if (comV1 > value.doubleValue()) {
                    isFlag = false;
                }
            }
        }
        System.err.println("TestFun: 판단결과 : " + isFlag);
        return isFlag;
    }

    private void SetSenarioSettingParameter(String oneLine) {
        // Only lines with a space and no comma count. "FREQ 1800" stores FREQ=1800, and any tokens
        // after the second are ignored.
        if (oneLine.contains(" ") && !oneLine.contains(",")) {
            String[] spStr = oneLine.split(" ");
            scriptResultObject.addSetupParameter(spStr[0], spStr[1]);
        }
    }

    /**
     * "KEY 1~3,5" registers KEY with the ranges ["1~3", "5"]. A bare "KEY" gets [""], which
     * testConditionFunc always passes. For "KEY " the split yields one token, so no check entry is
     * written and the key keeps its trailing space.
     */
    private void SetSenarioResultParameter(String senarioName, String resultParam) {
        final Multimap<String, Object> resultMap = E_ScriptResultSet.INSTANCE.GetResultSetMultimap(senarioName);
        final Map<String, List> resultCheckMap = E_ScriptResultSet.INSTANCE.GetResultCheckSetMap(senarioName);

        final String finalEventKey;
        String eventKey = resultParam;
        List<String> rangList = Lists.newLinkedList();
        if (resultParam.contains(" ")) {
            String[] tmp = resultParam.split(" ");
            if (tmp.length > 1) {
                eventKey = tmp[0];
                String RangeStr = tmp[1];
                if (RangeStr.contains(",")) {
                    String[] tmp2 = RangeStr.split(",");

                    for (String sp : tmp2) {
                        rangList.add(sp);
                    }
                } else {
                    rangList.add(RangeStr);
                }
                resultCheckMap.put(eventKey, rangList);
                Log.d(getClass().getSimpleName(), String.format("RESULT:CHECK::SENARIO=%s, RANGE=%s", senarioName, rangList));
            }
        } else {
            resultCheckMap.put(eventKey, Lists.newArrayList(""));
        }
        finalEventKey = eventKey;

        // If an "UPDATE:" event exists for the key, that stream is subscribed to, but values are
        // still stored under the plain key, which makeMeasureResultObject reads.
        if (E_EventFactory.INSTANCE.hasEventItem("UPDATE:" + eventKey)) {
            eventKey = "UPDATE:" + eventKey;
        }

        // Runs on the computation scheduler. Because the map is a multimap, each event appends one
        // more value (null when GetMeasValue cannot extract one) rather than replacing the last.
        Subscription resultParamSub = E_EventFactory.INSTANCE.GetEventObservable(eventKey)
                .subscribeOn(Schedulers.computation()).subscribe(new Subscriber() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(Object eventValue) {
                Object tmp = new Object();
                tmp = AddOnSenarioProcessor.GetMeasValue(finalEventKey, eventValue);
                resultMap.put(finalEventKey, tmp);
                Log.d(getClass().getSimpleName(), String.format("RESULT:SET:VALUE::%s-%s=%s", senarioName, finalEventKey, eventValue));
            }
        });
        resultParamSubs.add(resultParamSub);

        Log.d(getClass().getSimpleName(), String.format("ResultMap MemAddr=%s", resultMap.toString()));
        Log.d(getClass().getSimpleName(), String.format("RESULT:REGISTRED::%s-%s", senarioName, finalEventKey));
    }

    public void ClearSenarioResultSet(String senarioName) {
        E_ScriptResultSet.INSTANCE.DeleteResultSetMultiMap(senarioName);
        E_ScriptResultSet.INSTANCE.DeleteResultCheckSetMap(senarioName);
    }

    public String GetActiveSenarioName() {
        return mActiveSenarioName;
    }

    public void SetActiveSenarioName(String ActiveSenarioName) {
        this.mActiveSenarioName = ActiveSenarioName;
    }

    public void SetScriptType(String typeCmd) {
        scriptResultObject.setScriptType(typeCmd);
    }

    /**
     * A script path of "/a/test.txt" gives "/a/test_" plus the 17-digit end time plus ".json";
     * every ".txt" in the path is removed, not only the suffix.
     */
    private Object SaveResultSet(String senarioName) {
        String filePath = String.format("%s_%s%s", coreProcessor.scriptFilePath.replace(".txt", "")
                , scriptResultObject.getMeasureEndTime(), ".json");
        if (FEATURE_CREATE_JSON_RESULT_FILE) {
            E_ScriptResultObjectMarker.INSTANCE
                    .SetScriptName(senarioName)
                    .SetResultFileType(E_ScriptResultObjectMarker.E_ScriptResultFileType.JSON)
                    .SetScriptResultObject(scriptResultObject)
                    .SetCreateFilePath(filePath)
                    .CreateResultFile();
        }
        scriptResultObject.setResultFilePath(filePath);
        System.out.println("SAVE_RESULT_SET::" + senarioName);

        return scriptResultObject;
    }

    private void setSenarioName(String senarioName) {
        scriptResultObject = new ScriptResultObject().setSenarioName(senarioName);
    }

    private void setSenarioDescription(String description) {
        scriptResultObject.setDescription(description);
    }

    /**
     * Each check-map key is split on ':' and needs at least three parts. "A:B:C[1]" gives tech A,
     * measurement B and parameters "C[1]". "A:B:C:D" joins its third and fourth parts, and parts
     * after the fourth are dropped.
     */
    private void makeMeasureResultObject() {
        Multimap<String, Object> multimap = E_ScriptResultSet.INSTANCE.GetResultSetMultimap(GetActiveSenarioName());

        Map<String, List> resultCheckMap = E_ScriptResultSet.INSTANCE.GetResultCheckSetMap(GetActiveSenarioName());
        Object[] keys = resultCheckMap.keySet().toArray();

        for (Object keyObj : keys) {
            MeasurementResultObject resObj = new MeasurementResultObject();
            List<Boolean> isPassValueList = Lists.newArrayList();
            String key = (String) keyObj;
            String[] strings = key.split(":");

            resObj.setTech(strings[0]);
            resObj.setMeasurement(strings[1]);

            if (strings.length > 3) {
                resObj.setResultParameters(strings[2] + ":" + strings[3]);
            } else {
                resObj.setResultParameters(strings[2]);
            }

            Iterator<Object> valItr = multimap.get(key).iterator();
            while (valItr.hasNext()) {
                resObj.addResultValueAtList(GetMeasValue(key, valItr.next()));
            }

            // The pass list starts as one false entry per collected value, and at least as many
            // as the default list, so checkTotalSuccess can read levels 2-4 of fewer values.
            for (int i = 0; i < Math.max(resObj.getResultValues().size(), resObj.getIsPassValueList().size()); i++) {
                isPassValueList.add(false);
            }
            Iterator<Object> rangeItr = resultCheckMap.get(key).iterator();
            while (rangeItr.hasNext()) {
                boolean isSuccess = false;
                String rangeStr = (String) rangeItr.next();

                if (coreProcessor.isRunnableMode()) {
                    if (resObj.getResultValues().size() > 0) {
                        int i;
                        // Testing starts at the third collected value, so the first two entries
                        // stay false. isSuccess ends as the result of the last Number tested, and
                        // a non-Number keeps the previous result.
                        for (i = 2; i < resObj.getResultValues().size(); i++) {
                            Object value = resObj.getResultValues().get(i);
                            if (value instanceof Number) {
                                System.err.println(String.format("%s(%d)=%s",resObj.getResultParameters(), i, value.toString()));
                                isSuccess = testConditionFunc((Number) value, rangeStr, "~");
                            }
                            isPassValueList.set(i, Boolean.valueOf(isSuccess));
                        }

                        // Each range rewrites the same pass list, so the last range in the check
                        // list decides what is stored.
                        resObj.setIsPassValueList(isPassValueList);
                    }

                    // Also overwritten per range. When two or fewer values were collected, it
                    // stays false for that range.
                    resObj.setSucess(isSuccess);
                }

                // Every range is recorded as a condition, in non-runnable mode too.
                resObj.addMeasureConditionAtList(rangeStr);
            }

            scriptResultObject.addMeasureResult(resObj);
        }
        if (coreProcessor.isRunnableMode()) {
            scriptResultObject.checkTotalSuccess();
        }
    }

    /**
     * With a key ending in "[n]" and no whitespace, element n of a Number[] is returned: key
     * "A:B:C[1]" with {7, 8} gives 8. A plain Number is returned whatever the key; anything else,
     * or an array under a key without an index, gives null. An index past the array's end throws.
     */
    public static Object GetMeasValue(String keyString, Object valueObj) {
        String pattern = "^\\S+\\[\\d+\\]$";
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(keyString);
        Object returnValue = null;
        int parmIdx = -1;
        if (m.find()) {
            String matchStr = keyString;
            int sIdx = matchStr.indexOf("[");
            int eIdx = matchStr.indexOf("]");
            parmIdx = Integer.parseInt(matchStr.substring(sIdx + 1, eIdx));
        }
        Object value = valueObj;
        if (value instanceof Number) {
            returnValue = value;
        } else if (value instanceof Number[] && parmIdx >= 0) {
            returnValue = ((Number[]) value)[parmIdx];
        }
        return returnValue;
    }

    /**
     * Uses the 17-digit yyyyMMddHHmmssSSS form, which SaveResultSet puts into the file name.
     */
    private void setMeasTime(boolean isStartTime) {
        Calendar calendar = Calendar.getInstance();
        Date date = calendar.getTime();
        String currentTimeStr = new SimpleDateFormat(DateFormatString).format(date);

        if (isStartTime) {
            scriptResultObject.setMeasureStartTime(currentTimeStr);
        } else {
            scriptResultObject.setMeasureEndTime(currentTimeStr);
        }
    }

    /**
     * Parses with the given SimpleDateFormat pattern and throws java.text.ParseException when the
     * text does not fit it.
     */
    public static Calendar parseReturnDate(String returnDate, String format) throws ParseException, java.text.ParseException {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date date = null;
        date = formatter.parse(returnDate);

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        return cal;
    }

    private void addSetupParameter(String paramName, Object paramValue) {
        scriptResultObject.addSetupParameter(paramName, paramValue);
    }


    /**
     * Index is the ordinal minus one: NONE is -1, START 0 and COMPLETED 7. A "#COMPLETED" line
     * only sets the mode, and later plain lines are then ignored.
     */
    public enum ScriptProcessorMode implements E_ScriptProcessor.IScriptProcessorMode {
        NONE(""),
        START("Starting Script..."),
        SENARIO("Script Parameter Setting...1"),
        TYPE("Type Selecting..."),
        DESCRIPTION("Script Parameter Setting...2"),
        RESULT("Script Parameter Setting...3"),
        RUN("Measurement Running..."),
        END("Creating Result File..."),
        COMPLETED("Completed.");
        String processingMessage;
        private int Index = this.ordinal() - 1;

        ScriptProcessorMode(String msg) {
            processingMessage = msg;
        }

        public static ScriptProcessorMode ToObjectByIndex(int index) {
            ScriptProcessorMode res = NONE;
            for (ScriptProcessorMode mode : values()) {
                if (mode.Index == index) {
                    res = mode;
                    break;
                }
            }

            return res;
        }

        public int ToIndex() {
            return Index;
        }

        public String ToProcessingMessage() {
            return processingMessage;
        }

        public void setProcessingMessage(String message) {
            this.processingMessage = message;
        }

        @Override
        public String ToModeName() {
            return "#" + this.name();
        }

        public boolean IsEqualName(String modeName) {
            return this.ToModeName().equals(modeName);
        }
    }
}
