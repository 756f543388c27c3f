/*
 * Builds the time gate menu, with every store key prefixed by the controller's current tech string
 * so each tech keeps its own gate settings. A gate on/off toggle always comes first and the gate
 * source submenu entry always comes last. For five spectrum measurements, view state, view sweep
 * time, view start/stop and gate delay/length items are added in between. Gate state and view
 * state are read once from the store while the menu is built, and they set which items are enabled
 * or editable.
 */
package com.alvivo.csa_v1.menu.common;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class TIME_GATE_MENU extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();

        // The tech comes from the controller's current tech rather than from the store's TECH_TYPE
        // entry.
        TechType techAppCTRL = AppController_CSA.INSTANCE.getCurrentTech();
        String strTechAppCTRL = TechType.GetTechString(techAppCTRL);

        // The toggle shows the stored state plus On/Off labels for 0 and 1. It is never disabled,
        // so the gate can always be switched on.
        IMenuItem i = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.TIME_GATE_STATE)
                .setTarget(ItemType.TIME_GATE_STATE)
                .setValueName(strTechAppCTRL + ":GATE:STATE")
                .setValue(store.GetData(strTechAppCTRL + ":GATE:STATE"))
                .setValue(ParameterDefineSettingCSA.getOnOffString(0), 0)
                .setValue(ParameterDefineSettingCSA.getOnOffString(1), 1)));

        // Only a stored value of exactly 1 counts as on; 0 is passed as the fallback. Any other
        // value, including 0, disables every item that depends on the gate.
        int TimeGateState = NumbersUtil.convertType(int.class, store.GetData(strTechAppCTRL +":GATE:STATE", 0)).intValue();

        MeasurementType m = AppController_CSA.INSTANCE.getMeasureType();

        // Other measurements get only the state toggle and the source entry.
        switch (m) {
            case SP_SWEPT_ANALYZER:
            case SP_CHENNEL_POWER:
            case SP_OBW:
            case SP_ACLR:
            case SP_SEM:
                i = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.TIME_GATE_VIEW_STATE)
                        .setTarget(ItemType.TIME_GATE_VIEW_STATE)
                        .setValueName(strTechAppCTRL + ":GATE:VIEW:STATE")
                        .setValue(store.GetData(strTechAppCTRL + ":GATE:VIEW:STATE"))
                        .setValue(ParameterDefineSettingCSA.getOnOffString(0), 0)
                        .setValue(ParameterDefineSettingCSA.getOnOffString(1), 1)));
                i.setEnabled((TimeGateState == 1));

                // This item targets a MenuType, so it opens a further menu instead of editing
                // inline. It displays the stored view sweep time.
                i = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(parm)
                        .setActor(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT)
                        .setTarget(MenuType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT)
                        .setValueName(strTechAppCTRL + ":GATE:VIEW:SWEEP_TIME")
                        .setValue(store.GetData(strTechAppCTRL + ":GATE:VIEW:SWEEP_TIME"))));
                i.setEnabled((TimeGateState == 1));

                // View start and stop depend on the view state, not the gate state. They use
                // setEnableValue rather than setEnabled, and only a view state of 1 makes them
                // editable.
                int viewState = NumbersUtil.convertType(int.class, store.GetData(strTechAppCTRL +":GATE:VIEW:STATE", 0)).intValue();
                boolean viewEnable = ((viewState == 1));
                i = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.TIME_GATE_VIEW_START)
                        .setTarget(ItemType.TIME_GATE_VIEW_START)
                        .setValueName(strTechAppCTRL + ":GATE:VIEW:START:MS")
                        .setValue(store.GetData(strTechAppCTRL + ":GATE:VIEW:START:MS"))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.TIME_MS)
                        .setEnableValue(viewEnable)));

                i = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.TIME_GATE_VIEW_STOP)
                        .setTarget(ItemType.TIME_GATE_VIEW_STOP)
                        .setValueName(strTechAppCTRL + ":GATE:VIEW:STOP:MS")
                        .setValue(store.GetData(strTechAppCTRL + ":GATE:VIEW:STOP:MS"))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.TIME_MS)
                        .setEnableValue(viewEnable)));

                // Wheel steps come from the stored maxima, each divided by 1000 and floored, with
                // a zero result replaced by 1 so the step is never zero. For example, a maximum of
                // 25600 becomes 25.6 and then 25, while 800 becomes 0.8, then 0, then 1.
                double dTimeGateDelay = NumbersUtil.convertType(double.class, store.GetData(strTechAppCTRL + ":GATE:DELAY:MAX")).doubleValue() / 1000;
                double dTimeGateLength = NumbersUtil.convertType(double.class, store.GetData(strTechAppCTRL + ":GATE:LENGTH:MAX")).doubleValue() / 1000;

                dTimeGateDelay = Math.floor(dTimeGateDelay);
                dTimeGateLength = Math.floor(dTimeGateLength);

                dTimeGateDelay = (dTimeGateDelay == 0) ? 1 : dTimeGateDelay;
                dTimeGateLength = (dTimeGateLength == 0) ? 1 : dTimeGateLength;

                IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.TIME_GATE_DELAY)
                        .setTarget(ItemType.TIME_GATE_DELAY)
                        .setValueName(strTechAppCTRL + ":GATE:DELAY")
                        .setValue(store.GetData(strTechAppCTRL + ":GATE:DELAY"))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.TIME_US)
                        .setWheelUsed(true)
                        .setWheelStep(dTimeGateDelay)
                        .setDismissAction(value -> AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, strTechAppCTRL + ":GATE:DELAY:TOUCH_FOCUS",false,true))));
                item.setEnabled((TimeGateState == 1));

                item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.TIME_GATE_LENGTH)
                        .setTarget(ItemType.TIME_GATE_LENGTH)
                        .setValueName(strTechAppCTRL + ":GATE:LENGTH")
                        .setValue(store.GetData(strTechAppCTRL + ":GATE:LENGTH"))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.TIME_US)
                        .setWheelUsed(true)
                        .setWheelStep(dTimeGateLength)
                        .setDismissAction(value -> AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, strTechAppCTRL + ":GATE:LENGTH:TOUCH_FOCUS",false,true))));
                item.setEnabled((TimeGateState == 1));

                break;
            default:
                break;
        }

        // The source entry opens the source menu and shows the stored source index. It is added
        // for every measurement but is enabled only while the gate is on.
        i = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.TIME_GATE_SOURCE_MENU)
                .setTarget(MenuType.TIME_GATE_SOURCE)
                .setValueName(strTechAppCTRL + ":GATE:SOURCE")
                .setValue(store.GetData(strTechAppCTRL + ":GATE:SOURCE"))));
        i.setEnabled((TimeGateState == 1));
    }
}
