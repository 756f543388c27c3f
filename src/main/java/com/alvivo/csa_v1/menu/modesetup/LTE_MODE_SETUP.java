/*
 * Builds the LTE setup menu, choosing items by measure type. Types accepted by
 * IsLTE_DL_MeasureType get a direct frequency value, AMP and, except LTE_DL_MQS, a DL
 * measurement-setup link. Every other type gets span, bandwidth, marker, trace, an optional sweep
 * time and LTE measurement setup. Items that some measurements do not support are still added and
 * tagged with addNotSupportList for the current tech.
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

public class LTE_MODE_SETUP extends AbsBaseMenu{

	@Override
	protected void initializeMenuItems() {

		IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        MeasurementType measType = (MeasurementType) mAppCtrl.getMeasureType();
        String techStr = TechType.GetTechString(techType);
		IMenuItem it;
		Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

	    // A frequency title that opens the FREQUENCY menu is used except for the DL types and
	    // SP_PWR_CCDF. Those instead edit the value at the tech-prefixed :CF key directly, with
	    // value type 0.
	    if(!IsLTE_DL_MeasureType((MeasurementType) mAppCtrl.getMeasureType()) &&
        		(mAppCtrl.getMeasureType() != MeasurementType.SP_PWR_CCDF)) {
            // Frequency
	        it = addMenuItem(MenuItemFactory.getInstance().GetMenuItem(ItemType.FREQUENCY_TITLE, parm));
            MenuItemFactory.ItemDirectionSetting(it, MenuType.FREQUENCY);
        } else {
			addMenuItem(ItemSetting.GetItemWithSetting
					.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.FREQUENCY_VALUE).setTarget(ItemType.FREQUENCY_VALUE).setValueName(techStr+":CF")
							.setValue(store_f.GetData(techStr+":CF")).setValueType(0)));
        }
        // Span is added for every non-DL type, and for SP_ACLR, SP_PWR_CCDF and SP_SEM it is
        // tagged as not supported rather than left out.
        if(!IsLTE_DL_MeasureType((MeasurementType) mAppCtrl.getMeasureType())) {
            // span
            it = addMenuItem(MenuItemFactory.getInstance().GetMenuItem(ItemType.SPAN_TITLE, parm));
            MenuItemFactory.ItemDirectionSetting(it, MenuType.SPAN);
			it.addNotSupportList(techType, MeasurementType.SP_ACLR);
			it.addNotSupportList(techType, MeasurementType.SP_PWR_CCDF);
			it.addNotSupportList(techType, MeasurementType.SP_SEM);
		}

		// AMP
        it = addMenuItem(MenuItemFactory.getInstance().GetMenuItem(ItemType.AMP, parm));
        MenuItemFactory.ItemDirectionSetting(it, MenuType.AMP);
        // Example: LTE_DL_MQS skips this block and also fails the DL setup condition below, so it
        // ends with only the frequency value and AMP items.
        if(!IsLTE_DL_MeasureType((MeasurementType) mAppCtrl.getMeasureType())) {
            it = addMenuItem(MenuItemFactory.getInstance().GetMenuItem(ItemType.BW, parm));
            MenuItemFactory.ItemDirectionSetting(it, MenuType.BANDWIDTH);
			it.addNotSupportList(techType, MeasurementType.SP_SEM);
			it.addNotSupportList(techType, MeasurementType.SP_PWR_CCDF);

            // MARKER
            it = addMenuItem(ItemSetting.GetItemWithSetting
					.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER).setTarget(MenuType.MARKER)));
            it.addNotSupportList(techType, MeasurementType.SP_PWR_CCDF);

            // Trace
            if(measType != MeasurementType.SP_SEM) {
                // SP_SEM swaps this trace item for a SEM trace item that opens the SP_SEM_TRACE
                // menu.
                it = addMenuItem(ItemSetting.GetItemWithSetting
						.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.TRACE).setTarget(MenuType.TRACE)));
                it.addNotSupportList(techType, MeasurementType.SP_PWR_CCDF);
            } else {
                it = addMenuItem(ItemSetting.GetItemWithSetting
						.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SEM_TRACE).setTarget(MenuType.SP_SEM_TRACE)));
            }

            // Sweep Time
            if(isUsedSweepTimeByMeas()) {
                // The helper returns false for SP_PWR_CCDF, so that is the one non-DL type without
                // a sweep-time item.
                it = addMenuItem(ItemSetting.GetItemWithSetting
						.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SWEEP_TIME).setTarget(MenuType.SWEEP_TIME)));
            }

            // LTE Meas Setting
			it = addMenuItem(ItemSetting.GetItemWithSetting
					.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.LTE_MEAS_SETUP).setTarget(MenuType.LTE_MEASURE_SETTING)));
        } else if(mAppCtrl.getMeasureType() !=  MeasurementType.LTE_DL_MQS) {
            // DL Meas Setting
            it = addMenuItem(MenuItemFactory.getInstance().GetMenuItem(ItemType.DL_MEAS_SETUP, parm));
			MenuItemFactory.ItemDirectionSetting(it, MenuType.LTE_DL_MEASURE_SETTING);
        }
	}

	/**
	 * Decides from the measure type alone: false only for SP_PWR_CCDF, while SP_SEM and every
	 * other type give true.
	 */
	private boolean isUsedSweepTimeByMeas() {
		TechType techType = (TechType) mAppCtrl.getCurrentTech();
		MeasurementType measType = (MeasurementType) mAppCtrl.getMeasureType();

		boolean sup;
		switch (measType) {
			case SP_PWR_CCDF:
				sup = false;
				break;
			case SP_SEM:
				sup = true;
				break;
			default:
				sup = true;
				break;
		}

		return sup;
	}

	/**
	 * True for exactly the five LTE_DL types listed. These skip the span, bandwidth, marker, trace
	 * and sweep-time items.
	 */
	private static boolean IsLTE_DL_MeasureType(MeasurementType mType) {
		return (mType == MeasurementType.LTE_DL_CONSTELLATION ||
			mType == MeasurementType.LTE_DL_ERROR_VECTOR ||
					mType == MeasurementType.LTE_DL_MQS ||
			mType == MeasurementType.LTE_DL_PVT ||
			mType == MeasurementType.LTE_DL_PWR_SPECTRUM);
	}
}
