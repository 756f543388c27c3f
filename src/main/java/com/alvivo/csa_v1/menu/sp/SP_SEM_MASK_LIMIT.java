/*
 * Adds no menu items of its own in initializeMenuItems.
 */
package com.alvivo.csa_v1.menu.sp;

import com.alvivo.lib.menu.AbsBaseMenu;

public class SP_SEM_MASK_LIMIT extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {
    }
}
