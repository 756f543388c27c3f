/*
 * Declares an NR5G limit menu whose item setup adds nothing, so it has no items.
 */
package com.alvivo.csa_v1.menu.nr5g;

import com.alvivo.lib.menu.AbsBaseMenu;

public class NR5G_LIMIT extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
    }
}
