/*
 * Fills the bandwidth menu with resolution- and video-bandwidth entries for the current technology
 * and measurement. Each entry is built by passing a ValueParam chain to
 * ItemSetting.GetItemWithSetting, and the entries are added in this order: RBW auto toggle, RBW
 * value, VBW auto toggle, VBW value. The auto toggles exist only for the swept analyzer, channel
 * power and OBW measurements. The value entries are always added, preloaded from the shared
 * Store_F under keys prefixed by the tech and measurement strings.
 */
package com.alvivo.csa_v1.menu.common;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ValueParam;

public class BANDWIDTH extends AbsBaseMenu {
 @Override protected void initializeMenuItems() {
        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techTypeStr = TechType.GetTechString(techType);
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        // Prefix for every store key in this menu; a tech string T and measurement string M give
        // keys such as "T:M:RBW" and "T:M:VBW:AUTO".
        String TechMeasTypeStr = techTypeStr + ":" + MeasurementType.GetMeasString(mType);
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        // Only these three measurement types get an RBW auto toggle; for any other type the menu
        // starts directly with the RBW value entry.
        if (mType == MeasurementType.SP_SWEPT_ANALYZER
                || mType == MeasurementType.SP_CHENNEL_POWER
                || mType == MeasurementType.SP_OBW) {
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                            .setActor(ItemType.RBW_AUTO)
                            .setAppCotroller(mAppCtrl)
                            .setActiveParam(parm)
                            .setValueName(TechMeasTypeStr + ":RBW:AUTO")
                            .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                            .setValue(ParameterDefineSettingCSA.getOnOffString(1))
            ));
        }

        // The value name and the store lookup use the same key, so the entry shows whatever is
        // currently stored for the setting it edits.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setActor(ItemType.RBW)
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setValueName(TechMeasTypeStr + ":RBW")
                        .setValue(store_f.GetData(TechMeasTypeStr + ":RBW"))
                        .setTarget(MenuType.RBW_VALUE)
        ));

        // Same three-type condition as the RBW toggle, so the RBW and VBW auto toggles are always
        // either both present or both absent.
        if (mType == MeasurementType.SP_SWEPT_ANALYZER
                || mType == MeasurementType.SP_CHENNEL_POWER
                || mType == MeasurementType.SP_OBW) {
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setActor(ItemType.VBW_AUTO)
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setValueName(TechMeasTypeStr + ":VBW:AUTO")
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1))
            ));
        }
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setActor(ItemType.VBW)
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setValueName(TechMeasTypeStr + ":VBW")
                .setValue(store_f.GetData(TechMeasTypeStr + ":VBW"))
                .setTarget(MenuType.VBW_VALUE)));


    }
}
