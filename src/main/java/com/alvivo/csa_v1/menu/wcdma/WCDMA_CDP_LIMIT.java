/*
 * Code domain power limit menu whose item setup is empty, so it adds no items.
 */
package com.alvivo.csa_v1.menu.wcdma;

import com.alvivo.lib.menu.AbsBaseMenu;

public class WCDMA_CDP_LIMIT extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
    }
}
