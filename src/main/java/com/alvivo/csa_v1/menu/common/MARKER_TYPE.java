/*
 * Builds the menu that sets the type of the currently selected marker, offering four choices
 * stored as values 0 to 3 under the per-marker key MARKER:TYPE[n]. The selected marker index comes
 * from the shared MARKER:SELECT key. The stored type for that marker decides which item is shown
 * selected. The delta choice is disabled when marker 0 is the selected one.
 */
package com.alvivo.csa_v1.menu.common;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class MARKER_TYPE extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();

        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techTypeStr = TechType.GetTechString(techType);
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String TechMeasTypeStr = techTypeStr + ":" + MeasurementType.GetMeasString(mType);

        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        // The index defaults to 0 when absent, which also leaves the delta item disabled.
        int sel_idx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:MARKER:SELECT", TechMeasTypeStr), 0));
        int[] types = new int[6];
        int[] rel = new int[6];
        for (int i = 0; i < types.length; i++) {
            types[i] = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:MARKER:TYPE[%d]", TechMeasTypeStr, i), 0));
        }
        for( int i = 0 ; i < rel.length; i++) {
            rel[i] = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:MARKER:RELATIVE[%d]", TechMeasTypeStr, i),0));
        }
        boolean isDeltaAvailable = true;

        // Only index 0 turns delta off; every other value, including an out-of-range one, leaves
        // the delta item enabled.
        if (sel_idx == 0) {
            isDeltaAvailable = false;
        } 

        // Reads the same key the four items write, defaulting to 0 so a marker with no stored type
        // shows the normal item as selected.
        int sel_type_idx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:MARKER:TYPE[%d]", TechMeasTypeStr, sel_idx), 0));

        IMenuItem it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.MARKER_NORMAL)
                .setTarget(ItemType.MARKER_TYPE)
                .setValueName(String.format("%s:MARKER:TYPE[%d]", TechMeasTypeStr, sel_idx))
                .setValue(0)
        ));
        ((DisplayMenuItem) it).setSelected(sel_type_idx==0);

        IMenuItem deltaIt = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.MARKER_DELTA)
                .setTarget(ItemType.MARKER_TYPE)
                .setValueName(String.format("%s:MARKER:TYPE[%d]", TechMeasTypeStr, sel_idx))
                .setValue(1)
        ));
        // Only enablement changes here: if marker 0 already stores value 1, the delta item is
        // still shown selected.
        deltaIt.setEnabled(isDeltaAvailable);
        ((DisplayMenuItem) deltaIt).setSelected(sel_type_idx==1);

        IMenuItem fixedIt = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.MARKER_FIXED)
                .setTarget(ItemType.MARKER_TYPE)
                .setValueName(String.format("%s:MARKER:TYPE[%d]", TechMeasTypeStr, sel_idx))
                .setValue(2)
        ));
        ((DisplayMenuItem) fixedIt).setSelected(sel_type_idx==2);

        // The fixedIt variable is reused for the off item, which writes value 3 to the same
        // per-marker key.
        fixedIt = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.MARKER_OFF)
                .setTarget(ItemType.MARKER_TYPE)
                .setValueName(String.format("%s:MARKER:TYPE[%d]", TechMeasTypeStr, sel_idx))
                .setValue(3)
        ));
        ((DisplayMenuItem) fixedIt).setSelected(sel_type_idx==3);
    }
}
