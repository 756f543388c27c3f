/*
 * Builds the NR5G setup menu in one of two layouts, chosen by the current measurement type. For
 * the downlink constellation and error-vector measurements, it adds three items: a
 * center-frequency value item read from the data store, an amplitude item, and a downlink
 * measurement-setup item. Every other measurement gets a frequency title, span, amplitude,
 * bandwidth, marker, a trace or SEM trace, an optional sweep-time item and the NR5G
 * measurement-setup item. Items that do not apply are flagged per tech and measurement with
 * addNotSupportList rather than being left out.
 */
package com.alvivo.csa_v1.menu.modesetup;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.MenuItemFactory;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ValueParam;

public class NR5G_MODE_SETUP extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {

        // The active parameter is passed to every item built below, so all items share one setup
        // context.
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();

        // 순서는 항목 위치별로 정렬됨.
        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techStr = TechType.GetTechString(techType);
        MeasurementType measurementType = (MeasurementType) mAppCtrl.getMeasureType();
        String measStr = MeasurementType.GetMeasString(measurementType);
        String TechAndMeas = techStr + ":" + measStr;

        // Store values are read by string keys built from the tech string, so a key such as the
        // center frequency differs per tech.
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        // In the downlink layout the frequency is an editable value, not a title. Its value name
        // and initial value both use the "<tech>:CF" key, so the item shows the stored center
        // frequency for the current tech.
        if(IsNR5G_DL_MeasureType((MeasurementType) mAppCtrl.getMeasureType()))
        {
            addMenuItem(ItemSetting.GetItemWithSetting.apply
                    (ValueParam.CreateInstance()
                            .setAppCotroller(mAppCtrl)
                            .setActiveParam(parm)
                            .setActor(ItemType.FREQUENCY_VALUE)
                            .setTarget(ItemType.FREQUENCY_VALUE)
                            .setValueName(techStr + ":CF")
                            .setValue(store_f.GetData(techStr + ":CF"))
                            .setValueType(0))
            );
        }
        else{
            // ItemDirectionSetting links the title item to the FREQUENCY menu type; the same
            // pairing pattern is used for span, amplitude, bandwidth and the setup items.
            IMenuItem it = addMenuItem(MenuItemFactory.getInstance().GetMenuItem(ItemType.FREQUENCY_TITLE, parm));
            MenuItemFactory.ItemDirectionSetting(it, MenuType.FREQUENCY);
        }

        if(!IsNR5G_DL_MeasureType((MeasurementType) mAppCtrl.getMeasureType())) {
            // Span is added only outside the downlink layout, and it is then marked unsupported
            // under this tech for ACLR, SEM and HD.
            IMenuItem it = addMenuItem(MenuItemFactory.getInstance().GetMenuItem(ItemType.SPAN_TITLE, parm));
            MenuItemFactory.ItemDirectionSetting(it, MenuType.SPAN);
            it.addNotSupportList(techType, MeasurementType.SP_ACLR);
            it.addNotSupportList(techType, MeasurementType.SP_SEM);
            it.addNotSupportList(techType, MeasurementType.SP_HD);
        }

        // Amplitude is the only item built the same way in both layouts.
        IMenuItem it = addMenuItem(MenuItemFactory.getInstance().GetMenuItem(ItemType.AMP, parm));
        MenuItemFactory.ItemDirectionSetting(it, MenuType.AMP);

        if(!IsNR5G_DL_MeasureType((MeasurementType) mAppCtrl.getMeasureType())) {

            // The item variable is reused for each new item so the following addNotSupportList or
            // direction call applies to the item just added.
            it = addMenuItem( MenuItemFactory.getInstance().GetMenuItem(ItemType.BW, parm)  );
            it.addNotSupportList(techType, MeasurementType.SP_SEM);

            MenuItemFactory.ItemDirectionSetting(it, MenuType.BANDWIDTH);

            it = addMenuItem(ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                            .setAppCotroller(mAppCtrl)
                            .setActiveParam(parm)
                            .setActor(ItemType.MARKER)
                            .setTarget(MenuType.MARKER)
            ));

            // The marker item is flagged unsupported only for the CCDF measurement.
            it.addNotSupportList(techType, MeasurementType.SP_PWR_CCDF);

            // SEM swaps the generic trace menu for its own SEM trace item. The generic trace is
            // flagged unsupported under CCDF and HD.
            if(measurementType != MeasurementType.SP_SEM )
            {
                it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.TRACE)
                        .setTarget(MenuType.TRACE)));

                it.addNotSupportList(techType, MeasurementType.SP_PWR_CCDF);
                it.addNotSupportList(techType, MeasurementType.SP_HD);
            }
            else
            {
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.SEM_TRACE)
                        .setTarget(MenuType.SP_SEM_TRACE)));
            }

            // Sweep time is added for every non-downlink measurement except CCDF.
            if (isUsedSweepTimeByMeas()) {
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.SWEEP_TIME)
                        .setTarget(MenuType.SWEEP_TIME)));
            }

            // The measurement-setup item is added last in each layout.
            it = addMenuItem( MenuItemFactory.getInstance().GetMenuItem(ItemType.NR5G_MEAS_SETUP, parm));
            MenuItemFactory.ItemDirectionSetting(it, MenuType.NR5G_MEASURE_SETTING);
        }
        else
        {
            it = addMenuItem(MenuItemFactory.getInstance().GetMenuItem(ItemType.DL_MEAS_SETUP, parm));
            MenuItemFactory.ItemDirectionSetting(it, MenuType.NR5G_DL_MEASURE_SETTING);
        }
    }

    /**
     * Returns false only for SP_PWR_CCDF; SP_SEM falls through to default and returns true, as
     * does every other type. Switching on a null enum reference throws NullPointerException, so a
     * measure type must be set.
     */
    private boolean isUsedSweepTimeByMeas(){
        TechType     currentTech = (TechType)mAppCtrl.getCurrentTech();
        MeasurementType measureType   = (MeasurementType)mAppCtrl.getMeasureType();
        boolean isUsed;
        switch (measureType){
            case SP_PWR_CCDF:      isUsed = false; break;
            case SP_SEM:
            default:               isUsed = true;  break;
        }
        return isUsed;
    }

    /**
     * Returns true only for NR5G_DL_CONSTELLATION and NR5G_DL_ERROR_VECTOR. The leading false does
     * not change the result; each accepted type is one extra || line.
     */
    private static boolean IsNR5G_DL_MeasureType(MeasurementType mType){
        if( false
                || mType == MeasurementType.NR5G_DL_CONSTELLATION
                || mType == MeasurementType.NR5G_DL_ERROR_VECTOR
        )
        {
            return true;
        }
        return false;
    }
}
