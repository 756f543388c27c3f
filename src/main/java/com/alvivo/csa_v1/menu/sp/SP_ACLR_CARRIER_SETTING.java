/*
 * Builds the ACLR carrier menu from values held in the app's data store. Every store key starts
 * with the current tech string and measurement string joined by a colon, so each tech and
 * measurement pair keeps its own carrier settings. Three numbers are read first and shape the four
 * items: a carrier-count list, a reference-carrier list, and spacing and IBW entries for the
 * carrier picked as reference.
 */
package com.alvivo.csa_v1.menu.sp;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class SP_ACLR_CARRIER_SETTING extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techTypeString = TechType.GetTechString(techType);
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String techMeastypeString = techTypeString + ":" + MeasurementType.GetMeasString(mType);
        Store_F mStore = AppController_CSA.INSTANCE.GetDataStore();

        // These are read once per build, so the lists and keys below keep these values until
        // initializeMenuItems runs again.
        int CARRIER_MAX_COUNT = NumbersUtil.convertType(int.class, mStore.GetData(techMeastypeString+":"+"CARRIER_MAX_COUNT")).intValue();
        int CARRIER_SEL_MAX_COUNT = NumbersUtil.convertType(int.class, mStore.GetData(techMeastypeString+":"+"CARRIER_SEL_MAX_COUNT")).intValue();
        int REF_CARRIER_SEL_IDX = NumbersUtil.convertType(int.class, mStore.GetData(techMeastypeString+":"+"REF_CARRIER_SEL_IDX")).intValue();

        // The range arguments here are 1 and CARRIER_MAX_COUNT, while the reference list uses 0
        // and CARRIER_SEL_MAX_COUNT-1. With both maxima at 4 these pairs are 1,4 and 0,3, which
        // matches a count against the zero-based index used in the [%d] keys.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.MEAS_MENU_ACP_CARRIER_NUM)
                .setValueName(techMeastypeString+":"+"NUM_OF_CARRIER")
                .setValue(ItemSetting.MakeSequenceIntegerStringArray(1,1,CARRIER_MAX_COUNT,1))));

        // Called with the item type just before that item is created, because the reference list's
        // length depends on CARRIER_SEL_MAX_COUNT and can change from one build to the next.
        ItemSetting.ClearSelectionItem(ItemType.MEAS_MENU_ACP_CARRIER_REF);
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.MEAS_MENU_ACP_CARRIER_REF)
                .setValueName(techMeastypeString+":"+"REF_CARRIER_SEL_IDX")
                .setValue(ItemSetting.MakeSequenceIntegerStringArray(1,0,CARRIER_SEL_MAX_COUNT-1,1))));

        // The key embeds REF_CARRIER_SEL_IDX, so an index of 2 gives techMeastypeString +
        // ":CARRIER_SPACING[2]". The same key both reads the current value and serves as the
        // item's value name.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.MEAS_MENU_ACP_CARRIER_SPACE)
                .setTarget(ItemType.MEAS_MENU_ACP_CARRIER_SPACE)
                .setValueName(String.format("%s:%s[%d]",techMeastypeString,"CARRIER_SPACING",REF_CARRIER_SEL_IDX))
                .setValue(mStore.GetData(String.format("%s:%s[%d]",techMeastypeString,"CARRIER_SPACING",REF_CARRIER_SEL_IDX)))
                .setValueType(200)));

        // Built the same way as the spacing item, differing only in the CARRIER_IBW key, the actor
        // and target, and value-type code 201.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.MEAS_MENU_ACP_CARRIER_IBW)
                .setTarget(ItemType.MEAS_MENU_ACP_CARRIER_IBW)
                .setValueName(String.format("%s:%s[%d]",techMeastypeString,"CARRIER_IBW",REF_CARRIER_SEL_IDX))
                .setValue(mStore.GetData(String.format("%s:%s[%d]",techMeastypeString,"CARRIER_IBW",REF_CARRIER_SEL_IDX)))
                .setValueType(201)));
    }
}
