/*
 * Builds the measurement-settings menu, whose items depend on the technology and measurement type
 * in effect when the menu is filled. initializeMenuItems first adds technology-wide items, then
 * exactly one measurement-specific group chosen from the controller's current measurement type,
 * then time-gate items, and finally a limit item for ACLR and SEM. Each builder reads "TECH_TYPE"
 * and "MEAS_TYPE" from the data store and, for most items, joins the technology string and
 * measurement string into a "tech:meas" key prefix. Each item is made by passing a ValueParam
 * chain to ItemSetting.GetItemWithSetting and appended with addMenuItem, so on-screen order
 * follows call order. The builders are static except the IH one and take the menu to fill as an
 * argument, so they can fill any AbsBaseMenu.
 */
package com.alvivo.csa_v1.menu.sp;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

/**
 * Holds no fields of its own; besides the singleton controller, it reads the measurement type
 * through the inherited mAppCtrl, while the builders read theirs from the data store.
 */
public class SP_MEASURE_SETTING extends AbsBaseMenu {

    /**
     * Fills the menu in a fixed order: common technology items, one measurement group, time-gate
     * items, then the ACLR/SEM limit item.
     */
    @Override
    protected void initializeMenuItems() {
        // The store comes from the singleton controller, not mAppCtrl, and the same store instance
        // is handed to every builder below.
        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();

        // Added first so the standard-profile and numerology items head the list for every
        // measurement type.
        AddSPCommenMeasSettingMenuItems(dataStore, this);

        // The ten checks compare one enum value with distinct constants, so at most one builder
        // runs; a type matching none gets only the common and time-gate items.
        if (MeasurementType.SP_SWEPT_ANALYZER == mAppCtrl.getMeasureType()) {
            AddSP_MeasSettingMenuItems(dataStore, this);
        }
        if (MeasurementType.SP_CHENNEL_POWER == mAppCtrl.getMeasureType()) {
            AddCP_MeasSettingMenuItems(dataStore, this);
        }
        if (MeasurementType.SP_OBW == mAppCtrl.getMeasureType()) {
            AddOBW_MeasSettingMenuItems(dataStore, this);
        }
        if (MeasurementType.SP_ACLR == mAppCtrl.getMeasureType()) {
            AddACLR_MeasSettingMenuItems(dataStore, this);
        }
        if (MeasurementType.SP_SEM == mAppCtrl.getMeasureType()) {
            AddSEM_MeasSettingMenuItems(dataStore, this);
        }
        if (MeasurementType.SP_SE == mAppCtrl.getMeasureType()) {
            AddSE_MeasSettingMenuItems(dataStore, this);
        }
        if (MeasurementType.SP_HD == mAppCtrl.getMeasureType()) {
            AddHD_MeasSettingMenuItems(dataStore, this);
        }
        if (MeasurementType.SP_PWR_CCDF == mAppCtrl.getMeasureType()) {
            AddCCDF_MeasSettingMenuItems(dataStore, this);
        }
        if (MeasurementType.SP_UNF == mAppCtrl.getMeasureType())
        {
            AddUNF_MeasSettingMenuItems(dataStore, this);
        }
        if (MeasurementType.SP_IH == mAppCtrl.getMeasureType())
        {
            AddIH_MeasSettingMenuItems(dataStore, this);
        }

        // Runs for every measurement type; it adds nothing itself for ACLR, SEM, channel power,
        // OBW and SE, as its own switch shows.
        AddTimeGateSettingMenuItems(dataStore, this);

        // The cast assumes the controller returns a MeasurementType; a null here makes the switch
        // below throw NullPointerException.
        MeasurementType current_meas = (MeasurementType) mAppCtrl.getMeasureType();

        // The ACLR and SEM builders add no limit item, so it is appended here after the time-gate
        // items, whereas the swept, channel-power and OBW builders add their own limit entry.
        switch (current_meas){
            case SP_ACLR:
            case SP_SEM:
                AddLimitSettingMenuItems(dataStore, this);
                break;
            default:
                break;

        }
    }


    /**
     * Adds the standard-profile item for LTE and NR5G, plus the reference subcarrier-spacing item
     * for NR5G; every other technology gets nothing from this method.
     */
    public static void AddSPCommenMeasSettingMenuItems(IDataStore dataStore, final AbsBaseMenu baseMenu) {

        // Read only to decide whether the NR5G numerology item is added.
        MeasurementType measurementType = (MeasurementType) dataStore.GetData("MEAS_TYPE");

        // The same active parameter object is attached to every item built in this method.
        final IAppController.ISetupParameter parm = AppController_CSA.INSTANCE.getActiveParameter();

        TechType techType = (TechType) dataStore.GetData("TECH_TYPE");

        // Switching on a null TECH_TYPE throws NullPointerException; technology types without a
        // case fall out of the switch and add no items.
        switch (techType) {
            case LTE_SETUP:
                // The value key is the technology string plus ":STD_PROFILE", e.g. tech string "T"
                // gives "T:STD_PROFILE", and the item's current value is read from that same key.
                IMenuItem item = baseMenu.addMenuItem(
                        ItemSetting.GetItemWithSetting.apply(
                                ValueParam.CreateInstance()
                                        .setAppCotroller(AppController_CSA.INSTANCE)
                                        .setActiveParam(parm)
                                        .setActor(ItemType.STANDARD_PROFILE)
                                        .setTarget(MenuType.LTE_STANDARD_PROFILE)
                                        .setValueName(TechType.GetTechString(techType) + ":STD_PROFILE")
                                        .setValue(dataStore.GetData(TechType.GetTechString(techType) + ":STD_PROFILE"))
                        )
                );
                break;
            case NR5G_SETUP:
                // NR5G uses its own actor and target menu for the profile, while keeping the same
                // "tech:STD_PROFILE" key pattern as LTE.
                IMenuItem standardItem = baseMenu.addMenuItem(
                        ItemSetting.GetItemWithSetting.apply(
                                ValueParam.CreateInstance()
                                        .setAppCotroller(AppController_CSA.INSTANCE)
                                        .setActiveParam(parm)
                                        .setActor(ItemType.NR5G_STANDARD_PROFILE)
                                        .setTarget(MenuType.NR5G_STANDARD_PROFILE)
                                        .setValueName(TechType.GetTechString(techType) + ":STD_PROFILE")
                                        .setValue(dataStore.GetData(TechType.GetTechString(techType) + ":STD_PROFILE"))
                        )
                );

                // The measurement type tested here is the one read from the store at the top of
                // this method, not the one from mAppCtrl.
                if (measurementType != MeasurementType.SP_SE) {
                    /* Set Numerology 은 SE 제외 전부 */
                    baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                            .setAppCotroller(AppController_CSA.INSTANCE)
                            .setActiveParam(parm)
                            .setActor(ItemType.MEAS_MENU_DL_SUBCARRIER_SPACING)
                            .setTarget(MenuType.NR5G_SUBCARRIER_SPACING)
                            .setValueName(TechType.GetTechString(techType) + ":REF_SUBCARRIER_SPACING")
                            .setValue(dataStore.GetData(TechType.GetTechString(techType) + ":REF_SUBCARRIER_SPACING"))
                    ));
                }
                break;
        }

    }

    /**
     * Adds the NR5G SSB-location entry for measurement types outside the five listed cases; the
     * listed cases get nothing.
     */
    public static void AddTimeGateSettingMenuItems(IDataStore dataStore, final AbsBaseMenu baseMenu) {

        MeasurementType measurementType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
        // A null MEAS_TYPE makes this switch throw NullPointerException before any item is added.
        switch (measurementType) {
            case SP_ACLR:
            case SP_SEM:
            case SP_CHENNEL_POWER:
            case SP_OBW:
            case SP_SE:

                break;

            default:

                // The active parameter and technology type are fetched only on this branch, since
                // the listed cases need neither.
                final IAppController.ISetupParameter parm = AppController_CSA.INSTANCE.getActiveParameter();
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE");

                // Both the NR5G technology and the SSB-location feature flag must hold; equals on
                // a null techType would throw NullPointerException.
                if(techType.equals(TechType.NR5G_SETUP)
                && FeatureCSA.SUPPORT_NR5G_SSB_LOCATION_SEARCH) {
                    // The item has a target menu but no value name or value, so it holds no stored
                    // setting of its own.
                    baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().
                            setAppCotroller(AppController_CSA.INSTANCE)
                            .setActiveParam(parm)
                            .setActor(ItemType.MEAS_MENU_SSB_LOCATION)
                            .setTarget(MenuType.NR5G_SSB_LOCATION)
                    ));
                }
                break;
        }
    }

    /**
     * Builds the swept-analyzer group: the RTSA on/off toggle and its setup entry, the spectrogram
     * toggle, the optional frequency-boundary pair, and the limit entry.
     */
    public static void AddSP_MeasSettingMenuItems(IDataStore dataStore, final AbsBaseMenu baseMenu) {

        final IAppController.ISetupParameter parm = AppController_CSA.INSTANCE.getActiveParameter();

        TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
        final String techStr = TechType.GetTechString(techType);

        MeasurementType measurementType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
        // Key prefix for this measurement, e.g. tech string "T" and measurement string "M" give
        // "T:M", so RTSA state lives under "T:M:RTSA_STATE".
        final String TechMeasStr = techStr + ":" + MeasurementType.GetMeasString(measurementType);



        // Boxed Integer option values shared by every on/off item below, so "off" maps to 0 and
        // "on" to 1.
        final Integer ZERO = 0;
        final Integer ONE = 1;

        // NumbersUtil.convertType turns the stored RTSA state into a number whose intValue is
        // tested below.
        final int Rtsa_State = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:RTSA_STATE", TechMeasStr))).intValue();
        final boolean bRTSA_Enable;
        // Only a stored value of exactly 1 enables the RTSA setup entry; 0 or any other number
        // leaves it disabled.
        if (Rtsa_State == 1) {
            bRTSA_Enable = true;
        } else {
            bRTSA_Enable = false;
        }
        // The toggle writes 0 or 1 under "tech:meas:RTSA_STATE", the same key read above to
        // compute bRTSA_Enable.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SP_RTSA_STATE)
                .setTarget(ItemType.SP_RTSA_STATE)
                .setValue(ParameterDefineSettingCSA.getOnOffString(0), ZERO)
                .setValue(ParameterDefineSettingCSA.getOnOffString(1), ONE)
                .setValueName(TechMeasStr + ":RTSA_STATE")
        ));
        // Its enabled state is fixed from the value read when this method ran; this method does
        // not recompute it when the toggle changes.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SP_RTSA)
                .setTarget(MenuType.SP_RTSA_SETUP)
                .setEnableValue(bRTSA_Enable)
        ));
        // The spectrogram key is the fixed "SP:SA:SPECTROGRAM:MODE", unlike the IH builder, which
        // derives it from the tech:meas prefix.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SYSTEM_GRAPH_SPECTROGRAM_MODE)
                .setTarget(ItemType.SYSTEM_GRAPH_SPECTROGRAM_MODE)
                .setValue(ParameterDefineSettingCSA.getOnOffString(0), ZERO)
                .setValue(ParameterDefineSettingCSA.getOnOffString(1), ONE)
                .setValueName("SP:SA:SPECTROGRAM:MODE")
        ));

        // With the frequency-boundary feature flag off, neither the boundary toggle nor its setup
        // entry is added.
        if(FeatureCSA.SUPPORT_FREQUENCY_BOUNDARY){
            boolean Freq_Boundary_Enable;
            // Same rule as RTSA: only a stored state of exactly 1 counts as enabled, e.g. a stored
            // value of 2 leaves the boundary entry disabled.
            if (NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:FREQ_BOUNDARY:STATE", TechMeasStr))).intValue() == 1) {
                Freq_Boundary_Enable = true;
            } else {
                Freq_Boundary_Enable = false;
            }
            baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA.INSTANCE)
                    .setActiveParam(parm)
                    .setActor(ItemType.SA_FREQUENCY_BOUNDARY_STATE)
                    .setTarget(ItemType.SA_FREQUENCY_BOUNDARY_STATE)
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0), ZERO)
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1), ONE)
                    .setValueName(TechMeasStr + ":FREQ_BOUNDARY:STATE")
            ));
            // The boundary setup entry is enabled or disabled from the state read above.
            baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA.INSTANCE)
                    .setActiveParam(parm)
                    .setActor(ItemType.SA_FREQUENCY_BOUNDARY)
                    .setTarget(MenuType.SA_FREQUENCY_BOUNDARY)
                    .setEnableValue(Freq_Boundary_Enable)
            ));

        }
        // The limit entry comes last in this group, after any frequency-boundary items.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.COMMON_LIMIT)
                .setTarget(MenuType.COMMON_LIMIT)
        ));
    }

    /**
     * Builds the channel-power group: two frequency-valued entries and the limit entry.
     */
    public static void AddCP_MeasSettingMenuItems(IDataStore dataStore, final AbsBaseMenu baseMenu) {

        final IAppController.ISetupParameter parm = AppController_CSA.INSTANCE.getActiveParameter();

        TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
        final String techStr = TechType.GetTechString(techType);

        MeasurementType measurementType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
        final String TechMeasStr = techStr + ":" + MeasurementType.GetMeasString(measurementType);

        // Value type 203 and the HZ unit set how this entry's keypad value is handled; the current
        // value is read from the same "tech:meas:IBW" key the item writes.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.IBW)
                .setTarget(ItemType.IBW)
                .setValueName(TechMeasStr + ":IBW")
                .setValue(dataStore.GetData(TechMeasStr + ":IBW"))
                .setValueType(203)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
        ));
        // Same keypad settings as the IBW entry, stored under "tech:meas:IBW_FREQUENCY".
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.IBW_FREQUENCY)
                .setTarget(ItemType.IBW_FREQUENCY)
                .setValueName(TechMeasStr + ":IBW_FREQUENCY")
                .setValue(dataStore.GetData(TechMeasStr + ":IBW_FREQUENCY"))
                .setValueType(203)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
        ));
        // The channel-power group ends with the limit entry, as the swept and OBW groups do.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.COMMON_LIMIT)
                .setTarget(MenuType.COMMON_LIMIT)
        ));
    }

    /**
     * Builds the OBW group: measure-type selector, power percentage, x-dB value, and the limit
     * entry.
     */
    public static void AddOBW_MeasSettingMenuItems(IDataStore dataStore, final AbsBaseMenu baseMenu) {

        final IAppController.ISetupParameter parm = AppController_CSA.INSTANCE.getActiveParameter();

        TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
        final String techStr = TechType.GetTechString(techType);

        MeasurementType measurementType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
        final String TechMeasStr = techStr + ":" + MeasurementType.GetMeasString(measurementType);

        // The single-argument setValue supplies the current stored value, and the two-argument
        // calls add the CA and Single options with the labels and indices taken from the
        // OBWMeasureType constants.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.OBW_MEASURE_TYPE)
                .setTarget(ItemType.OBW_MEASURE_TYPE)
                .setValueName(TechMeasStr + ":MEASURE_TYPE")
                .setValue(dataStore.GetData(TechMeasStr + ":MEASURE_TYPE"))
                .setValue(ParameterDefineSettingCSA.OBWMeasureType.CA.name,
                        ParameterDefineSettingCSA.OBWMeasureType.CA.idx)
                .setValue(ParameterDefineSettingCSA.OBWMeasureType.Single.name,
                        ParameterDefineSettingCSA.OBWMeasureType.Single.idx)
        ));
        // Value type 17 with the DOUBLE unit, stored under "tech:meas:OBW_PWR".
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SA_OBW_Power)
                .setTarget(ItemType.SA_OBW_Power)
                .setValueName(TechMeasStr + ":OBW_PWR")
                .setValue(dataStore.GetData(TechMeasStr + ":OBW_PWR"))
                .setValueType(17)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE))
        );

        // Value type 16 with the DOUBLE unit, stored under "tech:meas:X_DB".
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SA_OBW_x_dB)
                .setTarget(ItemType.SA_OBW_x_dB)
                .setValueName(TechMeasStr + ":X_DB")
                .setValue(dataStore.GetData(TechMeasStr + ":X_DB"))
                .setValueType(16)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
        ));


        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.COMMON_LIMIT)
                .setTarget(MenuType.COMMON_LIMIT)
        ));
    }

    /**
     * Builds the ACLR group: carrier and offset setup entries plus a table on/off toggle; its
     * limit item is added later by initializeMenuItems.
     */
    public static void AddACLR_MeasSettingMenuItems(IDataStore dataStore, final AbsBaseMenu baseMenu) {

        final IAppController.ISetupParameter parm = AppController_CSA.INSTANCE.getActiveParameter();

        TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
        final String techStr = TechType.GetTechString(techType);

        MeasurementType measurementType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
        final String TechMeasStr = techStr + ":" + MeasurementType.GetMeasString(measurementType);


        // Carrier and offset entries only target their setup menus and carry no value key.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.MEAS_MENU_ACP_CARRIER_SETUP)
                .setTarget(MenuType.SP_ACLR_CARRIER_SETTING)
        ));
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.MEAS_MENU_ACP_OFFSET_SETUP)
                .setTarget(MenuType.SP_ACLR_OFFSET_SETTING)
        ));
        // The int literals 0 and 1 are autoboxed as option values; unlike most other entries, no
        // current value is read from the store here.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.ACLR_TABLE_ONOFF)
                .setTarget(ItemType.ACLR_TABLE_ONOFF)
                .setValueName(TechMeasStr + ":TABLE_STATE")
                .setValue(ParameterDefineSettingCSA.getOnOffString(0), 0)
                .setValue(ParameterDefineSettingCSA.getOnOffString(1), 1)
        ));

    }
    /**
     * Builds the SEM group: reference-channel setup, optional mask setup, and a table on/off
     * toggle; its limit item is added by initializeMenuItems.
     */
    public static void AddSEM_MeasSettingMenuItems(IDataStore dataStore, final AbsBaseMenu baseMenu) {

        final IAppController.ISetupParameter parm = AppController_CSA.INSTANCE.getActiveParameter();
        TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
        final String techStr = TechType.GetTechString(techType);

        MeasurementType measurementType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
        final String TechMeasStr = techStr + ":" + MeasurementType.GetMeasString(measurementType);

        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.MEAS_MENU_SEM_REF_CH_SETUP)
                .setTarget(MenuType.SP_SEM_REF_CH_SETTING)
        ));

        // The mask-edit entry exists only when the SEM mask-edit feature flag is set; without it,
        // the table toggle directly follows the reference-channel entry.
        if(FeatureCSA.SUPPORT_SPECTRUM_SEM_MASK_EDIT) {

            baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA.INSTANCE)
                    .setActiveParam(parm)
                    .setActor(ItemType.MEAS_MENU_SEM_MASK_SETUP)
                    .setTarget(MenuType.SP_SEM_MASK_SETTING)
            ));
        }
        // Toggle stored under "tech:meas:TABLE_STATE", the same suffix the ACLR toggle uses under
        // its own prefix.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SEM_TABLE_ONOFF)
                .setTarget(ItemType.SEM_TABLE_ONOFF)
                .setValueName(TechMeasStr + ":TABLE_STATE")
                .setValue(ParameterDefineSettingCSA.getOnOffString(0), 0)
                .setValue(ParameterDefineSettingCSA.getOnOffString(1), 1)
        ));
    }

    /**
     * Builds the CCDF group: three integer settings and a hidden information-bandwidth item.
     */
    public static void AddCCDF_MeasSettingMenuItems(IDataStore dataStore, final AbsBaseMenu baseMenu) {


        final IAppController.ISetupParameter parm = AppController_CSA.INSTANCE.getActiveParameter();

        TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
        final String techStr = TechType.GetTechString(techType);

        MeasurementType measurementType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
        final String TechMeasStr = techStr + ":" + MeasurementType.GetMeasString(measurementType);

        // Value type 21 with the INT unit; the current count is read from "tech:meas:COUNT".
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(parm)
                        .setActor(ItemType.CCDF_MEAS_COUNTS)
                        .setTarget(ItemType.CCDF_MEAS_COUNTS)
                        .setValueName(TechMeasStr + ":COUNT")
                        .setValue(dataStore.GetData(TechMeasStr + ":COUNT"))
                        .setValueType(21)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
        ));

        // Value type 22 with the INT unit, stored under "tech:meas:MEAS_CYCLE".
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(parm)
                        .setActor(ItemType.CCDF_MEAS_CYCLES)
                        .setTarget(ItemType.CCDF_MEAS_CYCLES)
                        .setValueName(TechMeasStr + ":MEAS_CYCLE")
                        .setValue(dataStore.GetData(TechMeasStr + ":MEAS_CYCLE"))
                        .setValueType(22)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
        ));

        // Value type 23 with the INT unit, stored under "tech:meas:MEAS_INTERVAL".
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(parm)
                        .setActor(ItemType.CCDF_MEAS_INTERVAL)
                        .setTarget(ItemType.CCDF_MEAS_INTERVAL)
                        .setValueName(TechMeasStr + ":MEAS_INTERVAL")
                        .setValue(dataStore.GetData(TechMeasStr + ":MEAS_INTERVAL"))
                        .setValueType(23)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
        ));

        // The key uses only the technology prefix plus ":CCDF:INFO_BW", e.g. "T:CCDF:INFO_BW", and
        // the item is added with visibility off, so it is in the list but not shown.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(parm)
                        .setActor(ItemType.CCDF_MEAS_INFO_BW)
                        .setTarget(MenuType.SP_CCDF_INFO_BW_VALUE)
                        .setValue(dataStore.GetData(techStr + ":CCDF:INFO_BW"))
                        .setValueName(techStr + ":CCDF:INFO_BW")
                        .setVisible(false)
        ));

    }

    /**
     * Builds the harmonic-distortion group: fundamental frequency, harmonic count,
     * measurement-bandwidth menu, and 2nd and 3rd thresholds.
     */
    public static void AddHD_MeasSettingMenuItems(IDataStore dataStore, final AbsBaseMenu baseMenu) {
        final IAppController.ISetupParameter parm = AppController_CSA.INSTANCE.getActiveParameter();
        TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
        final String techStr = TechType.GetTechString(techType);

        MeasurementType measurementType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
        final String TechMeasStr = techStr + ":" + MeasurementType.GetMeasString(measurementType);

        // Fundamental frequency uses the HZ unit; no explicit value type is set on any entry in
        // this group.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.HD_FUNDAMENTAL)
                .setTarget(ItemType.HD_FUNDAMENTAL)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
                .setValueName(TechMeasStr + ":FUNDAMENTAL")
                .setValue(dataStore.GetData(TechMeasStr + ":FUNDAMENTAL"))
        ));
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.HD_HARMONICS)
                .setTarget(ItemType.HD_HARMONICS)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                .setValueName(TechMeasStr + ":HARMONICS")
                .setValue(dataStore.GetData(TechMeasStr + ":HARMONICS"))

        ));
        // This entry opens the measurement-bandwidth menu while still carrying the current
        // "tech:meas:MEAS_BW" value.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.HD_MEAS_BW)
                .setTarget(MenuType.SP_HD_MEAS_BW_TECH)
                .setValueName(TechMeasStr + ":MEAS_BW")
                .setValue(dataStore.GetData(TechMeasStr + ":MEAS_BW"))
        ));
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.HD_THRESHOLD_2ND)
                .setTarget(ItemType.HD_THRESHOLD_2ND)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                .setValueName(TechMeasStr + ":THRESHOLD:2ND")
                .setValue(dataStore.GetData(TechMeasStr + ":THRESHOLD:2ND"))

        ));
        // The returned item is kept so it can be enabled or disabled after it is added.
        IMenuItem it = baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.HD_THRESHOLD_3RD)
                .setTarget(ItemType.HD_THRESHOLD_3RD)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                .setValueName(TechMeasStr + ":THRESHOLD:3RD")
                .setValue(dataStore.GetData(TechMeasStr + ":THRESHOLD:3RD"))

        ));
        // The 3rd-harmonic threshold is disabled under NR5G and enabled for every other
        // technology, decided from the type read at the top of this method.
        it.setEnabled(techType != TechType.NR5G_SETUP);
    }

    /**
     * Builds the UNF group: spur and peak thresholds, both integer-valued, stored under
     * "tech:meas:THRESHOLD:SPUR" and "tech:meas:THRESHOLD:PEAK".
     */
    public static void AddUNF_MeasSettingMenuItems(IDataStore dataStore, final AbsBaseMenu baseMenu) {

        final IAppController.ISetupParameter parm = AppController_CSA.INSTANCE.getActiveParameter();
        TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
        final String techStr = TechType.GetTechString(techType);

        MeasurementType measurementType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
        final String TechMeasStr = techStr + ":" + MeasurementType.GetMeasString(measurementType);


        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.UNF_SPUR_THRESHOLD)
                .setTarget(ItemType.UNF_SPUR_THRESHOLD)
                .setValueName(TechMeasStr + ":THRESHOLD:SPUR")
                .setValue(dataStore.GetData(TechMeasStr + ":THRESHOLD:SPUR"))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)

        ));

        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.UNF_PEAK_THRESHOLD)
                .setTarget(ItemType.UNF_PEAK_THRESHOLD)
                .setValueName(TechMeasStr + ":THRESHOLD:PEAK")
                .setValue(dataStore.GetData(TechMeasStr + ":THRESHOLD:PEAK"))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)

        ));
    }

    /**
     * Adds one limit entry; called from initializeMenuItems only for ACLR and SEM.
     */
    public static void AddLimitSettingMenuItems(IDataStore dataStore, final AbsBaseMenu baseMenu) {

        final IAppController.ISetupParameter parm = AppController_CSA.INSTANCE.getActiveParameter();
        TechType type = (TechType) dataStore.GetData("TECH_TYPE");
        MeasurementType measType = (MeasurementType) dataStore.GetData("MEAS_TYPE");

        // Starts as COMMON_LIMIT, and the ACLR and SEM cases assign the same value, so the target
        // is COMMON_LIMIT whichever case applies.
        MenuType targetMenu = MenuType.COMMON_LIMIT;

        // A null MEAS_TYPE makes this switch throw NullPointerException; types without a case keep
        // the initial target.
        switch (measType) {
            case SP_ACLR:
            case SP_SEM:
                targetMenu = MenuType.COMMON_LIMIT;
                break;
        }

        IMenuItem item = baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.COMMON_LIMIT)
                .setTarget(targetMenu)
        ));

    }

    /**
     * Adds a single entry that opens the SE range setup menu; it reads nothing from the data
     * store.
     */
    public static void AddSE_MeasSettingMenuItems(IDataStore dataStore, final AbsBaseMenu baseMenu) {


        final IAppController.ISetupParameter parm = AppController_CSA.INSTANCE.getActiveParameter();




        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SE_RANGE_SETUP)
                .setTarget(MenuType.SP_SE_RANGE_SETUP)
        ));
    }

    /**
     * Builds the IH group: the same RTSA, spectrogram and optional frequency-boundary items as the
     * swept group, then detection settings, plus a debug-only error-count limit.
     */
    private void AddIH_MeasSettingMenuItems(IDataStore dataStore, AbsBaseMenu baseMenu) {

        final IAppController.ISetupParameter parm = AppController_CSA.INSTANCE.getActiveParameter();

        final Integer ZERO = 0;
        final Integer ONE = 1;

        TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
        final String techStr = TechType.GetTechString(techType);

        MeasurementType measurementType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
        final String techMeasStr = techStr + ":" + MeasurementType.GetMeasString(measurementType);

        // Converted to an int the same way as in the swept builder, from "tech:meas:RTSA_STATE".
        final int Rtsa_State = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:RTSA_STATE", techMeasStr))).intValue();
        // ONE is unboxed for the comparison, so only a stored value of 1 enables the RTSA setup
        // entry.
        final boolean bRTSA_Enable = (Rtsa_State == ONE);

        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SP_RTSA_STATE)
                .setTarget(ItemType.SP_RTSA_STATE)
                .setValue(ParameterDefineSettingCSA.getOnOffString(0), ZERO)
                .setValue(ParameterDefineSettingCSA.getOnOffString(1), ONE)
                .setValueName(techMeasStr + ":RTSA_STATE")
        ));
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SP_RTSA)
                .setTarget(MenuType.SP_RTSA_SETUP)
                .setEnableValue(bRTSA_Enable)
        ));
        // Unlike the swept builder, the spectrogram key is derived from the tech:meas prefix, e.g.
        // "T:M:SPECTROGRAM:MODE".
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SYSTEM_GRAPH_SPECTROGRAM_MODE)
                .setTarget(ItemType.SYSTEM_GRAPH_SPECTROGRAM_MODE)
                .setValue(ParameterDefineSettingCSA.getOnOffString(0), ZERO)
                .setValue(ParameterDefineSettingCSA.getOnOffString(1), ONE)
                .setValueName(techMeasStr + ":SPECTROGRAM:MODE")
        ));

        // The boundary pair is added only with the frequency-boundary feature flag set, exactly as
        // in the swept builder.
        if(FeatureCSA.SUPPORT_FREQUENCY_BOUNDARY){

            boolean Freq_Boundary_Enable = false;
            // Comparing with ONE unboxes it, so a stored 1 enables the boundary setup entry and
            // any other value disables it.
            if (NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:FREQ_BOUNDARY:STATE", techMeasStr))).intValue() == ONE) {
                Freq_Boundary_Enable = true;
            } else {
                Freq_Boundary_Enable = false;
            }

            baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA.INSTANCE)
                    .setActiveParam(parm)
                    .setActor(ItemType.SA_FREQUENCY_BOUNDARY_STATE)
                    .setTarget(ItemType.SA_FREQUENCY_BOUNDARY_STATE)
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0), ZERO)
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1), ONE)
                    .setValueName(techMeasStr + ":FREQ_BOUNDARY:STATE")
            ));
            baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA.INSTANCE)
                    .setActiveParam(parm)
                    .setActor(ItemType.SA_FREQUENCY_BOUNDARY)
                    .setTarget(MenuType.SA_FREQUENCY_BOUNDARY)
                    .setEnableValue(Freq_Boundary_Enable)
            ));

        }

        // The detection-band entry has neither a value name nor option values; its target is an
        // ItemType rather than a menu.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SP_IH_DETECTION_BAND_SETTING)
                .setTarget(ItemType.SP_IH_DETECTION_BAND_SETTING)
        ));
        // On/off alarm stored under "tech:meas:DETECTION_ALARM", with off as 0 and on as 1.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SP_IH_DETECTION_ALARM)
                .setTarget(ItemType.SP_IH_DETECTION_ALARM)
                .setValue(ParameterDefineSettingCSA.getOnOffString(0), ZERO)
                .setValue(ParameterDefineSettingCSA.getOnOffString(1), ONE)
                .setValueName(techMeasStr + ":DETECTION_ALARM")
        ));
        // The labels are literal strings, not from ParameterDefineSettingCSA: "Absolute" maps to 0
        // and "Relative" to 1 under "tech:meas:DETECTION_TYPE".
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SP_IH_DETECTION_TYPE)
                .setTarget(ItemType.SP_IH_DETECTION_TYPE)
                .setValue("Absolute", ZERO)
                .setValue("Relative", ONE)
                .setValueName(techMeasStr + ":DETECTION_TYPE")
        ));
        // Opens the detection-limit menu and carries no value key.
        baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SP_IH_DETECTION_LIMIT)
                .setTarget(MenuType.SP_IH_DETECTION_LIMIT)
        ));
        // Only in debug development mode; the key "SP:IH:DETECTION_ERR_STACK_COUNT_LIMIT" is fixed
        // rather than built from the tech:meas prefix, and the value is an integer.
        if(FeatureCSA.DEBUG_DEV_MODE){
            baseMenu.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA.INSTANCE)
                    .setActiveParam(parm)
                    .setActor(ItemType.SP_IH_DETECTION_ERR_STACK_COUNT_LIMIT)
                    .setTarget(ItemType.SP_IH_DETECTION_ERR_STACK_COUNT_LIMIT)
                    .setValueName("SP:IH:DETECTION_ERR_STACK_COUNT_LIMIT")
                    .setValue(dataStore.GetData("SP:IH:DETECTION_ERR_STACK_COUNT_LIMIT"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
            ));

        }
    }

}
