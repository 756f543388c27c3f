/*
 * Builds a two-item menu for global auto tests. The first is an individual-test entry whose enable
 * state needs both the connection flag and a feature switch. The second is a result entry.
 */
package com.alvivo.csa_v1.menu.modesetup;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.ValueParam;

public class GLOBAL_AUTO_MODE_SETUP extends AbsBaseMenu {

	@Override
	protected void initializeMenuItems() {
		IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
		IMenuItem it = null;
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        // IS_CONNECTED is read with false as its default, so an absent key disables the
        // individual-test item.
        boolean isConnected = (Boolean)store_f.GetData("IS_CONNECTED", false);

        it = addMenuItem(ItemSetting.GetItemWithSetting
                .apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.GLOBAL_AUTO_TEST_INDIVIDUAL_TEST).setTarget(ItemType.GLOBAL_AUTO_TEST_INDIVIDUAL_TEST)));
        it.setEnabled(isConnected && FeatureCSA.SUPPORT_GLOBAL_AUTO_TEST); // Global Individual Auto Test In Individual Auto Menu

		// No enable or hidden call follows, so the result item keeps the state ItemSetting gave
		// it, whatever the connection.
		it = addMenuItem(ItemSetting.GetItemWithSetting
				.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.GLOBAL_AUTO_TEST_RESULT_SHOW).setTarget(ItemType.GLOBAL_AUTO_TEST_RESULT_SHOW)));

	}
}
