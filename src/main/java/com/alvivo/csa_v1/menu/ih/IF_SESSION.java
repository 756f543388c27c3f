/*
 * Builds the session menu from flags read out of the shared data store: an info entry, which is
 * enabled only when several session conditions hold at once, and a user-info entry that is always
 * added with no enable condition.
 */
package com.alvivo.csa_v1.menu.ih;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class IF_SESSION extends AbsBaseMenu {



    @Override
    protected void initializeMenuItems() {
        TechType tech = (TechType) mAppCtrl.getCurrentTech();
        TechType.GetTechString(tech);

        IAppController.IItem item;

        setMenuTitle( ItemType.IF_SESSION.toTitle() );

        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        IAppController.ISetupParameter param = mAppCtrl.getActiveParameter();

        // This reads the same store as `store`, reached through the IDataStore type; the boolean
        // casts below need the stored values to be Boolean, and an absent key gives false.
        IDataStore dataStore = AppController_CSA.INSTANCE.GetDataStore();
        boolean isServerConnectState = (boolean) dataStore.GetData("SYS:SERVER:CON:OK", false);

        boolean isValidSession = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("SPUR:SESSION:CHECK", false);

        // An absent flag defaults to -1, which is then converted to int so the comparisons below
        // work on a plain number.
        int session_checked = NumbersUtil.convertType(int.class, store.GetData("SYS:SPUR:SESSION:FLAG", -1)).intValue();

        // Enabled only if the server is connected, the session check passed and the flag is
        // neither 1 nor -1; for example both checks true with flag 0 enables the entry, while a
        // missing flag (-1) disables it.
        item = ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(param)
                        .setActor(ItemType.IF_SESSION_INFO)
                        .setTarget(ItemType.IF_SESSION_INFO)
                        .setEnableValue(isServerConnectState && isValidSession && session_checked != 1 && session_checked != -1));
        addMenuItem(item);

        // No enable value is set here, so this entry's state comes only from the item settings.
        item = ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(param)
                .setActor(ItemType.IF_SESSION_USER_INFO)
                .setTarget(ItemType.IF_SESSION_USER_INFO));
        addMenuItem(item);
    }
}
