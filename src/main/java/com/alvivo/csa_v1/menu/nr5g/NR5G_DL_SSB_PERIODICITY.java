/*
 * Builds the NR5G downlink SSB periodicity choices, each bound to the data-store key
 * NR5G:SSB:TIME_INTERVAL. The stored interval is read once. Each entry of an ordered map then
 * becomes a menu item whose value is the map's number, and the item is marked selected when that
 * number equals the stored interval. The 40, 80 and 160 ms entries are added only when the
 * developer debug flag is set.
 */
package com.alvivo.csa_v1.menu.nr5g;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

import java.util.Map;

public class NR5G_DL_SSB_PERIODICITY extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        TechType parm = (TechType) mAppCtrl.getActiveParameter();

        // The stored value is converted to int before the comparison below, so a stored 2 marks
        // the 20 ms item as selected and the others as not selected.
        int time_interval = NumbersUtil.convertType( int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:SSB:TIME_INTERVAL")).intValue();

        // Value is the periodicity in units of 10 ms
        Map<ItemType, Integer> itemMap = Maps.newLinkedHashMap();
        // A linked map keeps insertion order, so the items appear shortest period first.
        itemMap.put(ItemType.MEAS_MENU_DL_SSB_PERIODICITY_10MS, 1);
        itemMap.put(ItemType.MEAS_MENU_DL_SSB_PERIODICITY_20MS, 2);
        if(FeatureCSA.DEBUG_DEV_MODE) {
            itemMap.put(ItemType.MEAS_MENU_DL_SSB_PERIODICITY_40MS, 4);
            itemMap.put(ItemType.MEAS_MENU_DL_SSB_PERIODICITY_80MS, 8);
            itemMap.put(ItemType.MEAS_MENU_DL_SSB_PERIODICITY_160MS, 16);
        }

        for (ItemType item : itemMap.keySet()) {
            int value = itemMap.get(item);
            IMenuItem it = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                            .setActor(item).setTarget(ItemType.MEAS_MENU_DL_SSB_PERIODICITY)
                            .setValueName("NR5G:SSB:TIME_INTERVAL").setValue(value)
                            .setSelectedValue(time_interval == value)
            ));
            // Items take this menu's previous-menu type only when one is set; otherwise their own
            // setting is left as it is.
            if (getPreMenuType() != null) {
                it.setPreMenuType(getPreMenuType());
            }
        }
    }
}
