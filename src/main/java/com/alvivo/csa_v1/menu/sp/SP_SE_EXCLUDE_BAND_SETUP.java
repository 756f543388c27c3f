/*
 * Builds the setup menu for one exclude band. The band is fixed by the stored range selection plus
 * that range's band selection, and every item is bound to a key indexed by both. It offers a band
 * selector that opens SP_SE_EXCLUDE_BAND_SELECT, an on/off state item, center frequency and
 * bandwidth entries in Hz with wheel steps, and two preset actions. Frequency and bandwidth are
 * enabled only when the band is on and not flagged undecided.
 */
package com.alvivo.csa_v1.menu.sp;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class SP_SE_EXCLUDE_BAND_SETUP extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {

        final TechType activeParam = (TechType) mAppCtrl.getActiveParameter();
        long bw;
        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();
        String curTechStr = TechType.GetTechString(AppController_CSA.INSTANCE.getCurrentTech());
        // 현재 선택된 Menu
        int rangeActiveIdx = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:SE:RANGE_SELECT", curTechStr)));

        // E.g. range 0 with band 4 gives keys like "<tech>:SE:RANGE[0]:EXCLUDE_BAND:BW[4]". Every
        // stored value below is read when this method runs.
        int excludeBandIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", curTechStr, rangeActiveIdx)));

        // Shows the current band index and targets the select menu, which lists the bands of the
        // same range under the same key.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(AppController_CSA.INSTANCE).setActiveParam(activeParam).setActor(ItemType.SE_EXCLUDE_BAND_SELECT).setTarget(MenuType.SP_SE_EXCLUDE_BAND_SELECT)
                .setValueName(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", curTechStr, rangeActiveIdx)).setValue(excludeBandIdx)));

        // Bound to STATE[band], the same key the select menu reads to gray out bands that are off.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(AppController_CSA.INSTANCE).setActiveParam(activeParam).setActor(ItemType.SE_EXCLUDE_BAND_STATE).setTarget(ItemType.SE_EXCLUDE_BAND_STATE)
                .setValueName(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", curTechStr, rangeActiveIdx, excludeBandIdx))
                .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                .setValue(ParameterDefineSettingCSA.getOnOffString(1))
        ));
        // Both flags count only an exact stored 1. STATE 1 with UNDECIDED not 1 is the only
        // combination that enables the frequency and bandwidth entries below.
        boolean isUndecided = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:UNDECIDED[%d]", curTechStr, rangeActiveIdx, excludeBandIdx))) == 1;
        boolean isBandOn = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", curTechStr, rangeActiveIdx, excludeBandIdx))) == 1;
        // The center frequency moves by a fixed wheel step of 1,000,000 whatever its current
        // value, converted to double.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(AppController_CSA.INSTANCE).setActiveParam(activeParam).setActor(ItemType.SE_EXCLUDE_BAND_CENTER_FREQ).setTarget(ItemType.SE_EXCLUDE_BAND_CENTER_FREQ)
                .setValueName(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", curTechStr, rangeActiveIdx, excludeBandIdx))
                .setValue(dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", curTechStr, rangeActiveIdx, excludeBandIdx)))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
                .setWheelUsed(true)
                .setWheelStep(NumbersUtil.convertType(double.class, 1000000L))
                .setWheelRealTime(false)
                .setEnableValue(!isUndecided && isBandOn)));

        // bw is read as a long so it can both be shown and scale the wheel step below.
        bw = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]", curTechStr, rangeActiveIdx, excludeBandIdx)));
        // The bandwidth wheel step is a tenth of the bandwidth read above, using integer division:
        // 5,000,000 gives 500,000, 25 gives 2, and any bw under 10 gives 0.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(AppController_CSA.INSTANCE).setActiveParam(activeParam).setActor(ItemType.SE_EXCLUDE_BAND_BW).setTarget(ItemType.SE_EXCLUDE_BAND_BW)
                .setValueName(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]", curTechStr, rangeActiveIdx, excludeBandIdx))
                .setValue(bw)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
                .setWheelUsed(true)
                .setWheelStep(NumbersUtil.convertType(double.class, bw / 10L))
                .setWheelRealTime(false)
                .setEnableValue(!isUndecided && isBandOn)));

        // The two preset items carry no key or value and target their own item types.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(AppController_CSA.INSTANCE).setActiveParam(activeParam).setActor(ItemType.SE_EXCLUDE_BAND_PRESET).setTarget(ItemType.SE_EXCLUDE_BAND_PRESET)));
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(AppController_CSA.INSTANCE).setActiveParam(activeParam).setActor(ItemType.SE_EXCLUDE_BAND_ALL_PRESET).setTarget(ItemType.SE_EXCLUDE_BAND_ALL_PRESET)));

    }
}
