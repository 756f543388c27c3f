/*
 * Builds the IH menu. It holds a session start/stop item, then band, target-frequency, span,
 * threshold, alarm, view, session and antenna items, plus a table-view item when a debug key
 * allows it. Session state read from the data store picks the start/stop title and sets the enable
 * value of the band and target-frequency inputs. Value items are named by tech-prefixed keys under
 * :SD:, so their values are stored per tech and apart from the plain T:SPAN key.
 */
package com.alvivo.csa_v1.menu.modesetup;

import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class IH_MODE_SETUP extends AbsBaseMenu {

	@Override
	protected void initializeMenuItems() {
		IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
		IMenuItem it = null;
		TechType techType = (TechType) mAppCtrl.getCurrentTech();
		String techTypeStr = TechType.GetTechString(techType);
		Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        int connectedType = NumbersUtil.convertType(int.class, store_f.GetData("SYS:CONNECT:DEVICE_TYPE", 0)).intValue();
        FeatureCSA.checkConnectedDeviceType(connectedType);

        boolean hasSession = (Boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("SPUR:SESSION:CHECK", false);
        boolean isConnected = AppController_CSA.INSTANCE.IsConnected();
        // The flag defaults to -1 when absent. Detecting therefore needs a session plus a flag
        // that is neither 1 nor -1: a session with flag 0 counts as detecting, while flag 1 or no
        // stored flag does not.
        int sessionFlag = NumbersUtil.convertType(int.class, store_f.GetData("SYS:SPUR:SESSION:FLAG", Integer.valueOf(-1))).intValue();
        boolean isDetecting = (hasSession && sessionFlag != 1 && sessionFlag != -1);

        it = addMenuItem(ItemSetting.GetItemWithSetting
                .apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.IF_DETECT_START_STOP).setTarget(ItemType.IF_DETECT_START_STOP).setEnableValue(false)));
        // While detecting, the item shows the session-quit string, otherwise the session-open
        // string. Both are read from Android resources through the app context.
        it.setMenuItemTitle(isDetecting?
                AppController_CSA.INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_session_quit):
                AppController_CSA.INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_session_open));

		// The selected band falls back to the LTE_1800 index when T:SD:SEL_BAND is absent. Its
		// enable value is false while a session exists.
		it = addMenuItem(ItemSetting.GetItemWithSetting
				.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.IF_BAND).setTarget(MenuType.IH_BAND_TYPE).setValueName(techTypeStr+ ":SD:SEL_BAND")
                        .setValue(store_f.GetData(techTypeStr+ ":SD:SEL_BAND", ParameterDefineSettingCSA.E_IH_BAND.LTE_1800.toIndex())).setEnableValue(!hasSession)));
		// setEnabled(false) is applied after construction, whatever hasSession is.
		it.setEnabled(false);

		// The target frequency uses value type 0 and HZ units, and its enable value is false while
		// a session exists.
		it = addMenuItem(ItemSetting.GetItemWithSetting
				.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.IF_TARGET_FREQUENCY).setTarget(ItemType.IF_TARGET_FREQUENCY).setValueName(techTypeStr+":SD:SPUR_DETECT_TARGET_FREQ")
						.setValue(store_f.GetData(techTypeStr+":SD:SPUR_DETECT_TARGET_FREQ")).setValueType(0).setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ).setEnableValue(!hasSession)));

        // This span uses the :SD:SPAN key, value type 3 and HZ units, and gets no session-based
        // enable value.
        it = addMenuItem(ItemSetting.GetItemWithSetting
                .apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SPAN).setTarget(ItemType.SPAN).setValueName(techTypeStr+":SD:SPAN")
                        .setValue(store_f.GetData(techTypeStr+":SD:SPAN")).setValueType(3).setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)));

		// The threshold is edited as a DOUBLE value and, unlike the band and frequency inputs,
		// gets no session-based enable value.
		it = addMenuItem(ItemSetting.GetItemWithSetting
                .apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.IF_TARGET_THRESHOLD).setTarget(ItemType.IF_TARGET_THRESHOLD).setValueName(techTypeStr+":SD:SPUR_DETECT_THRESHOLD")
						.setValue(store_f.GetData(techTypeStr+":SD:SPUR_DETECT_THRESHOLD")).setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)));

        // The alarm gets two labelled choices from getOnOffString, index 0 and index 1. The
        // table-view item below is built the same way.
        it = addMenuItem(ItemSetting.GetItemWithSetting
                .apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.IF_DETECTING_ALARM).setTarget(ItemType.IF_DETECTING_ALARM).setValueName(techTypeStr+":SD:DETECT:ALARM")
                        .setValue(ParameterDefineSettingCSA.getOnOffString(0),0)
                        .setValue(ParameterDefineSettingCSA.getOnOffString(1),1)));

        it = addMenuItem(ItemSetting.GetItemWithSetting
                .apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.IF_VIEW_MODE).setTarget(MenuType.IF_VIEW_MODE).setValueName(techTypeStr+":SD:VIEW:TYPE")
						.setValue(store_f.GetData(techTypeStr+":SD:VIEW:TYPE"))));

        // The session item is enabled only when the controller reports a connection.
        it = addMenuItem(ItemSetting.GetItemWithSetting
				.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.IF_SESSION).setTarget(MenuType.IF_SESSION).setEnableValue(isConnected)));

        it = addMenuItem(ItemSetting.GetItemWithSetting
				.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.IF_ANTENNA).setTarget(MenuType.IF_ANTENNA)));

        // DEBUG:IH:TABLE:ENABLE defaults to 0. The table-view item is added only when the value
        // converts to exactly 1.
        int ifTableOnoff = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("DEBUG:IH:TABLE:ENABLE", 0)).intValue();
        if(ifTableOnoff == 1) {
            it = addMenuItem(ItemSetting.GetItemWithSetting
                    .apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.IF_VIEW_TABLE).setTarget(ItemType.IF_VIEW_TABLE).setValueName(techTypeStr+":SD:VIEW:TABLE")
                            .setValue(ParameterDefineSettingCSA.getOnOffString(0),0)
                            .setValue(ParameterDefineSettingCSA.getOnOffString(1),1)));
        }

	}


}
