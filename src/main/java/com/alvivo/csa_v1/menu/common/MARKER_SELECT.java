/*
 * Builds a menu of fifteen marker-choice items for the current tech and measurement pair. It
 * combines the tech string and measurement string into a key prefix and reads the stored
 * selected-marker index from the shared data store. It then creates one item per marker through
 * ItemSetting.GetItemWithSetting. Every item is bound to the same store key, with its own position
 * as the value. The item whose position equals the stored index is flagged selected, so with
 * nothing stored the first item is selected.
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

public class MARKER_SELECT extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();

        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techTypeStr = TechType.GetTechString(techType);
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        // The prefix scopes every key to the tech and measurement pair, so each pair keeps its own
        // marker choice. For example, tech string X and measurement string Y give the key
        // "X:Y:MARKER:SELECT".
        String TechMeasTypeStr = techTypeStr + ":" + MeasurementType.GetMeasString(mType);

        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        // The index defaults to 0 when the key is absent, and a stored value outside 0 to 14
        // leaves no item selected.
        int sel_idx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:MARKER:SELECT", TechMeasTypeStr), 0));
        ItemType[] items = {ItemType.MARKER_SELECT_1,
                ItemType.MARKER_SELECT_2,
                ItemType.MARKER_SELECT_3,
                ItemType.MARKER_SELECT_4,
                ItemType.MARKER_SELECT_5,
                ItemType.MARKER_SELECT_6,
                ItemType.MARKER_SELECT_7,
                ItemType.MARKER_SELECT_8,
                ItemType.MARKER_SELECT_9,
                ItemType.MARKER_SELECT_10,
                ItemType.MARKER_SELECT_11,
                ItemType.MARKER_SELECT_12,
                ItemType.MARKER_SELECT_13,
                ItemType.MARKER_SELECT_14,
                ItemType.MARKER_SELECT_15
        };
        // Item i carries value i, so array order fixes which stored index each marker entry writes
        // and matches; reordering the array changes that mapping.
        for (int i = 0; i < items.length; i++) {
            addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(parm)
                                    .setActor(items[i])
                                    .setTarget(ItemType.MARKER_SELECT)
                                    .setValueName(String.format("%s:MARKER:SELECT", TechMeasTypeStr))
                                    .setValue(i)
                                    .setSelectedValue(sel_idx == i)
                    )
            );
        }

    }
}
