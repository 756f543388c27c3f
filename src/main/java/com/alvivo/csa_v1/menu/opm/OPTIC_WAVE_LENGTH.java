/*
 * Fills a menu with ten fixed wavelength choices for the current technology, all writing the
 * tech-prefixed WAVE_LENGTH key. Each item stores an integer index rather than a wavelength.
 * initializeMenuItems adds the items in index order, so each item's position matches the number it
 * stores. No current value is read, so no selected state is set here.
 */
package com.alvivo.csa_v1.menu.opm;

import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.ValueParam;

public class OPTIC_WAVE_LENGTH extends AbsBaseMenu {
    public OPTIC_WAVE_LENGTH () {}

    @Override
    protected void initializeMenuItems() {
        // The active parameter is cast to TechType, so any other type fails with
        // ClassCastException before any item is added.
        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        TechType tech_type = (TechType) mAppCtrl.getCurrentTech();
        // Every item below shares this one key, so choosing any option overwrites the same stored
        // value for this technology.
        String strTech = TechType.GetTechString(tech_type);

        // The values are positions, not wavelengths: OPTIC_WAVE_LENGTH_1310 stores 0 and
        // OPTIC_WAVE_LENGTH_1550 stores 8. The named wavelengths are unevenly spaced (1310, 1330,
        // then 1430), so the stored number cannot be turned into a wavelength by arithmetic and
        // maps back only through this list.
        addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.OPTIC_WAVE_LENGTH_1310)
                        .setTarget(ItemType.OPTIC_WAVE_LENGTH_1310)
                        .setValueName(strTech + ":WAVE_LENGTH")
                        .setValue(0)
        ));

        addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.OPTIC_WAVE_LENGTH_1330)
                        .setTarget(ItemType.OPTIC_WAVE_LENGTH_1330)
                        .setValueName(strTech + ":WAVE_LENGTH")
                        .setValue(1)
        ));
        // From 1430 onward, the named wavelengths rise by 20 at each step while the index rises by
        // 1, so 1450 is index 3 and 1570 is index 9.
        addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.OPTIC_WAVE_LENGTH_1430)
                        .setTarget(ItemType.OPTIC_WAVE_LENGTH_1430)
                        .setValueName(strTech + ":WAVE_LENGTH")
                        .setValue(2)
        ));
        addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.OPTIC_WAVE_LENGTH_1450)
                        .setTarget(ItemType.OPTIC_WAVE_LENGTH_1450)
                        .setValueName(strTech + ":WAVE_LENGTH")
                        .setValue(3)
        ));
        addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.OPTIC_WAVE_LENGTH_1470)
                        .setTarget(ItemType.OPTIC_WAVE_LENGTH_1470)
                        .setValueName(strTech + ":WAVE_LENGTH")
                        .setValue(4)
        ));
        addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.OPTIC_WAVE_LENGTH_1490)
                        .setTarget(ItemType.OPTIC_WAVE_LENGTH_1490)
                        .setValueName(strTech + ":WAVE_LENGTH")
                        .setValue(5)
        ));
        addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.OPTIC_WAVE_LENGTH_1510)
                        .setTarget(ItemType.OPTIC_WAVE_LENGTH_1510)
                        .setValueName(strTech + ":WAVE_LENGTH")
                        .setValue(6)
        ));
        addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.OPTIC_WAVE_LENGTH_1530)
                        .setTarget(ItemType.OPTIC_WAVE_LENGTH_1530)
                        .setValueName(strTech + ":WAVE_LENGTH")
                        .setValue(7)
        ));
        addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.OPTIC_WAVE_LENGTH_1550)
                        .setTarget(ItemType.OPTIC_WAVE_LENGTH_1550)
                        .setValueName(strTech + ":WAVE_LENGTH")
                        .setValue(8)
        ));
        // This is the last option, index 9. Adding a wavelength between existing ones means
        // renumbering every later value to keep each value equal to its position.
        addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.OPTIC_WAVE_LENGTH_1570)
                        .setTarget(ItemType.OPTIC_WAVE_LENGTH_1570)
                        .setValueName(strTech + ":WAVE_LENGTH")
                        .setValue(9)
        ));
    }
}
