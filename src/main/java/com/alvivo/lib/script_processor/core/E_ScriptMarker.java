/*
 * Inserts one command line at the end of a chosen section of a ScriptMakingObject's result text,
 * and creates empty ScriptMakingObject instances.
 */
package com.alvivo.lib.script_processor.core;

import com.alvivo.lib.script_processor.addOn.AddOnSenarioProcessor;

public enum  E_ScriptMarker {
    INSTANCE;

    public ScriptMakingObject CreateScriptMakingObject(){
        return new ScriptMakingObject();
    }

    public static String AddResultCommandAtTargetSection(ScriptMakingObject Obj,String Cmd , AddOnSenarioProcessor.ScriptProcessorMode section){
        // The marker of the mode one index past section bounds the target section, so Cmd plus
        // CRLF goes just before that marker, or at the end of the text if the marker is absent.
        AddOnSenarioProcessor.ScriptProcessorMode PrevMode = AddOnSenarioProcessor.ScriptProcessorMode.ToObjectByIndex(section.ToIndex()+1);
        String[] CurrentCmd = Obj.getResultCommand().split(PrevMode.ToModeName(), 2);
        String tmp = CurrentCmd[0].concat(Cmd).concat("\r\n");
        String ResultCmd = CurrentCmd.length > 1 ? tmp +PrevMode.ToModeName()+CurrentCmd[1] : tmp;
        Obj.setResultCommand(ResultCmd);
        System.err.println("RESULT_CMD : "+ResultCmd);
        return ResultCmd;
    }


}
