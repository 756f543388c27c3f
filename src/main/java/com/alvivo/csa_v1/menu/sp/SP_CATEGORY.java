/*
 * A menu that adds no items, because initializeMenuItems is left empty.
 */
package com.alvivo.csa_v1.menu.sp;

import com.alvivo.lib.menu.AbsBaseMenu;

public class SP_CATEGORY extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
    }
}
