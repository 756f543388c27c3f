/*
 * Builds the menu that picks the reference marker for the currently selected marker, with one item
 * per marker index from 0 to 14. Every item writes its own index into the selected marker's
 * RELATIVE key. An item is disabled when that candidate's type is 3 and shows as selected when it
 * matches the stored reference.
 */
package com.alvivo.csa_v1.menu.common;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class MARKER_REL extends AbsBaseMenu
{
    @Override
    protected void initializeMenuItems() {
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techTypeStr = TechType.GetTechString(techType);
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String TechMeasTypeStr = techTypeStr + ":" + MeasurementType.GetMeasString(mType);
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        // Keys use the same tech:measurement prefix as the marker menu; relativeMarkerIdx is the
        // reference index currently stored for the selected marker.
        int currentMarkerIdx = NumbersUtil.convertType(int.class,store_f.GetData(String.format("%s:MARKER:SELECT",TechMeasTypeStr),0));
        int relativeMarkerIdx = NumbersUtil.convertType(int.class,store_f.GetData(String.format("%s:MARKER:RELATIVE[%d]",TechMeasTypeStr, currentMarkerIdx),0));

        // Array position is the marker index, so items[i] stands for marker i, and the array
        // length sets how many markers are offered.
        ItemType[] items = {ItemType.MARKER_REL_1,
                            ItemType.MARKER_REL_2,
                            ItemType.MARKER_REL_3,
                            ItemType.MARKER_REL_4,
                            ItemType.MARKER_REL_5,
                            ItemType.MARKER_REL_6,
                            ItemType.MARKER_REL_7,
                            ItemType.MARKER_REL_8,
                            ItemType.MARKER_REL_9,
                            ItemType.MARKER_REL_10,
                            ItemType.MARKER_REL_11,
                            ItemType.MARKER_REL_12,
                            ItemType.MARKER_REL_13,
                            ItemType.MARKER_REL_14,
                            ItemType.MARKER_REL_15};

        for (int i = 0; i < items.length; i++) {
            // TYPE is read for each candidate marker i, not for the selected marker.
            int targetMarkerType = NumbersUtil.convertType(int.class,store_f.GetData(String.format("%s:MARKER:TYPE[%d]",TechMeasTypeStr, i)));

            // For example, with selected marker 0 and RELATIVE[0] = 4, every item writes to
            // RELATIVE[0] and only i = 4 (MARKER_REL_5) is marked selected; the selected marker
            // itself is also listed.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(items[i]).setTarget(ItemType.MARKER_REL)
                    .setValueName(String.format("%s:MARKER:RELATIVE[%d]",TechMeasTypeStr, currentMarkerIdx))
                    .setValue(i).setEnableValue(targetMarkerType != 3).setSelectedValue(relativeMarkerIdx == i)));
        }

    }
}
