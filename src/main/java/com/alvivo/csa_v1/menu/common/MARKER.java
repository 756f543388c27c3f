/*
 * Builds the marker menu for the current technology and measurement. It reads marker state from
 * the shared data store and adds one configured item per setting. Every store key starts with a
 * "tech:measurement" prefix, and per-marker keys also carry the selected marker index, so
 * MARKER:SELECT decides which marker the type, trace, relative, frequency and power items edit.
 * Each item is made by passing a ValueParam chain to ItemSetting.GetItemWithSetting and adding the
 * result. XCAN setup takes a separate, reduced path, and zero-span mode and the measurement type
 * decide which frequency and centering items appear.
 */
package com.alvivo.csa_v1.menu.common;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

/**
 * Holds no state of its own; every value comes from mAppCtrl and the AppController_CSA data store
 * at the time the items are built.
 */
public class MARKER extends AbsBaseMenu
{
    @Override
    protected void initializeMenuItems() {
        // The current tech is cast to TechType, so the controller must report a TechType here or
        // the cast throws ClassCastException.
        TechType techType = (TechType) mAppCtrl.getCurrentTech();

        // XCAN setup builds its own list and returns at once; without the return, the general
        // items would be appended after the XCAN ones.
        if (techType == TechType.XCAN_SETUP)
        {
            xcanMarkerMenuSetup();
            return;
        }

        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        String techTypeStr = TechType.GetTechString(techType);
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        // Prefix for every marker key: a tech string "T" and measurement string "M" give "T:M", so
        // the select key becomes "T:M:MARKER:SELECT".
        String TechMeasTypeStr = techTypeStr + ":" + MeasurementType.GetMeasString(mType);
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();


         // Index of the marker being edited, which every per-marker key below embeds; for example
         // sel_idx 2 gives the type key "T:M:MARKER:TYPE[2]". These two reads pass 0 as an extra
         // GetData argument, unlike most later reads.
         int sel_idx = NumbersUtil.convertType(int.class,store_f.GetData(String.format("%s:MARKER:SELECT",TechMeasTypeStr),0));
         // Type of the selected marker: 1 enables the relative and relative-frequency items, and 2
         // enables editing of the power value.
         int selMarkerType = NumbersUtil.convertType(int.class,store_f.GetData(String.format("%s:MARKER:TYPE[%d]",TechMeasTypeStr, sel_idx),0));

        // Multi-view adds a graph selector first. Its key uses only the tech string plus
        // ":MTV:SEL_SPECTRUM", so it is shared across that tech's measurements, and it is built
        // with AppController_CSA.INSTANCE rather than mAppCtrl.
        if (mType.equals(MeasurementType.NR5G_DL_UL_MULTIVIEW))
        {
            IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(AppController_CSA.INSTANCE).setActiveParam(parm).setActor(ItemType.MULTI_VIEW_SEL_GRAPH).setTarget(MenuType.NR5G_MULTI_VIEW_SEL_GRAPH)
                    .setValueName(TechType.GetTechString(techType)+":MTV:SEL_SPECTRUM")
                    .setValue(store_f.GetData(TechType.GetTechString(techType)+":MTV:SEL_SPECTRUM", 0))));
        }

        // The select item writes MARKER:SELECT, while the other items fix sel_idx into their key
        // names here, so they point at a newly selected marker only once the items are built
        // again.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_SELECT).setTarget(MenuType.MARKER_SELECT)
                .setValueName(String.format("%s:MARKER:SELECT",TechMeasTypeStr))
                .setValue(store_f.GetData(String.format("%s:MARKER:SELECT",TechMeasTypeStr)))))
                .setValueVisible(true);

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_TYPE).setTarget(MenuType.MARKER_TYPE)
                .setValueName(String.format("%s:MARKER:TYPE[%d]",TechMeasTypeStr, sel_idx))
                .setValue(store_f.GetData(String.format("%s:MARKER:TYPE[%d]",TechMeasTypeStr, sel_idx))))).setValueVisible(true);

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_TRACE).setTarget(MenuType.MARKER_TRACE)
                .setValueName(String.format("%s:MARKER:TRACE[%d]",TechMeasTypeStr, sel_idx))
                .setValue(store_f.GetData(String.format("%s:MARKER:TRACE[%d]",TechMeasTypeStr, sel_idx)))));

        // The relative item is added for every marker type but is enabled only for type 1; with
        // any other type it is shown disabled rather than left out.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_REL).setTarget(MenuType.MARKER_REL)
                .setValueName(String.format("%s:MARKER:RELATIVE[%d]",TechMeasTypeStr, sel_idx))
                .setValue(store_f.GetData(String.format("%s:MARKER:RELATIVE[%d]",TechMeasTypeStr, sel_idx))).setEnableValue(selMarkerType == 1)));

        // Frequency and power are converted here, so the keypad items receive a double and a float
        // rather than the raw stored object.
        double currentFreq = NumbersUtil.convertType(double.class,store_f.GetData(String.format("%s:MARKER:FREQUENCY[%d]",TechMeasTypeStr, sel_idx)));
        float currentPower = NumbersUtil.convertType(float.class,store_f.GetData(String.format("%s:MARKER:POWER[%d]",TechMeasTypeStr, sel_idx)));

        if (!AppController_CSA.INSTANCE.IsZeroSpanMode()) {//zerospan이 아니라면 freq설정
            // A single wheel step, read from a key without a marker index, is shared by all
            // markers and by both frequency items below.
            double wheelStep = NumbersUtil.convertType(double.class,store_f.GetData(TechMeasTypeStr + ":MARKER:FREQUENCY_WHEEL_STEP"));

            // Edits FREQUENCY[sel_idx] in Hz with a real-time wheel; the XCAN path builds the same
            // item with setWheelRealTime(false).
            IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_FREQUENCY).setTarget(ItemType.MARKER_FREQUENCY)
                    .setValueName(String.format("%s:MARKER:FREQUENCY[%d]",TechMeasTypeStr, sel_idx))
                    .setValue(currentFreq)
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
                    .setWheelUsed(true)
                    .setWheelStep(wheelStep)
                    .setWheelRealTime(true)));

            if (selMarkerType == 1) {//Rel Marker에서만 활성
                IMenuItem item1 = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_RELATIVE_FREQUENCY).setTarget(ItemType.MARKER_RELATIVE_FREQUENCY)
                        .setValueName(String.format("%s:MARKER:RELATIVE_FREQUENCY[%d]",TechMeasTypeStr, sel_idx))
                        .setValue(store_f.GetData(String.format("%s:MARKER:RELATIVE_FREQUENCY[%d]",TechMeasTypeStr, sel_idx)))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
                        .setWheelUsed(true)
                        .setWheelStep(wheelStep)
                        .setWheelRealTime(true)));
            }


            // Lets the user edit the shared wheel step, bound to the same key that wheelStep was
            // read from above.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_FREQUENCY_WHEEL_STEP).setTarget(ItemType.MARKER_FREQUENCY_WHEEL_STEP)
                    .setValueName(TechMeasTypeStr + ":MARKER:FREQUENCY_WHEEL_STEP")
                    .setValue(store_f.GetData(TechMeasTypeStr + ":MARKER:FREQUENCY_WHEEL_STEP"))
                    .setValueType(4)));
        }

        // Power is added in every mode, zero span included, but can be edited only when the
        // selected marker type is 2.
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_POWER).setTarget(ItemType.MARKER_POWER)
                .setValueName(String.format("%s:MARKER:POWER[%d]",TechMeasTypeStr, sel_idx))
                .setValue(currentPower)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                .setEnableValue(selMarkerType == 2)));

        // SP_SE, SP_PWR_CCDF and SP_HD fall into the empty case and get no centering item; every
        // other measurement gets it unless zero span is active.
        switch (mType) {
            case SP_SE: case SP_PWR_CCDF: case SP_HD:{

            }break;
            default:{
                if (!AppController_CSA.INSTANCE.IsZeroSpanMode()) {
                    addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_CENTER).setTarget(ItemType.MARKER_CENTER)));
                }
            }
        }
        // The all-off item always carries the fixed value 1 under the MARKER:ALL_OFF key.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_ALL_OFF).setTarget(ItemType.MARKER_ALL_OFF)
                .setValueName(String.format("%s:MARKER:ALL_OFF",TechMeasTypeStr)).setValue(1)));

        if (!mType.equals(MeasurementType.NR5G_DL_UL_MULTIVIEW)&&!mType.equals(MeasurementType.NR5G_DL_EIRP))//멀티뷰, EIRP 제외하고 테이블 표시 타입 설정
        {
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_TABLE_TYPE).setTarget(ItemType.MARKER_TABLE_TYPE)
                    .setValueName(TechMeasTypeStr + ":MARKER:TABLE_TYPE")
                    .setValue("Overlay").setValue("Table")));
        }
    }

    /**
     * Builds the XCAN setup marker menu. It has the same select, type, relative and power items as
     * the general path, keyed by the XCAN tech string, but the trace item is always disabled and
     * frequency-like items appear only for VSWR and DTF. No zero-span check is made on this path.
     */
    private void xcanMarkerMenuSetup() {
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        String techStr = TechType.GetTechString(TechType.XCAN_SETUP);
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String techMeasStr = techStr + ":" + MeasurementType.GetMeasString(mType);
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();


        // Same index and type reads as the general path, so the per-marker key format and the type
        // 1 and type 2 enable rules match it.
        int sel_idx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:MARKER:SELECT", techMeasStr), 0));
        int selMarkerType = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:MARKER:TYPE[%d]", techMeasStr, sel_idx), 0));
        double currentFreq = NumbersUtil.convertType(double.class,store_f.GetData(String.format("%s:MARKER:FREQUENCY[%d]",techMeasStr, sel_idx)));
        float currentPower = NumbersUtil.convertType(float.class,store_f.GetData(String.format("%s:MARKER:POWER[%d]",techMeasStr, sel_idx)));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_SELECT).setTarget(MenuType.MARKER_SELECT)
                .setValueName(String.format("%s:MARKER:SELECT", techMeasStr))
                .setValue(store_f.GetData(String.format("%s:MARKER:SELECT", techMeasStr)))));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_TYPE).setTarget(MenuType.MARKER_TYPE)
                .setValueName(String.format("%s:MARKER:TYPE[%d]", techMeasStr, sel_idx))
                .setValue(store_f.GetData(String.format("%s:MARKER:TYPE[%d]", techMeasStr, sel_idx)))));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_TRACE).setTarget(MenuType.MARKER_TRACE)
                .setValueName(String.format("%s:MARKER:TRACE[%d]", techMeasStr, sel_idx))
                .setValue(store_f.GetData(String.format("%s:MARKER:TRACE[%d]", techMeasStr, sel_idx))).setEnableValue(false)));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_REL).setTarget(MenuType.MARKER_REL)
                .setValueName(String.format("%s:MARKER:RELATIVE[%d]", techMeasStr, sel_idx))
                .setValue(store_f.GetData(String.format("%s:MARKER:RELATIVE[%d]", techMeasStr, sel_idx))).setEnableValue(selMarkerType == 1)));

        // Read before the switch, although only the VSWR and DTF cases use it.
        double wheelStep = NumbersUtil.convertType(double.class,store_f.GetData(techMeasStr + ":MARKER:FREQUENCY_WHEEL_STEP"));

        switch (mType) {
            case VSWR: {
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_FREQUENCY).setTarget(ItemType.MARKER_FREQUENCY)
                        .setValueName(String.format("%s:MARKER:FREQUENCY[%d]", techMeasStr, sel_idx))
                        .setValue(currentFreq)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
                        .setWheelUsed(true)
                        .setWheelStep(wheelStep)
                        .setWheelRealTime(false)));

                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_FREQUENCY_WHEEL_STEP).setTarget(ItemType.MARKER_FREQUENCY_WHEEL_STEP)
                        .setValueName(techMeasStr + ":MARKER:FREQUENCY_WHEEL_STEP")
                        .setValue(store_f.GetData(techMeasStr + ":MARKER:FREQUENCY_WHEEL_STEP"))
                        .setValueType(4)));
            }
            break;
            // DTF reuses the FREQUENCY[sel_idx] key and value through a distance item in metres,
            // and its step item gets a DOUBLE unit instead of setValueType(4). Measurement types
            // other than VSWR and DTF get neither item.
            case DTF:
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_VALUE_FOR_XCAN_DTF).setTarget(ItemType.MARKER_VALUE_FOR_XCAN_DTF)
                        .setValueName(String.format("%s:MARKER:FREQUENCY[%d]", techMeasStr, sel_idx))
                        .setValue(currentFreq)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DISTANCE_M)
                        .setWheelUsed(true)
                        .setWheelStep(wheelStep)
                        .setWheelRealTime(false)));

                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_FREQUENCY_WHEEL_STEP).setTarget(ItemType.MARKER_FREQUENCY_WHEEL_STEP)
                        .setValueName(techMeasStr + ":MARKER:FREQUENCY_WHEEL_STEP")
                        .setValue(store_f.GetData(techMeasStr + ":MARKER:FREQUENCY_WHEEL_STEP"))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)));
                break;
        }

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_POWER).setTarget(ItemType.MARKER_POWER)
                .setValueName(String.format("%s:MARKER:POWER[%d]", techMeasStr, sel_idx))
                .setValue(currentPower)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                .setEnableValue(selMarkerType == 2)));

        // On this path only VSWR gets the centering item.
        switch (mType) {
            case VSWR:{
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_CENTER).setTarget(ItemType.MARKER_CENTER)));
                break;
            }
        }

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_ALL_OFF).setTarget(ItemType.MARKER_ALL_OFF)
                .setValueName(String.format("%s:MARKER:ALL_OFF", techMeasStr)).setValue(1)));

        // Unlike the general path, the table-type item is added for every XCAN measurement.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER_TABLE_TYPE).setTarget(ItemType.MARKER_TABLE_TYPE)
                .setValueName(techMeasStr + ":MARKER:TABLE_TYPE")
                .setValue("Overlay").setValue("Table")));
    }
}
