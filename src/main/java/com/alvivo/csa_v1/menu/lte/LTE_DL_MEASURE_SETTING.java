/*
 * Builds the setting items of the LTE downlink measurement menu, choosing which items appear and
 * which are enabled from the current technology, the current measurement type, compile-time
 * feature flags and values read from the shared data store. Carrier aggregation gets per-carrier
 * items whose store keys carry the selected carrier index. The other measurement types use single
 * keys, a duplex key picked by feature flags, and items specific to their type. Symbol,
 * subcarrier, limit and graph items are added for every type, plus power boost or uplink items,
 * and each is tagged with support lists for LTE setup.
 */
package com.alvivo.csa_v1.menu.lte;

import android.util.Log;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

/**
 * Every key, value and enable state is read from the store while the items are built, so an item
 * keeps what it was given until the menu items are built again.
 */
public class LTE_DL_MEASURE_SETTING extends AbsBaseMenu {



    /**
     * The casts of getCurrentTech and getMeasureType throw ClassCastException if the controller
     * returns other types, and measurementType drives every branch below.
     */
    @Override
    protected void initializeMenuItems() {

        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techStr = TechType.GetTechString(techType);
        MeasurementType measurementType = (MeasurementType) mAppCtrl.getMeasureType();

        // The prefix has the form "<tech>:<meas>", so the SUB_FRAME, SYMBOL and SUB_CARRIER keys
        // below are separate for each technology and measurement pair.
        String TechMeasStr = techStr + ":" + MeasurementType.GetMeasString(measurementType);
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        IMenuItem it;

        Log.d("LTECA", "LTE_DL_MEASURE_SETTING, initializeMenuItems(), measurementType : " + measurementType.toTitle() + ", techStr : " + techStr);

        // Carrier aggregation uses per-carrier keys such as "LTE:CA:CF[n]" instead of the single
        // keys used by the other measurement types.
        if(measurementType == MeasurementType.LTE_DL_CARRIER_AGGREGATION) {

            // The reference carrier index item is bound to LTE:CA:REF_CC_INDEX and gets the same
            // choice array, MakeSequenceIntegerStringArray(1,0,3,1), as the carrier index item
            // that follows.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.LTE_REFERENCE_CARRIER_AGGREGATION_COUNT)
                    .setValueName("LTE:CA:REF_CC_INDEX")
                    .setValue(ItemSetting.MakeSequenceIntegerStringArray(1,0,3,1))));

            // The selected carrier index is read before any per-carrier item is built, because
            // every per-carrier key below is formatted with it; for example, index 2 gives
            // "LTE:CA:STATE[2]" and "LTE:CA:CF[2]".
            int carrierIndex = NumbersUtil.convertType(int.class, store_f.GetData("LTE:CA:CC_INDEX"));

            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.LTE_CARRIER_AGGREGATION_COUNT)
                    .setValueName("LTE:CA:CC_INDEX")
                    .setValue(ItemSetting.MakeSequenceIntegerStringArray(1,0,3,1))));

            // The on/off item writes 0 or 1 into the selected carrier's STATE key, which is the
            // value isCCState tests below.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.LTE_CARRIER_AGGREGATION_STATE)
                    .setValueName(String.format("LTE:CA:STATE[%d]", carrierIndex))
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0), 0)
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1), 1)));

            // Only a stored value of exactly 1 counts as on. Any other value, 0 included, turns
            // off every item gated by isCCState.
            int ccState = NumbersUtil.convertType(int.class, store_f.GetData(String.format("LTE:CA:STATE[%d]", carrierIndex)));
            boolean isCCState = ccState == 1;
            Log.d("LTECA", "LTE_DL_MEASURE_SETTING, initializeMenuItems(), ccState : " + ccState + ", isCCState : " + isCCState);

            // The wheel step comes from "<tech>:FREQ_WHEEL_STEP", a key without a carrier index,
            // so all carriers share one step.
            double freqWheelStep = NumbersUtil.convertType(double.class, store_f.GetData(techStr + ":FREQ_WHEEL_STEP"));
            // The frequency item is preset with the selected carrier's CF value, uses the shared
            // wheel step without real-time updates, and is enabled only while the carrier is on.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.FREQUENCY_VALUE)
                    .setTarget(ItemType.FREQUENCY_VALUE)
                    .setValue(store_f.GetData(String.format("LTE:CA:CF[%d]", carrierIndex)))
                    .setValueName(String.format("LTE:CA:CF[%d]", carrierIndex))
                    .setValueType(0)
                    .setWheelUsed(true)
                    .setWheelStep(freqWheelStep)
                    .setWheelRealTime(false)
                    .setEnableValue(isCCState)));

            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.AMP)
                    .setTarget(MenuType.AMP)
                    .setEnableValue(isCCState)));

            String duplexValueKey = String.format("LTE:CA:MEAS_DUPLEX[%d]", carrierIndex);
            int curDuplex = NumbersUtil.convertType(int.class, store_f.GetData(duplexValueKey));
            Log.d("LTECA", "LTE_DL_MEASURE_SETTING, initializeMenuItems(), duplexValueKey : " + duplexValueKey + ", curDuplex : " + curDuplex);
            // isDuplexEnable is fixed to true here, so the duplex item's enable state equals
            // isCCState alone; unlike the branch below, the FDD/TDD feature flags play no part.
            boolean isDuplexEnable = true;
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA.INSTANCE)
                    .setActiveParam(parm)
                    .setActor(ItemType.DEMODULATION_DUPLEX)
                    .setValueName(duplexValueKey)
                    .setValue(ParameterDefineSettingCSA.getDuplexStr(1), 1)
                    .setValue(ParameterDefineSettingCSA.getDuplexStr(2), 2)
                    .setEnableValue(isDuplexEnable && isCCState)
            ));

            // The standard profile and analyzer type items below read and write the selected
            // carrier's indexed keys, and both follow the carrier's on/off state.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA.INSTANCE)
                    .setActiveParam(parm)
                    .setActor(ItemType.STANDARD_PROFILE)
                    .setTarget(MenuType.LTE_STANDARD_PROFILE)
                    .setValueName(String.format("LTE:CA:STD_PROFILE[%d]", carrierIndex))
                    .setValue(store_f.GetData(String.format("LTE:CA:STD_PROFILE[%d]", carrierIndex)))
                    .setEnableValue(isCCState)
            ));

            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA.INSTANCE)
                    .setActiveParam(parm)
                    .setActor(ItemType.LTE_ANALYZER_TYPE)
                    .setTarget(MenuType.LTE_ANALYZER_TYPE)
                    .setValueName(String.format("LTE:CA:ANAL_TYPE[%d]", carrierIndex))
                    .setValue(store_f.GetData(String.format("LTE:CA:ANAL_TYPE[%d]", carrierIndex)))
                    .setEnableValue(isCCState)));

            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA.INSTANCE)
                    .setActiveParam(parm)
                    .setActor(ItemType.LTE_TDD_CONFIGURATION)
                    .setTarget(MenuType.LTE_TDD_CONFIGURATION)
                    .setEnableValue(isCCState)
            ));


            // The per-carrier subframe item uses integer keypad entry and value type 100, like the
            // non-aggregation subframe item.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl).setActiveParam(parm)
                    .setActor(ItemType.MEAS_MENU_DL_SUBFRAME)
                    .setTarget(ItemType.MEAS_MENU_DL_SUBFRAME)
                    .setValueType(100)
                    .setValueName(String.format("LTE:CA:SUB_FRAME[%d]", carrierIndex))
                    .setValue(store_f.GetData(String.format("LTE:CA:SUB_FRAME[%d]", carrierIndex)))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                    .setEnableValue(isCCState)));

        } else {

            // The link direction item appears only for constellation, and its enable state comes
            // from a feature flag. Its values are DL=0 and UL=1, and the power boost/uplink choice
            // below tests them.
            if (measurementType == MeasurementType.LTE_DL_CONSTELLATION) {
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(AppController_CSA.INSTANCE.getActiveParameter())
                        .setActor(ItemType.LTE_LINK_DIRECTION)
                        .setValueName("LTE:LINK_DIRECTION")
                        .setValue("DL", 0)
                        .setValue("UL", 1)
                        .setEnableValue(FeatureCSA.SUPPORT_LTE_LINK_DIRECTION)));
            }

            // Duplex key choice: with both FDD and TDD supported, the shared key is used and the
            // item is selectable. With only FDD, the FDD key is used and the item is disabled. In
            // every other case, including neither flag set, the TDD key is used and the item is
            // disabled.
            boolean isDuplexEnable = false;
            String duplexValueKey = "";
            if(FeatureCSA.SUPPORT_LTE_DEMOD_FDD_MODE && FeatureCSA.SUPPORT_LTE_DEMOD_TDD_MODE) {
                duplexValueKey = "LTE:MEAS_DUPLEX";
                isDuplexEnable = true;
            }
            else if(FeatureCSA.SUPPORT_LTE_DEMOD_FDD_MODE) {
                duplexValueKey = "LTE:MEAS_DUPLEX_FDD";
            }
            else {
                duplexValueKey = "LTE:MEAS_DUPLEX_TDD";
            }

            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA.INSTANCE)
                    .setActiveParam(AppController_CSA.INSTANCE.getActiveParameter())
                    .setActor(ItemType.DEMODULATION_DUPLEX)
                    .setValueName(duplexValueKey)
                    .setValue(ParameterDefineSettingCSA.getDuplexStr(1), 1)
                    .setValue(ParameterDefineSettingCSA.getDuplexStr(2), 2)
                    .setEnableValue(isDuplexEnable)));

            // Outside carrier aggregation the standard profile uses the single key
            // "<tech>:STD_PROFILE".
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA.INSTANCE)
                    .setActiveParam(parm)
                    .setActor(ItemType.STANDARD_PROFILE)
                    .setTarget(MenuType.LTE_STANDARD_PROFILE)
                    .setValueName(TechType.GetTechString(techType) + ":STD_PROFILE")
                    .setValue(store_f.GetData(TechType.GetTechString(techType) + ":STD_PROFILE"))));


            // Analyzer type and TDD configuration are added here only for constellation and MQS;
            // carrier aggregation adds its own per-carrier versions above.
            if (measurementType == MeasurementType.LTE_DL_CONSTELLATION || measurementType == MeasurementType.LTE_DL_MQS) {

                //LTE ANALYZER TYPE
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(parm)
                        .setActor(ItemType.LTE_ANALYZER_TYPE)
                        .setTarget(MenuType.LTE_ANALYZER_TYPE)
                        .setValueName("LTE:ANAL_TYPE")
                        .setValue(store_f.GetData("LTE:ANAL_TYPE"))));

                //LTE TDD Configuration
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(AppController_CSA.INSTANCE)
                        .setActiveParam(parm)
                        .setActor(ItemType.LTE_TDD_CONFIGURATION)
                        .setTarget(MenuType.LTE_TDD_CONFIGURATION)
                ));

            }

            // it is kept so the item can be tagged, unlike the items above.
            it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl).setActiveParam(parm)
                    .setActor(ItemType.MEAS_MENU_DL_SUBFRAME)
                    .setTarget(ItemType.MEAS_MENU_DL_SUBFRAME)
                    .setValueType(100)
                    .setValue(store_f.GetData(TechMeasStr + ":SUB_FRAME"))
                    .setValueName(TechMeasStr + ":SUB_FRAME")
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)));
            // The subframe item is added for MQS but tagged as not supported there under LTE
            // setup.
            it.addNotSupportList(TechType.LTE_SETUP, MeasurementType.LTE_DL_MQS);

        }

        // The symbol item is added for every measurement type, and the tags below mark it as not
        // supported under LTE setup for constellation, MQS and carrier aggregation.
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.MEAS_MENU_DL_SYMBOL)
                .setTarget(ItemType.MEAS_MENU_DL_SYMBOL)
                .setValueType(101)
                .setValue(store_f.GetData(TechMeasStr+":SYMBOL"))
                .setValueName(TechMeasStr+":SYMBOL")
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)));
        it.addNotSupportList(TechType.LTE_SETUP, MeasurementType.LTE_DL_CONSTELLATION);
        it.addNotSupportList(TechType.LTE_SETUP, MeasurementType.LTE_DL_MQS);
        it.addNotSupportList(TechType.LTE_SETUP, MeasurementType.LTE_DL_CARRIER_AGGREGATION);

        // The subcarrier item keeps its stored value under "<tech>:<meas>:SUB_CARRIER" and passes
        // false to setNeedToReload.
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.MEAS_MENU_DL_SUBCARRIER)
                .setTarget(ItemType.MEAS_MENU_DL_SUBCARRIER)
                .setNeedToReload(false)
                .setValueType(102)
                .setValue(store_f.GetData(TechMeasStr+":SUB_CARRIER"))
                .setValueName(TechMeasStr+":SUB_CARRIER")
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)));
        // The enable flag is read with a second argument of 0, and only a stored 1 enables the
        // item.
        int onOff = NumbersUtil.convertType(int.class, store_f.GetData("LTE:ERR_V:SUB_CARRIER:ENABLE", 0));
        it.setEnabled(onOff == 1);
        // Tagging marks the item as not supported for LTE setup except under the error vector
        // measurement added by addSupportList.
        ItemSetting.setNotSupportedTech(it, TechType.LTE_SETUP);
        it.addSupportList(TechType.LTE_SETUP, MeasurementType.LTE_DL_ERROR_VECTOR);


        // Constellation shows either the downlink power boost or the uplink items, depending on
        // the stored link direction.
        if(measurementType == MeasurementType.LTE_DL_CONSTELLATION) {
            // The direction is read when the menu is built, so a changed link direction only takes
            // effect once the items are built again.
            int lteLinkDirection = NumbersUtil.convertType(int.class,store_f.GetData("LTE:LINK_DIRECTION"));


            // Only 0 selects the downlink path; every other stored value takes the uplink path.
            if (lteLinkDirection == 0) {
                //DL
                it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST)
                        .setTarget(MenuType.LTE_POWER_BOOST)));
                ItemSetting.setNotSupportedTech(it, TechType.LTE_SETUP);
                it.addSupportList(TechType.LTE_SETUP, MeasurementType.LTE_DL_CONSTELLATION);

            } else {
                //UL
                it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.LTE_UL_PCI)
                        .setTarget(MenuType.LTE_UL_PCI)));

                // The scheduling model and cyclic prefix items (Normal=1, Extended=2) are added
                // only when the debug development flag is set.
                if (FeatureCSA.DEBUG_DEV_MODE) {

                    //UL(Scheduling Model)
                    addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                            .setAppCotroller(AppController_CSA.INSTANCE)
                            .setActiveParam(parm)
                            .setActor(ItemType.LTE_UL_SCHEDULING_MODEL)
                            .setTarget(MenuType.LTE_UL_SCHEDULING_MODEL)
                            .setValueName("LTE:UL_PARAM:SCHEDULING_MODEL")
                            .setValue(store_f.GetData("LTE:UL_PARAM:SCHEDULING_MODEL"))));

                    //UL(CyclicPrefix Type)
                    addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                            .setAppCotroller(AppController_CSA.INSTANCE)
                            .setActiveParam(AppController_CSA.INSTANCE.getActiveParameter())
                            .setActor(ItemType.LTE_UL_CP_TYPE)
                            .setValueName("LTE:UL_PARAM:CP_TYPE")
                            .setValue("Normal", 1)
                            .setValue("Extended", 2)));
                }
            }
        } else {
            // Outside constellation, power boost is added with the same tags as the downlink case:
            // not supported for LTE setup except under constellation.
            it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.POWER_BOOST)
                    .setTarget(MenuType.LTE_POWER_BOOST)));
            ItemSetting.setNotSupportedTech(it, TechType.LTE_SETUP);
            it.addSupportList(TechType.LTE_SETUP, MeasurementType.LTE_DL_CONSTELLATION);
        }

        //ITEM COMMON LIMIT
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.COMMON_LIMIT)
                .setTarget(MenuType.COMMON_LIMIT)));
        // The common limit item is tagged so that, under LTE setup, only constellation and MQS are
        // on its support list.
        ItemSetting.setNotSupportedTech(it, TechType.LTE_SETUP);
        it.addSupportList(TechType.LTE_SETUP, MeasurementType.LTE_DL_CONSTELLATION);
        it.addSupportList(TechType.LTE_SETUP, MeasurementType.LTE_DL_MQS);

        if (measurementType == MeasurementType.LTE_DL_CARRIER_AGGREGATION) {

            // The carrier index and state are read again because the earlier locals are scoped to
            // the first carrier-aggregation block. Both reads use the same keys, so the graph item
            // follows the same carrier state.
            int carrierIndex = NumbersUtil.convertType(int.class,store_f.GetData("LTE:CA:CC_INDEX"));
            int ccState = NumbersUtil.convertType(int.class, store_f.GetData(String.format("LTE:CA:STATE[%d]", carrierIndex)));
            boolean isCCState = ccState == 1;

            //ITEM Graph Setting
            it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.GRAPH_SETTING)
                    .setTarget(MenuType.LTE_GRAPH_SETTING)
                    .setEnableValue(isCCState)));

            // Both graph setting variants are tagged as not supported for MQS under LTE setup.
            it.addNotSupportList(TechType.LTE_SETUP, MeasurementType.LTE_DL_MQS);
        } else {

            //ITEM Graph Setting
            it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.GRAPH_SETTING)
                    .setTarget(MenuType.LTE_GRAPH_SETTING)));
            it.addNotSupportList(TechType.LTE_SETUP, MeasurementType.LTE_DL_MQS);

        }





    }
}
