/*
 * Builds the automatic-test menu from four items, each made by ItemSetting.GetItemWithSetting from
 * a ValueParam that carries the controller, the active parameter and an actor/target pair, then
 * added with addMenuItem. The tech, server and device flags are all read once, before any item is
 * added, and every item reuses those same values.
 */
package com.alvivo.csa_v1.menu.modesetup;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class AUTO_MODE_SETUP extends AbsBaseMenu {

	@Override
	protected void initializeMenuItems() {
		IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
		Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
		IMenuItem it;

        // Every item below is hidden unless the current tech is AUTO_SETUP, so visibility never
        // depends on the server or device checks.
        Boolean isAutoTech = AppController_CSA.INSTANCE.getCurrentTech() == TechType.AUTO_SETUP;
        Boolean isServerOk = (Boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:SERVER:CON:OK", false);
        // An absent device type is read as 0 before conversion. For example, with the server OK
        // but a device type that the check rejects, the first three items stay visible under
        // AUTO_SETUP yet are disabled.
        int connectedType = NumbersUtil.convertType(int.class, store_f.GetData("SYS:CONNECT:DEVICE_TYPE", Integer.valueOf(0))).intValue();
        boolean isAvailable = FeatureCSA.checkConnectedDeviceType(connectedType);

		it = addMenuItem(ItemSetting.GetItemWithSetting
				.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.AUTO_TEST_STATION_TEST).setTarget(ItemType.AUTO_TEST_STATION_TEST)));
		it.setEnabled(isServerOk && isAvailable);
		it.setHidden(!isAutoTech);

        it = addMenuItem(ItemSetting.GetItemWithSetting
                .apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.AUTO_TEST_ACCEPTANCE_TEST).setTarget(ItemType.AUTO_TEST_ACCEPTANCE_TEST)));
        it.setEnabled(isServerOk && isAvailable);
		it.setHidden(!isAutoTech);

		// Individual Auto Test In Auto Menu
		it = addMenuItem(ItemSetting.GetItemWithSetting
				.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.AUTO_TEST_INDIVIDUAL_TEST).setTarget(MenuType.AUTO_MODE_SETUP)));
		it.setEnabled(isServerOk && isAvailable);
		it.setHidden(!isAutoTech);

		// No enable call follows, so the result item is tied only to the tech check and not to the
		// server or device checks.
		it = addMenuItem(ItemSetting.GetItemWithSetting
				.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.AUTO_TEST_RESULT_SHOW).setTarget(ItemType.AUTO_TEST_RESULT_SHOW)));
         it.setHidden(!isAutoTech);

	}
}
