/*
 * Groups an input listener that reuses the menu item click and long-click callbacks unchanged.
 */
package com.alvivo.lib.item.abs;

public interface IInputableForMenuItem {

    interface IMenuItemInputListener extends IMenuItem.IMenuItemActionListener {
    }
}
