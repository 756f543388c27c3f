/*
 * Builds the PCI scan setup menu from state held in the data store: the selected frequency index,
 * whether a scan is running, the connected device type, the CSV log replay status and the view
 * type. These flags decide which items are added and which are enabled. Most items are usable when
 * a supported device is connected or a CSV log is being replayed. The reference-clock gate source
 * is disabled during replay. The log list appears only when the tool is idle and not replaying,
 * and the replay fail table appears only during replay.
 */
package com.alvivo.csa_v1.menu.modesetup;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class PCI_SCAN_MODE_SETUP extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {

        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        //PCI SCAN 설정
        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        MeasurementType measureType = (MeasurementType) mAppCtrl.getMeasureType();
        String techTypeStr = TechType.GetTechString(techType);
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        // No default is given for the selected index. In views 1 and 2 it gates the time-offset
        // item.
        int selFreqIdx = NumbersUtil.convertType(int.class, store_f.GetData("PCI_SCAN:SELECT_FREQ_IDX")).intValue();
        boolean isPCIScanning = false;
        // Only the value 1 counts as scanning; 0, the default, and any other value mean idle.
        int isPCIScanningValue = NumbersUtil.convertType(int.class, store_f.GetData("PCI_SCAN:IS_SCANNING", 0)).intValue();
        if (isPCIScanningValue == 1) {
            isPCIScanning = true;
        } else {
            isPCIScanning = false;
        }

        //장치가 연결되었는지 여부 확인
        boolean isConnected = AppController_CSA.INSTANCE.IsConnected();
        // The device must be both connected and of a type accepted by checkConnectedDeviceType. A
        // missing device type defaults to 0 before that check.
        boolean isAvailable = FeatureCSA.checkConnectedDeviceType(NumbersUtil.convertType(int.class, store_f.GetData("SYS:CONNECT:DEVICE_TYPE", 0)).intValue());
        isAvailable = (isConnected && isAvailable);

        boolean isCSVReplayMode;
        // Any nonzero replay status, not just 1, puts the menu in CSV replay mode.
        int CsvLogReplayStatus = NumbersUtil.convertType(int.class, store_f.GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS")).intValue();
        if(CsvLogReplayStatus != 0)
            isCSVReplayMode = true;
        else
            isCSVReplayMode = false;


        // The view type defaults to 0. A value outside 0 to 2 adds neither the time-offset item
        // nor the frequency-index selector.
        int viewType = NumbersUtil.convertType(int.class, store_f.GetData("PCI_SCAN:VIEW_TYPE", 0)).intValue();

        if (isPCIScanning == false) {
            for (int i = 0; i < 21; i++) {
                int isOnOff = NumbersUtil.convertType(int.class, store_f.GetData(String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", i), 0)).intValue();
                if (isOnOff == 1) {
                    int isInit = NumbersUtil.convertType(int.class, store_f.GetData(String.format("PCI_SCAN:SETTING_ITEM_INIT[%d]", i), 0)).intValue();
                    if (isInit == 1) {
                        break;
                    }
                }
            }
        }

        // View 0 enables the time offset when the device is available or a replay is running.
        // Views 1 and 2 also need the selected index to be below 9, so index 8 enables it and
        // index 9 disables it.
        switch (viewType) {
            case 0:
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.PCI_SCAN_TIME_OFFSET)
                        .setTarget(MenuType.PCI_SCAN_TIME_OFFSET)
                        .setEnableValue(isAvailable || isCSVReplayMode)));

                break;
            case 1:
            case 2:
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.PCI_SCAN_TIME_OFFSET)
                        .setTarget(MenuType.PCI_SCAN_TIME_OFFSET)
                        .setEnableValue((isAvailable || isCSVReplayMode) && selFreqIdx < 9)));
                break;
        }


        // This item is bound to the store key SYS:REF_CLOCK and is disabled while replaying. It
        // passes AppController_CSA.INSTANCE as its controller rather than mAppCtrl.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.PCI_SCAN_TIME_GATE_SOURCE)
                .setTarget(MenuType.PCI_SCAN_TIME_GATE_SOURCE)
                .setValueName("SYS:REF_CLOCK")
                .setValue(store_f.GetData("SYS:REF_CLOCK"))
                .setEnableValue(!isCSVReplayMode)));

        // The frequency-index selector appears only in views 1 and 2. It edits the same
        // PCI_SCAN:SELECT_FREQ_IDX key that gates the time offset above.
        switch (viewType) {
            case 1:
            case 2:
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT)
                        .setTarget(MenuType.PCI_SCAN_SELECT_FREQ_IDX_SELECT)
                        .setValueName("PCI_SCAN:SELECT_FREQ_IDX")
                        .setValue(store_f.GetData("PCI_SCAN:SELECT_FREQ_IDX"))
                        .setEnableValue(isAvailable || isCSVReplayMode)));
                break;
        }

        // The two timing readouts appear only when both debug flags are on and no replay is
        // running. They are added with enable set to false, so they only display the stored run
        // times.
        if (FeatureCSA.DEBUG_DEV_MODE && FeatureCSA.DEBUG_PCI_SCAN_MEAS_TIME_CHECK && !isCSVReplayMode) {
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.PCI_SCAN_MEAS_RUN_TIME)
                    .setTarget(ItemType.PCI_SCAN_MEAS_RUN_TIME)
                    .setValueName("PCI_SCAN:MEAS_RUN_TIME")
                    .setValue(store_f.GetData("PCI_SCAN:MEAS_RUN_TIME"))
                    .setEnableValue(false)));

            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.PCI_SCAN_ONE_CYCLE_RUN_TIME)
                    .setTarget(ItemType.PCI_SCAN_ONE_CYCLE_RUN_TIME)
                    .setValueName("PCI_SCAN:ONE_CYCLE_RUN_TIME")
                    .setValue(store_f.GetData("PCI_SCAN:ONE_CYCLE_RUN_TIME"))
                    .setEnableValue(false)));
        }

        // Requires both no replay and no running scan; either one hides the log list.
        if (isCSVReplayMode == false && isPCIScanning == false) {
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.PCI_SCAN_CSV_LOG_LIST)
                    .setTarget(ItemType.PCI_SCAN_CSV_LOG_LIST)
            ));
        }

        // The fail-table item uses the result-table state key as its value name and gets on/off
        // strings as values.
        if (isCSVReplayMode) {
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.PCI_SCAN_REPLAY_TIME_OFFSET_FAIL_TABLE)
                    .setTarget(ItemType.PCI_SCAN_REPLAY_TIME_OFFSET_FAIL_TABLE)
                    .setValueName("PCI_SCAN:CSV_LOG_REPLAY:TIME_OFFSET_RESULT_TABLE_STATE")
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1))
            ));
        }
    }
}
