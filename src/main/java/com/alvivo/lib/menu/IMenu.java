/*
 * Contract for a menu: its id, title, previous menu type, two page flags and item list.
 * MenuFactory creates implementations by reflection and also casts them to
 * IAppController.IAppCtrlListener to hand them the controller.
 */
package com.alvivo.lib.menu;

import com.alvivo.lib.app.IAppController;

import java.util.List;

public interface IMenu {
	public void setPreMenuType(IAppController.IMenuType preMenuType);
	public IAppController.IMenuType getPreMenuType();
	public void setMenuId(String id);
	public String getMenuId();
	
	public void setMenuTitle(String title);
	public String getMenuTitle();
	
	public void setIsMoreMenuFlag(boolean isSubmenu);
	public boolean isMoreMenu();
	
	public void setIsNextMenuFlag(boolean isPrevMenu);
	public boolean isNextMenu();

	public void allClearMenuItem();
	<ITEM extends IAppController.IItem> ITEM addMenuItem(ITEM item);
	public void removeMenuItem(String id);
	
	public List<? extends IAppController.IItem> getMenuItemList();
	public IAppController.IItem getMenuItemById(String id);
}
