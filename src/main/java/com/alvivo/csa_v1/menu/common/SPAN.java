/*
 * Builds the span menu: an editable span value set by keypad or wheel, a full-span preset, a
 * last-span preset and, when a feature flag is on in swept-analyzer measurement, a zero-span
 * preset. All items target ItemType.SPAN and write the store key built from the tech and
 * measurement strings plus "SPAN"; the presets differ only in which stored value they carry.
 * XCAN_SETUP takes a separate, shorter path that reads the same kinds of keys but never checks the
 * centre frequency and never adds zero span.
 */
package com.alvivo.csa_v1.menu.common;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class SPAN extends AbsBaseMenu {


    @Override
    protected void initializeMenuItems() {
        TechType techType = (TechType) mAppCtrl.getCurrentTech();

        // XCAN_SETUP returns early after its own setup, so none of the code below runs for it,
        // including the centre-frequency check.
        if(techType == TechType.XCAN_SETUP) {
            xcanSpanMenuSetup();
            return;
        }

        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        String techStr = TechType.GetTechString(techType);
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String measStr = MeasurementType.GetMeasString(mType);
        Store_F ds = AppController_CSA.INSTANCE.GetDataStore();


        // The wheel step is one tenth of the current span by integer division: a span of
        // 20,000,000 gives 2,000,000, and any span below 10 gives 0.
        long spanWheelStep = NumbersUtil.convertType(long.class, ds.GetData(techStr + ":" + measStr + ":SPAN")) / 10l;
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.SPAN)
                        .setTarget(ItemType.SPAN)
                        .setValueName(techStr + ":" + measStr + ":SPAN")
                        .setValue(ds.GetData(techStr + ":" + measStr + ":SPAN"))
                        .setValueType(3)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
                        .setWheelUsed(true)
                        .setWheelStep(spanWheelStep)
        ));


        // The centre frequency is read in its string form, normalised by removeScientificNotation,
        // then turned into a double for the range test.
        Double centerFreqValue = CommonReducer_F.removeScientificNotation(ds.GetData(techStr + ":CF").toString() ).doubleValue();
        // When isExtendFreqRange holds for this tech and centre frequency, full span uses the
        // SPAN:EXTEND:MAX entry instead of SPAN:MAX.
        Object val = CommonReducer_F.isExtendFreqRange(ds, techType, centerFreqValue)
                ? ds.GetData(techStr + ":" + measStr + ":SPAN:EXTEND:MAX")
                : ds.GetData(techStr + ":" + measStr + ":SPAN:MAX");


        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.FULL_SPAN).setTarget(ItemType.SPAN).setValueName(techStr + ":" + measStr + ":SPAN").setValue(val)));
        // Last span carries whatever is stored under SPAN:LAST, taken from the store when the menu
        // is built.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.LAST_SPAN).setTarget(ItemType.SPAN).setValueName(techStr + ":" + measStr + ":SPAN").setValue(ds.GetData(techStr + ":" + measStr + ":SPAN:LAST"))));
        // Zero span needs both the feature flag and the swept-analyzer measurement, and it sets
        // the shared SPAN key to 0.
        if(FeatureCSA.SUPPORT_SPECTRUM_ZERO_SPAN && MeasurementType.SP_SWEPT_ANALYZER == mType)
        {
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.ZERO_SPAN).setTarget(ItemType.SPAN).setValueName(techStr + ":" + measStr + ":SPAN").setValue(0)));
        }

    }

    /**
     * Repeats the editable span, full span and last span items of the main path for XCAN_SETUP.
     * Full span always uses SPAN:MAX because no extended-range check is made, and zero span is
     * never added.
     */
    private void xcanSpanMenuSetup() {
        final TechType parm = (TechType) mAppCtrl.getActiveParameter();
        final Store_F ds = AppController_CSA.INSTANCE.GetDataStore();
        // The tech string comes from the XCAN_SETUP constant, which equals the current tech
        // because only that case calls this method.
        final String techStr = TechType.GetTechString(TechType.XCAN_SETUP);
        final MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        final String measStr = MeasurementType.GetMeasString(mType);

        // String.format builds the same "tech:meas" prefix that the main path builds by
        // concatenation.
        final String techMeasStr = String.format("%s:%s",techStr,measStr);
        final long spanWheelStep = NumbersUtil.convertType(long.class, ds.GetData(techMeasStr + ":SPAN")) / 10l;

        // SPAN
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.SPAN)
                        .setTarget(ItemType.SPAN)
                        .setValueName(techMeasStr + ":SPAN")
                        .setValue(ds.GetData(techMeasStr + ":SPAN"))
                        .setValueType(3)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
                        .setWheelUsed(true)
                        .setWheelStep(spanWheelStep)
        ));

        // FULL SPAN
        Object val = ds.GetData(techMeasStr + ":SPAN:MAX");
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.FULL_SPAN).setTarget(ItemType.SPAN).setValueName(techMeasStr + ":SPAN").setValue(val)));

        // LAST SPAN
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.LAST_SPAN)
                        .setTarget(ItemType.SPAN)
                        .setValueName(techMeasStr + ":SPAN")
                        .setValue(ds.GetData(techMeasStr + ":SPAN:LAST"))
        ));
    }


}
