/*
 * Declares a menu entry that is also an app-controller item and listener. Its parts are identity,
 * title, typed value and value text, item type, display flags, click handlers, copy support, and
 * lists of supported and unsupported parameter and measurement pairs.
 */
package com.alvivo.lib.item.abs;

import android.text.SpannableStringBuilder;

import com.google.common.base.Function;
import com.alvivo.lib.app.IAppController;

public interface IMenuItem extends IAppController.IItem, IAppController.IAppCtrlListener{

    /**
     * Each callback receives a function together with the input meant for it. The receiver can
     * then apply the function itself on a short or a long click.
     */
    interface IMenuItemActionListener {
        <F, T> void onItemClicked(Function<F, T> c, final F input);

        <F, T> void onItemLongClicked(Function<F, T> c, final F input);
    }

    <T extends IAppController.IMenuType> T getPreMenuType();

    String getMenuItemId();

    String getMenuItmeTitle();

    <VAL extends IAppController.IValueParam> void setMenuItemValue(VAL value);

    String getMenuItemValueString();

    <VAL extends IAppController.IValueParam> VAL getMenuItmeValue();


    <ITEM_TYPE extends IAppController.IItemType> ITEM_TYPE getMenuItemType();

    void setMenuItemId(String menuItemId);

    void setMenuItemTitle(String menuItemTitle);

    <ITEM_TYPE extends IAppController.IItemType> void setMenuItemType(ITEM_TYPE menuItemType);

    <F, T, VAL extends IMenuItem> void setOnClickFunction(
            Function<F, T> function, VAL instance);

    <F, T, VAL extends IMenuItem> void setOnLongClickFunction(
            Function<F, T> function, VAL instance);

    /**
     * One listener receives both click kinds, matching the two callbacks of
     * IMenuItemActionListener.
     */
    void setItemActionListener(IMenuItemActionListener itemActionListener);

    <MENU_TYPE extends IAppController.IMenuType, ITEM extends IMenuItem> ITEM setPreMenuType(MENU_TYPE preMenuType);

    boolean isClone();

    /**
     * Pairs with isClone and GetCopyItem to tie a copy back to the item it was made from.
     */
    void SetCoplyInstanceOFOrigin(IMenuItem def);

    /**
     * Declared to throw CloneNotSupportedException, so every caller must catch or pass it on.
     */
    IMenuItem GetCopyItem() throws CloneNotSupportedException;

    void SetAllCopyInstanceOFOrigin();

    int getMenuItemValueTextColor();

    void setMenuItemValueTextColor(int menuItemValueTextColor);

    boolean isHidden();

    void setHidden(boolean bool);

    /**
     * Lets callers test for a long-click handler before relying on one set through
     * setOnLongClickFunction.
     */
    boolean hasLongClickFunction();

    String getDescriptionStr();

    void setDescriptionStr(String descriptionStr);

    SpannableStringBuilder getTitleSpnBuilder();

    void setTitleSpnBuilder(SpannableStringBuilder titleSpnBuilder);

    boolean isEnabled();

    void setEnabled(boolean enable);

    /**
     * Sets the text form of the value, separate from the typed value that setMenuItemValue takes.
     */
    void setMenuItemValueString(String valueString);

    boolean isValueVisible();

    void setValueVisible(boolean valueIsVisible);

    <NOT_TECH_TYPE extends IAppController.IParameterType, NOT_MEAS_TYPE extends IAppController.IMeasurementType> void addSupportList(NOT_TECH_TYPE paramElement, NOT_MEAS_TYPE msgElement);

    <NOT_TECH_TYPE extends IAppController.IParameterType, NOT_MEAS_TYPE extends IAppController.IMeasurementType> void addNotSupportList(NOT_TECH_TYPE paramElement, NOT_MEAS_TYPE msgElement);

    <NOT_TECH_TYPE extends IAppController.IParameterType, NOT_MEAS_TYPE extends IAppController.IMeasurementType> void removeNotSupportList(NOT_TECH_TYPE paramElement, NOT_MEAS_TYPE msgElement);

    /**
     * Counterpart to removeNotSupportList that takes no parameter/measurement pair.
     */
    void removeAllNotSupportList();

}
