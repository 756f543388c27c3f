/*
 * Supplies E_ScriptProcessor's per-line function and is reset each run.
 */
package com.alvivo.lib.script_processor.core;

import rx.functions.Func1;

public interface IScriptProcessorAddOn {


    Func1 GetOneStringLineExcuteFunc();
    void reset();


    E_ScriptProcessor.IScriptProcessorMode getProcessorMode();


}
