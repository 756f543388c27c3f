/*
 * Builds a three-item setup menu: a frequency title that opens the FREQUENCY menu, an editable
 * span value, and an amplitude entry that opens the AMP menu. Each item is built by
 * ItemSetting.GetItemWithSetting from a ValueParam and added in display order.
 */
package com.alvivo.csa_v1.menu.modesetup;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ValueParam;

public class DTF_MODE_SETUP extends AbsBaseMenu {

	@Override
	protected void initializeMenuItems() {
		IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
		IMenuItem it = null;
		TechType techType = (TechType) mAppCtrl.getCurrentTech();
		String techTypeStr = TechType.GetTechString(techType);
		MeasurementType measureType = (MeasurementType) mAppCtrl.getMeasureType();
		Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

		it = addMenuItem(ItemSetting.GetItemWithSetting
				.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.FREQUENCY_TITLE).setTarget(MenuType.FREQUENCY)));

		// The span value is both named by and read from the tech-prefixed key, so a tech string T
		// gives the key T:SPAN. It is read with no default, uses value type 3 and is edited in HZ
		// units.
		addMenuItem(ItemSetting.GetItemWithSetting
				.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SPAN).setTarget(ItemType.SPAN).setValueName(techTypeStr+":SPAN").setValue(store_f.GetData(techTypeStr
						+":SPAN")).setValueType(3).setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)));

		addMenuItem(ItemSetting.GetItemWithSetting
				.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.AMP).setTarget(MenuType.AMP)));

	}


}
