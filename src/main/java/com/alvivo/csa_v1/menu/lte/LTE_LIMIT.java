/*
 * Declares an LTE limit menu whose initializeMenuItems adds no items.
 */
package com.alvivo.csa_v1.menu.lte;

import com.alvivo.lib.menu.AbsBaseMenu;

public class LTE_LIMIT extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {

    }
}
