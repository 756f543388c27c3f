/*
 * Builds the result-list menu from data-store and connection state, adding at most one item.
 */
package com.alvivo.csa_v1.menu.modesetup;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.ValueParam;

public class EUM_MODE_SETUP extends AbsBaseMenu {

	@Override
	protected void initializeMenuItems() {
		IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
		MeasurementType measureType = AppController_CSA.INSTANCE.getMeasureType();

		// The result list is enabled only when both hold: the EUM:ACCOUNT key is stored and the
		// controller reports a connection.
		boolean stored = AppController_CSA.INSTANCE.GetDataStore().IsStoredData("EUM:ACCOUNT");
		boolean isConnected = AppController_CSA.INSTANCE.IsConnected();
		IDataStore ds = AppController_CSA.INSTANCE.GetDataStore();
		boolean isScanning = (Boolean) ds.GetData("EUM:IS_SCANNING", false);

		// EUM:IS_SCANNING defaults to false when absent. While it is true no item is added, so the
		// menu is empty during a scan.
		if(!isScanning) {
			addMenuItem(ItemSetting.GetItemWithSetting
					.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.EUM_RESULT_LIST).setTarget(ItemType.EUM_RESULT_LIST)
							.setEnableValue(isConnected && stored)));
		}
	}
}
