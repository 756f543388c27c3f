/*
 * Builds a menu with no items, as initializeMenuItems adds none.
 */
package com.alvivo.csa_v1.menu.sp;

import com.alvivo.lib.menu.AbsBaseMenu;

public class SP_ACLR_OFFSET_LIMIT extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
    }
}
