/*
 * Base for menus: it holds id, title, the more/next flags, the previous menu type and the item
 * list. The controller must be set before items are added, because addMenuItem asks it for the
 * current tech and measure type to drop unsupported items. When a "MORE" item arrives, the list is
 * reshaped into a page: either the first seven items plus MORE, or everything after the first
 * seven. allClearMenuItem empties the list and lets the subclass rebuild it through
 * initializeMenuItems.
 */
package com.alvivo.lib.menu;

import com.alvivo.lib.app.IAppController;

import java.util.ArrayList;
import java.util.LinkedList;

public abstract class AbsBaseMenu implements IMenu, IAppController.IAppCtrlListener {
	protected IAppController mAppCtrl;
	private String mMenuId;
	private String mTitle;
	private boolean isMoreMenu;
	private boolean isNextMenu;
	private IAppController.IMenuType mPreMenuType;
	@Override
	public void setAppController(IAppController appCtrl) {
		mAppCtrl = appCtrl;
	}

	private ArrayList<IAppController.IItem> mMenuItemList = null;

	public AbsBaseMenu() {
		mMenuItemList = new ArrayList<IAppController.IItem>();
		mTmpList = new LinkedList<IAppController.IItem>();
	}
	public void allClearMenuItem() {
		mMenuItemList.clear();
		// initializeMenuItems runs after the clear; if it adds items through addMenuItem, mAppCtrl
		// must already be set or the support check fails.
		initializeMenuItems();
	}
	
	private LinkedList<IAppController.IItem> mTmpList = null;

	abstract protected void initializeMenuItems();

	public final void setMenuId(String id) {
		mMenuId = id;
	}

	public final String getMenuId() {
		return mMenuId;
	}

	public final void setMenuTitle(String title) {
		mTitle = title;
	}

	public final String getMenuTitle() {
		return mTitle;
	}
	@Override
	public void setPreMenuType(IAppController.IMenuType preMenuType) {this.mPreMenuType = preMenuType;}
	@Override
	public IAppController.IMenuType getPreMenuType(){return this.mPreMenuType;}
	public final void setIsMoreMenuFlag(boolean flag) {
		this.isMoreMenu = flag;
	}

	public final boolean isMoreMenu() {
		return isMoreMenu;
	}

	public final void setIsNextMenuFlag(boolean flag) {
		this.isNextMenu = flag;
	}

	public final boolean isNextMenu() {
		return isNextMenu;
	}

	public <ITEM extends IAppController.IItem> ITEM addMenuItem(ITEM item) {

		// The double negation means the item is added only when isNotSupport returns false.
		if(!item.isNotSupport(mAppCtrl.getCurrentTech(), mAppCtrl.getMeasureType()) == true) {
			mMenuItemList.add(item);

            // Only the item's string form up to the first comma is checked for "MORE".
            if(String.valueOf(item).split(",")[0].contains("MORE")) {
                mTmpList.clear();
                mTmpList.addAll(mMenuItemList);
                // On a first page the just-added MORE item is dropped, the rest is cut to seven,
                // and MORE is appended; e.g. ten items plus MORE become the first seven plus MORE,
                // eight entries.
                if (isMoreMenu == false) {
                    mTmpList.removeLast();
                    for(int i=mTmpList.size(); i>7; i--) {
                        mTmpList.removeLast();
                    }
                    mTmpList.addLast(item);
                }else {
                    // On a more page the first seven entries are dropped; e.g. nine entries
                    // including MORE leave two, and fewer than seven make removeFirst throw
                    // NoSuchElementException.
                    for(int i=0; i<7; i++) {
                        mTmpList.removeFirst();
                    }
                }
                mMenuItemList.clear();
                mMenuItemList.addAll(mTmpList);
            }
		} else {
			System.err.println("[MENU] NOT SUPPORT MENU ITEM > " + item.toString());
		}

		return item;

	}

	public final void removeMenuItem(String id) {
		IAppController.IItem it = getMenuItemById(id);
		if (it != null) mMenuItemList.remove(it);
	}

	/**
	 * Returns the internal list itself, so changes by callers show up in this menu.
	 */
	public final ArrayList<? extends IAppController.IItem> getMenuItemList() {
		return mMenuItemList;
	}

	public final IAppController.IItem getMenuItemById(String id) {

		return null;

	}

}
