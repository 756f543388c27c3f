/*
 * Builds the display-language menu as two choice items, English and Korean, both named by the
 * store key SYS:LANGUAGE_IDX. Each item carries its own language index as its value. It is flagged
 * as selected when the index read from the store equals that value.
 */
package com.alvivo.csa_v1.menu.sys;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class SYSTEM_LANGUAGE_SETTING extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {
        TechType parm = (TechType) mAppCtrl.getActiveParameter();


        setMenuTitle(ItemType.SYSTEM_DISPLAY_LANGUAGE.toTitle());

        // Korean's index is passed to GetData as the default, and the result is converted to int.
        // When that default is returned, the Korean test below is true and the English one is
        // false, unless the two indices are equal.
        int languageIdx = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:LANGUAGE_IDX", ParameterDefineSettingCSA.Language.KOREAN.getIdx()));

        // Selection is passed in through setSelectedValue before the item is built, rather than by
        // setting it on the built item as the other menus here do.
        IMenuItem m = addMenuItem(ItemSetting.GetItemWithSetting
                .apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.SYSTEM_DISPLAY_LANGUAGE_ENGLISH)
                        .setValueName("SYS:LANGUAGE_IDX")
                        .setValue(ParameterDefineSettingCSA.Language.ENGLISH.getIdx())
                        .setSelectedValue((languageIdx == ParameterDefineSettingCSA.Language.ENGLISH.getIdx()))
                ));

        // Reuses m for the second item. It has the same key as the English item and differs only
        // in actor, value and selection test.
        m = addMenuItem(ItemSetting.GetItemWithSetting
                .apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.SYSTEM_DISPLAY_LANGUAGE_KOREAN)
                        .setValueName("SYS:LANGUAGE_IDX")
                        .setValue(ParameterDefineSettingCSA.Language.KOREAN.getIdx())
                        .setSelectedValue((languageIdx == ParameterDefineSettingCSA.Language.KOREAN.getIdx()))

                ));
    }
}
