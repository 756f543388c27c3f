/*
 * Builds the limit-setup menu for the active technology and measurement from values held in the
 * shared data store. initializeMenuItems reads the technology and measurement types and derives a
 * technology prefix that starts every tech-scoped store key. It also reads the stored limit
 * standard to decide whether limits are in manual mode. For any technology other than SA_SETUP it
 * adds common category, power-type, unit and output-power items, then dispatches on the
 * measurement type to one private helper that appends that measurement's own items. Each item is a
 * ValueParam chain handed to ItemSetting.GetItemWithSetting and added with addMenuItem, so
 * on-screen order follows call order, and every enabled flag is computed from store values at the
 * moment the menu is built.
 */
package com.alvivo.csa_v1.menu.sp

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.features.ParameterDefineSettingCSA.getOnOffString
import com.alvivo.lib.app.IAppController.ISetupParameter
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam
import java.util.Locale

/**
 * Declares no fields of its own; every value the items show or test is read from the data store
 * inside initializeMenuItems and passed down to the helpers as arguments.
 */
class COMMON_LIMIT : AbsBaseMenu() {
    /**
     * Common items are added first and measurement-specific items after them, so any new common
     * item placed here appears above every helper's items.
     */
    override fun initializeMenuItems() {
        // activeParam is passed unchanged into most items, so they bind to the setup parameter
        // current at build time.
        val activeParam = AppController_CSA.activeParameter
        // The store is cast to Store_F; a store of any other type makes this line throw
        // ClassCastException.
        val storeF = AppController_CSA.GetDataStore() as Store_F
        // Both casts are nullable: a null techtype is still handed to GetTechString, and a null
        // measType falls into the empty else branch of the when below, so no measurement items are
        // added.
        val techtype = storeF.GetData("TECH_TYPE") as TechType?
        val measType = storeF.GetData("MEAS_TYPE") as MeasurementType?
        val techStr = TechType.GetTechString(techtype)

        // sa_setup인경우 category, limit 메뉴 제거
        val category_key = String.format("%s:LIMIT:STANDARD", techStr)
        // Converted to Int, or null when convertType yields nothing; the same category_key is
        // reused as the category item's value name, so that item edits exactly the value read
        // here.
        val Limit_Standard = NumbersUtil.convertType(Int::class.java, storeF.GetData(category_key))
        // Only SA_SETUP sets this flag, and it alone decides whether the common items are built.
        val is_SA = (techtype == TechType.SA_SETUP)
        // Example: a stored standard equal to StandardType.Manual.idx gives true; a null or any
        // other value gives false, so a missing standard counts as non-manual, which enables the
        // standard-driven items here and disables the manual-only items in the helpers.
        val is_limit_manual = Limit_Standard != null && Limit_Standard == ParameterDefineLimit.StandardType.Manual.idx
        // When skipped, the menu holds only the measurement-specific items from the when block
        // below.
        if (!is_SA) { // SA_SETUP에서는 Category, Limit Setup에서 제외
            // The category item's target is a MenuType rather than an ItemType, and it is seeded
            // with Limit_Standard, which may be null.
            addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(activeParam)
                        .setActor(ItemType.CATEGORY_SETUP)
                        .setTarget(MenuType.CATEGORY_SETUP)
                        .setValueName(category_key)
                        .setValue(Limit_Standard)
                )
            )

            // Enabled only when both conditions hold: LTE or any other non-NR5G setup leaves it
            // disabled, and NR5G_SETUP with the Manual standard also leaves it disabled.
            addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(activeParam)
                        .setActor(ItemType.LIMIT_POWER_TYPE_SETUP)
                        .setTarget(MenuType.LIMIT_POWER_TYPE_SETUP)
                        .setValueName(String.format("%s:LIMIT:POWER_TYPE", techStr))
                        .setValue(storeF.GetData(String.format("%s:LIMIT:POWER_TYPE", techStr)))
                        .setEnableValue(techtype == TechType.NR5G_SETUP && !is_limit_manual)
                )
            )

            // The unit key carries no techStr prefix, so the dBm or WATT choice is one shared
            // value for every technology; each choice is given its name string and its idx.
            addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(activeParam)
                        .setActor(ItemType.LIMIT_OUTPUT_POWER_UNIT)
                        .setTarget(ItemType.LIMIT_OUTPUT_POWER_UNIT)
                        .setValueName("SYS:BAND_PRESET:UNIT_TYPE")
                        .setValue(ParameterDefineLimit.UnitType.dBm.nameStr, ParameterDefineLimit.UnitType.dBm.idx)
                        .setValue(ParameterDefineLimit.UnitType.WATT.nameStr, ParameterDefineLimit.UnitType.WATT.idx)
                )
            )

            // Reads back the unit key offered just above to decide which of the two output-power
            // items follows.
            val unit_type = NumbersUtil.convertType(
                Int::class.java,
                AppController_CSA.GetDataStore().GetData("SYS:BAND_PRESET:UNIT_TYPE")
            )
            // Only an exact match with the dBm idx picks the dBm item; null, the WATT idx or any
            // other value takes the else branch, so a missing unit shows the watt entry.
            if (unit_type != null && unit_type == ParameterDefineLimit.UnitType.dBm.idx) {
                // The dBm entry edits the OUTPUT_POWER key with a DOUBLE keypad and is enabled
                // only when the standard is not Manual.
                addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                            .setAppCotroller(mAppCtrl)
                            .setActiveParam(activeParam)
                            .setActor(ItemType.LIMIT_OUTPUT_POWER_DBM)
                            .setTarget(ItemType.LIMIT_OUTPUT_POWER_DBM)
                            .setValueName(String.format("%s:LIMIT:OUTPUT_POWER", techStr))
                            .setValue(storeF.GetData(String.format("%s:LIMIT:OUTPUT_POWER", techStr)))
                            .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                            .setEnableValue(!is_limit_manual)
                    )
                )
            } else {
                // The watt entry writes a separate OUTPUT_POWER_WATT key, so the dBm and watt
                // values are stored independently; switching units shows the other key's value
                // instead of converting it.
                addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                            .setAppCotroller(mAppCtrl)
                            .setActiveParam(activeParam)
                            .setActor(ItemType.LIMIT_OUTPUT_POWER_WATT)
                            .setTarget(ItemType.LIMIT_OUTPUT_POWER_WATT)
                            .setValueName(String.format("%s:LIMIT:OUTPUT_POWER_WATT", techStr))
                            .setValue(storeF.GetData(String.format("%s:LIMIT:OUTPUT_POWER_WATT", techStr)))
                            .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                            .setEnableValue(!is_limit_manual)
                    )
                )
            }
        }
        // 각 measurement별로 추가적으로 설정해야 하는 항목들을 추가하기 위해 사용한다.
        when (measType) {
            // The swept-analyzer helper takes no techStr or manual flag; its keys are fixed
            // "SP:SA:" strings.
            MeasurementType.SP_SWEPT_ANALYZER -> setSALimitMenu(activeParam, storeF)
            // Channel power items are keyed per technology and partly gated by the manual flag
            // computed above.
            MeasurementType.SP_CHENNEL_POWER -> setCPLimitMenu(activeParam, storeF, techStr, is_limit_manual)
            // OBW gets one state switch and one maximum value, both tied to manual mode.
            MeasurementType.SP_OBW -> setOBWLimitMenu(activeParam, storeF, techStr, is_limit_manual)
            // ACLR items are keyed by the currently selected offset index read from the store.
            MeasurementType.SP_ACLR -> setACLRLimitMenu(activeParam, storeF, techStr, is_limit_manual)
            // SEM items are keyed by the currently selected domain index read from the store.
            MeasurementType.SP_SEM -> setSEMLimitMenu(activeParam, storeF, techStr, is_limit_manual)
            // SE adds a single limit for the currently selected range.
            MeasurementType.SP_SE -> setSELimitMenu(activeParam, storeF, techStr, is_limit_manual)
            // The harmonics helper, like the swept-analyzer one, uses fixed "SP:IH:" keys and
            // ignores manual mode.
            MeasurementType.SP_IH -> setSPIHLimitMenu(activeParam, storeF)
            // NR5G constellation adds three items whose targets are MenuType values.
            MeasurementType.NR5G_DL_CONSTELLATION -> setNRConstLimitMenu(activeParam, storeF, techStr, is_limit_manual)
            // LTE constellation adds three items whose targets are MenuType values, one of them
            // shared with NR5G.
            MeasurementType.LTE_DL_CONSTELLATION -> setLTEConstLimitMenu(activeParam, storeF, techStr, is_limit_manual)
            // LTE MQS reuses the LTE constellation items unchanged.
            MeasurementType.LTE_DL_MQS -> setLTEMQSLimitMenu(activeParam, storeF, techStr, is_limit_manual)
            // WCDMA code domain adds CPICH max and min switches with their values.
            MeasurementType.WCDMA_CODE_DOMAIN -> setWCDMACDPLimitMenu(activeParam, storeF, techStr, is_limit_manual)
            // WCDMA modulation analysis adds four items whose targets are MenuType values.
            MeasurementType.WCDMA_MA_POLAR_VECTOR -> setWCMDAMALimitMenu(activeParam, storeF, techStr, is_limit_manual)
            else -> {
            }
        }
    }

    /**
     * Adds a view-state switch, a limit level gated by that switch, and an alarm-state switch;
     * none of the three depends on manual mode.
     */
    private fun setSALimitMenu(activeParam: ISetupParameter, storeF: Store_F) {
        // On/off choices are registered with explicit indices 0 and 1, the values the state checks
        // below compare against.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SP_SA_LIMIT_VIEW_STATE)
                    .setTarget(ItemType.SP_SA_LIMIT_VIEW_STATE)
                    .setValue(getOnOffString(0), 0)
                    .setValue(getOnOffString(1), 1)
                    .setValueName("SP:SA:LIMIT_VIEW_STATE")
            )
        )

        // Read from the store at build time; null or 0 leaves the level item disabled, and only
        // the value 1 enables it.
        val is_limit_line_state = NumbersUtil.convertType(Int::class.java, storeF.GetData("SP:SA:LIMIT_VIEW_STATE"))

        // The level edits a dBM keypad value and allows wheel input with a step of 0.01.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SP_SA_LIMIT_LV)
                    .setTarget(ItemType.SP_SA_LIMIT_LV)
                    .setValueName("SP:SA:LIMIT_LV")
                    .setValue(storeF.GetData("SP:SA:LIMIT_LV"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.dBM)
                    .setEnableValue(is_limit_line_state != null && is_limit_line_state == 1)
                    .setWheelUsed(true)
                    .setWheelStep(0.01)
            )
        )

        // No enable flag is set on the alarm switch, so it stays editable whatever the view state.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SP_SA_LIMIT_ALARM_STATE)
                    .setTarget(ItemType.SP_SA_LIMIT_ALARM_STATE)
                    .setValue(getOnOffString(0), 0)
                    .setValue(getOnOffString(1), 1)
                    .setValueName("SP:SA:LIMIT:ALARM_STATE")
            )
        )
    }

    /**
     * Builds max and min power pairs (a switch plus a value enabled by it), then graph,
     * alarm-line, alarm-state and alarm-standard items, all keyed under the techStr ":CP:LIMIT:"
     * prefix.
     */
    private fun setCPLimitMenu(activeParam: ISetupParameter, storeF: Store_F, techStr: String, is_manual: Boolean) {
        // The max switch is editable only in manual mode; its choices are added without explicit
        // indices, unlike the swept-analyzer switches.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SP_CHP_LIMIT_POWER_MAX_STATE)
                    .setTarget(ItemType.SP_CHP_LIMIT_POWER_MAX_STATE)
                    .setValueName(String.format("%s:CP:LIMIT:MAX_POWER_STATE", techStr))
                    .setValue(getOnOffString(0))
                    .setValue(getOnOffString(1))
                    .setEnableValue(is_manual)
            )
        )

        // This read, like the min-state read below, passes 0 as a second argument to GetData,
        // which the alarm-line read does not.
        val is_cp_limit_max = NumbersUtil.convertType(
            Int::class.java,
            storeF.GetData(String.format("%s:CP:LIMIT:MAX_POWER_STATE", techStr), 0)
        )

        // Example: switch 1 and manual gives enabled; switch 1 with a non-Manual standard gives
        // disabled; switch 0 or null gives disabled.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SP_CHP_LIMIT_POWER_MAX)
                    .setTarget(ItemType.SP_CHP_LIMIT_POWER_MAX)
                    .setValueName(String.format("%s:CP:LIMIT:MAX_POWER", techStr))
                    .setValue(storeF.GetData(String.format("%s:CP:LIMIT:MAX_POWER", techStr)))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                    .setEnableValue(is_cp_limit_max != null && is_cp_limit_max == 1 && is_manual)
            )
        )

        // Mirrors the max switch for the minimum, with the same manual-only enable rule.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SP_CHP_LIMIT_POWER_MIN_STATE)
                    .setTarget(ItemType.SP_CHP_LIMIT_POWER_MIN_STATE)
                    .setValueName(String.format("%s:CP:LIMIT:MIN_POWER_STATE", techStr))
                    .setValue(getOnOffString(0))
                    .setValue(getOnOffString(1))
                    .setEnableValue(is_manual)
            )
        )

        // Read with the same 0 second argument as the max state.
        val is_cp_limit_min = NumbersUtil.convertType(
            Int::class.java,
            storeF.GetData(String.format("%s:CP:LIMIT:MIN_POWER_STATE", techStr), 0)
        )

        // Enabled under the same three-part test as the max value, but against the min switch.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SP_CHP_LIMIT_POWER_MIN)
                    .setTarget(ItemType.SP_CHP_LIMIT_POWER_MIN)
                    .setValueName(String.format("%s:CP:LIMIT:MIN_POWER", techStr))
                    .setValue(storeF.GetData(String.format("%s:CP:LIMIT:MIN_POWER", techStr)))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                    .setEnableValue(is_cp_limit_min != null && is_cp_limit_min == 1 && is_manual)
            )
        )

        // No enable flag is set, so the graph switch stays editable in both manual and standard
        // modes.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SP_CP_LIMIT_POWER_GRAPH_STATE)
                    .setTarget(ItemType.SP_CP_LIMIT_POWER_GRAPH_STATE)
                    .setValueName(String.format("%s:CP:LIMIT:POWER_GRAPH_STATE", techStr))
                    .setValue(getOnOffString(0))
                    .setValue(getOnOffString(1))
            )
        )


        // Also not tied to manual mode; this switch alone gates the alarm line level below.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SP_CP_LIMIT_ALARM_LINE_STATE)
                    .setTarget(ItemType.SP_CP_LIMIT_ALARM_LINE_STATE)
                    .setValueName(String.format("%s:CP:LIMIT:ALARM_LINE_STATE", techStr))
                    .setValue(getOnOffString(0))
                    .setValue(getOnOffString(1))
            )
        )

        // Read without a second argument, so an absent value reaches convertType as whatever
        // GetData returns for a missing key.
        val is_cp_limit_alarm_state = NumbersUtil.convertType(
            Int::class.java,
            storeF.GetData(String.format("%s:CP:LIMIT:ALARM_LINE_STATE", techStr))
        )

        // Enabled by the alarm-line switch alone: with a non-Manual standard and the switch at 1,
        // the level is still editable.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SP_CP_LIMIT_ALARM_LINE_LV)
                    .setTarget(ItemType.SP_CP_LIMIT_ALARM_LINE_LV)
                    .setValueName(String.format("%s:CP:LIMIT:ALARM_LINE_LV", techStr))
                    .setValue(storeF.GetData(String.format("%s:CP:LIMIT:ALARM_LINE_LV", techStr)))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                    .setEnableValue(is_cp_limit_alarm_state != null && is_cp_limit_alarm_state == 1)
            )
        )

        // Alarm state switch with no enable condition.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SP_CP_LIMIT_ALARM_STATE)
                    .setTarget(ItemType.SP_CP_LIMIT_ALARM_STATE)
                    .setValueName(String.format("%s:CP:LIMIT:ALARM_STATE", techStr))
                    .setValue(getOnOffString(0))
                    .setValue(getOnOffString(1))
            )
        )

        // The two choices are the literal strings "CHP" and "Line", in that order, rather than
        // on/off strings.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SP_CP_LIMIT_ALARM_STANDARD)
                    .setTarget(ItemType.SP_CP_LIMIT_ALARM_STANDARD)
                    .setValueName(String.format("%s:CP:LIMIT:ALARM_STANDARD", techStr))
                    .setValue("CHP")
                    .setValue("Line")
            )
        )
    }

    /**
     * Adds the OBW limit switch and the maximum OBW it gates; both need manual mode.
     */
    private fun setOBWLimitMenu(activeParam: ISetupParameter, storeF: Store_F, techStr: String, isManual: Boolean) {
        // The switch is editable only in manual mode.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SP_OBW_LIMIT_STATE)
                    .setTarget(ItemType.SP_OBW_LIMIT_STATE)
                    .setValueName(String.format("%s:OBW:LIMIT:MAX_OBW_STATE", techStr))
                    .setValue(getOnOffString(0))
                    .setValue(getOnOffString(1))
                    .setEnableValue(isManual)
            )
        )

        // Read with 0 as the second GetData argument, matching the channel-power state reads.
        val is_limit_odb_onoff =
            NumbersUtil.convertType(Int::class.java, storeF.GetData(String.format("%s:OBW:LIMIT:MAX_OBW_STATE", techStr), 0))
        // Uses the HZ keypad; enabled only when the switch reads 1 and the mode is manual.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SP_OBW_LIMIT_OBW_MAX)
                    .setTarget(ItemType.SP_OBW_LIMIT_OBW_MAX)
                    .setValueName(String.format("%s:OBW:LIMIT:MAX_OBW", techStr))
                    .setValue(storeF.GetData(String.format("%s:OBW:LIMIT:MAX_OBW", techStr)))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
                    .setEnableValue(is_limit_odb_onoff != null && is_limit_odb_onoff == 1 && isManual)
            )
        )
    }

    /**
     * Builds an offset selector, then fail-source, absolute and relative limit items whose keys
     * end in the selected offset index, so each offset keeps its own values.
     */
    private fun setACLRLimitMenu(activeParam: ISetupParameter, storeF: Store_F, techStr: String, is_manual: Boolean) {
        // The offset count must be stored: the non-null assertion in the selector below throws
        // NullPointerException when convertType returns null.
        val max_offset = NumbersUtil.convertType(Int::class.java, storeF.GetData(String.format("%s:ACLR:OFFSET_MAX_COUNT", techStr)))
        // If this is null, String.format renders it as "null" inside the brackets, so the
        // per-offset keys become "...[null]".
        val select_offset = NumbersUtil.convertType(Int::class.java, storeF.GetData(String.format("%s:ACLR:SEL_OFFSET", techStr)))
        // Locale.KOREA is passed explicitly here and in the other bracketed keys so %d is
        // formatted under one fixed locale rather than the device's, keeping the index text the
        // same everywhere.
        val is_ofset_state = NumbersUtil.convertType(
            Int::class.java,
            storeF.GetData(String.format(Locale.KOREA, "%s:ACLR:OFFSET_STATE[%d]", techStr, select_offset))
        )
        // Only a stored state of exactly 1 for the selected offset enables the per-offset items.
        val is_enable = is_ofset_state != null && is_ofset_state == 1

        // ItemSetting.ClearSelectionItem is called for the selector's item type before the
        // selector is built again.
        ItemSetting.ClearSelectionItem(ItemType.MEAS_MENU_ACP_OFFSET_SELECT)
        // The selector has no target; its choices come from MakeSequenceIntegerStringArray with 0
        // and max_offset - 1 as arguments, so a count of 5 passes 0 and 4, the same zero-based
        // range used in the bracketed keys.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.MEAS_MENU_ACP_OFFSET_SELECT)
                    .setValueName(String.format(Locale.KOREA, "%s:ACLR:SEL_OFFSET", techStr))
                    .setValue(
                        ItemSetting.MakeSequenceIntegerStringArray(
                            1,
                            0,
                            max_offset!! - 1,
                            1
                        )
                    )
            )
        )


        // The fail-source item targets a MenuType and needs only the offset state, not manual
        // mode.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.MEAS_MENU_ACP_OFFSET_FAIL_SRC)
                    .setTarget(MenuType.SP_ACLR_OFFSET_FAIL_SETTING)
                    .setValueName(String.format(Locale.KOREA, "%s:ACLR:OFFSET_FAIL_SOURCE[%d]", techStr, select_offset))
                    .setValue(storeF.GetData(String.format(Locale.KOREA, "%s:ACLR:OFFSET_FAIL_SOURCE[%d]", techStr, select_offset)))
                    .setEnableValue(is_enable)
            )
        )

        // The absolute limit needs both the offset state and manual mode, and carries value type
        // 204 with a DOUBLE keypad.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.MEAS_MENU_ACP_OFFSET_ABS_LIMIT)
                    .setTarget(ItemType.MEAS_MENU_ACP_OFFSET_ABS_LIMIT)
                    .setValueName(String.format(Locale.KOREA, "%s:ACLR:OFFSET_ABS_LIMIT[%d]", techStr, select_offset))
                    .setValue(storeF.GetData(String.format(Locale.KOREA, "%s:ACLR:OFFSET_ABS_LIMIT[%d]", techStr, select_offset)))
                    .setValueType(204)
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                    .setEnableValue(is_enable && is_manual)
            )
        )
        // Same shape as the absolute limit but with value type 205 and the REL_LIMIT key for the
        // same offset.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.MEAS_MENU_ACP_OFFSET_REL_LIMIT)
                    .setTarget(ItemType.MEAS_MENU_ACP_OFFSET_REL_LIMIT)
                    .setValueName(String.format(Locale.KOREA, "%s:ACLR:OFFSET_REL_LIMIT[%d]", techStr, select_offset))
                    .setValue(storeF.GetData(String.format(Locale.KOREA, "%s:ACLR:OFFSET_REL_LIMIT[%d]", techStr, select_offset)))
                    .setValueType(205)
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                    .setEnableValue(is_enable && is_manual)
            )
        )
    }


    /**
     * Same pattern as ACLR, applied to SEM mask domains: a domain selector, then fail-source,
     * start-limit and stop-limit items keyed by the selected domain index.
     */
    private fun setSEMLimitMenu(activeParam: ISetupParameter, storeF: Store_F, techStr: String, is_manual: Boolean) {
        // The domain count must be stored, because the selector below asserts it non-null.
        val max_domain_cnt = NumbersUtil.convertType(Int::class.java, storeF.GetData(String.format("%s:SEM:DOMAIN:MAX_SIZE", techStr)))
        // A null selection is formatted as "null" in the bracketed keys below.
        val select_domain = NumbersUtil.convertType(Int::class.java, storeF.GetData(String.format("%s:SEM:DOMAIN:SELECT", techStr)))
        // Per-domain enable flag read with the same fixed locale used for the other bracketed
        // keys.
        val is_domain_enable = NumbersUtil.convertType(
            Int::class.java,
            storeF.GetData(String.format(Locale.KOREA, "%s:SEM:DOMAIN:IS_ENABLE[%d]", techStr, select_domain))
        )
        // Exactly 1 enables the fail source; the start and stop limits also need manual mode.
        val isEnable = is_domain_enable != null && is_domain_enable == 1

        // Example: a domain count of 3 passes 0 and 2 as the sequence arguments, matching
        // zero-based domain indices.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActor(ItemType.MEAS_MENU_SEM_MASK_DOM_SEL)
                    .setTarget(ItemType.MEAS_MENU_SEM_MASK_DOM_SEL)
                    .setValueName(String.format(Locale.KOREA, "%s:SEM:DOMAIN:SELECT", techStr))
                    .setValue(ItemSetting.MakeSequenceIntegerStringArray(1, 0, max_domain_cnt!! - 1, 1))
            )
        )

        // The fail-source item targets a MenuType and is enabled by the domain flag alone.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActor(ItemType.MEAS_MENU_SEM_MASK_FAIL_SRC)
                    .setTarget(MenuType.SP_SEM_MASK_FAIL_SOURCE)
                    .setValueName(String.format(Locale.KOREA, "%s:SEM:DOMAIN:FAIL_SOURCE[%d]", techStr, select_domain))
                    .setValue(storeF.GetData(String.format(Locale.KOREA, "%s:SEM:DOMAIN:FAIL_SOURCE[%d]", techStr, select_domain)))
                    .setEnableValue(isEnable)
            )
        )

        // Start limit for the selected domain, enabled only when the domain is enabled and the
        // mode is manual.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.MEAS_MENU_SEM_MASK_ABS_START_LIMIT)
                    .setTarget(ItemType.MEAS_MENU_SEM_MASK_ABS_START_LIMIT)
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                    .setValueName(String.format(Locale.KOREA, "%s:SEM:DOMAIN:ABS:START_LIMIT[%d]", techStr, select_domain))
                    .setValue(storeF.GetData(String.format(Locale.KOREA, "%s:SEM:DOMAIN:ABS:START_LIMIT[%d]", techStr, select_domain)))
                    .setEnableValue(isEnable && is_manual)
            )
        )

        // Stop limit with the same key pattern and enable rule as the start limit.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.MEAS_MENU_SEM_MASK_ABS_STOP_LIMIT)
                    .setTarget(ItemType.MEAS_MENU_SEM_MASK_ABS_STOP_LIMIT)
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                    .setValueName(String.format(Locale.KOREA, "%s:SEM:DOMAIN:ABS:STOP_LIMIT[%d]", techStr, select_domain))
                    .setValue(storeF.GetData(String.format(Locale.KOREA, "%s:SEM:DOMAIN:ABS:STOP_LIMIT[%d]", techStr, select_domain)))
                    .setEnableValue(isEnable && is_manual)
            )
        )
    }

    /**
     * Adds one limit for the range chosen by the store's RANGE_SELECT value.
     */
    private fun setSELimitMenu(activeParam: ISetupParameter, storeF: Store_F, techStr: String, isManual: Boolean) {
        // If the selection is null, the key is formatted with "null" inside the brackets.
        val range_select =
            NumbersUtil.convertType(Int::class.java, storeF.GetData(String.format("%s:SE:RANGE_SELECT", techStr)))
        // DOUBLE keypad with wheel input at a step of 0.01, editable only in manual mode.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SE_RANGE_LIMIT)
                    .setTarget(ItemType.SE_RANGE_LIMIT)
                    .setValueName(String.format(Locale.KOREA, "%s:SE:RANGE:LIMIT[%d]", techStr, range_select))
                    .setValue(storeF.GetData(String.format(Locale.KOREA, "%s:SE:RANGE:LIMIT[%d]", techStr, range_select)))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                    .setWheelUsed(true)
                    .setWheelStep(0.01)
                    .setEnableValue(isManual)
            )
        )
    }

    /**
     * Adds absolute and relative harmonic limits under fixed keys; neither item sets an enable
     * flag.
     */
    private fun setSPIHLimitMenu(activeParam: ISetupParameter, storeF: Store_F) {
        // Absolute value uses a DOUBLE keypad.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SP_IH_LIMIT_ABSOLUTE)
                    .setTarget(ItemType.SP_IH_LIMIT_ABSOLUTE)
                    .setValueName("SP:IH:LIMIT_ABSOLUTE_VALUE")
                    .setValue(storeF.GetData("SP:IH:LIMIT_ABSOLUTE_VALUE"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
            )
        )

        // Relative value uses the same DOUBLE keypad.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SP_IH_LIMIT_RELATIVE)
                    .setTarget(ItemType.SP_IH_LIMIT_RELATIVE)
                    .setValueName("SP:IH:LIMIT_RELATIVE_VALUE")
                    .setValue(storeF.GetData("SP:IH:LIMIT_RELATIVE_VALUE"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
            )
        )
    }

    /**
     * Every item here has an ItemType actor and a MenuType target and carries no value name or
     * value.
     */
    private fun setNRConstLimitMenu(activeParam: ISetupParameter, storeF: Store_F, techStr: String, isManual: Boolean) {
        // The same frequency-error actor and target pair is also added by the LTE constellation
        // and WCDMA modulation helpers.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.LIMIT_FREQUENCY_ERR_SETUP)
                    .setTarget(MenuType.LIMIT_FREQUENCY_ERR_SETUP)
            )
        )

        // Modulation quality entry for NR5G.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.LIMIT_MODULATION_QUALITY_SETUP)
                    .setTarget(MenuType.LIMIT_MODULATION_QUALITY_SETUP)
            )
        )

        // Time offset entry for NR5G.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.LIMIT_TIME_OFFSET_SETUP)
                    .setTarget(MenuType.LIMIT_TIME_OFFSET_SETUP)
            )
        )
    }

    /**
     * Adds frequency error, error vector magnitude and time alignment entries, each targeting a
     * MenuType.
     */
    private fun setLTEConstLimitMenu(activeParam: ISetupParameter, storeF: Store_F, techStr: String, isManual: Boolean) {
        // Same frequency-error pair as in the NR5G and WCDMA helpers.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.LIMIT_FREQUENCY_ERR_SETUP)
                    .setTarget(MenuType.LIMIT_FREQUENCY_ERR_SETUP)
            )
        )

        // Error vector magnitude entry.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.LIMIT_ERR_VECTOR_MAGNITUDE_SETUP)
                    .setTarget(MenuType.LIMIT_ERR_VECTOR_MAGNITUDE_SETUP)
            )
        )

        // Time alignment error entry.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.LIMIT_TIME_ALIGNMENT_ERR_SETUP)
                    .setTarget(MenuType.LIMIT_TIME_ALIGNMENT_ERR_SETUP)
            )
        )
    }

    /**
     * Delegates to the constellation helper, so any item added there also appears for LTE MQS.
     */
    private fun setLTEMQSLimitMenu(activeParam: ISetupParameter, storeF: Store_F, techStr: String, isManual: Boolean) {
        setLTEConstLimitMenu(activeParam, storeF, techStr, isManual)
    }

    /**
     * Builds CPICH max and min pairs: each switch is editable only in manual mode, and each value
     * needs its switch at 1 plus manual mode.
     */
    private fun setWCDMACDPLimitMenu(activeParam: ISetupParameter, storeF: Store_F, techStr: String, is_manual: Boolean) {
        // Max switch choices are added without explicit indices.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.WCDMA_CDP_LIMIT_CPICH_MAX_STATE)
                    .setTarget(ItemType.WCDMA_CDP_LIMIT_CPICH_MAX_STATE)
                    .setValueName(String.format("%s:CDP:LIMIT:CPICH_MAX_STATE", techStr))
                    .setValue(getOnOffString(0))
                    .setValue(getOnOffString(1))
                    .setEnableValue(is_manual)
            )
        )

        // Read without a second argument, unlike the channel-power state reads.
        val is_max_cphic_on = NumbersUtil.convertType(
            Int::class.java,
            storeF.GetData(String.format("%s:CDP:LIMIT:CPICH_MAX_STATE", techStr))
        )

        // Example: switch 1 and manual gives enabled; a null or 0 switch, or a non-Manual
        // standard, gives disabled; the value uses a dBM keypad.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.WCDMA_CDP_LIMIT_CPICH_MAX)
                    .setTarget(ItemType.WCDMA_CDP_LIMIT_CPICH_MAX)
                    .setValueName(String.format("%s:CDP:LIMIT:CPICH_MAX", techStr))
                    .setValue(storeF.GetData(String.format("%s:CDP:LIMIT:CPICH_MAX", techStr)))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.dBM)
                    .setEnableValue(is_max_cphic_on != null && is_max_cphic_on == 1 && is_manual)
            )
        )

        // Min switch with the same manual-only rule as the max switch.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.WCDMA_CDP_LIMIT_CPICH_MIN_STATE)
                    .setTarget(ItemType.WCDMA_CDP_LIMIT_CPICH_MIN_STATE)
                    .setValueName(String.format("%s:CDP:LIMIT:CPICH_MIN_STATE", techStr))
                    .setValue(getOnOffString(0))
                    .setValue(getOnOffString(1))
                    .setEnableValue(is_manual)
            )
        )

        // Min state read the same way as the max state.
        val is_min_cphic_On = NumbersUtil.convertType(
            Int::class.java,
            storeF.GetData(String.format("%s:CDP:LIMIT:CPICH_MIN_STATE", techStr))
        )

        // Enabled under the same three-part test as the max value, against the min switch.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.WCDMA_CDP_LIMIT_CPICH_MIN)
                    .setTarget(ItemType.WCDMA_CDP_LIMIT_CPICH_MIN)
                    .setValueName(String.format("%s:CDP:LIMIT:CPICH_MIN", techStr))
                    .setValue(storeF.GetData(String.format("%s:CDP:LIMIT:CPICH_MIN", techStr)))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.dBM)
                    .setEnableValue(is_min_cphic_On != null && is_min_cphic_On == 1 && is_manual)
            )
        )
    }

    /**
     * Adds four entries, each with an ItemType actor and a MenuType target and no stored value
     * read.
     */
    private fun setWCMDAMALimitMenu(activeParam: ISetupParameter, storeF: Store_F, techStr: String, is_manual: Boolean) {
        // Rho minimum entry.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.WCDMA_MA_LIMIT_RHO_MIN_SETUP)
                    .setTarget(MenuType.WCDMA_MA_LIMIT_RHO_MIN_SETUP)
            )
        )

        // EVM maximum entry.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.WCDMA_MA_LIMIT_EVM_MAX_SETUP)
                    .setTarget(MenuType.WCDMA_MA_LIMIT_EVM_MAX_SETUP)
            )
        )

        // Peak code domain error maximum entry.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.WCDMA_MA_LIMIT_PEAK_CDE_MAX_SETUP)
                    .setTarget(MenuType.WCDMA_MA_LIMIT_PEAK_CDE_MAX_SETUP)
            )
        )
        // Reuses the frequency-error actor and target pair from the NR5G and LTE constellation
        // helpers.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.LIMIT_FREQUENCY_ERR_SETUP)
                    .setTarget(MenuType.LIMIT_FREQUENCY_ERR_SETUP)
            )
        )
    }
}
