/*
 * Builds the symbol-boundary choice list for the current technology and measurement: seven menu
 * items, an auto entry followed by TM_1 through TM_6, each made by ItemSetting.GetItemWithSetting
 * from a ValueParam. All seven share the same active parameter and the same value name. They
 * differ only in their item type and in the enum index they carry as value, so each item stands
 * for one index under that shared name.
 */
package com.alvivo.csa_v1.menu.wcdma;

import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.ValueParam;

public class WCDMA_SYMBOL_BOUNDARY extends AbsBaseMenu {
	@Override
	protected void initializeMenuItems() {
		// The active parameter is cast to TechType and passed unchanged to every item below as its
		// active parameter.
		TechType parm =  (TechType) mAppCtrl.getActiveParameter();
		TechType techType = (TechType) mAppCtrl.getCurrentTech();
		String techTypeStr = TechType.GetTechString(techType);
		MeasurementType measurementType = (MeasurementType) mAppCtrl.getMeasureType();
		// Prefix for the shared value name, built as technology string, colon, measurement string;
		// with strings A and B it is A:B, and each item appends :SYMBOL:BOUNDARY to give
		// A:B:SYMBOL:BOUNDARY.
		String techMeasStr = String.format("%s:%s", techTypeStr, MeasurementType.GetMeasString(measurementType));

		// Actor and target are the same item type, and the value is the auto constant's position
		// from toIndex(), so this item maps to exactly one choice of E_WCDMA_SYMBOL_BOUNDARY_TM.
		addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                                .setAppCotroller(mAppCtrl)
                                                .setActiveParam(parm)
                                                .setActor(ItemType.WCDMA_SYMBOL_BOUNDARY_AUTO)
                                                .setTarget(ItemType.WCDMA_SYMBOL_BOUNDARY_AUTO)
                                                .setValueName(techMeasStr+":SYMBOL:BOUNDARY")
                                                .setValue(ParameterDefineSettingCSA.E_WCDMA_SYMBOL_BOUNDARY_TM.WCDMA_SYMBOL_BOUNDARY_AUTO.toIndex())
                                           )
				);
		// The six TM items repeat the auto item's pattern, each pairing
		// ItemType.WCDMA_SYMBOL_BOUNDARY_TM_n with the index of the matching enum constant. They
		// are added in order from TM_1 to TM_6, after the auto item.
		addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
				.setAppCotroller(mAppCtrl)
				.setActiveParam(parm)
				.setActor(ItemType.WCDMA_SYMBOL_BOUNDARY_TM_1)
				.setTarget(ItemType.WCDMA_SYMBOL_BOUNDARY_TM_1)
				.setValueName(techMeasStr+":SYMBOL:BOUNDARY")
				.setValue(ParameterDefineSettingCSA.E_WCDMA_SYMBOL_BOUNDARY_TM.WCDMA_SYMBOL_BOUNDARY_TM_1.toIndex())
			)
		);
		addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
				.setAppCotroller(mAppCtrl)
				.setActiveParam(parm)
				.setActor(ItemType.WCDMA_SYMBOL_BOUNDARY_TM_2)
				.setTarget(ItemType.WCDMA_SYMBOL_BOUNDARY_TM_2)
				.setValueName(techMeasStr+":SYMBOL:BOUNDARY")
				.setValue(ParameterDefineSettingCSA.E_WCDMA_SYMBOL_BOUNDARY_TM.WCDMA_SYMBOL_BOUNDARY_TM_2.toIndex())
			)
		);
		addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
				.setAppCotroller(mAppCtrl)
				.setActiveParam(parm)
				.setActor(ItemType.WCDMA_SYMBOL_BOUNDARY_TM_3)
				.setTarget(ItemType.WCDMA_SYMBOL_BOUNDARY_TM_3)
				.setValueName(techMeasStr+":SYMBOL:BOUNDARY")
				.setValue(ParameterDefineSettingCSA.E_WCDMA_SYMBOL_BOUNDARY_TM.WCDMA_SYMBOL_BOUNDARY_TM_3.toIndex())
			)
		);
		addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
				.setAppCotroller(mAppCtrl)
				.setActiveParam(parm)
				.setActor(ItemType.WCDMA_SYMBOL_BOUNDARY_TM_4)
				.setTarget(ItemType.WCDMA_SYMBOL_BOUNDARY_TM_4)
				.setValueName(techMeasStr+":SYMBOL:BOUNDARY")
				.setValue(ParameterDefineSettingCSA.E_WCDMA_SYMBOL_BOUNDARY_TM.WCDMA_SYMBOL_BOUNDARY_TM_4.toIndex())
			)
		);
		addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
				.setAppCotroller(mAppCtrl)
				.setActiveParam(parm)
				.setActor(ItemType.WCDMA_SYMBOL_BOUNDARY_TM_5)
				.setTarget(ItemType.WCDMA_SYMBOL_BOUNDARY_TM_5)
				.setValueName(techMeasStr+":SYMBOL:BOUNDARY")
				.setValue(ParameterDefineSettingCSA.E_WCDMA_SYMBOL_BOUNDARY_TM.WCDMA_SYMBOL_BOUNDARY_TM_5.toIndex())
			)
		);
		addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
				.setAppCotroller(mAppCtrl)
				.setActiveParam(parm)
				.setActor(ItemType.WCDMA_SYMBOL_BOUNDARY_TM_6)
				.setTarget(ItemType.WCDMA_SYMBOL_BOUNDARY_TM_6)
				.setValueName(techMeasStr+":SYMBOL:BOUNDARY")
				.setValue(ParameterDefineSettingCSA.E_WCDMA_SYMBOL_BOUNDARY_TM.WCDMA_SYMBOL_BOUNDARY_TM_6.toIndex())
			)
		);
	}

}
