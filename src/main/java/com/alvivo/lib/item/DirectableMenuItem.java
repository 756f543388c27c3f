/*
 * Menu item that, when clicked, runs its click function, then switches the controller to a stored
 * next menu type. It then asks the controller to update the current technology and measurement
 * types from this item's value and type. Its value is hidden by default.
 */
package com.alvivo.lib.item;

import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.item.abs.IDirectableForMenuItem;
import com.alvivo.lib.util.ValueParam;

public class DirectableMenuItem extends AbsBaseMenuItem implements IDirectableForMenuItem
{

    private IAppController.IMenuType mNextMenuType = null;

    private final String TAG = DirectableMenuItem.class.getSimpleName();
    private boolean mIsSelected = false;

    public DirectableMenuItem(ItemType mType)
    {
        super(mType);
        super.setValueVisible(false);
    }

    @Override
    public void movePreMenu() {

    }

    @Override
    public void moveNextMenu() {

    }

    @Override
    public boolean isNextMenu()
    {
        // True only after setNextMenuType has received a non-null type.
        return mNextMenuType != null;
    }

    @Override
    public <T> void setNextMenuType(T type) {
        // A type that does not implement IMenuType fails here with ClassCastException.
        mNextMenuType = (IAppController.IMenuType) type;
    }

    @Override
    public  <T> T getNextMenuType()
    {
        return (T)mNextMenuType;
    }

    @Override
    public void onClick()
    {
        super.onClick();
        //NextMenuType 으로 이동한 뒤 Current Tech/Meas Type 설정
        mAppCtrl.setMenuType(mNextMenuType);
        settingCurrentTypeForMenuClick();
    }

    private void settingCurrentTypeForMenuClick()
    {
        mAppCtrl.DoCurrentTechAndMeasTypeSetting(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setValue(super.getMenuItmeValue()).setValueType(super.getMenuItemType()));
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
