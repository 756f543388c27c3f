/*
 * Menu item that shows its value by default and adds only a selected flag; a click does just what
 * the base item does.
 */
package com.alvivo.lib.item;

import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.item.abs.IInputableForMenuItem;

public class InputableMenuItem extends AbsBaseMenuItem implements IInputableForMenuItem
{
    private boolean mIsSelected = false;

    public InputableMenuItem(ItemType mType)
    {
        super(mType);
        super.setValueVisible(true);
    }

    @Override
    public void onClick() {
        super.onClick();
    }

    public void setSelected(boolean flag)
    {
        mIsSelected = flag;
    }

    public boolean isSelected()
    {
        return mIsSelected;
    }
}
