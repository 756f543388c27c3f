/*
 * Concrete menu item that adds nothing to the base item behaviour.
 */
package com.alvivo.lib.item;

import com.alvivo.lib.app.ItemType;

public class DataItem extends AbsBaseMenuItem {
    public DataItem(ItemType menuItemType) {
        super(menuItemType);
    }
}
