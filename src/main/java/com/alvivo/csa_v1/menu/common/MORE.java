/*
 * Declares a MORE menu whose initializer and static AddMoreMenuItems helper add nothing.
 */
package com.alvivo.csa_v1.menu.common;

import com.alvivo.lib.menu.AbsBaseMenu;

public class MORE extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {

    }

    public static void AddMoreMenuItems(AbsBaseMenu baseMenu){

    }
}
