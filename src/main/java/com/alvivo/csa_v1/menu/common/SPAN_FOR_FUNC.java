/*
 * Builds a span menu with the same items as the non-XCAN path of SPAN: an editable span value
 * whose wheel step is one tenth of the stored span, full span, last span and, when the zero-span
 * feature is on in swept-analyzer measurement, zero span. It has no special case for XCAN_SETUP,
 * so that tech also goes through the centre-frequency range check.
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

public class SPAN_FOR_FUNC extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {

        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techStr = TechType.GetTechString(techType);
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String measStr = MeasurementType.GetMeasString(mType);
        Store_F ds = AppController_CSA.INSTANCE.GetDataStore();

        // Integer division truncates: a stored span of 15 gives a step of 1, and spans below 10
        // give 0.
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


        Double centerFreqValue = CommonReducer_F.removeScientificNotation(ds.GetData(techStr + ":CF").toString() ).doubleValue();
        // Full span switches to the SPAN:EXTEND:MAX entry when the centre frequency lies in the
        // extended range for this tech, and otherwise uses SPAN:MAX.
        Object val = CommonReducer_F.isExtendFreqRange(ds, techType, centerFreqValue)
                ? ds.GetData(techStr + ":" + measStr + ":SPAN:EXTEND:MAX")
                : ds.GetData(techStr + ":" + measStr + ":SPAN:MAX");


        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.FULL_SPAN).setTarget(ItemType.SPAN).setValueName(techStr + ":" + measStr + ":SPAN").setValue(val)));
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.LAST_SPAN).setTarget(ItemType.SPAN).setValueName(techStr + ":" + measStr + ":SPAN").setValue(ds.GetData(techStr + ":" + measStr + ":SPAN:LAST"))));
        if(FeatureCSA.SUPPORT_SPECTRUM_ZERO_SPAN && MeasurementType.SP_SWEPT_ANALYZER == mType)
        {
            // Zero span writes 0 to the same SPAN key as every other item here.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.ZERO_SPAN).setTarget(ItemType.SPAN).setValueName(techStr + ":" + measStr + ":SPAN").setValue(0)));
        }

    }
}
