/*
 * Menu item that, when clicked, runs its click function and then asks the controller to set the
 * current technology and measurement types from its value and type; its value is hidden by
 * default.
 */
package com.alvivo.lib.item;

import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.util.ValueParam;

public class DisplayMenuItem extends AbsBaseMenuItem
{

    private boolean mIsSelected = false;

    public DisplayMenuItem(ItemType menuItemType)
    {
        super(menuItemType);
        super.setValueVisible(false);
    }

    @Override
    public void onClick() {
        super.onClick();
        settingCurrentTypeForMenuClick();
    }

    /**
     * Returns this, so the selection can be set while the item is being built.
     */
    public DisplayMenuItem setSelected(boolean flag)
    {
        mIsSelected = flag;
        return this;
    }

    public boolean isSelected()
    {
        return mIsSelected;
    }


    private void settingCurrentTypeForMenuClick()
    {
        mAppCtrl.DoCurrentTechAndMeasTypeSetting(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setValue(super.getMenuItmeValue()).setValueType(super.getMenuItemType()));
    }
}
