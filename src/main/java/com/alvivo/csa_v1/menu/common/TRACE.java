/*
 * Builds the trace settings menu from data-store keys of the form "<tech>:<measurement>:…". For
 * the XCAN_SETUP tech it hands off to a reduced builder. Otherwise it reads the selected trace
 * index and uses it as the "[n]" suffix of the mode, type, detector and average/hold keys, so
 * those items show and change the settings of that trace. A trace selector appears only for
 * certain measurement types, and only while none of the three test services is active. A
 * reference-trace on/off item is added only when its stored flag is 1.
 */
package com.alvivo.csa_v1.menu.common;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.csa_v1.service.eum_station_test.EumService;
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

import java.util.Map;

public class TRACE extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {
        // The tech check runs first. XCAN_SETUP returns early and never reaches the
        // measurement-type logic or the detector item below.
        TechType techType = (TechType)  mAppCtrl.getCurrentTech();
        if(techType == TechType.XCAN_SETUP){
            xcanTraceMenuSetup();
            return;
        }

        TechType parm = (TechType)  mAppCtrl.getActiveParameter();
        String techTypeStr = TechType.GetTechString( techType);
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String TechMeasTypeStr = techTypeStr+":"+MeasurementType.GetMeasString(mType);
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        // The index is read with no default and feeds every "[sel_idx]" key below. With sel_idx 2,
        // for example, the mode key becomes "<tech>:<meas>:TRACE_MODE[2]".
        int sel_idx = NumbersUtil.convertType(int.class,store_f.GetData(TechMeasTypeStr+":TRACE_SEL_IDX"));
        boolean extendTrace=false;

        // Only these seven measurement types get the selector built from a number sequence.
        // IH_SPECTRUM gets a two-entry selector instead, and any other type gets none.
        if( mType == MeasurementType.SP_SWEPT_ANALYZER ||
            mType == MeasurementType.SP_CHENNEL_POWER ||
            mType == MeasurementType.SP_OBW ||
            mType == MeasurementType.SP_ACLR ||
            mType == MeasurementType.SP_SEM ||
            mType == MeasurementType.SP_SE||
            mType == MeasurementType.SP_IH
        )
        {
            extendTrace=true;
        }

        //Trace select
        if(ConformanceTestService.INSTANCE.isActive() || EumService.INSTANCE.isActive() || Private5gService.INSTANCE.isActive()) {
            // This branch is left empty on purpose. While any of the three services is active no
            // selector is shown, so sel_idx stays at whatever value is already stored.
            ;
        }
        else{
            if(extendTrace){
                // This uses the same sequence arguments as the VSWR selector in
                // xcanTraceMenuSetup, and it writes back to the same TRACE_SEL_IDX key that
                // sel_idx was read from.
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.TRACE_SELECT)
                        .setValueName(TechMeasTypeStr + ":TRACE_SEL_IDX")
                        .setValue(ItemSetting.MakeSequenceIntegerStringArray(1,0,4,1))
                ));

            }else if(mAppCtrl.getMeasureType() == MeasurementType.IH_SPECTRUM){
                // The TreeMap keeps its keys in order. Stored index 0 is shown as "1" and index 1
                // as "2", so IH_SPECTRUM offers only two traces.
                Map<Integer,Object> tmpMap = Maps.newTreeMap();
                tmpMap.put(0,"1");
                tmpMap.put(1,"2");

                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.TRACE_SELECT)
                        .setValueName(TechMeasTypeStr + ":TRACE_SEL_IDX")
                        .setValue(tmpMap)
                ));
            }
        }

        //Trace mOde
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.TRACE_MODE)
                .setTarget(MenuType.TRACE_MODE)
                .setValue(store_f.GetData(String.format("%s[%d]",TechMeasTypeStr + ":TRACE_MODE",sel_idx)))
                .setValueName(String.format("%s[%d]",TechMeasTypeStr + ":TRACE_MODE",sel_idx))
        ));

        //Trace TYPE
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.TRACE_TYPE)
                .setTarget(MenuType.TRACE_TYPE)
                .setValue(store_f.GetData(String.format("%s[%d]",TechMeasTypeStr + ":TRACE_TYPE",sel_idx)))
                .setValueName(String.format("%s[%d]",TechMeasTypeStr + ":TRACE_TYPE",sel_idx))
        ));

        //Trace detector
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.TRACE_DETECTOR)
                .setTarget(MenuType.TRACE_DETECTOR)
                .setValue(store_f.GetData(String.format("%s[%d]",TechMeasTypeStr + ":DETECTOR_TYPE",sel_idx)))
                .setValueName(String.format("%s[%d]",TechMeasTypeStr + ":DETECTOR_TYPE",sel_idx))
        ));


        //Trace AVG_Hold Number
        IMenuItem it = null;
        // The item is kept in a variable so that unsupported combinations can be attached to it.
        // It takes integer keypad input and steps by 1 on the wheel. Value type 15 is passed
        // through as given.
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.AVG_HOLD_NUM)
                .setTarget(ItemType.AVG_HOLD_NUM)
                .setValue(store_f.GetData(String.format("%s[%d]", TechMeasTypeStr + ":AVG_HOLD_NUM", sel_idx)))
                .setValueName(String.format("%s[%d]", TechMeasTypeStr + ":AVG_HOLD_NUM", sel_idx))
                .setValueType(15)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                .setWheelUsed(true)
                .setWheelStep(1.0)));

        // Each pair uses the current tech, so the item is hidden or blocked for these measurements
        // under whichever tech is active, not under one fixed tech.
        it.addNotSupportList(techType,MeasurementType.SP_PWR_CCDF);
        it.addNotSupportList(techType,MeasurementType.SP_SEM);
        it.addNotSupportList(techType,MeasurementType.SP_HD);
        it.addNotSupportList(techType,MeasurementType.WCDMA_CODE_DOMAIN);		// Code 도메인
        it.addNotSupportList(techType,MeasurementType.WCDMA_MA_POLAR_VECTOR);	// Modulation Accuracy - Polar Vector

        // The flag defaults to 0, so the reference-trace toggle appears only when the stored value
        // is exactly 1.
        int refTraceShow = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(TechMeasTypeStr + ":TRACE:REF:SHOW", 0));
        if (refTraceShow == 1) {
            // The toggle writes 0 or 1 back to the same key that controls whether it appears.
            // After it is set to 0, it will not be added the next time this menu is built.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.REF_TRACE_ON_OFF)
                    .setTarget(ItemType.REF_TRACE_ON_OFF)
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0), 0)
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1), 1)
                    .setValueName(TechMeasTypeStr + ":TRACE:REF:SHOW")));
        }
    }

    /**
     * The XCAN variant has no detector item. Its average/hold key has no "[n]" suffix, so one
     * average/hold value is shared by all traces.
     */
    private void xcanTraceMenuSetup(){

        TechType parm = (TechType)  mAppCtrl.getActiveParameter();
        // The tech string is fixed to XCAN_SETUP rather than read from the controller.
        String techStr = TechType.GetTechString(TechType.XCAN_SETUP);
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        // The index stays 0 for every measurement except VSWR, so those measurements always use
        // their "[0]" mode and type keys.
        int sel_idx = 0;
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String techMeasStr = techStr+":"+MeasurementType.GetMeasString(mType);

        // VSWR is the only XCAN measurement that gets a trace selector and a stored trace index.
        if(mType == MeasurementType.VSWR) {
            sel_idx = NumbersUtil.convertType(int.class,store_f.GetData(techMeasStr+":TRACE_SEL_IDX"));
            //Trace select
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.TRACE_SELECT)
                    .setValueName(techMeasStr + ":TRACE_SEL_IDX")
                    .setValue(ItemSetting.MakeSequenceIntegerStringArray(1, 0, 4, 1))
            ));
        }
        //Trace mOde
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.TRACE_MODE)
                .setTarget(MenuType.TRACE_MODE)
                .setValue(store_f.GetData(String.format("%s[%d]",techMeasStr + ":TRACE_MODE",sel_idx)))
                .setValueName(String.format("%s[%d]",techMeasStr + ":TRACE_MODE",sel_idx))
        ));

        //Trace TYPE
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.TRACE_TYPE)
                .setTarget(MenuType.TRACE_TYPE)
                .setValue(store_f.GetData(String.format("%s[%d]",techMeasStr + ":TRACE_TYPE",sel_idx)))
                .setValueName(String.format("%s[%d]",techMeasStr + ":TRACE_TYPE",sel_idx))
        ));

        //Trace AVG_Hold Number
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.AVG_HOLD_NUM)
                .setTarget(ItemType.AVG_HOLD_NUM)
                .setValueName(techMeasStr + ":AVG_HOLD_NUM")
                .setValue(store_f.GetData(techMeasStr+":AVG_HOLD_NUM"))
                .setValueType(15)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                .setWheelUsed(true)
                .setWheelStep(1.0)));
    }
}
