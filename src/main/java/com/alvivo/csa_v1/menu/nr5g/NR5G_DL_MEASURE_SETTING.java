/*
 * Builds the NR5G downlink measurement-setting menu, choosing its items from the measurement type
 * reported by the app controller. initializeMenuItems first adds a duplex item for the
 * demodulation-family and multiview types, then hands off to one of three builders: EIRP,
 * multiview, or plain demodulation. The EIRP and multiview builders are followed by the shared
 * time-gate items from SP_MEASURE_SETTING. Each builder reads the technology, the measurement type
 * and the current values from the shared data store, forms keys from the technology string plus a
 * suffix, and passes a ValueParam chain through ItemSetting.GetItemWithSetting before adding the
 * result. Some items get their enabled state from stored data: the cell ID only when the analyzer
 * type is 2, and EIRP save only when a result row has data.
 */
package com.alvivo.csa_v1.menu.nr5g;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.csa_v1.menu.sp.SP_MEASURE_SETTING;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.nr5g.ResultEIRP;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

import java.util.ArrayList;
import java.util.Map;

/**
 * Has no fields of its own; every value shown is read from the data store or the controller each
 * time initializeMenuItems runs, so a rebuild picks up the latest stored settings.
 */
public class NR5G_DL_MEASURE_SETTING extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        // The active setup parameter is passed to every item below so that each item works against
        // the same active setup.
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        IAppController.ISetupParameter p = AppController_CSA.INSTANCE.getActiveParameter();

        // The cast assumes TECH_TYPE holds a TechType; any other stored object would throw
        // ClassCastException here. techStr is only used to build the multiview duplex key.
        TechType techType = (TechType) store.GetData("TECH_TYPE");
        String techStr = TechType.GetTechString(techType);
        // The measurement type comes from mAppCtrl, while the builders read MEAS_TYPE from the
        // store. Both the switch and the branch below depend on this value, and a null here would
        // make the enum switch throw NullPointerException.
        MeasurementType measType = (MeasurementType) mAppCtrl.getMeasureType();

        // The constellation, EIRP and error-vector types share one duplex item whose key and
        // editability depend on the build's feature flags.
        switch (measType) {
            case NR5G_DL_CONSTELLATION:
            case NR5G_DL_EIRP:
            case NR5G_DL_ERROR_VECTOR:
                // Defaults to a locked item; only the case where both modes are supported unlocks
                // it.
                boolean _enable = false;
                String _dupleKey = "";
                // Worked cases: FDD and TDD both supported gives key NR5G:MEAS_DUPLEX and an
                // editable item. FDD alone gives NR5G:MEAS_DUPLEX_FDD, locked. TDD alone, or
                // neither flag, falls to the else branch and gives NR5G:MEAS_DUPLEX_TDD, locked.
                if (FeatureCSA.SUPPORT_NR5G_DEMOD_FDD_MODE && FeatureCSA.SUPPORT_NR5G_DEMOD_TDD_MODE) {
                    _dupleKey = "NR5G:MEAS_DUPLEX";
                    _enable = true;
                } else if (FeatureCSA.SUPPORT_NR5G_DEMOD_FDD_MODE) {
                    _dupleKey = "NR5G:MEAS_DUPLEX_FDD";
                } else {
                    _dupleKey = "NR5G:MEAS_DUPLEX_TDD";
                }

                // Offers two choices, numbered 1 and 2 and labelled by getDuplexStr.
                // setEnableValue carries the flag decided above, so the user can switch only when
                // both modes exist.
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(p)
                        .setActor(ItemType.DEMODULATION_DUPLEX)
                        .setValueName(_dupleKey)
                        .setValue(ParameterDefineSettingCSA.getDuplexStr(1),1)
                        .setValue(ParameterDefineSettingCSA.getDuplexStr(2),2)
                        .setEnableValue(_enable)
                ));
                break;
            // Multiview always uses the TDD duplex key, built from the technology string rather
            // than a fixed prefix, and the item is always locked.
            case NR5G_DL_UL_MULTIVIEW:
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(p)
                        .setActor(ItemType.DEMODULATION_DUPLEX)
                        .setValueName(techStr + ":MEAS_DUPLEX_TDD")
                        .setValue(ParameterDefineSettingCSA.getDuplexStr(1),1)
                        .setValue(ParameterDefineSettingCSA.getDuplexStr(2),2)
                        .setEnableValue(false)
                ));
                break;
            // Other measurement types get no duplex item at all.
            default:
                break;
        }


        // Only EIRP and multiview receive the time-gate items, which are appended after their own
        // items. Every other type, including constellation and error vector, goes to the
        // demodulation set.
        if (measType == MeasurementType.NR5G_DL_EIRP) { // EIRP 측정
            AddEIRPMeasSettingMenuItems(store, this);
            SP_MEASURE_SETTING.AddTimeGateSettingMenuItems(store, this);
        }
        else if (measType == MeasurementType.NR5G_DL_UL_MULTIVIEW) { // MTV 측정
            AddMTVMeasSettingMenuItems(store, this);
            SP_MEASURE_SETTING.AddTimeGateSettingMenuItems(store, this);
        }
        else {  // 일반 Demodulation 측정
            // The demodulation builder is an instance method and adds to this menu directly; the
            // other two builders are static and take the target menu as an argument.
            AddDemodMeasSettingMenuItems(store);
        }
    }

    /**
     * Two key scopes are used. Profile, subcarrier spacing, analyzer type and cell ID are keyed by
     * technology only, so they are shared across measurements. Slot and symbol are keyed by
     * technology plus measurement string, so each measurement keeps its own value.
     */
    private void AddDemodMeasSettingMenuItems(IDataStore store) {

        IAppController.ISetupParameter p = AppController_CSA.INSTANCE.getActiveParameter();

        //SSB Type, Analyzer Type, Subcarrier Spacing, PCID
        TechType techType = (TechType) store.GetData("TECH_TYPE");
        String techStr = TechType.GetTechString(techType);
        MeasurementType measType = (MeasurementType) store.GetData("MEAS_TYPE");
        // For example, technology string T and measurement string M give key "T:M", and the slot
        // is then stored under "T:M:SLOT".
        String key = techStr + ":" + MeasurementType.GetMeasString(measType);

        // The standard profile opens its own submenu through the MenuType target. Its value is
        // read without a default, unlike the analyzer type below.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.NR5G_STANDARD_PROFILE)
                        .setTarget(MenuType.NR5G_STANDARD_PROFILE)
                        .setValueName(TechType.GetTechString(techType) + ":" + "STD_PROFILE")
                        .setValue(store.GetData(TechType.GetTechString(techType) + ":" + "STD_PROFILE"))));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.MEAS_MENU_DL_SUBCARRIER_SPACING)
                        .setTarget(MenuType.NR5G_SUBCARRIER_SPACING)
                        .setValueName(TechType.GetTechString(techType) + ":" + "REF_SUBCARRIER_SPACING")
                        .setValue(store.GetData(TechType.GetTechString(techType) + ":" + "REF_SUBCARRIER_SPACING"))));

        // The analyzer type falls back to 0 when nothing is stored.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.MEAS_MENU_DL_ANAL_TYPE)
                        .setTarget(MenuType.NR5G_ANALYZER_TYPE)
                        .setValueName(TechType.GetTechString(techType)+":"+ "ANAL_TYPE")
                        .setValue(store.GetData(TechType.GetTechString(techType)+":"+ "ANAL_TYPE",0))));


        // The SSB location item carries neither a value name nor a value; it only navigates to its
        // submenu.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(p)
                .setActor(ItemType.MEAS_MENU_SSB_LOCATION)
                .setTarget(MenuType.NR5G_SSB_LOCATION)
        ));

        // The same ANAL_TYPE entry is read a second time and converted to int solely to decide
        // whether the cell ID can be edited.
        int _anal_type = NumbersUtil.convertType(int.class,store.GetData(TechType.GetTechString(techType)+":"+ "ANAL_TYPE",0));
        // The cell ID is entered as an integer on the keypad or stepped by 1 on the wheel, and
        // defaults to 0 when absent.
        IMenuItem item =  addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                .CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(p)
                .setActor(ItemType.MEAS_MENU_DL_CELL_ID)
                .setTarget(ItemType.MEAS_MENU_DL_CELL_ID)
                .setValueName(TechType.GetTechString(techType)+":CELL_ID")
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                .setValue(store.GetData(TechType.GetTechString(techType)+":CELL_ID",0))
                .setWheelUsed(true)
                .setWheelStep(1.0)));
        // Worked case: a stored analyzer type of 2 enables the cell ID. A value of 0, 1 or no
        // entry (which reads as 0) leaves it disabled.
        item.setEnabled(_anal_type==2);


        // The slot is editable only when the store's MEAS_TYPE is error vector; for constellation
        // it is shown but locked.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.MEAS_MENU_DL_SLOT)
                        .setTarget(ItemType.MEAS_MENU_DL_SLOT)
                        .setValue(store.GetData(key + ":" + "SLOT"))
                        .setValueName(key + ":" + "SLOT")
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                        .setWheelUsed(true)
                        .setWheelStep(1.0)
                        .setEnableValue( measType == MeasurementType.NR5G_DL_ERROR_VECTOR)
        ));


        // Frame structure is a navigation-only item that leads to its own submenu.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.FRAME_STRUCTURE)
                        .setTarget(MenuType.NR5G_FRAME_STRUCTURE)
        ));

        // The limit item is kept in item so the following call can register a not-supported
        // pairing on it.
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.COMMON_LIMIT)
                        .setTarget(MenuType.COMMON_LIMIT)
        ));
        // Registers the NR5G setup with error-vector pair in the limit item's not-supported list.
        item.addNotSupportList(TechType.NR5G_SETUP, MeasurementType.NR5G_DL_ERROR_VECTOR);


        // Graph setting opens its submenu; no value is attached.
        IMenuItem grapgSetting =  addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.GRAPH_SETTING)
                        .setTarget(MenuType.NR5G_GRAPH_SETTING)
        ));

        // Symbol uses value type 101 and a per-measurement key. The pair NR5G setup with
        // constellation is added to its not-supported list.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.MEAS_MENU_DL_SYMBOL)
                        .setTarget(ItemType.MEAS_MENU_DL_SYMBOL)
                        .setValueType(101)
                        .setValue(store.GetData(key + ":" + "SYMBOL"))
                        .setValueName(key + ":" + "SYMBOL")
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
        )).addNotSupportList(TechType.NR5G_SETUP, MeasurementType.NR5G_DL_CONSTELLATION);

        // Subcarrier uses value type 102 and turns reloading off through setNeedToReload(false).
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.MEAS_MENU_DL_SUBCARRIER)
                        .setTarget(ItemType.MEAS_MENU_DL_SUBCARRIER)
                        .setNeedToReload(false)
                        .setValueType(102)
                        .setValue(store.GetData(key + ":" + "SUB_CARRIER"))
                        .setValueName(key + ":" + "SUB_CARRIER")
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)));
        // The enable flag is read from a fixed error-vector key, not from the per-measurement key.
        // A stored 1 enables the item; 0, any other value or no entry disables it.
        int enable = NumbersUtil.convertType(int.class, store.GetData("NR5G:ERR_V:SUB_CARRIER:ENABLE", 0));
        item.setEnabled(enable == 1);
        item.addNotSupportList(TechType.NR5G_SETUP, MeasurementType.NR5G_DL_CONSTELLATION);
    }

    /**
     * Static so that any AbsBaseMenu passed in can receive the EIRP items. Here the
     * per-measurement key serves only the debug measurement-mode item.
     */
    public static void AddEIRPMeasSettingMenuItems(IDataStore store, AbsBaseMenu baseMenu) {

        IAppController.ISetupParameter p = AppController_CSA.INSTANCE.getActiveParameter();
        //SSB Type, Analyzer Type, Subcarrier Spacing, PCID
        TechType techType = (TechType) store.GetData("TECH_TYPE");
        String techStr = TechType.GetTechString(techType);
        MeasurementType measType = (MeasurementType) store.GetData("MEAS_TYPE");
        String key = techStr + ":" + MeasurementType.GetMeasString(measType);

        // Under the debug flag, a measurement-mode item is added first with the two string choices
        // Quick and Pattern, and no stored value is attached.
        if (FeatureCSA.DEBUG_EIRP_BEAM_PATTERN) { // 테스트 용
            baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                            .setAppCotroller(AppController_CSA.INSTANCE)
                            .setActiveParam(p)
                            .setActor(ItemType.EIRP_MEAS_MODE)
                            .setTarget(ItemType.EIRP_MEAS_MODE)
                            .setValueName(key + ":" + "MEAS_MODE")
                            .setValue("Quick")
                            .setValue("Pattern")));
        }

        // Profile and subcarrier spacing use the same technology-scoped keys as the demodulation
        // builder, so both menus show the same stored values.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.NR5G_STANDARD_PROFILE)
                        .setTarget(MenuType.NR5G_STANDARD_PROFILE)
                        .setValueName(TechType.GetTechString(techType) + ":" + "STD_PROFILE")
                        .setValue(store.GetData(TechType.GetTechString(techType) + ":" + "STD_PROFILE"))));


        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.MEAS_MENU_DL_SUBCARRIER_SPACING)
                        .setTarget(MenuType.NR5G_SUBCARRIER_SPACING)
                        .setValueName(TechType.GetTechString(techType) + ":" + "REF_SUBCARRIER_SPACING")
                        .setValue(store.GetData(TechType.GetTechString(techType) + ":" + "REF_SUBCARRIER_SPACING"))));

        // The analyzer type display falls back to 0 when no value is stored, as the cell ID read does.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.MEAS_MENU_DL_ANAL_TYPE)
                        .setTarget(MenuType.NR5G_ANALYZER_TYPE)
                        .setValueName(TechType.GetTechString(techType) + ":" + "ANAL_TYPE")
                        .setValue(store.GetData(TechType.GetTechString(techType) + ":" + "ANAL_TYPE", 0))));


        // With no stored ANAL_TYPE, the cell ID item is added disabled.
        int _anal_type = NumbersUtil.convertType(int.class, store.GetData(TechType.GetTechString(techType) + ":" + "ANAL_TYPE", 0));


        // Unlike the other builders, the cell ID shown here comes from the last measurement data
        // map under NR5G:EIRP:PCI rather than from the stored CELL_ID. The default is an empty
        // HashMap, so a missing map still allows the lookup.
        Map<String,Object> map = (Map<String, Object>) store.GetData("SYS:LAST_MEAS_DATA",Maps.newHashMap());
        int _pci;
        _pci = NumbersUtil.convertType(int.class, map.get("NR5G:EIRP:PCI"));


        // The cell ID value name is still the technology CELL_ID key, so an edit goes to the same
        // setting the other builders read; only the displayed starting value differs.
        IMenuItem item = baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.MEAS_MENU_DL_CELL_ID)
                        .setTarget(ItemType.MEAS_MENU_DL_CELL_ID)
                        .setValueName(TechType.GetTechString(techType) + ":CELL_ID")
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                        .setValue(_pci)
                        .setWheelUsed(true)
                        .setWheelStep(1.0)));
        // As in the other builders, only an analyzer type of 2 enables the cell ID.
        item.setEnabled(_anal_type == 2);





        // The EIRP common setup and measurement option items are navigation-only and lead to their
        // own submenus.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.EIRP_COMMON_SETUP)
                        .setTarget(MenuType.NR5G_EIRP_COMMON_SETUP)
        ));

        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.EIRP_MEAS_OPTION)
                        .setTarget(MenuType.NR5G_EIRP_MEAS_OPTION)
        ));

        // Without a stored table, the empty default list leaves haveData false. Otherwise the loop
        // stops at the first row whose getHasData is true. For example, with three rows where only
        // the second has data, the loop ends on the second row.
        ArrayList<ResultEIRP> list = (ArrayList<ResultEIRP>) store.GetData("NR5G:EIRP:RESULT:TABLE", new ArrayList<ResultEIRP>());
        boolean haveData = false;
        for (ResultEIRP data : list) {
            if (data.getHasData()) {
                haveData = true;
                break;
            }
        }
        // The save item is kept in item so its enabled state can be set after it is added.
        item = baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.EIRP_SAVE)
                        .setTarget(ItemType.EIRP_SAVE)
        ));
        // Save is enabled only if at least one result row reported data, so an empty or all-empty
        // table keeps it disabled.
        item.setEnabled(haveData);

    }


    /**
     * Static multiview builder. It shares the profile, spacing, analyzer type and cell ID items
     * with the demodulation builder, then adds IBW, IBW frequency, spectrum-window selection and
     * frame structure.
     */
    public static void AddMTVMeasSettingMenuItems(IDataStore store, AbsBaseMenu baseMenu) {

        IAppController.ISetupParameter p = AppController_CSA.INSTANCE.getActiveParameter();

        //SSB Type, Analyzer Type, Subcarrier Spacing, PCID
        TechType techType = (TechType) store.GetData("TECH_TYPE");
        String techStr = TechType.GetTechString(techType);
        MeasurementType measType = (MeasurementType) store.GetData("MEAS_TYPE");
        String key = techStr + ":" + MeasurementType.GetMeasString(measType);

        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.NR5G_STANDARD_PROFILE)
                        .setTarget(MenuType.NR5G_STANDARD_PROFILE)
                        .setValueName(TechType.GetTechString(techType) + ":" + "STD_PROFILE")
                        .setValue(store.GetData(TechType.GetTechString(techType) + ":" + "STD_PROFILE"))));


        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.MEAS_MENU_DL_SUBCARRIER_SPACING)
                        .setTarget(MenuType.NR5G_SUBCARRIER_SPACING)
                        .setValueName(TechType.GetTechString(techType) + ":" + "REF_SUBCARRIER_SPACING")
                        .setValue(store.GetData(TechType.GetTechString(techType) + ":" + "REF_SUBCARRIER_SPACING"))));

        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.MEAS_MENU_DL_ANAL_TYPE)
                        .setTarget(MenuType.NR5G_ANALYZER_TYPE)
                        .setValueName(TechType.GetTechString(techType) + ":" + "ANAL_TYPE")
                        .setValue(store.GetData(TechType.GetTechString(techType) + ":" + "ANAL_TYPE", 0))));

        // Read as an int with a default of 0, so a missing analyzer type leaves the cell ID
        // disabled below.
        int _anal_type = NumbersUtil.convertType(int.class, store.GetData(TechType.GetTechString(techType) + ":" + "ANAL_TYPE", 0));
        // Here the cell ID value comes from the stored technology CELL_ID key with a default of 0,
        // not from last measurement data as in the EIRP builder.
        IMenuItem item =  baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                .CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(p)
                .setActor(ItemType.MEAS_MENU_DL_CELL_ID)
                .setTarget(ItemType.MEAS_MENU_DL_CELL_ID)
                .setValueName(TechType.GetTechString(techType)+":CELL_ID")
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                .setValue(store.GetData(TechType.GetTechString(techType)+":CELL_ID",0))
                .setWheelUsed(true)
                .setWheelStep(1.0)));
        // The cell ID can be edited only when the analyzer type equals 2.
        item.setEnabled(_anal_type==2);

        // IBW is keyed per measurement and entered in Hz, with value type 203.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.IBW)
                        .setTarget(ItemType.IBW)
                        .setValueName(key + ":" + "IBW")
                        .setValue(store.GetData(key + ":" + "IBW"))
                        .setValueType(203)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
        ));

        // The IBW frequency uses the same value type and Hz unit as IBW, under its own
        // per-measurement key.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.IBW_FREQUENCY)
                        .setTarget(ItemType.IBW_FREQUENCY)
                        .setValueName(key + ":" + "IBW_FREQUENCY")
                        .setValue(store.GetData(key + ":" + "IBW_FREQUENCY"))
                        .setValueType(203)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
        ));

        //MTV Select Spectrum Window
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.MULTI_VIEW_SEL_GRAPH)
                        .setTarget(MenuType.NR5G_MULTI_VIEW_SEL_GRAPH)
                        .setValueName(TechType.GetTechString(techType) + ":" + "MTV:SEL_SPECTRUM")
                        .setValue(store.GetData(TechType.GetTechString(techType) + ":" + "MTV:SEL_SPECTRUM", 0))
        ));

        // Frame structure is added last and leads to the same submenu as in the demodulation set.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(p)
                        .setActor(ItemType.FRAME_STRUCTURE)
                        .setTarget(MenuType.NR5G_FRAME_STRUCTURE)
        ));

    }


}
