/*
 * Runs protocol scripts through the shared E_ScriptProcessor singleton and turns their parsed
 * key/value entries into initialization actions dispatched to the CSA store. Each LoadScript
 * overload first installs a new AddOnProtocolProcessor and two callbacks on the processor: a
 * control function and an execute function. The execute function files each parsed entry into
 * paramMap (and, for the settings overload, measTypeMap) according to the add-on's current mode.
 * When the script observable emits, the map step calls the matching CreateActionType, which
 * dispatches through ActionCreator_F. The maps and the processor callbacks are singleton state
 * that each load clears or replaces.
 */
package com.alvivo.csa_v1.protocol;

import android.app.Activity;

import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.script_processor.addOn.AddOnProtocolProcessor;
import com.alvivo.lib.script_processor.addOn.AddOnProtocolProcessor.ProtocolProcessorMode;
import com.alvivo.lib.script_processor.core.E_ScriptProcessor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import rx.Observable;

public enum ScriptLoader_CSA {
    INSTANCE;

    /**
     * Holds TECH_TYPE and MEAS_TYPE entries; only the String overload fills and clears it.
     */
    private Map<String,Object> measTypeMap = Maps.newHashMap();
    /**
     * Parameter key to string value, as produced by parsingOneScript; a repeated key keeps the
     * last value parsed.
     */
    public Map<String,Object> paramMap = Maps.newHashMap();

    /**
     * Set only by the no-arg CreateActionType, and only when the script has a TECH_TYPE entry;
     * otherwise the previous value stays.
     */
    public TechType techType = null;
    public MeasurementType measType = null;

    /**
     * Reads the bundled protocol_csa resource, collects PARM entries and dispatches those for
     * techType, or every entry when techType is null.
     */
    public Observable<Object> LoadScript(String appType, TechType techType, Activity activity){
        paramMap.clear();

        int id = R.raw.protocol_csa;

        E_ScriptProcessor.SCRIPT_DIR = FeatureCSA.USER_ROOT_DIR+"/";

        E_ScriptProcessor.INSTANCE.setScriptAddon(new AddOnProtocolProcessor(E_ScriptProcessor.INSTANCE));
        // Normalizes the control flag: null gives null, false gives null, true gives true, so
        // false is never returned; a non-Boolean value throws ClassCastException at the cast.
        E_ScriptProcessor.INSTANCE.SetCommandControlFunc(t -> {
            Boolean flag = null;

            if(t == null) return flag;
            else{
                boolean retFlag = (boolean) t;
                if(retFlag) flag = true;
            }

            return flag;
        });
        // For each token, the add-on's mode decides the target: PARM stores key/value, COMPLETED
        // marks the processor finished, other modes are ignored; the return value reports
        // completion.
        E_ScriptProcessor.INSTANCE.SetCommandExcuteFunc(t -> {//t 에는 String 정보가 담겨 옴. e.g Token String
            String data = (String)t;
            List<String> dataList = ProtocolLoader_CSA.parsingOneScript(data);
            ProtocolProcessorMode mode = (ProtocolProcessorMode) E_ScriptProcessor.INSTANCE.getScriptAddon().getProcessorMode();

            try {
                // A null mode or a token with fewer than two parts throws here; the catch prints
                // it and the callback still returns the completion state.
                switch (mode){
                    case PARM:
                        paramMap.put(dataList.get(0), dataList.get(1));
                        break;
                    case COMPLETED:
                        E_ScriptProcessor.INSTANCE.setCompleted(true);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return E_ScriptProcessor.INSTANCE.isCompleted();

        });

        // Dispatch happens in the map step, so actions are created only after the processor emits;
        // the emitted value passes through unchanged.
        return  E_ScriptProcessor.INSTANCE.ScriptFileExcutor(activity.getResources().openRawResource(id), true).map(v->{
            CreateActionType(techType);
            System.out.println("SCRIPT RESULT:" + v);
            return v;
        }).asObservable();
    }

    /**
     * Unlike the settings path, values are dispatched as raw strings and paramMap is not cleared
     * afterwards.
     */
    private void CreateActionType(TechType targetTech){
        for(String type:paramMap.keySet()){
            if(targetTech == null){
                ActionCreator_F.INSTANCE.CreateActionWithDispatchForInitailize
                        (type,paramMap.get(type), AppController_CSA.INSTANCE.RootReducer, AppController_CSA.INSTANCE.StoreCSA);
            }else{
                boolean isTarget = false;
                switch (targetTech){
                    case AUTO_SA_SETUP:
                        // AUTO_SA_SETUP also takes keys starting with "AUTO_SA", so both prefixes
                        // are dispatched for that tech.
                        if(type.startsWith(TechType.GetTechString(targetTech)) || type.startsWith("AUTO_SA")) isTarget = true;
                        break;
                    default:
                        isTarget = type.startsWith(TechType.GetTechString(targetTech));
                        break;
                }

               if(isTarget){
                   ActionCreator_F.INSTANCE.CreateActionWithDispatchForInitailize
                           (type,paramMap.get(type), AppController_CSA.INSTANCE.RootReducer, AppController_CSA.INSTANCE.StoreCSA);
                }
            }
        }
    }

    // Loads tech/meas types and parameters from a settings script string
    public Observable<Object> LoadScript(String userSetting){

        // paramMap may still hold entries from the resource overload, which does not clear after
        // dispatch.
        paramMap.clear();
        measTypeMap.clear();

        E_ScriptProcessor.INSTANCE.setScriptAddon(new AddOnProtocolProcessor(E_ScriptProcessor.INSTANCE));
        // Same contract as the resource overload: only true passes through; null and false both
        // become null.
        E_ScriptProcessor.INSTANCE.SetCommandControlFunc(t -> {
            if(t == null) return t;
            else{
                boolean retFlag = (boolean) t;
                if(!retFlag) return null;
            }

            return true;
        });
        // Adds MEAS_TYPE handling, which routes TECH_TYPE and MEAS_TYPE entries into measTypeMap.
        E_ScriptProcessor.INSTANCE.SetCommandExcuteFunc(t -> {
            String data = (String)t;
            List<String> dataList = ProtocolLoader_CSA.parsingOneScript(data);
            ProtocolProcessorMode mode = (ProtocolProcessorMode) E_ScriptProcessor.INSTANCE.getScriptAddon().getProcessorMode();

            try {
                switch (mode){
                    case MEAS_TYPE:
                        // measTypeMap is cleared at the start of each settings load, so TECH_TYPE
                        // and MEAS_TYPE come only from the current script.
                        measTypeMap.put(dataList.get(0), dataList.get(1));
                        break;
                    case PARM:
                        paramMap.put(dataList.get(0), dataList.get(1));
                        break;
                    case COMPLETED:
                        E_ScriptProcessor.INSTANCE.setCompleted(true);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return E_ScriptProcessor.INSTANCE.isCompleted();

        });
        // getBytes uses the platform default charset; userSetting must be non-null.
        InputStream inputStream = new ByteArrayInputStream(userSetting.getBytes());
        return E_ScriptProcessor.INSTANCE.ScriptFileExcutor(inputStream, true).map(v->{
            CreateActionType();
            System.out.println("SCRIPT RESULT:" + v);
            return v;
        }).asObservable();
    }

    /**
     * Resolves the techType and measType fields first, then dispatches parameters, turning
     * "true"/"false" into Booleans.
     */
    private void CreateActionType(){
        for(String measType:measTypeMap.keySet()){
            if(measType.equals("TECH_TYPE")) {
                // valueOf throws IllegalArgumentException for a name that is not a TechType
                // constant; the exception is thrown inside the map step and reaches the subscriber
                // as an error.
                TechType techType = TechType.valueOf((String)measTypeMap.get(measType));

                // Supported techs are kept; any other TechType clears the field to null rather
                // than keeping the previous one.
                switch(techType){
                    /* 필요 타입 추가 */
                    case AUTO_SA_SETUP:
                    case SA_SETUP:
                    case LTE_SETUP:
                    case NR5G_SETUP:
                    case WCDMA_SETUP:

                        this.techType = techType;
                        break;
                    default:
                        this.techType = null;
                        break;
                }
            }
            if(measType.equals("MEAS_TYPE")) {
                MeasurementType measType_ = MeasurementType.valueOf((String)measTypeMap.get(measType));

                // Same rule for measurements: only the listed types are kept and any other value
                // sets measType to null.
                switch(measType_){
                    /* 필요 타입 추가 */
                    case SP_SWEPT_ANALYZER:
                    case SP_CHENNEL_POWER:
                    case SP_OBW:
                    case SP_ACLR:
                    case SP_SEM:
                    case SP_SE:
                    case SP_HD:
                    case LTE_DL_CONSTELLATION:
                    case LTE_DL_ERROR_VECTOR:
                    case LTE_DL_MQS:
                    case WCDMA_CODE_DOMAIN:
                    case WCDMA_MA_POLAR_VECTOR:
                    case NR5G_DL_CONSTELLATION:
                    case NR5G_DL_ERROR_VECTOR:
                    case NR5G_DL_UL_MULTIVIEW:
                    case NR5G_DL_EIRP:
                    case AUTO_SA:

                        this.measType = measType_;
                        break;
                    default:
                        this.measType = null;
                        break;
                }
            }
        }
        for(String type:paramMap.keySet()){
            // Keys containing PEAK:, TRACE:REF or SSB_SUBFRAME_INDEX are skipped and never
            // dispatched.
            if (type.contains("PEAK:") || type.contains("TRACE:REF") || type.contains("SSB_SUBFRAME_INDEX")){

            }else {
                // The match is case-sensitive: "true" becomes Boolean true, while "TRUE" is
                // dispatched as the string itself.
                if (paramMap.get(type).equals("true")) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchForInitailize
                            (type, true, AppController_CSA.INSTANCE.RootReducer, AppController_CSA.INSTANCE.StoreCSA);
                } else if (paramMap.get(type).equals("false")) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchForInitailize
                            (type, false, AppController_CSA.INSTANCE.RootReducer, AppController_CSA.INSTANCE.StoreCSA);
                } else {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchForInitailize
                            (type, paramMap.get(type), AppController_CSA.INSTANCE.RootReducer, AppController_CSA.INSTANCE.StoreCSA);
                }
            }
        }

        // Cleared after dispatch; measTypeMap is left until the next settings load clears it.
        paramMap.clear();

    }
}
