/*
 * Leaves this menu empty, because initializeMenuItems adds no items.
 */
package com.alvivo.csa_v1.menu.xcan

import com.alvivo.lib.menu.AbsBaseMenu

class DTF_DISTANCE: AbsBaseMenu() {
    override fun initializeMenuItems() {
    }
}
