package com.alvivo.csa_v1.menu.private5g;

import com.alvivo.csa_v1.menu.measmode.PRIVATE5G_MEAS_MODE;

/**
 * The Private 5G mode menu: start/stop and the result list, as the measurement-mode menu lists
 * them.
 */
public class PRIVATE5G_MODE_MENU extends PRIVATE5G_MEAS_MODE {
}
