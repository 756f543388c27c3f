/*
 * Builds the frequency menu for the current technology and measurement, creating every entry
 * through ItemSetting.GetItemWithSetting and preloading it from the shared Store_F. The XCAN setup
 * technology is handed off to its own builder. Otherwise the measurement type chooses between a
 * single frequency entry for the listed measurements and the full centre/start/stop/wheel-step set
 * for all others. Frequency entries are wheel-adjustable with a step read from the store, and
 * start/stop entries are hidden in zero-span mode.
 */
package com.alvivo.csa_v1.menu.common;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class FREQUENCY extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {
        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        // XCAN setup uses its own measurement types and key names, so it returns after its own
        // builder and skips everything below.
        if (techType == TechType.XCAN_SETUP) {
            xcanFreqMenuSetup();
            return;
        }

        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();

        String techStr = TechType.GetTechString(techType);

        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        double freqWheelStep;
        String freqWheelStepStoreKey;
        // The IH measurement keeps its own wheel step under a fixed key rather than one derived
        // from the tech string; the chosen key is reused later for the wheel-step entry, so both
        // read and edit the same setting.
        if (mAppCtrl.getMeasureType() == MeasurementType.SP_IH) {
            freqWheelStepStoreKey = "SP:IH:FREQ_WHEEL_STEP";
        } else {
            freqWheelStepStoreKey = techStr + ":FREQ_WHEEL_STEP";
        }
        // The stored value is converted to a double once and shared as the wheel step by every
        // frequency entry built below.
        freqWheelStep = NumbersUtil.convertType(double.class, store_f.GetData(freqWheelStepStoreKey)).doubleValue();


        // These measurements get a single frequency entry and no start, stop or wheel-step
        // entries; everything else falls to the default branch.
        switch ((MeasurementType) mAppCtrl.getMeasureType()) {
            case SP_PWR_CCDF:
            case LTE_DL_CONSTELLATION:
            case LTE_DL_ERROR_VECTOR:
            case LTE_DL_MQS:
            case LTE_DL_CARRIER_AGGREGATION:
            case LTE_DL_PVT:
            case LTE_DL_PWR_SPECTRUM:
            case WCDMA_CODE_DOMAIN:
            case WCDMA_MA_POLAR_VECTOR:
            case WCDMA_MA_ERROR_VECTOR:
            case NR5G_DL_CONSTELLATION:
            case NR5G_DL_ERROR_VECTOR: {
                String cf = techStr + ":CF";

                // Carrier aggregation stores one centre frequency per component carrier, so the
                // key is indexed by the selected carrier; an index of 2 gives "LTE:CA:CF[2]".
                if (mAppCtrl.getMeasureType() == MeasurementType.LTE_DL_CARRIER_AGGREGATION) {
                    int carrierIndex = NumbersUtil.convertType(int.class, store_f.GetData("LTE:CA:CC_INDEX")).intValue();
                    cf = String.format("LTE:CA:CF[%d]", carrierIndex);
                }

                // The entry is named by the same key it reads, so editing it targets the centre
                // frequency of the tech or of the selected carrier.
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.FREQUENCY_VALUE)
                        .setTarget(ItemType.FREQUENCY_VALUE)
                        .setValueName(cf)
                        .setValue(store_f.GetData(cf))
                        .setValueType(0)
                        .setWheelUsed(true)
                        .setWheelStep(freqWheelStep)
                        .setWheelRealTime(false)));
                break;
            }
            // Default set: centre, start and stop frequencies keyed ":CF", ":SF" and ":EF" under
            // the tech string, followed by the wheel-step entry.
            default: {
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.CENTER_FREQ)
                        .setTarget(ItemType.CENTER_FREQ)
                        .setValueName(techStr + ":CF")
                        .setValue(store_f.GetData(techStr + ":CF"))
                        .setValueType(0)
                        .setWheelUsed(true)
                        .setWheelStep(freqWheelStep)
                        .setWheelRealTime(false)));

                // ACLR and SEM keep the start and stop entries in the menu but disabled, leaving
                // the centre frequency as the editable value for them.
                boolean startStopFreqEnabled = true;
                switch ((MeasurementType) mAppCtrl.getMeasureType()) {
                    case SP_ACLR:
                    case SP_SEM:
                        startStopFreqEnabled = false;
                        break;
                    default:
                        break;
                }
                // Start and stop entries are hidden, not removed, while zero-span mode is on, so
                // the item list holds the same entries in both modes.
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.START_FREQ)
                        .setTarget(ItemType.START_FREQ)
                        .setValueName(techStr + ":SF")
                        .setValue(store_f.GetData(techStr + ":SF"))
                        .setValueType(1)
                        .setVisible(!AppController_CSA.INSTANCE.IsZeroSpanMode())
                        .setEnableValue(startStopFreqEnabled)
                        .setWheelUsed(true)
                        .setWheelStep(freqWheelStep)
                        .setWheelRealTime(false)));

                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.STOP_FREQ)
                        .setTarget(ItemType.STOP_FREQ)
                        .setValueName(techStr + ":EF")
                        .setValue(store_f.GetData(techStr + ":EF"))
                        .setValueType(2)
                        .setVisible(!AppController_CSA.INSTANCE.IsZeroSpanMode())
                        .setEnableValue(startStopFreqEnabled)
                        .setWheelUsed(true)
                        .setWheelStep(freqWheelStep)
                        .setWheelRealTime(false)));

                // Uses the wheel-step key chosen above, so under IH this entry edits
                // "SP:IH:FREQ_WHEEL_STEP" rather than the tech-prefixed key.
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.FREQ_WHEEL_STEP)
                        .setTarget(ItemType.FREQ_WHEEL_STEP)
                        .setValueName(freqWheelStepStoreKey)
                        .setValue(store_f.GetData(freqWheelStepStoreKey))
                        .setValueType(4)));
            }
        }
    }

    /**
     * Builds the XCAN setup menu. VSWR and DTF get centre, start and stop entries, the signal
     * generator gets one frequency entry under the ":SG:CF" key, and other measurements get none.
     * A wheel-step entry is appended in every case.
     */
    private void xcanFreqMenuSetup() {
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();

        String techStr = TechType.GetTechString(TechType.XCAN_SETUP);

        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        // Unlike the main menu there is no IH special case; the wheel step always comes from the
        // XCAN tech key.
        double freqWheelStep = NumbersUtil.convertType(double.class, store_f.GetData(techStr + ":FREQ_WHEEL_STEP")).doubleValue();

        switch ((MeasurementType) mAppCtrl.getMeasureType()) {
            case VSWR:
            case DTF: {
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.CENTER_FREQ)
                        .setTarget(ItemType.CENTER_FREQ)
                        .setValueName(techStr + ":CF")
                        .setValue(store_f.GetData(techStr + ":CF"))
                        .setValueType(0)
                        .setWheelUsed(true)
                        .setWheelStep(freqWheelStep)
                        .setWheelRealTime(false)));

                // Unlike the main menu, start and stop are never disabled here, only hidden in
                // zero-span mode.
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.START_FREQ)
                        .setTarget(ItemType.START_FREQ)
                        .setValueName(techStr + ":SF")
                        .setValue(store_f.GetData(techStr + ":SF"))
                        .setValueType(1)
                        .setVisible(!AppController_CSA.INSTANCE.IsZeroSpanMode())
                        .setWheelUsed(true)
                        .setWheelStep(freqWheelStep)
                        .setWheelRealTime(false)));

                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.STOP_FREQ)
                        .setTarget(ItemType.STOP_FREQ)
                        .setValueName(techStr + ":EF")
                        .setValue(store_f.GetData(techStr + ":EF"))
                        .setValueType(2)
                        .setVisible(!AppController_CSA.INSTANCE.IsZeroSpanMode())
                        .setWheelUsed(true)
                        .setWheelStep(freqWheelStep)
                        .setWheelRealTime(false)));
            }
            break;
            // The generator frequency lives under its own ":SG:CF" key, separate from the centre
            // frequency used by VSWR and DTF.
            case SIGNAL_GENERATOR: {
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.FREQUENCY_VALUE)
                        .setTarget(ItemType.FREQUENCY_VALUE)
                        .setValueName(techStr + ":SG:CF")
                        .setValue(store_f.GetData(techStr + ":SG:CF"))
                        .setValueType(0)
                        .setWheelUsed(true)
                        .setWheelStep(freqWheelStep)
                        .setWheelRealTime(false)));
            }

            break;
            default:
                break;
        }

        // Added after the switch, so even measurement types with no frequency entries still get
        // the wheel-step control.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.FREQ_WHEEL_STEP)
                .setTarget(ItemType.FREQ_WHEEL_STEP)
                .setValueName(techStr + ":FREQ_WHEEL_STEP")
                .setValue(store_f.GetData(techStr + ":FREQ_WHEEL_STEP"))
                .setValueType(4)));
    }
}
