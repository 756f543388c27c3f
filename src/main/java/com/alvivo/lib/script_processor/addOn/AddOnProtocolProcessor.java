/*
 * Runs a script one line at a time for E_ScriptProcessor. A line exactly equal to "#" plus a
 * ProtocolProcessorMode name switches the current mode, and any other non-empty line without "#"
 * goes to the core processor's RunCommandExcuteFunc, whose result is returned. A line containing
 * "#" returns null unless the mode afterwards is COMPLETED, in which case the core processor is
 * run with an empty command. The mode lives in one field shared by all calls, so lines must arrive
 * in script order.
 */
package com.alvivo.lib.script_processor.addOn;

import android.util.Log;

import com.alvivo.lib.script_processor.core.E_ScriptProcessor;
import com.alvivo.lib.script_processor.core.IScriptProcessorAddOn;

import rx.functions.Func1;

/**
 * Protocol 형식의 스크립트를 처리하는 후처리기
 * <br>
 * AddOnProtocolProcessor는 입력된 한 줄씩 처리하여 결과를 리턴하는 E_ScriptProcessor의 후처리기입니다.<br>
 * 또한 IScriptProcessorAddOn를 구현하여 Interface를 준수하여야 합니다
 */
public class AddOnProtocolProcessor implements IScriptProcessorAddOn {

    E_ScriptProcessor coreProcessor;
    private E_ScriptProcessor.IScriptProcessorMode mProcessorMode;

    /**
     * @param core E_ScriptProcessor
     */
    public AddOnProtocolProcessor(E_ScriptProcessor core) {
        this.coreProcessor = core;
        // The debug flag is static, so the processor built last decides debug output for every
        // user of E_ScriptProcessor; AddOnSenarioProcessor sets it to true.
        E_ScriptProcessor.IsPrintDEBUG = false;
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

    @Override
    public void reset() {
    }

    /**
     * A new Func1 is built on each call, but every copy reads and writes this instance's mode.
     * Items must be Strings, or the cast throws ClassCastException. An empty line returns null
     * without reaching the core processor.
     */
    @Override
    public Func1 GetOneStringLineExcuteFunc() {
        return new Func1<Object, Object>() {
            @Override
            public Object call(Object item) {
                String oneLine = (String) item;
                Object returnData = null;

                if (!oneLine.equals("")) {

                    // The name must match the whole line, so "#ACTION " with a trailing space
                    // matches nothing: the mode stays as it was and the line is never executed.
                    if (oneLine.contains("#")) {
                        for (ProtocolProcessorMode mode : ProtocolProcessorMode.values()) {
                            if (mode.IsEqualName(oneLine)) {
                                SetProcessorMode(mode);
                                break;
                            }
                        }

                        // This tests the current mode, not whether this line matched, so any "#"
                        // line seen while in COMPLETED runs the empty command again.
                        if (getProcessorMode() == ProtocolProcessorMode.COMPLETED) {
                            returnData = coreProcessor.RunCommandExcuteFunc("");
                        }

                        return returnData;
                    }

                    if (E_ScriptProcessor.IsPrintDEBUG) {
                        System.out.println("SCRIPT:ONE_LINE::" + oneLine);
                    }
                    returnData = coreProcessor.RunCommandExcuteFunc(oneLine);
                    try {
                        // The 1 ms pause follows every command. An interruption is printed,
                        // and the thread's interrupt flag is restored.
                        Thread.sleep(1);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        Thread.currentThread().interrupt();
                    }
                }
                return returnData;
            }
        };
    }

    public enum ProtocolProcessorMode implements E_ScriptProcessor.IScriptProcessorMode {
        NONE(""),
        ACTION("Starting Script..."),
        MSG_TYPE("Script Parameter Setting...1"),
        MEAS_TYPE("Type Selecting..."),
        MSG_RESULT_CODE("Starting Script..."),
        PARM("Script Parameter Setting...2"),
        COMPLETED("Completed.");
        String processingMessage;
        /**
         * Index is the ordinal minus one: NONE is -1, ACTION 0 and COMPLETED 5.
         */
        private int Index = this.ordinal() - 1;

        ProtocolProcessorMode(String msg) {
            processingMessage = msg;
        }

        /**
         * An index that no constant has, such as 9, falls back to NONE.
         */
        public static ProtocolProcessorMode ToObjectByIndex(int index) {
            ProtocolProcessorMode res = NONE;
            for (ProtocolProcessorMode mode : values()) {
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

        /**
         * Constants are shared across the process, so this changes the message for every user of
         * the mode.
         */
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
