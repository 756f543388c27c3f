/*
 * Builds menu items from ItemType values and keeps them in an internal item factory keyed by type.
 * GetMenuItem reuses an item when the item factory returns one and refreshes its value from the
 * controller. The singleton, the controller and the item factory are static. getInstance creates
 * the item factory on first use, and setAppController must be called before GetMenuItem or before
 * the static helpers that reach the controller. Other static helpers change an item's enabled,
 * hidden, value-visible, next-menu and sub-item settings, and they skip items of the wrong kind
 * where they check.
 */
package com.alvivo.lib.item;

import com.google.common.base.Function;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.item.abs.IDirectableForMenuItem;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.item.abs.ISelectableForMenuItem;
import com.alvivo.lib.util.factory.SimpleFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class MenuItemFactory extends SimpleFactory<ItemType, IMenuItem> implements IAppController.IAppCtrlListener
{
    private static MenuItemFactory INSTANCE = null;
    private static IAppController mAppCtrl;
    private static SimpleFactory<IAppController.IItemType,IAppController.IItem> mItemFactory;

    private MenuItemFactory(){}

    public static MenuItemFactory getInstance()
    {
        // The item factory is created together with the singleton, so it exists only after the
        // first getInstance call.
        if(INSTANCE == null)
        {
            INSTANCE = new MenuItemFactory();
            mItemFactory = new SimpleFactory<>();
        }
        return INSTANCE;
    }


    @Override
    public void setAppController(IAppController appCtrl) {
        // Stored in the static field, so the static helpers all use the controller given here.
        this.mAppCtrl = appCtrl;
        appCtrl.registerAppCtrlListener(INSTANCE);
    }

    //V 는 Generic 자체로 Interface 같은 형태로 사용할때는 해당 Interface 생성 시 Generic 명시
    //해줘야함 예)IniterfaceName<generic type>{.......}
    private <T extends IAppController.IItemType,VAL extends IAppController.IValueParam,ITEM extends IAppController.IItem> ITEM CreateMenuItem(T type, VAL value)
    {
        ItemType iType = (ItemType) type;
        IMenuItem item = null;
        // The function type picks the item class. A type that matches no case leaves item null;
        // the next call then throws NullPointerException, which is caught and printed, and null is
        // returned.
        ItemType.MenuItemFuncType fType = iType.toFuncType();
        // Any exception during setup is caught and printed, and the item is added to the item
        // factory only if every setter before that succeeded.
        try {
            switch (fType) {
                case DIRECTIONABLE:
                    item = (IMenuItem) new DirectableMenuItem(iType);
                    break;
                case DISPLAY:
                    item = new DisplayMenuItem(iType);
                    break;
                case INPUTABLE:
                    item = (IMenuItem) new InputableMenuItem(iType);
                    break;
                case SELECTABLE:
                    item = new SelectableMenuItem(iType);
                    break;
                case DATA:
                    item = (IMenuItem) new DataItem(iType);
                    break;
            }
            item.setMenuItemTitle(iType.toTitle());
            item.setTitleSpnBuilder(iType.getTitleSpnBuilder());
            item.setDescriptionStr(iType.getDescriptionStr());
            // Each created item gets a fresh random UUID, which keeps ids distinct even for items
            // of the same type.
            item.setMenuItemId( UUID.randomUUID().toString());
            item.setMenuItemValue(value);
            item.setMenuItemType(iType);
            // Every item shares the static default listener, which only applies the click
            // function.
            item.setItemActionListener(mDefaultItemActionListener);
            item.setAppController(mAppCtrl);
            //Added Item to factory.
            mItemFactory.AddProduct(iType, item);
        }catch(Exception e)
        {
            e.printStackTrace();
        }

        return (ITEM) item;
    }
    //Item 이 없으면 새로 생성하고, 있으면 현재 Value 로 갱신하여 반환

    public <T extends IAppController.IItemType,P extends IAppController.ISetupParameter,ITEM extends IMenuItem> ITEM GetMenuItem(T type, P parm)
    {
        ITEM item;
        IAppController.IValueParam value;
        // The value is read from the controller on every call, before the lookup, so an item that
        // already exists also gets the current value.
        value = (IAppController.IValueParam) this.mAppCtrl.DoGetValueByItemType(type, parm);
        item = (ITEM) mItemFactory.CreateProduct(type);
        // Null from the item factory means there is no item for this type yet, so one is built and
        // stored with that value.
        if(item == null) {
            item = (ITEM) INSTANCE.CreateMenuItem((ItemType) type, value);
        }
        else {
            item.setMenuItemValue(value);

        }
        return item;
    }


    public static void SetItemEnabled(IAppController.ISetupParameter actParam, IAppController.IItem item, boolean isEnabled)
    {
        ((IMenuItem) item).setEnabled(isEnabled);
    }
    public static void SetItemEnabledByItemType(IAppController.ISetupParameter actParam, IAppController.IItemType iType, boolean isEnabled)
    {
        // Goes through GetMenuItem, so the item is created if missing and its value is refreshed
        // before it is enabled or disabled.
        MenuItemFactory.getInstance().GetMenuItem(iType, actParam).setEnabled(isEnabled);
    }



    public static <T extends IAppController.IItemType,V,P extends IAppController.ISetupParameter>void changingValue(T type, V value, P param)
    {
        // Static and uses the static controller, so setAppController must have been called first.
        mAppCtrl.DoSetParameterByItemType(type,value,param);
    }

    //List 에 담긴 ItemType 을 꺼내어 Parameter 설정
    public <V,P extends IAppController.ISetupParameter>void changingValue2(List<? super ItemType> type, V value, P param)
    {
        // Only the first element of the list is used; an empty list throws
        // IndexOutOfBoundsException.
        mAppCtrl.DoSetParameterByItemType(_get(type),value,param);
    }

    //값 1개를 담은 List 생성
    public static <T> List<? super T> _make ( T val )
    {
        // Builds a one-element list, which _get reads back.
        List<? super T> list = new ArrayList<>();
        list.add( val );
        return list;
    }
    //List 의 첫 번째 값 반환
    public static <T> T _get ( List<? super T> list )
    {
        // Unchecked cast of element 0.
        return (T) list.get(0);
    }

    public static <ITEM extends IAppController.IItem,MT extends IAppController.IMenuType> void ItemDirectionSetting(ITEM item, MT mType)
    {
        // Items that cannot direct are skipped, and a null menu type leaves the current next type
        // in place.
        if(item instanceof IDirectableForMenuItem)
        {
            if(mType == null)
                return;
            ((IDirectableForMenuItem)item).setNextMenuType(mType);
        }
    }
    public static void ItemSelectionSubItemSetting(IAppController.IItem item, String subItem, Integer index)
    {
        if(item instanceof ISelectableForMenuItem)
        {
            // Null or empty text is skipped; an index that already has text keeps it.
            if(subItem == null || subItem.isEmpty()) return;
            ((ISelectableForMenuItem) item).AddSubItems(index,subItem);
        }
    }
    public static void SetItemValueVisible(IAppController.IItem it, boolean isVisible)
    {
        ((IMenuItem)it).setValueVisible(isVisible);
    }


    /**
     * Visibility is stored inverted, as the hidden flag.
     */
    public static void SetItemVisible(IAppController.IItem it, boolean isVisible)
    {
        ((IMenuItem)it).setHidden(!isVisible);
    }

    //Item Action Setting
    private static IMenuItem.IMenuItemActionListener mDefaultItemActionListener = new IMenuItem.IMenuItemActionListener()
    {
        @Override
        public <F,T> void onItemClicked(Function<F,T> doFunc,F param)
        {
            // A null function makes the click a no-op; otherwise the parameter is passed to apply
            // and the result is dropped.
            if(doFunc != null)
                doFunc.apply(param);
        }
        @Override
        public  <F,T> void onItemLongClicked(Function<F,T> doFunc,F param)
        {
            if(doFunc != null)
                doFunc.apply(param);
        }

    };
}
