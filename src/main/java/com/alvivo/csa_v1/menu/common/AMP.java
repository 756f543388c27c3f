/*
 * Builds the amplitude-related entries of a settings menu for the app's current technology and
 * measurement. initializeMenuItems reads the current tech, the measurement and the shared data
 * store, then hands off to at most one MenuSetting_* builder, with spectrum emission checked
 * before the tech switch. Each builder reads current values from the store under colon-separated
 * keys, often indexed as KEY[n]. It wraps each value in a ValueParam chain, turns that into an
 * item with ItemSetting.GetItemWithSetting and appends it with addMenuItem. Several builders first
 * force the attenuator mode to 1 and request a menu reload instead of adding items.
 */
package com.alvivo.csa_v1.menu.common;

import android.util.Log;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.SYSMainReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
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

/**
 * AbsBaseMenu subclass whose only override is initializeMenuItems. Every builder is public and
 * takes the store, tech and measurement as arguments, reading the active parameter from mAppCtrl
 * and some values from AppController_CSA.INSTANCE.
 */
public class AMP extends AbsBaseMenu {

	/**
	 * Base-class hook that fills the menu. The spectrum-emission check runs before the tech
	 * switch, so SP_SE gets the SE layout under any tech, including techs the switch has no case
	 * for. MenuSetting_SE uses the tech only to build its key prefix.
	 */
	@Override
	protected void initializeMenuItems() {


        // The cast assumes getCurrentTech returns a TechType; any other type throws
        // ClassCastException here, before any item is added.
        TechType techType = (TechType)mAppCtrl.getCurrentTech();
        // The measurement type comes from the singleton controller while the tech comes from
        // mAppCtrl; both are passed on to the chosen builder.
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();

        //spectrum emission menu
		if(mType == MeasurementType.SP_SE)
		{
			MenuSetting_SE(store, techType);
			// Returning here keeps the tech switch from also running, which would put a second
			// layout into the same menu.
			return;
		}

        // A null techType makes this switch throw NullPointerException. A tech without a case
        // falls into default, and the menu then gets no amplitude items.
        switch (techType) {
            case SA_SETUP:
                MenuSetting_SP(store, techType, mType);
                break;
            case PCI_SCAN_SETUP:
                MenuSetting_PCI_SCAN(store, techType, mType);
                break;
            case LTE_SETUP:
                MenuSetting_LTE(store, techType, mType);
                break;
            case WCDMA_SETUP:
                MenuSetting_WCDMA(store, techType, mType);
                break;
            case IH_SETUP:
                MenuSetting_IH(store, techType, mType);
                break;
            case NR5G_SETUP:
                MenuSetting_NR5G(store, techType, mType);
                break;
            case EUM_SETUP:
                MenuSetting_EUM(store, techType, mType);
                break;
            case PRIVATE5G_SETUP:
                MenuSetting_PRIVATE5G(store, techType, mType);
                break;
            case XCAN_SETUP:
                MenuSetting_XCAN(store, techType, mType);
                break;
            default:
                break;
        }
	}


    /**
     * Spectrum analyzer layout, added in this order: auto scale; ref-level and scale entries that
     * depend on the measurement; attenuator; offset; an optional LNA mode item; and LNA. A call
     * with any tech other than SA_SETUP returns at once and leaves the menu untouched.
     */
    public void MenuSetting_SP(Store_F store, TechType techType, MeasurementType mType) {

        if (techType != TechType.SA_SETUP) {
            return;
        }

        // The active parameter is cast to TechType and attached to every item this method builds.
        TechType parm = (TechType)mAppCtrl.getActiveParameter();
        String techTypeStr = TechType.GetTechString(techType);
        // Measurement-specific key prefix: the tech string, a colon, then the measurement string.
        // Scale lives under this prefix, while ref level, attenuator, offset and LNA keys use the
        // tech-only prefix.
        String TechMeasTypeStr = techTypeStr + ":" + MeasurementType.GetMeasString(mType);

		/*****************************
		 * Setting Getting
		 *****************************/
        int attenuatorType = NumbersUtil.convertType(int.class, store.GetData(techTypeStr + ":SF")).intValue();

        // The attenuator mode is read as an int, and only the value 1 counts as enabled. Any other
        // stored number takes the forcing path below.
        final int comVal = NumbersUtil.convertType(int.class,store.GetData(techTypeStr + ":ATTEN_MODE")).intValue();
        boolean isAttenEnable = (1 == comVal ? true :false);
        // When the mode is not 1, the method writes 1 to the ATTEN_MODE key, requests a
        // MENU:RELOAD UI action and returns, so this pass adds no items. Every later line
        // therefore runs only with isAttenEnable true.
        if(!isAttenEnable)
        {
            // The parameter write is issued through ActInit before the reload request is
            // dispatched through Act.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr + ":ATTEN_MODE", 1, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
            return;
        }

		/*****************************
		 * Auto Scale (Common Setting)
		 *****************************/

        IMenuItem it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.AUTO_SCALE)
                .setTarget(ItemType.AUTO_SCALE)
                .setValueName(techTypeStr + ":AUTO_SCALE")));
        // The auto-scale item is handed the pair of this tech and SP_PWR_CCDF through
        // addNotSupportList. It is kept in "it" only for this call.
        it.addNotSupportList(techType, MeasurementType.SP_PWR_CCDF);

        /*************************************
         * Ref level, Scale(Type 1)
         *************************************/
        IMenuItem item = null;
        // Swept, channel power, OBW, ACLR and SEM measurements get two entries that open the
        // REF_LEVEL_MENU and SCALE_DIV_MENU submenus; these entries carry no key or value here.
        // Every other SA measurement falls to default and gets inline ref-level and scale editors
        // instead.
        switch (mType) {
            case SP_SWEPT_ANALYZER:
            case SP_CHENNEL_POWER:
            case SP_OBW:
            case SP_ACLR:
            case SP_SEM:
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.REF_LEVEL_MENU)
                        .setTarget(MenuType.REF_LEVEL_MENU)));
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.SCALE_DIV_MENU)
                        .setTarget(MenuType.SCALE_DIV_MENU)));
                break;
            default:
                /*************************************
                 * Ref level, Scale(Type 2)
                 *************************************/
                double scale = NumbersUtil.convertType(double.class, store.GetData(TechMeasTypeStr + ":SCALE")).doubleValue();
                // The current scale is read first so it can serve as the ref-level wheel step. For
                // example, with SCALE at 10 each wheel step moves the ref level by 10, while the
                // scale editor itself steps by 1.0. The scale is copied into a double at build
                // time, so a later scale change reaches this wheel step only when the menu is
                // built again.
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.REF_LEVEL)
                        .setTarget(ItemType.REF_LEVEL)
                        .setValueName(techTypeStr + ":REF_LV")
                        .setValue(store.GetData(techTypeStr + ":REF_LV"))
                        .setValueType(10)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setWheelUsed(true)
                        .setWheelStep(scale)));
                // The scale editor names and reads the measurement-specific SCALE key, the same
                // key the ref-level wheel step came from. "item" is overwritten by each later
                // addMenuItem.
                item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.SCALE_DIV)
                        .setTarget(ItemType.SCALE_DIV)
                        .setValueName(TechMeasTypeStr + ":SCALE")
                        .setValue(store.GetData(TechMeasTypeStr + ":SCALE"))
                        .setValueType(13)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setWheelUsed(true)
                        .setWheelStep(1.0)));
                // After the switch, attenuator and offset editors follow for every SA measurement.
                // The attenuator receives isAttenEnable, which is always true at this point
                // because of the forcing block, and uses a 2.0 wheel step with the EVEN_INT keypad
                // unit. Offset has no wheel settings and uses the dB unit.
                break;

        }

        /*************************************
         * Attenuator
         *************************************/

        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.ATTENUATOR)
                .setTarget(ItemType.ATTENUATOR)
                .setValueName(techTypeStr + ":ATTEN")
                .setEnableValue(isAttenEnable)
                .setValue(store.GetData(techTypeStr + ":ATTEN"))
                .setValueType(11)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.EVEN_INT)
                .setWheelUsed(true)
                .setWheelStep(2.0)));

        /*************************************
         * Offset
         *************************************/

        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.OFFSET)
                .setTarget(ItemType.OFFSET)
                .setValueName(techTypeStr + ":OFFSET")
                .setValue(store.GetData(techTypeStr + ":OFFSET"))
                .setValueType(14)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.dB)));

        /*************************************
         * LNA Mode
         *************************************/
        if (FeatureCSA.SUPPORT_AUTO_LNA_MODE) {
            // The LNA mode selector is added only when FeatureCSA.SUPPORT_AUTO_LNA_MODE is set,
            // and its two choices come from getLnaModeString(0) and (1). The LNA item below reads
            // the same LNA_MODE key whether or not this selector is shown.
            item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.LNA_MODE)
                    .setValueName(techTypeStr + ":LNA_MODE")
                    .setValue(ParameterDefineSettingCSA.getLnaModeString(0))
                    .setValue(ParameterDefineSettingCSA.getLnaModeString(1))));
        }

        // LNA_MODE is read with Integer 0 as GetData's second argument. The LNA on/off item is
        // enabled only when the mode is 0, so a stored mode of 1 greys it out. Its two choices are
        // given explicit indices 0 and 1.
        int lnaMode = NumbersUtil.convertType(int.class, store.GetData(techTypeStr + ":LNA_MODE", Integer.valueOf(0))).intValue();
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.LNA)
                .setValueName(techTypeStr + ":LNA")
                .setEnableValue(lnaMode == 0)
                .setValue(ParameterDefineSettingCSA.getOnOffString(0), 0)
                .setValue(ParameterDefineSettingCSA.getOnOffString(1), 1)));

    }


    /**
     * Fixed four-item layout of attenuator mode, attenuator, offset and LNA, all under EUM keys.
     * Any tech other than EUM_SETUP returns at once. The attenuator's enable state comes from the
     * PCI scan's ATTEN_MODE entry at the selected frequency index, not from an EUM key, and this
     * method never forces the mode.
     */
    public void MenuSetting_EUM(Store_F store, TechType techType, MeasurementType mType) {

        if (techType != TechType.EUM_SETUP) {
            return;
        }


        TechType parm = (TechType)mAppCtrl.getActiveParameter();
        TechType.GetTechString(techType);

        // The selected frequency index picks which indexed PCI_SCAN entry is read next. For
        // example, an index of 2 gives the key PCI_SCAN:ATTEN_MODE[2].
        int my_select_idx = NumbersUtil.convertType(int.class,store.GetData("PCI_SCAN:SELECT_FREQ_IDX")).intValue();
        // This is held at true, so offset and LNA are always enabled and the attenuator's enable
        // reduces to isAttenEnable alone.
        boolean freqStateValue = true;

        int comVal = NumbersUtil.convertType(int.class, store.GetData(String.format("PCI_SCAN:ATTEN_MODE[%d]", Integer.valueOf(my_select_idx)))).intValue();
        // A stored mode of 1 enables the attenuator editor, and any other value, such as 0,
        // disables it. The attenuator-mode selector added next is always passed false for enable,
        // with labels from getAutoManualString(0) and (1).
        boolean isAttenEnable = (1 == comVal ? true : false);

		/*****************************
         * Auto Attenuator Mode
		 *****************************/
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.ATTEN_MODE)
                .setEnableValue(false)
                .setValueName("EUM:ATTEN_MODE")
                .setValue(ParameterDefineSettingCSA.getAutoManualString(0))
                .setValue(ParameterDefineSettingCSA.getAutoManualString(1))));


        /*************************************
         * Attenuator
         *************************************/
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.ATTENUATOR)
                .setTarget(ItemType.ATTENUATOR)
                .setValueName("EUM:ATTEN")
                .setEnableValue((freqStateValue && isAttenEnable))
                .setValue(store.GetData("EUM:ATTEN"))
                .setValueType(11)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.EVEN_INT)
                .setWheelUsed(true)
                .setWheelStep(2.0)));

        /*************************************
         * Offset
         *************************************/
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.OFFSET)
                .setTarget(ItemType.OFFSET)
                .setEnableValue((freqStateValue))
                .setValueName("EUM:OFFSET")
                .setValue(store.GetData("EUM:OFFSET"))
                .setValueType(14)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.dB)));


        /*************************************
         * LNA
         *************************************/
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.LNA)
                .setEnableValue((freqStateValue))
                .setValueName("EUM:LNA")
                .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                .setValue(ParameterDefineSettingCSA.getOnOffString(1))));
    }

    /**
     * Same layout and enable rules as MenuSetting_EUM, but every item names a PRIVATE5G key. The
     * attenuator enable is likewise read from PCI_SCAN:ATTEN_MODE at the selected frequency index.
     * The two methods share no code, so a change to one is not reflected in the other.
     */
    public void MenuSetting_PRIVATE5G(Store_F store, TechType techType, MeasurementType mType) {

        // Any tech other than PRIVATE5G_SETUP returns before the store is read.
        if (techType != TechType.PRIVATE5G_SETUP) {
            return;
        }

        TechType parm = (TechType)mAppCtrl.getActiveParameter();
        TechType.GetTechString(techType);

        int my_select_idx = NumbersUtil.convertType(int.class,store.GetData("PCI_SCAN:SELECT_FREQ_IDX")).intValue();
        boolean freqStateValue = true;

        // For example, SELECT_FREQ_IDX 0 reads PCI_SCAN:ATTEN_MODE[0], and only a stored 1 there
        // enables the PRIVATE5G attenuator editor.
        int comVal = NumbersUtil.convertType(int.class, store.GetData(String.format("PCI_SCAN:ATTEN_MODE[%d]", Integer.valueOf(my_select_idx)))).intValue();
        boolean isAttenEnable = (1 == comVal ? true : false);

		/*****************************
         * Auto Attenuator Mode
		 *****************************/
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.ATTEN_MODE)
                .setEnableValue(false)
                .setValueName("PRIVATE5G:ATTEN_MODE")
                .setValue(ParameterDefineSettingCSA.getAutoManualString(0))
                .setValue(ParameterDefineSettingCSA.getAutoManualString(1))));


        /*************************************
         * Attenuator
         *************************************/
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.ATTENUATOR)
                .setTarget(ItemType.ATTENUATOR)
                .setValueName("PRIVATE5G:ATTEN")
                .setEnableValue((freqStateValue && isAttenEnable))
                .setValue(store.GetData("PRIVATE5G:ATTEN"))
                .setValueType(11)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.EVEN_INT)
                .setWheelUsed(true)
                .setWheelStep(2.0)));

        /*************************************
         * Offset
         *************************************/
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.OFFSET)
                .setTarget(ItemType.OFFSET)
                .setEnableValue((freqStateValue))
                .setValueName("PRIVATE5G:OFFSET")
                .setValue(store.GetData("PRIVATE5G:OFFSET"))
                .setValueType(14)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.dB)));


        /*************************************
         * LNA
         *************************************/
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.LNA)
                .setEnableValue((freqStateValue))
                .setValueName("PRIVATE5G:LNA")
                .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                .setValue(ParameterDefineSettingCSA.getOnOffString(1))));
    }

    /**
     * Every key except the index selector is suffixed with the selected frequency index, so the
     * menu edits one entry of per-frequency values. Each key string is formatted once here. After
     * a different index is chosen through the first item, the other items point at the new entry
     * only once the menu is built again. Any tech other than PCI_SCAN_SETUP returns at once.
     */
    public void MenuSetting_PCI_SCAN(Store_F store, TechType techType, MeasurementType mType) {

        if (techType != TechType.PCI_SCAN_SETUP) {
            return;
        }

        TechType parm = (TechType)mAppCtrl.getActiveParameter();
        TechType.GetTechString(techType);

        // The index is read once and reused for every formatted key below.
        int my_select_idx = NumbersUtil.convertType(int.class,store.GetData("PCI_SCAN:SELECT_FREQ_IDX")).intValue();

        // Per-frequency state, where only 1 counts as on. It gates the attenuator, offset and LNA
        // items. For example, index 3 with CENTER_FREQ_STATE[3] = 0 leaves all three disabled,
        // whatever the attenuator mode.
        int freqStateValue = NumbersUtil.convertType(int.class,store.GetData(String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", Integer.valueOf(my_select_idx)))).intValue();
        boolean freqStateValue_ = (1 == freqStateValue ? true :false);

        // The attenuator editor needs both this mode and the frequency state to be 1. With state 1
        // and mode 0, only offset and LNA stay enabled. The mode selector itself is always passed
        // false for enable.
        int comVal = NumbersUtil.convertType(int.class, store.GetData(String.format("PCI_SCAN:ATTEN_MODE[%d]", Integer.valueOf(my_select_idx)))).intValue();
        boolean isAttenEnable = (1 == comVal ? true : false);

		/*****************************
		 * Select Idx Menu
		 *****************************/
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT)
                .setTarget(MenuType.PCI_SCAN_SELECT_FREQ_IDX_SELECT)
                .setValueName("PCI_SCAN:SELECT_FREQ_IDX")
                .setValue(store.GetData("PCI_SCAN:SELECT_FREQ_IDX"))));

		/*****************************
         * Auto Attenuator Mode
		 *****************************/
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.ATTEN_MODE)
                .setEnableValue(false)
                .setValueName(String.format("PCI_SCAN:ATTEN_MODE[%d]", Integer.valueOf(my_select_idx)))
                .setValue(ParameterDefineSettingCSA.getAutoManualString(0))
                .setValue(ParameterDefineSettingCSA.getAutoManualString(1))));


        /*************************************
         * Attenuator
         *************************************/
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.ATTENUATOR)
                .setTarget(ItemType.ATTENUATOR)
                .setValueName(String.format("PCI_SCAN:ATTEN[%d]", Integer.valueOf(my_select_idx)))
                .setEnableValue((freqStateValue_ && isAttenEnable))
                .setValue(store.GetData(String.format("PCI_SCAN:ATTEN[%d]", Integer.valueOf(my_select_idx))))
                .setValueType(11)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.EVEN_INT)
                .setWheelUsed(true)
                .setWheelStep(2.0)));

        /*************************************
         * Offset
         *************************************/
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.OFFSET)
                .setTarget(ItemType.OFFSET)
                .setEnableValue((freqStateValue_))
                .setValueName(String.format("PCI_SCAN:OFFSET[%d]", Integer.valueOf(my_select_idx)))
                .setValue(store.GetData(String.format("PCI_SCAN:OFFSET[%d]", Integer.valueOf(my_select_idx))))
                .setValueType(14)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.dB)));


        /*************************************
         * LNA
         *************************************/
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.LNA)
                .setEnableValue((freqStateValue_))
                .setValueName(String.format("PCI_SCAN:LNA[%d]", Integer.valueOf(my_select_idx)))
                .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                .setValue(ParameterDefineSettingCSA.getOnOffString(1))));
    }

    /**
     * LTE layout. There is no tech check at the top, so the method builds from whatever tech is
     * passed. Under carrier aggregation, auto scale, attenuator, offset and LNA switch to
     * LTE:CA:...[n] keys for the component carrier at LTE:CA:CC_INDEX, while LNA_MODE stays on the
     * plain tech key.
     */
    public void MenuSetting_LTE(Store_F store, TechType techType, MeasurementType mType) {

        TechType parm = (TechType)mAppCtrl.getActiveParameter();
        String techTypeStr = TechType.GetTechString(techType);
        String TechMeasTypeStr = techTypeStr + ":" + MeasurementType.GetMeasString(mType);
        // Carrier-aggregation choices below use this controller measure type, not the mType
        // argument. mType drives the forcing check, the demodulation check and the submenu switch.
        MeasurementType measurementType = (MeasurementType)mAppCtrl.getMeasureType();

		/*****************************
		 * Setting Getting
		 *****************************/
        int attenuatorType = NumbersUtil.convertType(int.class, store.GetData(techTypeStr + ":SF")).intValue();

        final int comVal = NumbersUtil.convertType(int.class,store.GetData(techTypeStr + ":ATTEN_MODE")).intValue();
        boolean isAttenEnable = (1 == comVal ? true :false);
        // Forcing runs only when the mode is not 1 and the measurement is not an LTE downlink
        // type. Downlink measurements keep their mode and still build the menu. isAttenEnable is
        // not passed to any item in this method.
        if(!isAttenEnable && !MeasurementType.IsLteDLMeasureType(mType))
        {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr + ":ATTEN_MODE", 1, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
            return;
        }

		/*****************************
		 * Auto Scale (Common Setting)
		 *****************************/
        String autoScaleParam = techTypeStr + ":AUTO_SCALE";
        // For example, CC_INDEX 1 gives LTE:CA:AUTO_SCALE[1]. In this and each later CA branch,
        // the index is re-read from the singleton's store rather than the store argument.
        if(measurementType == MeasurementType.LTE_DL_CARRIER_AGGREGATION)
        {
            int index= NumbersUtil.convertType(int.class,AppController_CSA.INSTANCE.GetDataStore().GetData("LTE:CA:CC_INDEX")).intValue();
            autoScaleParam = String.format("LTE:CA:AUTO_SCALE[%d]", Integer.valueOf(index));
        }
        // Auto scale is enabled for any non-demodulation measurement. In demodulation mode it is
        // enabled only when LTE:SYNC_FLAG equals 4, so a flag of 3 disables it and a flag of 4
        // enables it.
        boolean isDemod = SYSMainReducer_F.isDemodulationMode(mType);
        int lteSyncFlag = NumbersUtil.convertType(int.class, store.GetData("LTE:SYNC_FLAG")).intValue();
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.AUTO_SCALE)
                .setTarget(ItemType.AUTO_SCALE)
                .setValueName(autoScaleParam)
                .setEnableValue(!isDemod || lteSyncFlag ==4)));


        /*************************************
         * Spectrum  (Ref level, Scale)
         *************************************/
        switch(mType)
        {
            // Only these spectrum measurements get the ref-level and scale submenu entries. This
            // switch has no default, so other LTE measurements get no ref-level or scale item at
            // all.
            case SP_SWEPT_ANALYZER:
            case SP_CHENNEL_POWER:
            case SP_OBW:
            case SP_ACLR:
            case SP_SEM:
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.REF_LEVEL_MENU)
                        .setTarget(MenuType.REF_LEVEL_MENU)));
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.SCALE_DIV_MENU)
                        .setTarget(MenuType.SCALE_DIV_MENU)));
                break;
        }

		/*****************************
		 * Attenuator
		 *****************************/

        String attnStr = techTypeStr + ":ATTEN";
        // Same CA rule as auto scale: CC_INDEX 0 turns the key into LTE:CA:ATTEN[0]. That one
        // string is both the item's value name and the store key its value is read from.
        if(measurementType == MeasurementType.LTE_DL_CARRIER_AGGREGATION)
        {
            int index= NumbersUtil.convertType(int.class,AppController_CSA.INSTANCE.GetDataStore().GetData("LTE:CA:CC_INDEX")).intValue();
            attnStr = String.format("LTE:CA:ATTEN[%d]", Integer.valueOf(index));
        }
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.ATTENUATOR)
                .setTarget(ItemType.ATTENUATOR)
                .setValueName(attnStr)
                .setValue(store.GetData(attnStr))
                .setValueType(11)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.EVEN_INT)
                .setWheelUsed(true)
                .setWheelStep(2.0)));


        /*************************************
         * Offset
         *************************************/
        String offsetStr = techTypeStr + ":OFFSET";
        // Offset follows the same CA rule, for example LTE:CA:OFFSET[2] when CC_INDEX is 2.
        if(measurementType == MeasurementType.LTE_DL_CARRIER_AGGREGATION) {
            int index= NumbersUtil.convertType(int.class,AppController_CSA.INSTANCE.GetDataStore().GetData("LTE:CA:CC_INDEX")).intValue();
            offsetStr = String.format("LTE:CA:OFFSET[%d]", Integer.valueOf(index));
        }
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.OFFSET)
                .setTarget(ItemType.OFFSET)
                .setValueName(offsetStr)
                .setValue(store.GetData(offsetStr))
                .setValueType(14)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.dB)));

        /*************************************
         * LNA Mode
         *************************************/
        if (FeatureCSA.SUPPORT_AUTO_LNA_MODE) {
            // This selector is added only when auto LNA mode is supported, and it always names the
            // plain tech LNA_MODE key, even under carrier aggregation.
            item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.LNA_MODE)
                    .setValueName(techTypeStr + ":LNA_MODE")
                    .setValue(ParameterDefineSettingCSA.getLnaModeString(0))
                    .setValue(ParameterDefineSettingCSA.getLnaModeString(1))));
        }

        /*************************************
         * LNA
         *************************************/
        String lnaStr = techTypeStr + ":LNA";
        // The LNA key follows the CA rule, but its enable state comes from LNA_MODE under the
        // plain tech key. A single mode value therefore gates the LNA item of whichever carrier is
        // shown.
        if(measurementType == MeasurementType.LTE_DL_CARRIER_AGGREGATION) {
            int index= NumbersUtil.convertType(int.class,AppController_CSA.INSTANCE.GetDataStore().GetData("LTE:CA:CC_INDEX")).intValue();
            lnaStr = String.format("LTE:CA:LNA[%d]", Integer.valueOf(index));
        }
        int lnaMode = NumbersUtil.convertType(int.class, store.GetData(techTypeStr + ":LNA_MODE", Integer.valueOf(0))).intValue();
        // Logs the mode read just above under the tag LTECA.
        Log.d("LTECA", "AMP, lnaMode : " + lnaMode);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.LNA)
                .setValueName(lnaStr)
                .setEnableValue(lnaMode == 0)
                .setValue(ParameterDefineSettingCSA.getOnOffString(0), 0)
                .setValue(ParameterDefineSettingCSA.getOnOffString(1), 1)));
    }



    /**
     * NR5G layout: the forcing check, auto scale gated by the SSB sync flag, ref-level entries
     * that depend on the measurement, then attenuator, offset, an optional LNA mode item and LNA.
     * There is no tech check at the top.
     */
    public void MenuSetting_NR5G(Store_F store, TechType techType, MeasurementType mType) {

        TechType parm = (TechType)mAppCtrl.getActiveParameter();
        String techTypeStr = TechType.GetTechString(techType);
        String TechMeasTypeStr = techTypeStr + ":" + MeasurementType.GetMeasString(mType);

		/*****************************
		 * Setting Getting
		 *****************************/
        int attenuatorType = NumbersUtil.convertType(int.class, store.GetData(techTypeStr + ":SF")).intValue();

        final String attenMode = techTypeStr + ":ATTEN_MODE";
        final int comVal = NumbersUtil.convertType(int.class,store.GetData(attenMode)).intValue();
        boolean isAttenEnable = (1 == comVal ? true :false);
        // Forcing is skipped for NR5G downlink measurement types, which keep a mode other than 1.
        // isAttenEnable is not used later in this method.
        if(!isAttenEnable && !MeasurementType.IsNR5GDLMeasureType(mType))
        {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, attenMode, 1, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
            return;
        }

		/*****************************
		 * Auto Scale (Common Setting)
		 *****************************/
        int syncFlag=NumbersUtil.convertType(int.class,store.GetData("SYS:SSB_SYNC_FLAG")).intValue();
        // Same rule as LTE but keyed on SYS:SSB_SYNC_FLAG: demodulation measurements enable auto
        // scale only when that flag is 4.
        boolean isDemod = SYSMainReducer_F.isDemodulationMode(mType);

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.AUTO_SCALE)
                .setTarget(ItemType.AUTO_SCALE)
                .setValueName(techTypeStr + ":AUTO_SCALE")
                .setEnableValue(!isDemod || syncFlag ==4)));
        /**************************
         * SCALE and Ref level
         **************************/
        switch(mType)
        {
            // Spectrum measurements and the DL/UL multiview share the submenu entries. EIRP gets
            // one ref-level editor and constellation gets two, each with a fixed wheel step of
            // 10.0 rather than a step taken from the scale. Any other measurement gets none.
            case SP_SWEPT_ANALYZER:
            case SP_CHENNEL_POWER:
            case SP_OBW:
            case SP_ACLR:
            case SP_SEM:
            case NR5G_DL_UL_MULTIVIEW:


                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.REF_LEVEL_MENU)
                        .setTarget(MenuType.REF_LEVEL_MENU)));
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.SCALE_DIV_MENU)
                        .setTarget(MenuType.SCALE_DIV_MENU)));
                break;
            // The EIRP ref level lives under the measurement-specific prefix, unlike the tech-only
            // REF_LV key used by the scale-stepped editors elsewhere in this class.
            case NR5G_DL_EIRP:
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.NR_EIRP_REF_LEVEL)
                        .setTarget(ItemType.NR_EIRP_REF_LEVEL)
                        .setValueName(TechMeasTypeStr + ":REF_LV")
                        .setValue(store.GetData(TechMeasTypeStr + ":REF_LV"))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setWheelUsed(true)
                        .setWheelStep(10.0)));
                break;
            // Constellation keeps two ref levels, stored as REF_LV[0] and REF_LV[1] under the
            // measurement prefix, with one item for each.
            case NR5G_DL_CONSTELLATION:
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.NR_CONST_REF_LEVEL_1)
                        .setTarget(ItemType.NR_CONST_REF_LEVEL_1)
                        .setValueName(TechMeasTypeStr + ":REF_LV[0]")
                        .setValue(store.GetData(TechMeasTypeStr + ":REF_LV[0]"))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setWheelUsed(true)
                        .setWheelStep(10.0)));
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.NR_CONST_REF_LEVEL_2)
                        .setTarget(ItemType.NR_CONST_REF_LEVEL_2)
                        .setValueName(TechMeasTypeStr + ":REF_LV[1]")
                        .setValue(store.GetData(TechMeasTypeStr + ":REF_LV[1]"))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setWheelUsed(true)
                        .setWheelStep(10.0)));
                break;

        }

		/*****************************
		 * Attenuator
		 *****************************/
        IMenuItem item_ = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.ATTENUATOR)
                .setTarget(ItemType.ATTENUATOR)
                .setValueName(techTypeStr + ":ATTEN")
                .setValue(store.GetData(techTypeStr + ":ATTEN"))
                .setValueType(11)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.EVEN_INT)
                .setWheelUsed(true)
                .setWheelStep(2.0)));

        /*******
         * offset
        ********/
        item_ = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.OFFSET)
                .setTarget(ItemType.OFFSET)
                .setValueName(techTypeStr + ":OFFSET")
                .setValue(store.GetData(techTypeStr + ":OFFSET"))
                .setValueType(14)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.dB)));

        /*************************************
         * LNA Mode
         *************************************/
        if (FeatureCSA.SUPPORT_AUTO_LNA_MODE) {
            // This selector is added only when auto LNA mode is supported. The LNA item below
            // reads its key either way.
            item_ = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.LNA_MODE)
                    .setValueName(techTypeStr + ":LNA_MODE")
                    .setValue(ParameterDefineSettingCSA.getLnaModeString(0))
                    .setValue(ParameterDefineSettingCSA.getLnaModeString(1))));
        }

        /*****************
         * LNA
        *****************/
        int lnaMode = NumbersUtil.convertType(int.class, store.GetData(techTypeStr + ":LNA_MODE", Integer.valueOf(0))).intValue();
        // The LNA toggle is enabled only when the LNA_MODE value read above is 0.
        item_ = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.LNA)
                .setValueName(techTypeStr + ":LNA")
                .setEnableValue(lnaMode == 0)
                .setValue(ParameterDefineSettingCSA.getOnOffString(0), 0)
                .setValue(ParameterDefineSettingCSA.getOnOffString(1), 1)));
    }

    /**
     * WCDMA layout. Forcing applies only to measurements outside IsWcdmaMeasureType, so a WCDMA
     * measurement can reach the attenuator item with a mode other than 1. In that case
     * isAttenEnable disables the attenuator editor. There is no tech check at the top.
     */
    public void MenuSetting_WCDMA(Store_F store, TechType techType, MeasurementType mType) {

        TechType parm = (TechType)mAppCtrl.getActiveParameter();
        String techTypeStr = TechType.GetTechString(techType);
        String TechMeasTypeStr = techTypeStr + ":" + MeasurementType.GetMeasString(mType);

		/*****************************
		 * Setting Getting
		 *****************************/
        int attenuatorType = NumbersUtil.convertType(int.class, store.GetData(techTypeStr + ":SF")).intValue();

        final int comVal = NumbersUtil.convertType(int.class,store.GetData(techTypeStr + ":ATTEN_MODE")).intValue();
        boolean isAttenEnable = (1 == comVal ? true :false);
        if(!isAttenEnable && !MeasurementType.IsWcdmaMeasureType(mType))
        {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techTypeStr + ":ATTEN_MODE", 1, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
            return;
        }

		/*****************************
		 * Auto Scale (Common Setting)
		 *****************************/
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.AUTO_SCALE)
                .setTarget(ItemType.AUTO_SCALE)
                .setValueName(techTypeStr + ":AUTO_SCALE")));
        /********************************
         * Scale and Reflevel
         *******************************/
        IMenuItem item_ = null;
        // Spectrum measurements get the submenu entries. Code domain gets ref-level and scale
        // editors, with the ref-level wheel step taken from the current scale, and polar vector
        // gets only the scale editor. Other measurements get neither.
        switch(mType)
        {
            case SP_SWEPT_ANALYZER:
            case SP_CHENNEL_POWER:
            case SP_OBW:
            case SP_ACLR:
            case SP_SEM:
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.REF_LEVEL_MENU)
                        .setTarget(MenuType.REF_LEVEL_MENU)));
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.SCALE_DIV_MENU)
                        .setTarget(MenuType.SCALE_DIV_MENU)));
                break;

            case WCDMA_CODE_DOMAIN:
                // This scale is read only in the code-domain branch. For example, a stored SCALE
                // of 5 makes the ref-level wheel step 5.
                double scale = NumbersUtil.convertType(double.class, store.GetData(TechMeasTypeStr + ":SCALE")).doubleValue();
                item_ = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.REF_LEVEL)
                        .setTarget(ItemType.REF_LEVEL)
                        .setValueName(techTypeStr + ":REF_LV")
                        .setValue(store.GetData(techTypeStr + ":REF_LV"))
                        .setValueType(10)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setWheelUsed(true)
                        .setWheelStep(scale)));
                item_ = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.SCALE_DIV)
                        .setTarget(ItemType.SCALE_DIV)
                        .setValueName(TechMeasTypeStr + ":SCALE")
                        .setValue(store.GetData(TechMeasTypeStr + ":SCALE"))
                        .setValueType(13)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setWheelUsed(true)
                        .setWheelStep(1.0)));
                break;
            // Polar vector has a scale editor but no ref-level editor.
            case WCDMA_MA_POLAR_VECTOR:
                item_ = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.SCALE_DIV)
                        .setTarget(ItemType.SCALE_DIV)
                        .setValueName(TechMeasTypeStr + ":SCALE")
                        .setValue(store.GetData(TechMeasTypeStr + ":SCALE"))
                        .setValueType(13)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setWheelUsed(true)
                        .setWheelStep(1.0)));
                break;
        }

		/*****************************
		 * Attenuator
		 *****************************/
        item_ = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.ATTENUATOR)
                .setTarget(ItemType.ATTENUATOR)
                .setValueName(techTypeStr + ":ATTEN")
                .setEnableValue(isAttenEnable)
                .setValue(store.GetData(techTypeStr + ":ATTEN"))
                .setValueType(11)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.EVEN_INT)
                .setWheelUsed(true)
                .setWheelStep(2.0)));
        /*****************************************
         * Offset 추가
         *****************************************/
        item_ = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.OFFSET)
                .setTarget(ItemType.OFFSET)
                .setValueName(techTypeStr + ":OFFSET")
                .setValue(store.GetData(techTypeStr + ":OFFSET"))
                .setValueType(14)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.dB)));

        /*************************************
         * Lna Mode 추가
         *************************************/
        if (FeatureCSA.SUPPORT_AUTO_LNA_MODE) {
            // This selector is added only when auto LNA mode is supported.
            item_ = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.LNA_MODE)
                    .setValueName(techTypeStr + ":LNA_MODE")
                    .setValue(ParameterDefineSettingCSA.getLnaModeString(0))
                    .setValue(ParameterDefineSettingCSA.getLnaModeString(1))));
        }
        /******************************
         * LNA 추가 
        ******************************/
        int lnaMode = NumbersUtil.convertType(int.class, store.GetData(techTypeStr + ":LNA_MODE", Integer.valueOf(0))).intValue();
        // The LNA toggle is enabled only when the stored LNA_MODE is 0.
        item_ = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.LNA)
                .setValueName(techTypeStr + ":LNA")
                .setEnableValue(lnaMode == 0)
                .setValue(ParameterDefineSettingCSA.getOnOffString(0), 0)
                .setValue(ParameterDefineSettingCSA.getOnOffString(1), 1)));
    }

    /**
     * IH layout: auto scale, ref level, scale, attenuator and offset. It has no measurement
     * switch, no attenuator-mode forcing and no LNA items. Setting
     * FeatureCSA.SUPPORT_IH_ATTEN_DISABLE disables both the auto-scale item and the attenuator
     * editor.
     */
    public void MenuSetting_IH(Store_F store, TechType techType, MeasurementType mType) {

        TechType parm = (TechType)mAppCtrl.getActiveParameter();
        String techTypeStr = TechType.GetTechString(techType);
        String TechMeasTypeStr = techTypeStr + ":" + MeasurementType.GetMeasString(mType);


		/*****************************
		 * Setting Getting
		 *****************************/
        final int comVal = NumbersUtil.convertType(int.class,store.GetData(techTypeStr + ":ATTEN_MODE")).intValue();
        // Mode 1 with the feature flag off is the only case that enables the attenuator. Mode 1
        // with the flag on still disables it.
        boolean isAttenEnable = (1 == comVal ? true :false);

		/*****************************
		 * Auto Scale (Common Setting)
		 *****************************/
        IMenuItem it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.AUTO_SCALE)
                .setTarget(ItemType.AUTO_SCALE)
                .setValueName(techTypeStr + ":AUTO_SCALE")));
        // Auto scale is disabled after creation through setEnabled rather than through
        // setEnableValue in the builder chain.
        it.setEnabled(!FeatureCSA.SUPPORT_IH_ATTEN_DISABLE);

		/*****************************
		 * Scale, Reference level, attenuation
		 *****************************/
        double scale = NumbersUtil.convertType(double.class, store.GetData(TechMeasTypeStr + ":SCALE")).doubleValue();
        // The ref-level wheel step equals the current scale read just above, for example 10 when
        // SCALE is 10.
        IMenuItem item_ = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.REF_LEVEL)
                .setTarget(ItemType.REF_LEVEL)
                .setValueName(techTypeStr + ":REF_LV")
                .setValue(store.GetData(techTypeStr + ":REF_LV"))
                .setValueType(10)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                .setWheelUsed(true)
                .setWheelStep(scale)));
        item_ = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.SCALE_DIV)
                .setTarget(ItemType.SCALE_DIV)
                .setValueName(TechMeasTypeStr + ":SCALE")
                .setValue(store.GetData(TechMeasTypeStr + ":SCALE"))
                .setValueType(13)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                .setWheelUsed(true)
                .setWheelStep(1.0)));
        item_ = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.ATTENUATOR)
                .setTarget(ItemType.ATTENUATOR)
                .setValueName(techTypeStr + ":ATTEN")
                .setEnableValue(isAttenEnable && !FeatureCSA.SUPPORT_IH_ATTEN_DISABLE)
                .setValue(store.GetData(techTypeStr + ":ATTEN"))
                .setValueType(11)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.EVEN_INT)
                .setWheelUsed(true)
                .setWheelStep(2.0)));

		/*****************************************
		 * Offset 추가
		 *****************************************/
        item_ = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.OFFSET)
                .setTarget(ItemType.OFFSET)
                .setValueName(techTypeStr + ":OFFSET")
                .setValue(store.GetData(techTypeStr + ":OFFSET"))
                .setValueType(14)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.dB)));
    }

    /***************
     * SE
    ***************/
    public void MenuSetting_SE(Store_F data, TechType techType)
    {
        // The measurement is fixed to SP_SE and used only in the forcing check below. Keys are
        // built from the tech string and the range index.
        MeasurementType mType = MeasurementType.SP_SE;
        TechType parm = (TechType)mAppCtrl.getActiveParameter();
        String techStr = TechType.GetTechString(techType);

        final String attenuatorModeStr = techStr + ":ATTEN_MODE";
        final int comVal = NumbersUtil.convertType(int.class,data.GetData(attenuatorModeStr)).intValue();
        final boolean isAttenEnable = (1 == comVal ? true :false);
        // With mType fixed to SP_SE, whether forcing happens depends only on
        // IsNR5GDLMeasureType(SP_SE) and the stored mode. When it happens, the method writes 1,
        // requests a reload and adds nothing.
        if(!isAttenEnable && !MeasurementType.IsNR5GDLMeasureType(mType))
        {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, attenuatorModeStr, 1, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
            return;
        }

        // Selected emission range. Every later key except AUTO_SCALE is indexed by it: range 2,
        // for example, gives <tech>:SE:RANGE:REF_LV[2] and the matching SCALE, ATTEN, OFFSET,
        // LNA_MODE and LNA keys.
        final int rangeIdx = NumbersUtil.convertType(int.class,data.GetData(techStr + ":SE:RANGE_SELECT")).intValue();

        // The range selector opens the SP_SE_RANGE_SELECT menu and carries the index as an int
        // value. It passes AppController_CSA.INSTANCE as its controller, where the other items
        // pass mAppCtrl.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SE_RANGE_SELECT)
                .setTarget(MenuType.SP_SE_RANGE_SELECT)
                .setValueName(techStr + ":SE:RANGE_SELECT")
                .setValue(rangeIdx)));

        // Auto scale uses a single per-tech key, not a per-range key.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.AUTO_SCALE)
                .setTarget(ItemType.AUTO_SCALE)
                .setValueName(techStr + ":AUTO_SCALE")));


        /***********
         * Ref level, scale
         **********/
        double scale = NumbersUtil.convertType(double.class, data.GetData(String.format("%s:SE:RANGE:SCALE[%d]",techStr, rangeIdx))).doubleValue();
        // The ref-level wheel step equals the selected range's scale, so SCALE[2] of 10 gives a
        // step of 10 for REF_LV[2].
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.REF_LEVEL)
                .setTarget(ItemType.REF_LEVEL)
                .setValueName(String.format("%s:SE:RANGE:REF_LV[%d]",techStr, rangeIdx))
                .setValue(data.GetData(String.format("%s:SE:RANGE:REF_LV[%d]",techStr, rangeIdx)))
                .setValueType(10)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                .setWheelUsed(true)
                .setWheelStep(scale)));
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.SCALE_DIV)
                .setTarget(ItemType.SCALE_DIV)
                .setValueName(String.format("%s:SE:RANGE:SCALE[%d]",techStr, rangeIdx))
                .setValue(data.GetData(String.format("%s:SE:RANGE:SCALE[%d]",techStr, rangeIdx)))
                .setValueType(13)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                .setWheelUsed(true)
                .setWheelStep(1.0)));

        // The attenuator here has no enable argument and uses the per-range ATTEN key with a 2.0
        // step.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.ATTENUATOR)
                .setTarget(ItemType.ATTENUATOR)
                .setValueName(String.format("%s:SE:RANGE:ATTEN[%d]",techStr, rangeIdx))
                .setValue(data.GetData(String.format("%s:SE:RANGE:ATTEN[%d]",techStr, rangeIdx)))
                .setValueType(11)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.EVEN_INT)
                .setWheelUsed(true)
                .setWheelStep(2.0)));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.OFFSET)
                .setTarget(ItemType.OFFSET)
                .setValueName(String.format("%s:SE:RANGE:OFFSET[%d]",techStr, rangeIdx))
                .setValue(data.GetData(String.format("%s:SE:RANGE:OFFSET[%d]",techStr, rangeIdx)))
                .setValueType(14)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.dB)));

        // When auto LNA mode is supported, each range has its own LNA_MODE selector.
        if (FeatureCSA.SUPPORT_AUTO_LNA_MODE) {
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.LNA_MODE)
                    .setValueName(String.format("%s:SE:RANGE:LNA_MODE[%d]",techStr, rangeIdx))
                    .setValue(ParameterDefineSettingCSA.getLnaModeString(0))
                    .setValue(ParameterDefineSettingCSA.getLnaModeString(1))));
        }

        // The per-range LNA_MODE is read with 0 as the second argument, and only 0 enables that
        // range's LNA toggle.
        int lnaMode = NumbersUtil.convertType(int.class, data.GetData(String.format("%s:SE:RANGE:LNA_MODE[%d]",techStr, rangeIdx), Integer.valueOf(0))).intValue();
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.LNA)
                .setValueName(String.format("%s:SE:RANGE:LNA[%d]",techStr, rangeIdx))
                .setEnableValue(lnaMode == 0)
                .setValue(ParameterDefineSettingCSA.getOnOffString(0), 0)
                .setValue(ParameterDefineSettingCSA.getOnOffString(1), 1)));

    }

    /***************
     * XCAN
    ***************/
    public void MenuSetting_XCAN(Store_F store, TechType techType, MeasurementType mType) {

        // Only SIGNAL_GENERATOR, VSWR and DTF add items; any other measurement leaves the menu
        // without amplitude entries. There is no tech check and no attenuator handling.
        TechType parm = (TechType)mAppCtrl.getActiveParameter();
        String techStr = TechType.GetTechString(techType);
        String techMeasStr = techStr + ":" + MeasurementType.GetMeasString(mType);

        switch(mType)
        {
            case SIGNAL_GENERATOR:
                /*************************************
                 * Amplitude, Amplitude wheel step
                 *************************************/
                double wheelStep = NumbersUtil.convertType(double.class, store.GetData(techStr + ":SG:AMPLITUDE_WHEEL_STEP")).doubleValue();
                // The amplitude item reads AMPLITUDE under the tech-and-measurement prefix, while
                // its wheel step comes from SG:AMPLITUDE_WHEEL_STEP under the tech-only prefix.
                // setWheelRealTime(false) is set on this item only.
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.XCAN_SG_AMPLITUDE)
                        .setTarget(ItemType.XCAN_SG_AMPLITUDE)
                        .setValueName(techMeasStr + ":AMPLITUDE")
                        .setValue(store.GetData(techMeasStr + ":AMPLITUDE"))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setWheelUsed(true)
                        .setWheelStep(wheelStep)
                        .setWheelRealTime(false)));
                // This editor names the same key that fed wheelStep above. The amplitude item
                // keeps the double read at build time, so a new step reaches the amplitude wheel
                // only once the menu is built again.
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.XCAN_SG_AMPLITUDE_WHEEL_STEP)
                        .setTarget(ItemType.XCAN_SG_AMPLITUDE_WHEEL_STEP)
                        .setValueName(techStr + ":SG:AMPLITUDE_WHEEL_STEP")
                        .setValue(store.GetData(techStr + ":SG:AMPLITUDE_WHEEL_STEP"))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)));
                break;
            // VSWR and DTF share one layout: auto-ref-level and auto-scale entries with no key,
            // plus ref-level and scale editors under the measurement prefix.
            case VSWR:
            case DTF:
                /*************************************
                 * Auto ref level, Ref level
                 *************************************/
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.XCAN_AUTO_REF_LV)
                        .setTarget(ItemType.XCAN_AUTO_REF_LV)));
                // The scale is read before the ref-level item so it can be that item's wheel step.
                double scale = NumbersUtil.convertType(double.class, store.GetData(techMeasStr + ":SCALE")).doubleValue();
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.REF_LEVEL)
                        .setTarget(ItemType.REF_LEVEL)
                        .setValueName(techMeasStr + ":REF_LV")
                        .setValue(store.GetData(techMeasStr + ":REF_LV"))
                        .setValueType(10)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setWheelUsed(true)
                        .setWheelStep(scale)));

                /*************************************
                 * Auto scale, Scale
                 *************************************/
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.XCAN_AUTO_SCALE)
                        .setTarget(ItemType.XCAN_AUTO_SCALE)));
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.SCALE_DIV)
                        .setTarget(ItemType.SCALE_DIV)
                        .setValueName(techMeasStr + ":SCALE")
                        .setValue(store.GetData(techMeasStr + ":SCALE"))
                        .setValueType(13)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setWheelUsed(true)
                        .setWheelStep(1.0)));

                /*************************************
                 * Offset (development mode only)
                 *************************************/
                if (FeatureCSA.DEBUG_DEV_MODE) {
                    // The offset editor is added only when FeatureCSA.DEBUG_DEV_MODE is set.
                    addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                            .setAppCotroller(mAppCtrl)
                            .setActiveParam(parm)
                            .setActor(ItemType.OFFSET)
                            .setTarget(ItemType.OFFSET)
                            .setValueName(techMeasStr + ":OFFSET")
                            .setValue(store.GetData(techMeasStr + ":OFFSET"))
                            .setValueType(14)
                            .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.dB)));
                }
                break;
            // Other XCAN measurements add nothing.
            default:
                break;
        }
    }
}
