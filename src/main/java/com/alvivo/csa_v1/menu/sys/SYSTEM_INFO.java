/*
 * System info menu whose item setup is empty, so it adds no items.
 */
package com.alvivo.csa_v1.menu.sys;

import com.alvivo.lib.menu.AbsBaseMenu;

public class SYSTEM_INFO extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
    }
}
