/*
 * Declares an SEM offset-limit menu whose initialization adds no items.
 */
package com.alvivo.csa_v1.menu.sp;

import com.alvivo.lib.menu.AbsBaseMenu;

public class SP_SEM_OFFSET_LIMIT extends AbsBaseMenu{

    @Override
    protected void initializeMenuItems() {
    }
}
