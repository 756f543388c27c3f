/*
 * Restores saved user state from a settings-script string. It runs the string through the shared
 * E_ScriptProcessor with callbacks that collect TECH_TYPE/MEAS_TYPE entries and parameters. Once
 * the script emits, it dispatches the tech action, a marker-init for that tech and the measurement
 * action, and only then each parameter. Parameter keys pass through targetKeySubstitution, so
 * older constraint key names map to current ones.
 */
package com.alvivo.csa_v1.protocol;

import android.app.Activity;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.script_processor.addOn.AddOnProtocolProcessor;
import com.alvivo.lib.script_processor.addOn.AddOnProtocolProcessor.ProtocolProcessorMode;
import com.alvivo.lib.script_processor.core.E_ScriptProcessor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import rx.Observable;

public enum UserStateDataLoader_CSA {
    INSTANCE;
    /**
     * Both maps are cleared only after dispatch, not when a load starts.
     */
    private Map<String, Object> measTypeMap = Maps.newHashMap();
    private Map<String, Object> paramMap = Maps.newHashMap();

    public Observable<Object> LoadUserStateData(String UserDataFullString, Activity activity){
        E_ScriptProcessor.INSTANCE.setScriptAddon(new AddOnProtocolProcessor(E_ScriptProcessor.INSTANCE));

        // Only true passes through; null and false both become null.
        E_ScriptProcessor.INSTANCE.SetCommandControlFunc(t -> {
            if(t == null) return t;
            else{
                boolean retFlag = (boolean) t;
                if(!retFlag) return null;
            }

            return true;
        });
        // There is no try/catch here, so a null mode or a token with fewer than two parts throws
        // out of this callback.
        E_ScriptProcessor.INSTANCE.SetCommandExcuteFunc(t -> {
            String data = (String)t;
            List<String> dataList = ProtocolLoader_CSA.parsingOneScript(data);
            ProtocolProcessorMode mode = (ProtocolProcessorMode) E_ScriptProcessor.INSTANCE.getScriptAddon().getProcessorMode();

            switch (mode){
                case MEAS_TYPE:
                    measTypeMap.put(dataList.get(0), dataList.get(1));
                    break;
                case PARM:
                    paramMap.put(dataList.get(0), dataList.get(1));
                    break;
                case COMPLETED:
                    E_ScriptProcessor.INSTANCE.setCompleted(true);
                    break;
            }
            return E_ScriptProcessor.INSTANCE.isCompleted();

        });
        // Calling length() requires UserDataFullString to be non-null.
        System.err.println("[STATE-LOAD] UserDataFullString length=" + UserDataFullString.length());
        InputStream inputStream = new ByteArrayInputStream(UserDataFullString.getBytes());
        return E_ScriptProcessor.INSTANCE.ScriptFileExcutor(inputStream, true).map(v->{
            CreateActionType();
            return v;
        }).asObservable();
    }

    /**
     * Reads the two type strings; both must name enum constants, since SetSavedTechMeasMode passes
     * them to valueOf.
     */
    private void CreateActionType(){
        Iterator<String> it = measTypeMap.keySet().iterator();
        String techTypeStr = "";
        String measTypeStr = "";

        while(it.hasNext()){
            String measType = it.next();
            if(measType.equals("TECH_TYPE"))
                techTypeStr = (String)measTypeMap.get(measType);
            if(measType.equals("MEAS_TYPE"))
                measTypeStr = (String)measTypeMap.get(measType);
        }

        /** Set Tech & Meas Type */
        SetSavedTechMeasMode(techTypeStr, measTypeStr);

        for(String type:paramMap.keySet()){
            if (type.contains("PEAK:") || type.contains("TRACE:REF") || type.contains("SSB_SUBFRAME_INDEX")){

            }else {
                // The value is read with the original key before renaming, because paramMap is
                // keyed by the unrenamed name.
                Object dataOb = paramMap.get(type);
                type = targetKeySubstitution(type);

                // "true"/"false" strings become Booleans; other values are dispatched as stored.
                if (dataOb.equals("true")) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchForInitailize
                            (type, true, AppController_CSA.INSTANCE.RootReducer, AppController_CSA.INSTANCE.StoreCSA);
                } else if (dataOb.equals("false")) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchForInitailize
                            (type, false, AppController_CSA.INSTANCE.RootReducer, AppController_CSA.INSTANCE.StoreCSA);
                } else {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchForInitailize
                            (type, dataOb, AppController_CSA.INSTANCE.RootReducer, AppController_CSA.INSTANCE.StoreCSA);
                }
            }
        }
        // Clearing after dispatch keeps this load's parameters out of the next one.
        paramMap.clear();
    }

    /**
     * Only the first matching rule applies; for example a key containing "OBW:LIMIT:BW:MAX" gets
     * that part replaced with "OBW:LIMIT:MAX_OBW", and keys matching no rule are returned
     * unchanged.
     */
    private String targetKeySubstitution(String target){
        String retString = target;

        /** Modified Constraint Info */
        if(target.contains("CP:LIMIT:POWER:MAX")) retString = target.replace("CP:LIMIT:POWER:MAX", "CP:LIMIT:MAX_POWER");
        else if(target.contains("CP:LIMIT:POWER:MIN")) retString = target.replace("CP:LIMIT:POWER:MIN", "CP:LIMIT:MIN_POWER");
        else if(target.contains("OBW:LIMIT:BW:MAX")) retString = target.replace("OBW:LIMIT:BW:MAX", "OBW:LIMIT:MAX_OBW");

        return retString;
    }

    /**
     * Both valueOf calls run before any dispatch, so an invalid name throws before the tech,
     * marker-init or meas action is sent; the marker-init is built from the tech string and
     * carries a null payload.
     */
    private void SetSavedTechMeasMode(String techType, String measType){
        /** Set Tech Mode */
        TechType targetTech = TechType.valueOf(techType);

        MeasurementType targetMeas = MeasurementType.valueOf(measType);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchForInitailize("SYS:ACTION:TECH_TYPE", targetTech,
                AppController_CSA.INSTANCE.RootReducer, AppController_CSA.INSTANCE.StoreCSA);

        /* Tech Setup -> Marker Init. */
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+TechType.GetTechString(targetTech)+":MARKER:INIT",
                null);

        /** Set Meas Mode */
        ActionCreator_F.INSTANCE.CreateActionWithDispatchForInitailize("SYS:ACTION:MEAS_TYPE", targetMeas,
                AppController_CSA.INSTANCE.RootReducer, AppController_CSA.INSTANCE.StoreCSA);

        // Cleared here so TECH_TYPE and MEAS_TYPE come only from the next load.
        measTypeMap.clear();

    }
}
